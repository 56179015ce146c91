/*
 * Shows the profile screen. onCreate inflates profile_screen_layout with data binding and attaches
 * a new ProfileActivityVM, built from this activity and the binding, as the layout's variable.
 */
package com.vallevo.anemocheckmobile.profile.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.ProfileScreenLayoutBinding;
import com.vallevo.anemocheckmobile.profile.viewmodel.ProfileActivityVM;

public class ProfileScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
    }

    private void initBinding() {
        ProfileScreenLayoutBinding profileScreenLayoutBinding= DataBindingUtil.
                setContentView(this, R.layout.profile_screen_layout);
        // The activity keeps no field for the view model, so the binding is its only holder here.
        profileScreenLayoutBinding.setProfileActivityVM(new ProfileActivityVM(this,profileScreenLayoutBinding));
    }
}
