/*
 * Throwable with a message, logged by PremiumActivity.subscribe; @Keep keeps the class through
 * code shrinking.
 */
package com.calvoza.telrevel.screen.premium

import androidx.annotation.Keep

@Keep
class PurchaseFailedException(message: String) : Throwable(message)
