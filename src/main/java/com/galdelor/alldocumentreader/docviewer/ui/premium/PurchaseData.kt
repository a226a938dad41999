/*
 * Maps purchase fields to their JSON keys for Gson through SerializedName, so each Kotlin property
 * may be renamed while its key stays fixed.
 */
package com.galdelor.alldocumentreader.docviewer.ui.premium

import com.google.gson.annotations.SerializedName

/**
 * Only acknowledged is a var; every other field is fixed once the object is built.
 */
data class PurchaseData(

    @SerializedName("acknowledged")
    var acknowledged: Boolean,

    @SerializedName("autoRenewing")
    val autoRenewing: Boolean,

    @SerializedName("orderId")
    val orderId: String,

    @SerializedName("packageName")
    val packageName: String,

    @SerializedName("productId")
    val productId: String,

    @SerializedName("purchaseState")
    val purchaseState: Int,

    @SerializedName("purchaseTime")
    val purchaseTime: Long,

    @SerializedName("purchaseToken")
    val purchaseToken: String,

    @SerializedName("quantity")
    val quantity: Int
)
