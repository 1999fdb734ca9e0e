/*
 * Stand-in for Google's User Messaging Platform (the ad consent form). There is no consent
 * service here: no form is shown, and the call returns at once as a closed form does.
 */
package consent

import android.app.Activity

object AdConsent {

    /**
     * Shows no form; [onDismissed] runs as when the user closes it.
     */
    @JvmStatic
    fun showForm(activity: Activity, onDismissed: () -> Unit) {
        onDismissed()
    }
}
