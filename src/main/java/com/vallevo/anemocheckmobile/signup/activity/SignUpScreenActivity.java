package com.vallevo.anemocheckmobile.signup.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.ActivitySignupScreenLayoutBinding;
import com.vallevo.anemocheckmobile.signup.viewmodel.SignupActivityVM;

/**
 * Sign-up screen, opened from the disclaimer's agree button; all logic lives in SignupActivityVM.
 */
public class SignUpScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
    }

    /**
     * The binding has to exist before the view model, which takes it in its constructor.
     */
    private void initBinding() {
        ActivitySignupScreenLayoutBinding activitySignupScreenLayoutBinding = DataBindingUtil.
                setContentView(this, R.layout.activity_signup_screen_layout);
        activitySignupScreenLayoutBinding.setSignUpVM(new SignupActivityVM(this, activitySignupScreenLayoutBinding));
    }
}
