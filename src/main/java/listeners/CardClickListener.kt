package listeners

/**
 * Reports the name shown on a tapped calculator card or list item.
 */
interface CardClickListener {
    fun onCardClicked(headerName: String)
}
