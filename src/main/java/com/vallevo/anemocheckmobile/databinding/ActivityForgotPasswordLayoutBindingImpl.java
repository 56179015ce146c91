/*
 * Maps the forgot-password layout's views into slots, keeps the root and two buttons privately and
 * attaches ForgotPasswordActivityVM click handlers to those three views whenever the model
 * changes. setForgotPasswordVM and invalidateAll set bits in mDirtyFlags under the instance lock
 * and request a rebind; executeBindings copies and clears those bits under the same lock and then
 * sets the listeners. The three listener objects are cached and re-pointed at each new model, so
 * rebinding with a different model allocates nothing new. hasPendingBindings reports whether any
 * dirty bit is still waiting.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.BR;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.login.viewmodel.ForgotPasswordActivityVM;

/**
 * Wires the root (hides the keyboard) and the two buttons to ForgotPasswordActivityVM. No
 * observable fields are tracked, so only setting the view model or invalidating causes a rebind.
 */
public class ActivityForgotPasswordLayoutBindingImpl extends ActivityForgotPasswordLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slots 1 and 2 hold the views found by tag.
        // The views with ids fill slots 3 to 5.
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array mapBindings fills; the constructor reads slots 3,
        // 4 and 5 by these numbers, so a change here must be mirrored there.
        sViewsWithIds.put(R.id.inputEmailEt, 3);
        sViewsWithIds.put(R.id.forgotPasswordText1, 4);
        sViewsWithIds.put(R.id.forgotPasswordText2, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    @Nullable
    private OnClickListenerImpl mForgotPasswordVMOnHideKeyboardAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mForgotPasswordVMOnClickGetPasswordAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mForgotPasswordVMOnClickBackToLoginAndroidViewViewOnClickListener;

    public ActivityForgotPasswordLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count, one past the highest index 5 used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityForgotPasswordLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its parameter order, two texts then the email field,
        // so slots 4, 5 and 3 are passed in that order; 0 is the observed-field count.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's lookup tag is cleared once the view is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules a first executeBindings, so
        // one pass runs even if no model is ever set; the views then get no click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1 bit, which changes nothing because
                // executeBindings treats 0x1 and 0x2 alike through its 0x3 mask.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so nothing was set.
        if (BR.forgotPasswordVM == variableId) {
            setForgotPasswordVM((ForgotPasswordActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForgotPasswordVM(@Nullable ForgotPasswordActivityVM ForgotPasswordVM) {
        this.mForgotPasswordVM = ForgotPasswordVM;
        synchronized(this) {
            // ORed in, so a pending 0x2 survives. Example: setting a model on a fresh binding
            // gives 0x2 | 0x1 = 0x3, and 0x3 & 0x3 is non-zero in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Reports the forgotPasswordVM property change to this binding's callbacks before the
        // rebind is requested.
        notifyPropertyChanged(BR.forgotPasswordVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no field is observed and so no field change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during the rest of this
            // method sets new bits and gets its own rebind instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all three listeners point at the same model even if the field is replaced
        // meanwhile.
        ForgotPasswordActivityVM forgotPasswordVM = mForgotPasswordVM;
        android.view.View.OnClickListener forgotPasswordVMOnHideKeyboardAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener forgotPasswordVMOnClickGetPasswordAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener forgotPasswordVMOnClickBackToLoginAndroidViewViewOnClickListener = null;

        // 0x3 covers flag 0 (view model set) and flag 1 (invalidateAll). With a null view model
        // every listener stays null and the views lose their click listeners.
        if ((dirtyFlags & 0x3L) != 0) {
                // Each cached listener is created on first use and then reused, and setValue
                // re-points it at the current model, so a view keeping the same listener object
                // still calls the new model.
                if (forgotPasswordVM != null) {
                    // read forgotPasswordVM::onHideKeyboard
                    forgotPasswordVMOnHideKeyboardAndroidViewViewOnClickListener = (((mForgotPasswordVMOnHideKeyboardAndroidViewViewOnClickListener == null) ? (mForgotPasswordVMOnHideKeyboardAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mForgotPasswordVMOnHideKeyboardAndroidViewViewOnClickListener).setValue(forgotPasswordVM));
                    // read forgotPasswordVM::onClickGetPassword
                    forgotPasswordVMOnClickGetPasswordAndroidViewViewOnClickListener = (((mForgotPasswordVMOnClickGetPasswordAndroidViewViewOnClickListener == null) ? (mForgotPasswordVMOnClickGetPasswordAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mForgotPasswordVMOnClickGetPasswordAndroidViewViewOnClickListener).setValue(forgotPasswordVM));
                    // read forgotPasswordVM::onClickBackToLogin
                    forgotPasswordVMOnClickBackToLoginAndroidViewViewOnClickListener = (((mForgotPasswordVMOnClickBackToLoginAndroidViewViewOnClickListener == null) ? (mForgotPasswordVMOnClickBackToLoginAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mForgotPasswordVMOnClickBackToLoginAndroidViewViewOnClickListener).setValue(forgotPasswordVM));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null argument removes the listener set by an earlier pass.
            this.mboundView0.setOnClickListener(forgotPasswordVMOnHideKeyboardAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(forgotPasswordVMOnClickGetPasswordAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(forgotPasswordVMOnClickBackToLoginAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Overwritten on each rebind; the object itself stays attached to the root view.
         */
        private ForgotPasswordActivityVM value;
        public OnClickListenerImpl setValue(ForgotPasswordActivityVM value) {
            this.value = value;
            // For a null model the caller's local stays null, so the view receives no listener
            // instead of one with no model to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHideKeyboard(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ForgotPasswordActivityVM value;
        public OnClickListenerImpl1 setValue(ForgotPasswordActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Runs on clicks of the first button, the view in slot 1.
            this.value.onClickGetPassword(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ForgotPasswordActivityVM value;
        public OnClickListenerImpl2 setValue(ForgotPasswordActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Runs on clicks of the second button, the view in slot 2.
            this.value.onClickBackToLogin(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): forgotPasswordVM
        flag 1 (0x2L): null
    flag mapping end*/
}
