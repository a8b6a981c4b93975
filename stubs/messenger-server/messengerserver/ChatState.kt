/*
 * Stand-in server, chats area: the plain state of a chat and of each member in it, as the chats area keeps it
 * and the messages and calls areas read and update it (Chats.kt builds the program's models from it).
 */
package messengerserver

import com.selvevik.network.api.models.ChannelOptions
import com.selvevik.network.api.models.DraftMessage
import com.selvevik.network.api.models.Group
import com.selvevik.network.api.models.GroupOptions
import com.selvevik.network.api.models.GroupParticipant.Role
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.OriginGroupMessageRef
import com.selvevik.network.api.models.PinMessageEntity
import com.selvevik.network.api.models.ResourceRef
import com.selvevik.network.api.models.SecretGroupOptions
import com.selvevik.network.api.models.UserGroupStateView

/** One chat of a space: its settings, its members with their own state, and what the other areas set on it. */
class Chat(val id: Long, val spaceId: Long, val type: String, val createdBy: Long) {
    val creationDate = System.currentTimeMillis()
    var name: String? = null
    var description: String? = null
    var image: ResourceRef? = null
    var visible = false
    var inviteCode: String? = null
    var channelOptions: ChannelOptions? = null
    var groupOptions: GroupOptions? = null
    var secretGroupOptions: SecretGroupOptions? = null

    /** Seconds a message lives (auto-deletion), null when off. */
    var messageLifetime: Long? = null

    /** The commented message of a comments chat. */
    var origin: OriginGroupMessageRef? = null

    /** The public key a secret chat was created with (the stand-in never holds its private half). */
    var groupPubKey: String? = null
    var deleted = false

    /** Members by user id, in the order they came in; a comments chat's come from its commented chat. */
    val members = LinkedHashMap<Long, Member>()

    /** Members who run the chat: its owner and its admins, as the program reads a group's adminCount. */
    val adminCount get() = members.values.count { it.role == Role.OWNER || it.role == Role.ADMIN }.toLong()

    /** The newest message, kept by the messages area (onMessage, setLastMessage). */
    var lastMessage: Message? = null

    /** The last message when the history was cleared for everyone: it and all before it are gone. */
    var initialMessageId: Long? = null
    var initialMessagePosition: Long? = null
    val pinnedMessages = mutableListOf<PinMessageEntity>()

    /** The call going on in the chat, kept by the calls area; USER_STATE carries it. */

    val isP2P: Boolean get() = type == Group.Type.P2P.value || type == Group.Type.SECRET_P2P.value
    val isChannel: Boolean get() = type == Group.Type.INFO_CHANNEL.value

    /** The other member of a P2P chat. */
    fun peerOf(userId: Long): Long? = if (isP2P) members.keys.firstOrNull { it != userId } else null
}

/** A member's own state in one chat. */
class Member(val userId: Long, var role: Role) {
    var counter = 0L
    var lastSeenMessageId: Long? = null
    var lastSeenPosition = 0L
    var pinned = false
    var hidden = false
    var muted = false
    var unread = false
    var draft: DraftMessage? = null
    val mentionIds = mutableListOf<Long>()
    var seenPinId = 0L

    /** Where the member's own history starts after "clear for me": that message and all before are gone for them. */
    var historyStartId: Long? = null
    var historyStartPosition: Long? = null

    val notificationType: String
        get() = if (muted) UserGroupStateView.NotificationType.OFF.value else UserGroupStateView.NotificationType.ON.value
}
