/*
 * Exercises the purchase history screen: rows for plain purchases and gifts, opening a gift's code
 * from its row, paging when the list reaches its end, and the empty state. Purchases go through
 * the payment flow or, in the paging test, straight to the payment API with the stored user token;
 * openHistory reaches the history through the purchase screen's button.
 */
package com.vallevo.anemocheckmobile.purchasehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.payment.BillingTestBase;
import com.vallevo.anemocheckmobile.sharegift.activity.ShareGiftActivity;
import com.vallevo.anemocheckmobile.utils.Preferences;
import com.vallevo.anemocheckmobile.utils.Utility;
import com.vallevo.anemocheckmobile.webservice.config.APIConfiguration;
import com.vallevo.anemocheckmobile.webservice.interfaces.WebServicesApi;
import com.vallevo.anemocheckmobile.webservice.model.ModelGenerator;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;

public class PurchaseHistoryTest extends BillingTestBase {

    @Test
    public void historyListsThePurchasesAndAGiftRowOpensItsCode() {
        acceptCards();
        Activity home = logIn(0);
        buy(home, "5 Tests Pack", "Buy now", false);
        // The gift is bought second and heads the list, which runs newest first; its code is read
        // from the share screen the gift purchase ends on.
        String code = text(buy(home, "Single Test", "Buy now", true), R.id.referCodeTv);

        RecyclerView list = openHistory(home).findViewById(R.id.purchaseHistoryRv);
        waitUntil(() -> list.getChildCount() == 2);
        View gift = list.getChildAt(0);
        View pack = list.getChildAt(1);
        assertEquals("Single Test", text(gift, R.id.tagTv));
        assertEquals(code, text(gift, R.id.txtGiftCode));
        assertEquals("5 Tests Pack", text(pack, R.id.tagTv));
        assertEquals("No Auto-Renewal", text(pack, R.id.autoRenewalStatusTv));
        // Only the gift row has a gift code section, and tapping it opens the share screen with
        // that same code.
        assertEquals(View.GONE, pack.findViewById(R.id.layoutGiftCode).getVisibility());
        gift.findViewById(R.id.layoutGiftCode).performClick();
        Activity share = next();
        assertTrue(share instanceof ShareGiftActivity);
        assertEquals(code, text(share, R.id.referCodeTv));
    }

    @Test
    public void theEndOfAFullPageShowsASpinnerAndLoadsTheNextPageOnce() {
        Activity home = logIn(0);
        String plan = choose(openPurchase(home), "Single Test", "Buy now").getIntent().getStringExtra("encryptedPlanId");
        // Eleven purchases: a full first page and one row on the next
        WebServicesApi api = APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(app), Preferences.getPrefString(app, "userToken"));
        // Each blocking call waits for its payment, so all eleven exist before the history loads.
        for (int i = 0; i < 11; i++) {
            api.capturePayment(ModelGenerator.capturePaymentData("payment_method=pm_1&amount=299&metadata[plan_id]=" + plan + "&gift_code=0")).blockingFirst();
        }
        RecyclerView list = openHistory(home).findViewById(R.id.purchaseHistoryRv);
        // The first page holds ten purchases.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // To the last row, which adds the loading row, then onto the loading row
        list.scrollBy(0, 100000);
        idle();
        list.scrollBy(0, 100000);
        idle();
        View loading = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.progressbar);
        assertEquals(View.VISIBLE, loading.getVisibility());

        // The next page's request stays in flight while the placeholder leaves the list's end
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        try {
            idleFor(500);
            idleFor(500);
        } finally {
            RxJavaPlugins.reset();
        }
        // Running the queued work delivers the second page; exactly 11 items show the last
        // purchase was appended once and no loading row is left.
        network.triggerActions();
        waitUntil(() -> list.getAdapter().getItemCount() >= 11);
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutPurchasesTheHistoryIsEmpty() {
        Activity history = openHistory(logIn(0));
        // The empty message appears only once the history request has answered, hence the wait.
        waitUntil(() -> history.findViewById(R.id.emptyResultTv).getVisibility() == View.VISIBLE);
        assertEquals("No purchases yet.", text(history, R.id.emptyResultTv));
    }

    private Activity openHistory(Activity home) {
        click(openPurchase(home), "View purchase history");
        return next();
    }
}
