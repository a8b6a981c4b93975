/*
 * Applies server-pushed group events to local storage. Each payload type has its own process
 * overload, which either writes chat-state flags, roles or settings through the DAOs or hands the
 * payload to a collaborator such as the chat-state, pinned-message or history-clean processors.
 * Payloads that carry a full Group go through saveGroup, which persists the channel or group row,
 * its message lifetime and its pinned messages, and skips util group types. When an event shows
 * that the current account itself joined, onNewGroupSaved creates or reuses the chat state and
 * marks it joined. The environment supplies the account id and space that decide whose role or
 * membership changes.
 */
package com.soltetix.data.sse.processing

import com.soltetix.data.sse.processing.mapper.isUtilGroupType
import com.selvevik.data.chats.dto.ChatRemovedDto
import com.selvevik.data.chats.mapper.getTypeFromGroupDtoTypeEnum
import com.selvevik.data.chats.mapper.isChannel
import com.selvevik.data.chats.mapper.isDbGroup
import com.selvevik.data.chats.mapper.toChannelDto
import com.selvevik.data.chats.mapper.toChatStateTypeDb
import com.selvevik.data.chats.mapper.toDuration
import com.selvevik.data.chats.mapper.toGroupDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.isSecretChat
import com.selvevik.data.environment.unread.messages.UnreadMessagesInWorkspacesDataSource
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.network.api.models.Group
import com.selvevik.network.api.models.PusherGroupCreateP2PPayload
import com.selvevik.network.api.models.PusherGroupCreatePayload
import com.selvevik.network.api.models.PusherGroupDeletePayload
import com.selvevik.network.api.models.PusherGroupEditAdminPayload
import com.selvevik.network.api.models.PusherGroupHistoryClearPayload
import com.selvevik.network.api.models.PusherGroupMeAddPayload
import com.selvevik.network.api.models.PusherGroupMeJoinPayload
import com.selvevik.network.api.models.PusherGroupMeLeavePayload
import com.selvevik.network.api.models.PusherGroupMeRemovePayload
import com.selvevik.network.api.models.PusherGroupP2PDeletedPayload
import com.selvevik.network.api.models.PusherGroupRestoreP2PPayload
import com.selvevik.network.api.models.PusherGroupSecretPubKeyPayload
import com.selvevik.network.api.models.PusherGroupTransferOwnershipPayload
import com.selvevik.network.api.models.PusherGroupUpdateNotificationPayload
import com.selvevik.network.api.models.PusherGroupUpdatePayload
import com.selvevik.network.api.models.PusherGroupUpdatePinPayload
import com.selvevik.network.api.models.PusherGroupUpdateUnreadPayload
import com.selvevik.network.api.models.PusherGroupUserJoinPayload
import com.selvevik.network.api.models.PusherGroupUserLeavePayload
import com.selvevik.network.api.models.PusherGroupUserRemovePayload
import com.selvevik.network.api.models.PusherGroupUsersAddPayload
import com.selvevik.network.api.models.PusherPayloads

import toothpick.InjectConstructor

@InjectConstructor
class GroupEventsProcessor(
    private val groupDao: com.selvevik.data.db.environment.dao.GroupDao,
    private val chatStateDao: com.selvevik.data.db.environment.dao.ChatStateDao,
    private val pinnedMessagesEventsProcessor: PinnedMessagesEventsProcessor,
    private val chatHistoryCleaner: com.selvevik.data.clear.chat.history.ChatHistoryCleaner,
    private val chatStateEventsProcessor: ChatStateEventsProcessor,
    private val environment: com.selvevik.domain.environment.entity.Environment,
    private val channelDao: com.selvevik.data.db.environment.dao.ChannelDao,
    private val messageEncryptor: com.selvevik.data.messages.encryption.MessageEncryptor,
    private val secretChatDeleter: com.selvevik.data.chats.SecretChatDeleter,
    private val chatStateDBSource: com.selvevik.data.db.environment.source.chatstate.ChatStateDBSource,
    private val source: com.selvevik.data.chats.source.ChatRemovedDataSource,
    private val unreadMessagesInWorkspacesDataSource: UnreadMessagesInWorkspacesDataSource
) {

    suspend fun process(payload: PusherGroupSecretPubKeyPayload) {
        messageEncryptor.bindChatWithKeys(payload.groupId, payload.groupPublicKey)
    }

    suspend fun process(payload: PusherGroupDeletePayload) {
        // Secret P2P chats go to the secret deleter, which needs to know who deleted the chat.
        // deletedBy is forced non-null, so a secret delete payload without it throws a
        // NullPointerException before anything is recorded. Every other type only marks the local
        // state as not joined.
        if (payload.group.type == "SECRET_P2P") {
            secretChatDeleter.onSecretChatDeleted(payload.group.id, payload.deletedBy!!)
        } else {
            chatStateDBSource.markNotJoined(payload.group.id)
        }

        // Both branches reach this step, so the removal is recorded for this environment whatever
        // the chat type.
        source.addRemovedChat(ChatRemovedDto(payload.group.id, environment))

        // In a global space the per-workspace unread counter is left alone. In a workspace, the
        // deleted chat's unread count is set to zero.
        if (environment.spaceId is GlobalspaceId) return

        unreadMessagesInWorkspacesDataSource.setUnreadIn(
            workspaceId = payload.group.workspaceId,
            chatId = payload.group.id,
            unreadMessagesCount = 0L
        )
    }

    suspend fun process(payload: PusherGroupHistoryClearPayload, type: PusherPayloads.EventType) {
        // Only the two history-clear event types are accepted. GROUP_MY_HISTORY_CLEAR becomes
        // onlyForMe = true and GROUP_HISTORY_CLEAR becomes false. Any other type throws
        // NotImplementedError before the cleaner is called.
        val clearMine = when (type) {
            PusherPayloads.EventType.GROUP_HISTORY_CLEAR -> false
            PusherPayloads.EventType.GROUP_MY_HISTORY_CLEAR -> true
            else -> throw NotImplementedError("Processing group event $type")
        }
        // The payload's initial message id and position are passed as the last message before the
        // clear, which is the boundary the cleaner works from.
        chatHistoryCleaner.historyCleared(
            chatId = payload.groupId,
            clearHistory = com.selvevik.data.db.environment.dto.ClearHistoryDto(
            lastMessageBeforeClearHistory = com.selvevik.data.db.environment.dto.GlobalMessageIdWithPositionDto(
            position = payload.initialMessagePosition,
            messageIdInChat = payload.initialMessageId
            ), onlyForMe = clearMine)
        )
    }

    suspend fun process(payload: PusherGroupUpdatePayload) {
        saveGroup(payload.group)
    }

    suspend fun process(payload: PusherGroupUpdateNotificationPayload) {
        // Compares the wire string with the API enum values and maps it to the DB enum. An unknown
        // string makes error() throw IllegalStateException, so no update is written.
        val notificationType = when(payload.notificationType) {
            PusherGroupUpdateNotificationPayload.NotificationType.OFF.value -> com.selvevik.data.db.environment.dto.NotificationTypeDto.OFF
            PusherGroupUpdateNotificationPayload.NotificationType.ON.value -> com.selvevik.data.db.environment.dto.NotificationTypeDto.ON
            else -> error("Unsupported notification type ${payload.notificationType}")
        }

        chatStateDao.updateNotificationType(payload.groupId, notificationType)
    }

    suspend fun process(payload: PusherGroupUpdatePinPayload) {
        chatStateDao.updatePinnedState(payload.groupId, payload.pinned)
    }

    suspend fun process(payload: PusherGroupCreatePayload) {
        // The payload already carries the chat state, so the chat-state processor stores it
        // directly and no group row is saved.
        chatStateEventsProcessor.processChatStates(payload.groupState)
    }

    suspend fun process(payload: PusherGroupCreateP2PPayload) {
        chatStateEventsProcessor.processChatStates(payload.groupState)
    }

    suspend fun process(payload: PusherGroupP2PDeletedPayload) {
        // Deleting a P2P chat only hides its state row, and a restore unhides the same row.
        chatStateDao.updateHiddenState(payload.groupId, isHidden = true)
    }

    suspend fun process(payload: PusherGroupRestoreP2PPayload) {
        chatStateDao.updateHiddenState(payload.groupId, isHidden = false)
    }

    suspend fun process(payload: PusherGroupMeAddPayload) {
        chatStateEventsProcessor.processChatStates(payload.groupState)
    }

    suspend fun process(payload: PusherGroupMeJoinPayload) {
        chatStateEventsProcessor.processChatStates(payload.groupState)
    }

    suspend fun process(payload: PusherGroupMeLeavePayload) {
        // Leaving and being removed are handled the same way: the state row stays and is marked
        // not joined.
        chatStateDBSource.markNotJoined(payload.groupId)
    }

    suspend fun process(payload: PusherGroupMeRemovePayload) {
        chatStateDBSource.markNotJoined(payload.groupId)
    }

    suspend fun process(payload: PusherGroupUsersAddPayload) {
        // The group is saved before the membership check, so the stored member data updates even
        // when this account was not among those added.
        saveGroup(payload.group)

        // saveGroup already skips util groups. This return also keeps them away from
        // onNewGroupSaved.
        if (payload.group.type.isUtilGroupType()) return

        payload
            .users
            .forEach {
                // The return exits process itself, not just the lambda, because forEach is inline.
                // onNewGroupSaved therefore runs at most once, even if the account id appears
                // twice in users.
                if (it.id == environment.accountId.value) {
                    onNewGroupSaved(payload.group)
                    return
                }
            }
    }

    suspend fun process(payload: PusherGroupUserJoinPayload) {
        saveGroup(payload.group)

        if (payload.group.type.isUtilGroupType()) return

        // A join by another user only refreshes the stored group. Chat state is created only when
        // this account is the one joining.
        if (payload.user.id != environment.accountId.value) return
        onNewGroupSaved(payload.group)
    }

    /**
     * Gets or creates the state row for a group this account has just joined, then marks it joined
     * with role USER. It runs only after saveGroup and only for groups that are not util types.
     */
    private suspend fun onNewGroupSaved(group: Group) {
        val type = getTypeFromGroupDtoTypeEnum(group.type).toChatStateTypeDb()
        val duration = group.messageAutoDeletion.toDuration()
        // If the chat is secret and the encryptor cannot decrypt its messages, no state row is
        // created or marked joined.
        if (type.isSecretChat && messageEncryptor.canNotDecryptMessage(group.id)) return
        val chatStateId = when (type) {
            // Only GROUP and CHANNEL lead to a state row. Every other type throws
            // IllegalStateException, which propagates out of the calling process overload after
            // the group has already been saved.
            com.selvevik.data.db.environment.dto.ChatStateDto.Type.P2P,
            com.selvevik.data.db.environment.dto.ChatStateDto.Type.DRAFT_STATE,
            com.selvevik.data.db.environment.dto.ChatStateDto.Type.SECRET_P2P,
            com.selvevik.data.db.environment.dto.ChatStateDto.Type.LOADING_ERROR,
            com.selvevik.data.db.environment.dto.ChatStateDto.Type.COMMENTS,
            com.selvevik.data.db.environment.dto.ChatStateDto.Type.SAVED -> throw IllegalStateException()
            com.selvevik.data.db.environment.dto.ChatStateDto.Type.GROUP -> {
                // The join time is the group's creation date, not the moment this account was
                // added; a group without one counts from now.
                chatStateDao.getOrCreateGroupStateId(
                    groupId = group.id,
                    type = type,
                    role = GroupRoleDto.USER,
                    joined = true,
                    joinTime = group.creationDate ?: System.currentTimeMillis(),
                    messageLifetime = duration
                )
            }
            com.selvevik.data.db.environment.dto.ChatStateDto.Type.CHANNEL -> {
                // Channels use their own getter, which takes no type argument. Their join time
                // falls back to the current time in the same way as for groups.
                chatStateDao.getOrCreateChannelStateId(
                    channelId = group.id,
                    role = GroupRoleDto.USER,
                    joined = true,
                    joinTime = group.creationDate ?: System.currentTimeMillis(),
                    messageLifetime = duration
                )
            }
        }
        // getOrCreate may return an existing row, so this call sets the row to joined with role
        // USER either way.
        chatStateDao.markJoinedByChatStateId(chatStateId, GroupRoleDto.USER)
    }

    suspend fun process(payload: PusherGroupUserLeavePayload) {
        saveGroup(payload.group)
    }

    suspend fun process(payload: PusherGroupUserRemovePayload) {
        saveGroup(payload.group)
    }

    suspend fun process(payload: PusherGroupEditAdminPayload) {
        // Util groups are skipped entirely here: no save and no role update.
        if (payload.group.type.isUtilGroupType()) return

        saveGroup(payload.group)

        // The role is written only when the edited user is this account. makeAdmin true gives
        // ADMIN and false gives USER.
        if (environment.accountId.value != payload.user.id) return

        chatStateDao.updateRole(payload.group.id, if (payload.makeAdmin) GroupRoleDto.ADMIN else GroupRoleDto.USER)
    }

    suspend fun process(payload: PusherGroupTransferOwnershipPayload) {
        if (payload.group.type.isUtilGroupType()) return

        saveGroup(payload.group)

        // Traced cases: if the account is the new owner, its role becomes OWNER. If it is the
        // requester, its role becomes ADMIN. If it is neither, nothing is written. If it is both,
        // IllegalStateException is thrown after the group has already been saved.
        val isNewOwner = environment.accountId.value == payload.user.userId
        val isRequester = environment.accountId.value == payload.requester.userId

        when {
            !isNewOwner && !isRequester -> Unit
            else -> {
                val groupId = payload.group.id
                val role = when {
                    isNewOwner && isRequester -> throw IllegalStateException()
                    isNewOwner -> GroupRoleDto.OWNER
                    isRequester -> GroupRoleDto.ADMIN
                    else -> throw IllegalStateException()
                }
                chatStateDao.updateRole(groupId, role)
            }
        }
    }

    suspend fun process(payload: PusherGroupUpdateUnreadPayload) {
        // The unread flag is stored as received, with no count attached.
        chatStateDao.updateUnreadState(payload.groupId, payload.unread)
    }

    private suspend fun saveGroup(group: Group) {
        // Util group types are never written to the channel or group tables by this processor.
        if (group.type.isUtilGroupType()) return

        // A group that is neither a channel nor a DB group skips the table write, but still gets
        // the lifetime and pinned-message updates below.
        when {
            group.isChannel() -> channelDao.save(group.toChannelDto())
            group.isDbGroup() -> groupDao.save(group.toGroupDto())
        }
        chatStateDao.updateMessageLifetime(group.id, group.messageAutoDeletion.toDuration())
        // A null pinned list becomes an empty list, so the pinned processor is called on every
        // save.
        pinnedMessagesEventsProcessor.processAllChatPinnedMessages(group.pinnedMessages.orEmpty())
    }
}
