/*
 * Picks locales for formatting: numbers use English under right-to-left locales, and dates keep a
 * right-to-left locale only when the configuration's layout is also right to left.
 */
package com.selvevik.ui.kit.ktx

import android.content.Context
import java.util.Locale

val Context.locale: Locale
    get() = resources.configuration.locales[0]

val Locale.localeForNumbers: Locale
    get() = if (isRTL) Locale.ENGLISH else this

val Context.localeForDates: Locale
    get() = when {
        isRTL && locale.isRTL -> locale
        locale.isRTL -> Locale.ENGLISH
        else -> locale
    }

@JvmName("localeForDatesOf")
fun Context.getLocaleForDates(): Locale = localeForDates
