/*
 * Gives screens one static interstitial call, which returns at once without using the activity.
 */
package com.galdelor.alldocumentreader.docviewer.adutils

import android.app.Activity

/** Interstitial ads: a plain stand-in, as no ad network can be reached here; none is ever shown. */
object ShowInter {
    @JvmStatic
    fun showInterstitial(activity: Activity) {
    }
}
