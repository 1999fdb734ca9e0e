/*
 * Pairs an integer imgId with a calculator name for one list entry.
 */
package com.quaroria.financecalculator.datalayers.models

data class InnerDataAllCalModel(
    val imgId: Int,
    val calName: String
)
