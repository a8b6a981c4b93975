package com.selvevik.ui.kit.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Gives the view a rounded-rectangle outline with the radius in pixels; with clipToOutline the
 * content is cut to it.
 */
class RoundedOutLineProvider(private val radius: Float) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
