/*
 * Concrete binding for payment_intent_layout that connects five clickable views to click handlers
 * on a PaymentIntentVM. The constructor collects the 31 view slots through mapBindings, copies
 * them into the parent's fields and calls invalidateAll, which sets a dirty bit and requests a
 * rebind. Setting the view-model sets another dirty bit. executeBindings later reads and clears
 * the bits under the object lock and, when either bit is set, attaches or removes the listeners.
 * Each listener is a small reusable object kept in a field, refilled with the current view-model,
 * and it forwards each click to one of that view-model's methods.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.BR;
import com.vallevo.anemocheckmobile.R;

public class PaymentIntentLayoutBindingImpl extends PaymentIntentLayoutBinding {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slot numbers in the bindings array. Slots 0 to 5 are absent
     * because mapBindings finds those views by their binding tags rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.bgIv, 7);
        sViewsWithIds.put(R.id.tagTv, 8);
        sViewsWithIds.put(R.id.packDescTv, 9);
        sViewsWithIds.put(R.id.packValidityStatusTv, 10);
        sViewsWithIds.put(R.id.autoRenewalStatusTv, 11);
        sViewsWithIds.put(R.id.packAmountTv, 12);
        sViewsWithIds.put(R.id.layoutGift, 13);
        sViewsWithIds.put(R.id.switchGiftToFriend, 14);
        sViewsWithIds.put(R.id.billingNameTTl, 15);
        sViewsWithIds.put(R.id.billingNameEt, 16);
        sViewsWithIds.put(R.id.billingAddress1TTl, 17);
        sViewsWithIds.put(R.id.billingAddress1Et, 18);
        sViewsWithIds.put(R.id.billingAddress2TTl, 19);
        sViewsWithIds.put(R.id.billingAddress2Et, 20);
        sViewsWithIds.put(R.id.billingZipCodeTTl, 21);
        sViewsWithIds.put(R.id.billingZipCodeEt, 22);
        sViewsWithIds.put(R.id.billingCityTTl, 23);
        sViewsWithIds.put(R.id.billingCityEt, 24);
        sViewsWithIds.put(R.id.billingCountryTTl, 25);
        sViewsWithIds.put(R.id.radioGroupPayment, 26);
        sViewsWithIds.put(R.id.radioButtonCard, 27);
        sViewsWithIds.put(R.id.cardInputWidget, 28);
        sViewsWithIds.put(R.id.radioButtonAndroidPay, 29);
        sViewsWithIds.put(R.id.btnLl, 30);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Slot 1, an ImageButton with no id; it receives the listener that calls onClickBack.
     */
    @NonNull
    private final android.widget.ImageButton mboundView1;
    /**
     * Slot 2, the LinearLayout whose click calls onClickHideKeyboard.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // listeners
    private OnClickListenerImpl mPaymentIntentVMOnClickHideKeyboardAndroidViewViewOnClickListener;
    /**
     * These listener objects are created on first use in executeBindings and reused on later
     * passes, each refilled with the current view-model.
     */
    private OnClickListenerImpl1 mPaymentIntentVMOnClickBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPaymentIntentVMOnClickPayAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mPaymentIntentVMOnClickCancelAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mPaymentIntentVMOnClickCountrySelectionAndroidViewViewOnClickListener;

    /**
     * 31 is the slot count, one past the highest index (30) in sViewsWithIds.
     */
    public PaymentIntentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Indices must agree with sViewsWithIds and the slot order. For example, billingCountryEt
     * comes from slot 3, payBtn from 4 and cancelBtn from 5, while id-mapped views such as toolbar
     * come from slot 6.
     */
    private PaymentIntentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields of the view-model are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (android.widget.EditText) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (android.widget.EditText) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (android.widget.EditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (android.widget.EditText) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (android.widget.EditText) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.Button) bindings[5]
            , (com.stripe.android.view.CardInputWidget) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[4]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioGroup) bindings[26]
            , (android.widget.Switch) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // The tags on the six tag-located views are reset to null now that mapBindings has read
        // them.
        this.billingCountryEt.setTag(null);
        this.cancelBtn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.payBtn.setTag(null);
        // setRootTag stores this binding on the root view so that a later bind on that view
        // returns it; invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2, the flag-1 bit from the mapping at the end of the class,
     * rather than ORing it in; executeBindings tests 0x3, so this alone forces the listeners to be
     * reattached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set, for example right after
     * setPaymentIntentVM (0x1) or invalidateAll (0x2), until executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.paymentIntentVM is accepted; any other id returns false with nothing changed, so a
     * caller can detect a variable this layout does not declare. A value of the wrong type makes
     * the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.paymentIntentVM == variableId) {
            setPaymentIntentVM((com.vallevo.anemocheckmobile.payment.viewmodel.PaymentIntentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns the view-model, marks bit 0x1, announces the change and requests the rebind. A null
     * view-model is allowed, and then the next pass sets all five click listeners to null.
     */
    public void setPaymentIntentVM(@Nullable com.vallevo.anemocheckmobile.payment.viewmodel.PaymentIntentVM PaymentIntentVM) {
        this.mPaymentIntentVM = PaymentIntentVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.paymentIntentVM);
        super.requestRebind();
    }

    /**
     * Returns false because the view-model is not observed field by field, so no field change ever
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the same lock the setters use, so a view-model set
        // during this pass re-marks the binding and is handled by the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.vallevo.anemocheckmobile.payment.viewmodel.PaymentIntentVM paymentIntentVM = mPaymentIntentVM;
        // Listeners default to null, so with a null view-model the views below get null listeners
        // and stop responding to clicks.
        OnClickListenerImpl hideKeyboardListener = null;
        OnClickListenerImpl1 backListener = null;
        OnClickListenerImpl2 payListener = null;
        OnClickListenerImpl3 cancelListener = null;
        OnClickListenerImpl4 countrySelectionListener = null;

        // Both bits trigger the same work: dirtyFlags 0x1 from setPaymentIntentVM or 0x2 from
        // invalidateAll each give a non-zero result against 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each cached listener is created once; setValue then stores the view-model and
                // returns the listener itself, so repeated rebinds allocate nothing new.
                if (paymentIntentVM != null) {
                    // read paymentIntentVM::onClickHideKeyboard
                    hideKeyboardListener = (((mPaymentIntentVMOnClickHideKeyboardAndroidViewViewOnClickListener == null) ? (mPaymentIntentVMOnClickHideKeyboardAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPaymentIntentVMOnClickHideKeyboardAndroidViewViewOnClickListener).setValue(paymentIntentVM));
                    // read paymentIntentVM::onClickBack
                    backListener = (((mPaymentIntentVMOnClickBackAndroidViewViewOnClickListener == null) ? (mPaymentIntentVMOnClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPaymentIntentVMOnClickBackAndroidViewViewOnClickListener).setValue(paymentIntentVM));
                    // read paymentIntentVM::onClickPay
                    payListener = (((mPaymentIntentVMOnClickPayAndroidViewViewOnClickListener == null) ? (mPaymentIntentVMOnClickPayAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPaymentIntentVMOnClickPayAndroidViewViewOnClickListener).setValue(paymentIntentVM));
                    // read paymentIntentVM::onClickCancel
                    cancelListener = (((mPaymentIntentVMOnClickCancelAndroidViewViewOnClickListener == null) ? (mPaymentIntentVMOnClickCancelAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPaymentIntentVMOnClickCancelAndroidViewViewOnClickListener).setValue(paymentIntentVM));
                    // read paymentIntentVM::onClickCountrySelection
                    countrySelectionListener = (((mPaymentIntentVMOnClickCountrySelectionAndroidViewViewOnClickListener == null) ? (mPaymentIntentVMOnClickCountrySelectionAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mPaymentIntentVMOnClickCountrySelectionAndroidViewViewOnClickListener).setValue(paymentIntentVM));
                }
        }
        // The listeners are applied to the views only under the same dirty test, so a pass with no
        // flags set leaves the existing click listeners untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.billingCountryEt.setOnClickListener(countrySelectionListener);
            this.cancelBtn.setOnClickListener(cancelListener);
            this.mboundView1.setOnClickListener(backListener);
            this.mboundView2.setOnClickListener(hideKeyboardListener);
            this.payBtn.setOnClickListener(payListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.vallevo.anemocheckmobile.payment.viewmodel.PaymentIntentVM value;
        /**
         * Returns null for a null view-model, so the caller passes null to setOnClickListener
         * instead of a listener with nothing to call.
         */
        public OnClickListenerImpl setValue(com.vallevo.anemocheckmobile.payment.viewmodel.PaymentIntentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view unchanged to onClickHideKeyboard.
            value.onClickHideKeyboard(view);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl but forwards to onClickBack; the other numbered classes
     * differ only in the view-model method they call.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.vallevo.anemocheckmobile.payment.viewmodel.PaymentIntentVM value;
        public OnClickListenerImpl1 setValue(com.vallevo.anemocheckmobile.payment.viewmodel.PaymentIntentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onClickBack(view);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.vallevo.anemocheckmobile.payment.viewmodel.PaymentIntentVM value;
        public OnClickListenerImpl2 setValue(com.vallevo.anemocheckmobile.payment.viewmodel.PaymentIntentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onClickPay(view);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.vallevo.anemocheckmobile.payment.viewmodel.PaymentIntentVM value;
        public OnClickListenerImpl3 setValue(com.vallevo.anemocheckmobile.payment.viewmodel.PaymentIntentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onClickCancel(view);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.vallevo.anemocheckmobile.payment.viewmodel.PaymentIntentVM value;
        public OnClickListenerImpl4 setValue(com.vallevo.anemocheckmobile.payment.viewmodel.PaymentIntentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onClickCountrySelection(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paymentIntentVM
        flag 1 (0x2L): null
    flag mapping end*/
}
