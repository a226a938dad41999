/*
 * Holds the premium screen's payment, auto-renew, subscription type, purchase date and expiration
 * details.
 */
package com.galdelor.alldocumentreader.docviewer.ui.premium

data class PremiumViewState(
    val hIsPaymentAcknowledged: Boolean = false,
    val hIsAutoRenewEnabled: Boolean = false,
    val hSubsciptionType: String? = null,
    val hPurchaseDate: String? = null,
    val hExpirationDate: ExpirationTime? = null,
)
