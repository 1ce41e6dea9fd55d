package com.galsatro.fitness.bodybuilding.plan.billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the store billing service (the service is not served here). It answers unpaid:
 * setup succeeds, the inventory holds no purchase, and every purchase flow ends in a failed
 * result. Only a test's own call to ownForTest puts a product in the inventory.
 */
public class BillingHelper {

    private static final Set<String> ownedForTest = new HashSet<String>();

    public interface OnSetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface OnInventoryFinishedListener {
        void onInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase info);
    }

    public BillingHelper(Context context, String publicKey) {
    }

    /**
     * For tests only: the inventory reports sku as owned from now on; null clears all.
     */
    public static void ownForTest(String sku) {
        if (sku == null) {
            ownedForTest.clear();
        } else {
            ownedForTest.add(sku);
        }
    }

    public void startSetup(OnSetupFinishedListener listener) {
        listener.onSetupFinished(new BillingResult(true, "Setup successful"));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, OnInventoryFinishedListener listener) {
        Set<String> owned = new HashSet<String>();
        for (String sku : skus) {
            if (ownedForTest.contains(sku)) {
                owned.add(sku);
            }
        }
        listener.onInventoryFinished(new BillingResult(true, "Inventory refreshed"), new Inventory(owned));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnPurchaseFinishedListener listener, String payload) {
        listener.onPurchaseFinished(new BillingResult(false, "Billing is not available"), null);
    }

    public void dispose() {
    }
}
