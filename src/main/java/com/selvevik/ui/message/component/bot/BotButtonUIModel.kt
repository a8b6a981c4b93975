/*
 * Holds a bot button's id and the label text shown on it.
 */
package com.selvevik.ui.message.component.bot

import com.selvevik.domain.common.entity.BotButtonId

data class BotButtonUIModel(
    val id: BotButtonId,
    val text: String,
)
