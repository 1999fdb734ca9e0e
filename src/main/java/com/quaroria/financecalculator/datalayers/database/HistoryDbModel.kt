/*
 * Room entity for one saved calculation in table "historyTb". It holds names, an icon, up to seven
 * numeric answers, query and answer text, a timestamp and mode flags.
 */
package com.quaroria.financecalculator.datalayers.database

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "historyTb")
data class HistoryDbModel(
    @PrimaryKey(autoGenerate = true)
    val id:Int=0,
    val headerName : String,
    val currentCalName : String,
    val calIcon : Int=0,
    val firstColumnAns : Double = 0.0,
    val secondColumnAns : Double = 0.0,
    val thirdColumnAns : Double = 0.0,
    val fourthColumnAns : Double = 0.0,
    val fifthColumnAns : Double = 0.0,
    val sixthColumnAns : Double = 0.0,
    val seventhColumnAns : Double = 0.0,
    val calculatorQuery : String = "",
    val calculatorAns : String = "",
    val date : Long,
    val forYear: Boolean = false,
    val selectionMode: Int = 0
) {
    /**
     * This field is not stored in the table, so rows read back always start unselected.
     */
    @Ignore
    var isSelected:Boolean=false
}
