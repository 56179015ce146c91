/*
 * Connects the purchase history layout to a PurchaseHistoryVM through a single click target, the
 * queryIb image button, whose clicks go to the view model's onClickBack. The public constructor
 * maps six view slots, and the private one passes them to the base class and queues the first
 * bind. The setter records a dirty bit and requests a rebind. executeBindings takes and clears
 * mDirtyFlags under the lock, then attaches a cached listener or, for a null view model, removes
 * it.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.BR;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.purchasehistory.viewmodel.PurchaseHistoryVM;

public class PurchaseHistoryLayoutBindingImpl extends PurchaseHistoryLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root (slot 0) and queryIb (slot 1) have no entry here; the constructor reads them by
        // index and clears their tags.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.bgIv, 3);
        sViewsWithIds.put(R.id.purchaseHistoryRv, 4);
        sViewsWithIds.put(R.id.emptyResultTv, 5);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mPurchaseHistoryVMOnClickBackAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 means the view model changed and 0x2 a full invalidation; -1 starts with all bits
     * set.
     */
    private long mDirtyFlags = -1L;

    public PurchaseHistoryLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, where the highest is emptyResultTv at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PurchaseHistoryLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                                   @NonNull Object[] bindings) {
        // No observable fields, hence 0. Each cast must agree with the slot numbers in
        // sViewsWithIds and with the tagged slots 0 and 1.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.ImageButton) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        // initialize components
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.queryIb.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: this assignment gives 2, then setPurchaseHistoryVM ORs in 1 to make 3, and
            // one executeBindings pass handles both.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false.
        if (BR.purchaseHistoryVM == variableId) {
            setPurchaseHistoryVM((com.vallevo.anemocheckmobile.purchasehistory.viewmodel.PurchaseHistoryVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPurchaseHistoryVM(@Nullable PurchaseHistoryVM PurchaseHistoryVM) {
        this.mPurchaseHistoryVM = PurchaseHistoryVM;
        synchronized (this) {
            // Marks only the view model bit, leaving any pending invalidation bit in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.purchaseHistoryVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step means a setter that runs during this pass keeps
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // purchaseHistoryVM
        PurchaseHistoryVM purchaseHistoryVM = mPurchaseHistoryVM;
        // purchaseHistoryVM != null
        boolean purchaseHistoryVMJavaLangObjectNull = false;
        // purchaseHistoryVM.onClickBack(view)
        OnClickListenerImpl purchaseHistoryVMOnClickBackAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            purchaseHistoryVMJavaLangObjectNull = (purchaseHistoryVM) != (null);
            // A null view model skips listener setup, so queryIb receives a null listener below
            // and loses its click listener.
            if (purchaseHistoryVMJavaLangObjectNull) {
                // reuse the cached listener, creating it on first bind
                if (mPurchaseHistoryVMOnClickBackAndroidViewViewOnClickListener == null) {
                    mPurchaseHistoryVMOnClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // The cached listener is repointed on each bind instead of being recreated.
                purchaseHistoryVMOnClickBackAndroidViewViewOnClickListener = mPurchaseHistoryVMOnClickBackAndroidViewViewOnClickListener.setValue(purchaseHistoryVM);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.queryIb.setOnClickListener(purchaseHistoryVMOnClickBackAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PurchaseHistoryVM value;
        public OnClickListenerImpl setValue(PurchaseHistoryVM value) {
            this.value = value;
            // A null result for a null view model lets the value go straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to onClickBack on the view model stored by the last
            // setValue.
            this.value.onClickBack(arg0); 
        }
    }
}
