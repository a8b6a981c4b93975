/*
 * Converts chat data between three layers: network models (GroupResponse, NetworkGroup and
 * full-text search results) become database DTOs, and database DTOs become domain entities and
 * typed chat ids. Type handling starts with a string-to-enum lookup, and its result feeds
 * isDbGroup, toGroupTypeDb and toChatStateTypeDb, so a network type string must match an enum
 * value before any classification can happen. The functions keep no state; the only shared value
 * is APP_NEWS_CHANNEL_SERVER_ID, which picks the channel type. Many mappings throw
 * IllegalStateException or NullPointerException rather than fall back, so checking a group with
 * isDbGroup, isChannel, isComments or isSecretP2P first selects a converter that accepts its type.
 */
package com.selvevik.data.chats.mapper

import com.selvevik.common.Duration
import com.selvevik.common.ktx.seconds
import com.selvevik.data.db.environment.dto.ChannelDto
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.chat.GroupDto
import com.selvevik.data.feature.flag.dto.CallEnabled
import com.selvevik.data.messages.encryption.model.ChatIdWithKeysDto
import com.selvevik.domain.chat.entity.AvailableToMentionChat
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.CommentsChatId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.P2PChatId
import com.selvevik.domain.common.entity.SavedChatId
import com.selvevik.domain.common.entity.SecretP2PChatId
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.models.FullTextSearchGroupInfo
import com.selvevik.network.api.models.GroupMessageAutoDeletionDto
import com.selvevik.network.api.models.GroupResponse
import com.selvevik.network.encryption.mapper.toRID
import com.selvevik.network.api.models.Group as NetworkGroup

// Server id of the channel that carries application news
const val APP_NEWS_CHANNEL_SERVER_ID = -11L

/**
 * Scans the set in a line for this chat's key record. A found record maps its state to GRANTED or
 * REVOKED, and a missing record means access is still PENDING. If several records share the
 * chatId, find returns the first one in the set's iteration order.
 */
fun Set<ChatIdWithKeysDto>.toSecretChatAccess(chatId: Long): SecretP2P.Access {
    val chatIdWithKeys = this.find { it.chatId == chatId }
    return if (chatIdWithKeys != null) {
        when (chatIdWithKeys.state) {
            ChatIdWithKeysDto.State.NORMAL -> SecretP2P.Access.GRANTED
            ChatIdWithKeysDto.State.REVOKED -> SecretP2P.Access.REVOKED
        }
    } else {
        SecretP2P.Access.PENDING
    }
}

/**
 * A null name becomes an empty string. The group type goes through mapToType, so a row whose type
 * is anything other than ORDINARY, GENERAL or RANDOM (for example P2P or SAVED) makes this call
 * throw.
 */
fun GroupDto.toGroup(asMember: Boolean): Group {
    return Group(
        id = GroupId(this.id),
        name = this.name ?: "",
        description = this.description,
        image = this.image,
        numberOfMembers = this.participantCount,
        isPublic = this.visible,
        type = this.groupType.mapToType(),
        asMember = asMember,
        availableNewComments = this.availableNewComments
    )
}

/**
 * The member count is wrapped in NumberOfMembers.Value. The when over the DTO type is exhaustive,
 * so adding a ChannelDto.Type value stops compilation until it is mapped here.
 */
fun ChannelDto.toChannel(asMember: Boolean): Channel {
    return Channel(
        id = ChannelId(value = this.id),
        name = this.name,
        description = this.description,
        image = this.image,
        numberOfMembers = Channel.NumberOfMembers.Value(value = this.participantCount),
        isPublic = this.isPublic,
        asMember = asMember,
        availableNewComments = this.availableNewComments,
        availableNewReactions = this.availableNewReactions,
        type = when (this.type) {
            ChannelDto.Type.ORDINARY -> Channel.Type.ORDINARY
            ChannelDto.Type.APP_NEWS -> Channel.Type.APP_NEWS
        }
    )
}

/**
 * Only the description is carried over; the id, name and image of the row are not used.
 */
fun GroupDto.toSaved(): Saved {
    return Saved(description = description)
}

/**
 * DRAFT_STATE always throws. Every other type force-unwraps chatId, so a row with a null chatId
 * throws NullPointerException, and LOADING_ERROR rows come back as UnknownChatId.
 */
fun ChatStateDto.toChatId(): ChatId {
    return when (this.type) {
        ChatStateDto.Type.DRAFT_STATE -> throw IllegalStateException("Chat type not supported ${this.type}")
        ChatStateDto.Type.SAVED -> SavedChatId(value = this.chatId!!)
        ChatStateDto.Type.P2P -> P2PChatId(value = this.chatId!!)
        ChatStateDto.Type.GROUP -> GroupId(value = this.chatId!!)
        ChatStateDto.Type.LOADING_ERROR -> UnknownChatId(value = this.chatId!!)
        ChatStateDto.Type.CHANNEL -> ChannelId(value = this.chatId!!)
        ChatStateDto.Type.COMMENTS -> CommentsChatId(value = this.chatId!!)
        ChatStateDto.Type.SECRET_P2P -> SecretP2PChatId(value = this.chatId!!)
    }
}

/**
 * The else branch catches P2P, SAVED and any other DTO type, which makes this mapping fail for
 * them instead of returning a default.
 */
fun GroupDto.Type.mapToType(): Group.Type {
    return when (this) {
        GroupDto.Type.ORDINARY -> {
            Group.Type.ORDINARY
        }

        GroupDto.Type.GENERAL -> Group.Type.GENERAL
        GroupDto.Type.RANDOM -> Group.Type.RANDOM
        else -> throw IllegalStateException("Group type not supported $this")
    }
}

/**
 * Missing channel options default comments to enabled here but to disabled in toChannelDto.
 * hasAdmin is true only when the group has at least one admin, and a null visible
 * throws.
 */
fun GroupResponse.toGroupDto(): GroupDto {
    // The type string goes through getTypeFromGroupResponseTypeEnum and then the private
    // GroupResponse toGroupTypeDb. An unknown string, or any type outside GENERAL, RANDOM, P2P,
    // GROUP and MY, therefore throws. The image is converted with toRID only when it is present.
    return GroupDto(
        id = this.id,
        description = this.description,
        image = this.image?.toRID(),
        inviteCode = this.inviteCode,
        participantCount = this.participantCount,
        name = this.name,
        groupType = getTypeFromGroupResponseTypeEnum(this.type).toGroupTypeDb(),
        hasAdmin = this.adminCount > 0,
        visible = this.visible!!,
        availableNewComments = this.channelOptions?.commentsEnabled ?: true
    )
}

/**
 * name and visible are force-unwrapped, so a response missing either throws. The channel type
 * comes from the id alone: id -11 gives APP_NEWS and every other id gives ORDINARY. With no
 * channelOptions both comments and reactions are off.
 */
fun GroupResponse.toChannelDto(): ChannelDto {
    return ChannelDto(
        id = this.id,
        name = this.name!!,
        description = this.description,
        image = this.image?.toRID(),
        type = getChannelDtoTypeFromServerId(id),
        isPublic = this.visible!!,
        participantCount = this.participantCount,
        inviteCode = this.inviteCode,
        availableNewComments = this.channelOptions?.commentsEnabled ?: false,
        availableNewReactions = this.channelOptions?.reactionsEnabled ?: false
    )
}

/**
 * Same field mapping and defaults as GroupResponse.toGroupDto, but the type is resolved through
 * NetworkGroup.Type and its public toGroupTypeDb.
 */
fun NetworkGroup.toGroupDto(): GroupDto {
    return GroupDto(
        id = this.id,
        description = this.description,
        image = this.image?.toRID(),
        inviteCode = this.inviteCode,
        participantCount = this.participantCount,
        name = this.name,
        groupType = getTypeFromGroupDtoTypeEnum(this.type).toGroupTypeDb(),
        hasAdmin = this.adminCount > 0,
        visible = this.visible!!,
        availableNewComments = this.channelOptions?.commentsEnabled ?: true
    )
}

/**
 * Mirrors GroupResponse.toChannelDto field for field, including the force-unwraps and the disabled
 * defaults.
 */
fun NetworkGroup.toChannelDto(): ChannelDto {
    return ChannelDto(
        id = this.id,
        name = this.name!!,
        description = this.description,
        image = this.image?.toRID(),
        type = getChannelDtoTypeFromServerId(id),
        isPublic = this.visible!!,
        participantCount = this.participantCount,
        inviteCode = this.inviteCode,
        availableNewComments = this.channelOptions?.commentsEnabled ?: false,
        availableNewReactions = this.channelOptions?.reactionsEnabled ?: false
    )
}

/**
 * These checks compare the raw type string with an enum value, so an unknown type simply returns
 * false, unlike isDbGroup, which throws.
 */
fun NetworkGroup.isSecretP2P(): Boolean {
    return this.type == NetworkGroup.Type.SECRET_P2P.value
}

fun GroupResponse.isSecretP2P(): Boolean {
    return this.type == GroupResponse.Type.SECRET_P2P.value
}

fun NetworkGroup.isChannel(): Boolean {
    return this.type == NetworkGroup.Type.INFO_CHANNEL.value
}

fun GroupResponse.isChannel(): Boolean {
    return this.type == GroupResponse.Type.INFO_CHANNEL.value
}

fun NetworkGroup.isComments(): Boolean {
    return this.type == NetworkGroup.Type.COMMENT.value
}

fun GroupResponse.isComments(): Boolean {
    return this.type == GroupResponse.Type.COMMENT.value
}

/**
 * The string is resolved first, so an unknown type throws instead of returning false. True is
 * returned for exactly the five types that NetworkGroup toGroupTypeDb accepts, so a true result
 * means toGroupDto will not fail on the type.
 */
fun NetworkGroup.isDbGroup(): Boolean {
    val typeEnum = getTypeFromGroupDtoTypeEnum(this.type)

    return when (typeEnum) {
        NetworkGroup.Type.GENERAL -> true
        NetworkGroup.Type.RANDOM -> true
        NetworkGroup.Type.P2P -> true
        NetworkGroup.Type.GROUP -> true
        NetworkGroup.Type.MY -> true
        NetworkGroup.Type.WORKSPACE -> false
        NetworkGroup.Type.ME_CONTACTED -> false
        NetworkGroup.Type.SYSTEM -> false
        NetworkGroup.Type.LIMITED -> false
        NetworkGroup.Type.SECRET_GROUP -> false
        NetworkGroup.Type.SECRET_P2P -> false
        NetworkGroup.Type.COMMENT -> false
        NetworkGroup.Type.INFO_CHANNEL -> false
    }
}

/**
 * GroupResponse counterpart with the same true set (GENERAL, RANDOM, P2P, GROUP, MY), matching the
 * private GroupResponse toGroupTypeDb.
 */
fun GroupResponse.isDbGroup(): Boolean {
    val typeEnum = getTypeFromGroupResponseTypeEnum(this.type)

    return when (typeEnum) {
        GroupResponse.Type.GENERAL -> true
        GroupResponse.Type.RANDOM -> true
        GroupResponse.Type.P2P -> true
        GroupResponse.Type.GROUP -> true
        GroupResponse.Type.MY -> true
        GroupResponse.Type.WORKSPACE -> false
        GroupResponse.Type.SYSTEM -> false
        GroupResponse.Type.ME_CONTACTED -> false
        GroupResponse.Type.LIMITED -> false
        GroupResponse.Type.SECRET_GROUP -> false
        GroupResponse.Type.SECRET_P2P -> false
        GroupResponse.Type.COMMENT -> false
        GroupResponse.Type.INFO_CHANNEL -> false
    }
}

/**
 * Does a linear, case-sensitive, exact match of the string against each enum value.
 */
fun getTypeFromGroupDtoTypeEnum(type: String): NetworkGroup.Type {
    return NetworkGroup.Type.values().find { groupType ->
        groupType.value == type
    } ?: throw IllegalStateException("Unknown chat type $type")
}

/**
 * GENERAL, RANDOM and GROUP all collapse into the single GROUP state type, so the distinction
 * between them is lost here. SECRET_P2P is accepted even though isDbGroup returns false for it.
 */
fun NetworkGroup.Type.toChatStateTypeDb(): ChatStateDto.Type {
    return when (this) {
        NetworkGroup.Type.GENERAL -> ChatStateDto.Type.GROUP
        NetworkGroup.Type.RANDOM -> ChatStateDto.Type.GROUP
        NetworkGroup.Type.P2P -> ChatStateDto.Type.P2P
        NetworkGroup.Type.GROUP -> ChatStateDto.Type.GROUP
        NetworkGroup.Type.MY -> ChatStateDto.Type.SAVED
        NetworkGroup.Type.COMMENT -> ChatStateDto.Type.COMMENTS
        NetworkGroup.Type.INFO_CHANNEL -> ChatStateDto.Type.CHANNEL
        NetworkGroup.Type.WORKSPACE,
        NetworkGroup.Type.ME_CONTACTED,
        NetworkGroup.Type.LIMITED,
        NetworkGroup.Type.SYSTEM,
        NetworkGroup.Type.SECRET_GROUP -> throw IllegalStateException("Unsupported chat state type $this")
        NetworkGroup.Type.SECRET_P2P -> ChatStateDto.Type.SECRET_P2P
    }
}

fun GroupResponse.Type.toChatStateTypeDb(): ChatStateDto.Type {
    return when (this) {
        GroupResponse.Type.GENERAL -> ChatStateDto.Type.GROUP
        GroupResponse.Type.RANDOM -> ChatStateDto.Type.GROUP
        GroupResponse.Type.P2P -> ChatStateDto.Type.P2P
        GroupResponse.Type.GROUP -> ChatStateDto.Type.GROUP
        GroupResponse.Type.MY -> ChatStateDto.Type.SAVED
        GroupResponse.Type.COMMENT -> ChatStateDto.Type.COMMENTS
        GroupResponse.Type.INFO_CHANNEL -> ChatStateDto.Type.CHANNEL
        GroupResponse.Type.WORKSPACE,
        GroupResponse.Type.ME_CONTACTED,
        GroupResponse.Type.LIMITED,
        GroupResponse.Type.SYSTEM,
        GroupResponse.Type.SECRET_GROUP -> throw IllegalStateException("Unsupported chat state type $this")
        GroupResponse.Type.SECRET_P2P -> ChatStateDto.Type.SECRET_P2P
    }
}

/**
 * GROUP becomes ORDINARY and MY becomes SAVED. Channel, comment and secret types throw, so channel
 * responses must go through toChannelDto instead.
 */
fun NetworkGroup.Type.toGroupTypeDb(): GroupDto.Type {
    return when (this) {
        NetworkGroup.Type.GENERAL -> GroupDto.Type.GENERAL
        NetworkGroup.Type.RANDOM -> GroupDto.Type.RANDOM
        NetworkGroup.Type.P2P -> GroupDto.Type.P2P
        NetworkGroup.Type.GROUP -> GroupDto.Type.ORDINARY
        NetworkGroup.Type.MY -> GroupDto.Type.SAVED
        NetworkGroup.Type.COMMENT,
        NetworkGroup.Type.INFO_CHANNEL,
        NetworkGroup.Type.WORKSPACE,
        NetworkGroup.Type.ME_CONTACTED,
        NetworkGroup.Type.LIMITED,
        NetworkGroup.Type.SYSTEM,
        NetworkGroup.Type.SECRET_GROUP,
        NetworkGroup.Type.SECRET_P2P -> throw IllegalStateException("Unsupported group type $this")
    }
}

/**
 * Example: an id of -11 yields APP_NEWS, while 42 or any other id yields ORDINARY.
 */
fun getChannelDtoTypeFromServerId(id: Long): ChannelDto.Type {
    return if (id == APP_NEWS_CHANNEL_SERVER_ID) ChannelDto.Type.APP_NEWS else ChannelDto.Type.ORDINARY
}

/**
 * Same lookup as getTypeFromGroupDtoTypeEnum, but over GroupResponse.Type.
 */
fun getTypeFromGroupResponseTypeEnum(type: String): GroupResponse.Type {
    return GroupResponse.Type.values().find { responseType ->
        responseType.value == type
    } ?: throw IllegalStateException("Unknown chat type $type")
}

/**
 * Private, and used only by GroupResponse.toGroupDto; it accepts the same five types as the public
 * NetworkGroup version.
 */
private fun GroupResponse.Type.toGroupTypeDb(): GroupDto.Type {
    return when (this) {
        GroupResponse.Type.GENERAL -> GroupDto.Type.GENERAL
        GroupResponse.Type.RANDOM -> GroupDto.Type.RANDOM
        GroupResponse.Type.P2P -> GroupDto.Type.P2P
        GroupResponse.Type.GROUP -> GroupDto.Type.ORDINARY
        GroupResponse.Type.MY -> GroupDto.Type.SAVED
        GroupResponse.Type.COMMENT,
        GroupResponse.Type.INFO_CHANNEL,
        GroupResponse.Type.WORKSPACE,
        GroupResponse.Type.SYSTEM,
        GroupResponse.Type.ME_CONTACTED,
        GroupResponse.Type.LIMITED,
        GroupResponse.Type.SECRET_GROUP,
        GroupResponse.Type.SECRET_P2P -> throw IllegalStateException("Unsupported group type $this")
    }
}

/**
 * With zero pinned messages the result is NoPinnedMessages and lastMessagePinId is never read, so
 * it may be null then. With a positive count it is force-unwrapped. Example: 3 pinned, last pin id
 * 40, last seen 40 gives AllPinnedMessagesRead(3); last seen 35 gives HasUnreadPinnedMessages(3).
 */
fun ChatStateDto.getPinnedMessagesStatus(): PinnedMessagesStatus {
    if (this.numberOfPinnedMessages > 0 && this.lastMessagePinId!! <= this.lastSeenMessagePinId) {
        return PinnedMessagesStatus.HasPinnedMessages.AllPinnedMessagesRead(
            numberOfPinnedMessages = this.numberOfPinnedMessages
        )
    } else if (this.numberOfPinnedMessages > 0) {
        return PinnedMessagesStatus.HasPinnedMessages.HasUnreadPinnedMessages(this.numberOfPinnedMessages)
    }
    return PinnedMessagesStatus.NoPinnedMessages
}

/**
 * Every CallEnabled value other than VOICE and VIDEO maps to NONE.
 */
fun CallEnabled.toHasCall(): HasCall {
    return when (this) {
        CallEnabled.VOICE -> HasCall.VOICE
        CallEnabled.VIDEO -> HasCall.VIDEO
        else -> HasCall.NONE
    }
}

/**
 * Returns null for any search result whose type is not GENERAL, GROUP or INFO_CHANNEL. Because
 * that check runs before building the entity, the UnknownChatId fallback in getChatId is never
 * reached from here. The space id comes from the given environment, not from the search result.
 */
fun FullTextSearchGroupInfo.toEntity(environment: Environment): AvailableToMentionChat? {
    val type = getType(this) ?: return null

    return AvailableToMentionChat(
        id = getChatId(this),
        spaceId = environment.spaceId,
        name = this.name ?: "",
        image = this.image?.toRID(),
        chatType = type
    )
}

/**
 * GROUP and GENERAL both produce a GroupId, and INFO_CHANNEL produces a ChannelId.
 */
private fun getChatId(info: FullTextSearchGroupInfo): ChatId {
    if (info.type == FullTextSearchGroupInfo.Type.GROUP.value) {
        return GroupId(info.id)
    } else if (info.type == FullTextSearchGroupInfo.Type.GENERAL.value) {
        return GroupId(info.id)
    } else if (info.type == FullTextSearchGroupInfo.Type.INFO_CHANNEL.value) {
        return ChannelId(info.id)
    }

    return UnknownChatId(info.id)
}

/**
 * Accepts the same three type strings as getChatId; null tells toEntity to skip the result.
 */
private fun getType(info: FullTextSearchGroupInfo): AvailableToMentionChat.ChatType? {
    val type = info.type

    return if (type == FullTextSearchGroupInfo.Type.GENERAL.value) {
        AvailableToMentionChat.ChatType.GENERAL
    } else if (type == FullTextSearchGroupInfo.Type.GROUP.value) {
        AvailableToMentionChat.ChatType.GROUP
    } else if (type == FullTextSearchGroupInfo.Type.INFO_CHANNEL.value) {
        AvailableToMentionChat.ChatType.CHANNEL
    } else {
        null
    }
}

/**
 * A null receiver or a null messageLifetime gives null. Otherwise the lifetime is read as seconds,
 * so 3600 becomes seconds(3600).
 */
fun GroupMessageAutoDeletionDto?.toDuration(): Duration? = this?.messageLifetime?.let { seconds(it) }
