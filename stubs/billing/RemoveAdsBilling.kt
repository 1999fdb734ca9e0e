/*
 * Stand-in for Google Play Billing (the in-app purchase that removes the ads). There is no Play
 * Store here, so no purchase is ever made: every answer is "not paid". Nothing in the app sets it
 * paid; only a test's own call may set [paid].
 */
package billing

import android.app.Activity

object RemoveAdsBilling {

    /**
     * Whether the remove-ads product is owned.
     */
    @JvmStatic
    var paid: Boolean = false

    /**
     * Starts the remove-ads purchase and answers whether it is paid.
     */
    @JvmStatic
    fun purchase(activity: Activity, onResult: (paid: Boolean) -> Unit) {
        onResult(paid)
    }
}
