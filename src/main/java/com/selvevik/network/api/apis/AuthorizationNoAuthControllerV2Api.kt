package com.selvevik.network.api.apis

import com.selvevik.network.api.models.AccountRecoveryRequest
import com.selvevik.network.api.models.AuthDisableTFARequest
import com.selvevik.network.api.models.AuthDisableTFAResponse
import com.selvevik.network.api.models.AuthSendRecoveryEmailRequest
import com.selvevik.network.api.models.AuthSendRecoveryEmailResponse
import com.selvevik.network.api.models.AuthSubmitDisableTFARequest
import com.selvevik.network.api.models.AuthorizationProcessResponse
import com.selvevik.network.api.models.CheckTfaEmailVerificationCodeRequest
import com.selvevik.network.api.models.CheckTfaRecoveryCodeRequest
import com.selvevik.network.api.models.CreateTfaRequest
import com.selvevik.network.api.models.RefreshTokensRequest
import com.selvevik.network.api.models.RefreshTokensResponse
import com.selvevik.network.api.models.ResendSignInCodeRequest
import com.selvevik.network.api.models.SendTfaEmailVerificationCodeRequest
import com.selvevik.network.api.models.SendTfaRecoveryCodeToEmailRequest
import com.selvevik.network.api.models.SignInProcessRequest
import com.selvevik.network.api.models.SignInToWorkspaceResponseV2
import com.selvevik.network.api.models.SignInToWorkspacesResponseV2
import com.selvevik.network.api.models.SignUpPredefinedProcessRequest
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
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthorizationNoAuthControllerV2Api {
    /**
     * Account recovery
     *  @param accountRecoveryRequest AccountRecoveryRequest as body data
     *  @return [SignInToWorkspaceResponseV2]
     */

    @POST("api/v2/auth/accountRecovery")
    @Headers("Content-Type: application/json")
    suspend fun accountRecovery(@Body accountRecoveryRequest: AccountRecoveryRequest?): SignInToWorkspaceResponseV2
    /**
     * Checks the 2FA code verification from Email
     *  @param checkTfaEmailVerificationCodeRequest CheckTfaEmailVerificationCodeRequest as body data
     *  @return [Unit]
     */

    @POST("api/v2/auth/checkTfaEmailVerificationCode")
    @Headers("Content-Type: application/json")
    suspend fun checkTfaEmailVerificationCode(@Body checkTfaEmailVerificationCodeRequest: CheckTfaEmailVerificationCodeRequest?)
    /**
     * Checks the 2FA recovery code
     *  @param checkTfaRecoveryCodeRequest CheckTfaRecoveryCodeRequest as body data
     *  @return [Unit]
     */

    @POST("api/v2/auth/checkTfaRecoveryCode")
    @Headers("Content-Type: application/json")
    suspend fun checkTfaRecoveryCode(@Body checkTfaRecoveryCodeRequest: CheckTfaRecoveryCodeRequest?)
    /**
     * Enable 2FA for account
     *  @param createTfaRequest CreateTfaRequest as body data
     *  @return [AuthorizationProcessResponse]
     */

    @POST("api/v2/auth/createTfa")
    @Headers("Content-Type: application/json")
    suspend fun createTfa(@Body createTfaRequest: CreateTfaRequest?): AuthorizationProcessResponse
    /**
     * Refresh access and refresh tokens
     *  @param refreshTokensRequest RefreshTokensRequest as body data
     *  @return [RefreshTokensResponse]
     */

    @POST("api/v2/auth/refreshTokens")
    @Headers("Content-Type: application/json")
    fun refreshTokens(@Body refreshTokensRequest: RefreshTokensRequest?): Call<RefreshTokensResponse?>
    /**
     * Renew refresh tokens
     *  @param refreshTokensRequest RefreshTokensRequest as body data
     *  @return [RefreshTokensResponse]
     */

    @POST("api/v2/auth/renewRefreshTokens")
    @Headers("Content-Type: application/json")
    fun renewRefreshTokens(@Body refreshTokensRequest: RefreshTokensRequest?): Call<RefreshTokensResponse?>
    /**
     * Initiate code send process again
     *  @param resendSignInCodeRequest ResendSignInCodeRequest as body data
     *  @return [StartAuthorizationProcessResponse]
     */

    @POST("api/v2/auth/resendCode")
    @Headers("Content-Type: application/json")
    suspend fun resendCode1(@Body resendSignInCodeRequest: ResendSignInCodeRequest?): StartAuthorizationProcessResponse
    /**
     * Resends email code to disable 2FA
     *  @param authDisableTFARequest AuthDisableTFARequest as body data
     *  @return [AuthDisableTFAResponse]
     */

    @POST("api/v2/auth/resendDisableTfaCodeEmail")
    @Headers("Content-Type: application/json")
    suspend fun resendDisableTfaEmailCode(@Body authDisableTFARequest: AuthDisableTFARequest?): AuthDisableTFAResponse
    /**
     * Resends the recovery email
     *  @param authSendRecoveryEmailRequest AuthSendRecoveryEmailRequest as body data
     *  @return [AuthSendRecoveryEmailResponse]
     */

    @POST("api/v2/auth/resendRecoveryEmail")
    @Headers("Content-Type: application/json")
    suspend fun resendRecoveryEmail(@Body authSendRecoveryEmailRequest: AuthSendRecoveryEmailRequest?): AuthSendRecoveryEmailResponse
    /**
     * Resends the 2FA email verification code
     *  @param sendTfaEmailVerificationCodeRequest SendTfaEmailVerificationCodeRequest as body data
     *  @return [TfaEmailVerificationCodeResponse]
     */

    @POST("api/v2/auth/resendTfaEmailVerificationCode")
    @Headers("Content-Type: application/json")
    suspend fun resendTfaEmailVerificationCode(@Body sendTfaEmailVerificationCodeRequest: SendTfaEmailVerificationCodeRequest?): TfaEmailVerificationCodeResponse
    /**
     * Resends the 2FA recovery code to email
     *  @param sendTfaRecoveryCodeToEmailRequest SendTfaRecoveryCodeToEmailRequest as body data
     *  @return [TfaRecoveryCodeToEmailResponse]
     */

    @POST("api/v2/auth/resendTfaRecoveryCodeToEmail")
    @Headers("Content-Type: application/json")
    suspend fun resendTfaRecoveryCodeToEmail(@Body sendTfaRecoveryCodeToEmailRequest: SendTfaRecoveryCodeToEmailRequest?): TfaRecoveryCodeToEmailResponse
    /**
     * Sends code to email to disable 2FA
     *  @param authDisableTFARequest AuthDisableTFARequest as body data
     *  @return [AuthDisableTFAResponse]
     */

    @POST("api/v2/auth/sendDisableTfaCodeEmail")
    @Headers("Content-Type: application/json")
    suspend fun sendDisableTfaEmailCode(@Body authDisableTFARequest: AuthDisableTFARequest?): AuthDisableTFAResponse
    /**
     * Initiate login by invitation code
     *  @param startInviteAuthorizationRequest StartInviteAuthorizationRequest as body data
     *  @return [StartAuthorizationProcessResponse]
     */

    @POST("api/v2/auth/sendInviteCode")
    @Headers("Content-Type: application/json")
    suspend fun sendInviteCode(@Body startInviteAuthorizationRequest: StartInviteAuthorizationRequest?): StartAuthorizationProcessResponse
    /**
     * Sends the recovery email
     *  @param authSendRecoveryEmailRequest AuthSendRecoveryEmailRequest as body data
     *  @return [AuthSendRecoveryEmailResponse]
     */

    @POST("api/v2/auth/sendRecoveryEmail")
    @Headers("Content-Type: application/json")
    suspend fun sendRecoveryEmail(@Body authSendRecoveryEmailRequest: AuthSendRecoveryEmailRequest?): AuthSendRecoveryEmailResponse
    /**
     * Sends the 2FA email verification code
     *  @param sendTfaEmailVerificationCodeRequest SendTfaEmailVerificationCodeRequest as body data
     *  @return [TfaEmailVerificationCodeResponse]
     */

    @POST("api/v2/auth/sendTfaEmailVerificationCode")
    @Headers("Content-Type: application/json")
    suspend fun sendTfaEmailVerificationCode(@Body sendTfaEmailVerificationCodeRequest: SendTfaEmailVerificationCodeRequest?): TfaEmailVerificationCodeResponse
    /**
     * Send 2FA recovery code to email
     *  @param sendTfaRecoveryCodeToEmailRequest SendTfaRecoveryCodeToEmailRequest as body data
     *  @return [TfaRecoveryCodeToEmailResponse]
     */

    @POST("api/v2/auth/sendTfaRecoveryCodeToEmail")
    @Headers("Content-Type: application/json")
    suspend fun sendTfaRecoveryCodeToEmail(@Body sendTfaRecoveryCodeToEmailRequest: SendTfaRecoveryCodeToEmailRequest?): TfaRecoveryCodeToEmailResponse
    /**
     * Sign in
     *  @param signInProcessRequest SignInProcessRequest as body data
     *  @return [SignInToWorkspacesResponseV2]
     */

    @POST("api/v2/auth/signIn")
    @Headers("Content-Type: application/json")
    suspend fun signIn(@Body signInProcessRequest: SignInProcessRequest?): SignInToWorkspacesResponseV2
    /**
     * Sign up
     *  @param signUpProcessRequest SignUpProcessRequest as body data
     *  @return [SignInToWorkspacesResponseV2]
     */

    @POST("api/v2/auth/signUp")
    @Headers("Content-Type: application/json")
    suspend fun signUp(@Body signUpProcessRequest: SignUpProcessRequest?): SignInToWorkspacesResponseV2
    /**
     * Sign up with a predefined account
     *  @param signUpPredefinedProcessRequest SignUpPredefinedProcessRequest as body data
     *  @return [SignInToWorkspacesResponseV2]
     */

    @POST("api/v2/auth/signUpPredefined")
    @Headers("Content-Type: application/json")
    suspend fun signUpPredefined(@Body signUpPredefinedProcessRequest: SignUpPredefinedProcessRequest?): SignInToWorkspacesResponseV2
    /**
     * Start new authorization
     *  @param startAuthorizationRequest StartAuthorizationRequest as body data
     *  @return [StartAuthorizationProcessResponse]
     */

    @POST("api/v2/auth/start")
    @Headers("Content-Type: application/json")
    suspend fun start1(@Body startAuthorizationRequest: StartAuthorizationRequest?): StartAuthorizationProcessResponse
    /**
     * Submit account
     *  @param submitAccountProcessRequest SubmitAccountProcessRequest as body data
     *  @return [AuthorizationProcessResponse]
     */

    @POST("api/v2/auth/submitAccount")
    @Headers("Content-Type: application/json")
    suspend fun submitAccount(@Body submitAccountProcessRequest: SubmitAccountProcessRequest?): AuthorizationProcessResponse
    /**
     * Submit code to disable 2FA
     *  @param authSubmitDisableTFARequest AuthSubmitDisableTFARequest as body data
     *  @return [AuthorizationProcessResponse]
     */

    @POST("api/v2/auth/submitDisableTfaCode")
    @Headers("Content-Type: application/json")
    suspend fun submitDisableTfaCode(@Body authSubmitDisableTFARequest: AuthSubmitDisableTFARequest?): AuthorizationProcessResponse
    /**
     * Submit new 2FA code
     *  @param submitNewTfaCodeRequest SubmitNewTfaCodeRequest as body data
     *  @return [AuthorizationProcessResponse]
     */

    @POST("api/v2/auth/submitNewTfaCode")
    @Headers("Content-Type: application/json")
    suspend fun submitNewTfaCode(@Body submitNewTfaCodeRequest: SubmitNewTfaCodeRequest?): AuthorizationProcessResponse
    /**
     * Submit refresh tokens
     *  @param refreshTokensRequest RefreshTokensRequest as body data
     *  @return [RefreshTokensResponse]
     */

    @POST("api/v2/auth/submitRefreshTokens")
    @Headers("Content-Type: application/json")
    fun submitRefreshTokens(@Body refreshTokensRequest: RefreshTokensRequest?): Call<RefreshTokensResponse?>
    /**
     * Verify code
     *  @param verifyCodeRequestV2 VerifyCodeRequestV2 as body data
     *  @return [AuthorizationProcessResponse]
     */

    @POST("api/v2/auth/verifyCode")
    @Headers("Content-Type: application/json")
    suspend fun verifyCode1(@Body verifyCodeRequestV2: VerifyCodeRequestV2?): AuthorizationProcessResponse
    /**
     * Verify password
     *  @param verifyPasswordRequest VerifyPasswordRequest as body data
     *  @return [AuthorizationProcessResponse]
     */

    @POST("api/v2/auth/verifyPassword")
    @Headers("Content-Type: application/json")
    suspend fun verifyPassword(@Body verifyPasswordRequest: VerifyPasswordRequest?): AuthorizationProcessResponse
}
