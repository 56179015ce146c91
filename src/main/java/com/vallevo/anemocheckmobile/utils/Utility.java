package com.vallevo.anemocheckmobile.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.vallevo.anemocheckmobile.MyApplication;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;
import com.vallevo.anemocheckmobile.landingpage.activity.DrawerMainActivity;
import com.vallevo.anemocheckmobile.login.activity.LoginScreenActivity;
import com.vallevo.anemocheckmobile.login.model.LoginPersonalDetailsModel;
import com.vallevo.anemocheckmobile.login.model.LoginResponseModel;
import com.vallevo.anemocheckmobile.testnow.model.RgbModel;
import com.vallevo.anemocheckmobile.uiwidgets.CustomSnackbar;
import com.vallevo.anemocheckmobile.uiwidgets.ShowProgressBar;
import com.vallevo.anemocheckmobile.webservice.config.APIConfiguration;
import com.vallevo.anemocheckmobile.webservice.interfaces.WebServicesApi;
import com.vallevo.anemocheckmobile.webservice.model.APIErrorHandler;
import com.vallevo.anemocheckmobile.webservice.model.ModelGenerator;
import com.vallevo.anemocheckmobile.webview.activity.WebViewScreenActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shared helpers: session end, passcode dialog, validation, dates, images and small view tasks.
 */
public final class Utility {

    /**
     * The notification channel that checkNotificationChannel registers and NotificationHelper
     * posts to.
     */
    public static final String CHANNEL_ID = "anemocheck_notifications";

    /**
     * Home grid tiles, in the order of R.array.home_options_arr: 0 result history, 1 purchase.
     */
    public static final int[] imageArray = {R.drawable.ic_result_history, R.drawable.ic_purchase_test};

    /**
     * The stored session. clearData removes these keys and keeps every other setting.
     */
    private static final String[] SESSION_KEYS = {"userToken", "emailId", "pendingTest", "staySignedIn",
            "monthlyPlan", "shareCouponCode", "appliedCouponCode", "source", "tutorialVideo",
            "tutorialVideoDescription"};

    /**
     * Server timestamps, always in UTC.
     */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{7,}$");

    private Utility() {
    }

    /**
     * Whether the device has a connected network. Reads the Application's ConnectivityManager, so
     * callers need no Context.
     */
    public static class InternetReachability {

        private static final InternetReachability ourInstance = new InternetReachability();

        public static InternetReachability getInstance() {
            return ourInstance;
        }

        public boolean isReachable() {
            ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
    }

    /**
     * Rejects an edit (the field keeps its text) whose result would have more than
     * digitsBeforeDecimal digits before the point or more than digitsAfterDecimal after it, or
     * would be a lone point, which the screens cannot read as a number.
     */
    public static class DecimalDigitsInputFilter implements InputFilter {

        private final Pattern pattern;

        public DecimalDigitsInputFilter(int digitsBeforeDecimal, int digitsAfterDecimal) {
            pattern = Pattern.compile("^(?!\\.$)\\d{0," + digitsBeforeDecimal + "}(\\.\\d{0," + digitsAfterDecimal + "})?$");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            return pattern.matcher(result).matches() ? null : dest.subSequence(dstart, dend);
        }
    }

    public static boolean isEmptyString(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * The device id sent with every request: the platform's ANDROID_ID, or "" when it has none.
     */
    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * The app's regular typeface: the system sans-serif.
     */
    public static Typeface typefaceRegular(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Scrolls the form so that the given field, at any depth inside it, comes to the top.
     */
    public static void scrollToView(Activity activity, ScrollView scrollView, View view) {
        scrollView.post(() -> {
            Rect rect = new Rect();
            view.getDrawingRect(rect);
            scrollView.offsetDescendantRectToMyCoords(view, rect);
            scrollView.smoothScrollTo(0, rect.top);
        });
    }

    /**
     * True only when every field holds text other than blanks. Shows nothing.
     */
    public static boolean validate(EditText[] fields) {
        for (EditText field : fields) {
            if (field.getText().toString().trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * At least 7 characters, with an upper-case letter, a lower-case letter and a digit.
     */
    public static boolean validatePassword(String password) {
        return PASSWORD_PATTERN.matcher(password).matches();
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True when the text is one or more digits and nothing else.
     */
    public static boolean isNumeric(String text) {
        return text.matches("\\d+");
    }

    /**
     * True for a haemoglobin value in range: a number with at most two decimals from 0 to 25.0,
     * such as "12", "12.5" or "25.00"; false for null, "" and values above 25.0.
     */
    public static boolean isNumberWith2Decimals(String text) {
        return text != null && text.matches("\\d+(\\.\\d{1,2})?") && Double.parseDouble(text) <= 25.0;
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    /**
     * A UTC server timestamp as local display text, e.g. "05 Mar 2021, 02:30 PM". Text that does
     * not parse is returned as it is.
     */
    public static String timeToLocal(String serverDateTime) {
        try {
            Date date = serverFormat().parse(serverDateTime);
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return serverDateTime;
        }
    }

    /**
     * A local "yyyy-MM-dd H:m" date and time as a UTC server timestamp. Text that does not parse
     * is returned as it is.
     */
    public static String timeToUTC(String localDateTime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd H:m", Locale.US).parse(localDateTime);
            return serverFormat().format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return localDateTime;
        }
    }

    /**
     * Parses a UTC server timestamp. Throws IllegalArgumentException when it does not parse.
     */
    public static Date getDate(String serverDateTime) {
        try {
            return serverFormat().parse(serverDateTime);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A UTC server timestamp in epoch milliseconds.
     */
    public static long getTimeStamp(String serverDateTime) {
        return getDate(serverDateTime).getTime();
    }

    /**
     * A UTC server timestamp as a two-line chart label in the device zone: day, then month.
     */
    public static String dayMonth(String serverDateTime) {
        return new SimpleDateFormat("dd\nMMM", Locale.getDefault()).format(getDate(serverDateTime));
    }

    private static SimpleDateFormat serverFormat() {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * A fraction such as "1/60", or a plain number such as "0.5", as a double.
     */
    public static double parse(String ratio) {
        if (ratio.contains("/")) {
            String[] parts = ratio.split("/");
            return Double.parseDouble(parts[0].trim()) / Double.parseDouble(parts[1].trim());
        }
        return Double.parseDouble(ratio.trim());
    }

    public static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    /**
     * The mean red, green and blue of every pixel of the bitmap.
     */
    public static RgbModel getAverageColorRGB(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        long red = 0;
        long green = 0;
        long blue = 0;
        for (int pixel : pixels) {
            red += Color.red(pixel);
            green += Color.green(pixel);
            blue += Color.blue(pixel);
        }
        int count = pixels.length;
        return new RgbModel((int) (red / count), (int) (green / count), (int) (blue / count));
    }

    /**
     * Decodes the image file, scaled down, keeping its proportions, to fit width x height. A
     * smaller image keeps its size.
     */
    public static Bitmap resizeBitMapImage(String filePath, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static void deleteFilePath(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Sets the view's margins, in pixels.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Registers the push notification channel (Android 8 and later).
     */
    public static void checkNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.anemocheck_mobile), NotificationManager.IMPORTANCE_HIGH));
            }
        }
    }

    /**
     * Fills the view with the terms sentence, whose "Terms of Use" and "Privacy Policy" parts open
     * the matching page in WebViewScreenActivity.
     */
    public static void customTextView(Activity activity, TextView view) {
        String terms = activity.getString(R.string.terms_of_use);
        String privacy = activity.getString(R.string.privacy_policy);
        String text = activity.getString(R.string.terms_policy_text, terms, privacy);
        SpannableString spannableString = new SpannableString(text);
        setPageLink(activity, spannableString, text.indexOf(terms), terms.length(), "termsOfService");
        setPageLink(activity, spannableString, text.lastIndexOf(privacy), privacy.length(), "privacyPolicy");
        view.setText(spannableString);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void setPageLink(Activity activity, SpannableString text, int start, int length, String page) {
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, WebViewScreenActivity.class);
                intent.putExtra("fromDrawerMain", page);
                activity.startActivity(intent);
            }
        }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Asks for the passcode sent after login or sign-up ("fromLogin" / "fromSignUp"). A correct
     * code stores the session from the answer and opens the main screen; the resend control asks
     * for a new code.
     */
    public static void showPassCodeDialog(Activity activity, String source) {
        MaterialDialog passCodeDialog = new MaterialDialog.Builder(activity)
                .typeface(typefaceRegular(activity), typefaceRegular(activity))
                .customView(R.layout.passcode_dialog_layout, false)
                .autoDismiss(false)
                .cancelable(false)
                .build();
        passCodeDialog.show();
        EditText passCodeEt = (EditText) passCodeDialog.findViewById(R.id.passCodeEt);
        Button verifyBtn = (Button) passCodeDialog.findViewById(R.id.verifyBtn);
        Button resendBtn = (Button) passCodeDialog.findViewById(R.id.resendBtn);
        verifyBtn.setOnClickListener(v -> {
            hideKeyboardFrom(activity, v);
            verifyPassCode(activity, passCodeDialog, passCodeEt.getText().toString().trim());
        });
        resendBtn.setOnClickListener(v -> resendPassCode(activity));
    }

    private static void verifyPassCode(Activity activity, MaterialDialog passCodeDialog, String passCode) {
        if (InternetReachability.getInstance().isReachable()) {
            ShowProgressBar showProgressBar = new ShowProgressBar();
            showProgressBar.showProgressBar(activity);
            WebServicesApi apiService = APIConfiguration.createService(WebServicesApi.class, getUniqueId(activity),
                    Preferences.getPrefString(activity, "userToken"));
            apiService.verifyOTP(ModelGenerator.verifyOtpData(passCode))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        showProgressBar.dismissProgressBar();
                        if (response.isSuccessful()) {
                            try {
                                String decryptText = AESProjectActivity.decryptData(response.body().getResult());
                                LoginPersonalDetailsModel personalDetails = new Gson().fromJson(decryptText,
                                        LoginResponseModel.class).getResult().getPersonalDetails();
                                Toast.makeText(activity, personalDetails.getMessage(), Toast.LENGTH_LONG).show();
                                Preferences.setPrefString(activity, "userToken", personalDetails.getToken());
                                Preferences.setPrefInt(activity, "pendingTest", personalDetails.getPendingTest());
                                Preferences.setPrefString(activity, "emailId", personalDetails.getEmail());
                                passCodeDialog.dismiss();
                                Intent intent = new Intent(activity, DrawerMainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                                activity.finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                APIErrorHandler.getInstance().errorHandler(activity, response.code(), response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, throwable -> {
                        showProgressBar.dismissProgressBar();
                        CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.some_thing_went_wrong));
                    });
        } else {
            CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.no_internet));
        }
    }

    private static void resendPassCode(Activity activity) {
        if (InternetReachability.getInstance().isReachable()) {
            WebServicesApi apiService = APIConfiguration.createService(WebServicesApi.class, getUniqueId(activity),
                    Preferences.getPrefString(activity, "userToken"));
            apiService.resendOTP()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.isSuccessful()) {
                            try {
                                String decryptText = AESProjectActivity.decryptData(response.body().getResult());
                                Toast.makeText(activity, new JSONObject(decryptText).getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                APIErrorHandler.getInstance().errorHandler(activity, response.code(), response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, throwable -> CustomSnackbar.getInstance().showSnackbar(activity,
                            activity.getString(R.string.some_thing_went_wrong)));
        } else {
            CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.no_internet));
        }
    }

    /**
     * Signs out on the server with the stored token, then clears the local session whatever the
     * answer (also when offline).
     */
    public static void logoutData(Activity activity) {
        if (InternetReachability.getInstance().isReachable()) {
            WebServicesApi apiService = APIConfiguration.createService(WebServicesApi.class, getUniqueId(activity),
                    Preferences.getPrefString(activity, "userToken"));
            apiService.getLogoutData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> clearData(activity), throwable -> clearData(activity));
        } else {
            clearData(activity);
        }
    }

    /**
     * Ends the session locally: removes the session keys and opens the login screen on a new task.
     */
    public static void clearData(Activity activity) {
        for (String key : SESSION_KEYS) {
            Preferences.setPrefString(activity, key, null);
        }
        Intent intent = new Intent(activity, LoginScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Checks the stored token with the server. Only a refusal has an effect, through
     * APIErrorHandler, so the context must be an Activity.
     */
    public static void getTokenStatus(Context context) {
        if (InternetReachability.getInstance().isReachable()) {
            WebServicesApi apiService = APIConfiguration.createService(WebServicesApi.class, getUniqueId(context),
                    Preferences.getPrefString(context, "userToken"));
            apiService.getTokenStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (!response.isSuccessful()) {
                            try {
                                APIErrorHandler.getInstance().errorHandler((Activity) context, response.code(), response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, throwable -> CustomSnackbar.getInstance().showSnackbar((Activity) context,
                            context.getString(R.string.some_thing_went_wrong)));
        } else {
            CustomSnackbar.getInstance().showSnackbar((Activity) context, context.getString(R.string.no_internet));
        }
    }
}
