/*
 * Holds one month's figures, all defaulting to zero.
 */
package com.quaroria.financecalculator.datalayers.models

data class FullDetailsModel(
    val month: Int = 0,
    var principalPaid: Double = 0.0,
    val interestCharged: Double = 0.0,
    var balance: Double = 0.0,
    val monthlyEmi: Double = 0.0,
    val monthlyWithdraw: Double = 0.0
)
