/*
 * Stand-in server, chats area: chat states and chat lists, P2P chats, groups, channels (the app news channel too) and secret chats
 * (GroupSpaceControllerApi, GroupControllerApi, SecretGroupKeyRequestSpaceControllerApi, and the public groups of
 * WorkspaceSpaceControllerApi for the spaces area; the secret chats' part is SecretChats.kt). Each chat is kept as
 * plain state (ChatState.kt: Chat, Member); the program's Group, GroupResponse, UserGroupStateView and
 * GroupParticipant models are built from it for every reply and event.
 */
package messengerserver

import com.selvevik.common.exception.RequestExceptionType
import com.selvevik.network.api.apis.GroupControllerApi
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.apis.SecretGroupKeyRequestSpaceControllerApi
import com.selvevik.network.api.models.CommentGroupCreationResponse
import com.selvevik.network.api.models.ConfirmEventsRequest
import com.selvevik.network.api.models.CreateCommentGroupRequest
import com.selvevik.network.api.models.CreateGroupRequest
import com.selvevik.network.api.models.CreateP2PGroupRequest
import com.selvevik.network.api.models.EditAdminRequest
import com.selvevik.network.api.models.FullAccountSettings.ContactDataVisibility
import com.selvevik.network.api.models.GetParticipantsRequest
import com.selvevik.network.api.models.Group
import com.selvevik.network.api.models.GroupClearHistoryResponse
import com.selvevik.network.api.models.GroupClearOneSideP2pHistoryResponse
import com.selvevik.network.api.models.GroupCreationResult
import com.selvevik.network.api.models.GroupInviteResult
import com.selvevik.network.api.models.GroupMessageAutoDeletionDto
import com.selvevik.network.api.models.GroupParticipant
import com.selvevik.network.api.models.GroupParticipant.Role
import com.selvevik.network.api.models.GroupParticipantRequest
import com.selvevik.network.api.models.GroupParticipantResponse
import com.selvevik.network.api.models.GroupParticipantsRequest
import com.selvevik.network.api.models.GroupPinRequest
import com.selvevik.network.api.models.GroupRegenerateLinkResponse
import com.selvevik.network.api.models.GroupRequest
import com.selvevik.network.api.models.GroupResponse
import com.selvevik.network.api.models.GroupUnreadRequest
import com.selvevik.network.api.models.JoinGroupRequest
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.OriginGroupMessageRef
import com.selvevik.network.api.models.P2PGroupCreationResult
import com.selvevik.network.api.models.PageableRequestGroupRequest
import com.selvevik.network.api.models.PageableRequestSearchParticipantsRequest
import com.selvevik.network.api.models.PublicGroupByWorkspace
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
import com.selvevik.network.api.models.PusherGroupTransferOwnershipPayload
import com.selvevik.network.api.models.PusherGroupUpdateNotificationPayload
import com.selvevik.network.api.models.PusherGroupUpdatePayload
import com.selvevik.network.api.models.PusherGroupUpdatePinPayload
import com.selvevik.network.api.models.PusherGroupUpdateUnreadPayload
import com.selvevik.network.api.models.PusherGroupUserJoinPayload
import com.selvevik.network.api.models.PusherGroupUserLeavePayload
import com.selvevik.network.api.models.PusherGroupUserRemovePayload
import com.selvevik.network.api.models.PusherGroupUsersAddPayload
import com.selvevik.network.api.models.PusherPayloads.EventType
import com.selvevik.network.api.models.ShortGroupResponse
import com.selvevik.network.api.models.TransferOwnershipRequest
import com.selvevik.network.api.models.UpdateGroupNotificationRequest
import com.selvevik.network.api.models.UpdateGroupRequest
import com.selvevik.network.api.models.UpdateMessageAutoDeletionRequest
import com.selvevik.network.api.models.UserGroupStateView
import com.selvevik.network.api.models.User as UserModel
import java.security.SecureRandom

class Chats(private val store: Store) {

    val chats = LinkedHashMap<Long, Chat>()
    private val commentChats = HashMap<Pair<Long, Long>, Long>()
    private val savedChats = HashMap<Pair<Long, Long>, Long>()
    private val secret = SecretChats(store, this)
    private val random = SecureRandom()

    init {
        // The app news channel: the program opens it from App news by its fixed id, in the Home space; its account posts in it.
        val news = User(store.nextId()).apply { firstName = "App news" }.also { store.users[it.id] = it }
        chats[APP_NEWS_ID] = Chat(APP_NEWS_ID, HOME_SPACE_ID, Group.Type.INFO_CHANNEL.value, news.id).apply {
            name = "App news"
            visible = true
            inviteCode = newInviteCode()
        }
    }

    fun register(server: MessengerServer) {
        server.serve(GroupSpaceControllerApi::class, this, secret)
        server.serve(GroupControllerApi::class, this)
        server.serve(SecretGroupKeyRequestSpaceControllerApi::class, secret)
    }

    /** The chat list of [user] in [spaceId], as USER_STATE carries it when a stream opens. */
    fun groupStates(user: User, spaceId: Long): List<UserGroupStateView> {
        savedChat(user.id, spaceId)
        return chats.values
            .filter { it.spaceId == spaceId && !it.deleted && it.type != Group.Type.COMMENT.value && user.id in it.members }
            .map { stateOf(it, user.id) }
    }

    // region For the other areas

    fun chat(chatId: Long): Chat? = chats[chatId]?.takeIf { !it.deleted }

    /** Who is in the chat: a comments chat has the members of the chat it comments. */
    fun members(chatId: Long): Collection<Long> {
        val chat = chats[chatId] ?: return emptyList()
        return chat.origin?.let { members(it.originGroupId) } ?: chat.members.keys
    }

    /** The state of [userId] in [chat], made on first use in a comments chat; null when not a member. */
    fun member(chat: Chat, userId: Long): Member? = chat.members[userId]
        ?: if (chat.origin != null && userId in members(chat.id)) {
            Member(userId, Role.USER).also { chat.members[userId] = it }
        } else {
            null
        }

    /** The chat [chatId] of [spaceId] with [user] in it, or the program's refusal. */
    fun memberChat(user: User, chatId: Long, spaceId: Long = caller().space): Chat {
        val chat = chat(chatId)?.takeIf { it.spaceId == spaceId } ?: throw ServerError(400, RequestExceptionType.GROUP_DOES_NOT_EXIST)
        if (member(chat, user.id) == null) throw ServerError(400, RequestExceptionType.USER_DOES_NOT_EXIST_IN_GROUP)
        return chat
    }

    /** The chat [chatId] of the caller's space that [user] may read: one they are in, or an open (visible) group or channel. */
    fun readableChat(user: User, chatId: Long): Chat =
        chat(chatId)?.takeIf { it.spaceId == caller().space && it.visible && (it.type == Group.Type.GROUP.value || it.isChannel) } ?: memberChat(user, chatId)

    /** Whether [userId] may post and pin in [chat]: admins in a channel, anyone in a P2P chat without a block. */
    fun mayWrite(chat: Chat, userId: Long): Boolean {
        val member = member(chat, userId) ?: return false
        return when {
            chat.isChannel -> member.role != Role.USER
            chat.isP2P -> chat.peerOf(userId)?.let { !store.spaces.isBlocked(userId, it) && !store.spaces.isBlocked(it, userId) } ?: true
            else -> true
        }
    }

    /**
     * A new message: it becomes the chat's last one, the sender has read up to it and everyone else counts it
     * unread; a member who had hidden the P2P chat gets it back in the list.
     */
    fun onMessage(message: Message) {
        val chat = chat(message.groupId) ?: return
        chat.lastMessage = message
        members(chat.id).forEach { userId ->
            val member = member(chat, userId)!!
            if (userId == message.senderId) {
                member.counter = 0
                member.lastSeenMessageId = message.id
                member.lastSeenPosition = message.position
            } else {
                member.counter++
            }
            if (member.hidden) {
                member.hidden = false
                push(chat, listOf(userId), EventType.GROUP_P2P_RESTORED, PusherGroupRestoreP2PPayload(chat.id, chat.spaceId))
            }
        }
    }

    /** Sets the chat's last message (after an edit or a deletion; null when none is left). */
    fun setLastMessage(chatId: Long, message: Message?) {
        chat(chatId)?.lastMessage = message
    }

    /** The P2P chat of [user] and [peerId] in [spaceId], made (and shown to both) when there is none yet. */
    fun openP2P(user: User, peerId: Long, spaceId: Long): Chat {
        if (peerId == user.id || store.users[peerId] == null) throw ServerError(400, RequestExceptionType.USER_DOES_NOT_EXIST)
        chats.values.firstOrNull {
            it.type == Group.Type.P2P.value && it.spaceId == spaceId && it.members.keys == setOf(user.id, peerId)
        }?.let { return it }
        val chat = newChat(spaceId, Group.Type.P2P.value, user.id)
        chat.members[user.id] = Member(user.id, Role.USER)
        chat.members[peerId] = Member(peerId, Role.USER)
        chat.members.keys.forEach {
            push(chat, listOf(it), EventType.GROUP_CREATE_P2P, PusherGroupCreateP2PPayload(stateOf(chat, it), user.id))
        }
        return chat
    }

    /** The "saved messages" chat of [userId] in [spaceId]. */
    fun savedChat(userId: Long, spaceId: Long): Chat = savedChats[userId to spaceId]?.let { chats[it] }
        ?: newChat(spaceId, Group.Type.MY.value, userId).also {
            it.members[userId] = Member(userId, Role.OWNER)
            savedChats[userId to spaceId] = it.id
        }

    fun groupModel(chat: Chat): Group = Group(
        workspaceId = chat.spaceId,
        id = chat.id,
        type = chat.type,
        participantCount = members(chat.id).size.toLong(),
        adminCount = chat.adminCount,
        blockedCount = 0,
        createdBy = chat.createdBy,
        name = chat.name,
        description = chat.description,
        image = chat.image,
        visible = chat.visible,
        inviteCode = chat.inviteCode,
        creationDate = chat.creationDate,
        pinnedMessages = chat.pinnedMessages.toList(),
        peer1Id = if (chat.isP2P) chat.members.keys.first() else null,
        peer2Id = if (chat.isP2P) chat.members.keys.last() else null,
        initialMessageId = chat.initialMessageId,
        initialMessagePosition = chat.initialMessagePosition,
        channelOptions = chat.channelOptions,
        groupOptions = chat.groupOptions,
        secretGroupOptions = chat.secretGroupOptions,
        originGroupMessageRef = chat.origin,
        messageAutoDeletion = autoDeletion(chat),
    )

    /** [userId]'s entry of the chat list for [chat]. */
    fun stateOf(chat: Chat, userId: Long): UserGroupStateView {
        val member = member(chat, userId)!!
        val last = chat.lastMessage?.takeIf {
            it.position > (member.historyStartPosition ?: -1) && it.position > (chat.initialMessagePosition ?: -1)
        }
        val peer = chat.peerOf(userId)
        val peerMember = peer?.let { chat.members[it] }
        return UserGroupStateView(
            groupId = chat.id,
            counter = member.counter,
            lastSeenMessagePosition = member.lastSeenPosition,
            group = groupModel(chat),
            notificationType = member.notificationType,
            hidden = member.hidden,
            pinned = member.pinned,
            unread = member.unread,
            showTooltip = false,
            blockedByMe = peer != null && store.spaces.isBlocked(userId, peer),
            blockedByOpponent = peer != null && store.spaces.isBlocked(peer, userId),
            seenPinId = member.seenPinId,
            lastMessageId = last?.id,
            lastSeenMessageId = member.lastSeenMessageId,
            opponentSeenId = peerMember?.lastSeenMessageId,
            opponentSeenPosition = peerMember?.lastSeenPosition,
            mentionIds = member.mentionIds.toList(),
            draft = member.draft,
            lastMessage = last,
            role = member.role.value,
            opponent = peer?.let { store.users[it] }?.let { store.spaces.userModel(it, chat.spaceId, store.users[userId]!!) },
            historyStartId = member.historyStartId,
            historyStartPosition = member.historyStartPosition,
            vcsCallConfig = store.calls.callConfig(chat.id),
        )
    }

    // endregion

    // region Creating chats

    fun createGroup(request: CreateGroupRequest): GroupCreationResult {
        val user = caller().user
        if (request.groupType != Group.Type.GROUP.value && request.groupType != Group.Type.INFO_CHANNEL.value) {
            throw ServerError(400, RequestExceptionType.UNKNOWN_BAD_REQUEST_ERROR)
        }
        if (request.name.isBlank()) throw ServerError(400, RequestExceptionType.REQUIRED_FIELD_BLANK)
        val participants = request.participantIds.orEmpty().distinct() - user.id
        participants.forEach { if (store.users[it] == null) throw ServerError(400, RequestExceptionType.USER_DOES_NOT_EXIST) }
        val chat = newChat(caller().space, request.groupType, user.id).apply {
            name = request.name
            description = request.description
            image = request.image
            visible = request.visible
            inviteCode = newInviteCode()
            channelOptions = request.channelOptions
            groupOptions = request.groupOptions
        }
        chat.members[user.id] = Member(user.id, Role.OWNER)
        participants.forEach { chat.members[it] = Member(it, Role.USER) }
        push(chat, listOf(user.id), EventType.GROUP_CREATE, PusherGroupCreatePayload(stateOf(chat, user.id)))
        val requester = store.spaces.userModel(user, chat.spaceId, user)
        participants.forEach { pushMeAdd(chat, it, requester) }
        return GroupCreationResult(chat.id, user.id)
    }

    fun createP2PGroup(request: CreateP2PGroupRequest): P2PGroupCreationResult =
        P2PGroupCreationResult(openP2P(caller().user, request.peerId, caller().space).id)

    fun createCommentGroup(request: CreateCommentGroupRequest): CommentGroupCreationResponse {
        val user = caller().user
        val origin = memberChat(user, request.originGroupId)
        val key = origin.id to request.sourceMessageId
        val chat = commentChats[key]?.let { chat(it) } ?: newChat(origin.spaceId, Group.Type.COMMENT.value, user.id).also {
            it.origin = OriginGroupMessageRef(origin.id, request.sourceMessageId)
            it.visible = origin.visible
            commentChats[key] = it.id
        }
        return CommentGroupCreationResponse(chat.id)
    }

    // endregion

    // region Reading chats

    fun getGroup(request: GroupRequest): GroupResponse {
        val user = caller().user
        val chat = chat(request.groupId)?.takeIf { it.spaceId == caller().space }
            ?: throw ServerError(400, RequestExceptionType.GROUP_DOES_NOT_EXIST)
        val open = chat.visible && (chat.type == Group.Type.GROUP.value || chat.isChannel)
        if (!open && member(chat, user.id) == null) throw ServerError(400, RequestExceptionType.USER_DOES_NOT_EXIST_IN_GROUP)
        val group = groupModel(chat)
        return GroupResponse(
            id = group.id,
            type = group.type,
            participantCount = group.participantCount,
            adminCount = group.adminCount,
            blockedCount = group.blockedCount,
            createdBy = group.createdBy,
            imagesAndVideosCount = 0,
            groupMediaCount = 0,
            groupUrlCount = 0,
            groupFileCount = 0,
            name = group.name,
            description = group.description,
            image = group.image,
            visible = group.visible,
            inviteCode = group.inviteCode,
            creationDate = group.creationDate,
            pinnedMessages = group.pinnedMessages,
            peer1Id = group.peer1Id,
            peer2Id = group.peer2Id,
            initialMessageId = group.initialMessageId,
            initialMessagePosition = group.initialMessagePosition,
            channelOptions = group.channelOptions,
            groupOptions = group.groupOptions,
            messageAutoDeletion = group.messageAutoDeletion,
        )
    }

    fun getGroupByInviteLink(request: JoinGroupRequest): ShortGroupResponse {
        val chat = byInviteCode(request.inviteLink) ?: throw ServerError(400, RequestExceptionType.GROUP_DOES_NOT_EXIST)
        return ShortGroupResponse(
            id = chat.id,
            workspaceId = chat.spaceId,
            name = chat.name.orEmpty(),
            type = chat.type,
            participantCount = chat.members.size.toLong(),
            adminCount = chat.adminCount,
            blockedCount = 0,
            creationDate = chat.creationDate,
            alreadyJoined = caller().user.id in chat.members,
            description = chat.description,
            image = chat.image,
        )
    }

    /** The open groups and channels of the caller's space (WorkspaceSpaceControllerApi, served here for the spaces area). */
    fun getPublicGroups(): List<PublicGroupByWorkspace> = chats.values
        .filter { it.spaceId == caller().space && !it.deleted && it.visible && (it.type == Group.Type.GROUP.value || it.isChannel) }
        .map {
            PublicGroupByWorkspace(
                workspaceId = it.spaceId,
                groupId = it.id,
                type = it.type,
                name = it.name.orEmpty(),
                participantCount = it.members.size.toLong(),
                adminCount = it.adminCount,
                blockedCount = 0,
                description = it.description,
                image = it.image,
            )
        }

    fun getParticipants(request: GetParticipantsRequest): List<GroupParticipant> {
        val chat = memberChat(caller().user, request.groupId)
        return request.users.filter { it in chat.members }.map { participant(chat, it) }
    }

    fun getParticipantsPage(request: PageableRequestGroupRequest): GroupParticipantResponse =
        participantsPage(memberChat(caller().user, request.body.groupId), "", request.cursor, request.limit)

    fun searchParticipants(request: PageableRequestSearchParticipantsRequest): GroupParticipantResponse =
        participantsPage(memberChat(caller().user, request.body.groupId), request.body.searchText, request.cursor, request.limit)

    private fun participantsPage(chat: Chat, query: String, cursor: String?, limit: Int?): GroupParticipantResponse {
        val words = query.trim().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val found = chat.members.values.sortedBy { it.role.ordinal }.map { participant(chat, it.userId) }.filter { p ->
            val text = listOfNotNull(p.firstName, p.lastName, p.middleName, p.phone?.toString()).joinToString(" ").lowercase()
            words.all { it in text }
        }
        val from = cursor?.toIntOrNull() ?: 0
        val to = minOf(found.size, from + (limit ?: PAGE_SIZE))
        return GroupParticipantResponse(found.subList(minOf(from, to), to), to.takeIf { it < found.size }?.toString())
    }

    // endregion

    // region One member's own state of a chat

    fun hideGroup(request: GroupRequest) {
        val user = caller().user
        val chat = memberChat(user, request.groupId)
        member(chat, user.id)!!.hidden = true
        push(chat, listOf(user.id), EventType.GROUP_P2P_HIDDEN, PusherGroupP2PDeletedPayload(chat.id, chat.spaceId))
    }

    fun updateGroupPin(request: GroupPinRequest) {
        val user = caller().user
        val chat = memberChat(user, request.groupId)
        member(chat, user.id)!!.pinned = request.pinned
        push(chat, listOf(user.id), EventType.GROUP_UPDATE_PIN, PusherGroupUpdatePinPayload(chat.id, request.pinned))
    }

    fun updateGroupNotification(request: UpdateGroupNotificationRequest) {
        val user = caller().user
        val chat = memberChat(user, request.groupId)
        val off = when (request.notificationType) {
            UpdateGroupNotificationRequest.NotificationType.OFF.value -> true
            UpdateGroupNotificationRequest.NotificationType.ON.value -> false
            else -> throw ServerError(400, RequestExceptionType.INVALID_FORMAT)
        }
        member(chat, user.id)!!.muted = off
        val payload = PusherGroupUpdateNotificationPayload(chat.id, request.notificationType)
        push(chat, listOf(user.id), EventType.GROUP_UPDATE_NOTIFICATION, payload)
    }

    fun updateGroupUnread(request: GroupUnreadRequest) {
        val user = caller().user
        val chat = memberChat(user, request.groupId)
        member(chat, user.id)!!.unread = request.unreadMessage
        push(chat, listOf(user.id), EventType.GROUP_UPDATE_UNREAD, PusherGroupUpdateUnreadPayload(chat.id, request.unreadMessage))
    }

    fun clearMyHistory(request: GroupRequest): GroupClearOneSideP2pHistoryResponse {
        val user = caller().user
        val chat = memberChat(user, request.groupId)
        val last = clearForMember(chat, user.id) ?: throw ServerError(400, RequestExceptionType.GROUP_HISTORY_EMPTY)
        return GroupClearOneSideP2pHistoryResponse(last.id, last.position)
    }

    /** Clears [user]'s history in every chat of every space. */
    fun clearAllMyHistory() {
        val user = caller().user
        chats.values.filter { !it.deleted && user.id in it.members }.forEach { clearForMember(it, user.id) }
    }

    /** Starts [userId]'s history of [chat] after its last message; null when there was nothing to clear. */
    private fun clearForMember(chat: Chat, userId: Long): Message? {
        val member = member(chat, userId)!!
        val last = chat.lastMessage?.takeIf { it.position > (member.historyStartPosition ?: -1) } ?: return null
        member.historyStartId = last.id
        member.historyStartPosition = last.position
        member.counter = 0
        member.mentionIds.clear()
        push(chat, listOf(userId), EventType.GROUP_MY_HISTORY_CLEAR, PusherGroupHistoryClearPayload(chat.id, last.id, last.position))
        return last
    }

    /** The program confirms the group events it has; every event stays queued for a stream until sent, so nothing more is kept. */
    fun confirmEvents(request: ConfirmEventsRequest) = Unit

    // endregion

    // region Members and rights

    fun joinGroup(request: JoinGroupRequest): GroupInviteResult {
        val user = caller().user
        val chat = byInviteCode(request.inviteLink) ?: throw ServerError(400, RequestExceptionType.GROUP_UNABLE_TO_JOIN)
        if (user.id !in chat.members) {
            chat.members[user.id] = Member(user.id, Role.USER)
            val joined = store.spaces.userModel(user, chat.spaceId, user)
            push(chat, listOf(user.id), EventType.GROUP_ME_JOIN, PusherGroupMeJoinPayload(stateOf(chat, user.id), joined))
            push(chat, chat.members.keys - user.id, EventType.GROUP_USER_JOIN, PusherGroupUserJoinPayload(groupModel(chat), joined))
        }
        return GroupInviteResult(chat.id, owner(chat), user.id)
    }

    fun leaveGroup(request: GroupRequest) {
        val user = caller().user
        val chat = memberChat(user, request.groupId)
        val member = chat.members[user.id]!!
        if (chat.isP2P || chat.type == Group.Type.MY.value || (chat.isChannel && member.role == Role.OWNER)) throw ServerError(403)
        chat.members.remove(user.id)
        val left = store.spaces.userModel(user, chat.spaceId, user)
        push(chat, listOf(user.id), EventType.GROUP_ME_LEAVE, PusherGroupMeLeavePayload(chat.id, left))
        push(chat, chat.members.keys, EventType.GROUP_USER_LEAVE, PusherGroupUserLeavePayload(groupModel(chat), left))
        if (member.role == Role.OWNER) {
            val heir = chat.members.values.minByOrNull { it.role.ordinal } ?: return
            heir.role = Role.OWNER
            push(
                chat, chat.members.keys, EventType.GROUP_TRANSFER_OWNERSHIP,
                PusherGroupTransferOwnershipPayload(groupModel(chat), participant(chat, heir.userId), participant(user, Role.USER)),
            )
        }
    }

    fun addUsers(request: GroupParticipantsRequest) {
        val user = caller().user
        val chat = memberChat(user, request.groupId)
        val role = chat.members[user.id]!!.role
        val allowed = chat.type == Group.Type.GROUP.value && (role != Role.USER || chat.visible) || chat.isChannel && role != Role.USER
        if (!allowed) throw ServerError(403)
        val added = request.users.distinct().filter { it !in chat.members }
        added.forEach { if (store.users[it] == null) throw ServerError(400, RequestExceptionType.USER_DOES_NOT_EXIST) }
        if (added.isEmpty()) return
        val before = chat.members.keys.toList()
        added.forEach { chat.members[it] = Member(it, Role.USER) }
        val requester = store.spaces.userModel(user, chat.spaceId, user)
        added.forEach { pushMeAdd(chat, it, requester) }
        val users = added.map { store.spaces.userModel(store.users[it]!!, chat.spaceId, user) }
        push(chat, before, EventType.GROUP_USERS_ADD, PusherGroupUsersAddPayload(groupModel(chat), users, requester))
    }

    fun removeUser(request: GroupParticipantRequest) {
        val user = caller().user
        val chat = memberChat(user, request.groupId)
        val target = chat.members[request.userId] ?: throw ServerError(400, RequestExceptionType.EDITED_USER_DOES_NOT_EXIST_IN_GROUP)
        if (chat.isP2P || chat.members[user.id]!!.role.ordinal >= target.role.ordinal) throw ServerError(403)
        chat.members.remove(target.userId)
        val removed = store.users[target.userId]!!.let { store.spaces.userModel(it, chat.spaceId, it) }
        val requester = store.spaces.userModel(user, chat.spaceId, user)
        push(chat, listOf(target.userId), EventType.GROUP_ME_REMOVE, PusherGroupMeRemovePayload(chat.id, removed, requester))
        push(chat, chat.members.keys, EventType.GROUP_USER_REMOVE, PusherGroupUserRemovePayload(groupModel(chat), removed, requester))
    }

    fun editAdmin(request: EditAdminRequest) {
        val user = caller().user
        val chat = memberChat(user, request.groupId)
        val target = chat.members[request.userId] ?: throw ServerError(400, RequestExceptionType.EDITED_USER_DOES_NOT_EXIST_IN_GROUP)
        val from = if (request.makeAdmin) Role.USER else Role.ADMIN
        if (chat.isP2P || chat.members[user.id]!!.role != Role.OWNER || target.role != from) throw ServerError(403)
        target.role = if (request.makeAdmin) Role.ADMIN else Role.USER
        push(
            chat, chat.members.keys, EventType.GROUP_EDIT_ADMIN,
            PusherGroupEditAdminPayload(
                groupModel(chat),
                store.spaces.userModel(store.users[target.userId]!!, chat.spaceId, user),
                store.spaces.userModel(user, chat.spaceId, user),
                request.makeAdmin,
            ),
        )
    }

    fun transferOwnership(request: TransferOwnershipRequest) {
        val user = caller().user
        val chat = memberChat(user, request.groupId)
        val target = chat.members[request.userId] ?: throw ServerError(400, RequestExceptionType.EDITED_USER_DOES_NOT_EXIST_IN_GROUP)
        val owner = chat.members[user.id]!!
        if (chat.isP2P || owner.role != Role.OWNER || target === owner) throw ServerError(403)
        target.role = Role.OWNER
        owner.role = Role.ADMIN
        push(
            chat, chat.members.keys, EventType.GROUP_TRANSFER_OWNERSHIP,
            PusherGroupTransferOwnershipPayload(groupModel(chat), participant(chat, target.userId), participant(chat, user.id)),
        )
    }

    fun regenerateInviteLink(request: GroupRequest): GroupRegenerateLinkResponse {
        val chat = adminChat(request.groupId)
        chat.inviteCode = newInviteCode()
        pushUpdate(chat)
        return GroupRegenerateLinkResponse(chat.inviteCode)
    }

    // endregion

    // region Settings, clearing and deleting

    fun updateGroup(request: UpdateGroupRequest) {
        if (request.name.isBlank()) throw ServerError(400, RequestExceptionType.REQUIRED_FIELD_BLANK)
        val chat = adminChat(request.groupId)
        chat.name = request.name
        chat.visible = request.visible
        chat.image = request.image
        chat.description = request.description
        request.channelOptions?.let { chat.channelOptions = it }
        request.groupOptions?.let { chat.groupOptions = it }
        pushUpdate(chat)
    }

    fun updateMessageAutoDeletion(request: UpdateMessageAutoDeletionRequest) {
        val user = caller().user
        val chat = memberChat(user, request.groupId)
        if (!chat.isP2P && chat.members[user.id]!!.role == Role.USER) throw ServerError(403)
        chat.messageLifetime = request.messageLifetime?.takeIf { it > 0 }
        pushUpdate(chat)
    }

    fun clearHistory(request: GroupRequest): GroupClearHistoryResponse {
        val user = caller().user
        val chat = memberChat(user, request.groupId)
        if (!chat.isP2P && chat.members[user.id]!!.role != Role.OWNER) throw ServerError(403)
        val last = chat.lastMessage?.takeIf { it.position > (chat.initialMessagePosition ?: -1) }
            ?: throw ServerError(400, RequestExceptionType.GROUP_HISTORY_EMPTY)
        chat.initialMessageId = last.id
        chat.initialMessagePosition = last.position
        chat.pinnedMessages.clear()
        chat.members.values.forEach {
            it.counter = 0
            it.mentionIds.clear()
        }
        push(chat, chat.members.keys, EventType.GROUP_HISTORY_CLEAR, PusherGroupHistoryClearPayload(chat.id, last.id, last.position))
        return GroupClearHistoryResponse(last.id, last.position)
    }

    fun deleteGroup(request: GroupRequest) {
        val user = caller().user
        val chat = memberChat(user, request.groupId)
        val allowed = when (chat.type) {
            Group.Type.SECRET_P2P.value -> true
            Group.Type.GROUP.value, Group.Type.INFO_CHANNEL.value -> chat.members[user.id]!!.role == Role.OWNER
            else -> false
        }
        if (!allowed) throw ServerError(403)
        chat.deleted = true
        secret.onDeleted(chat)
        push(chat, chat.members.keys, EventType.GROUP_DELETE, PusherGroupDeletePayload(groupModel(chat), user.id))
    }

    // endregion

    /** A chat the caller may edit: a group or channel where it is owner or admin. */
    private fun adminChat(chatId: Long): Chat {
        val user = caller().user
        val chat = memberChat(user, chatId)
        if (chat.type != Group.Type.GROUP.value && !chat.isChannel || chat.members[user.id]!!.role == Role.USER) throw ServerError(403)
        return chat
    }

    internal fun newChat(spaceId: Long, type: String, createdBy: Long): Chat =
        Chat(store.nextId(), spaceId, type, createdBy).also { chats[it.id] = it }

    /** Sends [payload] as [type] about [chat] to the streams of [userIds]. */
    internal fun push(chat: Chat, userIds: Collection<Long>, type: EventType, payload: Any) =
        store.sse.push(userIds, type, payload, chat.spaceId, chat.id)

    /** Shows [chat] in the list of [userId], whom [requester] added. */
    private fun pushMeAdd(chat: Chat, userId: Long, requester: UserModel) {
        val added = store.users[userId]!!
        val payload = PusherGroupMeAddPayload(stateOf(chat, userId), store.spaces.userModel(added, chat.spaceId, added), requester)
        push(chat, listOf(userId), EventType.GROUP_ME_ADD, payload)
    }

    private fun pushUpdate(chat: Chat) =
        push(chat, chat.members.keys, EventType.GROUP_UPDATE, PusherGroupUpdatePayload(groupModel(chat)))

    private fun byInviteCode(code: String): Chat? = chats.values.firstOrNull { !it.deleted && it.inviteCode == code }

    private fun owner(chat: Chat): Long? = chat.members.values.firstOrNull { it.role == Role.OWNER }?.userId

    private fun newInviteCode(): String {
        val letters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        while (true) {
            val code = String(CharArray(INVITE_CODE_LENGTH) { letters[random.nextInt(letters.length)] })
            if (chats.values.none { it.inviteCode == code }) return code
        }
    }

    private fun autoDeletion(chat: Chat): GroupMessageAutoDeletionDto? = chat.messageLifetime?.let {
        GroupMessageAutoDeletionDto(it, GroupMessageAutoDeletionDto.AutoDeletionType.FROM_SENDING.value)
    }

    private fun participant(chat: Chat, userId: Long): GroupParticipant =
        participant(store.users[userId]!!, member(chat, userId)?.role ?: Role.USER)

    private fun participant(user: User, role: Role) = GroupParticipant(
        userId = user.id,
        firstName = user.firstName,
        role = role.value,
        middleName = user.middleName,
        lastName = user.lastName,
        photo = user.photo,
        description = user.description,
        jobTitle = user.jobTitle,
        bot = user.bot,
        phone = user.phone.takeIf { user.contactDataVisibility != ContactDataVisibility.HIDE_PHONE.value },
    )

    companion object {
        private const val PAGE_SIZE = 30
        const val APP_NEWS_ID = -11L
        private const val INVITE_CODE_LENGTH = 12
    }
}
