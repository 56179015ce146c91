/*
 * Drives a paged purchase-history list: it sets up the RecyclerView, requests the first page on
 * construction, and appends more pages when the user scrolls to the bottom. Each request goes to
 * the web service with the device id and the stored user token, and the encrypted result is
 * decrypted, parsed and appended to a list the adapter also holds. The isLoading flag is shared by
 * the request code, the scroll listener and the delayed load-more task, and keeps the listener
 * from starting another load while one is pending. The last parsed response supplies both the next
 * start offset and whether another page exists.
 */
package com.vallevo.anemocheckmobile.purchasehistory.viewmodel;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.PurchaseHistoryLayoutBinding;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;
import com.vallevo.anemocheckmobile.purchasehistory.adapter.PurchaseHistoryAdapter;
import com.vallevo.anemocheckmobile.purchasehistory.model.PurchaseHistoryReqModel;
import com.vallevo.anemocheckmobile.purchasehistory.model.PurchaseHistoryResModel;
import com.vallevo.anemocheckmobile.purchasehistory.model.PurchaseHistoryResultResModel;
import com.vallevo.anemocheckmobile.uiwidgets.CustomSnackbar;
import com.vallevo.anemocheckmobile.uiwidgets.ShowProgressBar;
import com.vallevo.anemocheckmobile.utils.Preferences;
import com.vallevo.anemocheckmobile.utils.Utility;
import com.vallevo.anemocheckmobile.webservice.config.APIConfiguration;
import com.vallevo.anemocheckmobile.webservice.interfaces.WebServicesApi;
import com.vallevo.anemocheckmobile.webservice.model.APIErrorHandler;
import com.vallevo.anemocheckmobile.webservice.model.ModelGenerator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PurchaseHistoryVM {

    private Activity activity;
    private ShowProgressBar showProgressBar;
    private PurchaseHistoryLayoutBinding purchaseHistoryLayoutBinding;
    private PurchaseHistoryReqModel purchaseHistoryReqModel;
    /**
     * Last page parsed without error; stays null until the first such response arrives, and
     * loadMore reads its next-page flag.
     */
    private PurchaseHistoryResModel purchaseHistoryResModel;
    /**
     * The same list instance is passed to the adapter, so rows are appended here and then the
     * adapter is notified; during load-more it briefly holds a null entry.
     */
    private List<PurchaseHistoryResultResModel> purchaseHistoryResultResModels;
    private PurchaseHistoryAdapter purchaseHistoryAdapter;



    // LOAD MORE DATA
    private boolean isLoading = false;

    /**
     * The request model and the empty list are created before loadData, because loadData sends the
     * first request at once and hands the list to the adapter.
     */
    public PurchaseHistoryVM(Activity activity, PurchaseHistoryLayoutBinding purchaseHistoryLayoutBinding) {
        this.purchaseHistoryLayoutBinding = purchaseHistoryLayoutBinding;
        this.activity = activity;
        showProgressBar = new ShowProgressBar();

        purchaseHistoryReqModel = new PurchaseHistoryReqModel();
        purchaseHistoryResultResModels = new ArrayList<>();

        loadData();
    }

    private void loadData() {
        purchaseHistoryLayoutBinding.purchaseHistoryRv.setLayoutManager(new LinearLayoutManager(activity));
        purchaseHistoryLayoutBinding.purchaseHistoryRv.setHasFixedSize(true);

        // Offset 0 asks for the first page; a start of 0 in the response also decides whether the
        // empty-result text is shown.
        purchaseHistoryReqModel.setStart(0);
        getPurchaseHistoryData(purchaseHistoryReqModel);

        // Runs after the request is sent but before any result is handled: results arrive through
        // the main-thread scheduler once the constructor has returned, so the adapter is set by
        // then.
        initAdapter();
        initScrollListener();

    }

    // INIT ADAPTER
    private void initAdapter() {
        purchaseHistoryAdapter = new PurchaseHistoryAdapter(activity, purchaseHistoryResultResModels);
        purchaseHistoryLayoutBinding.purchaseHistoryRv.setAdapter(purchaseHistoryAdapter);
    }

    private void getPurchaseHistoryData(PurchaseHistoryReqModel model) {
        // Without connectivity only a snackbar appears, no request is sent and isLoading is left
        // as it was.
        if (Utility.InternetReachability.getInstance().isReachable()) {
            showProgressBar.showProgressBar(activity);
            // Set until this page's response arrives, so no scroll asks for the same page again.
            isLoading = true;
            // The request model is serialized to JSON and passed through ModelGenerator; the call
            // runs on the io scheduler and its callbacks run on the main thread, where views may
            // be changed.
            APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(activity), Preferences.getPrefString(activity, "userToken"))
                    .getPurchaseHistory(ModelGenerator.getPurchaseHistoryData(new Gson().toJson(model))).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        showProgressBar.dismissProgressBar();
                        // Both result paths clear the flag, so a failed page does not leave the
                        // scroll listener blocked.
                        isLoading = false;
                        if (res.isSuccessful()) {
                            try {
                                // The body's result field is an encrypted string that is decrypted
                                // and then parsed with Gson; a missing body or malformed data
                                // throws, is only printed, and leaves the list unchanged.
                                String decryptedResult = AESProjectActivity.decryptData(Objects.requireNonNull(res.body()).getResult());
                                purchaseHistoryResModel = new Gson().fromJson(decryptedResult, PurchaseHistoryResModel.class);
                                // An empty page with start 0 means there is no history at all, so
                                // the empty text appears; an empty later page changes nothing.
                                if (purchaseHistoryResModel.getResult().size() == 0){
                                    if (purchaseHistoryResModel.getStart() == 0) {
                                        purchaseHistoryLayoutBinding.emptyResultTv.setVisibility(View.VISIBLE);
                                    }
                                }
                                else {
                                    purchaseHistoryLayoutBinding.emptyResultTv.setVisibility(View.GONE);
                                    // LOAD DATA INTO ADAPTER
                                    purchaseHistoryReqModel.setStart(purchaseHistoryResModel.getStart());
                                    purchaseHistoryResultResModels.addAll(purchaseHistoryResModel.getResult());
                                    purchaseHistoryAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            int code = res.code();
                            try {
                                // Non-success codes go to APIErrorHandler together with the raw
                                // error body text.
                                APIErrorHandler.getInstance().errorHandler(activity, code, Objects.requireNonNull(res.errorBody()).string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, error -> {
                        showProgressBar.dismissProgressBar();
                        isLoading = false;
                        // Transport failures, such as a timeout or an unparsable body, end here
                        // with a generic message.
                        CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.some_thing_went_wrong));
                    });
        } else {
            CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.no_internet));
        }
    }

    /**
     * Bound from the layout; closes the screen.
     */
    public void onClickBack(View view){
        activity.finish();
    }

    private void initScrollListener() {
        purchaseHistoryLayoutBinding.purchaseHistoryRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (!isLoading) {
                    // The bottom is reached when the last fully visible row is the list's last
                    // index, e.g. position 9 for 10 rows; on an empty list both sides are -1.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == purchaseHistoryResultResModels.size() - 1) {
                        //bottom of list!
                        loadMore();
                        // Blocks repeated triggers while the 500 ms placeholder window runs. It is
                        // cleared in the delayed task, or by the response of the page it requests.
                        isLoading = true;
                    }
                }
            }
        });
    }

    private void loadMore() {
        // A null entry marks the temporary placeholder row at the end of the list; the delayed
        // task below removes it.
        purchaseHistoryResultResModels.add(null);
        // Posted to the RecyclerView so the insert notification runs after the current scroll
        // callback rather than inside it.
        purchaseHistoryLayoutBinding.purchaseHistoryRv.post(() -> {
            purchaseHistoryAdapter.notifyItemInserted(purchaseHistoryResultResModels.size() - 1);
        });

        //Load more data for recyclerview
        new Handler().postDelayed(() -> {
            //Remove loading item
            // Found by value: rows a response appended in the meantime come after the placeholder.
            int loadingPosition = purchaseHistoryResultResModels.indexOf(null);
            purchaseHistoryResultResModels.remove(loadingPosition);
            purchaseHistoryAdapter.notifyItemRemoved(loadingPosition);
            // Cleared here; a page request sent below sets it again until its response arrives.
            isLoading = false;
            // no response may have arrived yet
            if (purchaseHistoryResModel != null && purchaseHistoryResModel.getNextPage()) {
                // Reuses the request model whose start was updated by the last response.
                getPurchaseHistoryData(purchaseHistoryReqModel);
            }
        }, 500);
    }

}
