/*
 * Screen whose button asks for read and write storage. The result callback checks both permissions
 * afresh and, when both are held, starts the next screen and closes itself. A user who is not
 * premium is sent to the subscription screen, flagged as not coming from main, and a premium user
 * goes straight home. A refusal leaves this screen up, so the button can ask again.
 */
package com.galdelor.alldocumentreader.docviewer.ui.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs
import com.galdelor.alldocumentreader.docviewer.databinding.ActivityPermissionScreenBinding
import com.galdelor.alldocumentreader.docviewer.ui.home.ActivityHome
import com.galdelor.alldocumentreader.docviewer.ui.premium.ActivityProVersion

/** Asks for storage; once it is granted the app goes on as the splash would have. */
class ActivityPermissionScreen : AppCompatActivity() {

    private val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPermissionScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnAccept.setOnClickListener {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_STORAGE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_STORAGE) return
        // Checks the live permission state instead of grantResults, so permissions granted earlier
        // also count.
        val granted = this.permissions.all {
            ActivityCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!granted) return
        val next = if (!DocReaderPrefs(this).isPremium) {
            Intent(this, ActivityProVersion::class.java).putExtra("fromMain", false)
        } else {
            Intent(this, ActivityHome::class.java)
        }
        startActivity(next)
        finish()
    }

    private companion object {
        /**
         * Request code matched in onRequestPermissionsResult; results of any other request are
         * ignored.
         */
        const val REQUEST_STORAGE = 11
    }
}
