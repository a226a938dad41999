/*
 * Shows a subscription screen that either offers three plans to buy or, for users the view model
 * reports as premium, shows the current subscription's details and a live countdown to its expiry.
 * onCreate attaches the application's shared billing client to this activity's lifecycle, makes
 * six-month the default plan, wires the buttons and subscribes to billing and view model events.
 * onStart then picks the layout to show. Purchases from the billing client flow into the view
 * model, and buy requests from either the view model or the subscribe button go back to the
 * billing client to launch the purchase flow.
 */
package com.galdelor.alldocumentreader.docviewer.ui.premium

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.Purchase
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.adutils.ShowInter
import com.galdelor.alldocumentreader.docviewer.billing.BillingClientLifecycle
import com.galdelor.alldocumentreader.docviewer.databinding.ActivityPremiumBinding
import com.galdelor.alldocumentreader.docviewer.ui.home.ActivityHome
import timber.log.Timber
import java.util.Date

class ActivityProVersion : AppCompatActivity() {

    /**
     * Read from the "fromMain" extra. When true, closing just returns to the caller; otherwise
     * ActivityHome is started first.
     */
    var fromHome = false

    /**
     * Only the one-year selection writes this, so picking six-month or one-month afterwards leaves
     * "oneYear" in place.
     */
    var selectedPlan = ""

    private val hPremiumViewModel:PremiumViewModel by viewModels()

    /**
     * Bound to the main looper, so the countdown runnable can update views directly.
     */
    private val hHandler:Handler = Handler(Looper.getMainLooper())

    private lateinit var hBillingClientLifecycle:BillingClientLifecycle

    private lateinit var binding:ActivityPremiumBinding


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityPremiumBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // The billing client comes from the application, so it is shared. Adding it as an observer
        // passes it this activity's lifecycle callbacks.
        hBillingClientLifecycle = (application as MyApplication).hGetBillingClient()
        lifecycle.addObserver(hBillingClientLifecycle)
        hPremiumViewModel.hSetSubcriptionType("sixmonth_sub")

        getExtrasFromIntent()
        clickListeners()
        // Needs the binding inflated above, because it restyles the plan views to show six-month
        // as chosen before any tap.
        sixMonthPkgSelected()
        hSubscribeObservers()
    }

    /**
     * Runs from onStart, so the layout is chosen again each time the screen becomes visible.
     * H_DAY1 to H_DAY3 show the subscription details, H_DAY4 and H_NONE show the plan picker, and
     * any other state keeps whatever visibility the views already have.
     */
    private fun hSetupLayout() {

        val states:PremiumStates = hPremiumViewModel.hGetPremiumState()
        Timber.d("Premium State $states")
        when(states){
            PremiumStates.H_DAY1,
            PremiumStates.H_DAY2,
            PremiumStates.H_DAY3->{
                binding.hPremiumCL.visibility = View.VISIBLE
                binding.hNonPremiumCL.visibility = View.GONE
                hSetupPremiumView()
            }
            PremiumStates.H_DAY4,
            PremiumStates.H_NONE->{
                binding.hPremiumCL.visibility = View.GONE
                binding.hNonPremiumCL.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        hSetupLayout()
    }

    override fun onStop() {
        super.onStop()
        // onStart posts a new ticker each time the screen shows
        hHandler.removeCallbacksAndMessages(null)
    }

    private fun hSetupPremiumView() {

        // When there is no view data, the detail texts stay unset and no countdown is posted.
        val premiumViewData = hPremiumViewModel.hGetPremiumViewData()
        if (premiumViewData != null) {

            binding.hAcknowledDetailTv.text = String.format(
                getString(R.string.acknowledge_s),
                premiumViewData.hIsPaymentAcknowledged.toString()
            )

            // The acknowledgement card is shown only while the payment is still unacknowledged.
            if(!premiumViewData.hIsPaymentAcknowledged){
               binding.hAcknowledgeCv.visibility = View.VISIBLE
            }else{
                binding.hAcknowledgeCv.visibility = View.GONE
            }

            binding.hAutoRenewDetailsTv.text = String.format(
                getString(R.string.auto_renewing_s),
                premiumViewData.hIsAutoRenewEnabled.toString()
            )
            binding.hPurchaseDateDetailsTv.text = String.format(
                getString(R.string.purchase_date_s),
                premiumViewData.hPurchaseDate
            )
            binding.hSubscriptionTypeDetailsTv.text = String.format(
                getString(R.string.subscription_type_s),
                premiumViewData.hSubsciptionType
            )

            // Updates the remaining-time countdown once per second
            val expiryTicker = object :Runnable{
                override fun run() {
                    // The runnable reposts itself before doing any work. A missing end date
                    // therefore still leaves it running every second, and the expiry branch must
                    // remove it explicitly.
                    hHandler.postDelayed(this,DateUtils.SECOND_IN_MILLIS)
                    val now = Date()
                    val endDate = premiumViewData.hExpirationDate?.hEndDate ?: return
                    if((now).after(endDate)){
                        // The refreshed view starts its own ticker
                        hHandler.removeCallbacks(this)
                        hSetupPremiumView()
                        return
                    }

                    // Each unit is the total time in that unit, wrapped to the next larger one.
                    // For example, a diff of 90,061,000 ms gives 1 day, 25 % 24 = 1 hour, 1501 %
                    // 60 = 1 minute and 90061 % 60 = 1 second, shown as 01 01 01 01.
                    val diff = endDate.time - now.time

                    val diffInDays = diff / DateUtils.DAY_IN_MILLIS

                    val diffInHours = (diff / DateUtils.HOUR_IN_MILLIS) % 24

                    val diffInMinutes = (diff / DateUtils.MINUTE_IN_MILLIS) % 60

                    val diffInSeconds = (diff / DateUtils.SECOND_IN_MILLIS) % 60

                    // %02d pads to two digits but does not cut, so a countdown of 100 days or more
                    // shows three digits.
                    binding.hDaysTv.text = String.format("%02d",diffInDays)
                    binding.hHoursTv.text = String.format("%02d",diffInHours)
                    binding.hMinutesTv.text = String.format("%02d",diffInMinutes)
                    binding.hSecondsTv.text = String.format("%02d",diffInSeconds)
                }
            }

            // A zero delay makes the first tick run on the next pass of the main loop, not after a
            // second.
            hHandler.postDelayed(expiryTicker,0L)
        }
    }

    private fun hSubscribeObservers() {

        // Purchases reported by the billing client go to the view model; a null event is ignored.
        hBillingClientLifecycle.hPurchaseEvent.observe(this, {
            it?.let { it1 -> registerPurchases(it1) }
        })

        // A second route into the purchase flow, alongside the subscribe button, for buy requests
        // raised inside the view model.
        hPremiumViewModel.hBuyEvent.observe(this, {
            it?.let { it1 -> hBillingClientLifecycle.hLaunchBillingFlow(this, it1) }
        })

        hPremiumViewModel.hSkuDetailsList.observe(this, {
        })

        hPremiumViewModel.hPurchesesList.observe(this, {

        })

        hPremiumViewModel.hOpenPlayStoreSubscriptionEvent.observe(this, {
            Timber.d("Viewing subscriptions on the Google Play Store")
            // With no SKU the general subscriptions page opens. Otherwise the link names that SKU
            // and this app's package.
            val url = if (it == null) {
                "https://play.google.com/store/account/subscriptions"
            } else {
                String.format(
                    "https://play.google.com/store/account/subscriptions?sku=%s&package=%s", it,
                    packageName
                )
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        })
    }

    private fun registerPurchases(purchaseList: List<Purchase>) {
        hPremiumViewModel.hUpdatePurchases(purchaseList)
    }

    private fun clickListeners() {
        binding.oneyear.setOnClickListener {
            hPremiumViewModel.hSetSubcriptionType("oneyear_sub")
            oneYearPkgSelected()
        }

        binding.sixmonth.setOnClickListener {
            hPremiumViewModel.hSetSubcriptionType("sixmonth_sub")
            sixMonthPkgSelected()
        }

        binding.onemonth.setOnClickListener {
            hPremiumViewModel.hSetSubcriptionType("onemonth_sub")
            oneMonthPackageSelected()
        }

        // Both branches finish this screen and then request an interstitial. Only when not opened
        // from home is ActivityHome started first.
        binding.endimage.setOnClickListener {
            if (fromHome) {
                finish()
                ShowInter.showInterstitial(this)
            } else {
                startActivity(Intent(this, ActivityHome::class.java))
                finish()
                ShowInter.showInterstitial(this)
            }
        }

        // If the view model returns no subscription, the tap does nothing.
        binding.btnSubscribe.setOnClickListener {
            hPremiumViewModel.hGetSubscription()?.let { it1 ->
                hBillingClientLifecycle.hLaunchBillingFlow(
                    this,
                    it1
                )
            }
        }


        binding.tvContinueWithAds.setOnClickListener {
            if (fromHome) {
                finish()
                ShowInter.showInterstitial(this)
            } else {
                startActivity(Intent(this, ActivityHome::class.java))
                finish()
                ShowInter.showInterstitial(this)
            }
        }
    }

    private fun getExtrasFromIntent() {
        // When the extra is absent, fromHome falls back to false.
        if (intent.extras != null) {
            fromHome = intent.getBooleanExtra("fromMain", false)
        }
    }

    /**
     * The click listener has already set the type, so setting it here repeats it. Each selection
     * method shows only its own check icon, highlights its own container and resets the other two
     * to the premium background.
     */
    private fun oneYearPkgSelected() {
        hPremiumViewModel.hSetSubcriptionType("oneyear_sub")
        selectedPlan = "oneYear"
        binding.onemonthicon.visibility = View.GONE
        binding.sixmonthicon.visibility = View.GONE
        binding.oneyearicon.visibility = View.VISIBLE
        binding.oneyearconst.setBackgroundColor(resources.getColor(R.color.selected))
        binding.onemonthconst.setBackgroundColor(resources.getColor(R.color.prem_bg))
        binding.sixmonthconst.setBackgroundColor(resources.getColor(R.color.prem_bg))
    }

    fun sixMonthPkgSelected() {
        hPremiumViewModel.hSetSubcriptionType("sixmonth_sub")
        binding.onemonthicon.visibility = View.GONE
        binding.sixmonthicon.visibility = View.VISIBLE
        binding.oneyearicon.visibility = View.GONE
        binding.sixmonthconst.setBackgroundColor(resources.getColor(R.color.selected))
        binding.oneyearconst.setBackgroundColor(resources.getColor(R.color.prem_bg))
        binding.onemonthconst.setBackgroundColor(resources.getColor(R.color.prem_bg))
    }

    private fun oneMonthPackageSelected() {
        hPremiumViewModel.hSetSubcriptionType("onemonth_sub")
        binding.onemonthicon.visibility = View.VISIBLE
        binding.sixmonthicon.visibility = View.GONE
        binding.oneyearicon.visibility = View.GONE
        binding.onemonthconst.setBackgroundColor(resources.getColor(R.color.selected))
        binding.oneyearconst.setBackgroundColor(resources.getColor(R.color.prem_bg))
        binding.sixmonthconst.setBackgroundColor(resources.getColor(R.color.prem_bg))
    }


    /**
     * There is no super call, so the system back action is swallowed. Users can only leave through
     * the close or continue-with-ads buttons.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

}
