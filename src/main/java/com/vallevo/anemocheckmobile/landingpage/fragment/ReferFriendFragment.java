/*
 * Hosts the refer-a-friend screen by inflating its data-binding layout and attaching a view model
 * built from the host activity and the binding. Each resume closes the coach-mark dialog that
 * DrawerMainActivity holds as a static, so the home tutorial does not stay over this screen.
 */
package com.vallevo.anemocheckmobile.landingpage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.ReferFriendFragmentLayoutBinding;
import com.vallevo.anemocheckmobile.landingpage.activity.DrawerMainActivity;
import com.vallevo.anemocheckmobile.landingpage.viewmodel.ReferFriendFragmentVM;

import java.util.Objects;

public class ReferFriendFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ReferFriendFragmentLayoutBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.refer_friend_fragment_layout, container, false);
        View view = binding.getRoot();

        // If the fragment is not attached, getActivity is null, and requireNonNull throws here
        // before the view model is built.
        ReferFriendFragmentVM referFriendFragmentVM = new ReferFriendFragmentVM(Objects.requireNonNull(getActivity()),
                binding);

        binding.setReferFriendFragmentVM(referFriendFragmentVM);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        // Both checks are needed because the shared dialog may never have been created or may
        // already be hidden.
        if (DrawerMainActivity.coachMarkDialog != null
                && DrawerMainActivity.coachMarkDialog.isShowing())
        {
            DrawerMainActivity.coachMarkDialog.dismiss();
        }
        super.onResume();
    }

}
