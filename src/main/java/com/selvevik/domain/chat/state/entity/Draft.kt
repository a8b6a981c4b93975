/*
 * Wraps a MessageText, so two drafts are equal exactly when their texts are equal.
 */
package com.selvevik.domain.chat.state.entity

import com.selvevik.domain.message.entity.MessageText

data class Draft(val text: MessageText)
