/*
 * Groups calculator entries under a header name, holding them in a mutable ArrayList.
 */
package com.quaroria.financecalculator.datalayers.models

import java.util.ArrayList

data class AllCalculatorListModel(
    val headerName: String,
    val lstInnerData: ArrayList<InnerDataAllCalModel>
)
