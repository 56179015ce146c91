/*
 * Builds the plan-payment screen from the plan details passed in the launching Intent. onCreate
 * inflates the layout through data binding and copies those extras into a BuyPlanListResModel. It
 * then hands the model and the binding to a PaymentIntentVM, which the layout binds to. Activity
 * results come back here, and all but PaymentIntentVM.LOAD_PAYMENT_DATA_REQUEST_CODE are passed to
 * the view model's mStripe instance, which turns them into a PaymentIntentResult. The view model
 * field is set in onCreate, before any result can arrive.
 */
package com.vallevo.anemocheckmobile.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.PaymentIntentLayoutBinding;
import com.vallevo.anemocheckmobile.payment.viewmodel.PaymentIntentVM;
import com.vallevo.anemocheckmobile.purchasetest.model.BuyPlanListResModel;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentIntentResult;

public class PaymentIntentActivity extends AppCompatActivity {
    /**
     * Created in initBinding and read in onActivityResult to reach its Stripe instance.
     */
    PaymentIntentVM paymentIntentVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
    }

    private void initBinding() {
        PaymentIntentLayoutBinding paymentIntentLayoutBinding=
                DataBindingUtil.setContentView(this, R.layout.payment_intent_layout);
        // Created even without a launching Intent, so the view model always gets a model. Missing
        // string extras leave those fields null, and a missing "isAutoRenewal" becomes 0.
        BuyPlanListResModel buyPlanListResModel=new BuyPlanListResModel();
        if(getIntent()!=null) {
            buyPlanListResModel.setPlanName(getIntent().getStringExtra("planName"));
            buyPlanListResModel.setPlanDescription(getIntent().getStringExtra("planDesc"));
            buyPlanListResModel.setPlanValidity(getIntent().getStringExtra("planValidity"));
            buyPlanListResModel.setAutoRenewal(getIntent().getIntExtra("isAutoRenewal",0));
            buyPlanListResModel.setPlanPrice(getIntent().getStringExtra("planPrice"));
            buyPlanListResModel.setPlanEncryptedId(getIntent().getStringExtra("encryptedPlanId"));
        }
        // Assigns the field and binds in one expression, so the layout and onActivityResult share
        // the same view model instance.
        paymentIntentLayoutBinding.setPaymentIntentVM(paymentIntentVM=new PaymentIntentVM(this,paymentIntentLayoutBinding,buyPlanListResModel));
    }

    /**
     * Passes the activity result to the Stripe SDK to handle the next action,
     * except for PaymentIntentVM.LOAD_PAYMENT_DATA_REQUEST_CODE.
     * **/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Results for this request code are not processed in this activity.
            case PaymentIntentVM.LOAD_PAYMENT_DATA_REQUEST_CODE:
                break;
            default:
                // Handle the result of stripe.confirmPayment
                paymentIntentVM.mStripe.onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {
                    @Override
                    public void onSuccess(@NonNull PaymentIntentResult paymentIntentResult) {

                    }
                    @Override
                    public void onError(@NonNull Exception e) {
                        // Failures are only logged, and nothing on screen changes here.
                        Log.d("On Error","On Error "+e.getMessage());
                    }

                });
                break;

        }
    }
}
