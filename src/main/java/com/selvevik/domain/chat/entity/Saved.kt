/*
 * Chat variant for the saved-messages chat, carrying only an optional description.
 */
package com.selvevik.domain.chat.entity

data class Saved(
    val description: String?,
) : Chat
