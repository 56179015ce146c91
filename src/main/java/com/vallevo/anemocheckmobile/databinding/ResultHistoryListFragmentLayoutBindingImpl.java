/*
 * Concrete binding for the result history list layout. It finds the RecyclerView and the
 * empty-result text view by id, clears the root's tag, and marks itself for a first pass. No view
 * reads the stored ResultHistoryListVM, so a binding pass only resets mDirtyFlags to zero.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.BR;
import com.vallevo.anemocheckmobile.R;

public class ResultHistoryListFragmentLayoutBindingImpl extends ResultHistoryListFragmentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root; the RecyclerView and the text view take slots 1 and 2 of the
        // three-slot array built by mapBindings.
        sViewsWithIds.put(R.id.resultHisListRv, 1);
        sViewsWithIds.put(R.id.emptyResultTv, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ResultHistoryListFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ResultHistoryListFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag served the mapping step and is cleared once the root has been found.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets. Any non-zero value keeps hasPendingBindings
                // true until executeBindings runs.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false.
        if (BR.resultHistoryListVM == variableId) {
            // The cast throws ClassCastException for an object of another type.
            setResultHistoryListVM((com.vallevo.anemocheckmobile.resulthistory.viewmodel.ResultHistoryListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setResultHistoryListVM(@Nullable com.vallevo.anemocheckmobile.resulthistory.viewmodel.ResultHistoryListVM ResultHistoryListVM) {
        // Only stores the reference for getResultHistoryListVM; no dirty bit is raised and no
        // rebind is requested.
        this.mResultHistoryListVM = ResultHistoryListVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable change arrives here and the result is
        // always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no view reading the view model, a pass only clears the pending bits.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
