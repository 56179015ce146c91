package com.vallevo.anemocheckmobile.resulthistory.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.ResultHistoryListFragmentLayoutBinding;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;
import com.vallevo.anemocheckmobile.resulthistory.adapter.ResultHistoryAdapter;
import com.vallevo.anemocheckmobile.resulthistory.model.ResultHistoryListResModel;
import com.vallevo.anemocheckmobile.resulthistory.model.ResultHistoryReqModel;
import com.vallevo.anemocheckmobile.resulthistory.model.ResultHistoryResModel;
import com.vallevo.anemocheckmobile.uiwidgets.CustomSnackbar;
import com.vallevo.anemocheckmobile.uiwidgets.ShowProgressBar;
import com.vallevo.anemocheckmobile.utils.Preferences;
import com.vallevo.anemocheckmobile.utils.Utility;
import com.vallevo.anemocheckmobile.webservice.config.APIConfiguration;
import com.vallevo.anemocheckmobile.webservice.interfaces.WebServicesApi;
import com.vallevo.anemocheckmobile.webservice.model.APIErrorHandler;
import com.vallevo.anemocheckmobile.webservice.model.ModelGenerator;
import com.vallevo.anemocheckmobile.webservice.model.ServiceReqPojo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * View model for the paged result history list. It owns the list that the adapter reads, and it
 * advances the paging offset stored in the shared request model.
 */
public class ResultHistoryListVM {
    private ShowProgressBar showProgressBar;
    private Context context;
    private ResultHistoryListFragmentLayoutBinding resultHistoryListFragmentLayoutBinding;
    private ResultHistoryAdapter resultHistoryAdapter;
    private List<ResultHistoryListResModel> resultHistoryListResModels;
    private boolean isLoading = false;
    private ResultHistoryResModel resultHistoryResModel;
    private ResultHistoryReqModel resultHistoryReqModel;

    /**
     * The request model passed in is kept and changed in place. Its start offset is reset to 0
     * here and later replaced by the offset each non-empty page returns.
     */
    public ResultHistoryListVM(Context context, ResultHistoryListFragmentLayoutBinding binding, ResultHistoryReqModel resultHistoryReqModel) {
        this.resultHistoryListFragmentLayoutBinding = binding;
        this.context = context;
        this.showProgressBar = new ShowProgressBar();
        this.resultHistoryReqModel = resultHistoryReqModel;
        resultHistoryListResModels = new ArrayList<>();
        loadViews();
    }

    private void loadViews() {
        showProgressBar.showProgressBar(context);
        resultHistoryListFragmentLayoutBinding.resultHisListRv.setLayoutManager(new LinearLayoutManager(context));
        resultHistoryListFragmentLayoutBinding.resultHisListRv.setHasFixedSize(true);
        resultHistoryReqModel.setStart(0);
        // The adapter is created right after this request starts. The callback touches the adapter
        // only through the main-thread scheduler, once this setup has finished.
        getResultHistoryData(resultHistoryReqModel);
        initAdapter();
        initScrollListener();
    }

    private void initAdapter() {
        resultHistoryAdapter = new ResultHistoryAdapter(context, resultHistoryListResModels);
        resultHistoryListFragmentLayoutBinding.resultHisListRv.setAdapter(resultHistoryAdapter);
    }

    private void getResultHistoryData(ResultHistoryReqModel resultHistoryReqModel) {
        if (Utility.InternetReachability.getInstance().isReachable()) {
            showProgressBar.showProgressBar(context);
            WebServicesApi apiInterface = APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(context), Preferences.getPrefString(context, "userToken"));
            ServiceReqPojo jsonData = ModelGenerator.getResultHistoryData(new Gson().toJson(resultHistoryReqModel));
            // The network call runs on the io scheduler. Success and error handlers run on the
            // main thread, where the binding and adapter may be touched.
            apiInterface.getTestHistoryList(jsonData).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        isLoading = false;
                        showProgressBar.dismissProgressBar();
                        if (response.isSuccessful()) {
                            Log.i("Response", "Response" + response.body());
                            try {
                                // The result field holds an encrypted payload that is decrypted to
                                // JSON before parsing. A failure in decrypting, parsing or reading
                                // the list leaves the list unchanged and shows a snackbar.
                                String data = AESProjectActivity.decryptData(response.body().getResult());
                                Log.i("Decrypt Response", "Decrypt Response");
                                resultHistoryResModel = new Gson().fromJson(data, ResultHistoryResModel.class);
                                // An empty page shows the empty-state text only when nothing has
                                // been loaded yet (start is 0). An empty later page leaves the
                                // existing rows in place.
                                if (resultHistoryResModel.getResult().size() == 0) {
                                    if (this.resultHistoryReqModel.getStart() == 0) {
                                        resultHistoryListFragmentLayoutBinding.emptyResultTv.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    resultHistoryListFragmentLayoutBinding.emptyResultTv.setVisibility(View.GONE);
                                    // The next offset comes from the server, not from counting
                                    // rows. For example, if a response carries start 20, the next
                                    // loadMore requests from 20.
                                    this.resultHistoryReqModel.setStart(resultHistoryResModel.getStart());
                                    resultHistoryListResModels.addAll(resultHistoryResModel.getResult());
                                    resultHistoryAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CustomSnackbar.getInstance().showSnackbar((Activity) context,context.getString(R.string.some_thing_went_wrong));
                            }
                        }
                        else{
                            int errorCode = response.code();
                            try {
                                // Non-success codes pass the error body text to APIErrorHandler.
                                // The context must be an Activity because it is cast.
                                APIErrorHandler.getInstance().errorHandler((Activity) context, errorCode, response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, error -> {
                        isLoading = false;
                        showProgressBar.dismissProgressBar();
                        CustomSnackbar.getInstance().showSnackbar((Activity) context,context.getString(R.string.some_thing_went_wrong));
                    });
        } else {
            // When offline, no request is sent: the spinner from loadViews goes and a snackbar is shown.
            isLoading = false;
            showProgressBar.dismissProgressBar();
            CustomSnackbar.getInstance().showSnackbar((Activity) context,context.getString(R.string.no_internet));
        }
    }

    private void initScrollListener() {
        resultHistoryListFragmentLayoutBinding.resultHisListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // isLoading blocks repeated triggers from later scroll events until the page that
                // loadMore asks for has been answered; after the last page it stays set.
                if (!isLoading) {
                    if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == resultHistoryListResModels.size() - 1) {
                        loadMore();
                        // The flag is set after loadMore returns. This is enough because loadMore
                        // only posts work, and its delayed callback runs later on the same thread.
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Adds a null item so the adapter shows the loading row, then after a short delay
     * removes it and requests the next page if there is one.
     */
    private void loadMore() {
        resultHistoryListResModels.add(null);
        // The insert notification is posted because onScrolled is a scroll callback, and
        // RecyclerView rejects adapter change notifications made inside one.
        resultHistoryListFragmentLayoutBinding.resultHisListRv.post(() -> resultHistoryAdapter.notifyItemInserted(resultHistoryListResModels.size() - 1));

        new Handler().postDelayed(() -> {
            // This drops the null row added above, wherever rows that arrived meanwhile put it.
            // loadingPosition is that row's index: with 10 rows plus the null row, index 10 is
            // removed and notified.
            int loadingPosition = resultHistoryListResModels.indexOf(null);
            resultHistoryListResModels.remove(loadingPosition);
            resultHistoryAdapter.notifyItemRemoved(loadingPosition);

            // The next page is fetched only if the last response reported one; isLoading is then
            // cleared once that page is answered. If no response has arrived yet, nothing is
            // fetched and isLoading is cleared, so reaching the end again retries. After the last
            // page it stays set, so the loading row does not come back.
            if (resultHistoryResModel != null && resultHistoryResModel.getNextPage()) {
                getResultHistoryData(resultHistoryReqModel);
            } else if (resultHistoryResModel == null) {
                isLoading = false;
            }
        }, 500);
    }
}
