/*
 * Stand-in server's one store: all its state in memory (accounts, sessions, and each area's part: spaces,
 * chats, messages, files, calls), shared by every endpoint, so that what one call writes the next one reads.
 * Every request is served under the store's lock (MessengerServer), so the areas read and write it plainly.
 */
package messengerserver

import com.selvevik.network.api.models.AuthWay
import com.selvevik.network.api.models.FullAccountSettings
import com.selvevik.network.api.models.ResourceRef
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** The personal "Home" space, the program's globalspace: every account is in it. */
const val HOME_SPACE_ID = -1L

/** An account of the server; its id is also its user id in every space. */
class User(val id: Long) {
    var firstName: String = ""
    var lastName: String? = null
    var middleName: String? = null
    var jobTitle: String? = null
    var description: String? = null
    var phone: Long? = null
    var email: String? = null
    val additionalPhones = mutableListOf<Long>()
    val additionalEmails = mutableListOf<String>()
    var photo: ResourceRef? = null
    val photoHistory = mutableListOf<ResourceRef>()
    var contactDataVisibility: String = FullAccountSettings.ContactDataVisibility.ALL.value
    var unreadMessagesMode: String = FullAccountSettings.UnreadMessagesMode.values().first().value
    var nonContactPreviewType: String = FullAccountSettings.NonContactPreviewType.values().first().value
    var messagesPreviewDisabled: Boolean = false
    var locale: String? = null

    /** The 2FA password and its recovery email, when 2FA is on. */
    var tfaPassword: String? = null
    var recoveryEmail: String? = null

    /** A bot account: its number is named in the setting `messenger.server.bots` (numbers, comma-separated). */
    val bot: Boolean
        get() = phone != null && System.getProperty("messenger.server.bots").orEmpty().split(',')
            .any { it.filter(Char::isDigit).toLongOrNull() == phone }

    /** Users this one blocked. */
    val blocked = mutableSetOf<Long>()

    val mainAuthWay: AuthWay
        get() = phone?.let { AuthWay(AuthWay.Type.PHONE.value, "+$it") } ?: AuthWay(AuthWay.Type.EMAIL.value, email.orEmpty())

    val settings: FullAccountSettings
        get() = FullAccountSettings(contactDataVisibility, unreadMessagesMode, nonContactPreviewType, messagesPreviewDisabled)
}

/** A signed-in device of a user: its tokens, its transport key and its SSE stream's queue. */
class Session(val id: Long, val user: User, val deviceInfo: String) {
    var accessToken: String = UUID.randomUUID().toString()
    var refreshToken: String = UUID.randomUUID().toString()
    var accessValidTill: Long = System.currentTimeMillis() + ACCESS_LIFETIME_MS
    val createdAt: Long = System.currentTimeMillis()
    var lastActiveAt: Long = createdAt

    /** The transport key the session's requests came with last; SSE data is encrypted with it. */
    var keyId: Long? = null

    /** Reset from another session: every later call answers 492. */
    var terminated = false
    var pushToken: String? = null
    val events = java.util.concurrent.LinkedBlockingDeque<SseEvent>()

    @Volatile
    var streaming = false

    companion object {
        const val ACCESS_LIFETIME_MS = 60 * 60 * 1000L
    }
}

class Store(keyFile: File? = null) {
    private val ids = AtomicLong(1000)

    /** A new id, unique across everything the store holds. */
    fun nextId(): Long = ids.incrementAndGet()

    val crypto = Crypto(keyFile)
    val users = LinkedHashMap<Long, User>()

    /** Sessions by their current access token. */
    val sessions = ConcurrentHashMap<String, Session>()

    lateinit var server: MessengerServer
    val sse = Sse(this)

    // The areas, each with its own state and endpoints.
    val auth = Auth(this)
    val spaces = Spaces(this)
    val chats = Chats(this)
    val messages = Messages(this)
    val files = Files(this)
    val account = Account(this)
    val calls = Calls(this)

    fun sessionsOf(userId: Long): List<Session> = sessions.values.filter { it.user.id == userId && !it.terminated }
}
