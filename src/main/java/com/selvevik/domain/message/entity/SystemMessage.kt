/*
 * Defines a closed set of immutable records for system-generated chat events: auto-delete being
 * switched on or off, chat creation, renames, membership changes, pins, screenshots and history
 * clearing. Each record repeats the same five properties it overrides from Message (ids, chat
 * state, creation time in millis, position) and adds fields specific to its event. Because
 * SystemMessage is sealed, a `when` over it can be exhaustive with no else branch. Adding a
 * subtype makes every such `when` fail to compile until the new case is handled.
 */
package com.selvevik.domain.message.entity

import com.selvevik.common.Duration
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.user.entity.User

/**
 * Kotlin requires every direct subtype of a sealed interface to be in the same package and module.
 * Data-class equality compares every constructor property, so two otherwise identical events with
 * different positions or ids are not equal.
 */
sealed interface SystemMessage : Message {

    /**
     * duration is com.selvevik.common.Duration, not kotlin.time.Duration, so mixing the two needs
     * an explicit conversion.
     */
    data class EnableAutoDelete(
        override val internalId: InternalMessageId,
        override val globalId: GlobalMessageId?,
        override val chatStateId: ChatStateId,
        override val createdDateInMillis: Long,
        override val position: Long,
        val initiator: User,
        val duration: Duration,
    ) : SystemMessage

    /**
     * Unlike EnableAutoDelete, this carries no duration, only who turned auto-delete off.
     */
    data class DisableAutoDelete(
        override val internalId: InternalMessageId,
        override val globalId: GlobalMessageId?,
        override val chatStateId: ChatStateId,
        override val createdDateInMillis: Long,
        override val position: Long,
        val initiator: User,
    ) : SystemMessage

    /**
     * Holds two users: initiator and createdWith.
     */
    data class SecretP2PCreated(
        override val internalId: InternalMessageId,
        override val globalId: GlobalMessageId?,
        override val chatStateId: ChatStateId,
        override val createdDateInMillis: Long,
        override val position: Long,
        val initiator: User,
        val createdWith: User,
    ) : SystemMessage

    /**
     * Has no initiator field, unlike GroupCreated below, so a channel creation event cannot say
     * who created it.
     */
    data class ChannelCreated(
        override val internalId: InternalMessageId,
        override val globalId: GlobalMessageId?,
        override val chatStateId: ChatStateId,
        override val createdDateInMillis: Long,
        override val position: Long,
        val channelName: String,
    ) : SystemMessage

    data class GroupCreated(
        override val internalId: InternalMessageId,
        override val globalId: GlobalMessageId?,
        override val chatStateId: ChatStateId,
        override val createdDateInMillis: Long,
        override val position: Long,
        val initiator: User,
        val groupName: String,
    ) : SystemMessage

    /**
     * Stores only the new name; the previous name is not kept in this record.
     */
    data class ChannelRename(
        override val internalId: InternalMessageId,
        override val globalId: GlobalMessageId?,
        override val chatStateId: ChatStateId,
        override val createdDateInMillis: Long,
        override val position: Long,
        val newChannelName: String,
    ) : SystemMessage

    /**
     * Unlike ChannelRename, this also records who renamed the group.
     */
    data class GroupRename(
        override val internalId: InternalMessageId,
        override val globalId: GlobalMessageId?,
        override val chatStateId: ChatStateId,
        override val createdDateInMillis: Long,
        override val position: Long,
        val initiator: User,
        val newGroupName: String,
    ) : SystemMessage

    /**
     * Carries a single user and no initiator. Compare MemberAdded, which has an initiator and a
     * list of users.
     */
    data class MemberJoined(
        override val internalId: InternalMessageId,
        override val globalId: GlobalMessageId?,
        override val chatStateId: ChatStateId,
        override val createdDateInMillis: Long,
        override val position: Long,
        val newMember: User,
    ) : SystemMessage

    /**
     * Like MemberJoined, this has no initiator field.
     */
    data class MemberLeft(
        override val internalId: InternalMessageId,
        override val globalId: GlobalMessageId?,
        override val chatStateId: ChatStateId,
        override val createdDateInMillis: Long,
        override val position: Long,
        val member: User,
    ) : SystemMessage

    /**
     * Nothing here prevents an empty or duplicate-containing newMembers list. Equality compares
     * the list element by element, in order.
     */
    data class MemberAdded(
        override val internalId: InternalMessageId,
        override val globalId: GlobalMessageId?,
        override val chatStateId: ChatStateId,
        override val createdDateInMillis: Long,
        override val position: Long,
        val initiator: User,
        val newMembers: List<User>,
    ) : SystemMessage

    /**
     * Mirrors MemberAdded, with a list of removed users and the user who removed them.
     */
    data class MemberRemoved(
        override val internalId: InternalMessageId,
        override val globalId: GlobalMessageId?,
        override val chatStateId: ChatStateId,
        override val createdDateInMillis: Long,
        override val position: Long,
        val initiator: User,
        val members: List<User>,
    ) : SystemMessage

    /**
     * Records only the removed user, with no initiator, unlike MemberRemoved.
     */
    data class WorkspaceMemberRemoved(
        override val internalId: InternalMessageId,
        override val globalId: GlobalMessageId?,
        override val chatStateId: ChatStateId,
        override val createdDateInMillis: Long,
        override val position: Long,
        val removedMember: User,
    ) : SystemMessage

    /**
     * Refers to the pinned message through ReferencedMessage rather than holding a Message.
     */
    data class MessagePinned(
        override val internalId: InternalMessageId,
        override val globalId: GlobalMessageId?,
        override val chatStateId: ChatStateId,
        override val createdDateInMillis: Long,
        override val position: Long,
        val initiator: User,
        val message: ReferencedMessage,
    ) : SystemMessage

    /**
     * Holds only a count and no references to the pinned messages. Nothing here prevents the Int
     * from being zero or negative.
     */
    data class MultiMessagesPinned(
        override val internalId: InternalMessageId,
        override val globalId: GlobalMessageId?,
        override val chatStateId: ChatStateId,
        override val createdDateInMillis: Long,
        override val position: Long,
        val initiator: User,
        val numberOfPinnedMessages: Int,
    ) : SystemMessage

    /**
     * Has the same shape as MessagePinned, so the two are told apart only by type.
     */
    data class MessageUnpinned(
        override val internalId: InternalMessageId,
        override val globalId: GlobalMessageId?,
        override val chatStateId: ChatStateId,
        override val createdDateInMillis: Long,
        override val position: Long,
        val initiator: User,
        val message: ReferencedMessage,
    ) : SystemMessage

    /**
     * fromDevice is a free-form String with no format enforced here.
     */
    data class Screenshot(
        override val internalId: InternalMessageId,
        override val globalId: GlobalMessageId?,
        override val chatStateId: ChatStateId,
        override val createdDateInMillis: Long,
        override val position: Long,
        val initiator: User,
        val fromDevice: String,
    ) : SystemMessage

    /**
     * Carries two millisecond timestamps: createdDateInMillis, shared by all subtypes, and
     * clearDateInMillis. Nothing here constrains how the two relate to each other.
     */
    data class HistoryCleared(
        override val internalId: InternalMessageId,
        override val globalId: GlobalMessageId?,
        override val chatStateId: ChatStateId,
        override val createdDateInMillis: Long,
        override val position: Long,
        val initiator: User,
        val clearDateInMillis: Long
    ) : SystemMessage
}
