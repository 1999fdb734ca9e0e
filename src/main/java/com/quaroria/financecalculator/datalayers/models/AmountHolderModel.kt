/*
 * Holds four Double results, each defaulting to 0.0, so a no-argument instance is valid.
 */
package com.quaroria.financecalculator.datalayers.models

data class AmountHolderModel(

    val firstAns: Double = 0.0,
    val interestInPercent: Double = 0.0,
    val thirdAns: Double = 0.0,
    val finalAns: Double = 0.0,
)
