package com.module.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.module.R

/**
 * Asks to buy the ad-free version; "buy" runs onBuy.
 */
fun showDialogBuyAdFree(activity: Activity, onBuy: () -> Unit) {
    showConfirmDialog(activity, R.string.remove_ads, R.string.buy, onBuy)
}

/**
 * Asks for a store rating; "rate now" runs onRate.
 */
fun showRateAppDialog(activity: Activity, onRate: () -> Unit) {
    showConfirmDialog(activity, R.string.rate_app, R.string.rate_now, onRate)
}

/**
 * Asks before leaving the app; "exit" runs onExit.
 */
fun showDialogForExitApp(activity: Activity, onExit: () -> Unit) {
    showConfirmDialog(activity, R.string.do_you_want_to_exit, R.string.exit, onExit)
}

/**
 * A title with the confirming button and cancel; cancel, back or a tap outside only close it.
 */
private fun showConfirmDialog(activity: Activity, titleRes: Int, confirmRes: Int, onConfirm: () -> Unit) {
    AlertDialog.Builder(activity)
        .setTitle(titleRes)
        .setPositiveButton(confirmRes) { _, _ -> onConfirm() }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
