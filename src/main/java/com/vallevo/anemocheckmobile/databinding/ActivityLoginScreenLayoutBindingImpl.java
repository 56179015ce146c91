/*
 * Maps the login layout's views into eight slots, keeps the root and three buttons privately and
 * attaches LoginActivityVM click handlers to them when the model changes. setLoginVM and
 * invalidateAll set bits in mDirtyFlags under the instance lock and ask for a rebind;
 * executeBindings takes and clears the bits under the same lock and then assigns the four
 * listeners. Four listener objects are cached and re-pointed at each new model rather than
 * reallocated. hasPendingBindings is true whenever any bit is still set.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.BR;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.login.viewmodel.LoginActivityVM;

/**
 * Wires the root (hides the keyboard) and the log-in, forgot-password and sign-up buttons to
 * LoginActivityVM. No observable fields are tracked.
 */
public class ActivityLoginScreenLayoutBindingImpl extends ActivityLoginScreenLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slots 1 to 3 hold the views found by tag.
        // The views with ids fill slots 4 to 7.
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 are read back by these numbers in the constructor, so a change here must be
        // mirrored there.
        sViewsWithIds.put(R.id.emailAddressEt, 4);
        sViewsWithIds.put(R.id.passwordEt, 5);
        sViewsWithIds.put(R.id.staySignInCb, 6);
        sViewsWithIds.put(R.id.termsPolicyTv, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // listeners
    @Nullable
    private OnClickListenerImpl mLoginVMOnHideKeyboardAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mLoginVMOnClickLoginAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mLoginVMOnClickToForgotPasswordAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mLoginVMOnClickToDisclaimerAndroidViewViewOnClickListener;

    public ActivityLoginScreenLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: root, three tagged buttons and four id views, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoginScreenLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 to 7 go to the superclass in its parameter order; the 0 says no fields are
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The lookup tag on each bound view is cleared after the view is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first executeBindings, so one pass runs even
        // with no model set; the four views then keep no click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a pending 0x1 is lost, but both bits pass the same 0x3 test,
                // so the pass does the same work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the start, since the field begins as all ones and the constructor then
            // sets it to 0x2.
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
        if (BR.loginVM == variableId) {
            setLoginVM((LoginActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginVM(@Nullable LoginActivityVM LoginVM) {
        this.mLoginVM = LoginVM;
        synchronized(this) {
            // OR keeps any pending 0x2. Example: a fresh binding holds 0x2, setting a model makes
            // it 0x3, and 0x3 & 0x3 = 0x3 enables both branches of executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Fires the loginVM property change on this binding before scheduling the rebind.
        notifyPropertyChanged(BR.loginVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock lets a setter that runs during this pass set
            // fresh bits and trigger another rebind.
            mDirtyFlags = 0;
        }
        // A single read keeps all four listeners on one model even if setLoginVM runs
        // concurrently.
        LoginActivityVM loginVM = mLoginVM;
        android.view.View.OnClickListener loginVMOnHideKeyboardAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener loginVMOnClickLoginAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener loginVMOnClickToForgotPasswordAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener loginVMOnClickToDisclaimerAndroidViewViewOnClickListener = null;

        // 0x3 covers flag 0 (view model set) and flag 1 (invalidateAll). With a null view model
        // every listener stays null and the views lose their click listeners.
        if ((dirtyFlags & 0x3L) != 0) {
                // Each listener object is made on first use and reused after; setValue swaps in
                // the current model and returns the same object.
                if (loginVM != null) {
                    // read loginVM::onHideKeyboard
                    loginVMOnHideKeyboardAndroidViewViewOnClickListener = (((mLoginVMOnHideKeyboardAndroidViewViewOnClickListener == null) ? (mLoginVMOnHideKeyboardAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mLoginVMOnHideKeyboardAndroidViewViewOnClickListener).setValue(loginVM));
                    // read loginVM::onClickLogin
                    loginVMOnClickLoginAndroidViewViewOnClickListener = (((mLoginVMOnClickLoginAndroidViewViewOnClickListener == null) ? (mLoginVMOnClickLoginAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mLoginVMOnClickLoginAndroidViewViewOnClickListener).setValue(loginVM));
                    // read loginVM::onClickToForgotPassword
                    loginVMOnClickToForgotPasswordAndroidViewViewOnClickListener = (((mLoginVMOnClickToForgotPasswordAndroidViewViewOnClickListener == null) ? (mLoginVMOnClickToForgotPasswordAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mLoginVMOnClickToForgotPasswordAndroidViewViewOnClickListener).setValue(loginVM));
                    // read loginVM::onClickToDisclaimer
                    loginVMOnClickToDisclaimerAndroidViewViewOnClickListener = (((mLoginVMOnClickToDisclaimerAndroidViewViewOnClickListener == null) ? (mLoginVMOnClickToDisclaimerAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mLoginVMOnClickToDisclaimerAndroidViewViewOnClickListener).setValue(loginVM));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Null locals clear the listeners an earlier pass attached.
            this.mboundView0.setOnClickListener(loginVMOnHideKeyboardAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(loginVMOnClickLoginAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(loginVMOnClickToForgotPasswordAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(loginVMOnClickToDisclaimerAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Replaced on each rebind while the object stays attached to the root layout.
         */
        private LoginActivityVM value;
        public OnClickListenerImpl setValue(LoginActivityVM value) {
            this.value = value;
            // A null model yields null, so the caller attaches nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHideKeyboard(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private LoginActivityVM value;
        public OnClickListenerImpl1 setValue(LoginActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Triggered by the first button, slot 1.
            this.value.onClickLogin(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private LoginActivityVM value;
        public OnClickListenerImpl2 setValue(LoginActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Triggered by the second button, slot 2.
            this.value.onClickToForgotPassword(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private LoginActivityVM value;
        public OnClickListenerImpl3 setValue(LoginActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Triggered by the third button, slot 3.
            this.value.onClickToDisclaimer(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginVM
        flag 1 (0x2L): null
    flag mapping end*/
}
