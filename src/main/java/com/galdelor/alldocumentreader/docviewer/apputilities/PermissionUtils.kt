/*
 * Companion-object helpers for the all-files storage permission and the premium dialog. A caller
 * checks access with hManageExternalStoragePermission. If access is missing, it sends the user to
 * the system settings screen with hAskForManageExternalStoragePermission. Because the grant
 * happens outside the app, the check must run again when the user returns.
 */
package com.galdelor.alldocumentreader.docviewer.apputilities

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.Settings

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.galdelor.alldocumentreader.docviewer.ui.premium.PremiumDialog

import kotlin.jvm.JvmStatic

import timber.log.Timber

class PermissionUtils {
    companion object {
        private var hAlertDialog: AlertDialog? = null

        @JvmStatic
        fun hManageExternalStoragePermission(): Boolean {

            // Environment.isExternalStorageManager exists only from API level 30, so this must not
            // be reached on older devices.
            return if (Environment.isExternalStorageManager()) {
                Timber.d("Has permission")
                true
            } else {

                Timber.d("Does not have permission")
                false
            }
        }

        /**
         * The package URI opens the settings screen for this app's own all-files toggle.
         */
        fun hAskForManageExternalStoragePermission(appCompatActivity: AppCompatActivity) {
            val intent: Intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            val uri: Uri = Uri.fromParts("package", appCompatActivity.packageName, "Any name")
            intent.data = uri
            appCompatActivity.startActivity(intent)

        }


         /**
          * The dialog is shown with an empty tag and receives hPremiumCallback through its
          * constructor.
          */
         fun hShowPremiumDialog(supportFragmentManager: FragmentManager , hPremiumCallback: ()-> Unit){
            PremiumDialog(hPremiumCallback).show(supportFragmentManager, "")
        }


    }


}
