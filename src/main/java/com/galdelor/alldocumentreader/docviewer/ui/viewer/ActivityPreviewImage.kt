/*
 * Shows one image file in a zoomable subsampling view, below a toolbar with up navigation and
 * above an ad banner. The file's path and title come from the launching intent. onCreate fills the
 * banner and sets the toolbar as the support action bar, and only then reads the extras, so the
 * title lands on that toolbar. The options menu can send the path and title to the editor under
 * request code 72, return home, or share the file through a FileProvider URI. A result with that
 * code and RESULT_OK reloads the view from the path the editor returns.
 */
package com.galdelor.alldocumentreader.docviewer.ui.viewer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.hashim.hadmanager.adsmodule.types.AdPriorityType
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.adutils.ShowInter
import com.galdelor.alldocumentreader.docviewer.apputilities.PermissionUtils
import com.galdelor.alldocumentreader.docviewer.editorhelper.base.BaseActivity
import com.galdelor.alldocumentreader.docviewer.ui.editor.ActivityEditDocuments
import com.galdelor.alldocumentreader.docviewer.ui.home.ActivityHome
import com.galdelor.alldocumentreader.docviewer.ui.premium.ActivityProVersion
import com.zi.wapp.delete.premium.AppState
import java.io.File
import java.util.Objects
import timber.log.Timber

class ActivityPreviewImage : BaseActivity() {

    /**
     * Stays null only until onCreate finds R.id.ivPreview; every later use dereferences it with
     * !!.
     */
    var subsamplingScaleImageView: SubsamplingScaleImageView? = null
    var imgName: String? = null
    /**
     * Set from the "imagePath" extra and replaced by the editor's returned path; the share, edit
     * and result code all read it.
     */
    var imgPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_image)
        initAds()
        // Gives the image a black status bar to sit under.
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.black)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(toolbar)

        subsamplingScaleImageView = findViewById(R.id.ivPreview)

        handleExtrasFromIntent(toolbar)
    }

    private fun handleExtrasFromIntent(toolbar: Toolbar) {
        // With no extras at all, the view keeps its layout visibility and no image or title is
        // set.
        if (intent.extras != null) {
            subsamplingScaleImageView!!.visibility = View.VISIBLE
            imgPath = intent.getStringExtra("imagePath")
            imgName = intent.getStringExtra("imgname")

            // Throws NullPointerException when the "imagePath" extra is absent, so the activity
            // stops here instead of showing an empty view.
            Objects.requireNonNull(imgPath)
            if (imgPath != null) {
                val image = ImageSource.uri(imgPath!!)
                if (image != null) {
                    subsamplingScaleImageView!!.setImage(image)
                }
            }

            // The title is null when the "imgname" extra is missing. Set on the activity, so the
            // support action bar does not replace it with the label.
            title = imgName
        }
    }

    private fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            // Turns on the up arrow, whose tap is handled by onSupportNavigateUp below.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
    }

    private fun initAds() {
        val nativeLayout = findViewById<FrameLayout>(R.id.nativecontainer)
        // Puts a banner into the nativecontainer frame, passing the AdMob priority type.
        MyApplication.hShowBanner(nativeLayout, AdPriorityType.H_AD_MOB)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_img_preview, menu)
        // Returning true makes the inflated menu show.
        return true
    }

    //put back button functionality on toolbar
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun shareImageFiles() {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            // The authority, the package name plus ".provider", must match the declared provider.
            // A file outside its configured paths makes getUriForFile throw, and the catch below
            // takes it.
            val uri = FileProvider.getUriForFile(
                this,
                packageName + ".provider",
                File(imgPath)
            )
            // Uses a generic binary type rather than an image type, so the stream is offered as a
            // plain file.
            shareIntent.type = "application/octet-stream"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
            // Adds a store link built from the package name as the accompanying text.
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + packageName
            )
            startActivity(Intent.createChooser(shareIntent, "Share File"))
        } catch (e: Exception) {
            // Failures, such as a null path in File or a provider mismatch, are only printed, and
            // no chooser appears.
            e.printStackTrace()
        }
    }

    private fun startEditIntent() {
        val editIntent = Intent(this, ActivityEditDocuments::class.java)
        editIntent.putExtra("path", imgPath)
        editIntent.putExtra("imgname", imgName)
        // Request code 72 is what onActivityResult checks before reloading the edited image.
        startActivityForResult(editIntent, 72)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Stays true for the three handled items; any other item, such as the up button, takes the
        // superclass's result.
        var isMenuItemClick = true
        when (item.itemId) {
            R.id.action_photo_editor -> {
                startEditIntent()
                // The comparison with true sends both null and false to the else branch.
                if (MyApplication.isInterAvailable(this) == true) {
                    ShowInter.showInterstitial(this)
                } else {
                    // With no interstitial available, the premium state decides the outcome. The
                    // lock state and any unlisted state only log, while the dialog state shows the
                    // premium dialog, whose callback opens ActivityProVersion.
                    when (MyApplication.hCheckForPremiumAcknowledgement()) {
                        AppState.H_LOCK_APP -> Timber.d("Lock App")
                        AppState.H_SHOW_DIALOG -> {
                            Timber.d("Show Dialog")
                            PermissionUtils.hShowPremiumDialog(supportFragmentManager) {
                                startActivity(
                                    Intent(
                                        this,
                                        ActivityProVersion::class.java
                                    )
                                )
                            }
                        }
                        else -> Timber.d("Do NOting")
                    }
                }
            }
            R.id.action_home -> {
                val homeIntent = Intent(this@ActivityPreviewImage, ActivityHome::class.java)
                startActivity(homeIntent)
                // Finishing drops this preview from the back stack, so back from home does not
                // return here.
                finish()
            }

            R.id.action_share -> shareImageFiles()

            else -> isMenuItemClick = super.onOptionsItemSelected(item)
        }
        return isMenuItemClick
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK under code 72 reloads; cancelled or other results leave the current
        // image.
        if (requestCode == 72 && resultCode == Activity.RESULT_OK) {
            // Expects the editor to send data with a "path" extra; without either, the !!
            // dereferences throw.
            imgPath = data!!.getStringExtra("path")
            subsamplingScaleImageView!!.visibility = View.VISIBLE
            subsamplingScaleImageView!!.setImage(ImageSource.uri(imgPath!!))
        }
    }
}
