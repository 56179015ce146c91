/*
 * Concrete binding for the share-gift layout that wires three clickable views to the view model's
 * back, share-code and copy handlers. Setting the view model sets a dirty bit and requests a
 * rebind. executeBindings later reads and clears the dirty bits under a lock, wraps the current
 * view model in three reused listener objects and installs them on the buttons. Views that have
 * ids but no expressions are found through sViewsWithIds, while the root and the three bound
 * buttons fill slots 0 to 3 of the bindings array. A null view model removes all three click
 * listeners.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.BR;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.sharegift.viewmodel.ShareGiftScreenVM;

public class ActivityShareGiftBindingImpl extends ActivityShareGiftBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 4 to 9 hold the id-only views
        // and 0 to 3 hold the bound views, which is why mapBindings is asked for 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgIv, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.planMCV, 6);
        sViewsWithIds.put(R.id.referBg, 7);
        sViewsWithIds.put(R.id.shareCodeMcv, 8);
        sViewsWithIds.put(R.id.referCodeTv, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 1 gets the back handler, slot 2 the share-code handler and slot 3 the copy handler in
     * executeBindings.
     */
    @NonNull
    private final android.widget.ImageButton mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // listener caches
    @Nullable
    private OnClickListenerImpl mShareGiftVMOnClickBackAndroidViewViewOnClickListener;
    /**
     * One listener object per handler is created on first use and then reused on later rebinds,
     * with only its view-model reference replaced.
     */
    @Nullable
    private OnClickListenerImpl1 mShareGiftVMOnClickShareCodeAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mShareGiftVMOnClickCopyAndroidViewViewOnClickListener;

    public ActivityShareGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityShareGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag only served to locate the view while mapping; it is cleared once the reference
        // is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        // Records this binding on the root view so a later lookup by that view returns this
        // instance.
        setRootTag(root);
        // Sets flag 0x2 so the first executeBindings runs even before any view model is set,
        // installing null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here: executeBindings tests both bits together with
                // mask 0x3, so a pending 0x1 needs no separate bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a flag set on another thread is seen.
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
        // Any other id returns false, so the caller knows the variable was not taken.
        if (BR.shareGiftVM == variableId) {
            setShareGiftVM((ShareGiftScreenVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareGiftVM(@Nullable ShareGiftScreenVM ShareGiftVM) {
        // The field is written before the flag is set, so a rebind triggered by this flag reads
        // the new model after clearing the flags.
        this.mShareGiftVM = ShareGiftVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shareGiftVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step; a setter that runs during this pass sets a
        // fresh bit and gets another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallevo.anemocheckmobile.sharegift.viewmodel.ShareGiftScreenVM shareGiftVM = mShareGiftVM;
        android.view.View.OnClickListener shareGiftVMOnClickBackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener shareGiftVMOnClickShareCodeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener shareGiftVMOnClickCopyAndroidViewViewOnClickListener = null;

        // Mask 0x3 matches either flag. After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2,
        // so the block runs; with both bits set (0x3) it still runs only once.
        if ((dirtyFlags & 0x3L) != 0) {
                if ((dirtyFlags & 0x3L) != 0) {
                    // With a null view model the three locals stay null, so
                    // setOnClickListener(null) below clears any earlier handlers.
                    if (shareGiftVM != null) {
                        // read shareGiftVM.onClickBack
                        shareGiftVMOnClickBackAndroidViewViewOnClickListener = (((mShareGiftVMOnClickBackAndroidViewViewOnClickListener == null) ? (mShareGiftVMOnClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mShareGiftVMOnClickBackAndroidViewViewOnClickListener).setValue(shareGiftVM));
                        // read shareGiftVM.onClickShareCode
                        shareGiftVMOnClickShareCodeAndroidViewViewOnClickListener = (((mShareGiftVMOnClickShareCodeAndroidViewViewOnClickListener == null) ? (mShareGiftVMOnClickShareCodeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mShareGiftVMOnClickShareCodeAndroidViewViewOnClickListener).setValue(shareGiftVM));
                        // read shareGiftVM.onClickCopy
                        shareGiftVMOnClickCopyAndroidViewViewOnClickListener = (((mShareGiftVMOnClickCopyAndroidViewViewOnClickListener == null) ? (mShareGiftVMOnClickCopyAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mShareGiftVMOnClickCopyAndroidViewViewOnClickListener).setValue(shareGiftVM));
                    }
                }
            if ((dirtyFlags & 0x3L) != 0) {
                this.mboundView1.setOnClickListener(shareGiftVMOnClickBackAndroidViewViewOnClickListener);
                this.mboundView2.setOnClickListener(shareGiftVMOnClickShareCodeAndroidViewViewOnClickListener);
                this.mboundView3.setOnClickListener(shareGiftVMOnClickCopyAndroidViewViewOnClickListener);
            }
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ShareGiftScreenVM value;
        /**
         * Returns null for a null model, so the caller installs no listener at all rather than one
         * holding null.
         */
        public OnClickListenerImpl setValue(ShareGiftScreenVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only reachable after setValue got a non-null model, because only then is this object
            // installed as a listener.
            this.value.onClickBack(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ShareGiftScreenVM value;
        public OnClickListenerImpl1 setValue(ShareGiftScreenVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickShareCode(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ShareGiftScreenVM value;
        public OnClickListenerImpl2 setValue(ShareGiftScreenVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCopy(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareGiftVM
        flag 1 (0x2L): null
    flag mapping end*/
}
