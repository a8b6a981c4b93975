/*
 * Places text so its ascent-to-descent midpoint lands on center.
 */
package com.selvevik.ui.common.ktx

import android.graphics.Paint

inline fun Paint.getTextBaselineByCenter(center: Float) = center - (descent() + ascent()) / 2

inline fun Paint.getTextHeight(): Float = descent() - ascent()
