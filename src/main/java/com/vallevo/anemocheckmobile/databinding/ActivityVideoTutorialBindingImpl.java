/*
 * Runs the video tutorial screen's bindings through a dirty-flag word, and the only thing it ever
 * binds is the back button's click. setVideoTutorialVM and invalidateAll set bits in mDirtyFlags
 * under the instance lock and call requestRebind. executeBindings later copies and clears those
 * bits; if either was set, it points backIb at a cached listener that forwards clicks to the
 * current view model. The constructor sorts the inflated tree into slots, clears the lookup tags
 * and calls invalidateAll, so a first bind is always queued.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.BR;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.tutorial.viewmodel.VideoTutorialActivityVM;

/**
 * Wires the back button to VideoTutorialActivityVM.onClickBack. No observable fields are tracked,
 * so only setting the view model or invalidating causes a rebind.
 */
public class ActivityVideoTutorialBindingImpl extends ActivityVideoTutorialBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 (the root) and slot 1 (the back button) are found by tag, so mapBindings needs 4
        // slots for a highest index of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.videoDescTv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listener caches
    @Nullable
    private OnClickListenerImpl mVideoTutorialVMOnClickBackAndroidViewViewOnClickListener;

    /**
     * The public constructor only builds the slot array. The private one casts the slots and sets
     * up state, so every instance goes through one path.
     */
    public ActivityVideoTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityVideoTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.VideoView) bindings[2]
            );
        // The tag was only needed so mapBindings could find the button. Resetting it to null frees
        // setTag for other code.
        this.backIb.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same root can return this
        // instance instead of mapping the tree again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. A pending 0x1 is dropped, which is harmless because
                // executeBindings checks both bits with the same 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so it reads as pending until the constructor's
            // invalidateAll sets it to 0x2.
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
        if (BR.videoTutorialVM == variableId) {
            setVideoTutorialVM((VideoTutorialActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoTutorialVM(@Nullable VideoTutorialActivityVM VideoTutorialVM) {
        // The field is written before the flag is set, so the scheduled rebind reads the new
        // model, including null.
        this.mVideoTutorialVM = VideoTutorialVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding about the new model. requestRebind
        // only schedules executeBindings; it does not run it now.
        notifyPropertyChanged(BR.videoTutorialVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never marks
        // anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen under one lock. A setter that runs during the rebind
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoTutorialActivityVM videoTutorialVM = mVideoTutorialVM;
        android.view.View.OnClickListener videoTutorialVMOnClickBackAndroidViewViewOnClickListener = null;

        // With 0x1 (model set) or 0x2 (invalidateAll) the check passes and the button is rewired.
        // With 0 the button keeps its current listener.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves the local null, so setOnClickListener(null) below removes
                // the back button's handler.
                if (videoTutorialVM != null) {
                    // read videoTutorialVM.onClickBack
                    videoTutorialVMOnClickBackAndroidViewViewOnClickListener = (((mVideoTutorialVMOnClickBackAndroidViewViewOnClickListener == null) ? (mVideoTutorialVMOnClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVideoTutorialVMOnClickBackAndroidViewViewOnClickListener).setValue(videoTutorialVM));
                }
            this.backIb.setOnClickListener(videoTutorialVMOnClickBackAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * One instance is kept in the cache field and refilled on each rebind, so the button keeps
         * the same listener object even when the view model changes.
         */
        private VideoTutorialActivityVM value;
        public OnClickListenerImpl setValue(VideoTutorialActivityVM value) {
            this.value = value;
            // Returning null for a null model lets the caller pick its listener in a single
            // expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBack(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoTutorialVM
        flag 1 (0x2L): null
    flag mapping end*/
}
