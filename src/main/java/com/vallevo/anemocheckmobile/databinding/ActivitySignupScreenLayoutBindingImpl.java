/*
 * Maps the sign-up layout into 25 slots, passes most views to the superclass and keeps the root,
 * an image button, a linear layout and a button itself, then attaches SignupActivityVM click
 * handlers to five views. setSignUpVM and invalidateAll mark bits in mDirtyFlags under the
 * instance lock and request a rebind, and executeBindings takes and clears the bits under that
 * lock before assigning listeners. Five listener objects are cached and re-pointed at each new
 * model, so none is allocated after the first pass with a non-null model. hasPendingBindings reads
 * the flags under the same lock.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.BR;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.signup.viewmodel.SignupActivityVM;

/**
 * Connects the sign-up screen's five clickable views to a SignupActivityVM. Listeners are
 * reassigned only when the view model changes or a full rebind is requested.
 */
public class ActivitySignupScreenLayoutBindingImpl extends ActivitySignupScreenLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the array mapBindings returns; the private constructor
     * casts by these slot numbers, so both must change together.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids listed here take slots 6 to 24, in document order. Slots 0 to 5 (the root and the
        // views tagged binding_1 to binding_5) are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.emailAddressTIl, 8);
        sViewsWithIds.put(R.id.emailAddressEt, 9);
        sViewsWithIds.put(R.id.countryCodeInputLayout, 10);
        sViewsWithIds.put(R.id.phonNoInputLayout, 11);
        sViewsWithIds.put(R.id.inputPhoneNoEt, 12);
        sViewsWithIds.put(R.id.genderInputLayout, 13);
        sViewsWithIds.put(R.id.genderAcDd, 14);
        sViewsWithIds.put(R.id.bloodGroupInputLayout, 15);
        sViewsWithIds.put(R.id.bloodGroupAcDd, 16);
        sViewsWithIds.put(R.id.dobInputLayout, 17);
        sViewsWithIds.put(R.id.passwordTIL, 18);
        sViewsWithIds.put(R.id.passwordEt, 19);
        sViewsWithIds.put(R.id.conPasswordTIL, 20);
        sViewsWithIds.put(R.id.conPasswordEt, 21);
        sViewsWithIds.put(R.id.couponCodeTIL, 22);
        sViewsWithIds.put(R.id.couponCodeEt, 23);
        sViewsWithIds.put(R.id.termsPolicyTv, 24);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageButton mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.Button mboundView5;
    // listeners
    @Nullable
    private OnClickListenerImpl mSignUpVMOnDobClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mSignUpVMOnCountryCodeClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mSignUpVMOnHideKeyboardAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mSignUpVMOnClickBackAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mSignUpVMOnClickSignUpAndroidViewViewOnClickListener;

    /**
     * Replaced by 2 when the constructor calls invalidateAll. Bit 0x1 marks a view-model change and
     * bit 0x2 marks a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivitySignupScreenLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count, one past the highest index 24 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the mapped array, indexed 0 to 24 as laid out in the static block.
     */
    private ActivitySignupScreenLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                                                  @NonNull Object[] bindings) {
        // The views go to the superclass in its constructor's order, not by slot number.
        super(bindingComponent, root, 0
                , (com.vallevo.anemocheckmobile.uiwidgets.AutoCompleteDropDown) bindings[16]
                , (com.google.android.material.textfield.TextInputLayout) bindings[15]
                , (android.widget.EditText) bindings[21]
                , (com.google.android.material.textfield.TextInputLayout) bindings[20]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (android.widget.EditText) bindings[23]
                , (com.google.android.material.textfield.TextInputLayout) bindings[22]
                , (com.google.android.material.textfield.TextInputLayout) bindings[17]
                , (android.widget.EditText) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (com.vallevo.anemocheckmobile.uiwidgets.AutoCompleteDropDown) bindings[14]
                , (com.google.android.material.textfield.TextInputLayout) bindings[13]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[12]
                , (android.widget.EditText) bindings[19]
                , (com.google.android.material.textfield.TextInputLayout) bindings[18]
                , (com.google.android.material.textfield.TextInputLayout) bindings[11]
                , (android.widget.ScrollView) bindings[7]
                , (android.widget.TextView) bindings[24]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
        // initialize components
        this.inputCountryCodeEt.setTag(null);
        // The two superclass edit fields that get click listeners below have their lookup tags
        // cleared, like the four views this class keeps.
        this.inputDobEt.setTag(null);
        // Slot 0 is the root; it is stored and its tag cleared, but executeBindings gives it no
        // listener.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Slot 5 is the button that receives the sign-up handler; slots 3 and 4 have no field in
        // this class.
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Swaps the all-ones starting flags for 2 and schedules the first pass, which runs once
        // even with no model and then leaves the five views without listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending 0x1, which does not change the pass because both
            // bits fall in the 0x3 mask.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reading inside the lock pairs with the locked writes in the setter and in
            // executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the model untouched and returns false.
        if (BR.signUpVM == variableId) {
            setSignUpVM((com.vallevo.anemocheckmobile.signup.viewmodel.SignupActivityVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSignUpVM(@Nullable SignupActivityVM SignUpVM) {
        this.mSignUpVM = SignUpVM;
        synchronized (this) {
            // OR keeps a pending 2. Example: a fresh binding holds 2, setting a model gives 2 | 1
            // = 3, and 3 & 3 = 3 runs both blocks in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's property callbacks of the signUpVM change before the rebind
        // request.
        notifyPropertyChanged(BR.signUpVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever reported as handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a setter that runs while views are updated marks new
            // bits and causes another rebind instead of being absorbed by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // signUpVM
        SignupActivityVM signUpVM = mSignUpVM;
        // signUpVM != null
        boolean signUpVMJavaLangObjectNull = false;
        // signUpVM.onDobClick(view)
        OnClickListenerImpl signUpVMOnDobClickAndroidViewViewOnClickListener = null;
        // signUpVM.onCountryCodeClick(view)
        OnClickListenerImpl1 signUpVMOnCountryCodeClickAndroidViewViewOnClickListener = null;
        // signUpVM.onHideKeyboard(view)
        OnClickListenerImpl2 signUpVMOnHideKeyboardAndroidViewViewOnClickListener = null;
        // signUpVM.onClickBack(view)
        OnClickListenerImpl3 signUpVMOnClickBackAndroidViewViewOnClickListener = null;
        // signUpVM.onClickSignUp(view)
        OnClickListenerImpl4 signUpVMOnClickSignUpAndroidViewViewOnClickListener = null;

        // Only bit 0x1 or 0x2 triggers work; with flags 0 nothing is recomputed or reassigned.
        if ((dirtyFlags & 0x3L) != 0) {
            // Set to true when a model is present.
            signUpVMJavaLangObjectNull = (signUpVM) != (null);
            // With a null view model all five listener locals stay null, so the calls below remove
            // the click handlers from every bound view.
            if (signUpVMJavaLangObjectNull) {
                // Each cached listener is created on first use and kept for later passes.
                if (mSignUpVMOnDobClickAndroidViewViewOnClickListener == null) {
                    mSignUpVMOnDobClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue re-points the cached listener at the current model and, since the model
                // is non-null here, returns that same object.
                signUpVMOnDobClickAndroidViewViewOnClickListener = mSignUpVMOnDobClickAndroidViewViewOnClickListener.setValue(signUpVM);
                if (mSignUpVMOnCountryCodeClickAndroidViewViewOnClickListener == null) {
                    mSignUpVMOnCountryCodeClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                signUpVMOnCountryCodeClickAndroidViewViewOnClickListener = mSignUpVMOnCountryCodeClickAndroidViewViewOnClickListener.setValue(signUpVM);
                if (mSignUpVMOnHideKeyboardAndroidViewViewOnClickListener == null) {
                    mSignUpVMOnHideKeyboardAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                signUpVMOnHideKeyboardAndroidViewViewOnClickListener = mSignUpVMOnHideKeyboardAndroidViewViewOnClickListener.setValue(signUpVM);
                if (mSignUpVMOnClickBackAndroidViewViewOnClickListener == null) {
                    mSignUpVMOnClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                }
                signUpVMOnClickBackAndroidViewViewOnClickListener = mSignUpVMOnClickBackAndroidViewViewOnClickListener.setValue(signUpVM);
                if (mSignUpVMOnClickSignUpAndroidViewViewOnClickListener == null) {
                    mSignUpVMOnClickSignUpAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                }
                signUpVMOnClickSignUpAndroidViewViewOnClickListener = mSignUpVMOnClickSignUpAndroidViewViewOnClickListener.setValue(signUpVM);
            }
        }
        // Same mask as above, so listeners are reassigned exactly when they were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            // The two superclass edit fields get the model's onCountryCodeClick and onDobClick
            // handlers; a null argument removes an earlier listener.
            this.inputCountryCodeEt.setOnClickListener(signUpVMOnCountryCodeClickAndroidViewViewOnClickListener);
            this.inputDobEt.setOnClickListener(signUpVMOnDobClickAndroidViewViewOnClickListener);
            // Slot 1 gets onClickBack, slot 2 onHideKeyboard and slot 5 onClickSignUp.
            this.mboundView1.setOnClickListener(signUpVMOnClickBackAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(signUpVMOnHideKeyboardAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(signUpVMOnClickSignUpAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Replaced on every pass; the listener object itself stays attached to its view across
         * model changes.
         */
        private SignupActivityVM value;
        public OnClickListenerImpl setValue(SignupActivityVM value) {
            this.value = value;
            // A null model gives a null result, so the caller attaches no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Called for clicks on inputDobEt.
            this.value.onDobClick(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SignupActivityVM value;
        public OnClickListenerImpl1 setValue(SignupActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Called for clicks on inputCountryCodeEt.
            this.value.onCountryCodeClick(arg0);
        }
    }

    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private SignupActivityVM value;
        public OnClickListenerImpl2 setValue(SignupActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Called for clicks on the linear layout in slot 2.
            this.value.onHideKeyboard(arg0);
        }
    }

    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private SignupActivityVM value;
        public OnClickListenerImpl3 setValue(SignupActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Called for clicks on the image button in slot 1.
            this.value.onClickBack(arg0);
        }
    }

    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private SignupActivityVM value;
        public OnClickListenerImpl4 setValue(SignupActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Called for clicks on the button in slot 5.
            this.value.onClickSignUp(arg0);
        }
    }
}
