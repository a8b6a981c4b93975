package com.selvevik.domain.message.entity

import kotlinx.coroutines.flow.StateFlow

data class MessageState(
    val isEdit: Boolean,
    val pinned: StateFlow<Boolean>,
    val status: StateFlow<Status>
) {
    // Only the edit flag takes part in equality; the flows are left out.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MessageState
        return isEdit == other.isEdit
    }

    /**
     * Hashes the same single field that equals compares, so equal states always share a hash code.
     */
    override fun hashCode(): Int = isEdit.hashCode()

    enum class Status {
        SENDING, SENT, READ, FAILED
    }
}
