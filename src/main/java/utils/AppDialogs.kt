/*
 * Each public method inflates its layout's binding and hands the root view to showDialog, which
 * builds and shows a fresh Dialog. The method then wires the layout's buttons to the dialog it
 * gets back. Nothing is kept between calls, so each call puts up a new dialog of its own.
 */
package utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import app.binding.DialogAppUpdateCheckBinding
import app.binding.DialogBuyAdfreePendingBinding
import app.binding.DialogInternetConnectionBinding
import app.config.openPlayStoreListing
import com.quaroria.financecalculator.R

/**
 * The home screen's notice dialogs, each on its own layout.
 */
object AppDialogs {

    /**
     * Tells that there is no connection; the close icon dismisses it.
     */
    fun showNoInternetDialog(activity: Activity) {
        val binding = DialogInternetConnectionBinding.inflate(activity.layoutInflater)
        val dialog = showDialog(activity, binding.root)
        binding.ivClose.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Tells that the ad-free purchase is still pending; its button dismisses it.
     */
    fun showPurchasePendingDialog(activity: Activity) {
        val binding = DialogBuyAdfreePendingBinding.inflate(activity.layoutInflater)
        val dialog = showDialog(activity, binding.root)
        binding.tvBuy.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Offers the app's store page for an update; "update now" opens it, the close icon dismisses.
     */
    fun showUpdateDialog(activity: Activity) {
        val binding = DialogAppUpdateCheckBinding.inflate(activity.layoutInflater)
        val dialog = showDialog(activity, binding.root)
        binding.tvAppName.text = activity.getString(R.string.app_name)
        // The dialog is dismissed before the store page opens, so it is already gone if the user
        // comes back.
        binding.tvUpdateNow.setOnClickListener {
            dialog.dismiss()
            openPlayStoreListing(activity)
        }
        binding.ivClose.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Shared by the three dialogs. It returns the dialog already showing, and callers attach their
     * listeners afterwards; clicks can only arrive once the dialog is on screen.
     */
    private fun showDialog(activity: Activity, root: View): Dialog {
        val dialog = Dialog(activity)
        dialog.setContentView(root)
        // The layouts draw their own background; the window's would frame them.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        return dialog
    }
}
