/*
 * Shared helpers for the calculator tests. calculate drives one calculator screen from its name
 * extra to the result screen it starts, and amounts builds the strings those result rows are
 * compared with.
 */
package com.quaroria.financecalculator.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import app.config.AppConfig
import com.quaroria.financecalculator.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Opens [cls] with the name the list passes, lets [fill] type the inputs and presses
 * Calculate; returns the screen and the four value rows of the result screen it started
 * (null when nothing started).
 */
internal fun <A : Activity> calculate(cls: Class<A>, name: Int, fill: A.() -> Unit): Pair<A, List<String>?> {
    val app = RuntimeEnvironment.getApplication()
    val intent = Intent(app, cls).putExtra("ActivityPassingCalName", app.getString(name))
    val screen = Robolectric.buildActivity(cls, intent).setup().get()
    screen.fill()
    screen.findViewById<View>(R.id.btnCalculate)!!.performClick()
    // A screen that starts nothing on Calculate gives a null list instead of failing here.
    val started = shadowOf(screen).nextStartedActivity ?: return screen to null
    val result = Robolectric.buildActivity(ResultScreenActivity::class.java, started).setup().get().binding
    return screen to listOf(result.tvMonthlyEmiAnswer, result.tvPrincipalAmountAns, result.tvTotalInterestAns, result.tvTotalAmountAns)
        .map { it.text.toString() }
}

/**
 * Each value gets AppConfig.selectedKind and a space in front of it, matching how the result rows
 * print amounts.
 */
internal fun amounts(vararg v: String) = v.map { "${AppConfig.selectedKind} $it" }
