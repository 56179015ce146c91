/*
 * Binds the web view fragment layout. It gives the superclass the WebView and keeps the root
 * itself. It accepts a WebViewFragmentVM, but nothing in this binding reads the stored model. The
 * setter only stores the value, and executeBindings only clears the dirty flags. So invalidateAll,
 * via requestRebind, is the one step here that schedules a binding pass, and that pass changes no
 * view.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.vallevo.anemocheckmobile.BR;
import com.vallevo.anemocheckmobile.R;

public class WebViewFragmentLayoutBindingImpl extends WebViewFragmentLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The WebView sits in slot 1. The root in slot 0 is found by its binding tag.
        sViewsWithIds.put(R.id.webView, 1);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public WebViewFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 2 covers slot 0 (the root) and slot 1 (the WebView).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WebViewFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WebView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs and
                // zeroes the flags.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false.
        if (BR.webViewFragmentVM == variableId) {
            setWebViewFragmentVM((com.vallevo.anemocheckmobile.landingpage.viewmodel.WebViewFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model only. It raises no dirty bit, sends no property-change notice and requests
     * no rebind, so setting it changes nothing on screen.
     */
    public void setWebViewFragmentVM(@Nullable com.vallevo.anemocheckmobile.landingpage.viewmodel.WebViewFragmentVM WebViewFragmentVM) {
        this.mWebViewFragmentVM = WebViewFragmentVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags is the whole pass. Afterward hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): webViewFragmentVM
        flag 1 (0x2L): null
    flag mapping end*/
}
