/*
 * Builds plural strings: the quantity chooses the plural form, then args are formatted with the
 * number locale, so right-to-left locales format digits in English.
 */
package com.selvevik.ui.kit.ktx

import android.content.Context
import androidx.annotation.PluralsRes
import timber.log.Timber

fun Context.getQuantityLocalizedString(@PluralsRes id: Int, quantity: Int, vararg args: Any): String {
    val source = resources.getQuantityText(id, quantity).toString()
    // The quantity only selects the form and is not passed to the format, so args must include it
    // if the text shows it.
    return String.format(locale.localeForNumbers, source, *args)
}

fun Context.getQuantityLocalizedString(@PluralsRes id: Int, quantity: String, vararg args: Any): String {
    val quantityInt = try{
        quantity.toInt()
    }catch (e: NumberFormatException) {
        Timber.e(e)
        0
    }

    return getQuantityLocalizedString(id, quantityInt, *args)
}
