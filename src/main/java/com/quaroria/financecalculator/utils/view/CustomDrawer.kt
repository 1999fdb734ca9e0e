package com.quaroria.financecalculator.utils.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.shape.MaterialShapeDrawable

/**
 * A DrawerLayout whose content follows an opening drawer: it moves aside with it, shrinks to the
 * scale set for that side, casts a shadow through its elevation, and the scrim colour of that side
 * covers it. Only sides given a setting behave this way; others open as in a plain DrawerLayout.
 */
class CustomDrawer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DrawerLayout(context, attrs, defStyleAttr) {

    /**
     * How the content follows a fully opened drawer of one side.
     */
    private class Setting(var scale: Float = 1f, var scrimColor: Int = DEFAULT_SCRIM, var elevation: Float = 0f)

    private val settings = HashMap<Int, Setting>()
    private var contrastThreshold = 3f
    private var lightStatusBarBeforeOpen: Boolean? = null

    init {
        addDrawerListener(object : SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) = followDrawer(drawerView, slideOffset)
        })
    }

    /**
     * The content shrinks to percentage of its size as the drawer of gravity opens.
     */
    fun setViewScale(gravity: Int, percentage: Float) {
        settingFor(gravity).scale = percentage
    }

    /**
     * The colour laid over the content while the drawer of gravity is open. 0 leaves it uncovered.
     */
    fun setViewScrimColor(gravity: Int, scrimColor: Int) {
        settingFor(gravity).scrimColor = scrimColor
    }

    /**
     * The elevation, in pixels, the content rises to as the drawer of gravity opens.
     */
    fun setViewElevation(gravity: Int, elevation: Float) {
        settingFor(gravity).elevation = elevation
    }

    /**
     * The content moves aside with the drawer of gravity, unscaled until a scale is set.
     */
    fun useCustomBehavior(gravity: Int) {
        settingFor(gravity)
    }

    /**
     * The least contrast ratio white status bar icons must have against an open drawer. Below it the
     * icons turn dark while the drawer is open.
     */
    fun setContrastThreshold(contrastThreshold: Float) {
        this.contrastThreshold = contrastThreshold
    }

    private fun settingFor(gravity: Int): Setting =
        settings.getOrPut(GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this))) { Setting() }

    private fun followDrawer(drawerView: View, slideOffset: Float) {
        val gravity = GravityCompat.getAbsoluteGravity(
            (drawerView.layoutParams as LayoutParams).gravity, ViewCompat.getLayoutDirection(this)
        )
        val setting = settings[gravity] ?: return
        setScrimColor(setting.scrimColor)
        // The content is the one child without a layout gravity.
        val content = (0 until childCount).map { getChildAt(it) }
            .firstOrNull { (it.layoutParams as LayoutParams).gravity == Gravity.NO_GRAVITY } ?: return
        val scale = 1f - (1f - setting.scale) * slideOffset
        content.scaleX = scale
        content.scaleY = scale
        ViewCompat.setElevation(content, setting.elevation * slideOffset)
        // Scaling keeps the centre in place, so the shrunken edge is moved to the drawer's edge.
        val shift = drawerView.width * slideOffset - content.width * (1f - scale) / 2
        content.translationX = if (gravity == Gravity.LEFT) shift else -shift
        updateStatusBarIcons(drawerView, slideOffset)
    }

    private fun updateStatusBarIcons(drawerView: View, slideOffset: Float) {
        val window = (context as? Activity)?.window ?: return
        val controller = WindowCompat.getInsetsController(window, this) ?: return
        val drawerColor = when (val background = drawerView.background) {
            is ColorDrawable -> background.color
            is MaterialShapeDrawable -> background.fillColor?.defaultColor ?: return
            else -> return
        }
        if (slideOffset > 0.5f) {
            if (lightStatusBarBeforeOpen == null) lightStatusBarBeforeOpen = controller.isAppearanceLightStatusBars
            controller.isAppearanceLightStatusBars =
                ColorUtils.calculateContrast(Color.WHITE, ColorUtils.setAlphaComponent(drawerColor, 255)) < contrastThreshold
        } else {
            lightStatusBarBeforeOpen?.let { controller.isAppearanceLightStatusBars = it }
            lightStatusBarBeforeOpen = null
        }
    }

    private companion object {
        // DrawerLayout's own scrim colour, used for a side whose scrim colour is not set.
        const val DEFAULT_SCRIM = 0x99000000.toInt()
    }
}
