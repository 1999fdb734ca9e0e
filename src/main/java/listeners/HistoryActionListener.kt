package listeners

/**
 * History row taps: onItemClick while rows are being selected, onItemLongClick on a long press.
 */
interface HistoryActionListener {
    fun onItemClick(headerName: String, position: Int)
    fun onItemLongClick(headerName: String, position: Int)
}
