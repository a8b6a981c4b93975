/*
 * Stand-in server, messages area: messages, reactions, pins, drafts, typing and comments
 * (MessageSpaceControllerApi), polls (PollSpaceControllerApi, Polls.kt) and a bot account's messages with their
 * inline buttons (BotMessageControllerApi.botSendMessage). Each chat's messages are kept in
 * position order as the program's own Message model, copied on every change; what a member's chat state shows of
 * them (last message, unread counter, read mark, mentions, draft, pins) is written into the chats area's Chat and
 * Member. Each change is pushed to the chat's members with the event types of the program's message, reaction,
 * pin, poll and typing processors, and a new message leaves, for every other member who has not muted the chat,
 * the data map that the program's push service (PushMessagesService) parses, in [Messages.pushes].
 */
package messengerserver

import com.selvevik.common.exception.RequestExceptionType
import com.selvevik.network.api.apis.BotMessageControllerApi
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.apis.PollSpaceControllerApi
import com.selvevik.network.api.models.BotSendTextMessageRequest
import com.selvevik.network.api.models.ButtonsMarkup
import com.selvevik.network.api.models.ConfirmMessageReadRequest
import com.selvevik.network.api.models.DeleteDraftRequest
import com.selvevik.network.api.models.DeleteMessagesRequest
import com.selvevik.network.api.models.DeletedMessage
import com.selvevik.network.api.models.DraftMessage
import com.selvevik.network.api.models.Group
import com.selvevik.network.api.models.GroupParticipant.Role
import com.selvevik.network.api.models.HistoryRequest
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.MessageAutoDeletionDto
import com.selvevik.network.api.models.MessageComments
import com.selvevik.network.api.models.MessageEntity
import com.selvevik.network.api.models.MessageForward
import com.selvevik.network.api.models.MessageLink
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
import com.selvevik.network.api.models.ReactionGroupPayload
import com.selvevik.network.api.models.ReactionRequest
import com.selvevik.network.api.models.ReadPinnedMessageRequest
import com.selvevik.network.api.models.ResourceRef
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

    /** One chat's messages by id, in position order. */
    private class Log {
        val messages = LinkedHashMap<Long, Message>()
        var lastPosition = 0L
    }

    private val logs = HashMap<Long, Log>()

    /** Every stored message of [chatId], in position order. */
    fun messagesOf(chatId: Long): List<Message> = logs[chatId]?.messages?.values?.toList().orEmpty()

    /** For each user, the data of the pushes a new message sent it, as the program's push service reads them. */
    val pushes = HashMap<Long, MutableList<Map<String, String>>>()

    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "messages-timer").apply { isDaemon = true } }
    private val chats: Chats get() = store.chats
    val polls = Polls(store, this)

    fun register(server: MessengerServer) {
        server.serve(MessageSpaceControllerApi::class, this)
        server.serve(PollSpaceControllerApi::class, polls)
        server.serve(BotMessageControllerApi::class, this)
        // The app news channel's post, written as a channel's post is once the server can push it.
        chats.chat(Chats.APP_NEWS_ID)?.let { news ->
            post(news, news.createdBy) { it.copy(message = "What is new in the app is posted here", senderType = Message.SenderType.GROUP.value) }
        }
    }

    // History.

    fun getHistory(request: HistoryRequest): List<Message> {
        val user = caller().user
        val chat = chats.readableChat(user, request.groupId)
        val visible = visible(chat, user.id)
        val limit = request.limit ?: PAGE
        val before = request.beforeId?.let { message(chat, it, user.id).position }
        val after = request.afterId?.let { message(chat, it, user.id).position }
        val page = when {
            before != null -> visible.filter { it.position < before }.takeLast(limit)
            after != null -> visible.filter { it.position > after }.take(limit)
            else -> visible.takeLast(limit)
        }
        return page.map { view(it, user.id) }
    }

    fun getMessagesAround(request: MessagesAroundRequest): List<Message> {
        val user = caller().user
        val chat = chats.readableChat(user, request.groupId)
        val target = message(chat, request.targetId, user.id)
        val visible = visible(chat, user.id)
        return (
            visible.filter { it.position < target.position }.takeLast(request.prevMessagesLimit ?: PAGE) +
                target +
                visible.filter { it.position > target.position }.take(request.nextMessagesLimit ?: PAGE)
            ).map { view(it, user.id) }
    }

    fun getMessage(request: MessageRequest): Message {
        val user = caller().user
        return view(message(chats.memberChat(user, request.groupId), request.messageId, user.id), user.id)
    }

    fun getMessages(request: MessagesRequest): List<Message> {
        val user = caller().user
        val ids = request.messageIds.toSet()
        return visible(chats.memberChat(user, request.groupId), user.id).filter { it.id in ids }.map { view(it, user.id) }
    }

    // Sending and editing.

    fun sendMessage(request: SendTextMessageRequest): SendMessageResponse {
        if (request.message.isBlank()) throw ServerError(400, RequestExceptionType.REQUIRED_FIELD_BLANK)
        val metadata = request.selectedButton?.let { MessageMetadata(MessageMetadata.Type.SELECTED_BUTTON.value, selectedButton = it) }
        return send(request.groupId, request.peerId, request.clientRandomId, request.replyMsgId) {
            it.copy(message = request.message, entities = request.entities, metadata = metadata, links = linksIn(request.message))
        }
    }

    /** A bot account's message into chat {groupId} of space {workspaceId} (the path's last two parts), with its inline buttons. */
    fun botSendMessage(request: BotSendTextMessageRequest): SendMessageResponse {
        if (!caller().user.bot) throw ServerError(403)
        if (request.message.isBlank()) throw ServerError(400, RequestExceptionType.REQUIRED_FIELD_BLANK)
        val (spaceId, groupId) = caller().request.requestURI.path.split('/').takeLast(2).map { it.toLongOrNull() ?: throw ServerError(404) }
        val buttons = request.buttonsMarkup?.inlineMessageButtons?.let { ButtonsMarkup(inlineMessageButtons = it) }
        return send(groupId, null, request.clientRandomId, request.replyMsgId, spaceId) {
            it.copy(message = request.message, entities = request.entities, buttonsMarkup = buttons)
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
        return edit(request.groupId, request.messageId) { it.copy(message = request.message, entities = request.entities, links = linksIn(request.message)) }
    }

    fun updateEncrypted(request: UpdateEncryptedRequest): Message =
        edit(request.groupId, request.messageId) { it.copy(encrypted = request.encrypted) }

    /** Sends [fill]'s message as the caller into the chat [groupId] of [spaceId], or the P2P chat with [peerId] (made on the first one). */
    internal fun send(
        groupId: Long?,
        peerId: Long?,
        clientRandomId: Long?,
        replyMsgId: Long?,
        spaceId: Long = caller().space,
        fill: (Message) -> Message,
    ): SendMessageResponse {
        val user = caller().user
        val chat = when {
            groupId != null -> chats.memberChat(user, groupId, spaceId)
            peerId != null -> chats.openP2P(user, peerId, spaceId)
            else -> throw ServerError(400, RequestExceptionType.GROUP_DOES_NOT_EXIST)
        }
        if (!chats.mayWrite(chat, user.id)) throw ServerError(403)
        val senderType = if (chat.isChannel) Message.SenderType.GROUP else Message.SenderType.DEFAULT
        val message = post(chat, user.id) { fill(it.copy(clientRandomId = clientRandomId, replyMsgId = replyMsgId, senderType = senderType.value)) }
        return SendMessageResponse(message.id)
    }

    /** The previews of the web addresses in [text]; the stand-in fetches no page, so a preview's title is its host. */
    private fun linksIn(text: String): List<MessageLink>? =
        URL.findAll(text).map { MessageLink(it.value, it.value.substringAfter("://").substringBefore('/')) }.toList().ifEmpty { null }

    private fun edit(groupId: Long, messageId: Long, change: (Message) -> Message): Message {
        val user = caller().user
        val chat = chats.memberChat(user, groupId)
        val old = message(chat, messageId, user.id)
        if (old.senderId != user.id || old.deleted || old.system != null) throw ServerError(403)
        val updated = replace(chat, change(old).copy(editDate = System.currentTimeMillis()))
        push(chat, EventType.MESSAGE_UPDATE, PusherMessageUpdatePayload(view(updated, null)))
        return view(updated, user.id)
    }

    // Forwarding, also to the saved-messages chat.

    fun multiforwardMessages(request: MultiforwardMessagesRequest): MultiforwardMessagesResponse {
        val user = caller().user
        val from = chats.memberChat(user, request.fromGroupId)
        val ids = request.messageIds.orEmpty().toSet()
        val originals = visible(from, user.id).filter { it.id in ids && !it.deleted && it.system == null }
        val targets = request.recipients.orEmpty().map { recipient ->
            val spaceId = recipient.toWorkspaceId ?: caller().space
            val peerId = recipient.peerId
            val to = recipient.toGroupId?.let { chats.memberChat(user, it, spaceId) }
                ?: peerId?.let { chats.openP2P(user, it, spaceId) }
                ?: throw ServerError(400, RequestExceptionType.GROUP_DOES_NOT_EXIST)
            if (!chats.mayWrite(to, user.id)) throw ServerError(403)
            originals.forEach { original ->
                val forward = original.forward ?: MessageForward(original.senderId, original.date, from.id, original.id, from.name, from.spaceId)
                post(to, user.id) {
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
            val to = chats.memberChat(user, secret.toGroupId, secret.toWorkspaceId)
            secret.encryptedMessages.forEach { encrypted -> post(to, user.id) { it.copy(encrypted = encrypted) } }
            to.id
        }
        return MultiforwardMessagesResponse(targets + secretTargets)
    }

    // Deleting: for all members, by the sender or by whoever the chat lets delete others' messages.

    fun deleteMessages(request: DeleteMessagesRequest) {
        val user = caller().user
        val chat = chats.memberChat(user, request.groupId)
        val targets = request.messages.map { message(chat, it, user.id) }.filter { !it.deleted }
        if (targets.any { it.senderId != user.id } && !mayDeleteOthers(chat, user.id)) throw ServerError(403)
        if (targets.isEmpty()) return
        val now = System.currentTimeMillis()
        val deleted = targets.map { message ->
            replace(
                chat,
                Message(
                    groupId = chat.id, id = message.id, date = message.date, senderId = message.senderId,
                    position = message.position, deleted = true, editDate = message.editDate,
                    clientRandomId = message.clientRandomId, replyMsgId = message.replyMsgId, senderType = message.senderType,
                    system = MessageSystem(messageSystemDeleted = MessageSystemDeleted(deletedOn = now, deletedBy = user.id)),
                ),
            )
        }
        push(chat, EventType.MESSAGES_DELETED, PusherMessagesDeletePayload(deleted))
        afterRemoval(chat, deleted.map { it.id }.toSet())
    }

    // Read marks and unread counters.

    fun confirmMessageRead(request: ConfirmMessageReadRequest) {
        val user = caller().user
        val chat = chats.memberChat(user, request.groupId)
        val message = message(chat, request.lastMessageId, user.id)
        val member = chats.member(chat, user.id)!!
        if (message.position <= member.lastSeenPosition) return
        member.lastSeenMessageId = message.id
        member.lastSeenPosition = message.position
        recount(chat)
        val state = PusherMessageConfirmReadPayload(chat.id, message.id, user.id, message.position, member.counter.toInt(), view(message, user.id))
        push(chat, EventType.MESSAGE_CONFIRM_READ, state, listOf(user.id))
        push(chat, EventType.MESSAGE_CONFIRM_ANY_READ, PusherMessageConfirmAnyReadPayload(chat.id, message.id, user.id), chats.members(chat.id) - user.id)
        if (chat.spaceId != HOME_SPACE_ID) {
            store.sse.push(listOf(user.id), EventType.CHANGE_UNREAD_COUNT, PusherChangeUnreadCountPayload(chat.id, chat.spaceId, member.counter))
        }
    }

    /** Each member's counter and unread mentions, from its read mark: as the program weighs messages in a counter. */
    private fun recount(chat: Chat) {
        chats.members(chat.id).forEach { userId ->
            val member = chats.member(chat, userId) ?: return@forEach
            val unread = visible(chat, userId).filter { it.position > member.lastSeenPosition && it.senderId != userId && !it.deleted }
            member.counter = unread.count { m -> m.system.let { it == null || it.groupRename != null && it.groupRename?.userId != userId } }.toLong()
            member.mentionIds.clear()
            member.mentionIds += unread.filter { m -> m.entities.orEmpty().any { it.mention?.userId == userId } }.map { it.id }
        }
    }

    // Reactions.

    fun addReaction(request: ReactionRequest) = react(request, add = true)

    fun deleteReaction(request: ReactionRequest) = react(request, add = false)

    private fun react(request: ReactionRequest, add: Boolean) {
        val user = caller().user.id
        val chat = chats.memberChat(caller().user, request.groupId)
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

    // Pins: the chat's pinned list (Chat.pinnedMessages), each member's last seen pin.

    fun pinMessage(request: PinMessageRequest) {
        val user = caller().user.id
        val chat = chats.memberChat(caller().user, request.groupId)
        if (!chats.mayWrite(chat, user)) throw ServerError(403)
        val already = chat.pinnedMessages.map { it.messageId }.toSet()
        val messages = request.messageIds.distinct().filter { it !in already }.map { message(chat, it, user) }
        if (messages.isEmpty()) return
        val pins = messages.associateBy { PinMessageEntity(chat.id, it.id, chat.spaceId, store.nextId(), user) }
        chat.pinnedMessages += pins.keys
        val pinned = pins.entries.associate { (pin, message) -> "${pin.pinId}" to view(message, null) }
        push(chat, EventType.MESSAGE_PIN, PusherMessagePinPayload(chat.id, user, pinned))
        val system = pins.keys.singleOrNull()?.let { MessageSystem(messagePin = MessageSystemPin(user, it.messageId, it.pinId)) }
            ?: MessageSystem(messageBulkPin = MessageSystemBulkPin(user, messages.map { it.id }))
        post(chat, user) { it.copy(system = system) }
    }

    fun unpinMessage(request: UnpinMessageRequest) {
        val user = caller().user.id
        val chat = chats.memberChat(caller().user, request.groupId)
        if (!chats.mayWrite(chat, user)) throw ServerError(403)
        val pin = chat.pinnedMessages.firstOrNull { it.pinId == request.pinId } ?: return
        chat.pinnedMessages -= pin
        push(chat, EventType.MESSAGE_UNPIN, PusherMessageUnpinPayload(chat.id, listOf(PinMessage(pin.messageId, pin.pinId))))
        post(chat, user) { it.copy(system = MessageSystem(messageUnpin = MessageSystemUnpin(user, pin.messageId, pin.pinId))) }
    }

    fun readPinnedMessage(request: ReadPinnedMessageRequest) {
        val user = caller().user.id
        val chat = chats.memberChat(caller().user, request.groupId)
        val member = chats.member(chat, user)!!
        if (request.pinId <= member.seenPinId) return
        member.seenPinId = request.pinId
        push(chat, EventType.READ_PINNED_MESSAGE, PusherReadPinnedMessagePayload(chat.id, request.pinId), listOf(user))
    }

    // Drafts, kept for the user's other devices.

    fun saveDraft(request: SaveDraftRequest) = keepDraft(request.groupId, request.draft, request.text)

    fun saveEncryptedDraft(request: SaveEncryptedDraftRequest) = keepDraft(request.groupId, DraftMessage(encrypted = request.encrypted), null)

    private fun keepDraft(groupId: Long, draft: DraftMessage, text: String?) {
        val user = caller().user
        val chat = chats.memberChat(user, groupId)
        chats.member(chat, user.id)!!.draft = draft
        push(chat, EventType.MESSAGE_SAVE_DRAFT, PusherMessageSaveDraftPayload(store.nextId(), text, chats.groupModel(chat), draft), listOf(user.id))
    }

    fun deleteDraft(request: DeleteDraftRequest) {
        val user = caller().user
        val chat = chats.memberChat(user, request.groupId)
        val member = chats.member(chat, user.id)!!
        if (member.draft == null) return
        member.draft = null
        push(chat, EventType.MESSAGE_DELETE_DRAFT, PusherMessageDeleteDraftPayload(chats.groupModel(chat)), listOf(user.id))
    }

    fun typing(request: TypingRequest) {
        val user = caller().user
        val chat = chats.memberChat(user, request.groupId)
        push(chat, EventType.MESSAGE_USER_TYPING, PusherMessageUserTypingPayload(user.id, chat.id), chats.members(chat.id) - user.id)
    }

    // Posting a message: its position, its lifetime, and everyone it concerns.

    private fun post(chat: Chat, senderId: Long, fill: (Message) -> Message): Message {
        val log = logs.getOrPut(chat.id) { Log() }
        val now = System.currentTimeMillis()
        val base = Message(
            groupId = chat.id, id = store.nextId(), date = now, senderId = senderId, position = log.lastPosition + 1,
            deleted = false, senderType = Message.SenderType.DEFAULT.value,
        )
        val lifetime = chat.messageLifetime
        val message = fill(base).let { if (it.system != null || lifetime == null) it else it.copy(autoDeletion = MessageAutoDeletionDto(lifetime, now)) }
        log.lastPosition = message.position
        log.messages[message.id] = message
        lifetime?.takeIf { message.autoDeletion != null }?.let { expireAt(chat, message.id, now + it * 1000) }
        chats.onMessage(view(message, null))
        recount(chat)
        push(chat, EventType.MESSAGE, PusherMessagePayload(listOf(view(message, null))))
        if (message.system == null) {
            val others = chats.members(chat.id) - senderId
            // The program shows no notification of a comment (its push handler takes no comments chat).
            others.filter { chat.origin == null && chats.member(chat, it)?.muted == false }
                .forEach { pushes.getOrPut(it) { mutableListOf() } += pushData(chat, message, it) }
            if (chat.spaceId != HOME_SPACE_ID) {
                store.sse.push(others, EventType.INCREMENT_UNREAD_COUNT, PusherIncrementUnreadCountPayload(chat.id, chat.spaceId))
            }
            countComments(chat)
        }
        return message
    }

    /** Puts the new version of a message in place, and in the chat list where it is the last one. */
    private fun replace(chat: Chat, message: Message): Message {
        logs.getValue(chat.id).messages[message.id] = message
        if (chat.lastMessage?.id == message.id) chats.setLastMessage(chat.id, view(message, null))
        return message
    }

    /** After messages are deleted or gone: the pins on them go, and the counters and the comment count follow. */
    private fun afterRemoval(chat: Chat, messageIds: Set<Long>) {
        val unpinned = chat.pinnedMessages.filter { it.messageId in messageIds }
        if (unpinned.isNotEmpty()) {
            chat.pinnedMessages -= unpinned.toSet()
            push(chat, EventType.MESSAGE_UNPIN, PusherMessageUnpinPayload(chat.id, unpinned.map { PinMessage(it.messageId, it.pinId) }))
        }
        recount(chat)
        countComments(chat)
    }

    /** The message as [viewer] reads it: a poll with the viewer's own votes (none for a null viewer). */
    private fun view(message: Message, viewer: Long?): Message =
        message.pollId?.takeIf { !message.deleted }?.let { message.copy(poll = polls.pollFor(it, viewer)) } ?: message

    /** Runs [action] under the store's lock after [delayMillis]. */
    internal fun later(delayMillis: Long, action: () -> Unit) {
        timer.schedule({
            synchronized(store) { runCatching(action).onFailure { MessengerServer.log("messages timer: $it") } }
        }, delayMillis.coerceAtLeast(0), TimeUnit.MILLISECONDS)
    }

    private fun push(chat: Chat, type: EventType, payload: Any, to: Collection<Long> = chats.members(chat.id)) =
        store.sse.push(to, type, payload, chat.spaceId, chat.id)

    /** The chat's messages that [userId] sees: those after a history cleared for everyone or for that member. */
    private fun visible(chat: Chat, userId: Long): List<Message> {
        val start = maxOf(chat.initialMessagePosition ?: 0, chats.member(chat, userId)?.historyStartPosition ?: 0)
        return logs[chat.id]?.messages?.values?.filter { it.position > start }.orEmpty()
    }

    private fun message(chat: Chat, id: Long, userId: Long): Message =
        visible(chat, userId).firstOrNull { it.id == id } ?: throw ServerError(400, RequestExceptionType.MESSAGE_DOES_NOT_EXIST)

    /** As the program offers it: in the saved-messages chat, and to owners and admins of groups and channels (and their comments). */
    private fun mayDeleteOthers(chat: Chat, userId: Long): Boolean {
        chat.origin?.let { origin -> return chats.chat(origin.originGroupId)?.let { mayDeleteOthers(it, userId) } ?: false }
        val role = chats.member(chat, userId)?.role
        return when (chat.type) {
            Group.Type.MY.value -> true
            Group.Type.GROUP.value, Group.Type.INFO_CHANNEL.value -> role == Role.OWNER || role == Role.ADMIN
            else -> false
        }
    }

    /** The comment counter of the channel post that [chat] comments, pushed to the channel when it changes. */
    private fun countComments(chat: Chat) {
        val origin = chat.origin ?: return
        val channel = chats.chat(origin.originGroupId) ?: return
        val post = logs[channel.id]?.messages?.get(origin.sourceMessageId) ?: return
        val comments = MessageComments(chat.id, logs[chat.id]?.messages?.values?.count { !it.deleted && it.system == null }?.toLong() ?: 0)
        if (post.comments == comments) return
        val updated = replace(channel, post.copy(comments = comments))
        push(channel, EventType.MESSAGE_UPDATE, PusherMessageUpdatePayload(view(updated, null)))
    }

    /** The chat's auto-deletion (from sending): the message is gone for everyone at [at]. */
    private fun expireAt(chat: Chat, messageId: Long, at: Long) = later(at - System.currentTimeMillis()) {
        val log = logs.getValue(chat.id)
        val gone = log.messages.remove(messageId) ?: return@later
        push(chat, EventType.MESSAGES_DELETED_COMPLETELY, PusherMessagesDeleteCompletelyPayload(listOf(DeletedMessage(chat.id, gone.id, gone.position, gone.date, gone.senderId))))
        if (chat.lastMessage?.id == gone.id) chats.setLastMessage(chat.id, log.messages.values.lastOrNull()?.let { view(it, null) })
        afterRemoval(chat, setOf(gone.id))
    }

    // The push a new message leaves for [receiverId], with the keys and values PushMessagesService parses.

    private fun pushData(chat: Chat, message: Message, receiverId: Long): Map<String, String> {
        val sender = store.users[message.senderId]
        val senderName = sender?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ").trim() }
        val moshi = store.server.moshi
        return buildMap {
            put("type", "message")
            put("serverOrigin", MessengerServer.SERVER_ID)
            put("receiverId", "$receiverId")
            put("senderId", "${message.senderId}")
            put("groupId", "${chat.id}")
            put("workspaceId", "${chat.spaceId}")
            put("messageId", "${message.id}")
            put("messagePosition", "${message.position}")
            put("timestamp", "${message.date}")
            put("groupType", chat.type)
            put("messageType", notificationType(message).value)
            put("messagePreviewDisabled", "${store.users[receiverId]?.messagesPreviewDisabled ?: false}")
            senderName?.let { put("title", it) }
            if (!chat.isP2P) (chat.name ?: senderName)?.let { put("subtitle", it) }
            message.message?.let { put("messageText", it) }
            message.entities?.let { put("entities", moshi.adapter<List<MessageEntity>>(ENTITIES).toJson(it)) }
            message.media?.shareContact?.let { put("media", moshi.adapter(MessageMedia::class.java).toJson(MessageMedia(shareContact = it))) }
            sender?.photo?.let { put("avatar", moshi.adapter(ResourceRef::class.java).toJson(it)) }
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

    private companion object {
        const val PAGE = 50
        val URL = Regex("https?://\\S+")
        val ENTITIES = Types.newParameterizedType(List::class.java, MessageEntity::class.java)
    }
}
