/*
 * Drives AppActivity's purchase handling end to end. NativeGame.start runs InitSdk, and each test
 * sets what PurchasesOrchestrator returns for the next buy or which entitlement the account holds.
 * It then calls the static entry points the game would call and checks the OnBuyState(status, sku)
 * reports that NativeGame records in order. The last two tests call buildPurchaseKey and
 * restorePendingPurchase directly without starting the game. They read and write the
 * pending-purchase record in shared preferences themselves.
 */
package dev.norvanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import dev.norvanex.game.NativeGame;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;

import unnamed.CustomerInfoData;
import unnamed.EntitlementData;
import unnamed.PurchasesOrchestrator;
import unnamed.SdkHelpers;
import unnamed.TransactionData;

public class PurchasesTest extends AppRun {
    /** The game starts; the ads SDK start-up configures purchases and loads the banner. */
    private void start() throws InterruptedException {
        NativeGame.start();
        // Both conditions are awaited so that a buy never races the start-up before purchases are
        // configured, and so that the remove-ads tests have a banner whose removal they can see.
        await(() -> SdkHelpers.isPurchasesConfigured() && activity.bannerView != null);
    }

    private SharedPreferences pending() {
        // Mode 0 is MODE_PRIVATE. This is the file where the app keeps its pending purchase, under
        // the keys sku and transaction_id.
        return activity.getSharedPreferences("revenuecat_pending_purchase", 0);
    }

    private static long count(String call) {
        // Counts exact matches, so a purchase reported twice gives 2 where the pending test
        // expects 1.
        return NativeGame.calls.stream().filter(call::equals).count();
    }

    @Test
    public void buyItemUnpaidIsCancelled() throws Exception {
        start();
        // No outcome is set, so this is the unpaid purchase of the test's name, and the game must
        // get status 2 for it.
        AppActivity.BuyItem("gem_pack");
        awaitCall("OnBuyState(2, gem_pack)");
    }

    @Test
    public void paidRemoveAdsRemovesTheBanner() throws Exception {
        start();
        PurchasesOrchestrator.nextPurchase = PurchasesOrchestrator.Outcome.PAID;
        AppActivity.BuyItem("remove_ads_monthly");
        awaitCall("OnBuyState(0, remove_ads_monthly)");
        // Checked right after the report, without await, so the banner must be gone no later than
        // OnBuyState(0) is sent.
        assertNull(activity.bannerView);
        assertTrue(activity.adsRemoved);
    }

    @Test
    public void pendingPurchaseIsReportedOnceByThePoll() throws Exception {
        start();
        PurchasesOrchestrator.nextPurchase = PurchasesOrchestrator.Outcome.PENDING;
        AppActivity.BuyItem("gem_pack");
        awaitCall("OnBuyState(1, gem_pack)");
        // Fifteen seconds with the purchase still pending must bring no success report.
        advance(15);
        assertEquals(0, count("OnBuyState(0, gem_pack)"));
        PurchasesOrchestrator.completePendingPurchase();
        // There are two waits after completion, 45 s in all. A count of exactly 1 shows the
        // purchase is reported once and not again, and the empty sku shows the record was cleared.
        advance(15);
        advance(30);
        assertEquals(1, count("OnBuyState(0, gem_pack)"));
        assertEquals("", pending().getString("sku", ""));
    }

    @Test
    public void buyRestoreReportsTheRemoveAdsEntitlement() throws Exception {
        start();
        AppActivity.BuyRestore();
        // With no entitlement, a restore reports -1 with the word restore in place of a sku.
        awaitCall("OnBuyState(-1, restore)");
        PurchasesOrchestrator.grantEntitlement("remove_ads", "remove_ads_monthly");
        AppActivity.BuyRestore();
        // Once the entitlement exists, the report carries the entitlement's product id, not
        // restore.
        awaitCall("OnBuyState(0, remove_ads_monthly)");
        // Unlike the paid test, removal here is awaited rather than asserted at once.
        await(() -> activity.bannerView == null && activity.adsRemoved);
    }

    @Test
    public void lapsedSubscriptionBringsAdsBack() throws Exception {
        start();
        PurchasesOrchestrator.nextPurchase = PurchasesOrchestrator.Outcome.PAID;
        AppActivity.BuyItem("remove_ads_monthly");
        awaitCall("OnBuyState(0, remove_ads_monthly)");
        PurchasesOrchestrator.lapseEntitlement("remove_ads");
        // Stands for the app coming back to the foreground. With the entitlement lapsed, the game
        // gets -1 with subs_expired and a banner is shown again.
        AppActivity.CheckSubscriptionOnForeground();
        awaitCall("OnBuyState(-1, subs_expired)");
        await(() -> activity.bannerView != null);
        assertFalse(activity.adsRemoved);
    }

    @Test
    public void purchaseKeyRules() {
        // Date(1000) is 1000 ms, which reappears as the last part of the subscription key
        // sub:remove_ads_monthly:1000.
        Date when = new Date(1000);
        EntitlementData active = new EntitlementData("remove_ads", "remove_ads_monthly", when, true);
        CustomerInfoData info = new CustomerInfoData(Collections.singletonList(active), Arrays.asList(
                new TransactionData("t1", "gem_pack", new Date(1)),
                new TransactionData("t2", "gem_pack", new Date(5)),
                new TransactionData("t3", "coin_pack", new Date(9))));
        // A subscription: the active remove_ads entitlement bought through that very sku
        assertEquals("sub:remove_ads_monthly:1000", AppActivity.buildPurchaseKey(info, "remove_ads_monthly"));
        // The same active entitlement, but asked for through another sku, gives no key.
        assertEquals("", AppActivity.buildPurchaseKey(info, "remove_ads_yearly"));
        CustomerInfoData lapsed = new CustomerInfoData(Collections.singletonList(
                new EntitlementData("remove_ads", "remove_ads_monthly", when, false)), Collections.emptyList());
        // An inactive entitlement gives no key, even for its own sku.
        assertEquals("", AppActivity.buildPurchaseKey(lapsed, "remove_ads_monthly"));
        // A one-time product: that sku's newest transaction
        assertEquals("inapp:t2", AppActivity.buildPurchaseKey(info, "gem_pack"));
        // For gem_pack, t2 at time 5 wins over t1 at time 1, while the newer t3 belongs to
        // coin_pack and is ignored. gold_pack has no transaction and gets an empty key.
        assertEquals("", AppActivity.buildPurchaseKey(info, "gold_pack"));
    }

    @Test
    public void pendingPurchaseRules() {
        // There is no start() here, so NativeGame.calls begins empty and the exact list checks
        // below prove which calls reported.
        CustomerInfoData bought = new CustomerInfoData(Collections.emptyList(),
                Collections.singletonList(new TransactionData("t1", "gem_pack", new Date(1))));
        // Nothing pending: nothing reported
        activity.restorePendingPurchase(bought);
        // The key stored with the pending purchase is not a new purchase
        pending().edit().putString("sku", "gem_pack").putString("transaction_id", "inapp:t1").apply();
        // The stored key equals buildPurchaseKey(bought, gem_pack), which is inapp:t1, so the
        // purchase counts as already reported. apply() writes to disk later, but the values can be
        // read at once.
        activity.restorePendingPurchase(bought);
        assertEquals(Collections.emptyList(), NativeGame.calls);
        // A new key reports it once and clears the record; a remove_ads sku removes the ads
        pending().edit().putString("sku", "remove_ads_monthly").putString("transaction_id", "").apply();
        CustomerInfoData subscribed = new CustomerInfoData(Collections.singletonList(
                new EntitlementData("remove_ads", "remove_ads_monthly", new Date(1000), true)), Collections.emptyList());
        activity.restorePendingPurchase(subscribed);
        // The second call finds the record cleared and reports nothing, which the single-element
        // list below proves.
        activity.restorePendingPurchase(subscribed);
        assertEquals(Collections.singletonList("OnBuyState(0, remove_ads_monthly)"), NativeGame.calls);
        assertEquals("", pending().getString("sku", ""));
        assertTrue(activity.adsRemoved);
    }
}
