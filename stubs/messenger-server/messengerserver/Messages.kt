/*
 * Stand-in server, messages area: messages, reactions, pins, drafts, typing and comments
 * (MessageSpaceControllerApi) and polls (PollSpaceControllerApi, Polls.kt). Each chat's messages are kept in
 * position order as the program's own Message model, copied on every change; each change is pushed to the
 * chat's members with the event types of the program's message, reaction, pin, poll and typing processors, and
 * a new message leaves, for every other member, the data map that the program's push service
 * (PushMessagesService) parses, in [Messages.pushes].
 */
package messengerserver

import com.selvevik.business.configuration.DefaultServerConfigProviderImpl
import com.selvevik.common.exception.RequestExceptionType
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.apis.PollSpaceControllerApi
import com.selvevik.network.api.models.ConfirmMessageReadRequest
import com.selvevik.network.api.models.DeleteDraftRequest
import com.selvevik.network.api.models.DeleteMessagesRequest
import com.selvevik.network.api.models.DeletedMessage
import com.selvevik.network.api.models.DraftMessage
import com.selvevik.network.api.models.Group
import com.selvevik.network.api.models.GroupMessageAutoDeletionDto
import com.selvevik.network.api.models.HistoryRequest
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.MessageAutoDeletionDto
import com.selvevik.network.api.models.MessageComments
import com.selvevik.network.api.models.MessageEntity
import com.selvevik.network.api.models.MessageForward
import com.selvevik.network.api.models.MessageMedia
import com.selvevik.network.api.models.MessageMediaShareContact
import com.selvevik.network.api.models.MessageMetadata
import com.selvevik.network.api.models.MessageNotification
import com.selvevik.network.api.models.MessageReaction
import com.selvevik.network.api.models.MessageRequest
import com.selvevik.network.api.models.MessageSystem
import com.selvevik.network.api.models.MessageSystemBulkPin
import com.selvevik.network.api.models.MessageSystemDeleted
import com.selvevik.network.api.models.MessageSystemPin
import com.selvevik.network.api.models.MessageSystemUnpin
import com.selvevik.network.api.models.MessagesAroundRequest
import com.selvevik.network.api.models.MessagesRequest
import com.selvevik.network.api.models.MultiforwardMessagesRequest
import com.selvevik.network.api.models.MultiforwardMessagesResponse
import com.selvevik.network.api.models.PinMessage
import com.selvevik.network.api.models.PinMessageEntity
import com.selvevik.network.api.models.PinMessageRequest
import com.selvevik.network.api.models.PusherChangeUnreadCountPayload
import com.selvevik.network.api.models.PusherIncrementUnreadCountPayload
import com.selvevik.network.api.models.PusherMessageConfirmAnyReadPayload
import com.selvevik.network.api.models.PusherMessageConfirmReadPayload
import com.selvevik.network.api.models.PusherMessageDeleteDraftPayload
import com.selvevik.network.api.models.PusherMessagePayload
import com.selvevik.network.api.models.PusherMessagePinPayload
import com.selvevik.network.api.models.PusherMessageReactionAddPayload
import com.selvevik.network.api.models.PusherMessageReactionDeletePayload
import com.selvevik.network.api.models.PusherMessageSaveDraftPayload
import com.selvevik.network.api.models.PusherMessageUnpinPayload
import com.selvevik.network.api.models.PusherMessageUpdatePayload
import com.selvevik.network.api.models.PusherMessageUserTypingPayload
import com.selvevik.network.api.models.PusherMessagesDeleteCompletelyPayload
import com.selvevik.network.api.models.PusherMessagesDeletePayload
import com.selvevik.network.api.models.PusherPayloads.EventType
import com.selvevik.network.api.models.PusherReadPinnedMessagePayload
import com.selvevik.network.api.models.PusherStartMessagesAutoDeletionJobPayload
import com.selvevik.network.api.models.ReactionGroupPayload
import com.selvevik.network.api.models.ReactionRequest
import com.selvevik.network.api.models.ReadPinnedMessageRequest
import com.selvevik.network.api.models.SaveDraftRequest
import com.selvevik.network.api.models.SaveEncryptedDraftRequest
import com.selvevik.network.api.models.SendContactRequest
import com.selvevik.network.api.models.SendEncryptedRequest
import com.selvevik.network.api.models.SendFileRequest
import com.selvevik.network.api.models.SendImageRequest
import com.selvevik.network.api.models.SendMessageResponse
import com.selvevik.network.api.models.SendMultimediaRequest
import com.selvevik.network.api.models.SendTextMessageRequest
import com.selvevik.network.api.models.SendVideoRequest
import com.selvevik.network.api.models.SendVoiceRequest
import com.selvevik.network.api.models.TypingRequest
import com.selvevik.network.api.models.UnpinMessageRequest
import com.selvevik.network.api.models.UpdateEncryptedRequest
import com.selvevik.network.api.models.UpdateTextMessageRequest
import com.squareup.moshi.Types
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class Messages(private val store: Store) {

    /** One chat: its messages by id in position order, and its members' marks in it. */
    private class Log(val id: Long, val spaceId: Long, val type: String) {
        val messages = LinkedHashMap<Long, Message>()
        var lastPosition = 0L
        val users = LinkedHashSet<Long>()
        val readPositions = HashMap<Long, Long>()
        val historyStarts = HashMap<Long, Long>()
        val drafts = HashMap<Long, DraftMessage>()
        val pins = LinkedHashMap<Long, PinMessageEntity>()
        val seenPins = HashMap<Long, Long>()
    }

    private val logs = HashMap<Long, Log>()
    private val p2pChats = HashMap<Pair<Long, Set<Long>>, Long>()

    /** Comment chats and the channel post each one comments. */
    private val commentedPosts = HashMap<Long, Pair<Long, Long>>()

    /** For each user, the data of the pushes a new message sent it, as the program's push service reads them. */
    val pushes = HashMap<Long, MutableList<Map<String, String>>>()

    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "messages-timer").apply { isDaemon = true } }
    val polls = Polls(store, this)

    fun register(server: MessengerServer) {
        server.serve(MessageSpaceControllerApi::class, this)
        server.serve(PollSpaceControllerApi::class, polls)
    }

    // History.

    fun getHistory(request: HistoryRequest): List<Message> {
        val user = caller().user.id
        val chat = chat(request.groupId, user)
        val visible = visible(chat, user)
        val limit = request.limit ?: PAGE
        val before = request.beforeId?.let { message(chat, it, user).position }
        val after = request.afterId?.let { message(chat, it, user).position }
        val page = when {
            before != null -> visible.filter { it.position < before }.takeLast(limit)
            after != null -> visible.filter { it.position > after }.take(limit)
            else -> visible.takeLast(limit)
        }
        return page.map { view(it, user) }
    }

    fun getMessagesAround(request: MessagesAroundRequest): List<Message> {
        val user = caller().user.id
        val chat = chat(request.groupId, user)
        val target = message(chat, request.targetId, user)
        val visible = visible(chat, user)
        return (
            visible.filter { it.position < target.position }.takeLast(request.prevMessagesLimit ?: PAGE) +
                target +
                visible.filter { it.position > target.position }.take(request.nextMessagesLimit ?: PAGE)
            ).map { view(it, user) }
    }

    fun getMessage(request: MessageRequest): Message {
        val user = caller().user.id
        return view(message(chat(request.groupId, user), request.messageId, user), user)
    }

    fun getMessages(request: MessagesRequest): List<Message> {
        val user = caller().user.id
        val chat = chat(request.groupId, user)
        val ids = request.messageIds.toSet()
        return visible(chat, user).filter { it.id in ids }.map { view(it, user) }
    }

    // Sending and editing.

    fun sendMessage(request: SendTextMessageRequest): SendMessageResponse {
        if (request.message.isBlank()) throw ServerError(400, RequestExceptionType.REQUIRED_FIELD_BLANK)
        val metadata = request.selectedButton?.let { MessageMetadata(MessageMetadata.Type.SELECTED_BUTTON.value, selectedButton = it) }
        return send(request.groupId, request.peerId, request.clientRandomId, request.replyMsgId) {
            it.copy(message = request.message, entities = request.entities, metadata = metadata)
        }
    }

    fun sendContact(request: SendContactRequest) = send(request.groupId, request.peerId, request.clientRandomId, request.replyMsgId) {
        val contact = MessageMediaShareContact(request.userId, request.firstName, request.lastName, request.phoneNumber)
        it.copy(message = request.text, media = MessageMedia(shareContact = contact))
    }

    fun sendFile(request: SendFileRequest) = send(request.groupId, request.peerId, request.clientRandomId, request.replyMsgId) {
        it.copy(message = request.message, entities = request.entities, media = MessageMedia(file = request.file))
    }

    fun sendImage(request: SendImageRequest) = send(request.groupId, request.peerId, request.clientRandomId, request.replyMsgId) {
        it.copy(message = request.message, entities = request.entities, media = MessageMedia(image = request.image))
    }

    fun sendVideo(request: SendVideoRequest) = send(request.groupId, request.peerId, request.clientRandomId, request.replyMsgId) {
        it.copy(message = request.message, entities = request.entities, media = MessageMedia(video = request.video))
    }

    fun sendVoice(request: SendVoiceRequest) = send(request.groupId, request.peerId, request.clientRandomId, request.replyMsgId) {
        it.copy(message = request.message, entities = request.entities, media = MessageMedia(voice = request.voice))
    }

    fun sendMultimedia(request: SendMultimediaRequest) = send(request.groupId, request.peerId, request.clientRandomId, request.replyMsgId) {
        it.copy(message = request.message, entities = request.entities, multimedia = request.multimedia)
    }

    fun sendEncrypted(request: SendEncryptedRequest) = send(request.groupId, request.peerId, request.clientRandomId, request.replyMsgId) {
        it.copy(encrypted = request.encrypted)
    }

    fun updateTextMessage(request: UpdateTextMessageRequest): Message {
        if (request.message.isBlank()) throw ServerError(400, RequestExceptionType.REQUIRED_FIELD_BLANK)
        return edit(request.groupId, request.messageId) { it.copy(message = request.message, entities = request.entities) }
    }

    fun updateEncrypted(request: UpdateEncryptedRequest): Message = edit(request.groupId, request.messageId) { it.copy(encrypted = request.encrypted) }

    /** Sends [fill]'s message as the caller into the chat [groupId], or the P2P chat with [peerId]. */
    internal fun send(groupId: Long?, peerId: Long?, clientRandomId: Long?, replyMsgId: Long?, fill: (Message) -> Message): SendMessageResponse {
        val user = caller().user.id
        val chat = when {
            groupId != null -> chat(groupId, user)
            peerId != null -> p2pChat(caller().space, user, peerId)
            else -> throw ServerError(400, RequestExceptionType.GROUP_DOES_NOT_EXIST)
        }
        val role = roleOf(chat, user)
        if (chat.type == Group.Type.INFO_CHANNEL.value && role != ROLE_OWNER && role != ROLE_ADMIN) throw ServerError(403)
        val senderType = if (chat.type == Group.Type.INFO_CHANNEL.value) Message.SenderType.GROUP else Message.SenderType.DEFAULT
        return SendMessageResponse(post(chat, user) { fill(it.copy(clientRandomId = clientRandomId, replyMsgId = replyMsgId, senderType = senderType.value)) }.id)
    }

    private fun edit(groupId: Long, messageId: Long, change: (Message) -> Message): Message {
        val user = caller().user.id
        val chat = chat(groupId, user)
        val old = message(chat, messageId, user)
        if (old.senderId != user || old.deleted || old.system != null) throw ServerError(403)
        val updated = replace(chat, change(old).copy(editDate = System.currentTimeMillis()))
        push(chat, EventType.MESSAGE_UPDATE, PusherMessageUpdatePayload(view(updated, null)))
        return view(updated, user)
    }

    // Forwarding, also to the saved-messages chat.

    fun multiforwardMessages(request: MultiforwardMessagesRequest): MultiforwardMessagesResponse {
        val user = caller().user.id
        val from = chat(request.fromGroupId, user)
        val ids = request.messageIds.orEmpty().toSet()
        val originals = visible(from, user).filter { it.id in ids && !it.deleted && it.system == null }
        val sourceName = groupOf(from).name
        val targets = request.recipients.orEmpty().map { recipient ->
            val peerId = recipient.peerId
            val to = recipient.toGroupId?.let { chat(it, user) }
                ?: peerId?.let { p2pChat(recipient.toWorkspaceId ?: caller().space, user, it) }
                ?: throw ServerError(400, RequestExceptionType.GROUP_DOES_NOT_EXIST)
            originals.forEach { original ->
                val forward = original.forward ?: MessageForward(original.senderId, original.date, from.id, original.id, sourceName, from.spaceId)
                post(to, user) {
                    original.pollId?.let { pollId -> polls.forwarded(pollId, to.spaceId, to.id, it.id) }
                    it.copy(
                        forward = forward, message = original.message, entities = original.entities, media = original.media,
                        multimedia = original.multimedia, links = original.links, pollId = original.pollId,
                    )
                }
            }
            to.id
        }
        val secretTargets = request.secrets.orEmpty().map { secret ->
            val to = chat(secret.toGroupId, user)
            secret.encryptedMessages.forEach { encrypted -> post(to, user) { it.copy(encrypted = encrypted) } }
            to.id
        }
        return MultiforwardMessagesResponse(targets + secretTargets)
    }

    // Deleting: for all members, by the sender or by whoever the chat lets delete others' messages.

    fun deleteMessages(request: DeleteMessagesRequest) {
        val user = caller().user.id
        val chat = chat(request.groupId, user)
        val targets = request.messages.map { message(chat, it, user) }.filter { !it.deleted }
        if (targets.any { it.senderId != user } && !mayDeleteOthers(chat, user)) throw ServerError(403)
        if (targets.isEmpty()) return
        val now = System.currentTimeMillis()
        val deleted = targets.map { message ->
            replace(
                chat,
                Message(
                    groupId = chat.id, id = message.id, date = message.date, senderId = message.senderId,
                    position = message.position, deleted = true, editDate = message.editDate,
                    clientRandomId = message.clientRandomId, replyMsgId = message.replyMsgId, senderType = message.senderType,
                    system = MessageSystem(messageSystemDeleted = MessageSystemDeleted(deletedOn = now, deletedBy = user)),
                ),
            )
        }
        push(chat, EventType.MESSAGES_DELETED, PusherMessagesDeletePayload(deleted))
        unpinGone(chat, deleted.map { it.id }.toSet())
        countComments(chat)
    }

    // Read marks and unread counters.

    fun confirmMessageRead(request: ConfirmMessageReadRequest) {
        val user = caller().user.id
        val chat = chat(request.groupId, user)
        val message = message(chat, request.lastMessageId, user)
        if (message.position <= (chat.readPositions[user] ?: 0)) return
        chat.readPositions[user] = message.position
        val counter = unreadCount(chat, user)
        val state = PusherMessageConfirmReadPayload(chat.id, message.id, user, message.position, counter.toInt(), view(message, user))
        push(chat, EventType.MESSAGE_CONFIRM_READ, state, listOf(user))
        push(chat, EventType.MESSAGE_CONFIRM_ANY_READ, PusherMessageConfirmAnyReadPayload(chat.id, message.id, user), membersOf(chat) - user)
        if (chat.spaceId != HOME_SPACE_ID) {
            store.sse.push(listOf(user), EventType.CHANGE_UNREAD_COUNT, PusherChangeUnreadCountPayload(chat.id, chat.spaceId, counter))
        }
        startAutoDeletion(chat, user, message.position)
    }

    private fun unreadCount(chat: Log, user: Long): Long {
        val read = chat.readPositions[user] ?: 0
        return visible(chat, user).count { it.position > read && it.senderId != user && countsUnread(it, user) }.toLong()
    }

    /** As the program weighs a message in a counter: deleted ones and system ones (but a rename by another) weigh nothing. */
    private fun countsUnread(message: Message, user: Long): Boolean {
        val system = message.system ?: return !message.deleted
        return !message.deleted && system.groupRename != null && system.groupRename?.userId != user
    }

    // Reactions.

    fun addReaction(request: ReactionRequest) = react(request, add = true)

    fun deleteReaction(request: ReactionRequest) = react(request, add = false)

    private fun react(request: ReactionRequest, add: Boolean) {
        val user = caller().user.id
        val chat = chat(request.groupId, user)
        val message = message(chat, request.messageId, user)
        if (message.deleted) throw ServerError(400, RequestExceptionType.MESSAGE_DOES_NOT_EXIST)
        val old = message.reactions.orEmpty()
        val mine = old.any { it.userId == user && it.reaction == request.reaction }
        if (add == mine) return
        val reactions = if (add) old + MessageReaction(request.reaction, user, System.currentTimeMillis())
        else old.filterNot { it.userId == user && it.reaction == request.reaction }
        val groups = reactions.groupBy { it.reaction }.map { (reaction, all) ->
            ReactionGroupPayload(reaction, all.map { it.userId }, all.minOf { it.createdAt }, all.size)
        }
        replace(chat, message.copy(reactions = reactions.ifEmpty { null }, reactionGroups = groups.ifEmpty { null }))
        if (add) push(chat, EventType.MESSAGE_ADD_REACTION, PusherMessageReactionAddPayload(chat.id, message.id, user, request.reaction))
        else push(chat, EventType.MESSAGE_DELETE_REACTION, PusherMessageReactionDeletePayload(chat.id, message.id, user, request.reaction))
    }

    // Pins.

    fun pinMessage(request: PinMessageRequest) {
        val user = caller().user.id
        val chat = chat(request.groupId, user)
        val already = chat.pins.values.map { it.messageId }.toSet()
        val messages = request.messageIds.distinct().filter { it !in already }.map { message(chat, it, user) }
        if (messages.isEmpty()) return
        val pins = messages.associateBy { PinMessageEntity(chat.id, it.id, chat.spaceId, store.nextId(), user) }
        pins.keys.forEach { chat.pins[it.pinId] = it }
        val pinned = pins.entries.associate { (pin, message) -> "${pin.pinId}" to view(message, null) }
        push(chat, EventType.MESSAGE_PIN, PusherMessagePinPayload(chat.id, user, pinned))
        val system = pins.keys.singleOrNull()?.let { MessageSystem(messagePin = MessageSystemPin(user, it.messageId, it.pinId)) }
            ?: MessageSystem(messageBulkPin = MessageSystemBulkPin(user, messages.map { it.id }))
        post(chat, user) { it.copy(system = system) }
    }

    fun unpinMessage(request: UnpinMessageRequest) {
        val user = caller().user.id
        val chat = chat(request.groupId, user)
        val pin = chat.pins.remove(request.pinId) ?: return
        push(chat, EventType.MESSAGE_UNPIN, PusherMessageUnpinPayload(chat.id, listOf(PinMessage(pin.messageId, pin.pinId))))
        post(chat, user) { it.copy(system = MessageSystem(messageUnpin = MessageSystemUnpin(user, pin.messageId, pin.pinId))) }
    }

    fun readPinnedMessage(request: ReadPinnedMessageRequest) {
        val user = caller().user.id
        val chat = chat(request.groupId, user)
        if (request.pinId <= (chat.seenPins[user] ?: 0)) return
        chat.seenPins[user] = request.pinId
        push(chat, EventType.READ_PINNED_MESSAGE, PusherReadPinnedMessagePayload(chat.id, request.pinId), listOf(user))
    }

    private fun unpinGone(chat: Log, messageIds: Set<Long>) {
        val gone = chat.pins.values.filter { it.messageId in messageIds }
        if (gone.isEmpty()) return
        gone.forEach { chat.pins.remove(it.pinId) }
        push(chat, EventType.MESSAGE_UNPIN, PusherMessageUnpinPayload(chat.id, gone.map { PinMessage(it.messageId, it.pinId) }))
    }

    // Drafts, kept for the user's other devices.

    fun saveDraft(request: SaveDraftRequest) = keepDraft(request.groupId, request.draft, request.text)

    fun saveEncryptedDraft(request: SaveEncryptedDraftRequest) = keepDraft(request.groupId, DraftMessage(encrypted = request.encrypted), null)

    private fun keepDraft(groupId: Long, draft: DraftMessage, text: String?) {
        val user = caller().user.id
        val chat = chat(groupId, user)
        chat.drafts[user] = draft
        push(chat, EventType.MESSAGE_SAVE_DRAFT, PusherMessageSaveDraftPayload(store.nextId(), text, groupOf(chat), draft), listOf(user))
    }

    fun deleteDraft(request: DeleteDraftRequest) {
        val user = caller().user.id
        val chat = chat(request.groupId, user)
        if (chat.drafts.remove(user) == null) return
        push(chat, EventType.MESSAGE_DELETE_DRAFT, PusherMessageDeleteDraftPayload(groupOf(chat)), listOf(user))
    }

    fun typing(request: TypingRequest) {
        val user = caller().user.id
        val chat = chat(request.groupId, user)
        push(chat, EventType.MESSAGE_USER_TYPING, PusherMessageUserTypingPayload(user, chat.id), membersOf(chat) - user)
    }

    // What the chats area reads of a chat's messages for its chat states, and how it writes into them.

    fun lastMessage(chatId: Long, userId: Long): Message? = logs[chatId]?.let { chat -> visible(chat, userId).lastOrNull()?.let { view(it, userId) } }

    fun unreadCount(chatId: Long, userId: Long): Long = logs[chatId]?.let { unreadCount(it, userId) } ?: 0

    /** The last message [userId] has read in the chat. */
    fun lastSeen(chatId: Long, userId: Long): Message? = logs[chatId]?.let { chat ->
        val read = chat.readPositions[userId] ?: return null
        visible(chat, userId).lastOrNull { it.position <= read }
    }

    /** The furthest message that another member has read. */
    fun othersSeen(chatId: Long, userId: Long): Message? = logs[chatId]?.let { chat ->
        val read = chat.readPositions.filterKeys { it != userId }.values.maxOrNull() ?: return null
        visible(chat, userId).lastOrNull { it.position <= read }
    }

    /** The unread messages that mention [userId]. */
    fun unreadMentions(chatId: Long, userId: Long): List<Long> = logs[chatId]?.let { chat ->
        val read = chat.readPositions[userId] ?: 0
        visible(chat, userId).filter { m -> m.position > read && !m.deleted && m.entities.orEmpty().any { it.mention?.userId == userId } }.map { it.id }
    }.orEmpty()

    fun draftOf(chatId: Long, userId: Long): DraftMessage? = logs[chatId]?.drafts?.get(userId)

    fun seenPinId(chatId: Long, userId: Long): Long = logs[chatId]?.seenPins?.get(userId) ?: 0

    fun pinsOf(chatId: Long): List<PinMessageEntity> = logs[chatId]?.pins?.values?.toList().orEmpty()

    /** A system message of the chat (created, renamed, joined, auto-deletion set, history cleared, ...) by [userId]. */
    fun addSystemMessage(chatId: Long, userId: Long, system: MessageSystem): Message =
        post(logs.getOrPut(chatId) { Log(chatId, caller().space, Group.Type.GROUP.value) }, userId) { it.copy(system = system) }

    /** Hides the chat's messages before [position] from [userIds] (a cleared history). */
    fun hideHistoryBefore(chatId: Long, userIds: Collection<Long>, position: Long) {
        val chat = logs[chatId] ?: return
        userIds.forEach { chat.historyStarts[it] = maxOf(chat.historyStarts[it] ?: 0, position) }
    }

    /** Links the comment chat [commentsChatId] to the channel post it comments, whose counter then follows it. */
    fun openComments(originGroupId: Long, sourceMessageId: Long, commentsChatId: Long) {
        commentedPosts[commentsChatId] = originGroupId to sourceMessageId
        countComments(logs.getOrPut(commentsChatId) { Log(commentsChatId, caller().space, Group.Type.COMMENT.value) })
    }

    // Posting a message: its position, its lifetime, and everyone it concerns.

    private fun post(chat: Log, senderId: Long, fill: (Message) -> Message): Message {
        val now = System.currentTimeMillis()
        val lifetime = autoDeletionOf(chat)?.takeIf { it.autoDeletionType != GroupMessageAutoDeletionDto.AutoDeletionType.OFF.value }
        val base = Message(
            groupId = chat.id, id = store.nextId(), date = now, senderId = senderId, position = chat.lastPosition + 1,
            deleted = false, senderType = Message.SenderType.DEFAULT.value,
        )
        val message = fill(base).let { filled ->
            if (filled.system != null || lifetime == null) filled
            else filled.copy(autoDeletion = MessageAutoDeletionDto(lifetime.messageLifetime, now.takeIf { lifetime.autoDeletionType == FROM_SENDING }))
        }
        chat.lastPosition = message.position
        chat.messages[message.id] = message
        chat.users += senderId
        message.autoDeletion?.initTime?.let { expireAt(chat, listOf(message.id), it + message.autoDeletion!!.lifetime * 1000) }
        push(chat, EventType.MESSAGE, PusherMessagePayload(listOf(view(message, null))))
        if (message.system == null) {
            val others = membersOf(chat) - senderId
            others.forEach { pushes.getOrPut(it) { mutableListOf() } += pushData(chat, message, it) }
            if (chat.spaceId != HOME_SPACE_ID) {
                store.sse.push(others, EventType.INCREMENT_UNREAD_COUNT, PusherIncrementUnreadCountPayload(chat.id, chat.spaceId))
            }
            countComments(chat)
        }
        return message
    }

    private fun replace(chat: Log, message: Message): Message = message.also { chat.messages[it.id] = it }

    /** The message as [viewer] reads it: a poll with the viewer's own votes (none for a null viewer). */
    private fun view(message: Message, viewer: Long?): Message =
        message.pollId?.takeIf { !message.deleted }?.let { message.copy(poll = polls.pollFor(it, viewer)) } ?: message

    internal fun members(chatId: Long): Set<Long> = logs[chatId]?.let { membersOf(it) }.orEmpty()

    /** Runs [action] under the store's lock after [delayMillis]. */
    internal fun later(delayMillis: Long, action: () -> Unit) {
        timer.schedule({
            synchronized(store) { runCatching(action).onFailure { MessengerServer.log("messages timer: $it") } }
        }, delayMillis.coerceAtLeast(0), TimeUnit.MILLISECONDS)
    }

    private fun push(chat: Log, type: EventType, payload: Any, to: Collection<Long> = membersOf(chat)) =
        store.sse.push(to, type, payload, chat.spaceId, chat.id)

    private fun visible(chat: Log, user: Long): List<Message> {
        val start = chat.historyStarts[user] ?: 0
        return chat.messages.values.filter { it.position >= start }
    }

    private fun message(chat: Log, id: Long, user: Long): Message =
        chat.messages[id]?.takeIf { it.position >= (chat.historyStarts[user] ?: 0) }
            ?: throw ServerError(400, RequestExceptionType.MESSAGE_DOES_NOT_EXIST)

    /** The comment counter of the post that [chat] comments, pushed to the channel when it changes. */
    private fun countComments(chat: Log) {
        val (channelId, postId) = commentedPosts[chat.id] ?: return
        val channel = logs[channelId] ?: return
        val post = channel.messages[postId] ?: return
        val comments = MessageComments(chat.id, chat.messages.values.count { !it.deleted && it.system == null }.toLong())
        if (post.comments == comments) return
        val updated = replace(channel, post.copy(comments = comments))
        push(channel, EventType.MESSAGE_UPDATE, PusherMessageUpdatePayload(view(updated, null)))
    }

    // Auto-deletion: from sending, or from the first reading by another member.

    private fun startAutoDeletion(chat: Log, reader: Long, upTo: Long) {
        val now = System.currentTimeMillis()
        val started = chat.messages.values
            .filter { it.position <= upTo && it.senderId != reader && it.autoDeletion != null && it.autoDeletion!!.initTime == null }
            .map { replace(chat, it.copy(autoDeletion = it.autoDeletion!!.copy(initTime = now))) }
        if (started.isEmpty()) return
        push(chat, EventType.START_MESSAGES_AUTO_DELETION_JOB, PusherStartMessagesAutoDeletionJobPayload(chat.id, started.map { it.id }, now))
        started.groupBy { it.autoDeletion!!.lifetime }.forEach { (lifetime, messages) -> expireAt(chat, messages.map { it.id }, now + lifetime * 1000) }
    }

    private fun expireAt(chat: Log, ids: List<Long>, at: Long) = later(at - System.currentTimeMillis()) {
        val gone = ids.mapNotNull { chat.messages.remove(it) }
        if (gone.isNotEmpty()) {
            push(chat, EventType.MESSAGES_DELETED_COMPLETELY, PusherMessagesDeleteCompletelyPayload(gone.map { DeletedMessage(chat.id, it.id, it.position, it.date, it.senderId) }))
            unpinGone(chat, gone.map { it.id }.toSet())
            countComments(chat)
        }
    }

    // The push a new message leaves for [receiverId], with the keys and values PushMessagesService parses.

    private fun pushData(chat: Log, message: Message, receiverId: Long): Map<String, String> {
        val sender = store.users[message.senderId]
        val senderName = sender?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ").trim() }
        val group = groupOf(chat)
        val oneToOne = group.type == Group.Type.P2P.value || group.type == Group.Type.SECRET_P2P.value
        val moshi = store.server.moshi
        return buildMap {
            put("type", "message")
            put("serverOrigin", SERVER_ORIGIN)
            put("receiverId", "$receiverId")
            put("senderId", "${message.senderId}")
            put("groupId", "${chat.id}")
            put("workspaceId", "${chat.spaceId}")
            put("messageId", "${message.id}")
            put("messagePosition", "${message.position}")
            put("timestamp", "${message.date}")
            put("groupType", group.type)
            put("messageType", notificationType(message).value)
            put("messagePreviewDisabled", "${store.users[receiverId]?.messagesPreviewDisabled ?: false}")
            (if (oneToOne) senderName else group.name ?: senderName)?.let { put("title", it) }
            if (!oneToOne) senderName?.let { put("subtitle", it) }
            message.message?.let { put("messageText", it) }
            message.entities?.let { put("entities", moshi.adapter<List<MessageEntity>>(ENTITIES).toJson(it)) }
            message.media?.shareContact?.let { put("media", moshi.adapter(MessageMedia::class.java).toJson(MessageMedia(shareContact = it))) }
            sender?.photo?.let { put("avatar", moshi.adapter(com.selvevik.network.api.models.ResourceRef::class.java).toJson(it)) }
        }
    }

    private fun notificationType(message: Message): MessageNotification.MessageType {
        val media = message.media
        return when {
            message.encrypted != null -> MessageNotification.MessageType.SECRET
            !message.multimedia.isNullOrEmpty() -> MessageNotification.MessageType.MULTIMEDIA
            media?.image != null -> MessageNotification.MessageType.IMAGE
            media?.video != null -> MessageNotification.MessageType.VIDEO
            media?.voice != null -> MessageNotification.MessageType.VOICE
            media?.file != null -> MessageNotification.MessageType.FILE
            media?.shareContact != null -> MessageNotification.MessageType.CONTACT
            else -> MessageNotification.MessageType.TEXT
        }
    }

    // What this area needs of the chats area, answered from its own record of each chat: the space the chat
    // was first used in, its kind (P2P for one made by a first message to a user, else GROUP) and the users
    // seen acting in it, each of whom counts as a member.

    /** The chat [chatId] as [user] acts in it; the user is one of its members from then on. */
    private fun chat(chatId: Long, user: Long): Log =
        logs.getOrPut(chatId) { Log(chatId, caller().space, Group.Type.GROUP.value) }.also { it.users += user }

    /** The P2P chat of [user] and [peerId] in [spaceId], made by the first message between them. */
    private fun p2pChat(spaceId: Long, user: Long, peerId: Long): Log {
        if (peerId !in store.users) throw ServerError(400, RequestExceptionType.USER_DOES_NOT_EXIST)
        val id = p2pChats.getOrPut(spaceId to setOf(user, peerId)) { store.nextId() }
        return logs.getOrPut(id) { Log(id, spaceId, Group.Type.P2P.value) }.also { it.users += setOf(user, peerId) }
    }

    /** The users who may read [chat]. */
    private fun membersOf(chat: Log): Set<Long> = chat.users

    /** The chat as the program's draft events carry it. */
    private fun groupOf(chat: Log): Group {
        val peers = chat.users.toList().takeIf { chat.type == Group.Type.P2P.value }
        return Group(
            workspaceId = chat.spaceId, id = chat.id, type = chat.type, participantCount = chat.users.size.toLong(),
            adminCount = 0, blockedCount = 0, createdBy = chat.users.firstOrNull() ?: 0,
            peer1Id = peers?.getOrNull(0), peer2Id = peers?.getOrNull(1),
        )
    }

    /** The role of [user] in [chat] (OWNER, ADMIN, USER); none is known here. */
    private fun roleOf(chat: Log, user: Long): String? = null

    /** The chat's auto-deletion, as set by the last auto-deletion system message in it: its lifetime from sending. */
    private fun autoDeletionOf(chat: Log): GroupMessageAutoDeletionDto? =
        chat.messages.values.lastOrNull { it.system?.messageAutoDeletion != null }?.system?.messageAutoDeletion?.messageLifetime
            ?.let { GroupMessageAutoDeletionDto(it, FROM_SENDING) }

    /** As the program offers it: the saved-messages chat, and owners and admins of groups and channels. */
    private fun mayDeleteOthers(chat: Log, user: Long): Boolean = when (chat.type) {
        Group.Type.MY.value -> true
        Group.Type.GROUP.value, Group.Type.INFO_CHANNEL.value -> roleOf(chat, user).let { it == ROLE_OWNER || it == ROLE_ADMIN }
        else -> false
    }

    private companion object {
        const val PAGE = 50
        const val ROLE_OWNER = "OWNER"
        const val ROLE_ADMIN = "ADMIN"
        val FROM_SENDING = GroupMessageAutoDeletionDto.AutoDeletionType.FROM_SENDING.value
        val ENTITIES = Types.newParameterizedType(List::class.java, MessageEntity::class.java)

        /** The id of the server config the program reaches this stand-in by: its default one, set by `messenger.server`. */
        val SERVER_ORIGIN: String = DefaultServerConfigProviderImpl().getServerConfig().id
    }
}
