package listeners

/**
 * A history row tapped outside selection mode: opens the calculator the row was saved from.
 */
interface ArrowClickListener {
    fun onArrowClick(calName: String, position: Int)
}
