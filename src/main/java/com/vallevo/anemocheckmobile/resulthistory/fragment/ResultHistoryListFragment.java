/*
 * Builds the list view of result history. It reads source and date range arguments into a
 * ResultHistoryReqModel, then creates a ResultHistoryListVM with the activity, the binding and
 * that request. The view model is attached to the binding before the root view is returned.
 */
package com.vallevo.anemocheckmobile.resulthistory.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.ResultHistoryListFragmentLayoutBinding;
import com.vallevo.anemocheckmobile.resulthistory.model.ResultHistoryReqModel;
import com.vallevo.anemocheckmobile.resulthistory.viewmodel.ResultHistoryListVM;

import java.util.Objects;

public class ResultHistoryListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ResultHistoryListFragmentLayoutBinding resultDataBinding = DataBindingUtil.inflate(inflater,
                R.layout.result_history_list_fragment_layout,
                container, false);
        View view = resultDataBinding.getRoot();

        ResultHistoryReqModel requestCall = new ResultHistoryReqModel();
        // Keys are read only when an arguments bundle exists. A missing key inside an existing
        // bundle gives null, not "".
        if (getArguments() != null) {
            String source = getArguments().getString("sourceStr");
            String fromDateStr = getArguments().getString("fromDateStr");
            String toDateStr = getArguments().getString("toDateStr");
            requestCall.setSource(source);
            requestCall.setStartDate(fromDateStr);
            requestCall.setEndDate(toDateStr);
        } else {
            // With no bundle, all three filters are sent as empty strings.
            requestCall.setSource("");
            requestCall.setStartDate("");
            requestCall.setEndDate("");
        }
        // Fails with NullPointerException when no activity is attached.
        Context context = Objects.requireNonNull(getActivity());
        ResultHistoryListVM resultHistoryListVM = new ResultHistoryListVM(
                context, resultDataBinding, requestCall);
        // The layout's binding expressions reach the view model through this setter.
        resultDataBinding.setResultHistoryListVM(resultHistoryListVM);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
