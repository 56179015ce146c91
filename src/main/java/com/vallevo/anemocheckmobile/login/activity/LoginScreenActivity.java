/*
 * Hosts the login screen. onCreate first asks for the external storage read and write permissions
 * under request code 100. It then binds the layout to a LoginActivityVM, which drives validation,
 * login and the loading of reference data. When the answer for request 100 arrives, the screen
 * closes with a toast if either permission was refused.
 */
package com.vallevo.anemocheckmobile.login.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.ActivityLoginScreenLayoutBinding;
import com.vallevo.anemocheckmobile.login.viewmodel.LoginActivityVM;

public class LoginScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request does not block. The layout is bound right away, and the answer arrives later
        // in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(LoginScreenActivity.this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        initDataBinding();
    }

    /**
     *  Initialize the data binding method.
     */
    private void initDataBinding() {
        ActivityLoginScreenLayoutBinding activityLoginScreenLayoutBinding =
                DataBindingUtil.setContentView(LoginScreenActivity.this, R.layout.activity_login_screen_layout);
        activityLoginScreenLayoutBinding.setLoginVM(new LoginActivityVM(LoginScreenActivity.this, activityLoginScreenLayoutBinding));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only answers for code 100, the code used in onCreate, are handled here.
        if (requestCode == 100) {
            // An empty result array means the request was cancelled; it is ignored, so the screen
            // stays open.
            if (grantResults.length > 0) {
                // Indexes 0 and 1 follow the order of the request: read first, then write.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(LoginScreenActivity.this, "Permission is denied.", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    }
}
