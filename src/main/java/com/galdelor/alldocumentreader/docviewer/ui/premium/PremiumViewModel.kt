/*
 * View model for the subscription screen. It exposes the billing client's SKU details and purchase
 * events as LiveData, remembers which SKU is chosen, and turns the stored purchase into view data.
 * hUpdatePurchases writes the purchase and a day-count state into DocReaderPrefs, and
 * hGetPremiumViewData and hGetPremiumState read them back; the view data is null whenever the
 * prefs give no purchase. Nothing here posts to hBuyEvent or hOpenPlayStoreSubscriptionEvent.
 */
package com.galdelor.alldocumentreader.docviewer.ui.premium

import android.app.Application
import android.text.format.DateUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs
import com.google.gson.Gson
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

class PremiumViewModel(application: Application) : AndroidViewModel(application) {

    private val prefs = DocReaderPrefs(application)
    private val gson = Gson()
    /**
     * Key into hSkuDetailsList; it stays six-month until hSetSubcriptionType changes it.
     */
    private var hSubscriptionType = "sixmonth_sub"

    val hBuyEvent = MutableLiveData<SkuDetails?>()
    private val hBillingClient = (application as MyApplication).hGetBillingClient()
    val hSkuDetailsList: LiveData<Map<String, SkuDetails>> = hBillingClient.hSkuDetails
    val hPurchesesList: LiveData<List<Purchase>> = hBillingClient.hPurchaseEvent
    val hOpenPlayStoreSubscriptionEvent = MutableLiveData<String?>()

    fun hSetSubcriptionType(type: String) {
        hSubscriptionType = type
    }

    fun hGetPremiumState(): PremiumStates = prefs.hGetPremiumStates()

    /** Details of the chosen SKU, null until the store has given them. */
    fun hGetSubscription(): SkuDetails? = hSkuDetailsList.value?.get(hSubscriptionType)

    fun hGetPremiumViewData(): PremiumViewState? {
        val purchase = prefs.hGetPurchaseData(gson) ?: return null
        val end = Calendar.getInstance().apply {
            timeInMillis = purchase.purchaseTime
            // A productId missing from MONTHS counts as one month. Calendar.add clamps the day, so
            // a purchase on the 31st plus one month ends on the last day of a 30-day month.
            add(Calendar.MONTH, MONTHS[purchase.productId] ?: 1)
        }.time
        return PremiumViewState(
            hIsPaymentAcknowledged = purchase.acknowledged,
            hIsAutoRenewEnabled = purchase.autoRenewing,
            hSubsciptionType = purchase.productId,
            hPurchaseDate = DateFormat.getDateTimeInstance().format(Date(purchase.purchaseTime)),
            hExpirationDate = ExpirationTime(end),
        )
    }

    /**
     * Saves the newest purchased subscription and its day since purchase: H_DAY1 to H_DAY3 in the
     * first three days, H_DAY4 after. No purchase leaves the stored state as it is.
     */
    fun hUpdatePurchases(purchases: List<Purchase>) {
        val purchase = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .maxByOrNull { it.purchaseTime } ?: return
        prefs.hSavePurchaseData(purchase.originalJson)
        // Whole days by integer division, clamped to 0..3 and used as the enum index: 10 hours
        // gives H_DAY1, 50 hours gives H_DAY3, a week gives H_DAY4, and a negative span gives
        // H_DAY1.
        val days = (System.currentTimeMillis() - purchase.purchaseTime) / DateUtils.DAY_IN_MILLIS
        prefs.hSavePremiumState(PremiumStates.values()[days.coerceIn(0L, 3L).toInt()])
    }

    private companion object {
        val MONTHS = mapOf("onemonth_sub" to 1, "sixmonth_sub" to 6, "oneyear_sub" to 12)
    }
}
