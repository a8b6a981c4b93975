/*
 * Declares the contract behind sign-in and sign-up. It covers starting a process by phone or
 * email, checking codes and passwords, submitting accounts, creating and recovering two-factor
 * auth, choosing last-session workspaces, and logging out. Successful results carry an
 * AuthProcessId, and most later calls take that id as their key, so a process has to be started
 * before those calls. Failures come back as enum values, not exceptions.
 */
package com.selvevik.domain.auth

import com.selvevik.common.LocalRID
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
import com.selvevik.domain.auth.entity.RecoveryProcessResult
import com.selvevik.domain.auth.entity.UserAgreementResult
import com.selvevik.domain.auth.entity.WorkspaceInviteLink
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.environment.entity.AccountEnvironment

interface AuthRepository {
    /**
     * On success, returns an AuthProcess holding the confirm state and next step. Input problems
     * come back as Failure values such as INVALID_PHONE or INVALID_EMAIL.
     */
    suspend fun startAuthProcess(authWay: AuthWay): AuthProcessResult
    suspend fun startInviteAuthProcess(authWay: AuthWay, inviteCode: String): AuthProcessResult
    suspend fun verifyCode(authProcessId: AuthProcessId, code: String): AuthProcessStepResult
    suspend fun verifyPassword(authProcessId: AuthProcessId, password: String): AuthProcessStepResult
    /**
     * Returns a full AuthProcessResult rather than a step result, so the caller gets the confirm
     * state again along with the next step.
     */
    suspend fun resendCode(authProcessId: AuthProcessId): AuthProcessResult
    suspend fun submitAccount(
        authProcessId: AuthProcessId,
        newAccount: NewAccount,
        workspaceInviteLink: WorkspaceInviteLink?
    ): AuthProcessStepResult

    suspend fun recoverTfaCode(
        authProcessId: AuthProcessId,
        verificationCode: String,
        tfaCode: String
    ): AuthProcessStepResult

    /**
     * The invite link defaults to null, so callers without an invite can omit it.
     */
    suspend fun loginToAccount(
        authProcessId: AuthProcessId,
        workspaceInviteLink: WorkspaceInviteLink? = null
    ): LoginToAccountResult

    /**
     * Takes only a server, not a process id, so it can be called before any auth process exists.
     */
    suspend fun getUserAgreement(server: Server): UserAgreementResult

    // getting list of workspaces from last session
    suspend fun getLastSessionWorkspaceIds(accountEnvironment: AccountEnvironment): List<Long>?

    suspend fun getLastSessionActiveWorkspaceId(accountEnvironment: AccountEnvironment): Long

    // set workspaces chosen by user from last session
    suspend fun setSelectedWorkspaces(loginToAccount: LoginToAccount, workspacesForSelected: List<LoginWorkspace>)

    /**
     * Keyed by server and invite code alone. It is the lookup counterpart to
     * startInviteAuthProcess.
     */
    suspend fun getWorkspaceInvitation(server: Server, inviteCode: String): GetWorkspaceInvitationResult
    suspend fun sendVerificationCodeToCreateTfa(authProcessId: AuthProcessId, email: String): AuthProcessResult
    suspend fun resendVerificationCodeToCreateTfa(authProcessId: AuthProcessId, email: String): AuthProcessResult
    /**
     * Avatar, TFA email and TFA password are nullable, but the verification code is always
     * required.
     */
    suspend fun createAccountWithTfa(
        authProcessId: AuthProcessId,
        avatar: LocalRID?,
        tfaEmail: String?,
        tfaPassword: String?,
        verificationCode: String
    ): LoginToAccountResult

    /**
     * The send and resend calls take only the process id. The check and recoverTfaCode also take
     * the code the user entered.
     */
    suspend fun sendVerificationCodeForTfaRecovery(authProcessId: AuthProcessId): RecoveryProcessResult
    suspend fun resendVerificationCodeForTfaRecovery(authProcessId: AuthProcessId): RecoveryProcessResult
    suspend fun checkTfaRecoveryVerificationCode(
        authProcessId: AuthProcessId,
        verificationCode: String
    ): CheckTfaRecoveryVerificationCodeResult

    suspend fun sendVerificationCodeForCreateRequiredTfa(
        authProcessId: AuthProcessId,
        email: String
    ): AuthProcessResult

    suspend fun resendVerificationCodeForCreateRequiredTfa(
        authProcessId: AuthProcessId,
        email: String
    ): AuthProcessResult

    /**
     * Both the TFA code and the email may be null. The verification code may not.
     */
    suspend fun createRequiredTfa(
        authProcessId: AuthProcessId,
        verificationCode: String,
        tfaCode: String?,
        email: String?
    ): AuthProcessStepResult

    suspend fun createAccountWithPredefinedData(
        authProcessId: AuthProcessId,
        tfaPassword: String?
    ): CreateAccountWithPredefinedDataResult

    /**
     * Returns a per-server flag telling whether last-session state should be reused.
     */
    suspend fun needUseLastSessionState(server: Server): Boolean

    /**
     * withKeysClean tells the implementation whether keys are also cleared on logout.
     */
    suspend fun logoutFrom(accountEnvironment: AccountEnvironment, withKeysClean: Boolean)
}
