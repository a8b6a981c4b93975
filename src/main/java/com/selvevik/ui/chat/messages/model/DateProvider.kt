/*
 * Contract for anything that exposes its creation time in milliseconds as a Long.
 */
package com.selvevik.ui.chat.messages.model

interface DateProvider {
    val createdDateInMillis: Long
}
