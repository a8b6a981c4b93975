/*
 * Converts a stored message record whose content is a system event into the matching domain
 * message. The dispatcher tests the payload fields in a fixed order, looks up the user ids each
 * event names in referencedUsers and the pinned or unpinned message in referencedMessages, and
 * passes the resolved objects to a builder for that event. Every builder copies the same header
 * fields from the MessageDto (internal id, optional global id, chat state id, date and position)
 * and adds only the fields of its own event. Callers must supply every user and message the
 * payload refers to, because the builders take resolved objects, not ids.
 */
package com.selvevik.data.messages.mapper

import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemClearAllHistoryDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemCreateDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemDisableAutoDeleteDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemEnableAutoDeleteDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemMultiPinDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemRenameDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemScreenshotDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemSecretP2PCreatedDto
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.Message
import com.selvevik.domain.message.entity.ReferencedMessage
import com.selvevik.domain.message.entity.SystemMessage
import com.selvevik.domain.user.entity.User

// Maps the first non-null system payload to its domain message.
fun MessageDto.toMessageFromSystem(
    system: MessageSystemDto,
    referencedUsers: List<User>,
    referencedMessages: List<Message>,
    isChannel: Boolean
): Message {
    // Branch order decides the result when more than one payload is set: a record with both
    // groupCall and groupCreate becomes an end-call message, and groupCreate is ignored. Each `!!`
    // in a branch relies on the null check its condition has just made.
    return when {
        system.groupCall != null -> this.toEndCallMessage(
            info = system.groupCall!!,
            initiator = referencedUsers.requireUser(system.groupCall!!.callInitiatorId)
        )
        system.groupCallStart != null -> this.toStartCallMessage(
            info = system.groupCallStart!!,
            initiator = referencedUsers.requireUser(system.groupCallStart!!.callInitiatorId)
        )
        // Channel events carry no initiator, so the channel branch looks up no user. A channel
        // creation is mapped even when its creator is absent from referencedUsers.
        system.groupCreate != null -> if (isChannel) {
            this.toSystemMessageInChannel(
                system = system.groupCreate!!
            )
        } else {
            this.toSystemMessage(
                system = system.groupCreate!!,
                initiator = referencedUsers.requireUser(system.groupCreate!!.userId())
            )
        }
        // Two lookups are made here, so both the initiator and the partner user must be present in
        // referencedUsers.
        system.secretP2PCreated != null -> this.toSystemMessage(
            system = system.secretP2PCreated!!,
            initiator = referencedUsers.requireUser(system.secretP2PCreated!!.initiatorId),
            createdWith = referencedUsers.requireUser(system.secretP2PCreated!!.createdWithUser)
        )
        system.groupRename != null -> if (isChannel) {
            this.toSystemMessageInChannel(
                system = system.groupRename!!
            )
        } else {
            this.toSystemMessage(
                system = system.groupRename!!,
                initiator = referencedUsers.requireUser(system.groupRename!!.userId())
            )
        }
        // The pinned message's key combines this message's own chat id with the in-chat id from
        // the payload, so the pinned message is taken to be in the same chat. A null globalId on
        // this record, or a null messageId in the payload, throws NullPointerException through
        // `!!`.
        system.messagePin != null -> this.toPinSystemMessage(
            initiator = referencedUsers.requireUser(system.messagePin!!.userId()),
            pinnedMessage = referencedMessages.getReferencedMessage(
                GlobalMessageId(
                    chatId = this.globalId!!.chatId,
                    messageIdInChat = system.messagePin!!.messageId!!
                )
            )
        )
        // Unlike a single pin, no referenced message is looked up here; the builder keeps only how
        // many ids were pinned.
        system.messageMultiPin != null -> this.toSystemMessage(
            system = system.messageMultiPin!!,
            initiator = referencedUsers.requireUser(system.messageMultiPin!!.userId())
        )
        // The key is built the same way as for messagePin, with the same non-null requirements on
        // globalId and messageId.
        system.messageSystemUnpin != null -> this.toUnpinSystemMessage(
            initiator = referencedUsers.requireUser(system.messageSystemUnpin!!.userId()),
            unpinnedMessage = referencedMessages.getReferencedMessage(
                GlobalMessageId(
                    chatId = this.globalId!!.chatId,
                    messageIdInChat = system.messageSystemUnpin!!.messageId!!
                )
            )
        )
        // A null users list becomes an empty list, so the result can be a MemberAdded with no new
        // members.
        system.participantAdd != null -> this.toMembersAddedSystemMessage(
            initiator = referencedUsers.requireUser(system.participantAdd!!.userId()),
            newMembers = referencedUsers.requireUsers(system.participantAdd!!.users ?: emptyList())
        )
        system.participantJoin != null -> this.toMemberJoinedSystemMessage(
            newMember = referencedUsers.requireUser(system.participantJoin!!.userId())
        )
        system.participantLeave != null -> this.toMemberLeftSystemMessage(
            member = referencedUsers.requireUser(system.participantLeave!!.userId())
        )
        // As with participantAdd, a missing users list yields an empty members list rather than an
        // error.
        system.participantRemove != null -> this.toMembersRemovedSystemMessage(
            initiator = referencedUsers.requireUser(system.participantRemove!!.userId()),
            members = referencedUsers.requireUsers(system.participantRemove!!.users ?: emptyList())
        )
        system.groupClearAllHistory != null -> this.toSystemMessage(
            system = system.groupClearAllHistory!!,
            initiator = referencedUsers.requireUser(system.groupClearAllHistory!!.userId())
        )
        system.screenshot != null -> this.toSystemMessage(
            system = system.screenshot!!,
            initiator = referencedUsers.requireUser(system.screenshot!!.initiatorId)
        )
        // Only the removed member is resolved; this event has no initiator.
        system.workspaceMemberRemoved != null -> this.toWorkspaceMemberRemovedSystemMessage(
            member = referencedUsers.requireUser(system.workspaceMemberRemoved!!.userId)
        )
        system.enableAutoDelete != null -> this.toSystemMessage(
            system = system.enableAutoDelete!!,
            initiator = referencedUsers.requireUser(system.enableAutoDelete!!.initiatorId)
        )
        // If none of the payload fields above is set, an IllegalStateException with no message is
        // thrown.
        system.disableAutoDelete != null -> this.toSystemMessage(
            system = system.disableAutoDelete!!,
            initiator = referencedUsers.requireUser(system.disableAutoDelete!!.initiatorId)
        )
        else -> throw IllegalStateException()
    }
}

/**
 * The member is stored as removedMember; no initiator is recorded.
 */
fun MessageDto.toWorkspaceMemberRemovedSystemMessage(
    member: User
): SystemMessage.WorkspaceMemberRemoved {
    // globalId is mapped only when present, so a record without one gives a domain message whose
    // globalId is null.
    return SystemMessage.WorkspaceMemberRemoved(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        removedMember = member
    )
}

/**
 * The payload's fromDevice value is copied unchanged next to the resolved initiator.
 */
fun MessageDto.toSystemMessage(
    system: MessageSystemScreenshotDto,
    initiator: User
): SystemMessage.Screenshot {
    return SystemMessage.Screenshot(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        initiator = initiator,
        fromDevice = system.fromDevice
    )
}

/**
 * The auto-delete duration is copied from the payload unchanged, in the payload's own unit.
 */
fun MessageDto.toSystemMessage(
    system: MessageSystemEnableAutoDeleteDto,
    initiator: User
): SystemMessage.EnableAutoDelete {
    return SystemMessage.EnableAutoDelete(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        initiator = initiator,
        duration = system.duration
    )
}

/**
 * The payload type picks this overload; the result holds only the common header fields and the
 * initiator.
 */
fun MessageDto.toSystemMessage(
    system: MessageSystemDisableAutoDeleteDto,
    initiator: User
): SystemMessage.DisableAutoDelete {
    return SystemMessage.DisableAutoDelete(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        initiator = initiator
    )
}

/**
 * initiator and createdWith are both resolved by the caller; this builder only places them in the
 * result.
 */
fun MessageDto.toSystemMessage(
    system: MessageSystemSecretP2PCreatedDto,
    initiator: User,
    createdWith: User
): SystemMessage.SecretP2PCreated {
    return SystemMessage.SecretP2PCreated(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        initiator = initiator,
        createdWith = createdWith
    )
}

/**
 * A null group name in the payload throws NullPointerException through `!!`.
 */
fun MessageDto.toSystemMessage(
    system: MessageSystemCreateDto,
    initiator: User
): SystemMessage.GroupCreated {
    return SystemMessage.GroupCreated(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        initiator = initiator,
        groupName = system.name!!
    )
}

/**
 * The new name comes from the payload's name field and must be non-null, as for group creation.
 */
fun MessageDto.toSystemMessage(
    system: MessageSystemRenameDto,
    initiator: User
): SystemMessage.GroupRename {
    return SystemMessage.GroupRename(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        initiator = initiator,
        newGroupName = system.name!!
    )
}

/**
 * Overloaded on the create payload type next to toSystemMessageInChannel for rename; the channel
 * result has a channel name but no initiator.
 */
fun MessageDto.toSystemMessageInChannel(
    system: MessageSystemCreateDto
): SystemMessage.ChannelCreated {
    return SystemMessage.ChannelCreated(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        channelName = system.name!!
    )
}

/**
 * The rename payload's name becomes newChannelName; a null name throws NullPointerException.
 */
fun MessageDto.toSystemMessageInChannel(
    system: MessageSystemRenameDto
): SystemMessage.ChannelRename {
    return SystemMessage.ChannelRename(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        newChannelName = system.name!!
    )
}

/**
 * clearDateInMillis comes from the payload and is kept apart from createdDateInMillis, which is
 * the date of the system message itself.
 */
fun MessageDto.toSystemMessage(
    system: MessageSystemClearAllHistoryDto,
    initiator: User
): SystemMessage.HistoryCleared {
    return SystemMessage.HistoryCleared(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        initiator = initiator,
        clearDateInMillis = system.dateInMillis
    )
}

/**
 * Takes the pinned message already resolved by the caller through getReferencedMessage, so this
 * builder does no lookup itself.
 */
fun MessageDto.toPinSystemMessage(
    initiator: User,
    pinnedMessage: ReferencedMessage
): SystemMessage.MessagePinned {
    return SystemMessage.MessagePinned(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        initiator = initiator,
        message = pinnedMessage
    )
}

/**
 * The count is the size of the payload's id list: three ids give numberOfPinnedMessages of 3. The
 * ids themselves are not kept.
 */
fun MessageDto.toSystemMessage(
    system: MessageSystemMultiPinDto,
    initiator: User
): SystemMessage.MultiMessagesPinned {
    return SystemMessage.MultiMessagesPinned(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        initiator = initiator,
        numberOfPinnedMessages = system.messageIds.size
    )
}

/**
 * Mirrors toPinSystemMessage; the resolved message is stored in the same message field of the
 * unpin variant.
 */
fun MessageDto.toUnpinSystemMessage(
    initiator: User,
    unpinnedMessage: ReferencedMessage
): SystemMessage.MessageUnpinned {
    return SystemMessage.MessageUnpinned(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        initiator = initiator,
        message = unpinnedMessage
    )
}

/**
 * newMembers is stored as the list resolved by requireUsers in the dispatcher.
 */
fun MessageDto.toMembersAddedSystemMessage(
    initiator: User,
    newMembers: List<User>
): SystemMessage.MemberAdded {
    return SystemMessage.MemberAdded(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        initiator = initiator,
        newMembers = newMembers
    )
}

/**
 * Used for participantJoin, where the joining user is the only person recorded.
 */
fun MessageDto.toMemberJoinedSystemMessage(
    newMember: User
): SystemMessage.MemberJoined {
    return SystemMessage.MemberJoined(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        newMember = newMember
    )
}

/**
 * Used for participantLeave; the leaving user is the only person recorded.
 */
fun MessageDto.toMemberLeftSystemMessage(
    member: User
): SystemMessage.MemberLeft {
    return SystemMessage.MemberLeft(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        member = member
    )
}

/**
 * Used for participantRemove; holds the initiator and the removed members, and the members list
 * may be empty when the payload listed none.
 */
fun MessageDto.toMembersRemovedSystemMessage(
    initiator: User,
    members: List<User>
): SystemMessage.MemberRemoved {
    return SystemMessage.MemberRemoved(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        initiator = initiator,
        members = members
    )
}
