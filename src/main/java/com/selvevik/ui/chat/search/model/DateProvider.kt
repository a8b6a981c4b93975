/*
 * Sealed date-in-milliseconds contract that the file, link and media result models implement.
 */
package com.selvevik.ui.chat.search.model

sealed interface DateProvider {
    val dateInMillis: Long
}
