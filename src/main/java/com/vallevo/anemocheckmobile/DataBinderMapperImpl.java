/*
 * Turns layout resource ids, view tags and binding variable ids into the objects and names the
 * data binding library asks for. getDataBinder maps a resource id to an internal id from 1 to 19
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag is the exact string
 * expected for that layout, and only after that builds the matching binding class. Ids outside the
 * table yield null. getLayoutId works the other way, from tag string to resource id, and
 * convertBrIdToString turns a BR number into its variable name. All three tables are filled in
 * static initializers and are only read afterwards.
 */
package com.vallevo.anemocheckmobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.databinding.ActivityForgotPasswordLayoutBindingImpl;
import com.vallevo.anemocheckmobile.databinding.ActivityLoginScreenLayoutBindingImpl;
import com.vallevo.anemocheckmobile.databinding.ActivityShareGiftBindingImpl;
import com.vallevo.anemocheckmobile.databinding.ActivitySignupScreenLayoutBindingImpl;
import com.vallevo.anemocheckmobile.databinding.ActivityVideoTutorialBindingImpl;
import com.vallevo.anemocheckmobile.databinding.DisclaimerLayoutBindingImpl;
import com.vallevo.anemocheckmobile.databinding.HomeFragmentLayoutBindingImpl;
import com.vallevo.anemocheckmobile.databinding.InputResultsFragmentLayoutBindingImpl;
import com.vallevo.anemocheckmobile.databinding.NailDetectionViewLayoutBindingImpl;
import com.vallevo.anemocheckmobile.databinding.PaymentIntentLayoutBindingImpl;
import com.vallevo.anemocheckmobile.databinding.ProfileScreenLayoutBindingImpl;
import com.vallevo.anemocheckmobile.databinding.PurchaseHistoryLayoutBindingImpl;
import com.vallevo.anemocheckmobile.databinding.PurchaseTestLayoutBindingImpl;
import com.vallevo.anemocheckmobile.databinding.ReferFriendFragmentLayoutBindingImpl;
import com.vallevo.anemocheckmobile.databinding.ResultHistoryChartFragmentLayoutBindingImpl;
import com.vallevo.anemocheckmobile.databinding.ResultHistoryListFragmentLayoutBindingImpl;
import com.vallevo.anemocheckmobile.databinding.ResultsScreenLayoutBindingImpl;
import com.vallevo.anemocheckmobile.databinding.SubscriptionLayoutBindingImpl;
import com.vallevo.anemocheckmobile.databinding.WebViewFragmentLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The same nineteen layouts appear four times: as the constants below, as keys in
 * INTERNAL_LAYOUT_ID_LOOKUP, as tag strings in InnerLayoutIdLookup, and as cases in the
 * single-view getDataBinder. Adding or removing a layout means changing all four, or lookups for
 * it will miss.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
     * stay free to mean "not ours".
     */
    private static final int LAYOUT_ACTIVITYFORGOTPASSWORDLAYOUT = 1;
    private static final int LAYOUT_ACTIVITYLOGINSCREENLAYOUT = 2;
    private static final int LAYOUT_ACTIVITYSHAREGIFT = 3;
    private static final int LAYOUT_ACTIVITYSIGNUPSCREENLAYOUT = 4;
    private static final int LAYOUT_ACTIVITYVIDEOTUTORIAL = 5;
    private static final int LAYOUT_DISCLAIMERLAYOUT = 6;
    private static final int LAYOUT_HOMEFRAGMENTLAYOUT = 7;
    private static final int LAYOUT_INPUTRESULTSFRAGMENTLAYOUT = 8;
    private static final int LAYOUT_NAILDETECTIONVIEWLAYOUT = 9;
    private static final int LAYOUT_PAYMENTINTENTLAYOUT = 10;
    private static final int LAYOUT_PROFILESCREENLAYOUT = 11;
    private static final int LAYOUT_PURCHASEHISTORYLAYOUT = 12;
    private static final int LAYOUT_PURCHASETESTLAYOUT = 13;
    private static final int LAYOUT_REFERFRIENDFRAGMENTLAYOUT = 14;
    private static final int LAYOUT_RESULTHISTORYCHARTFRAGMENTLAYOUT = 15;
    private static final int LAYOUT_RESULTHISTORYLISTFRAGMENTLAYOUT = 16;
    private static final int LAYOUT_RESULTSSCREENLAYOUT = 17;
    private static final int LAYOUT_SUBSCRIPTIONLAYOUT = 18;
    /**
     * 19 is the highest internal id and equals the initial capacity given to
     * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. A new layout would take 20.
     */
    private static final int LAYOUT_WEBVIEWFRAGMENTLAYOUT = 19;
    /**
     * Keys are R.layout resource ids, which are large and not contiguous. A sparse map turns them
     * into the dense ids 1 to 19 that the switch in getDataBinder branches on.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

    /**
     * Because the tag map lives in a nested class, its static initializer runs only when sKeys is
     * first read. In this code that happens only inside getLayoutId, so calls to getDataBinder
     * alone never build this map.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(19);

        static {
            // Each key is the tag string carried by a root view of that layout, the same string
            // getDataBinder compares against. It maps back to that layout's resource id.
            sKeys.put("layout/activity_forgot_password_layout_0", R.layout.activity_forgot_password_layout);
            sKeys.put("layout/activity_login_screen_layout_0", R.layout.activity_login_screen_layout);
            sKeys.put("layout/activity_share_gift_0", R.layout.activity_share_gift);
            sKeys.put("layout/activity_signup_screen_layout_0", R.layout.activity_signup_screen_layout);
            sKeys.put("layout/activity_video_tutorial_0", R.layout.activity_video_tutorial);
            sKeys.put("layout/disclaimer_layout_0", R.layout.disclaimer_layout);
            sKeys.put("layout/home_fragment_layout_0", R.layout.home_fragment_layout);
            sKeys.put("layout/input_results_fragment_layout_0", R.layout.input_results_fragment_layout);
            sKeys.put("layout/nail_detection_view_layout_0", R.layout.nail_detection_view_layout);
            sKeys.put("layout/payment_intent_layout_0", R.layout.payment_intent_layout);
            sKeys.put("layout/profile_screen_layout_0", R.layout.profile_screen_layout);
            sKeys.put("layout/purchase_history_layout_0", R.layout.purchase_history_layout);
            sKeys.put("layout/purchase_test_layout_0", R.layout.purchase_test_layout);
            sKeys.put("layout/refer_friend_fragment_layout_0", R.layout.refer_friend_fragment_layout);
            sKeys.put("layout/result_history_chart_fragment_layout_0", R.layout.result_history_chart_fragment_layout);
            sKeys.put("layout/result_history_list_fragment_layout_0", R.layout.result_history_list_fragment_layout);
            sKeys.put("layout/results_screen_layout_0", R.layout.results_screen_layout);
            sKeys.put("layout/subscription_layout_0", R.layout.subscription_layout);
            sKeys.put("layout/web_view_fragment_layout_0", R.layout.web_view_fragment_layout);
        }
    }

    static {
        // The order of the put calls does not affect lookups. Only the pairing of each resource id
        // with its internal id matters.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password_layout, LAYOUT_ACTIVITYFORGOTPASSWORDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_screen_layout, LAYOUT_ACTIVITYLOGINSCREENLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_gift, LAYOUT_ACTIVITYSHAREGIFT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup_screen_layout, LAYOUT_ACTIVITYSIGNUPSCREENLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_tutorial, LAYOUT_ACTIVITYVIDEOTUTORIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.disclaimer_layout, LAYOUT_DISCLAIMERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_layout, LAYOUT_HOMEFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_results_fragment_layout, LAYOUT_INPUTRESULTSFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nail_detection_view_layout, LAYOUT_NAILDETECTIONVIEWLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_intent_layout, LAYOUT_PAYMENTINTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_screen_layout, LAYOUT_PROFILESCREENLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_history_layout, LAYOUT_PURCHASEHISTORYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_test_layout, LAYOUT_PURCHASETESTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.refer_friend_fragment_layout, LAYOUT_REFERFRIENDFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.result_history_chart_fragment_layout, LAYOUT_RESULTHISTORYCHARTFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.result_history_list_fragment_layout, LAYOUT_RESULTHISTORYLISTFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.results_screen_layout, LAYOUT_RESULTSSCREENLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_layout, LAYOUT_SUBSCRIPTIONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_view_fragment_layout, LAYOUT_WEBVIEWFRAGMENTLAYOUT);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.home_fragment_layout maps to 7 and selects the
        // LAYOUT_HOMEFRAGMENTLAYOUT case. A resource id not put in the static block gets the
        // SparseIntArray default of 0 and skips straight to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A layout this mapper knows whose root view has no tag is treated as an error, not as
            // a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case follows one pattern. The constant string is the receiver of equals, so a
            // tag of another type just fails the match instead of throwing, and a mismatch throws
            // IllegalArgumentException quoting the tag it received. There is no default branch
            // because the lookup only yields 1 to 19, and each of those has a case.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYFORGOTPASSWORDLAYOUT:
                    // Example: a view tagged "layout/home_fragment_layout_0" passed with
                    // R.layout.activity_forgot_password_layout reaches this case, fails the equals
                    // and throws with "Received: layout/home_fragment_layout_0". The match must be
                    // exact, suffix included.
                    if ("layout/activity_forgot_password_layout_0".equals(tag)) {
                        return new ActivityForgotPasswordLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_forgot_password_layout is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYLOGINSCREENLAYOUT:
                    if ("layout/activity_login_screen_layout_0".equals(tag)) {
                        return new ActivityLoginScreenLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login_screen_layout is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSHAREGIFT:
                    if ("layout/activity_share_gift_0".equals(tag)) {
                        return new ActivityShareGiftBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_share_gift is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSIGNUPSCREENLAYOUT:
                    if ("layout/activity_signup_screen_layout_0".equals(tag)) {
                        return new ActivitySignupScreenLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_signup_screen_layout is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYVIDEOTUTORIAL:
                    if ("layout/activity_video_tutorial_0".equals(tag)) {
                        return new ActivityVideoTutorialBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_tutorial is invalid. Received: " + tag);
                case LAYOUT_DISCLAIMERLAYOUT:
                    if ("layout/disclaimer_layout_0".equals(tag)) {
                        return new DisclaimerLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for disclaimer_layout is invalid. Received: " + tag);
                case LAYOUT_HOMEFRAGMENTLAYOUT:
                    if ("layout/home_fragment_layout_0".equals(tag)) {
                        return new HomeFragmentLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_fragment_layout is invalid. Received: " + tag);
                case LAYOUT_INPUTRESULTSFRAGMENTLAYOUT:
                    if ("layout/input_results_fragment_layout_0".equals(tag)) {
                        return new InputResultsFragmentLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for input_results_fragment_layout is invalid. Received: " + tag);
                case LAYOUT_NAILDETECTIONVIEWLAYOUT:
                    if ("layout/nail_detection_view_layout_0".equals(tag)) {
                        return new NailDetectionViewLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for nail_detection_view_layout is invalid. Received: " + tag);
                case LAYOUT_PAYMENTINTENTLAYOUT:
                    if ("layout/payment_intent_layout_0".equals(tag)) {
                        return new PaymentIntentLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for payment_intent_layout is invalid. Received: " + tag);
                case LAYOUT_PROFILESCREENLAYOUT:
                    if ("layout/profile_screen_layout_0".equals(tag)) {
                        return new ProfileScreenLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_screen_layout is invalid. Received: " + tag);
                case LAYOUT_PURCHASEHISTORYLAYOUT:
                    if ("layout/purchase_history_layout_0".equals(tag)) {
                        return new PurchaseHistoryLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for purchase_history_layout is invalid. Received: " + tag);
                case LAYOUT_PURCHASETESTLAYOUT:
                    if ("layout/purchase_test_layout_0".equals(tag)) {
                        return new PurchaseTestLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for purchase_test_layout is invalid. Received: " + tag);
                case LAYOUT_REFERFRIENDFRAGMENTLAYOUT:
                    if ("layout/refer_friend_fragment_layout_0".equals(tag)) {
                        return new ReferFriendFragmentLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for refer_friend_fragment_layout is invalid. Received: " + tag);
                case LAYOUT_RESULTHISTORYCHARTFRAGMENTLAYOUT:
                    if ("layout/result_history_chart_fragment_layout_0".equals(tag)) {
                        return new ResultHistoryChartFragmentLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for result_history_chart_fragment_layout is invalid. Received: " + tag);
                case LAYOUT_RESULTHISTORYLISTFRAGMENTLAYOUT:
                    if ("layout/result_history_list_fragment_layout_0".equals(tag)) {
                        return new ResultHistoryListFragmentLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for result_history_list_fragment_layout is invalid. Received: " + tag);
                case LAYOUT_RESULTSSCREENLAYOUT:
                    if ("layout/results_screen_layout_0".equals(tag)) {
                        return new ResultsScreenLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for results_screen_layout is invalid. Received: " + tag);
                case LAYOUT_SUBSCRIPTIONLAYOUT:
                    if ("layout/subscription_layout_0".equals(tag)) {
                        return new SubscriptionLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for subscription_layout is invalid. Received: " + tag);
                case LAYOUT_WEBVIEWFRAGMENTLAYOUT:
                    if ("layout/web_view_fragment_layout_0".equals(tag)) {
                        return new WebViewFragmentLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for web_view_fragment_layout is invalid. Received: " + tag);
            }
        }
        // Reached only when the resource id is not one of the nineteen layouts in
        // INTERNAL_LAYOUT_ID_LOOKUP.
        return null;
    }

    /**
     * This overload for several root views never builds a binding and returns null on every path
     * that does not throw. For a known layout it still requires the first view to carry a tag, so
     * an untagged first root throws the same RuntimeException as the single-view overload.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The checks run left to right and stop early. A null or empty array never reaches
        // views[0], and an unknown layout id returns null without reading any tag.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Inverse of the tag check. "layout/disclaimer_layout_0" yields R.layout.disclaimer_layout,
     * while an unknown string such as "layout/disclaimer_layout_1" or a null tag yields 0, the
     * same "not ours" value the internal ids reserve.
     */
    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // tmpVal is assigned inside the condition and read only when the map held an entry, so
        // unboxing never sees null.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    /**
     * SparseArray.get returns null for a missing key, so only 0 to 19 give a name. For example, 5
     * gives "loginVM" and 20 gives null.
     */
    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Each call builds a new one-element list holding a fresh mapper from the data binding base
     * adapters package. Nothing is cached between calls.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Mirrors BR field for field, with capacity 20 for ids 0 to 19. A variable added to BR needs
     * an entry here, or convertBrIdToString returns null for it.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(20);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "disclaimerVM");
            sKeys.put(2, "forgotPasswordVM");
            sKeys.put(3, "homeFragmentVM");
            sKeys.put(4, "inputResultFragmentVM");
            sKeys.put(5, "loginVM");
            sKeys.put(6, "nailDetectionViewActivityVM");
            sKeys.put(7, "paymentIntentVM");
            sKeys.put(8, "profileActivityVM");
            sKeys.put(9, "purchaseHistoryVM");
            sKeys.put(10, "purchaseTestVM");
            sKeys.put(11, "referFriendFragmentVM");
            sKeys.put(12, "resultHistoryChartVM");
            sKeys.put(13, "resultHistoryListVM");
            sKeys.put(14, "resultsScreenActivityVM");
            sKeys.put(15, "shareGiftVM");
            sKeys.put(16, "signUpVM");
            sKeys.put(17, "subscriptionFragmentVM");
            sKeys.put(18, "videoTutorialVM");
            sKeys.put(19, "webViewFragmentVM");
        }
    }
}
