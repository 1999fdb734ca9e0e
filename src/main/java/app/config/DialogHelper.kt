/*
 * Both public entry points go through showDeleteDialog, which builds a fresh binding and Dialog on
 * every call, so no state is shared between dialogs. showConfirm only puts a string resource in
 * front of msg.
 */
package app.config

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.binding.DialogDeleteDbBinding
import app.listeners.CompleteListener
import com.module.R

/**
 * Delete and confirm dialogs on the dialog_delete_db layout. The listener gets onCheck(true) for
 * the delete button and onCheck(false) for cancel, back or a tap outside.
 */
object DialogHelper {

    /**
     * Asks about the selected entries, with the layout's own message.
     */
    fun showDeleteConfirm(activity: Activity, listener: CompleteListener) {
        showDeleteDialog(activity, listener, null)
    }

    /**
     * Asks about clearing the history named in msg (e.g. "Loan?").
     */
    fun showConfirm(activity: Activity, listener: CompleteListener, msg: String) {
        showDeleteDialog(activity, listener, activity.getString(R.string.delete_all_history_of) + " " + msg)
    }

    private fun showDeleteDialog(activity: Activity, listener: CompleteListener, message: String?) {
        val binding = DialogDeleteDbBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        dialog.setContentView(binding.root)
        // The layout is a card; the window's own background would frame it.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A null message leaves the layout's own text, which is the only difference between the
        // two entry points.
        if (message != null) binding.tvInfoMsg.text = message
        binding.tvDeleteDb.setOnClickListener {
            // Unlike cancel, dismiss does not fire the cancel listener set below, so a confirm
            // reaches the listener exactly once, as true.
            dialog.dismiss()
            listener.onCheck(true)
        }
        // Using cancel rather than dismiss sends this button through the same cancel listener as
        // back or an outside tap, so all three report false.
        binding.tvCancelDb.setOnClickListener { dialog.cancel() }
        dialog.setOnCancelListener { listener.onCheck(false) }
        dialog.show()
    }
}
