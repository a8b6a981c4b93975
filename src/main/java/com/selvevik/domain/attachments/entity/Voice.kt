/*
 * Voice bundles a voice message's fixed identity data with a StateFlow that reports its current
 * playback or transfer state. Every State variant carries a Speed. fileStateId() resolves the file
 * id for whichever variant is current. The transfer variants take that id from their nested remote
 * or local file state.
 */
package com.selvevik.domain.attachments.entity

import com.selvevik.common.Duration
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.common.entity.InternalMessageId
import kotlinx.coroutines.flow.StateFlow

data class Voice(
    val chatStateId: ChatStateId,
    val messageId: InternalMessageId,
    val creationDateInMillis: Long,
    val duration: Duration,
    val waveform: List<@JvmSuppressWildcards Int>,
    val state: StateFlow<State>
) {

    // Equality and hash ignore the playback state.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Voice

        if (chatStateId != other.chatStateId) return false
        if (messageId != other.messageId) return false
        if (creationDateInMillis != other.creationDateInMillis) return false
        if (duration != other.duration) return false
        if (waveform != other.waveform) return false

        return true
    }

    override fun hashCode(): Int {
        // These are the same five fields that equals compares, so equal Voices always produce
        // equal hashes. The differing field order does not affect this.
        var result = messageId.hashCode()
        result = 31 * result + chatStateId.hashCode()
        result = 31 * result + creationDateInMillis.hashCode()
        result = 31 * result + waveform.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    enum class Speed(val value: Float) {
        NORMAL(1.0f),
        FAST(1.5f),
        FASTER(2.0f)
    }

    sealed interface State {
        val speed: Speed

        /**
         * The when is exhaustive over the sealed interface, so adding a new State variant will not
         * compile until a branch is added here.
         */
        fun fileStateId(): FileStateId =
            when (this) {
                is Downloading -> remote.fileStateId
                is Idle -> fileStateId
                is Paused -> fileStateId
                is Playing -> fileStateId
                is Uploading -> local.fileStateId
            }

        data class Idle(
            val fileStateId: FileStateId,
            override val speed: Speed
        ) : State

        data class Playing(
            val fileStateId: FileStateId,
            override val speed: Speed,
            val position: Long
        ) : State

        data class Paused(
            val fileStateId: FileStateId,
            override val speed: Speed,
            val position: Long
        ) : State

        /**
         * Downloading and Uploading store no fileStateId of their own; fileStateId() reads it from
         * the wrapped File state instead.
         */
        data class Downloading(
            val remote: File.State.Remote,
            override val speed: Speed
        ) : State

        data class Uploading(
            val local: File.State.Local,
            override val speed: Speed
        ) : State
    }
}
