/*
 * Drives the home screen. It binds a view model and button handlers, then on every resume fetches
 * encrypted dashboard data, stores its fields in preferences and fills the last-result header. A
 * cascade XML file is downloaded to external storage when no version is stored yet or when the
 * dashboard reports a different version. Both requests run on the io scheduler and deliver results
 * on the main thread, and they share one progress bar: the dashboard path leaves it showing when
 * it chains into the download, and the download dismisses it. The coach-mark dialog is a static
 * shared with the drawer activity and the other screens.
 */
package com.vallevo.anemocheckmobile.landingpage.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.HomeFragmentLayoutBinding;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;
import com.vallevo.anemocheckmobile.landingpage.activity.DrawerMainActivity;
import com.vallevo.anemocheckmobile.landingpage.model.DashboardModel;
import com.vallevo.anemocheckmobile.landingpage.viewmodel.HomeFragmentVM;
import com.vallevo.anemocheckmobile.resulthistory.activity.ResultHistoryActivity;
import com.vallevo.anemocheckmobile.uiwidgets.CustomSnackbar;
import com.vallevo.anemocheckmobile.uiwidgets.ShowProgressBar;
import com.vallevo.anemocheckmobile.utils.Preferences;
import com.vallevo.anemocheckmobile.utils.Utility;
import com.vallevo.anemocheckmobile.webservice.config.APIConfiguration;
import com.vallevo.anemocheckmobile.webservice.interfaces.WebServicesApi;
import com.vallevo.anemocheckmobile.webservice.model.APIErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import org.json.JSONObject;

public class HomeFragment extends Fragment {

    /**
     * The binding is kept so the dashboard callback can update the header views after the request
     * returns.
     */
    private HomeFragmentLayoutBinding homeFragmentLayoutBinding;
    /**
     * Created in onViewCreated, before onResume first uses it, and both network callbacks dismiss
     * through this one instance.
     */
    private ShowProgressBar showProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeFragmentLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.home_fragment_layout, container, false);
        View view = homeFragmentLayoutBinding.getRoot();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        HomeFragmentVM homeFragmentVM = new HomeFragmentVM(Objects.requireNonNull(getActivity()), homeFragmentLayoutBinding, width);
        homeFragmentLayoutBinding.setHomeFragmentVM(homeFragmentVM);
        homeFragmentLayoutBinding.takeTestBtn.setOnClickListener(v-> {
            homeFragmentVM.callTestNow();
        });

        homeFragmentLayoutBinding.giveATestBtn.setOnClickListener(v-> {

            homeFragmentVM.callBuyTest();

        });

        homeFragmentLayoutBinding.instructionsBtn.setOnClickListener(v->{
            // Setting isTutShow to 0 marks the tutorial as unseen, which is the same flag onResume
            // checks, and the dialog is shown only when it exists and is not already up.
            if (DrawerMainActivity.coachMarkDialog != null
                    && !DrawerMainActivity.coachMarkDialog.isShowing()) {
                Preferences.setPrefInt(getContext(), "isTutShow", 0);
                DrawerMainActivity.showCoachMarkDialog(getContext());
            }
        });
        view.findViewById(R.id.poweredByTv).setOnClickListener(homeFragmentVM::onClickPoweredBy);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showProgressBar = new ShowProgressBar();
        // With no stored version the cascade file has never been saved, so it is fetched now,
        // before any dashboard check.
        if(Preferences.getPrefString(getActivity(), "version").isEmpty()) {
            getHaarCascadeFileData();
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning to this screen refreshes the stored token, plan flags
        // and header each time.
        getDashboardData();
        // An isTutShow of 0 shows the coach marks again, but only if the drawer activity has
        // already created the dialog.
        if(Preferences.getPrefInt(getActivity(), "isTutShow") == 0
                && DrawerMainActivity.coachMarkDialog != null
                && !DrawerMainActivity.coachMarkDialog.isShowing())
        {
            DrawerMainActivity.showCoachMarkDialog(getContext());
        }
        super.onResume();
    }

    private void getDashboardData() {
        // With no connection, only the no-internet snackbar appears and the progress bar is never
        // raised.
        if (Utility.InternetReachability.getInstance().isReachable()) {
            showProgressBar.showProgressBar(getActivity());
            // The service carries the device id and the last saved token, and the success path
            // replaces that token with the one in the response.
            WebServicesApi webServicesApi = APIConfiguration.createService(WebServicesApi.class,
                    Utility.getUniqueId(getActivity()), Preferences.getPrefString(getActivity(), "userToken"));
            (webServicesApi.getDashboard())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.isSuccessful()) {
                            try {
                                // The body's result is encrypted text. It is decrypted once and
                                // then parsed twice: by Gson into the model, and as raw JSON
                                // below.
                                String decryptedResult = AESProjectActivity.decryptData(response.body().getResult());
                                Gson gson = new Gson();
                                DashboardModel dashboardModel = gson.fromJson(decryptedResult,
                                        DashboardModel.class);
                                // Preferences are written in this order, so if a later getter
                                // throws (for example on a null details object), the values
                                // already written stay and the catch shows the error snackbar.
                                Preferences.setPrefString(getActivity(), "userToken",
                                        dashboardModel.getResult().getDashboardDetails().getToken());
                                Preferences.setPrefInt(getActivity(), "pendingTest",
                                        dashboardModel.getResult().getDashboardDetails().getPendingTest());
                                Preferences.setPrefInt(getActivity(), "staySignedIn",
                                        dashboardModel.getResult().getDashboardDetails().getStaySigned());
                                Preferences.setPrefInt(getActivity(), "monthlyPlan",
                                        dashboardModel.getResult().getDashboardDetails().getMonthlyPlan());
                                Preferences.setPrefString(getActivity(), "shareCouponCode",
                                        dashboardModel.getResult().getDashboardDetails().getShareCouponCode());
                                // source is read straight from the result object. getString throws
                                // if the key is missing, which skips appliedCouponCode, the header
                                // and the version check.
                                JSONObject mainObject = new JSONObject(decryptedResult);
                                JSONObject resultObject = mainObject.getJSONObject("result");
                                String source = resultObject.getString("source");
                                Preferences.setPrefString(getActivity(), "source", source);
                                Preferences.setPrefInt(getActivity(), "appliedCouponCode",
                                        dashboardModel.getResult().getDashboardDetails().getAppliedCouponCode());
                                // An empty tested date means no test yet, so the header is hidden
                                // with INVISIBLE and keeps its space in the layout. Otherwise it
                                // shows the haemoglobin level with the g/dL unit and the test time
                                // converted by timeToLocal.
                                if(dashboardModel.getResult().getDashboardDetails().getUserLastTest().getTestedDateTime().isEmpty()) {
                                    homeFragmentLayoutBinding.headerLayout.setVisibility(View.INVISIBLE);
                                } else {
                                    homeFragmentLayoutBinding.headerLayout.setVisibility(View.VISIBLE);

                                    homeFragmentLayoutBinding.txtLastResultValue.setText(dashboardModel.getResult().getDashboardDetails().getUserLastTest().getHaemoglobinLevel()
                                            + " " + getString(R.string.g_dl));

                                    String lastTestTime = Utility.timeToLocal(dashboardModel.getResult().getDashboardDetails().getUserLastTest().getTestedDateTime());
                                    homeFragmentLayoutBinding.txtLastResultDate.setText(lastTestTime);
                                }
                                // If the server version differs from the stored one (for example
                                // stored 2 against sent 3), the download starts and the progress
                                // bar stays up for it to dismiss; matching versions end the
                                // spinner here.
                                if (!Preferences.getPrefString(getActivity(), "version").equals(dashboardModel.getResult().getDashboardDetails().getVersion())) {
                                    getHaarCascadeFileData();
                                } else {
                                    showProgressBar.dismissProgressBar();
                                }
                            } catch (Exception e) {
                                showProgressBar.dismissProgressBar();
                                e.printStackTrace();
                                CustomSnackbar.getInstance().showSnackbar(getActivity(), getString(R.string.some_thing_went_wrong));
                            }
                        } else {
                            // Unsuccessful responses hand the status code and the raw error body
                            // to the shared error handler, and an IOException while reading that
                            // body is only logged.
                            showProgressBar.dismissProgressBar();
                            int statusCode = response.code();
                            try {
                                APIErrorHandler.getInstance().errorHandler(getActivity(), statusCode, Objects.requireNonNull(response.errorBody()).string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, (Throwable e) -> {
                        showProgressBar.dismissProgressBar();
                        CustomSnackbar.getInstance().showSnackbar(getActivity(), getString(R.string.some_thing_went_wrong));
                    });
        } else {
            CustomSnackbar.getInstance().showSnackbar(getActivity(), getString(R.string.no_internet));
        }
    }

    /**
     * Downloads the cascade file through a separate download-configured service. It saves the
     * returned Authorization header as the new token and writes the body to
     * HaarCascadeFile/haar_cascade_nail.xml under external storage, then records version and
     * isFileDownloaded after a full copy.
     */
    private void getHaarCascadeFileData() {
        if (Utility.InternetReachability.getInstance().isReachable()) {
            WebServicesApi webServicesApi = APIConfiguration.createServiceFileDownload(WebServicesApi.class,
                    Utility.getUniqueId(getActivity()), Preferences.getPrefString(getActivity(), "userToken"));
            (webServicesApi.getHaarCascadeFile())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                                if (response.isSuccessful()) {
                                    // The progress bar is dismissed as soon as the response
                                    // arrives, before the body is read and written.
                                    showProgressBar.dismissProgressBar();
                                    // observeOn already delivers on the main thread, so
                                    // runOnUiThread runs this block at once instead of posting it.
                                    getActivity().runOnUiThread(()-> {
                                        try {
                                            String token = response.headers().get("Authorization");
                                            String version = response.headers().get("version");
                                            // The token comes from the response header rather than
                                            // the body, and it replaces the stored one before the
                                            // file is written.
                                            Preferences.setPrefString(getActivity(), "userToken", token);

                                            InputStream inputStream = null;
                                            FileOutputStream outputStream = null;
                                            try {
                                                inputStream = response.body().byteStream();

                                                String path = Environment.getExternalStorageDirectory().toString();

                                                File folder = new File(path, "HaarCascadeFile");
                                                // mkdir's result is ignored: an existing folder is
                                                // fine, and if the folder cannot be made, opening
                                                // the stream fails later.
                                                folder.mkdir();
                                                File cascadeFile = new File(folder, "haar_cascade_nail.xml");
                                                try {
                                                    // The file is pre-created only when
                                                    // ResultHistoryActivity's stored permission result
                                                    // is granted. FileOutputStream still tries to create
                                                    // it either way, and if that fails the inner catch
                                                    // skips the version update.
                                                    if (ResultHistoryActivity.permissionCheck == PackageManager.PERMISSION_GRANTED) {
                                                        cascadeFile.createNewFile();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                outputStream = new FileOutputStream(cascadeFile);

                                                int readByte;
                                                // Copies one byte per read until read returns -1 at
                                                // the end of the stream.
                                                while ((readByte = inputStream.read()) != -1) {
                                                    outputStream.write(readByte);
                                                }
                                                outputStream.close();
                                                inputStream.close();
                                                // The version is kept only once its file is saved, so
                                                // a failed write is fetched again.
                                                Preferences.setPrefString(getActivity(), "version", version);
                                                Preferences.setPrefString(getActivity(), "isFileDownloaded", "yes");
                                            } catch (Exception e) {
                                                // Only logs: no snackbar is shown for a failed save,
                                                // and the token written above is kept.
                                                showProgressBar.dismissProgressBar();
                                                e.printStackTrace();
                                            }
                                        }catch (Exception e){
                                            showProgressBar.dismissProgressBar();
                                            e.printStackTrace();
                                        }
                                    });
                                } else {
                                    // Same error handling as the dashboard request.
                                    showProgressBar.dismissProgressBar();
                                    int statusCode = response.code();
                                    try {
                                        APIErrorHandler.getInstance().errorHandler(getActivity(), statusCode, Objects.requireNonNull(response.errorBody()).string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            , (Throwable e) -> {
                                    // Network failures show the generic snackbar and leave the
                                    // file and the stored version as they were.
                                    showProgressBar.dismissProgressBar();
                                    CustomSnackbar.getInstance().showSnackbar(getActivity(), getString(R.string.some_thing_went_wrong));
                            });
        } else {
            CustomSnackbar.getInstance().showSnackbar(getActivity(), getString(R.string.no_internet));
        }
    }

}
