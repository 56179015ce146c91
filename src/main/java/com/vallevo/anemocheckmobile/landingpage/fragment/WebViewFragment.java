/*
 * Hosts a web-view screen by inflating its data-binding layout and handing the host activity, the
 * binding and an optional fromDrawerMain argument to a view model. Each resume closes the
 * coach-mark dialog shared through DrawerMainActivity, so the home tutorial does not stay over
 * this screen.
 */
package com.vallevo.anemocheckmobile.landingpage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.WebViewFragmentLayoutBinding;
import com.vallevo.anemocheckmobile.landingpage.activity.DrawerMainActivity;
import com.vallevo.anemocheckmobile.landingpage.viewmodel.WebViewFragmentVM;

import java.util.Objects;

public class WebViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        WebViewFragmentLayoutBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.web_view_fragment_layout, container, false);
        View view = binding.getRoot();
        // Stays null when the fragment has no arguments or the key is absent, and the view model
        // receives it as it is.
        String fromDrawerMain = null;
        if(getArguments() != null) {
            fromDrawerMain = getArguments().getString("fromDrawerMain");
        }
        // A detached fragment fails here through requireNonNull instead of passing a null activity
        // on.
        WebViewFragmentVM webViewFragmentVM = new WebViewFragmentVM(Objects.requireNonNull(getActivity()),
                binding, fromDrawerMain);

        binding.setWebViewFragmentVM(webViewFragmentVM);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        // Skips the dismiss when the shared dialog was never created or is already hidden.
        if (DrawerMainActivity.coachMarkDialog != null
                && DrawerMainActivity.coachMarkDialog.isShowing())
        {
            DrawerMainActivity.coachMarkDialog.dismiss();
        }
        super.onResume();
    }

}
