/*
 * Carries the display data for one reply preview, produced by the mapper. Equality and hashing
 * cover only id, userName, text and type. Two models that differ only in their image flow
 * therefore compare equal.
 */
package com.selvevik.ui.chat.messages.component.reply

import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.kit.message.RepliedMessageUIType
import com.selvevik.ui.kit.message.image.RepliedMessageImage
import kotlinx.coroutines.flow.StateFlow

/**
 * image is null when the preview has no picture, which is every non-user message kind.
 */
data class RepliedMessageUIModel(
    val id: InternalMessageId?,
    val userName: UserNameUIModel,
    val text: String,
    val type: RepliedMessageUIType,
    val image: StateFlow<RepliedMessageImage>?,
) {

    // The image flow is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RepliedMessageUIModel
        if (id != other.id) return false
        if (userName != other.userName) return false
        if (text != other.text) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        // Mixes the same four fields that equals compares, with factor 31; a null id counts as 0.
        var result = id?.hashCode() ?: 0
        result = result * 31 + userName.hashCode()
        result = result * 31 + text.hashCode()
        result = result * 31 + type.hashCode()
        return result
    }
}
