/*
 * Tells whether a context, view or locale lays out right to left, and picks one of two values or
 * lambdas from that. The lambda forms run only the chosen branch.
 */
package com.selvevik.ui.kit.ktx

import android.content.Context
import android.text.TextUtils
import android.view.View
import java.util.Locale

val Context.isRTL: Boolean
    get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * Reads the view's own resolved direction, which can differ from the context's configuration.
 */
val View.isRTL: Boolean
    get() = layoutDirection == View.LAYOUT_DIRECTION_RTL

fun <T> View.basedOnLayoutDirection(forLTR: () -> T, forRTL: () -> T): T =
    if (isRTL) forRTL() else forLTR()

fun <T> View.basedOnLayoutDirection(forLTR: T, forRTL: T): T =
    if (isRTL) forRTL else forLTR

fun <T> Context.basedOnLayoutDirection(forLTR: () -> T, forRTL: () -> T): T =
    if (isRTL) forRTL() else forLTR()

fun <T> Context.basedOnLayoutDirection(forLTR: T, forRTL: T): T =
    if (isRTL) forRTL else forLTR

val Locale.isRTL: Boolean
    get() = TextUtils.getLayoutDirectionFromLocale(this) == View.LAYOUT_DIRECTION_RTL
