/*
 * Formats Int and Long values as display strings using the number conventions of the current UI
 * locale. Every public overload only finds a Locale, from a Fragment, an Activity, a View, an
 * AppInfo or a Context. It then passes that Locale to a private overload, which formats with
 * NumberFormat for the locale's localeForNumbers. The Fragment variants throw if the fragment is
 * not attached, because requireContext does.
 */
package com.selvevik.ui.kit

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.selvevik.common.AppInfo
import com.selvevik.ui.kit.ktx.locale
import com.selvevik.ui.kit.ktx.localeForNumbers
import java.text.NumberFormat
import java.util.Locale

context(fragment: Fragment)
fun Int.toUI(): String {
    return toUI(fragment.requireContext())
}

context(activity: AppCompatActivity)
fun Int.toUI(): String {
    return toUI(activity as Context)
}

context(view: View)
fun Int.toUI(): String {
    return toUI(view.context)
}

context(fragment: Fragment)
fun Long.toUI(): String {
    return toUI(fragment.requireContext())
}

context(activity: AppCompatActivity)
fun Long.toUI(): String {
    return toUI(activity as Context)
}

context(view: View)
fun Long.toUI(): String {
    return toUI(view.context)
}

fun Long.toUI(appInfo: AppInfo): String {
    return toUI(appInfo.locale)
}

fun Int.toUI(appInfo: AppInfo): String {
    return toUI(appInfo.locale)
}

fun Long.toUI(uiContext: Context): String {
    return toUI(uiContext.locale)
}

fun Int.toUI(uiContext: Context): String {
    return toUI(uiContext.locale)
}

private fun Long.toUI(basedOn: Locale): String {
    // NumberFormat.getInstance returns the locale's general number format, so digit grouping
    // follows that locale, and a new formatter is made on each call.
    return NumberFormat.getInstance(basedOn.localeForNumbers).format(this)
}

private fun Int.toUI(basedOn: Locale): String {
    return NumberFormat.getInstance(basedOn.localeForNumbers).format(this)
}
