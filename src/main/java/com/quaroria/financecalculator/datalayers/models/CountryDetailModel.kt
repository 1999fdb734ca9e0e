/*
 * Holds a country name and code, plus a mutable selection flag.
 */
package com.quaroria.financecalculator.datalayers.models

data class CountryDetailModel(
    val countryName: String,
    val countryCode: String
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var isSelected: Boolean = false
}
