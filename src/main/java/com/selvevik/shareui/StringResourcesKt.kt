/*
 * Resolves StringResources values into final text against a Context, View or Fragment.
 * Context.getString is the core: it branches on the sealed type, and every other function
 * delegates to it. The Fragment versions yield an empty string when no context is attached.
 */
@file:JvmName("StringResourcesKt")

package com.selvevik.shareui

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import java.util.IllegalFormatException

@Deprecated("")
fun StringResources?.orEmpty() = this ?: StringResources.empty()

@Deprecated("")
fun String.create() = HardString(this)

@Deprecated("")
fun Context.getString(stringResources: StringResources): String {
    // Nested arguments are resolved by this same function before the outer format runs, so
    // resolution is depth-first. toTypedArray boxes an IntArray so that each number becomes its
    // own format argument.
    return when (stringResources) {
        is HardString -> stringResources.string
        is ContextString -> if (stringResources.params.isNotEmpty()) getString(stringResources.string, *stringResources.params) else getString(stringResources.string)
        is ContextQuantityString -> if (stringResources.params.isNotEmpty()) resources.getQuantityString(stringResources.string, stringResources.quantity, *stringResources.params.toTypedArray()) else resources.getQuantityString(stringResources.string, stringResources.quantity)
        is ContextStringResources -> if (stringResources.params.isNotEmpty()) getString(stringResources.string, *stringResources.params.map { getString(it) }.toTypedArray()) else getString(stringResources.string)
        is ContextPluralResources -> resources.getQuantityString(stringResources.string, stringResources.quantity, *stringResources.params.map { getString(it) }.toTypedArray())
    }
}

@Deprecated("")
fun View.getString(stringResources: StringResources): String {
    return context.getString(stringResources)
}

@Deprecated("")
fun Fragment.getString(stringResources: StringResources) = context?.getString(stringResources).orEmpty()

@Deprecated("")
fun Fragment.getString(stringResources: List<StringResources>): String {
    // The first entry is the format and the rest are resolved one by one as its arguments. For
    // example, entries resolving to "%s of %s", "2" and "5" give "2 of 5". An empty list has no
    // first entry and throws.
    return if (stringResources.size > 1) {
        val params = stringResources.subList(1, stringResources.size).map { getString(it) }
        val format = context?.getString(stringResources[0]).orEmpty()
        try {
            String.format(format, *params.toTypedArray())
        } catch (e: IllegalFormatException) {
            "ERROR IllegalFormatException"
        }
    } else {
        context?.getString(stringResources[0]).orEmpty()
    }
}

@Deprecated("")
fun Fragment.getString(vararg stringResources: StringResources) = getString(stringResources.toList())
