/*
 * Stand-in server, account area: profile, privacy, photo history, settings, sign-in methods, sessions and
 * devices (AccountControllerApi's profile parts, AccountSettingsControllerApi, SessionControllerApi,
 * AuthorizationControllerV2Api's session parts); its 2FA is Tfa.kt. The codes a real server sends by SMS or
 * email are written to the stand-in's log; each change reaches the user's sessions, and the users who see
 * the user, on their SSE streams.
 */
package messengerserver

import com.selvevik.common.exception.RequestExceptionType
import com.selvevik.network.api.apis.AccountControllerApi
import com.selvevik.network.api.apis.AccountSettingsControllerApi
import com.selvevik.network.api.apis.SessionControllerApi
import com.selvevik.network.api.models.AccountProfile
import com.selvevik.network.api.models.AccountSettingsDto
import com.selvevik.network.api.models.AddSignInTypeRequest
import com.selvevik.network.api.models.AddSignInTypeResponse
import com.selvevik.network.api.models.AuthWay
import com.selvevik.network.api.models.ConfirmCodeEditSignInTypeRequest
import com.selvevik.network.api.models.ConfirmCodeRequest
import com.selvevik.network.api.models.DeviceInfo
import com.selvevik.network.api.models.DeviceTokenRequest
import com.selvevik.network.api.models.EditSignInTypeRequest
import com.selvevik.network.api.models.EditSignInTypeResponse
import com.selvevik.network.api.models.FullAccountSettings
import com.selvevik.network.api.models.GetAuthorizationsResponse
import com.selvevik.network.api.models.Image
import com.selvevik.network.api.models.MessagePreviewSettingsRequest
import com.selvevik.network.api.models.NonContactPreviewSettingsRequest
import com.selvevik.network.api.models.PhotoHistory
import com.selvevik.network.api.models.PhotoHistoryItem
import com.selvevik.network.api.models.PhotoHistoryItemRequest
import com.selvevik.network.api.models.PusherAccountSettingsUpdatePayload
import com.selvevik.network.api.models.PusherAccountUpdatePayload
import com.selvevik.network.api.models.PusherPayloads.EventType
import com.selvevik.network.api.models.PusherSessionTerminatedPayload
import com.selvevik.network.api.models.RemoveSignInTypeRequest
import com.selvevik.network.api.models.ResetAuthorizationRequest
import com.selvevik.network.api.models.ResourceRef
import com.selvevik.network.api.models.SegmentProperty
import com.selvevik.network.api.models.SignInTypeByUserId
import com.selvevik.network.api.models.UpdateFullProfileRequest
import com.selvevik.network.api.models.UpdateLocaleRequest
import com.selvevik.network.api.models.UpdateNotificationRequest
import com.selvevik.network.api.models.UpdateProfilePhotoRequest
import com.selvevik.network.api.models.UpdateUserPrivacyRequest

/**
 * Serves the account endpoints from in-memory users and sessions reached through store, acting for
 * the caller's user or session. Each profile, photo, privacy or settings change edits the User and
 * then pushes ACCOUNT_UPDATE, USER_UPDATE or ACCOUNT_SETTINGS_UPDATE events. Adding or changing a
 * sign-in method takes two calls: the first stores a SentCode under the user's id, tagged with the
 * target text, and logs the code; the second checks the tag and the code before setWay, and any
 * new send replaces the code still pending for that user. A session is ended by queuing
 * SESSION_TERMINATED on its event list and marking it terminated. Notification choices live only
 * in the notifications map, keyed by session and space.
 */
class Account(private val store: Store) {

    /** A code sent to confirm [target]: right within its lifetime, for a few attempts. */
    class SentCode(val target: String) {
        val code = Auth.newCode()
        private val validTill = System.currentTimeMillis() + Auth.CODE_LIFETIME_MS
        private var attempts = 0

        fun verify(given: String, tooMany: RequestExceptionType = RequestExceptionType.TOO_MANY_ATTEMPTS) {
            if (System.currentTimeMillis() > validTill) throw ServerError(400, RequestExceptionType.VERIFICATION_CODE_EXPIRED)
            if (given.trim() != code) {
                if (++attempts >= Auth.MAX_ATTEMPTS) throw ServerError(400, tooMany)
                throw ServerError(400, RequestExceptionType.VERIFICATION_CODE_INVALID)
            }
        }
    }

    val tfa = Tfa(store)

    /** The sign-in method each user is confirming: its code, for the way added or the change of one. */
    private val wayCodes = HashMap<Long, SentCode>()

    /** Each session's notification setting per space (ON unless turned off). */
    private val notifications = HashMap<Pair<Long, Long>, String>()

    /** The remote properties that turn on what this area serves, for REMOTE_PROPERTIES. */
    val properties = listOf(
        SegmentProperty(key = "ALLOW_TFA_DISABLE", booleanValue = true),
        SegmentProperty(key = "AVATAR_HISTORY_ENABLED", booleanValue = true),
    )

    fun register(server: MessengerServer) {
        server.serve(AccountControllerApi::class, this, store.spaces)
        server.serve(AccountSettingsControllerApi::class, this)
        server.serve(SessionControllerApi::class, this)
        server.serve(com.selvevik.network.api.apis.TfaControllerApi::class, tfa)
    }

    // Profile.

    fun getAccount(): AccountProfile = profile(caller().user)

    fun updateFullProfile(request: UpdateFullProfileRequest) {
        val user = caller().user
        if (request.firstName.isBlank()) throw ServerError(400, RequestExceptionType.REQUIRED_FIELD_BLANK)
        user.firstName = request.firstName.trim()
        user.lastName = request.lastName.trim().ifEmpty { null }
        user.middleName = request.middleName?.trim()?.ifEmpty { null }
        user.jobTitle = request.jobTitle?.trim()?.ifEmpty { null }
        request.description?.let { user.description = it.trim().ifEmpty { null } }
        request.additionalPhones?.let { user.additionalPhones.clear(); user.additionalPhones.addAll(it) }
        request.additionalEmails?.let { user.additionalEmails.clear(); user.additionalEmails.addAll(it) }
        setPhoto(user, request.photo?.let(::clean))
        profileChanged(user)
    }

    fun updateProfilePhoto(request: UpdateProfilePhotoRequest) {
        val user = caller().user
        setPhoto(user, clean(request.photo))
        profileChanged(user)
    }

    fun replacePhotoHistoryItem(request: PhotoHistoryItemRequest) {
        val user = caller().user
        setPhoto(user, historyItem(user, request.id))
        profileChanged(user)
    }

    fun removePhotoHistoryItem(request: PhotoHistoryItemRequest) {
        val user = caller().user
        val item = historyItem(user, request.id)
        user.photoHistory.remove(item)
        if (user.photo?.id == item.id) user.photo = user.photoHistory.firstOrNull()
        profileChanged(user)
    }

    fun updateUserPrivacy(request: UpdateUserPrivacyRequest) {
        val user = caller().user
        requireOneOf(request.contactDataVisibility, FullAccountSettings.ContactDataVisibility.values().map { it.value })
        user.contactDataVisibility = request.contactDataVisibility
        profileChanged(user)
        settingsChanged(user)
    }

    /** The account as its owner sees it, with the photo history. */
    fun profile(user: User): AccountProfile =
        store.auth.accountProfile(user).copy(photoHistory = photoHistory(user), largePhoto = user.photo)

    /** Pushes [user]'s profile to the user's sessions (ACCOUNT_UPDATE) and to those who see the user (USER_UPDATE). */
    fun profileChanged(user: User) {
        store.sse.push(listOf(user.id), EventType.ACCOUNT_UPDATE, PusherAccountUpdatePayload(store.spaces.userModel(user, HOME_SPACE_ID, user)))
        store.spaces.userUpdated(user)
    }

    private fun setPhoto(user: User, photo: ResourceRef?) {
        if (photo != null) {
            user.photoHistory.removeAll { it.id == photo.id }
            user.photoHistory.add(0, photo)
        }
        user.photo = photo
    }

    private fun historyItem(user: User, id: String) = user.photoHistory.firstOrNull { it.id == id } ?: throw ServerError(404)

    private fun photoHistory(user: User) = PhotoHistory(user.photoHistory.map { PhotoHistoryItem(listOf(image(it))) })

    /** A reference the program sends back: its key and transformation may be the text "null". */
    private fun clean(ref: ResourceRef) =
        ref.copy(key = ref.key?.takeUnless { it == "null" }, transformation = ref.transformation?.takeUnless { it == "null" })

    private fun image(ref: ResourceRef) = Image(ref, width = 0, height = 0)

    // Settings.

    fun getSettings(): AccountSettingsDto = caller().user.let { user ->
        AccountSettingsDto(user.messagesPreviewDisabled, user.nonContactPreviewType, user.unreadMessagesMode, VOICE_MESSAGE_MODE)
    }

    fun updateMessagePreview(request: MessagePreviewSettingsRequest) {
        val user = caller().user
        user.messagesPreviewDisabled = request.messagesPreviewDisabled
        settingsChanged(user)
    }

    fun updateNonContactPreview(request: NonContactPreviewSettingsRequest) {
        val user = caller().user
        requireOneOf(request.nonContactPreviewType, FullAccountSettings.NonContactPreviewType.values().map { it.value })
        user.nonContactPreviewType = request.nonContactPreviewType
        settingsChanged(user)
    }

    private fun settingsChanged(user: User) = store.sse.push(
        listOf(user.id),
        EventType.ACCOUNT_SETTINGS_UPDATE,
        PusherAccountSettingsUpdatePayload(
            messagesPreviewDisabled = user.messagesPreviewDisabled,
            nonContactPreviewType = user.nonContactPreviewType,
            unreadMessagesMode = user.unreadMessagesMode,
            contactDataVisibility = user.contactDataVisibility,
            voiceMessageMode = VOICE_MESSAGE_MODE,
        ),
    )

    // Sign-in methods: one phone and one email per account, each added or changed with a code sent to it.

    fun getAllSignInTypes(): List<SignInTypeByUserId> = caller().user.let { user ->
        waysOf(user).map { SignInTypeByUserId(user.id, HOME_SPACE_ID, it.value, it == user.mainAuthWay, type = it.type) }
    }

    fun addNewSignInType(request: AddSignInTypeRequest): AddSignInTypeResponse {
        val user = caller().user
        val way = normalized(request.authWay)
        if (waysOf(user).any { it.type == way.type } || taken(way)) throw ServerError(400, RequestExceptionType.CANNOT_ADD_AUTH_WAY)
        sendWayCode(user, way, "$way")
        return AddSignInTypeResponse(request.hash, Auth.MAX_ATTEMPTS, RESEND_AFTER_S, isSent = true)
    }

    fun confirmNewSignInType(request: ConfirmCodeRequest) {
        val user = caller().user
        val way = normalized(request.authWay)
        confirmWay(user, "$way", request.code)
        if (taken(way)) throw ServerError(400, RequestExceptionType.CANNOT_ADD_AUTH_WAY)
        setWay(user, way)
        profileChanged(user)
    }

    fun editSignInType(request: EditSignInTypeRequest): EditSignInTypeResponse {
        val user = caller().user
        val old = ownWay(user, request.oldAuthWay)
        val new = normalized(request.newAuthWay)
        if (new.type != old.type || taken(new)) throw ServerError(400, RequestExceptionType.CANNOT_ADD_AUTH_WAY)
        sendWayCode(user, new, "$old>$new")
        return EditSignInTypeResponse(request.hash, Auth.MAX_ATTEMPTS, RESEND_AFTER_S, isSent = true)
    }

    fun confirmEditSignInType(request: ConfirmCodeEditSignInTypeRequest) {
        val user = caller().user
        val old = ownWay(user, request.oldAuthWay)
        val new = normalized(request.newAuthWay)
        confirmWay(user, "$old>$new", request.code)
        if (taken(new)) throw ServerError(400, RequestExceptionType.CANNOT_ADD_AUTH_WAY)
        setWay(user, new)
        profileChanged(user)
    }

    fun removeSignInType(request: RemoveSignInTypeRequest) {
        val user = caller().user
        val way = ownWay(user, request.authWay)
        if (waysOf(user).size < 2) throw ServerError(403)
        if (way.type == AuthWay.Type.PHONE.value) user.phone = null else user.email = null
        profileChanged(user)
    }

    private fun waysOf(user: User): List<AuthWay> = listOfNotNull(
        user.phone?.let { AuthWay(AuthWay.Type.PHONE.value, "+$it") },
        user.email?.let { AuthWay(AuthWay.Type.EMAIL.value, it) },
    )

    private fun taken(way: AuthWay) = store.users.values.any { way in waysOf(it) }

    private fun ownWay(user: User, way: AuthWay) =
        normalized(way).also { if (it !in waysOf(user)) throw ServerError(400, RequestExceptionType.INVALID_FORMAT) }

    private fun setWay(user: User, way: AuthWay) {
        if (way.type == AuthWay.Type.PHONE.value) user.phone = way.value.trimStart('+').toLong() else user.email = way.value
    }

    private fun sendWayCode(user: User, to: AuthWay, target: String) {
        val sent = SentCode(target)
        wayCodes[user.id] = sent
        val channel = if (to.type == AuthWay.Type.PHONE.value) "SMS" else "EMAIL"
        MessengerServer.log("$channel to ${to.value}: sign-in method code ${sent.code}")
    }

    private fun confirmWay(user: User, target: String, code: String) {
        val sent = wayCodes[user.id]?.takeIf { it.target == target } ?: throw ServerError(400, RequestExceptionType.VERIFICATION_CODE_EXPIRED)
        sent.verify(code)
        wayCodes.remove(user.id)
    }

    private fun normalized(way: AuthWay): AuthWay = when (way.type) {
        AuthWay.Type.PHONE.value -> way.value.filter(Char::isDigit).let { digits ->
            if (digits.length !in 10..15) throw ServerError(400, RequestExceptionType.PHONE_NUMBER_INVALID)
            AuthWay(way.type, "+$digits")
        }
        AuthWay.Type.EMAIL.value -> way.value.trim().lowercase().let { email ->
            if (!EMAIL.matches(email)) throw ServerError(400, RequestExceptionType.EMAIL_INVALID)
            AuthWay(way.type, email)
        }
        else -> throw ServerError(400, RequestExceptionType.INVALID_FORMAT)
    }

    // Sessions and devices.

    fun getAuthorizations(): GetAuthorizationsResponse {
        val session = caller().session!!
        return GetAuthorizationsResponse(deviceInfo(session), store.sessionsOf(session.user.id).filter { it !== session }.map(::deviceInfo))
    }

    fun resetAuthorization(request: ResetAuthorizationRequest) = terminate(ownSession(request.sessionId), keysClean = false)

    fun resetAuthorizationWithSecretKeysClean(request: ResetAuthorizationRequest) = terminate(ownSession(request.sessionId), keysClean = true)

    fun resetAuthorizations() = otherSessions().forEach { terminate(it, keysClean = false) }

    fun resetAuthorizationsWithSecretKeysClean() = otherSessions().forEach { terminate(it, keysClean = true) }

    fun registerDevice(request: DeviceTokenRequest) {
        caller().session!!.pushToken = request.pushToken
    }

    fun updateLocale(request: UpdateLocaleRequest) {
        caller().user.locale = request.locale
    }

    fun updateNotification(request: UpdateNotificationRequest) {
        requireOneOf(request.notificationType, UpdateNotificationRequest.NotificationType.values().map { it.value })
        notifications[caller().session!!.id to request.workspaceId] = request.notificationType
    }

    /** Whether [session]'s device is notified of what happens in [spaceId] (ON or OFF). */
    fun notificationType(session: Session, spaceId: Long): String =
        notifications[session.id to spaceId] ?: UpdateNotificationRequest.NotificationType.ON.value

    private fun ownSession(id: Long) = store.sessionsOf(caller().user.id).firstOrNull { it.id == id } ?: throw ServerError(404)

    private fun otherSessions() = caller().session!!.let { current -> store.sessionsOf(current.user.id).filter { it !== current } }

    /** Ends [session]: SESSION_TERMINATED on its stream, which then closes, and 492 for every later call. */
    private fun terminate(session: Session, keysClean: Boolean) {
        val payload = store.server.moshi.adapter(PusherSessionTerminatedPayload::class.java)
            .toJson(PusherSessionTerminatedPayload(session.accessToken, keysClean))
        session.events.add(SseEvent(null, EventType.SESSION_TERMINATED, "{\"payload\":$payload,\"pusherEventProcessingType\":\"OPTIONAL\"}"))
        session.terminated = true
        MessengerServer.log("session ${session.id} of user ${session.user.id} terminated${if (keysClean) " with its secret keys" else ""}")
    }

    private fun deviceInfo(session: Session) = DeviceInfo(session.id, info = session.deviceInfo, createdDate = session.createdAt)

    private fun requireOneOf(value: String, values: List<String>) {
        if (value !in values) throw ServerError(400, RequestExceptionType.INVALID_FORMAT)
    }

    companion object {
        /** Seconds until a code may be sent again, as the program counts them down. */
        const val RESEND_AFTER_S = 60L
        private val VOICE_MESSAGE_MODE = AccountSettingsDto.VoiceMessageMode.ALLOWED.value
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
