/*
 * Covers the premium screen and the acknowledgement flow around a subscription purchase.
 * purchaseJson builds a purchase record in the billing library's JSON form for sixmonth_sub, with
 * its purchase time set a given number of days back. Tests either feed that record through
 * PremiumViewModel or save it straight into DocReaderPrefs together with a PremiumStates value.
 * ActivityProVersion is started with a fromMain extra, which decides where closing it leads.
 * MyApplication.hCheckForPremiumAcknowledgement turns the stored purchase and state into an
 * AppState.
 */
package com.galdelor.alldocumentreader.docviewer.ui

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.android.billingclient.api.Purchase
import com.galdelor.alldocumentreader.docviewer.AppTest
import com.galdelor.alldocumentreader.docviewer.Host
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs
import com.galdelor.alldocumentreader.docviewer.ui.home.ActivityHome
import com.galdelor.alldocumentreader.docviewer.ui.premium.ActivityProVersion
import com.galdelor.alldocumentreader.docviewer.ui.premium.PremiumDialog
import com.galdelor.alldocumentreader.docviewer.ui.premium.PremiumStates
import com.galdelor.alldocumentreader.docviewer.ui.storage.ActivityDeviceStorage
import androidx.recyclerview.widget.RecyclerView
import com.galdelor.alldocumentreader.docviewer.ui.premium.PremiumViewModel
import com.zi.wapp.delete.premium.AppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PremiumTest : AppTest() {

    /**
     * The purchase time is daysAgo whole days plus one minute before now; for daysAgo 1 that is
     * just over 24 hours back. The package name is the app's own.
     */
    private fun purchaseJson(acknowledged: Boolean, daysAgo: Int) =
        """{"acknowledged":$acknowledged,"autoRenewing":true,"orderId":"GPA.1","packageName":"${app.packageName}",""" +
            """"productId":"sixmonth_sub","purchaseState":0,"purchaseTime":${System.currentTimeMillis() - daysAgo * 86_400_000L - 60_000},""" +
            """"purchaseToken":"token","quantity":1}"""

    private fun premiumScreen(fromMain: Boolean) = Host.start(
        ActivityProVersion::class.java,
        Intent(app, ActivityProVersion::class.java).putExtra("fromMain", fromMain)
    ).get()

    /**
     * Reads a card's background colour; the background must be a ColorDrawable or the cast throws.
     */
    private fun background(activity: ActivityProVersion, id: Int) =
        (activity.findViewById<View>(id).background as ColorDrawable).color

    @Test
    fun planCardsMoveTheHighlightAndCloseGoesHome() {
        // Opened with fromMain false and no purchase, the screen shows the plan cards, with the
        // six-month card ticked and coloured as selected.
        val activity = premiumScreen(fromMain = false)
        val selected = ContextCompat.getColor(app, R.color.selected)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.hNonPremiumCL).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sixmonthicon).visibility)
        assertEquals(selected, background(activity, R.id.sixmonthconst))

        // Tapping the one-year card moves the tick and the selected colour to it, and turns the
        // six-month card back to prem_bg.
        Host.click(activity, R.id.oneyear)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.oneyearicon).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.sixmonthicon).visibility)
        assertEquals(selected, background(activity, R.id.oneyearconst))
        assertEquals(ContextCompat.getColor(app, R.color.prem_bg), background(activity, R.id.sixmonthconst))

        // no store gave the plan's details: subscribing starts nothing
        Host.click(activity, R.id.btnSubscribe)
        assertNull(shadowOf(activity).nextStartedActivity)
        // Pressing back leaves this screen open.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        // With fromMain false, the close image starts ActivityHome and finishes this screen.
        Host.click(activity, R.id.endimage)
        assertEquals(ActivityHome::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        val fromMenu = premiumScreen(fromMain = true)
        // Opened with fromMain true, continuing with ads finishes the screen without starting any
        // activity.
        Host.click(fromMenu, R.id.tvContinueWithAds)
        assertNull(shadowOf(fromMenu).nextStartedActivity)
        assertTrue(fromMenu.isFinishing)
    }

    @Test
    fun aStorePurchaseShowsItsDetailsAndCountdown() {
        // An unacknowledged purchase made a day ago moves the stored premium state to H_DAY2.
        PremiumViewModel(app).hUpdatePurchases(listOf(Purchase(purchaseJson(false, 1), "signature")))
        assertEquals(PremiumStates.H_DAY2, DocReaderPrefs(app).hGetPremiumStates())

        val activity = premiumScreen(fromMain = true)
        // With a stored purchase, the premium layout replaces the plan cards. The acknowledge card
        // is visible for this unacknowledged purchase, and the subscription type shows the product
        // id.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.hPremiumCL).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.hNonPremiumCL).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.hAcknowledgeCv).visibility)
        assertEquals(
            app.getString(R.string.subscription_type_s, "sixmonth_sub"),
            activity.findViewById<android.widget.TextView>(R.id.hSubscriptionTypeDetailsTv).text.toString()
        )
        // six months from yesterday: more than 170 days remain
        assertTrue(activity.findViewById<android.widget.TextView>(R.id.hDaysTv).text.toString().toInt() > 170)
    }

    @Test
    fun anUnacknowledgedPurchaseIsRemindedOfOnTheNextOpen() {
        // Storage is granted so the device storage browser can list Host.storage. The empty Books
        // folder gives it a row to tap.
        Host.grantStorage()
        DocReaderPrefs(app).apply { hSavePurchaseData(purchaseJson(false, 1)); hSavePremiumState(PremiumStates.H_DAY2) }
        java.io.File(Host.storage, "Books").mkdirs()
        val browser = Host.start(ActivityDeviceStorage::class.java, Intent(app, ActivityDeviceStorage::class.java).putExtra("file", Host.storage.path)).get()
        val list = browser.findViewById<RecyclerView>(R.id.fragment_storage_list)
        Host.until("the storage is listed") { list.adapter!!.itemCount > 0 }
        // Waits three settle rounds so row 0 is laid out before it is clicked.
        Host.settle(3)
        // With an unacknowledged purchase in state H_DAY2, tapping a row brings up exactly one
        // PremiumDialog.
        list.layoutManager!!.findViewByPosition(0)!!.performClick()
        Host.settle()
        val dialog = browser.supportFragmentManager.fragments.filterIsInstance<PremiumDialog>().single()
        // Confirming the dialog starts the premium screen and removes the dialog from the fragment
        // manager.
        dialog.requireView().findViewById<View>(R.id.hConfirmB).performClick()
        Host.settle()
        assertEquals(ActivityProVersion::class.java.name, shadowOf(browser).nextStartedActivity.component!!.className)
        assertTrue(browser.supportFragmentManager.fragments.none { it is PremiumDialog })
    }

    @Test
    fun acknowledgementStateFollowsTheStoredPurchase() {
        val prefs = DocReaderPrefs(app)
        // With no stored purchase the check returns H_NONE.
        assertEquals(AppState.H_NONE, MyApplication.hCheckForPremiumAcknowledgement())

        prefs.hSavePurchaseData(purchaseJson(acknowledged = false, daysAgo = 2))
        // For an unacknowledged purchase the stored state decides the result: days 1 and 3 give
        // the dialog, day 4 locks the app, and H_NONE stays H_NONE. Each state's name is the
        // assertion message, so a failing row names itself.
        for ((state, expected) in listOf(
            PremiumStates.H_DAY1 to AppState.H_SHOW_DIALOG,
            PremiumStates.H_DAY3 to AppState.H_SHOW_DIALOG,
            PremiumStates.H_DAY4 to AppState.H_LOCK_APP,
            PremiumStates.H_NONE to AppState.H_NONE,
        )) {
            prefs.hSavePremiumState(state)
            assertEquals(state.name, expected, MyApplication.hCheckForPremiumAcknowledgement())
        }

        prefs.hSavePremiumState(PremiumStates.H_DAY4)
        // Once the stored purchase is acknowledged, even H_DAY4 gives H_NONE.
        prefs.hSavePurchaseData(purchaseJson(acknowledged = true, daysAgo = 5))
        assertEquals(AppState.H_NONE, MyApplication.hCheckForPremiumAcknowledgement())
    }
}
