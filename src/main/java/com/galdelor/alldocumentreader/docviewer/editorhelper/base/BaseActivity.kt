/*
 * Helpers the image screens share: going full screen, asking for one permission, showing one
 * blocking progress dialog at a time, and short snackbars over the content view.
 */
package com.galdelor.alldocumentreader.docviewer.editorhelper.base

import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.android.material.snackbar.Snackbar

/** Shared parts of the image screens: full screen, a permission ask, a progress dialog, snackbars. */
open class BaseActivity : AppCompatActivity() {

    private var progressDialog: ProgressDialog? = null

    fun makeFullScreen() {
        // Must run before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** True when the permission is held; otherwise asks for it and returns false. */
    fun requestPermission(permission: String): Boolean {
        if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        // The answer comes to onRequestPermissionsResult with request code READ_WRITE_STORAGE;
        // false here means asked, not refused.
        ActivityCompat.requestPermissions(this, arrayOf(permission), READ_WRITE_STORAGE)
        return false
    }

    fun showLoading(message: String) {
        // The field keeps only the latest dialog, so pair each showLoading with hideLoading before
        // showing another.
        progressDialog = ProgressDialog(this).apply {
            setMessage(message)
            // Not cancelable, so back and outside taps leave it open until hideLoading.
            setCancelable(false)
            show()
        }
    }

    fun hideLoading() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    fun showSnackbar(message: String) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
    }

    companion object {
        const val READ_WRITE_STORAGE = 52
    }
}
