/*
 * Formats phone numbers after adding a leading plus when it is missing. When formatting yields
 * null, formatPhoneNumber returns an empty string and tryToFormatPhoneNumber returns the
 * plus-prefixed input.
 */
package com.selvevik.ui.kit.ktx

import android.telephony.PhoneNumberUtils

fun Long.formatPhoneNumber(): String = toString().formatPhoneNumber()

fun Long.tryToFormatPhoneNumber(): String = toString().tryToFormatPhoneNumber()

fun String.formatPhoneNumber(): String = addPlusIfNeeded().formatOrDefault { "" }

/**
 * Inside run, this is the plus-prefixed string, which becomes the fallback.
 */
fun String.tryToFormatPhoneNumber(): String = addPlusIfNeeded().run { formatOrDefault { this } }

private fun String.formatOrDefault(action: () -> String): String =
    PhoneNumberUtils.formatNumber(this, "") ?: action()

private fun String.addPlusIfNeeded(): String =
    if (this.startsWith("+")) this else "+$this"
