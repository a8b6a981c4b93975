/*
 * Stand-in server, sign-in area: sign-in and sign-up by phone or email with a one-time code
 * (AuthorizationNoAuthControllerV2Api), the 2FA steps of a sign-in, tokens and their refresh, logout, the user
 * agreement asset, remote properties and the custom server chosen by access code. The codes a real server sends by SMS or email are written to the stand-in's log.
 */
package messengerserver

import com.selvevik.common.exception.RequestExceptionType
import com.selvevik.network.api.models.AssetRequest
import com.selvevik.network.api.models.AuthWay
import com.selvevik.network.api.models.AuthorizationProcessResponse
import com.selvevik.network.api.models.CheckTfaRecoveryCodeRequest
import com.selvevik.network.api.models.CreateTfaRequest
import com.selvevik.network.api.models.GetPropertiesRequest
import com.selvevik.network.api.models.PersistedServerResources
import com.selvevik.network.api.models.RefreshTokensRequest
import com.selvevik.network.api.models.RefreshTokensResponse
import com.selvevik.network.api.models.ResendSignInCodeRequest
import com.selvevik.network.api.models.ResourceRef
import com.selvevik.network.api.models.SegmentProperty
import com.selvevik.network.api.models.SendTfaEmailVerificationCodeRequest
import com.selvevik.network.api.models.SendTfaRecoveryCodeToEmailRequest
import com.selvevik.network.api.models.SentSignInCode
import com.selvevik.network.api.models.ServerResourcesRequest
import com.selvevik.network.api.models.SignInProcessRequest
import com.selvevik.network.api.models.SignInToWorkspacesResponseV2
import com.selvevik.network.api.models.SignUpProcessRequest
import com.selvevik.network.api.models.StartAuthorizationProcessResponse
import com.selvevik.network.api.models.StartAuthorizationRequest
import com.selvevik.network.api.models.StartInviteAuthorizationRequest
import com.selvevik.network.api.models.SubmitAccountProcessRequest
import com.selvevik.network.api.models.SubmitNewTfaCodeRequest
import com.selvevik.network.api.models.TfaEmailVerificationCodeResponse
import com.selvevik.network.api.models.TfaRecoveryCodeToEmailResponse
import com.selvevik.network.api.models.VerifyCodeRequestV2
import com.selvevik.network.api.models.VerifyPasswordRequest
import com.selvevik.network.api.models.AccountProfile
import java.security.SecureRandom
import java.util.UUID

/**
 * Runs each sign-in or sign-up as a Process kept in memory under a random id. startProcess logs a
 * six-digit code. verifyCode1 checks that code and picks SUBMIT_ACCOUNT, FA2 or SIGN_IN, depending
 * on whether a user already has that phone or email and whether that user has a 2FA password.
 * signIn or signUp then creates a Session, stores it by access token and drops the process.
 * submitAccount moves the process to a fresh id, so the id from before that call no longer works.
 * A token refresh replaces both tokens and re-keys store.sessions by the new access token, while
 * logOut marks the session terminated and removes it.
 */
class Auth(private val store: Store) {

    /** One sign-in or sign-up in progress, from the first code to the session. */
    private class Process(val authWay: AuthWay, val inviteCode: String?) {
        var id: String = UUID.randomUUID().toString()
        var code: String = newCode()
        var codeValidTill = System.currentTimeMillis() + CODE_LIFETIME_MS
        var attempts = 0
        var verified = false
        var user: User? = null
        var newUser: com.selvevik.network.api.models.SignInUser? = null
        var emailCode: String? = null
        var recoveryEmail: String? = null
        var passwordChecked = false
    }

    private val processes = HashMap<String, Process>()

    /** The access code that makes a custom server of this stand-in; printed at its start. */
    val accessCode: String = System.getProperty("messenger.server.accessCode") ?: "%06d".format(SecureRandom().nextInt(1_000_000))

    fun register(server: MessengerServer) {
        server.serve(com.selvevik.network.api.apis.AuthorizationNoAuthControllerV2Api::class, this)
        server.serve(com.selvevik.network.api.apis.AuthorizationControllerV2Api::class, this, store.spaces, store.account)
        server.serve(com.selvevik.network.api.apis.AssetsNoAuthControllerApi::class, this)
        server.serve(com.selvevik.network.api.apis.RemotePropertiesNoAuthControllerApi::class, this)
        server.serve(com.selvevik.network.api.apis.ServerResourcesDispatcherNoAuthControllerApi::class, this)
        server.serveRaw("/assets/") { exchange ->
            val text = AGREEMENT.toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/plain; charset=utf-8")
            exchange.sendResponseHeaders(200, text.size.toLong())
            exchange.responseBody.write(text)
        }
    }

    // Sign-in and sign-up.

    fun start1(request: StartAuthorizationRequest) = startProcess(request.authWay, null)

    fun sendInviteCode(request: StartInviteAuthorizationRequest): StartAuthorizationProcessResponse {
        store.spaces.inviteByCode(request.inviteCode) ?: throw ServerError(400, RequestExceptionType.INVALID_INVITE_CODE)
        return startProcess(request.authWay, request.inviteCode)
    }

    private fun startProcess(authWay: AuthWay, inviteCode: String?): StartAuthorizationProcessResponse {
        val way = normalized(authWay)
        val process = Process(way, inviteCode)
        processes[process.id] = process
        sendCode(process)
        return StartAuthorizationProcessResponse(process.id, AuthorizationProcessResponse.NextStep.VERIFIED_CODE.value, sentCode())
    }

    fun resendCode1(request: ResendSignInCodeRequest): StartAuthorizationProcessResponse {
        val process = process(request.processId)
        process.code = newCode()
        process.codeValidTill = System.currentTimeMillis() + CODE_LIFETIME_MS
        process.attempts = 0
        sendCode(process)
        return StartAuthorizationProcessResponse(process.id, AuthorizationProcessResponse.NextStep.VERIFIED_CODE.value, sentCode())
    }

    fun verifyCode1(request: VerifyCodeRequestV2): AuthorizationProcessResponse {
        val process = process(request.processId)
        checkCode(process, process.code, request.code)
        process.verified = true
        process.user = findUser(process.authWay)
        val user = process.user
        val step = when {
            user == null -> AuthorizationProcessResponse.NextStep.SUBMIT_ACCOUNT
            user.tfaPassword != null -> AuthorizationProcessResponse.NextStep.FA2
            else -> AuthorizationProcessResponse.NextStep.SIGN_IN
        }
        return AuthorizationProcessResponse(process.id, step.value)
    }

    fun verifyPassword(request: VerifyPasswordRequest): AuthorizationProcessResponse {
        val process = verifiedProcess(request.processId)
        if (process.user?.tfaPassword != request.password) {
            if (++process.attempts > MAX_ATTEMPTS) throw ServerError(400, RequestExceptionType.TOO_MANY_TFA_ATTEMPTS)
            throw ServerError(400, RequestExceptionType.TFA_CODE_NOT_EQUALS)
        }
        process.passwordChecked = true
        return AuthorizationProcessResponse(process.id, AuthorizationProcessResponse.NextStep.SIGN_IN.value)
    }

    fun submitAccount(request: SubmitAccountProcessRequest): AuthorizationProcessResponse {
        val process = verifiedProcess(request.processId)
        if (process.user != null) throw ServerError(400, RequestExceptionType.INVALID_FORMAT)
        if (request.user.firstName.isBlank()) throw ServerError(400, RequestExceptionType.REQUIRED_FIELD_BLANK)
        process.newUser = request.user
        processes.remove(process.id)
        process.id = UUID.randomUUID().toString()
        processes[process.id] = process
        return AuthorizationProcessResponse(process.id, AuthorizationProcessResponse.NextStep.SIGN_UP.value)
    }

    fun sendTfaEmailVerificationCode(request: SendTfaEmailVerificationCodeRequest): TfaEmailVerificationCodeResponse {
        val process = verifiedProcess(request.processId)
        process.recoveryEmail = request.recoveryEmail
        process.emailCode = newCode().also { MessengerServer.log("EMAIL to ${request.recoveryEmail}: 2FA email code $it") }
        return TfaEmailVerificationCodeResponse(request.recoveryEmail, sentCode(), process.id)
    }

    fun resendTfaEmailVerificationCode(request: SendTfaEmailVerificationCodeRequest) = sendTfaEmailVerificationCode(request)

    fun signUp(request: SignUpProcessRequest): SignInToWorkspacesResponseV2 {
        val process = verifiedProcess(request.processId)
        val newUser = process.newUser ?: throw ServerError(400, RequestExceptionType.INVALID_FORMAT)
        if (request.tfaCode.isNotEmpty()) checkCode(process, process.emailCode, request.verificationCode)
        val user = User(store.nextId()).apply {
            firstName = newUser.firstName
            lastName = newUser.lastName.takeIf { it.isNotBlank() }
            middleName = newUser.middleName
            jobTitle = newUser.jobTitle
            if (process.authWay.type == AuthWay.Type.PHONE.value) phone = process.authWay.value.trimStart('+').toLong()
            else email = process.authWay.value
            if (request.tfaCode.isNotEmpty()) {
                tfaPassword = request.tfaCode
                recoveryEmail = request.recoveryEmail
            }
        }
        store.users[user.id] = user
        store.spaces.accountCreated(user, process.inviteCode)
        return signedIn(process, user, request.deviceInfo)
    }

    fun signIn(request: SignInProcessRequest): SignInToWorkspacesResponseV2 {
        val process = verifiedProcess(request.processId)
        val user = process.user ?: throw ServerError(400, RequestExceptionType.USER_DOES_NOT_EXIST)
        if (user.tfaPassword != null && !process.passwordChecked) throw ServerError(400, RequestExceptionType.TFA_CODE_NOT_EQUALS)
        (request.inviteCode ?: process.inviteCode)?.let { store.spaces.joinByInvite(user, it) }
        return signedIn(process, user, request.deviceInfo)
    }

    private fun signedIn(process: Process, user: User, deviceInfo: String): SignInToWorkspacesResponseV2 {
        processes.remove(process.id)
        val session = Session(store.nextId(), user, deviceInfo)
        session.keyId = caller().request.requestHeaders.getFirst(MessengerServer.ENCRYPTION_KEY_ID)?.toLongOrNull()
        store.sessions[session.accessToken] = session
        return SignInToWorkspacesResponseV2(
            accessToken = session.accessToken,
            refreshToken = session.refreshToken,
            account = accountProfile(user),
            workspaces = store.spaces.profilesOf(user),
            encryptionKeyId = session.keyId ?: 0,
            accessTokenValidTill = session.accessValidTill,
        )
    }

    // 2FA during a sign-in: created where required, recovered by an email code.

    fun createTfa(request: CreateTfaRequest): AuthorizationProcessResponse {
        val process = verifiedProcess(request.processId)
        checkCode(process, process.emailCode, request.verificationCode)
        process.user?.apply {
            tfaPassword = request.tfaCode
            recoveryEmail = request.recoveryEmail
        }
        process.passwordChecked = true
        return AuthorizationProcessResponse(process.id, AuthorizationProcessResponse.NextStep.SIGN_IN.value)
    }

    fun sendTfaRecoveryCodeToEmail(request: SendTfaRecoveryCodeToEmailRequest): TfaRecoveryCodeToEmailResponse {
        val process = verifiedProcess(request.processId)
        val email = process.user?.recoveryEmail ?: throw ServerError(400, RequestExceptionType.TFA_DOES_NOT_EXIST)
        process.emailCode = newCode().also { MessengerServer.log("EMAIL to $email: 2FA recovery code $it") }
        return TfaRecoveryCodeToEmailResponse(process.id, email, sentCode())
    }

    fun resendTfaRecoveryCodeToEmail(request: SendTfaRecoveryCodeToEmailRequest) = sendTfaRecoveryCodeToEmail(request)

    fun checkTfaRecoveryCode(request: CheckTfaRecoveryCodeRequest) {
        val process = verifiedProcess(request.processId)
        checkCode(process, process.emailCode, request.verificationCode)
    }

    fun submitNewTfaCode(request: SubmitNewTfaCodeRequest): AuthorizationProcessResponse {
        val process = verifiedProcess(request.processId)
        checkCode(process, process.emailCode, request.verificationCode)
        process.user?.tfaPassword = request.tfaCode
        process.passwordChecked = true
        return AuthorizationProcessResponse(process.id, AuthorizationProcessResponse.NextStep.SIGN_IN.value)
    }

    // Tokens: the program submits the refresh token of a new sign-in, then refreshes or renews it.

    fun submitRefreshTokens(request: RefreshTokensRequest) = refreshTokens(request)

    fun renewRefreshTokens(request: RefreshTokensRequest) = refreshTokens(request)

    fun refreshTokens(request: RefreshTokensRequest): RefreshTokensResponse {
        val session = store.sessions.values.firstOrNull { it.refreshToken == request.refreshToken && !it.terminated }
            ?: throw ServerError(400, RequestExceptionType.REFRESH_TOKEN_DOES_NOT_EXIST)
        store.sessions.remove(session.accessToken)
        session.accessToken = UUID.randomUUID().toString()
        session.refreshToken = UUID.randomUUID().toString()
        session.accessValidTill = System.currentTimeMillis() + Session.ACCESS_LIFETIME_MS
        store.sessions[session.accessToken] = session
        return RefreshTokensResponse(session.user.id, session.accessToken, session.refreshToken, session.accessValidTill)
    }

    fun logOut() {
        caller().session?.let { session ->
            session.terminated = true
            store.sessions.remove(session.accessToken)
        }
    }

    // What the program reads before it signs in.

    fun findAsset(request: AssetRequest): ResourceRef =
        ResourceRef(id = request.key, url = "${store.server.origin}/assets/${request.key}")

    fun getProperties(request: GetPropertiesRequest): Set<SegmentProperty> = remoteProperties().toSet()

    /**
     * The server's remote properties, as getProperties and the REMOTE_PROPERTIES event give them: its version
     * and the force-update flag from the stand-in's settings, and the features it serves switched on.
     */
    fun remoteProperties(): List<SegmentProperty> = listOf(
        SegmentProperty(key = "forceUpdate", booleanValue = System.getProperty("messenger.server.forceUpdate").toBoolean()),
        SegmentProperty(key = "SERVER_VERSION", stringValue = System.getProperty("messenger.server.version") ?: SERVER_VERSION),
    ) + FEATURES.map { SegmentProperty(key = it, booleanValue = true) } + store.calls.properties + store.account.properties

    fun loadServerResources(request: ServerResourcesRequest): PersistedServerResources {
        if (request.value != accessCode) throw ServerError(400, RequestExceptionType.NOT_VALID_RESOURCE)
        val origin = store.server.origin
        return PersistedServerResources(
            apiDomain = origin,
            pusherDomain = "$origin/sse",
            fileuploadDomain = "$origin/upload/",
            serverName = "Local server",
            serverOrigin = origin,
        )
    }

    fun accountProfile(user: User) = AccountProfile(
        id = user.id,
        firstName = user.firstName,
        mainAuthWay = user.mainAuthWay,
        contactDataVisibility = user.contactDataVisibility,
        accountSettings = user.settings,
        middleName = user.middleName,
        lastName = user.lastName,
        photo = user.photo,
        jobTitle = user.jobTitle,
        phone = user.phone,
        additionalPhones = user.additionalPhones.toList(),
        email = user.email,
        additionalEmails = user.additionalEmails.toList(),
        tfaEnabled = user.tfaPassword != null,
    )

    private fun process(id: String) = processes[id] ?: throw ServerError(400, RequestExceptionType.VERIFICATION_CODE_EXPIRED)

    private fun verifiedProcess(id: String) = process(id).also { if (!it.verified) throw ServerError(400, RequestExceptionType.VERIFICATION_CODE_INVALID) }

    private fun checkCode(process: Process, expected: String?, given: String) {
        if (System.currentTimeMillis() > process.codeValidTill) throw ServerError(400, RequestExceptionType.VERIFICATION_CODE_EXPIRED)
        if (expected == null || expected != given.trim()) {
            if (++process.attempts > MAX_ATTEMPTS) throw ServerError(400, RequestExceptionType.TOO_MANY_ATTEMPTS)
            throw ServerError(400, RequestExceptionType.VERIFICATION_CODE_INVALID)
        }
    }

    private fun normalized(authWay: AuthWay): AuthWay = when (authWay.type) {
        AuthWay.Type.PHONE.value -> authWay.value.filter(Char::isDigit).let { digits ->
            if (digits.length !in 10..15) throw ServerError(400, RequestExceptionType.PHONE_NUMBER_INVALID)
            AuthWay(authWay.type, "+$digits")
        }
        else -> authWay.value.trim().lowercase().let { email ->
            if (!EMAIL.matches(email)) throw ServerError(400, RequestExceptionType.EMAIL_INVALID)
            AuthWay(authWay.type, email)
        }
    }

    private fun findUser(authWay: AuthWay): User? = store.users.values.firstOrNull { user ->
        if (authWay.type == AuthWay.Type.PHONE.value) {
            val phone = authWay.value.trimStart('+').toLong()
            user.phone == phone || phone in user.additionalPhones
        } else {
            user.email == authWay.value || authWay.value in user.additionalEmails
        }
    }

    private fun sendCode(process: Process) =
        MessengerServer.log("${if (process.authWay.type == AuthWay.Type.PHONE.value) "SMS" else "EMAIL"} to ${process.authWay.value}: sign-in code ${process.code}")

    private fun sentCode() = SentSignInCode(attempts = MAX_ATTEMPTS, nextAttemptIn = RESEND_AFTER_SECONDS, isSent = true)

    companion object {
        const val SERVER_VERSION = "1.5.0"
        private val FEATURES = listOf(
            "POLL_AVAILABLE", "ALLOW_DELETE_WORKSPACE", "ALLOW_DELETE_MULTIPLE_WORKSPACES", "ENABLE_GLOBAL_SEARCH_TAB_ALL_RESULTS",
            "CHANNEL_REACTIONS_ENABLED", "WORKSPACE_USER_DELETE_ENABLED", "VOICE_MESSAGES_ENABLED", "RINGTONE_SETTINGS_ENABLED",
            "GROUP_COMMENTS_ENABLED", "GROUP_MENTION_ENABLED", "ALLOW_CACHE_SIZE", "ADVANCED_THEMES_ENABLED", "UPGRADE_NOTIFICATION",
            "AUTO_DELETION_ENABLED", "UNREAD_CHAT_ENABLED",
        )
        const val CODE_LIFETIME_MS = 5 * 60 * 1000L
        const val RESEND_AFTER_SECONDS = 60L
        const val MAX_ATTEMPTS = 5
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        private val random = SecureRandom()

        fun newCode(): String = "%06d".format(random.nextInt(1_000_000))

        private const val AGREEMENT = "User agreement of this local server.\n\nThe stand-in keeps everything in memory; nothing leaves this machine.\n"
    }
}
