/*
 * Plays one video file described by a DocumentsEntity passed in the launching intent, using a
 * VideoView with a MediaController and a large play-button overlay. onCreate must find the views
 * and build the preferences before handleExtrasFromIntent, because that method and the menu
 * callbacks dereference them with !!. The share menu item pauses playback and sends the file
 * through a FileProvider URI in a chooser. For non-premium users it then shows an interstitial
 * when one is available, or otherwise acts on the premium-acknowledgement state.
 */
package com.galdelor.alldocumentreader.docviewer.ui.viewer

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.hashim.hadmanager.adsmodule.customadview.HnativeBannerView
import com.hashim.hadmanager.adsmodule.types.AdPriorityType
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.adutils.ShowInter
import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs
import com.galdelor.alldocumentreader.docviewer.apputilities.PermissionUtils
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.ui.premium.ActivityProVersion
import com.zi.wapp.delete.premium.AppState

import timber.log.Timber
import java.io.File

class ActivityVideoPlayer : AppCompatActivity() {

    /**
     * Assigned in onCreate; every later access uses !!, so it must be set before any callback
     * runs.
     */
    var videoview: VideoView? = null


    /**
     * Created only when still null, so repeated setup reuses one controller.
     */
    var mediaController: MediaController? = null
    var btnPlayBig: ImageView? = null
    var isVideoDownloaded = false
    var fromCollection: String? = null
    var docsEntity: DocumentsEntity? = null

    var isVideo = false
    var isedited: String? = null
    var sharingPath: String? = null
    /**
     * Read in onOptionsItemSelected to skip the ad and premium flow for premium users.
     */
    var sharedPreferences: DocReaderPrefs? = null


    /**
     * Treats the toolbar Up arrow as a back press and returns true to mark it handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        initAds()
        // Both this button and the VideoView must be found before handleExtrasFromIntent runs,
        // since it uses them with !!.
        btnPlayBig = findViewById<ImageView>(R.id.playButton)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.black)
        initToolbar()
        sharedPreferences = DocReaderPrefs(this)
        videoview = findViewById(R.id.videoView)
        handleExtrasFromIntent()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun handleExtrasFromIntent() {

        // With no extras, or no entity under "modelclasses", no path is loaded and no listeners
        // are attached.
        if (intent.extras != null) {
            docsEntity =
                intent.getSerializableExtra("modelclasses") as DocumentsEntity?
            if (docsEntity != null) {
                // A null path would throw on the endsWith call below before playback is reached.
                isVideoDownloaded = docsEntity!!.getDocumentPath() != null
                isVideo = docsEntity!!.getDocumentPath().endsWith(".mp4")
                // The overlay starts visible. A click starts playback only when the video is not
                // already playing, and hides the overlay.
                btnPlayBig!!.setVisibility(View.VISIBLE)
                btnPlayBig!!.setOnClickListener(View.OnClickListener {
                    if (!videoview!!.isPlaying()) {
                        btnPlayBig!!.setVisibility(
                            View.GONE
                        )
                        videoview!!.start()
                    }
                })
                if (mediaController == null) {
                    mediaController =
                        MediaController(this)
                }
                videoview!!.setMediaController(mediaController)
                videoview!!.visibility = View.VISIBLE

                if (isVideoDownloaded) {
                    videoview!!.setVideoPath(docsEntity!!.getDocumentPath())
                    // Sets the position to 1 ms after loading, before any start() call.
                    videoview!!.seekTo(1)
                } else {

                    videoview!!.setVideoPath(docsEntity!!.getDocumentPath())
                    videoview!!.seekTo(1)
                }
                // Each tap toggles between pausing and resuming playback
                videoview?.setOnTouchListener(object : View.OnTouchListener {
                    // Starts true, so the first tap pauses. The next tap shows the controller for
                    // 10000 ms (10 s) and resumes, and the taps keep alternating.
                    private var flag = true
                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            if (flag) {
                                videoview!!.pause()
                                // The overlay is hidden on pause as well, so a paused video is
                                // resumed only by another tap or the controller.
                                btnPlayBig!!.visibility = View.GONE
                            } else {
                                mediaController!!.show(10000)
                                videoview!!.start()
                            }
                            flag = !flag
                            // Consuming ACTION_DOWN keeps the VideoView's own touch handling from
                            // running. All other actions return false.
                            return true
                        }
                        return false
                    }
                })
            }
        }
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = "Preview"

        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Builds an ACTION_SEND intent for the entity's file. Every branch below takes the same entity
     * path.
     */
    private fun shareVideos() {
        val intent = Intent(Intent.ACTION_SEND)
        if (isedited != null) {
            sharingPath = docsEntity!!.getDocumentPath()
            Timber.d("sharing path not null")
        } else {
            sharingPath = if (fromCollection != null) {
                docsEntity!!.getDocumentPath()
            } else {
                docsEntity!!.getDocumentPath()
            }
            Timber.d("sharing path null")
        }
        // The authority is the package name plus ".provider". getUriForFile throws if the file
        // lies outside the provider's configured paths, and sharingPath!! throws if the path is
        // null.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "$packageName.provider", File(sharingPath!!)))
        // Lets the app chosen in the chooser read the content URI without holding storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (!isVideo) {
            intent.type = "image/*"
        } else {
            intent.type = "video/*"
        }
        // Adds this package's store listing as the text that accompanies the file.
        intent.putExtra(
            Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
                    + packageName
        )
        startActivity(Intent.createChooser(intent, "Share via"))
    }

    private fun initAds() {
        val bannercontainer = findViewById<HnativeBannerView>(R.id.bannercontainer)

        val adContainer = findViewById<FrameLayout>(R.id.ad_view_container)

        MyApplication.hShowNativeBanner(bannercontainer)
        // The standard banner is requested in a posted runnable, so it runs after the current UI
        // message instead of during onCreate.
        adContainer.post {
            MyApplication.hShowBanner(
                adContainer,
                AdPriorityType.H_AD_MOB
            )
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_img_preview, menu)
        // The shared preview menu also contains a photo-editor item, which is hidden on this
        // screen.
        menu.findItem(R.id.action_photo_editor)
            .setVisible(false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Share pauses playback first, so the video is not left running behind the chooser.
        if (item.itemId == R.id.action_share) {
            if (videoview!!.isPlaying) {
                videoview!!.pause()
            }
            shareVideos()
            // The interstitial takes priority. The premium-acknowledgement state is checked only
            // when no interstitial is available.
            if (!sharedPreferences!!.isPremium) {

                if (MyApplication.isInterAvailable(this) == true){
                    ShowInter.showInterstitial(this)
                }else{
                    when (MyApplication.hCheckForPremiumAcknowledgement()) {
                        AppState.H_SHOW_DIALOG -> {
                            Timber.d("Show Dialog")

                            // The lambda runs from the dialog and opens the pro-version screen.
                            PermissionUtils.hShowPremiumDialog(supportFragmentManager){

                                startActivity(
                                    Intent(
                                        this,
                                        ActivityProVersion::class.java
                                    )
                                )
                            }

                        }

                        // The lock state and any other state only log a message here.
                        AppState.H_LOCK_APP -> { Timber.d("Lock App") }
                        else -> { Timber.d("Do NOting") }
                    }
                }


            }
            return true
        }
        // Items other than share go to the default handling.
        return super.onOptionsItemSelected(item)
    }
}
