/*
 * Shows the forgot-password screen. onCreate inflates the layout through data binding and hands
 * the binding to a ForgotPasswordActivityVM, which handles the screen's clicks and its network
 * request. The view model holds this activity and the binding, so the layout's click handlers act
 * on this screen.
 */
package com.vallevo.anemocheckmobile.login.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.ActivityForgotPasswordLayoutBinding;
import com.vallevo.anemocheckmobile.login.viewmodel.ForgotPasswordActivityVM;

public class ForgotPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBinding();
    }

    /**
     *  Initialize the data binding method
     */
    private void initDataBinding() {
        // setContentView both inflates the layout and makes it the activity's content, so the
        // binding exists before the view model is built around it.
        ActivityForgotPasswordLayoutBinding activityForgotPasswordLayoutBinding = DataBindingUtil.setContentView(
                ForgotPasswordActivity.this, R.layout.activity_forgot_password_layout);
        // The view model gets the activity so it can show snackbars and finish the screen, and the
        // binding so it can read the email field and reveal the confirmation texts.
        activityForgotPasswordLayoutBinding.setForgotPasswordVM(
                new ForgotPasswordActivityVM(ForgotPasswordActivity.this, activityForgotPasswordLayoutBinding));

    }
}
