/*
 * onPdfSaved builds a fresh dialog from its binding on each call. It gives the window a
 * transparent background, wires done to dismiss, shows the dialog and then starts the animation.
 */
package utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.binding.DialogDownloadedPdfBinding

/**
 * What follows a saved file.
 */
object SaveUtils {

    /**
     * Shows the "PDF saved" dialog with its animation; "done" dismisses it.
     */
    fun onPdfSaved(activity: Activity) {
        val binding = DialogDownloadedPdfBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        dialog.setContentView(binding.root)
        // The layout is a card; the window's own background would frame it.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.tvDone.setOnClickListener { dialog.dismiss() }
        dialog.show()
        // The animation starts only after show, so it plays on a dialog that is already on screen.
        binding.pdfDownloadedAnimation.playAnimation()
    }
}
