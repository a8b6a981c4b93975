/*
 * Pairs an avatar id with a StateFlow of its file state; equality and hashing depend on the id
 * only.
 */
package com.selvevik.domain.avatar.history.entity

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.AvatarId
import kotlinx.coroutines.flow.StateFlow

data class HistoryAvatar(val id: AvatarId, val state: StateFlow<File.State>) {

    // Avatars are equal by id only; the download state is ignored
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Objects of any other runtime class are never equal.
        if (javaClass != other?.javaClass) return false

        other as HistoryAvatar

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Both terms come from id, so equal avatars always share a hash code.
        var result = id.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
