/*
 * Hosts the input-results screen by inflating a data-binding layout and attaching a view model
 * that gets the host activity and the binding. On each resume it closes the coach-mark dialog
 * shared through DrawerMainActivity, so the tutorial the home screen shows does not stay over this
 * screen.
 */
package com.vallevo.anemocheckmobile.landingpage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.InputResultsFragmentLayoutBinding;
import com.vallevo.anemocheckmobile.landingpage.activity.DrawerMainActivity;
import com.vallevo.anemocheckmobile.landingpage.viewmodel.InputResultFragmentVM;

import java.util.Objects;

public class InputResultsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InputResultsFragmentLayoutBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.input_results_fragment_layout, container, false);
        View view = binding.getRoot();

        // requireNonNull makes an unattached fragment fail here with a NullPointerException
        // instead of passing null into the view model.
        InputResultFragmentVM inputResultFragmentVM = new InputResultFragmentVM(Objects.requireNonNull(getActivity()),
                binding);

        binding.setInputResultFragmentVM(inputResultFragmentVM);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        // Dismisses only when the shared dialog exists and is showing, so a dialog that was never
        // created is skipped.
        if (DrawerMainActivity.coachMarkDialog != null
                && DrawerMainActivity.coachMarkDialog.isShowing())
        {
            DrawerMainActivity.coachMarkDialog.dismiss();
        }
        super.onResume();
    }
}
