/*
 * Converts between bytes, strings and Base64 text with Android's codec. NO_WRAP keeps encoded
 * output on a single line and is also used when decoding.
 */
package com.selvevik.data.common

import android.util.Base64

fun ByteArray.encodeToBase64(): String {
    return Base64.encodeToString(this, Base64.NO_WRAP)
}

fun String.encodeToBase64(): String {
    return encodeToByteArray().encodeToBase64()
}

fun String.decodeFromBase64(): String {
    return decodeFromBase64ToArray().decodeToString()
}

fun String.decodeFromBase64ToArray(): ByteArray {
    return Base64.decode(this, Base64.NO_WRAP)
}
