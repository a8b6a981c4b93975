package com.selvevik.ui.message.component.poll.model

import kotlinx.coroutines.flow.StateFlow

data class PollUIModel(
    val info: PollImmutableInfoUIModel,
    val state: StateFlow<PollStateUIModel>
) {
    // Equality is based on the immutable info only; the state flow is ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as PollUIModel
        if (info != other.info) return false
        return true
    }

    /**
     * Hashes info alone to match equals, so models that differ only in state compare and hash
     * equal.
     */
    override fun hashCode(): Int {
        return info.hashCode()
    }
}
