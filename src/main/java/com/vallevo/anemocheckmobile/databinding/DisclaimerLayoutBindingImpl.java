/*
 * Binds the disclaimer layout to a WebViewScreenVM so that tapping the agree button calls the view
 * model's onClickToRegister. The views are found once, at construction, through the id-to-slot
 * table. A bitmask of dirty flags records what changed: 0x1 when the view model is set and 0x2 on
 * a full invalidate. setDisclaimerVM and invalidateAll each set a bit and request a rebind.
 * executeBindings later takes and clears the mask under the lock and reattaches the click
 * listener, reusing one listener object that is re-pointed at each new view model.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.BR;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.webview.viewmodel.WebViewScreenVM;

public class DisclaimerLayoutBindingImpl extends DisclaimerLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the array built by mapBindings; slots 0 (root) and 1
        // (agree button) are not listed here.
        sViewsWithIds.put(R.id.bgIv, 2);
        sViewsWithIds.put(R.id.disclaimerLl, 3);
        sViewsWithIds.put(R.id.disclaimerWv, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mDisclaimerVMOnClickToRegisterAndroidViewViewOnClickListener;

    public DisclaimerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, one slot for each index 0 to 4 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DisclaimerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        // Once the views are found, the tags on the button and root are reset to null.
        this.agreeBtn.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass, so even with no view model set, executeBindings runs and leaves the
        // button with a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; one bit is enough because executeBindings treats 0x1
                // and 0x2 the same through its 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value before
            // invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows nothing was set.
        if (BR.disclaimerVM == variableId) {
            setDisclaimerVM((WebViewScreenVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDisclaimerVM(@Nullable WebViewScreenVM DisclaimerVM) {
        this.mDisclaimerVM = DisclaimerVM;
        synchronized(this) {
            // Marks bit 0x1, then notifies observers of the bindable property and schedules
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.disclaimerVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called during this pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebViewScreenVM disclaimerVM = mDisclaimerVM;
        android.view.View.OnClickListener disclaimerVMOnClickToRegisterAndroidViewViewOnClickListener = null;

        // For example, after setDisclaimerVM the mask is 0x1, and 0x1 & 0x3 is nonzero, so the
        // listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the listener stays null, so the button's click handler is
                // removed below.
                if (disclaimerVM != null) {
                    // read disclaimerVM::onClickToRegister
                    disclaimerVMOnClickToRegisterAndroidViewViewOnClickListener = (((mDisclaimerVMOnClickToRegisterAndroidViewViewOnClickListener == null) ? (mDisclaimerVMOnClickToRegisterAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDisclaimerVMOnClickToRegisterAndroidViewViewOnClickListener).setValue(disclaimerVM));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.agreeBtn.setOnClickListener(disclaimerVMOnClickToRegisterAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private WebViewScreenVM value;
        /**
         * Returns null for a null value, so the caller installs no listener; otherwise it returns
         * the same instance, now pointed at the new view model.
         */
        public OnClickListenerImpl setValue(WebViewScreenVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View v) {
            // executeBindings installs this listener only after giving it a non-null view model.
            this.value.onClickToRegister(v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): disclaimerVM
        flag 1 (0x2L): null
    flag mapping end*/
}
