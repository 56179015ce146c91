/*
 * Binds the subscription layout to a SubscriptionFragmentVM so the unsubscribe button forwards
 * clicks to the model's onClickUnsubscribe. The constructor gathers the ten views through
 * mapBindings, passes nine of them to the superclass and keeps the root, then schedules a first
 * pass. Setting the model raises dirty bit 0x1 and requests a rebind. executeBindings takes and
 * clears the flags under the lock and installs or clears the button's listener. One listener
 * object is reused across passes, and only its model changes.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.vallevo.anemocheckmobile.BR;
import com.vallevo.anemocheckmobile.R;

public class SubscriptionLayoutBindingImpl extends SubscriptionLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 (the root) and 1 (the unsubscribe button) are not listed because those views are
        // found by their binding tags.
        sViewsWithIds.put(R.id.bgIv, 2);
        sViewsWithIds.put(R.id.planMCV, 3);
        sViewsWithIds.put(R.id.tagTv, 4);
        sViewsWithIds.put(R.id.packDescTv, 5);
        sViewsWithIds.put(R.id.packValidityStatusTv, 6);
        sViewsWithIds.put(R.id.autoRenewalStatusTv, 7);
        sViewsWithIds.put(R.id.packAmountTv, 8);
        sViewsWithIds.put(R.id.emptyResultTv, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mSubscriptionFragmentVMOnClickUnsubscribeAndroidViewViewOnClickListener;

    public SubscriptionLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers slots 0 through 9, the highest index read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SubscriptionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The unsubscribe button comes from slot 1, a tagged slot, so it is both exposed by the
        // superclass and bound to a click listener here.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (CardView) bindings[3]
            , (TextView) bindings[4]
            , (Button) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding marker that mapBindings used to find the button, which frees its tag.
        this.unsubscribeBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x2 alone is enough to pass the 0x3 mask in executeBindings, so the
                // listener is recomputed.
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
        // Other ids return false, and a value of the wrong type throws ClassCastException.
        if (BR.subscriptionFragmentVM == variableId) {
            setSubscriptionFragmentVM((com.vallevo.anemocheckmobile.landingpage.viewmodel.SubscriptionFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before the dirty bit is raised, so the rebind that follows reads the new
     * model. Setting null removes the button's click action on the next pass.
     */
    public void setSubscriptionFragmentVM(@Nullable com.vallevo.anemocheckmobile.landingpage.viewmodel.SubscriptionFragmentVM SubscriptionFragmentVM) {
        this.mSubscriptionFragmentVM = SubscriptionFragmentVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.subscriptionFragmentVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (local field count 0), so nothing here triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock lets a change made during this pass set a
        // new bit and get its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallevo.anemocheckmobile.landingpage.viewmodel.SubscriptionFragmentVM subscriptionFragmentVM = mSubscriptionFragmentVM;
        android.view.View.OnClickListener subscriptionFragmentVMOnClickUnsubscribeAndroidViewViewOnClickListener = null;

        // The mask matches either flag: 0x1 after a model is set, or 0x2 after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the local stays null, so the line below removes the button's
                // listener.
                if (subscriptionFragmentVM != null) {
                    // read subscriptionFragmentVM::onClickUnsubscribe
                    subscriptionFragmentVMOnClickUnsubscribeAndroidViewViewOnClickListener = (((mSubscriptionFragmentVMOnClickUnsubscribeAndroidViewViewOnClickListener == null) ? (mSubscriptionFragmentVMOnClickUnsubscribeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSubscriptionFragmentVMOnClickUnsubscribeAndroidViewViewOnClickListener).setValue(subscriptionFragmentVM));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.unsubscribeBtn.setOnClickListener(subscriptionFragmentVMOnClickUnsubscribeAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.vallevo.anemocheckmobile.landingpage.viewmodel.SubscriptionFragmentVM value;
        /**
         * Returns null for a null model, so the button gets no listener rather than one that would
         * dereference null.
         */
        public OnClickListenerImpl setValue(com.vallevo.anemocheckmobile.landingpage.viewmodel.SubscriptionFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Runs only while installed, and it is installed only after setValue received a
            // non-null model.
            this.value.onClickUnsubscribe(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subscriptionFragmentVM
        flag 1 (0x2L): null
    flag mapping end*/
}
