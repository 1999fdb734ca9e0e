/*
 * Orders calculator entries by calName in natural string order, placing null entries or null names
 * before all others.
 */
package com.quaroria.financecalculator.activities

import com.quaroria.financecalculator.datalayers.models.InnerDataAllCalModel

internal class CalNameComparator : Comparator<InnerDataAllCalModel?> {
    override fun compare(one: InnerDataAllCalModel?, two: InnerDataAllCalModel?): Int {
        return compareValues(one?.calName, two?.calName)
    }
}
