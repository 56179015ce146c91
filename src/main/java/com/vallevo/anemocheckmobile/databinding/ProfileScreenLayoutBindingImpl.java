/*
 * Connects the profile screen layout to a ProfileActivityVM by routing five click targets to its
 * handler methods. The public constructor collects the views into a 26-slot array through
 * mapBindings and sViewsWithIds. The private constructor hands those views to the base class and
 * queues the first bind. setVariable or setProfileActivityVM stores the view model, sets a dirty
 * bit and requests a rebind. executeBindings later reads and clears mDirtyFlags under the object
 * lock, then attaches cached listener objects that point at the current view model, or removes
 * them when the view model is null.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.BR;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.profile.viewmodel.ProfileActivityVM;

public class ProfileScreenLayoutBindingImpl extends ProfileScreenLayoutBinding {

    /**
     * Null because this layout has no included layouts; mapBindings receives it unchanged.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the bindings array. Slots 6 to 25 come from these entries,
     * while slots 0 to 5 are the views the constructor reads without an id entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the bindings[] index that the private constructor casts.
        // Swapping two entries either fails a cast or hands the wrong view to a field.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.bgIv, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.txtProfile, 9);
        sViewsWithIds.put(R.id.emailAddressTIl, 10);
        sViewsWithIds.put(R.id.emailAddressEt, 11);
        sViewsWithIds.put(R.id.mobNoLl, 12);
        sViewsWithIds.put(R.id.countryCodeInputLayout, 13);
        sViewsWithIds.put(R.id.phonNoInputLayout, 14);
        sViewsWithIds.put(R.id.inputPhoneNoEt, 15);
        sViewsWithIds.put(R.id.genderInputLayout, 16);
        sViewsWithIds.put(R.id.genderAcDd, 17);
        sViewsWithIds.put(R.id.bloodGroupInputLayout, 18);
        sViewsWithIds.put(R.id.bloodGroupAcDd, 19);
        sViewsWithIds.put(R.id.dobInputLayout, 20);
        sViewsWithIds.put(R.id.changePasswordTv, 21);
        sViewsWithIds.put(R.id.passwordTIL, 22);
        sViewsWithIds.put(R.id.passwordEt, 23);
        sViewsWithIds.put(R.id.conPasswordTIL, 24);
        sViewsWithIds.put(R.id.conPasswordEt, 25);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Back button; its clicks go to onClickBack.
     */
    @NonNull
    private final ImageButton mboundView1;
    /**
     * Container whose clicks go to onHideKeyboard.
     */
    @NonNull
    private final RelativeLayout mboundView2;
    // listeners
    @Nullable
    private OnClickListenerImpl mProfileActivityVMOnDobClickAndroidViewViewOnClickListener;
    /**
     * Each listener field starts null, is created on the first bind that has a non-null view
     * model, and is reused after that.
     */
    @Nullable
    private OnClickListenerImpl1 mProfileActivityVMOnCountryCodeClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mProfileActivityVMOnHideKeyboardAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mProfileActivityVMOnClickBackAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mProfileActivityVMOnClickProfileSaveAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 marks a changed view model and bit 0x2 a full invalidation. Starting at -1 sets
     * every bit, so hasPendingBindings is already true during construction.
     */
    private long mDirtyFlags = -1L;

    public ProfileScreenLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the slot count, indices 0 to 25, where 25 is the highest slot in sViewsWithIds
        // (conPasswordEt).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ProfileScreenLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                                   @NonNull Object[] bindings) {
        // Passes 0 local fields, since nothing observable is watched. The views follow the base
        // constructor's parameter order, and each index must be the slot that view was stored in.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (com.vallevo.anemocheckmobile.uiwidgets.AutoCompleteDropDown) bindings[19]
                , (com.google.android.material.textfield.TextInputLayout) bindings[18]
                , (android.widget.TextView) bindings[21]
                , (android.widget.EditText) bindings[25]
                , (com.google.android.material.textfield.TextInputLayout) bindings[24]
                , (com.google.android.material.textfield.TextInputLayout) bindings[13]
                , (com.google.android.material.textfield.TextInputLayout) bindings[20]
                , (android.widget.EditText) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (com.vallevo.anemocheckmobile.uiwidgets.AutoCompleteDropDown) bindings[17]
                , (com.google.android.material.textfield.TextInputLayout) bindings[16]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[15]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.EditText) bindings[23]
                , (com.google.android.material.textfield.TextInputLayout) bindings[22]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (android.widget.Button) bindings[5]
                , (android.widget.ScrollView) bindings[8]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
                , (android.widget.TextView) bindings[9]
        );
        // initialize components
        this.inputCountryCodeEt.setTag(null);
        // This and the neighbouring setTag(null) calls cover exactly the views in slots 0 to 5,
        // the ones that sViewsWithIds does not map.
        this.inputDobEt.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.saveProfileBtn.setTag(null);
        // Stores this binding on the root view so a later lookup on the same root can find it.
        setRootTag(root);
        // Queues the first bind. Until a view model is set, that bind leaves every click listener
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so 2 replaces any pending bits; the 0x3 mask in
            // executeBindings still matches it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags, and true again after
            // any setter or invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, meaning this layout has no such variable.
        if (BR.profileActivityVM == variableId) {
            setProfileActivityVM((com.vallevo.anemocheckmobile.profile.viewmodel.ProfileActivityVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfileActivityVM(@Nullable ProfileActivityVM ProfileActivityVM) {
        this.mProfileActivityVM = ProfileActivityVM;
        synchronized (this) {
            // Example: if invalidateAll has left 2 pending, this OR makes 3, and a single
            // executeBindings pass sees 3 & 0x3 != 0 and handles both.
            mDirtyFlags |= 0x1L;
        }
        // First tells observers of this binding that the variable changed, then schedules a pass
        // that ends in executeBindings.
        notifyPropertyChanged(BR.profileActivityVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local count 0), so a field change never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step means a bit set by a setter during this pass
        // stays pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // profileActivityVM
        ProfileActivityVM profileActivityVM = mProfileActivityVM;
        // profileActivityVM != null
        boolean profileActivityVMJavaLangObjectNull = false;
        // profileActivityVM.onDobClick(view)
        OnClickListenerImpl profileActivityVMOnDobClickAndroidViewViewOnClickListener = null;
        // profileActivityVM.onCountryCodeClick(view)
        OnClickListenerImpl1 profileActivityVMOnCountryCodeClickAndroidViewViewOnClickListener = null;
        // profileActivityVM.onHideKeyboard(view)
        OnClickListenerImpl2 profileActivityVMOnHideKeyboardAndroidViewViewOnClickListener = null;
        // profileActivityVM.onClickBack(view)
        OnClickListenerImpl3 profileActivityVMOnClickBackAndroidViewViewOnClickListener = null;
        // profileActivityVM.onClickProfileSave(view)
        OnClickListenerImpl4 profileActivityVMOnClickProfileSaveAndroidViewViewOnClickListener = null;

        // Either bit, a changed view model (0x1) or a full invalidation (0x2), makes all five
        // listeners get recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            profileActivityVMJavaLangObjectNull = (profileActivityVM) != (null);
            // With a null view model the five locals stay null, so the block below removes the
            // click listener from every bound view.
            if (profileActivityVMJavaLangObjectNull) {
                // reuse the cached listeners, creating them on first bind
                if (mProfileActivityVMOnDobClickAndroidViewViewOnClickListener == null) {
                    mProfileActivityVMOnDobClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue repoints the cached listener at the current view model and returns that
                // same listener, because the value is non-null on this path.
                profileActivityVMOnDobClickAndroidViewViewOnClickListener = mProfileActivityVMOnDobClickAndroidViewViewOnClickListener.setValue(profileActivityVM);
                if (mProfileActivityVMOnCountryCodeClickAndroidViewViewOnClickListener == null) {
                    mProfileActivityVMOnCountryCodeClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                profileActivityVMOnCountryCodeClickAndroidViewViewOnClickListener = mProfileActivityVMOnCountryCodeClickAndroidViewViewOnClickListener.setValue(profileActivityVM);
                if (mProfileActivityVMOnHideKeyboardAndroidViewViewOnClickListener == null) {
                    mProfileActivityVMOnHideKeyboardAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                profileActivityVMOnHideKeyboardAndroidViewViewOnClickListener = mProfileActivityVMOnHideKeyboardAndroidViewViewOnClickListener.setValue(profileActivityVM);
                if (mProfileActivityVMOnClickBackAndroidViewViewOnClickListener == null) {
                    mProfileActivityVMOnClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                }
                profileActivityVMOnClickBackAndroidViewViewOnClickListener = mProfileActivityVMOnClickBackAndroidViewViewOnClickListener.setValue(profileActivityVM);
                if (mProfileActivityVMOnClickProfileSaveAndroidViewViewOnClickListener == null) {
                    mProfileActivityVMOnClickProfileSaveAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                }
                profileActivityVMOnClickProfileSaveAndroidViewViewOnClickListener = mProfileActivityVMOnClickProfileSaveAndroidViewViewOnClickListener.setValue(profileActivityVM);
            }
        }
        // Applies the listeners under the same mask. Example: setting a null view model gives
        // flags 1, so each view receives setOnClickListener(null).
        if ((dirtyFlags & 0x3L) != 0) {
            this.inputCountryCodeEt.setOnClickListener(profileActivityVMOnCountryCodeClickAndroidViewViewOnClickListener);
            this.inputDobEt.setOnClickListener(profileActivityVMOnDobClickAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(profileActivityVMOnClickBackAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(profileActivityVMOnHideKeyboardAndroidViewViewOnClickListener);
            this.saveProfileBtn.setOnClickListener(profileActivityVMOnClickProfileSaveAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ProfileActivityVM value;
        /**
         * Returns null for a null view model, so the result can go straight to setOnClickListener
         * and clear the listener.
         */
        public OnClickListenerImpl setValue(ProfileActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view to onDobClick on whichever view model the last setValue
            // stored.
            this.value.onDobClick(arg0); 
        }
    }

    /**
     * Same pattern as OnClickListenerImpl, but forwards clicks to onCountryCodeClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ProfileActivityVM value;
        public OnClickListenerImpl1 setValue(ProfileActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCountryCodeClick(arg0); 
        }
    }

    /**
     * Same pattern, forwarding clicks to onHideKeyboard.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ProfileActivityVM value;
        public OnClickListenerImpl2 setValue(ProfileActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onHideKeyboard(arg0); 
        }
    }

    /**
     * Same pattern, forwarding clicks to onClickBack.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private ProfileActivityVM value;
        public OnClickListenerImpl3 setValue(ProfileActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickBack(arg0); 
        }
    }

    /**
     * Same pattern, forwarding clicks to onClickProfileSave.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private ProfileActivityVM value;
        public OnClickListenerImpl4 setValue(ProfileActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickProfileSave(arg0); 
        }
    }
}
