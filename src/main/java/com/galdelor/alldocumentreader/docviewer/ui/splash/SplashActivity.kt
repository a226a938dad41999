/*
 * Shows the splash screen, asks a remote endpoint for the minimum supported version, then after a
 * delay opens the permission, pro-version or home screen. onCreate queues the version request, and
 * its reply either schedules the delayed start, shows a blocking update dialog, or only shows a
 * maintenance toast. The shared handler carries the delayed start, and onDestroy clears it.
 */
package com.galdelor.alldocumentreader.docviewer.ui.splash

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProviders
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.ShowInter
import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs
import com.galdelor.alldocumentreader.docviewer.apputilities.PresenterDocs
import com.galdelor.alldocumentreader.docviewer.apputilities.VolleySingleton
import com.galdelor.alldocumentreader.docviewer.ui.home.ActivityHome
import com.galdelor.alldocumentreader.docviewer.ui.permission.ActivityPermissionScreen
import com.galdelor.alldocumentreader.docviewer.ui.premium.ActivityProVersion
import org.json.JSONObject

@Suppress("DEPRECATION")
class SplashActivity : AppCompatActivity() {
    /** Holds the delayed start, which leaving the splash cancels. */
    private val handler = Handler()
    /**
     * Created in onCreate before any callback reads it, so the !! uses below depend on onCreate
     * having run first.
     */
    var sharedPreferences: DocReaderPrefs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)
        sharedPreferences = DocReaderPrefs(this)
        // Runs on every creation of this screen, so the first-time flag is set to true on each
        // launch.
        sharedPreferences!!.setFirstTime(true)
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The scan for pdf files starts only when both storage permissions are already held.
            ViewModelProviders.of(this).get(PresenterDocs::class.java).executeMain("pdf", this)
        }
        checkAppVersion()
        // Runs right after the request is queued, without waiting for its reply.
        ShowInter.showInterstitial(this@SplashActivity)
    }

    private fun checkAppVersion() {
        val versionCheckRequest = StringRequest(
            "",
            Response.Listener {
                try {
                    // Expects a data object holding minversion, title and message; bad JSON or a
                    // missing key throws into the catch below.
                    val jsonObject = JSONObject(it).getJSONObject("data")
                    val lIntMinVersion = jsonObject.getInt("minversion")
                    val lStrTitle = jsonObject.getString("title")
                    val lStrMessage = jsonObject.getString("message")
                    // For example, installed versionCode 12 with minversion 10 proceeds, while 9
                    // shows the update dialog.
                    val lPackageInfo = packageManager.getPackageInfo(packageName, 0)
                    // -9 marks server maintenance
                    if (lIntMinVersion == -9) {
                        // No start is scheduled in this branch, so the splash stays open.
                        Toast.makeText(this, "Server is under maintenance", Toast.LENGTH_SHORT)
                            .show()
                    } else if (lPackageInfo.versionCode >= lIntMinVersion) {
                        delayedIntent()
                    } else {
                        updateVersionDialog(lStrTitle, lStrMessage)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Parse failures still move the user on, as a network error does through the
                    // error listener.
                    delayedIntent()
                }
            },
            Response.ErrorListener { delayedIntent() }
        )
        VolleySingleton.getInstance(
            this
        ).addToRequestQueue(versionCheckRequest, "schat.check.latestversion")
    }

    private fun delayedIntent() {
        // Waits 2500 ms, then checks permissions at that moment rather than reusing the result
        // seen in onCreate.
        handler.postDelayed({
            var lIntentMain: Intent? = null
            if (ActivityCompat.checkSelfPermission(
                    this@SplashActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                    this@SplashActivity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // With both permissions, non-premium users go to the pro-version screen with
                // fromMain false, and premium users go home.
                if (!sharedPreferences!!.isPremium) {
                    lIntentMain = Intent(this, ActivityProVersion::class.java)
                    lIntentMain.putExtra("fromMain", false)
                } else {
                    lIntentMain = Intent(this, ActivityHome::class.java)
                }
            } else {
                // Missing either storage permission leads here whatever the premium status.
                lIntentMain = Intent(this, ActivityPermissionScreen::class.java)
            }
            startActivity(lIntentMain)
            // Finishing removes the splash, so back does not return to it.
            finish()
        }, 2500)
    }

    private fun updateVersionDialog(title: String, message: String?) {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.update_app_dialog, null)
        builder.setView(view)
        builder.setTitle(title)
            .setMessage(message)
        // Opens the store page for this app's own package name.
        builder.setPositiveButton("Update") { dialog, which ->
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
        val dialog = builder.create()
        // Neither outside touches nor back close the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending delayed start so it cannot open a screen after destruction.
        handler.removeCallbacksAndMessages(null)
    }
}
