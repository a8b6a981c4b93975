/*
 * Holds one bot button's id, its text and an optional callback message.
 */
package com.selvevik.domain.message.entity

import com.selvevik.domain.common.entity.BotButtonId

data class BotButton(
    val id: BotButtonId,
    val text: String,
    val callbackMessage: String?
)
