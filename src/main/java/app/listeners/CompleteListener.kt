/*
 * DialogHelper calls this once each time a confirm dialog closes.
 */
package app.listeners

/**
 * Result of a confirm dialog: true when the user confirmed, false when cancelled.
 */
interface CompleteListener {
    fun onCheck(status: Boolean)
}
