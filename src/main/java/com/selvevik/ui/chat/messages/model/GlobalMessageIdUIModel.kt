package com.selvevik.ui.chat.messages.model

import com.selvevik.domain.common.entity.GlobalMessageId

data class GlobalMessageIdUIModel(
    val value: GlobalMessageId?,
) {

    // All instances compare equal, whatever their value
    override fun equals(other: Any?): Boolean {
        return true
    }

    /**
     * Constant, to match equals: equal objects must share a hash.
     */
    override fun hashCode(): Int {
        return 0
    }
}
