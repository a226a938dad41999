/*
 * Stores app settings and premium purchase data in a private SharedPreferences file named
 * "connectPrefs". The constructor opens the file and one shared Editor. Every setter writes
 * through that editor and commits synchronously, so the value is on disk when the call returns.
 * Getters read directly, each with its own default for an unset key. Purchase data is stored as
 * Gson JSON, and the premium state as the enum's string form.
 */
package com.galdelor.alldocumentreader.docviewer.apputilities

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.galdelor.alldocumentreader.docviewer.ui.premium.PremiumStates
import com.galdelor.alldocumentreader.docviewer.ui.premium.PurchaseData

import timber.log.Timber

/**
 * A null context leaves both fields null, so any later getter or setter throws
 * NullPointerException.
 */
class DocReaderPrefs(context: Context?) {
    private var sharedPreferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    fun setBoolean(name: String?, flag: Boolean) {
        editor!!.putBoolean(name, flag)
        editor!!.commit()
    }

    /**
     * Unset keys read as true here; use getBooleanFalse for keys that should default to false.
     */
    fun getBoolean(name: String?): Boolean {
        return sharedPreferences!!.getBoolean(name, true)
    }

    fun getBooleanFalse(name: String?): Boolean {
        return sharedPreferences!!.getBoolean(name, false)
    }

    val isFirstTime: Boolean
        get() = sharedPreferences!!.getBoolean("firstTime", true)

    fun setFirstTime(flag: Boolean) {
        editor!!.putBoolean("firstTime", flag)
        editor!!.commit()
    }

    fun setpremium(flag: Boolean) {
        editor!!.putBoolean("premium", flag)
        editor!!.commit()
    }

    fun setpremiumshow(flag: Boolean) {
        editor!!.putBoolean("premiumshow", flag)
        editor!!.commit()
    }

    val isPremiumShow: Boolean
        get() = sharedPreferences!!.getBoolean("premiumshow", false)
    val isPremium: Boolean
        get() = sharedPreferences!!.getBoolean("premium", false)

    fun getPackage(): String? {
        return sharedPreferences!!.getString("selectedPackage", "")
    }

    fun setPackage(flag: String?) {
        editor!!.putString("selectedPackage", flag)
        editor!!.commit()
    }

    /**
     * Flags the user as premium first, then stores the raw purchase JSON under its own key; each
     * step is a separate commit.
     */
    fun hSavePurchaseData(originalJson: String) {
        setpremium(true)
        Timber.d("Saved purchseData %s", originalJson)
        editor!!.putString(H_PURCHASE_DATA, originalJson)
        editor!!.commit()
    }

    /**
     * Returns null when no purchase has been saved; otherwise Gson parses the stored JSON into
     * PurchaseData.
     */
    fun hGetPurchaseData(gson: Gson): PurchaseData? {
        return sharedPreferences!!.getString(H_PURCHASE_DATA, null)?.let { 
            gson.fromJson(it, PurchaseData::class.java)
        }
    }

    /**
     * Uses a fresh editor rather than the shared one; the state is stored as its toString() text,
     * which hGetPremiumStates matches back.
     */
    fun hSavePremiumState(hPremiumStates: PremiumStates) {
        sharedPreferences!!.edit().putString(H_PREMIUM_STATE, hPremiumStates.toString()).commit()
    }

    /**
     * Compares the stored text with each day state's toString(). A missing key, or text matching
     * none of the four day states, falls through to H_NONE.
     */
    fun hGetPremiumStates(): PremiumStates {
        val str = sharedPreferences!!.getString(H_PREMIUM_STATE, PremiumStates.H_NONE.toString())
         
        return if (PremiumStates.H_DAY1.toString() == str) {
            PremiumStates.H_DAY1
        } else if (PremiumStates.H_DAY2.toString() == str) {
            PremiumStates.H_DAY2
        } else if (PremiumStates.H_DAY3.toString() == str) {
            PremiumStates.H_DAY3
        } else if (PremiumStates.H_DAY4.toString() == str) {
            PremiumStates.H_DAY4
        } else {
            PremiumStates.H_NONE
        }
    }

    /**
     * Defaults to 3 when no position has been saved.
     */
    fun getPosition(): Int {
        return sharedPreferences!!.getInt("selectedPosition", 3)
    }

    fun setPosition(position: Int) {
        editor!!.putInt("selectedPosition", position)
        editor!!.commit()
    }

    companion object {
        private const val H_PURCHASE_DATA = "hPurchaseData"
        private const val H_PREMIUM_STATE = "hPremiumState"
    }

    init {
        if (context != null) {
            sharedPreferences = context.getSharedPreferences("connectPrefs", Context.MODE_PRIVATE)
            editor = sharedPreferences?.edit()
            editor?.apply()
        }
    }
}
