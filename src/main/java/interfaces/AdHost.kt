package interfaces

/**
 * Implemented by every screen that hosts ads; the ad wrapper calls onComplete when its work for
 * the screen is done (an ad closed, or none to show).
 */
interface AdHost {
    fun onComplete()
}
