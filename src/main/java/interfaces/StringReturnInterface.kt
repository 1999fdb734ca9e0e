package interfaces

/**
 * Hands back the chosen country's name, its "symbol CODE" text and the row position.
 */
interface StringReturnInterface {
    fun returnString(countryName: String, countryCode: String, position: Int)
}
