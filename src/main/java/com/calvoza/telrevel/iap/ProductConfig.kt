/*
 * Holds one product entry that Gson fills from the JSON keys named in each alias annotation. The
 * type string sorts the entry as a subscription or a lifetime purchase.
 */
package com.calvoza.telrevel.iap

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

@Keep
data class ProductConfig(
    @b_2("product_id")
    val productId: String?,

    @b_2("discount")
    val discount: String?,

    @b_2("is_best")
    val isBest: Boolean?,

    @b_2("is_open_app_popup")
    val isOpenAppPopup: Boolean?,

    @b_2("index")
    val index: Int,

    @b_2("show")
    val show: Boolean,

    @b_2("type")
    val type: String,

    @b_2("show_at_save_options")
    val shouldShowAtSaveOptions: Boolean?,
) {
    /**
     * Both checks ignore case, so "Subscription" matches too; any other type leaves both flags
     * false.
     */
    val isSubscription: Boolean
        get() = type.equals("subscription", ignoreCase = true)

    val isInApp: Boolean
        get() = type.equals("lifetime", ignoreCase = true)
}
