/*
 * Binds the refer-a-friend screen to a ReferFriendFragmentVM so that its single button calls the
 * view model's share handler. The constructor finds three views in one mapBindings pass, passes
 * referCodeTv up to the parent and forces a first binding. Setting the view model or invalidating
 * sets a dirty bit and requests a rebind. executeBindings then attaches one reused listener to the
 * button, or null when no view model is set.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.BR;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.landingpage.viewmodel.ReferFriendFragmentVM;

/**
 * Wires the share button to ReferFriendFragmentVM.onClickShareCode. No observable fields are
 * tracked, so only setting the view model or invalidating causes a rebind.
 */
public class ReferFriendFragmentLayoutBindingImpl extends ReferFriendFragmentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 holds the view found by tag.
        // The views with ids fill slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.referCodeTv, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    @Nullable
    private OnClickListenerImpl mReferFriendFragmentVMOnClickShareCodeAndroidViewViewOnClickListener;

    public ReferFriendFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root is 0, the button 1 and referCodeTv 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * referCodeTv is the only view handed up; the LinearLayout root and the button stay private
     * here. The 0 means no observable fields are watched.
     */
    private ReferFriendFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and the button are cleared of the tag that located them.
        this.mboundView0.setTag(null);
        // The button has no id, so it is reachable only through slot 1 and this field.
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 instead of OR-ing; the first call also drops the
                // all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true until executeBindings clears the flags.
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
        // Any other id returns false, so nothing was set.
        if (BR.referFriendFragmentVM == variableId) {
            setReferFriendFragmentVM((ReferFriendFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReferFriendFragmentVM(@Nullable ReferFriendFragmentVM ReferFriendFragmentVM) {
        this.mReferFriendFragmentVM = ReferFriendFragmentVM;
        synchronized(this) {
            // OR keeps a pending invalidateAll bit set.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's observers, then schedules executeBindings rather than running it
        // now.
        notifyPropertyChanged(BR.referFriendFragmentVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps a bit set by a concurrent setter for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReferFriendFragmentVM referFriendFragmentVM = mReferFriendFragmentVM;
        android.view.View.OnClickListener referFriendFragmentVMOnClickShareCodeAndroidViewViewOnClickListener = null;

        // 0x3 covers flag 0 (view model set) and flag 1 (invalidateAll). With a null view model
        // every listener stays null and the views lose their click listeners.
        if ((dirtyFlags & 0x3L) != 0) {
                // The listener object is made once and reused; setValue points it at the current
                // view model.
                if (referFriendFragmentVM != null) {
                    // read referFriendFragmentVM::onClickShareCode
                    referFriendFragmentVMOnClickShareCodeAndroidViewViewOnClickListener = (((mReferFriendFragmentVMOnClickShareCodeAndroidViewViewOnClickListener == null) ? (mReferFriendFragmentVMOnClickShareCodeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mReferFriendFragmentVMOnClickShareCodeAndroidViewViewOnClickListener).setValue(referFriendFragmentVM));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs when either bit was dirty, so a null view model clears the button's listener.
            this.mboundView1.setOnClickListener(referFriendFragmentVMOnClickShareCodeAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ReferFriendFragmentVM value;
        /**
         * Returns null for a null view model so the result can go straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(ReferFriendFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked button to the view model.
            this.value.onClickShareCode(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): referFriendFragmentVM
        flag 1 (0x2L): null
    flag mapping end*/
}
