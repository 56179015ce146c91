/*
 * Binds the result history chart layout to a ResultHistoryChartVM by finding the layout's views
 * once and wiring the next and previous buttons to the view model's loadNextData and
 * loadPreviousData. Setting the view model or calling invalidateAll raises a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the object lock
 * and, when either bit was set, replaces both buttons' click listeners. Two listener objects are
 * kept and reused across passes: each pass points them at the current view model instead of
 * building new ones.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.BR;
import com.vallevo.anemocheckmobile.R;

public class ResultHistoryChartFragmentLayoutBindingImpl extends ResultHistoryChartFragmentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id get fixed slots 3 to 6 of the bindings array. Slot 0 is the root, and
        // slots 1 and 2 hold the two buttons, which are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvContent, 3);
        sViewsWithIds.put(R.id.candleChart, 4);
        sViewsWithIds.put(R.id.emptyResultTv, 5);
        sViewsWithIds.put(R.id.btnLl, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private com.vallevo.anemocheckmobile.databinding.ResultHistoryChartFragmentLayoutBindingImpl.OnClickListenerImpl1 mResultHistoryChartVMLoadNextDataAndroidViewViewOnClickListener;
    @Nullable
    private com.vallevo.anemocheckmobile.databinding.ResultHistoryChartFragmentLayoutBindingImpl.OnClickListenerImpl mResultHistoryChartVMLoadPreviousDataAndroidViewViewOnClickListener;

    public ResultHistoryChartFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count, the root plus six views; mapBindings walks the view tree once and
        // returns the views indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ResultHistoryChartFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing in this layout is observed, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (com.github.mikephil.charting.charts.CandleStickChart) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // These views carried tags for the mapping step; the tags are cleared once the views have
        // been found.
        this.mboundView0.setTag(null);
        this.nextBtn.setTag(null);
        this.previousBtn.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the buttons get listeners as soon as a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It overwrites any pending bits rather than adding
                // to them, which is enough because executeBindings tests 0x1 and 0x2 together
                // through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, means a change has not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is reported back as not set.
        if (BR.resultHistoryChartVM == variableId) {
            // The cast throws ClassCastException if an object of another type is passed for this
            // id.
            setResultHistoryChartVM((com.vallevo.anemocheckmobile.resulthistory.viewmodel.ResultHistoryChartVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setResultHistoryChartVM(@Nullable com.vallevo.anemocheckmobile.resulthistory.viewmodel.ResultHistoryChartVM ResultHistoryChartVM) {
        this.mResultHistoryChartVM = ResultHistoryChartVM;
        synchronized(this) {
            // 0x1 marks the view model as changed. notifyPropertyChanged then tells observers of
            // the variable's id.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.resultHistoryChartVM);
        // Schedules a later executeBindings pass instead of running it now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled here and the result is
        // always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a change made during this pass raises
            // a fresh bit and is bound in the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable values
        com.vallevo.anemocheckmobile.resulthistory.viewmodel.ResultHistoryChartVM resultHistoryChartVM = mResultHistoryChartVM;
        // evaluate value for listeners
        com.vallevo.anemocheckmobile.databinding.ResultHistoryChartFragmentLayoutBindingImpl.OnClickListenerImpl1 resultHistoryChartVMLoadNextDataAndroidViewViewOnClickListener = null;
        com.vallevo.anemocheckmobile.databinding.ResultHistoryChartFragmentLayoutBindingImpl.OnClickListenerImpl resultHistoryChartVMLoadPreviousDataAndroidViewViewOnClickListener = null;
        // 0x3 covers both bits. For example, flags of 0x1 after setResultHistoryChartVM, or 0x2
        // after invalidateAll, each give a non-zero result and lead to a rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model both listeners stay null, so the assignments below remove the
            // buttons' click listeners.
            if (resultHistoryChartVM != null) {
                // read resultHistoryChartVM::loadNextData
                resultHistoryChartVMLoadNextDataAndroidViewViewOnClickListener = ((this.mResultHistoryChartVMLoadNextDataAndroidViewViewOnClickListener == null) ? (this.mResultHistoryChartVMLoadNextDataAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : this.mResultHistoryChartVMLoadNextDataAndroidViewViewOnClickListener).setValue(resultHistoryChartVM);
                // read resultHistoryChartVM::loadPreviousData
                resultHistoryChartVMLoadPreviousDataAndroidViewViewOnClickListener = ((this.mResultHistoryChartVMLoadPreviousDataAndroidViewViewOnClickListener == null) ? (this.mResultHistoryChartVMLoadPreviousDataAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mResultHistoryChartVMLoadPreviousDataAndroidViewViewOnClickListener).setValue(resultHistoryChartVM);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Both buttons are reassigned together because both depend only on the view model.
            this.nextBtn.setOnClickListener(resultHistoryChartVMLoadNextDataAndroidViewViewOnClickListener);
            this.previousBtn.setOnClickListener(resultHistoryChartVMLoadPreviousDataAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.vallevo.anemocheckmobile.resulthistory.viewmodel.ResultHistoryChartVM value;
        /**
         * Returns null for a null view model, so the caller installs no listener; otherwise it
         * returns this same object, which is reused on every pass.
         */
        public OnClickListenerImpl1 setValue(com.vallevo.anemocheckmobile.resulthistory.viewmodel.ResultHistoryChartVM value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model's loadNextData.
            this.value.loadNextData(arg0);
        }
    }
    /**
     * Mirrors OnClickListenerImpl1 but targets the previous button.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.vallevo.anemocheckmobile.resulthistory.viewmodel.ResultHistoryChartVM value;
        public OnClickListenerImpl setValue(com.vallevo.anemocheckmobile.resulthistory.viewmodel.ResultHistoryChartVM value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model's loadPreviousData.
            this.value.loadPreviousData(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultHistoryChartVM
        flag 1 (0x2L): null
    flag mapping end*/
}
