/*
 * Reads the "show ads" preference, which defaults to true, and copies it into
 * PlanUtils.adsEnabled. While ads are on, it sets up billing and, on success, queries the
 * inventory for productId in the background. Finding it owned switches ads off. purchaseAdRemoval
 * starts the purchase flow, and a successful purchase of that product also switches ads off, then
 * calls the caller's callback. When ads are already off, no billing helper is created and
 * purchaseAdRemoval calls the callback straight away.
 */
package com.galsatro.fitness.bodybuilding.plan.activities.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.galsatro.fitness.bodybuilding.plan.billing.BillingHelper;
import com.galsatro.fitness.bodybuilding.plan.billing.BillingResult;
import com.galsatro.fitness.bodybuilding.plan.billing.Inventory;
import com.galsatro.fitness.bodybuilding.plan.billing.Purchase;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;

import java.util.ArrayList;

/**
 * Keeps the "show ads" flag in package-named preferences and mirrors it into PlanUtils.adsEnabled.
 * Owning productId turns it off.
 */
public class RemoveAdsBilling {
    /**
     * productId is the single product both the inventory query and the purchase flow use.
     */
    private final String productId = "com.galsatro.fitness.bodybuilding.plan.productid", payload = "";
    public boolean  adsEnabled;
    private BillingHelper   billingHelper;
    private Activity activity;
    private final String publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * Failure, or a missing helper, shows a toast; a success counts only if the purchase's SKU
     * equals productId. Any other outcome changes nothing and does not call the callback.
     */
    private BillingHelper.OnPurchaseFinishedListener  purchaseFinishedListener = new BillingHelper.OnPurchaseFinishedListener() {
        public void  onPurchaseFinished(BillingResult result , Purchase info) {
            if ((RemoveAdsBilling.this.billingHelper == null) || result.isFailure()) {
                RemoveAdsBilling.this.showPurchaseFailure();
            } else if (result.isSuccess() && (info != null) && info.getSku().equals(RemoveAdsBilling.this.productId)) {
                RemoveAdsBilling.this.adsEnabled = false;
                // Mode 0 is MODE_PRIVATE, the same file and key the constructor reads; commit
                // writes synchronously, so the next launch sees the change.
                SharedPreferences.Editor localEditor = activity.getSharedPreferences(RemoveAdsBilling.this.activity.getPackageName(), 0).edit();
                localEditor.putBoolean("show ads", RemoveAdsBilling.this.adsEnabled);
                localEditor.commit();
                // Updating the shared static makes the checks in setupAds callers and
                // InterstitialAdHelper stop showing ads.
                PlanUtils.adsEnabled = false;
                if (RemoveAdsBilling.this.listener != null) {
                    RemoveAdsBilling.this.listener.onFinished();
                }
            }
        }
    };
    /**
     * purchaseRequestCode is handed to launchPurchaseFlow to tag the purchase result.
     */
    private final int purchaseRequestCode = 10111, secondRequestCode = 10112;
    private PurchaseCallback  listener;
    /**
     * A failed query leaves the flag unchanged, and this listener never calls the purchase
     * callback.
     */
    private BillingHelper.OnInventoryFinishedListener  inventoryListener = new BillingHelper.OnInventoryFinishedListener() {
        public void onInventoryFinished(BillingResult result, Inventory inventory) {
            if (!result.isFailure()) {
                try {
                    if ((inventory.hasPurchase(RemoveAdsBilling.this.productId))) {
                        RemoveAdsBilling.this.adsEnabled = false;
                        SharedPreferences.Editor localEditor = activity.getSharedPreferences(RemoveAdsBilling.this.activity.getPackageName(), 0).edit();
                        localEditor.putBoolean("show ads", RemoveAdsBilling.this.adsEnabled);
                        localEditor.commit();
                        PlanUtils.adsEnabled = false;
                    }
                } catch( Exception e){
                    e.printStackTrace();
                }
            }

        }
    };
    public RemoveAdsBilling(Activity activity) {
        super();
        // Defaults to true, so ads are shown until a purchase has been recorded.
        adsEnabled = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getBoolean("show ads", true);

        PlanUtils.adsEnabled = adsEnabled;
        this.activity = activity;
        // Billing is only set up while ads are on; exceptions during setup are swallowed and leave
        // ads on.
        if (adsEnabled) {
            try {
                billingHelper = new BillingHelper(activity, this.publicKey);
                billingHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {
                    public void onSetupFinished(BillingResult result) {
                        // The inventory is queried only after setup succeeds, for the one product.
                        if (result.isSuccess()) {
                            ArrayList<String> skus = new ArrayList<String>();
                            skus.add(productId);
                            billingHelper.queryInventoryAsync(true, skus, inventoryListener);
                        }
                    }
                });
            } catch (Exception ignored) { }
        }
    }

    private void showPurchaseFailure() {
        if(activity!=null){
            Toast.makeText(activity,"Purchase failed , please try again a later",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The callback is stored first so the purchase listener can call it when the flow finishes; if
     * ads are already off it is called at once.
     */
    public void purchaseAdRemoval(PurchaseCallback callback) {
        this.listener = callback;
        if (adsEnabled) {
            try {
                this.billingHelper.launchPurchaseFlow(activity, this.productId, this.purchaseRequestCode, this.purchaseFinishedListener, this.payload);
            } catch (Exception localException) {
                // A launch that throws shows the failure toast and disposes the helper.
                showPurchaseFailure();
                this.billingHelper.dispose();
            }
        } else if (this.listener != null) {
            this.listener.onFinished();
        }
    }

    /**
     * Called after a successful purchase of productId, or at once if ads were already off.
     */
    public interface PurchaseCallback {
        void onFinished();
    }
}
