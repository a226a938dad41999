/*
 * Connects to the store on the owner's ON_CREATE, and only after setup succeeds asks for the three
 * subscription SKUs and the user's subscription purchases. SKU details reach observers through
 * hSkuDetails. Purchases, whether from that query or from onPurchasesUpdated, all pass through
 * hProcessPurchases into hPurchaseEvent before new ones are acknowledged. hLaunchBillingFlow needs
 * create() to have run, and ON_DESTROY ends the connection.
 */
package com.galdelor.alldocumentreader.docviewer.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import timber.log.Timber

/**
 * The app's one connection to the store. It asks for the subscription SKUs and the user's
 * purchases, posts them, and acknowledges new purchases. Without a store nothing is posted and the
 * user stays unpaid.
 */
class BillingClientLifecycle(private val app: Application) : LifecycleObserver,
    PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Filled with postValue from billing callbacks, so observers get it on the main thread, and
     * only the newest value if posts come quickly.
     */
    private val _hPurchaseEvent = MutableLiveData<List<Purchase>>()
    val hPurchaseEvent: LiveData<List<Purchase>> = _hPurchaseEvent

    private val _hSkuDetails = MutableLiveData<Map<String, SkuDetails>>()
    /**
     * Keyed by SKU id, for example "onemonth_sub" mapped to its details.
     */
    val hSkuDetails: LiveData<Map<String, SkuDetails>> = _hSkuDetails

    /**
     * Null until the first create(); later calls reuse this client instead of building another.
     */
    private var billingClient: BillingClient? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        val client = billingClient ?: BillingClient.newBuilder(app).setListener(this)
            .enablePendingPurchases().build().also { billingClient = it }
        // Connects only when not already ready; the answer arrives in onBillingSetupFinished.
        if (!client.isReady) client.startConnection(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        billingClient?.takeIf { it.isReady }?.endConnection()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Timber.d("Billing setup: %d %s", billingResult.responseCode, billingResult.debugMessage)
        // Any non-OK setup leaves both LiveData unposted.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        val client = billingClient ?: return
        val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS)
            .setSkusList(SKUS).build()
        client.querySkuDetailsAsync(params) { result, list ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                _hSkuDetails.postValue(list.associateBy { it.sku })
            }
        }
        client.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, list ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) hProcessPurchases(list)
        }
    }

    override fun onBillingServiceDisconnected() {
        // Only logs; the connection is started again only by a later create(), which sees the
        // client not ready.
        Timber.d("Billing service disconnected")
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Cancelled or failed purchases, and a null list, post nothing.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            hProcessPurchases(purchases)
        }
    }

    private fun hProcessPurchases(purchases: List<Purchase>) {
        // Posted before acknowledging, so observers see new purchases with isAcknowledged still
        // false.
        _hPurchaseEvent.postValue(purchases)
        for (purchase in purchases) {
            // Pending purchases are skipped. An acknowledge result is only logged, and a failed
            // one is not retried here.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken).build()
                billingClient?.acknowledgePurchase(params) { result ->
                    Timber.d("Acknowledge: %d", result.responseCode)
                }
            }
        }
    }

    fun hLaunchBillingFlow(activity: Activity, skuDetails: SkuDetails): Int {
        // Before create() this returns SERVICE_DISCONNECTED without showing anything; the purchase
        // itself arrives later in onPurchasesUpdated.
        val client = billingClient ?: return BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
        val params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
        return client.launchBillingFlow(activity, params).responseCode
    }

    companion object {
        val SKUS = listOf("onemonth_sub", "sixmonth_sub", "oneyear_sub")
    }
}
