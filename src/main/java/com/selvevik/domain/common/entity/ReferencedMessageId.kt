/*
 * Says whether a referenced message was skipped or loaded with its internal id.
 */
package com.selvevik.domain.common.entity

sealed class ReferencedMessageId {
    /**
     * A singleton, so every skipped reference is the same object.
     */
    object Skipped : ReferencedMessageId()
    data class Loaded(val internalMessageId: InternalMessageId) : ReferencedMessageId()
}
