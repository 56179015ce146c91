package com.vallevo.anemocheckmobile.purchasehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.payment.BillingTestBase;
import com.vallevo.anemocheckmobile.sharegift.activity.ShareGiftActivity;

import org.junit.Test;

public class PurchaseHistoryTest extends BillingTestBase {

    @Test
    public void historyListsThePurchasesAndAGiftRowOpensItsCode() {
        acceptCards();
        Activity home = logIn(0);
        buy(home, "5 Tests Pack", "Buy now", false);
        String code = text(buy(home, "Single Test", "Buy now", true), R.id.referCodeTv);

        RecyclerView list = openHistory(home).findViewById(R.id.purchaseHistoryRv);
        waitUntil(() -> list.getChildCount() == 2);
        View gift = list.getChildAt(0);
        View pack = list.getChildAt(1);
        assertEquals("Single Test", text(gift, R.id.tagTv));
        assertEquals(code, text(gift, R.id.txtGiftCode));
        assertEquals("5 Tests Pack", text(pack, R.id.tagTv));
        assertEquals("No Auto-Renewal", text(pack, R.id.autoRenewalStatusTv));
        assertEquals(View.GONE, pack.findViewById(R.id.layoutGiftCode).getVisibility());
        gift.findViewById(R.id.layoutGiftCode).performClick();
        Activity share = next();
        assertTrue(share instanceof ShareGiftActivity);
        assertEquals(code, text(share, R.id.referCodeTv));
    }

    @Test
    public void withoutPurchasesTheHistoryIsEmpty() {
        Activity history = openHistory(logIn(0));
        waitUntil(() -> history.findViewById(R.id.emptyResultTv).getVisibility() == View.VISIBLE);
        assertEquals("No purchases yet.", text(history, R.id.emptyResultTv));
    }

    private Activity openHistory(Activity home) {
        click(openPurchase(home), "View purchase history");
        return next();
    }
}
