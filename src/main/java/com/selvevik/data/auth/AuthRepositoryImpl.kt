/*
 * Carries the account authorization flows against one server: starting a sign-in or an invite
 * sign-in, the code, password and account steps, two-factor creation and recovery, sign-up and
 * logout. Every server call goes through the no-auth authorization API for the process's server
 * and runs on Dispatchers.IO. One of four wrappers turns the known server exceptions into typed
 * Failure values: processResult, stepResult, loginResult or recoveryResult. A network error
 * becomes CONNECTION_PROBLEM, and any other error is rethrown. A successful sign-in or sign-up
 * passes through completeLogin, which stores the session before the result returns.
 */
package com.selvevik.data.auth

import com.selvevik.common.AppInfo
import com.selvevik.common.LocalRID
import com.selvevik.common.RemoteRID
import com.selvevik.common.exception.AuthenticatorException
import com.selvevik.common.exception.EmailInvalidException
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ForceUpdateException
import com.selvevik.common.exception.InvalidFormatException
import com.selvevik.common.exception.InvalidInviteCodeException
import com.selvevik.common.exception.NotValidResourceException
import com.selvevik.common.exception.OutdatedServerException
import com.selvevik.common.exception.PhoneCodeInvalidException
import com.selvevik.common.exception.PhoneNumberInvalidException
import com.selvevik.common.exception.RegistrationClosedException
import com.selvevik.common.exception.RequiredFieldBlankException
import com.selvevik.common.exception.SessionExpiredException
import com.selvevik.common.exception.TfaCodeNotEqualsException
import com.selvevik.common.exception.TfaDoesNotExistException
import com.selvevik.common.exception.TooManyAttemptsException
import com.selvevik.common.exception.TooManyTfaAttemptsException
import com.selvevik.common.exception.UserAlreadyInvitedException
import com.selvevik.common.exception.VerificationCodeExpiredException
import com.selvevik.common.exception.VerificationCodeInvalidException
import com.selvevik.common.ktx.toFile
import com.selvevik.data.account.AccountSaver
import com.selvevik.data.app.cleaner.AppCleaner
import com.selvevik.data.assets.AssetsDataSource
import com.selvevik.data.db.app.dao.AuthWayDao
import com.selvevik.data.db.app.dto.AuthWayDto
import com.selvevik.data.db.app.dto.AuthWayTypeDto
import com.selvevik.data.files.FileUploader
import com.selvevik.data.network.configuration.client.account.AccountApiClientProvider
import com.selvevik.data.network.configuration.client.encryption.CipherProvider
import com.selvevik.data.network.configuration.client.external.ExternalApiClientProvider
import com.selvevik.data.network.configuration.client.noauth.NoAuthApiClientProvider
import com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker
import com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker
import com.selvevik.data.server.config.ServerConfigStore
import com.selvevik.data.sessions.AuthSessionExpiredDataSource
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.source.SessionDataSource
import com.selvevik.data.space.dto.SelectedWorkspaceDto
import com.selvevik.data.space.saver.WorkspaceSaver
import com.selvevik.data.space.source.LastSessionStateDataSource
import com.selvevik.data.space.source.SelectedWorkspaceDataSource
import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.AuthProcess
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessResult
import com.selvevik.domain.auth.entity.AuthProcessStepResult
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.entity.CheckTfaRecoveryVerificationCodeResult
import com.selvevik.domain.auth.entity.CreateAccountWithPredefinedDataResult
import com.selvevik.domain.auth.entity.GetWorkspaceInvitationResult
import com.selvevik.domain.auth.entity.LoginToAccount
import com.selvevik.domain.auth.entity.LoginToAccountResult
import com.selvevik.domain.auth.entity.LoginWorkspace
import com.selvevik.domain.auth.entity.NewAccount
import com.selvevik.domain.auth.entity.RecoveryProcess
import com.selvevik.domain.auth.entity.RecoveryProcessResult
import com.selvevik.domain.auth.entity.UserAgreementResult
import com.selvevik.domain.auth.entity.WorkspaceInviteLink
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.network.api.apis.AuthorizationControllerV2Api
import com.selvevik.network.api.apis.AuthorizationNoAuthControllerV2Api
import com.selvevik.network.api.apis.ServerResourcesDispatcherNoAuthControllerApi
import com.selvevik.network.api.models.AuthorizationProcessResponse
import com.selvevik.network.api.models.CheckTfaRecoveryCodeRequest
import com.selvevik.network.api.models.CreateTfaRequest
import com.selvevik.network.api.models.FullAccountSettings
import com.selvevik.network.api.models.ResendSignInCodeRequest
import com.selvevik.network.api.models.SendTfaEmailVerificationCodeRequest
import com.selvevik.network.api.models.SendTfaRecoveryCodeToEmailRequest
import com.selvevik.network.api.models.SignInProcessRequest
import com.selvevik.network.api.models.SignInToWorkspacesResponseV2
import com.selvevik.network.api.models.SignInUser
import com.selvevik.network.api.models.SignUpPredefinedProcessRequest
import com.selvevik.network.api.models.SignUpProcessRequest
import com.selvevik.network.api.models.StartAuthorizationRequest
import com.selvevik.network.api.models.StartInviteAuthorizationRequest
import com.selvevik.network.api.models.SubmitAccountProcessRequest
import com.selvevik.network.api.models.SubmitNewTfaCodeRequest
import com.selvevik.network.api.models.UpdateProfilePhotoRequest
import com.selvevik.network.api.models.VerifyCodeRequestV2
import com.selvevik.network.api.models.VerifyPasswordRequest
import com.selvevik.network.api.models.WorkspaceProfile
import com.selvevik.network.encryption.mapper.toApiResourceRef
import com.selvevik.network.ktx.isNetworkException
import com.selvevik.network.utils.isGlobalspace
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.ktp.KTP
import com.selvevik.network.api.models.AuthWay as ApiAuthWay

/**
 * Sign-in and sign-up over the no-auth API of the server the process runs on. A finished login
 * stores the session, the account, its main auth way and tokens; the workspaces are stored when
 * they are selected.
 */
internal class AuthRepositoryImpl(
    private val authWayDao: AuthWayDao,
    private val selectedWorkspaceDataSource: SelectedWorkspaceDataSource,
    private val sessionDataSource: SessionDataSource,
    private val accountApiClientProvider: AccountApiClientProvider,
    internal val noAuthApiClientProvider: NoAuthApiClientProvider,
    externalApiClientProvider: ExternalApiClientProvider,
    private val workspaceSaver: WorkspaceSaver,
    private val authSessionExpiredDataSource: AuthSessionExpiredDataSource,
    private val assetsDataSource: AssetsDataSource,
    cipherProvider: CipherProvider,
    private val forceUpdateChecker: ForceUpdateChecker,
    private val outdatedServerChecker: OutdatedServerChecker,
    private val exceptionHandler: ExceptionHandler,
    private val appInfo: AppInfo,
    private val accountSaver: AccountSaver,
    private val appCleaner: AppCleaner,
    serverConfigStore: ServerConfigStore,
    private val lastSessionStateDataSource: LastSessionStateDataSource,
    serverResourcesDispatcherNoAuthControllerApi: ServerResourcesDispatcherNoAuthControllerApi,
) : AuthRepository {

    /**
     * The request carries the device id as hash, the app's real language and the device info. The
     * response becomes an AuthProcess tied to authWay.server, so every later step addresses the
     * same server.
     */
    override suspend fun startAuthProcess(authWay: AuthWay): AuthProcessResult = processResult {
        authApi(authWay.server).start1(
            StartAuthorizationRequest(
                authWay = mapAuthWay(authWay),
                hash = appInfo.getDeviceId(),
                locale = appInfo.realLanguage.language,
                deviceInfo = appInfo.device,
            )
        ).toAuthProcess(authWay.server)
    }

    /**
     * This works like startAuthProcess but also sends the invite code. A bad code or an already
     * invited user comes back as INVALID_INVITE_CODE or USER_ALREADY_INVITED through
     * processResult.
     */
    override suspend fun startInviteAuthProcess(authWay: AuthWay, inviteCode: String): AuthProcessResult =
        processResult {
            authApi(authWay.server).sendInviteCode(
                StartInviteAuthorizationRequest(
                    authWay = mapAuthWay(authWay),
                    hash = appInfo.getDeviceId(),
                    inviteCode = inviteCode,
                    locale = appInfo.realLanguage.language,
                    deviceInfo = appInfo.device,
                )
            ).toAuthProcess(authWay.server)
        }

    /**
     * The code and password checks share stepResult, so a wrong code gives
     * VERIFICATION_CODE_INVALID and an expired one gives VERIFICATION_CODE_EXPIRED instead of an
     * exception.
     */
    override suspend fun verifyCode(authProcessId: AuthProcessId, code: String): AuthProcessStepResult =
        stepResult(authProcessId) { verifyCode1(VerifyCodeRequestV2(processId = authProcessId.value, code = code)) }

    override suspend fun verifyPassword(authProcessId: AuthProcessId, password: String): AuthProcessStepResult =
        stepResult(authProcessId) {
            verifyPassword(VerifyPasswordRequest(processId = authProcessId.value, password = password))
        }

    /**
     * Resending uses processResult rather than stepResult, because the answer is a fresh
     * AuthProcess and its failures are the same as at the start.
     */
    override suspend fun resendCode(authProcessId: AuthProcessId): AuthProcessResult =
        processResult {
            authApi(authProcessId.server)
                .resendCode1(ResendSignInCodeRequest(processId = authProcessId.value))
                .toAuthProcess(authProcessId.server)
        }

    /**
     * The name, surname and patronymic go to the API's first, last and middle name. Without an
     * invite link, the invite code is sent as null.
     */
    override suspend fun submitAccount(
        authProcessId: AuthProcessId,
        newAccount: NewAccount,
        workspaceInviteLink: WorkspaceInviteLink?,
    ): AuthProcessStepResult = stepResult(authProcessId) {
        submitAccount(
            SubmitAccountProcessRequest(
                processId = authProcessId.value,
                deviceInfo = appInfo.device,
                user = SignInUser(
                    firstName = newAccount.name,
                    lastName = newAccount.surname,
                    middleName = newAccount.patronymic,
                    jobTitle = newAccount.jobTitle,
                ),
                inviteCode = workspaceInviteLink?.inviteCode,
            )
        )
    }

    /**
     * This sets a new two-factor password using the emailed verification code. A mismatch or too
     * many attempts comes back as TFA_CODE_NOT_EQUALS or TFA_TOO_MANY_ATTEMPTS.
     */
    override suspend fun recoverTfaCode(
        authProcessId: AuthProcessId,
        verificationCode: String,
        tfaCode: String,
    ): AuthProcessStepResult = stepResult(authProcessId) {
        submitNewTfaCode(
            SubmitNewTfaCodeRequest(processId = authProcessId.value, verificationCode = verificationCode, tfaCode = tfaCode)
        )
    }

    /**
     * On success, loginResult runs completeLogin, so the session, account and main auth way are
     * stored before the result returns. The client version without its suffix goes along with the
     * request.
     */
    override suspend fun loginToAccount(
        authProcessId: AuthProcessId,
        workspaceInviteLink: WorkspaceInviteLink?,
    ): LoginToAccountResult = loginResult(authProcessId.server) {
        authApi(authProcessId.server).signIn(
            SignInProcessRequest(
                processId = authProcessId.value,
                deviceInfo = appInfo.device,
                inviteCode = workspaceInviteLink?.inviteCode,
                clientVersion = appInfo.appVersionSuffixLess,
            )
        )
    }

    /**
     * The agreement is fetched in the app's real language. Only a network failure becomes
     * CONNECTION_PROBLEM, and any other error reaches the caller.
     */
    override suspend fun getUserAgreement(server: Server): UserAgreementResult =
        try {
            UserAgreementResult.Success(
                assetsDataSource.getAsset(server, USER_AGREEMENT_ASSET_KEY, appInfo.realLanguage.language)
            )
        } catch (e: Throwable) {
            if (e.isNetworkException()) UserAgreementResult.Failure.CONNECTION_PROBLEM else throw e
        }

    override suspend fun getLastSessionWorkspaceIds(accountEnvironment: AccountEnvironment): List<Long>? =
        lastSessionStateDataSource.getLogoutWorkspaceIds(accountEnvironment)

    /**
     * With no active workspace stored, an id no workspace has.
     */
    override suspend fun getLastSessionActiveWorkspaceId(accountEnvironment: AccountEnvironment): Long =
        lastSessionStateDataSource.getActiveWorkspaceId(accountEnvironment) ?: NO_WORKSPACE_ID

    /**
     * The workspace profiles are saved with autoAdded false before the selection rows are added.
     * Both use the account id of the login.
     */
    override suspend fun setSelectedWorkspaces(loginToAccount: LoginToAccount, workspacesForSelected: List<LoginWorkspace>) {
        val accountId = loginToAccount.accountEnvironment.accountId
        workspaceSaver.saveWorkspaces(workspacesForSelected.map { it.toWorkspaceProfile() }, accountId, autoAdded = false)
        selectedWorkspaceDataSource.addWorkspaces(
            workspacesForSelected.map { SelectedWorkspaceDto(accountId = accountId.value, spaceId = it.id.value) }
        )
    }

    override suspend fun getWorkspaceInvitation(server: Server, inviteCode: String): GetWorkspaceInvitationResult =
        getWorkspaceInvitation(inviteCode, server)

    /**
     * The recovery email is the address the code goes to. Unlike the start calls, the response is
     * converted with the whole authProcessId rather than only its server.
     */
    override suspend fun sendVerificationCodeToCreateTfa(authProcessId: AuthProcessId, email: String): AuthProcessResult =
        processResult {
            authApi(authProcessId.server)
                .sendTfaEmailVerificationCode(SendTfaEmailVerificationCodeRequest(processId = authProcessId.value, recoveryEmail = email))
                .toAuthProcess(authProcessId)
        }

    /**
     * This sends the same request as the first send, to the resend endpoint, with the same mapping
     * of the response and the failures.
     */
    override suspend fun resendVerificationCodeToCreateTfa(authProcessId: AuthProcessId, email: String): AuthProcessResult =
        processResult {
            authApi(authProcessId.server)
                .resendTfaEmailVerificationCode(SendTfaEmailVerificationCodeRequest(processId = authProcessId.value, recoveryEmail = email))
                .toAuthProcess(authProcessId)
        }

    /**
     * The avatar is uploaded after the account exists; a failed upload leaves the account without
     * one and does not fail the sign-up.
     */
    override suspend fun createAccountWithTfa(
        authProcessId: AuthProcessId,
        avatar: LocalRID?,
        tfaEmail: String?,
        tfaPassword: String?,
        verificationCode: String,
    ): LoginToAccountResult {
        // A null two-factor password or email is sent as an empty string. The verification code
        // and the client version go along with it.
        val result = loginResult(authProcessId.server) {
            authApi(authProcessId.server).signUp(
                SignUpProcessRequest(
                    processId = authProcessId.value,
                    tfaCode = tfaPassword.orEmpty(),
                    recoveryEmail = tfaEmail.orEmpty(),
                    verificationCode = verificationCode,
                    deviceInfo = appInfo.device,
                    clientVersion = appInfo.appVersionSuffixLess,
                )
            )
        }
        // Only a successful sign-up that has a chosen avatar uploads it; result is returned
        // unchanged either way.
        if (result is LoginToAccountResult.Success && avatar != null) {
            try {
                uploadAccountAvatar(result.process, avatar)
            } catch (e: Throwable) {
                // CancellationException is rethrown so that coroutine cancellation still
                // propagates. The exception handler receives every other error.
                if (e is CancellationException) throw e else exceptionHandler.handleException(e)
            }
        }
        return result
    }

    /**
     * Recovery sends go through recoveryResult, whose only specific mapping is
     * TfaDoesNotExistException to TFA_DOES_NOT_EXIST.
     */
    override suspend fun sendVerificationCodeForTfaRecovery(authProcessId: AuthProcessId): RecoveryProcessResult =
        recoveryResult {
            authApi(authProcessId.server)
                .sendTfaRecoveryCodeToEmail(SendTfaRecoveryCodeToEmailRequest(processId = authProcessId.value))
                .toRecoveryProcess(authProcessId.server)
        }

    override suspend fun resendVerificationCodeForTfaRecovery(authProcessId: AuthProcessId): RecoveryProcessResult =
        recoveryResult {
            authApi(authProcessId.server)
                .resendTfaRecoveryCodeToEmail(SendTfaRecoveryCodeToEmailRequest(processId = authProcessId.value))
                .toRecoveryProcess(authProcessId.server)
        }

    override suspend fun checkTfaRecoveryVerificationCode(
        authProcessId: AuthProcessId,
        verificationCode: String,
    ): CheckTfaRecoveryVerificationCodeResult =
        try {
            // The response is not read: reaching the next line without an exception counts as
            // success.
            withContext(Dispatchers.IO) {
                authApi(authProcessId.server).checkTfaRecoveryCode(
                    CheckTfaRecoveryCodeRequest(processId = authProcessId.value, verificationCode = verificationCode)
                )
            }
            CheckTfaRecoveryVerificationCodeResult.Success
        } catch (_: VerificationCodeExpiredException) {
            CheckTfaRecoveryVerificationCodeResult.Failure.VERIFICATION_CODE_EXPIRED
        } catch (_: VerificationCodeInvalidException) {
            CheckTfaRecoveryVerificationCodeResult.Failure.VERIFICATION_CODE_INVALID
        } catch (_: TooManyAttemptsException) {
            CheckTfaRecoveryVerificationCodeResult.Failure.TOO_MANY_ATTEMPTS
        } catch (_: TooManyTfaAttemptsException) {
            CheckTfaRecoveryVerificationCodeResult.Failure.TOO_MANY_TFA_ATTEMPTS
        } catch (e: Throwable) {
            // This catch comes last, after the specific exceptions above, so they keep their own
            // failures. A non-network error is rethrown.
            if (e.isNetworkException()) CheckTfaRecoveryVerificationCodeResult.Failure.CONNECTION_PROBLEM else throw e
        }

    /**
     * The same email verification as when a two-factor password is created at sign-up.
     */
    override suspend fun sendVerificationCodeForCreateRequiredTfa(authProcessId: AuthProcessId, email: String): AuthProcessResult =
        sendVerificationCodeToCreateTfa(authProcessId, email)

    /**
     * This delegates to resendVerificationCodeToCreateTfa and shares its endpoint and its failure
     * mapping.
     */
    override suspend fun resendVerificationCodeForCreateRequiredTfa(authProcessId: AuthProcessId, email: String): AuthProcessResult =
        resendVerificationCodeToCreateTfa(authProcessId, email)

    override suspend fun createRequiredTfa(
        authProcessId: AuthProcessId,
        verificationCode: String,
        tfaCode: String?,
        email: String?,
    ): AuthProcessStepResult = stepResult(authProcessId) {
        // A null tfaCode or email is sent as an empty string. The answer is the next process step,
        // not a login.
        createTfa(
            CreateTfaRequest(
                processId = authProcessId.value,
                tfaCode = tfaCode.orEmpty(),
                recoveryEmail = email.orEmpty(),
                verificationCode = verificationCode,
            )
        )
    }

    /**
     * The when is an expression, so it must cover every LoginToAccountResult case; a new login
     * failure needs a counterpart here before this compiles.
     */
    override suspend fun createAccountWithPredefinedData(
        authProcessId: AuthProcessId,
        tfaPassword: String?,
    ): CreateAccountWithPredefinedDataResult =
        when (
            val result = loginResult(authProcessId.server) {
                // The two-factor password is sent twice: as tfaCode, empty when null, and as the
                // repeated code, left as it is.
                authApi(authProcessId.server).signUpPredefined(
                    SignUpPredefinedProcessRequest(
                        processId = authProcessId.value,
                        tfaCode = tfaPassword.orEmpty(),
                        deviceInfo = appInfo.device,
                        repeatedTfsCode = tfaPassword,
                        clientVersion = appInfo.appVersionSuffixLess,
                    )
                )
            }
        ) {
            is LoginToAccountResult.Success -> CreateAccountWithPredefinedDataResult.Success(result.process)
            LoginToAccountResult.Failure.CONNECTION_PROBLEM -> CreateAccountWithPredefinedDataResult.Failure.CONNECTION_PROBLEM
            LoginToAccountResult.Failure.VERIFICATION_CODE_EXPIRE ->
                CreateAccountWithPredefinedDataResult.Failure.VERIFICATION_CODE_EXPIRE
            LoginToAccountResult.Failure.VERIFICATION_CODE_INVALID ->
                CreateAccountWithPredefinedDataResult.Failure.VERIFICATION_CODE_INVALID
        }

    /**
     * On a company's own server the account resumes the workspaces of its last session.
     */
    override suspend fun needUseLastSessionState(server: Server): Boolean = server is Server.Custom

    /**
     * The server is told first; local data is cleaned even when it cannot be reached, or when the
     * session has already ended there (expired here, or refused with 401 or 492).
     */
    override suspend fun logoutFrom(accountEnvironment: AccountEnvironment, withKeysClean: Boolean) {
        // An unexpected error is rethrown here, before any cleanup, and leaves the local data in
        // place.
        try {
            withContext(Dispatchers.IO) { logoutFrom(accountEnvironment) }
        } catch (e: Throwable) {
            // The when is a statement. A network error is reported, an expired session or an
            // AuthenticatorException passes silently, and only the other errors escape.
            when {
                e.isNetworkException() -> exceptionHandler.handleException(e)
                e !is SessionExpiredException && e !is AuthenticatorException -> throw e
            }
        }
        // Cleanup runs in this order: the app data, with or without keys, then this account's
        // stored auth ways, then its session-expired state.
        appCleaner.clean(withKeysClean)
        authWayDao.deleteByAccountId(accountEnvironment.accountId.value)
        authSessionExpiredDataSource.reset(accountEnvironment.accountId.value)
    }

    /**
     * This uses the account's own API client, not the per-server no-auth client that authApi
     * returns.
     */
    internal fun getAuthorizationControllerV2Api(accountEnvironment: AccountEnvironment): AuthorizationControllerV2Api =
        accountApiClientProvider.getClient(accountEnvironment).authorizationControllerV2Api

    /**
     * The uploader comes from the DI scope of the given environment rather than from the
     * constructor, so the upload uses that environment's uploader.
     */
    internal suspend fun uploadAccountImage(avatar: LocalRID, environment: Environment): RemoteRID =
        KTP.getTargetEnvironmentScope(environment)
            .getInstance(FileUploader::class.java)
            .uploadImage(avatar.toFile())

    /**
     * The remote id is converted to the API's resource reference, and the call goes through the
     * account client on Dispatchers.IO.
     */
    internal suspend fun updateAccountPhoto(accountEnvironment: AccountEnvironment, avatar: RemoteRID) {
        withContext(Dispatchers.IO) {
            accountApiClientProvider.getClient(accountEnvironment)
                .accountControllerApi
                .updateProfilePhoto(UpdateProfilePhotoRequest(avatar.toApiResourceRef()))
        }
    }

    /**
     * A client is fetched on every call for the given server, so each process talks to the server
     * it started on.
     */
    private fun authApi(server: Server): AuthorizationNoAuthControllerV2Api =
        noAuthApiClientProvider.getClient(server).authorizationNoAuthControllerV2Api

    /**
     * Stores what the finished login brought and tells which workspaces the account may select;
     * the global space is not one of them.
     */
    private suspend fun completeLogin(server: Server, response: SignInToWorkspacesResponseV2): LoginToAccount {
        // The account carries the profile, settings and main auth way that are stored below.
        val account = response.account
        // first throws when no workspace is the global space, and that exception is not one of the
        // failures that loginResult maps.
        val globalspace = response.workspaces.first { it.isGlobalspace }
        // The session records its server, either as the default flag or as the custom server's id
        // and config hash. Both tokens are stored, and the refresh token and the push token are
        // marked as not yet submitted or synced.
        sessionDataSource.addSession(
            SessionDto(
                isDefaultServer = server is Server.Default,
                serverId = (server as? Server.Custom)?.id,
                serverConfigHash = (server as? Server.Custom)?.configHash,
                accountId = account.id,
                token = response.accessToken,
                refreshToken = response.refreshToken,
                refreshTokenSubmitted = false,
                pushTokenSynced = false,
                globalspaceId = globalspace.id,
            )
        )
        authSessionExpiredDataSource.reset(account.id)
        // The non-contact preview is stored as a boolean, which is true only when the server's
        // type equals LIKE_CONTACT's value.
        accountSaver.save(
            accountProfile = account,
            messagePreviewDisabled = account.accountSettings.messagesPreviewDisabled,
            showNonContactAsContact = account.accountSettings.nonContactPreviewType ==
                FullAccountSettings.NonContactPreviewType.LIKE_CONTACT.value,
        )
        // Only the main auth way is stored. It is PHONE when its type equals the API's PHONE value
        // and EMAIL for any other type.
        authWayDao.save(
            listOf(
                AuthWayDto(
                    accountId = account.id,
                    type = if (account.mainAuthWay.type == ApiAuthWay.Type.PHONE.value) AuthWayTypeDto.PHONE else AuthWayTypeDto.EMAIL,
                    value = account.mainAuthWay.value,
                    isMain = true,
                )
            )
        )
        // The selectable list leaves out the global space, whose id is returned on its own.
        return LoginToAccount(
            accountEnvironment = AccountEnvironment(server, UserId(account.id)),
            globalspaceId = GlobalspaceId(globalspace.id),
            availableWorkspaces = response.workspaces.filterNot(WorkspaceProfile::isGlobalspace).map { it.toLoginWorkspace() },
        )
    }

    /**
     * Wraps the calls that start or restart a process: success carries the AuthProcess that the
     * call builds, and each caught server exception maps to one failure.
     */
    private suspend fun processResult(call: suspend () -> AuthProcess): AuthProcessResult =
        try {
            AuthProcessResult.Success(withContext(Dispatchers.IO) { call() })
        } catch (_: PhoneNumberInvalidException) {
            AuthProcessResult.Failure.INVALID_PHONE
        } catch (_: EmailInvalidException) {
            AuthProcessResult.Failure.INVALID_EMAIL
        } catch (_: RegistrationClosedException) {
            AuthProcessResult.Failure.REGISTRATION_CLOSE
        } catch (_: UserAlreadyInvitedException) {
            AuthProcessResult.Failure.USER_ALREADY_INVITED
        } catch (_: InvalidInviteCodeException) {
            AuthProcessResult.Failure.INVALID_INVITE_CODE
        } catch (_: NotValidResourceException) {
            AuthProcessResult.Failure.NO_VALID
        } catch (_: ForceUpdateException) {
            AuthProcessResult.Failure.FORCE_UPDATE
        } catch (_: OutdatedServerException) {
            AuthProcessResult.Failure.OUTDATED_SERVER
        } catch (e: Throwable) {
            // A connection lost to a server that wants a newer client, or that is too old, is
            // reported as that.
            when {
                // A network error is checked against the client and server state before it counts
                // as a connection problem. If forceUpdateChecker reports that an update is needed,
                // the result is FORCE_UPDATE. If neither checker reports anything, the result is
                // CONNECTION_PROBLEM.
                !e.isNetworkException() -> throw e
                forceUpdateChecker.needForceUpdate() -> AuthProcessResult.Failure.FORCE_UPDATE
                outdatedServerChecker.getOutdatedServerState() -> AuthProcessResult.Failure.OUTDATED_SERVER
                else -> AuthProcessResult.Failure.CONNECTION_PROBLEM
            }
        }

    /**
     * call runs with the process's no-auth API as its receiver, so callers write only the request.
     * The response is read as the next step on the same server.
     */
    private suspend fun stepResult(
        authProcessId: AuthProcessId,
        call: suspend AuthorizationNoAuthControllerV2Api.() -> AuthorizationProcessResponse,
    ): AuthProcessStepResult =
        try {
            val response = withContext(Dispatchers.IO) { authApi(authProcessId.server).call() }
            AuthProcessStepResult.Success(response.toProcessStep(authProcessId.server))
        } catch (_: InvalidFormatException) {
            AuthProcessStepResult.Failure.INVALID_FORMAT
        } catch (_: RequiredFieldBlankException) {
            AuthProcessStepResult.Failure.FILED_BLANK
        } catch (_: VerificationCodeExpiredException) {
            AuthProcessStepResult.Failure.VERIFICATION_CODE_EXPIRED
        } catch (_: VerificationCodeInvalidException) {
            AuthProcessStepResult.Failure.VERIFICATION_CODE_INVALID
        } catch (_: PhoneCodeInvalidException) {
            // A wrong phone code counts as an invalid verification code, so callers see one
            // failure for both.
            AuthProcessStepResult.Failure.VERIFICATION_CODE_INVALID
        } catch (_: TooManyAttemptsException) {
            AuthProcessStepResult.Failure.TOO_MANY_ATTEMPTS
        } catch (_: TfaCodeNotEqualsException) {
            AuthProcessStepResult.Failure.TFA_CODE_NOT_EQUALS
        } catch (_: TooManyTfaAttemptsException) {
            AuthProcessStepResult.Failure.TFA_TOO_MANY_ATTEMPTS
        } catch (_: TfaDoesNotExistException) {
            AuthProcessStepResult.Failure.TFA_DOES_NOT_EXIST
        } catch (e: Throwable) {
            if (e.isNetworkException()) AuthProcessStepResult.Failure.CONNECTION_PROBLEM else throw e
        }

    /**
     * completeLogin runs inside the try, so its errors meet the same catches as the server call.
     * Here any network error is CONNECTION_PROBLEM, with no force-update check.
     */
    private suspend fun loginResult(server: Server, call: suspend () -> SignInToWorkspacesResponseV2): LoginToAccountResult =
        try {
            val response = withContext(Dispatchers.IO) { call() }
            LoginToAccountResult.Success(completeLogin(server, response))
        } catch (_: VerificationCodeExpiredException) {
            LoginToAccountResult.Failure.VERIFICATION_CODE_EXPIRE
        } catch (_: VerificationCodeInvalidException) {
            LoginToAccountResult.Failure.VERIFICATION_CODE_INVALID
        } catch (e: Throwable) {
            if (e.isNetworkException()) LoginToAccountResult.Failure.CONNECTION_PROBLEM else throw e
        }

    /**
     * Recovery calls share this narrower mapping. Unlike processResult, it does not check a lost
     * connection against the force-update or outdated-server state.
     */
    private suspend fun recoveryResult(call: suspend () -> RecoveryProcess): RecoveryProcessResult =
        try {
            RecoveryProcessResult.Success(withContext(Dispatchers.IO) { call() })
        } catch (_: TfaDoesNotExistException) {
            RecoveryProcessResult.Failure.TFA_DOES_NOT_EXIST
        } catch (e: Throwable) {
            if (e.isNetworkException()) RecoveryProcessResult.Failure.CONNECTION_PROBLEM else throw e
        }

    private companion object {
        const val USER_AGREEMENT_ASSET_KEY = "user_agreement"
        const val NO_WORKSPACE_ID = 0L
    }
}
