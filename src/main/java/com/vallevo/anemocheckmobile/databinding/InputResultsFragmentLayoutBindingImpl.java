/*
 * Runs the input-results form's bindings, which only ever attach click listeners. A tap on the
 * form container hides the keyboard, the date and time fields open their pickers, and the save
 * button calls the save handler on InputResultFragmentVM. Setting the model or calling
 * invalidateAll sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears the bits, fills four cached listener objects from the current model and assigns all four
 * views in one block. The constructor builds a 13-slot map of the tree, clears the tags used for
 * lookup and queues the first bind.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.BR;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.landingpage.viewmodel.InputResultFragmentVM;

/**
 * Wires the form container (hides the keyboard), the date and time fields (open their
 * pickers) and the save button to InputResultFragmentVM. No observable fields are tracked.
 */
public class InputResultsFragmentLayoutBindingImpl extends InputResultsFragmentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slots 1 to 4 hold the views found by tag.
        // The views with ids fill slots 5 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgIv, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.dateInputLayout, 7);
        sViewsWithIds.put(R.id.timeInputLayout, 8);
        sViewsWithIds.put(R.id.hgbInputLayout, 9);
        sViewsWithIds.put(R.id.inputHgbEt, 10);
        sViewsWithIds.put(R.id.sourceInputLayout, 11);
        sViewsWithIds.put(R.id.sourceAcDd, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 1 is the form container. It gets the hide-keyboard listener, so a tap anywhere on it
     * that no child consumes reaches onHideKeyboard.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    @Nullable
    private OnClickListenerImpl mInputResultFragmentVMOnHideKeyboardAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mInputResultFragmentVMOnDatePickerClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mInputResultFragmentVMOnTimePickerClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mInputResultFragmentVMOnClickInputResultSaveAndroidViewViewOnClickListener;

    public InputResultsFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots because the highest index in sViewsWithIds is 12 and slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private InputResultsFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 5 (bgIv) comes first and slot 8 (timeInputLayout) comes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[10]
            , (android.widget.Button) bindings[4]
            , (android.widget.ScrollView) bindings[6]
            , (com.vallevo.anemocheckmobile.uiwidgets.AutoCompleteDropDown) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            );
        // Slots 0 and 1 are kept only here, because the base class exposes no field for them.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // These tags were only for lookup during mapBindings. Resetting them to null leaves setTag
        // free for other code.
        this.inputDateEt.setTag(null);
        this.inpuTimeEt.setTag(null);
        this.saveBtn.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can return this
        // instance.
        setRootTag(root);
        // Queues the first bind, so the listeners are wired (or cleared, for a null model) without
        // waiting for a setter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 with 0x2. Both bits take the same path, so nothing is
                // lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so it reads as pending until invalidateAll in the
            // constructor sets it to 0x2.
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
        if (BR.inputResultFragmentVM == variableId) {
            // The cast throws ClassCastException if the object for this id is not an
            // InputResultFragmentVM. A null passes through and clears the model.
            setInputResultFragmentVM((InputResultFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputResultFragmentVM(@Nullable InputResultFragmentVM InputResultFragmentVM) {
        // The field is stored before the flag is set, so the scheduled rebind reads this value.
        this.mInputResultFragmentVM = InputResultFragmentVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inputResultFragmentVM);
        // Schedules executeBindings instead of running it now, so several setter calls before the
        // next pass end in a single rebind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset share one lock. A setter that runs during the rebind sets
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InputResultFragmentVM inputResultFragmentVM = mInputResultFragmentVM;
        android.view.View.OnClickListener inputResultFragmentVMOnHideKeyboardAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener inputResultFragmentVMOnDatePickerClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener inputResultFragmentVMOnTimePickerClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener inputResultFragmentVMOnClickInputResultSaveAndroidViewViewOnClickListener = null;

        // 0x3 covers flag 0 (view model set) and flag 1 (invalidateAll). With a null view model
        // every listener stays null and the views lose their click listeners.
        if ((dirtyFlags & 0x3L) != 0) {
                if (inputResultFragmentVM != null) {
                    // read inputResultFragmentVM::onHideKeyboard
                    inputResultFragmentVMOnHideKeyboardAndroidViewViewOnClickListener = (((mInputResultFragmentVMOnHideKeyboardAndroidViewViewOnClickListener == null) ? (mInputResultFragmentVMOnHideKeyboardAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mInputResultFragmentVMOnHideKeyboardAndroidViewViewOnClickListener).setValue(inputResultFragmentVM));
                    // read inputResultFragmentVM::onDatePickerClick
                    inputResultFragmentVMOnDatePickerClickAndroidViewViewOnClickListener = (((mInputResultFragmentVMOnDatePickerClickAndroidViewViewOnClickListener == null) ? (mInputResultFragmentVMOnDatePickerClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mInputResultFragmentVMOnDatePickerClickAndroidViewViewOnClickListener).setValue(inputResultFragmentVM));
                    // read inputResultFragmentVM::onTimePickerClick
                    inputResultFragmentVMOnTimePickerClickAndroidViewViewOnClickListener = (((mInputResultFragmentVMOnTimePickerClickAndroidViewViewOnClickListener == null) ? (mInputResultFragmentVMOnTimePickerClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mInputResultFragmentVMOnTimePickerClickAndroidViewViewOnClickListener).setValue(inputResultFragmentVM));
                    // read inputResultFragmentVM::onClickInputResultSave
                    inputResultFragmentVMOnClickInputResultSaveAndroidViewViewOnClickListener = (((mInputResultFragmentVMOnClickInputResultSaveAndroidViewViewOnClickListener == null) ? (mInputResultFragmentVMOnClickInputResultSaveAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mInputResultFragmentVMOnClickInputResultSaveAndroidViewViewOnClickListener).setValue(inputResultFragmentVM));
                }
        }
        // Same mask as above, so listeners are assigned exactly when they were recomputed. A null
        // model passes null and removes each handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.inpuTimeEt.setOnClickListener(inputResultFragmentVMOnTimePickerClickAndroidViewViewOnClickListener);
            this.inputDateEt.setOnClickListener(inputResultFragmentVMOnDatePickerClickAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(inputResultFragmentVMOnHideKeyboardAndroidViewViewOnClickListener);
            this.saveBtn.setOnClickListener(inputResultFragmentVMOnClickInputResultSaveAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Shared by the container view only. It is refilled on every rebind, so it always forwards
         * to the most recent model.
         */
        private InputResultFragmentVM value;
        public OnClickListenerImpl setValue(InputResultFragmentVM value) {
            this.value = value;
            // Returning null for a null model lets executeBindings pick the listener in one
            // expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHideKeyboard(arg0);
        }
    }
    /**
     * Forwards taps on the date field to onDatePickerClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private InputResultFragmentVM value;
        public OnClickListenerImpl1 setValue(InputResultFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDatePickerClick(arg0);
        }
    }
    /**
     * Forwards taps on the time field to onTimePickerClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private InputResultFragmentVM value;
        public OnClickListenerImpl2 setValue(InputResultFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTimePickerClick(arg0);
        }
    }
    /**
     * Forwards taps on saveBtn to onClickInputResultSave, passing the clicked view along.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private InputResultFragmentVM value;
        public OnClickListenerImpl3 setValue(InputResultFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickInputResultSave(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inputResultFragmentVM
        flag 1 (0x2L): null
    flag mapping end*/
}
