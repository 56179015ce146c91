/*
 * Runs the nail detection screen's bindings, which only ever attach two click listeners. The image
 * button in slot 1 forwards to onClickBack and doneBtn forwards to onClickDone on
 * NailDetectionActivityVM. Setting the model or calling invalidateAll sets bits in mDirtyFlags
 * under the lock and requests a rebind. executeBindings takes and clears those bits, fills the two
 * cached listeners from the current model, and assigns both buttons together. The constructor maps
 * a 7-slot array from the inflated tree, clears the lookup tags and calls invalidateAll, so a
 * first bind is always queued.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.BR;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.testnow.viewmodel.NailDetectionActivityVM;

/**
 * Wires the back button and doneBtn to NailDetectionActivityVM. No observable fields are
 * tracked, so only setting the view model or invalidating causes a rebind.
 */
public class NailDetectionViewLayoutBindingImpl extends NailDetectionViewLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slots 1 and 2 hold the views found by tag.
        // The views with ids fill slots 3 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtHelp, 3);
        sViewsWithIds.put(R.id.stepsDescTv, 4);
        sViewsWithIds.put(R.id.markNailRl, 5);
        sViewsWithIds.put(R.id.capturedIv, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The back button has no public field, so this private reference is the only one
     * executeBindings can use to set its listener.
     */
    @NonNull
    private final android.widget.ImageButton mboundView1;
    // listeners
    @Nullable
    private OnClickListenerImpl mNailDetectionViewActivityVMOnClickBackAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mNailDetectionViewActivityVMOnClickDoneAndroidViewViewOnClickListener;

    public NailDetectionViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the highest index in sViewsWithIds is 6, and slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NailDetectionViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order. For example, capturedIv comes from slot 6
        // and doneBtn from slot 2, a view found by tag.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        // Tags in slots 0 to 2 only served the lookup. Resetting them frees setTag for other code.
        this.mboundView1.setTag(null);
        this.doneBtn.setTag(null);
        // Stores this binding on the root so a later bind on the same view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 over any pending 0x1. executeBindings treats the two bits the same,
                // so the model is still read.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-ones value counts as pending until the constructor's invalidateAll
            // narrows it to 0x2.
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
        if (BR.nailDetectionViewActivityVM == variableId) {
            // The cast throws ClassCastException if the object for this id is another type. A null
            // clears the model.
            setNailDetectionViewActivityVM((NailDetectionActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNailDetectionViewActivityVM(@Nullable NailDetectionActivityVM NailDetectionViewActivityVM) {
        // The field is written before the flag, so the pending rebind picks up this value or null.
        this.mNailDetectionViewActivityVM = NailDetectionViewActivityVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.nailDetectionViewActivityVM);
        // Only schedules executeBindings. Repeated sets before the next pass lead to one rebind
        // with the last model.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear happen under one lock. A setter running meanwhile leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NailDetectionActivityVM nailDetectionViewActivityVM = mNailDetectionViewActivityVM;
        android.view.View.OnClickListener nailDetectionViewActivityVMOnClickBackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener nailDetectionViewActivityVMOnClickDoneAndroidViewViewOnClickListener = null;

        // 0x3 covers flag 0 (view model set) and flag 1 (invalidateAll). With a null view model
        // every listener stays null and the views lose their click listeners.
        if ((dirtyFlags & 0x3L) != 0) {
                if (nailDetectionViewActivityVM != null) {
                    // read nailDetectionViewActivityVM::onClickBack
                    nailDetectionViewActivityVMOnClickBackAndroidViewViewOnClickListener = (((mNailDetectionViewActivityVMOnClickBackAndroidViewViewOnClickListener == null) ? (mNailDetectionViewActivityVMOnClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mNailDetectionViewActivityVMOnClickBackAndroidViewViewOnClickListener).setValue(nailDetectionViewActivityVM));
                    // read nailDetectionViewActivityVM::onClickDone
                    nailDetectionViewActivityVMOnClickDoneAndroidViewViewOnClickListener = (((mNailDetectionViewActivityVMOnClickDoneAndroidViewViewOnClickListener == null) ? (mNailDetectionViewActivityVMOnClickDoneAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mNailDetectionViewActivityVMOnClickDoneAndroidViewViewOnClickListener).setValue(nailDetectionViewActivityVM));
                }
        }
        // Same 0x3 mask, so both buttons are reassigned exactly when the listeners were
        // recomputed. A null model removes both handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            this.doneBtn.setOnClickListener(nailDetectionViewActivityVMOnClickDoneAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(nailDetectionViewActivityVMOnClickBackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Refilled on every rebind, so a back tap always reaches the most recent model.
         */
        private NailDetectionActivityVM value;
        public OnClickListenerImpl setValue(NailDetectionActivityVM value) {
            this.value = value;
            // Returning null for a null model lets executeBindings pick the listener in one
            // expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBack(arg0);
        }
    }
    /**
     * Forwards doneBtn taps to onClickDone, passing the clicked view along.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private NailDetectionActivityVM value;
        public OnClickListenerImpl1 setValue(NailDetectionActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDone(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nailDetectionViewActivityVM
        flag 1 (0x2L): null
    flag mapping end*/
}
