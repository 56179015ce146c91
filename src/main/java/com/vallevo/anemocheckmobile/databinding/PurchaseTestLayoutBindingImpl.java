/*
 * Binds the purchase-test screen's views to a PurchaseTestVM so that three clickable views call
 * back into it. The constructor locates every view in one mapBindings pass, hands the typed views
 * to the parent class and forces a first binding. Setting the view model or calling invalidateAll
 * raises a bit in mDirtyFlags and requests a rebind. executeBindings then clears the bits and
 * attaches one reused listener per view, each forwarding its click to the view model.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.BR;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.purchasetest.viewmodel.PurchaseTestVM;

/**
 * Wires queryIb (back), viewPurchaseHistoryTv and couponCodeBtn to PurchaseTestVM. No
 * observable fields are tracked, so only setting the view model or invalidating causes a rebind.
 */
public class PurchaseTestLayoutBindingImpl extends PurchaseTestLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings receives null for them.
        sIncludes = null;
        // Slot 0 is the root and slots 1 to 3 hold the views found by tag.
        // The views with ids fill slots 4 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.bgIv, 5);
        sViewsWithIds.put(R.id.mailSv, 6);
        sViewsWithIds.put(R.id.mailLl, 7);
        sViewsWithIds.put(R.id.testCountTv, 8);
        sViewsWithIds.put(R.id.activePackageTv, 9);
        sViewsWithIds.put(R.id.purchaseDateTV, 10);
        sViewsWithIds.put(R.id.purchaseTestListRv, 11);
        sViewsWithIds.put(R.id.couponCodeLl, 12);
        sViewsWithIds.put(R.id.couponCodeInputLayout, 13);
        sViewsWithIds.put(R.id.inputCouponCodeEt, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mPurchaseTestVMOnClickBackAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mPurchaseTestVMOnClickIntentAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mPurchaseTestVMOnClickApplyCouponCodeAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated tree once and fills a 15-entry array. That size must be one
     * more than the highest slot, 14.
     */
    public PurchaseTestLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameters rather than slot order. For example,
     * the first view passed up is slot 9, the one mapped from R.id.activePackageTv. The 0 is the
     * number of observable fields this binding watches.
     */
    private PurchaseTestLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.EditText) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The root and the three views found by tag are cleared of the tag that located them.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.queryIb.setTag(null);
        this.viewPurchaseHistoryTv.setTag(null);
        this.couponCodeBtn.setTag(null);
        // Stores this binding on the root so it can be found again from that view.
        setRootTag(root);
        // Forces the first pass; with no view model set yet, it binds null listeners.
        invalidateAll();
    }

    /**
     * Replaces all bits with flag 1 instead of OR-ing. On the first call this also drops the
     * all-ones starting value, and 0x2 still falls inside the 0x3 mask that executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings clears the flags, and again after each
     * setter or invalidateAll call.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic code set the view model by its BR id. Passing another type for that id fails at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so nothing was set.
        if (BR.purchaseTestVM == variableId) {
            setPurchaseTestVM((PurchaseTestVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted and unhooks all three listeners on the next pass.
     */
    @Override
    public void setPurchaseTestVM(@Nullable PurchaseTestVM PurchaseTestVM) {
        this.mPurchaseTestVM = PurchaseTestVM;
        synchronized(this) {
            // OR keeps a pending invalidateAll bit.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the bindable property changed, then schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(BR.purchaseTestVM);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter that races with this pass sets its
        // bit afterwards. That change gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PurchaseTestVM purchaseTestVM = mPurchaseTestVM;
        android.view.View.OnClickListener purchaseTestVMOnClickBackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener purchaseTestVMOnClickIntentAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener purchaseTestVMOnClickApplyCouponCodeAndroidViewViewOnClickListener = null;

        // 0x3 covers flag 0 (view model set) and flag 1 (invalidateAll). With a null view model
        // every listener stays null and the views lose their click listeners.
        if ((dirtyFlags & 0x3L) != 0) {
                // Each listener object is created once and kept in its field. Later passes call
                // setValue on the same object with the current view model, so views already
                // holding it follow the new model too.
                if (purchaseTestVM != null) {
                    // read purchaseTestVM::onClickBack
                    purchaseTestVMOnClickBackAndroidViewViewOnClickListener = (((mPurchaseTestVMOnClickBackAndroidViewViewOnClickListener == null) ? (mPurchaseTestVMOnClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPurchaseTestVMOnClickBackAndroidViewViewOnClickListener).setValue(purchaseTestVM));
                    // read purchaseTestVM::onClickIntent
                    purchaseTestVMOnClickIntentAndroidViewViewOnClickListener = (((mPurchaseTestVMOnClickIntentAndroidViewViewOnClickListener == null) ? (mPurchaseTestVMOnClickIntentAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPurchaseTestVMOnClickIntentAndroidViewViewOnClickListener).setValue(purchaseTestVM));
                    // read purchaseTestVM::onClickApplyCouponCode
                    purchaseTestVMOnClickApplyCouponCodeAndroidViewViewOnClickListener = (((mPurchaseTestVMOnClickApplyCouponCodeAndroidViewViewOnClickListener == null) ? (mPurchaseTestVMOnClickApplyCouponCodeAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPurchaseTestVMOnClickApplyCouponCodeAndroidViewViewOnClickListener).setValue(purchaseTestVM));
                }
        }
        // Runs under the same condition as the block above, so all three views get either their
        // listeners or null together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.couponCodeBtn.setOnClickListener(purchaseTestVMOnClickApplyCouponCodeAndroidViewViewOnClickListener);
            this.queryIb.setOnClickListener(purchaseTestVMOnClickBackAndroidViewViewOnClickListener);
            this.viewPurchaseHistoryTv.setOnClickListener(purchaseTestVMOnClickIntentAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model this listener forwards to, set through setValue.
         */
        private PurchaseTestVM value;
        /**
         * Returns this, or null when given null, so the result can go straight to
         * setOnClickListener and clear it.
         */
        public OnClickListenerImpl setValue(PurchaseTestVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model's back handler.
            this.value.onClickBack(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to onClickIntent.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private PurchaseTestVM value;
        public OnClickListenerImpl1 setValue(PurchaseTestVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickIntent(arg0);
        }
    }
    /**
     * Same pattern again, forwarding to onClickApplyCouponCode.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private PurchaseTestVM value;
        public OnClickListenerImpl2 setValue(PurchaseTestVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickApplyCouponCode(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): purchaseTestVM
        flag 1 (0x2L): null
    flag mapping end*/
}
