/*
 * Application entry point. onCreate stores this object in the static instance and initializes
 * DbHelper before any activity runs. The billing connection object is built only when first
 * requested. The companion gives screens static ad hooks and the premium check. That check reads
 * saved purchase data through the stored instance, so it may only run after onCreate.
 */
package com.galdelor.alldocumentreader.docviewer.adutils

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs
import com.galdelor.alldocumentreader.docviewer.billing.BillingClientLifecycle
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.ui.premium.PremiumStates
import com.google.gson.Gson
import com.hashim.hadmanager.adsmodule.customadview.HnativeBannerView
import com.hashim.hadmanager.adsmodule.types.AdPriorityType
import com.zi.wapp.delete.premium.AppState
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class MyApplication : Hilt_MyApplication() {

    /**
     * Built on the first hGetBillingClient call and shared after that; its connection starts only
     * when its create() runs.
     */
    private val hBillingClientLifecycle by lazy { BillingClientLifecycle(this) }

    override fun onCreate() {
        super.onCreate()
        // hCheckForPremiumAcknowledgement reads this lateinit field, so calling it before this
        // line throws.
        instance = this
        DbHelper.initialize(this)
    }

    fun hGetBillingClient(): BillingClientLifecycle = hBillingClientLifecycle

    companion object {
        private lateinit var instance: MyApplication

        // Ads: no ad network can be reached here, so these are a plain stand-in. Banners stay as
        // the layouts have them and no interstitial is ever available.
        @JvmStatic
        fun hShowBanner(container: FrameLayout, priority: AdPriorityType) {
        }

        @JvmStatic
        fun hShowNativeBanner(view: HnativeBannerView) {
        }

        @JvmStatic
        fun isInterAvailable(activity: Activity): Boolean? = false

        /**
         * A saved purchase the store has not acknowledged asks for acknowledgement on days 1-3
         * and locks the app on day 4. No purchase, or an acknowledged one, changes nothing.
         */
        @JvmStatic
        fun hCheckForPremiumAcknowledgement(): AppState {
            val prefs = DocReaderPrefs(instance)
            val purchase = prefs.hGetPurchaseData(Gson())
            if (purchase == null || purchase.acknowledged) return AppState.H_NONE
            // The when has no else, so every PremiumStates value must map here; for example, an
            // unacknowledged purchase at H_DAY2 gives H_SHOW_DIALOG. A new state must be added
            // here or this stops compiling.
            return when (prefs.hGetPremiumStates()) {
                PremiumStates.H_DAY1, PremiumStates.H_DAY2, PremiumStates.H_DAY3 -> AppState.H_SHOW_DIALOG
                PremiumStates.H_DAY4 -> AppState.H_LOCK_APP
                PremiumStates.H_NONE -> AppState.H_NONE
            }
        }
    }
}
