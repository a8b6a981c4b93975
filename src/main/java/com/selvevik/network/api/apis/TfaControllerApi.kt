/*
 * Declares the two-factor endpoints under api/v2/auth/2fa as Retrofit suspend POSTs. They cover
 * checking and saving a setup, disabling it by request or by code, changing the code or email, and
 * a recovery flow that sends, resends and checks codes. Calls that send a code return a
 * TFARecoveryResponse. Checks, saves and updates return Unit and report failure only by throwing.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.CheckTFARequest
import com.selvevik.network.api.models.DisableTFAByCodeRequest
import com.selvevik.network.api.models.DisableTFARequest
import com.selvevik.network.api.models.SaveTFARequest
import com.selvevik.network.api.models.SendRecoveryEmailRequest
import com.selvevik.network.api.models.SendUpdateEmailCodeRequest
import com.selvevik.network.api.models.SignedInCheckTfaRecoveryCodeRequest
import com.selvevik.network.api.models.SignedInRecoverTfaRequest
import com.selvevik.network.api.models.TFARecoveryResponse
import com.selvevik.network.api.models.UpdateTFACodeRequest
import com.selvevik.network.api.models.UpdateTFAEmailRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface TfaControllerApi {

    @POST("api/v2/auth/2fa/check")
    @Headers("Content-Type: application/json")
    suspend fun check(@Body checkTFARequest: CheckTFARequest)
    
    /**
     * Uses the recovery/check path, separate from check above, and takes the signed-in
     * recovery-code request model.
     */
    @POST("api/v2/auth/2fa/recovery/check")
    @Headers("Content-Type: application/json")
    suspend fun checkTfaRecoveryCode1(@Body signedInCheckTfaRecoveryCodeRequest: SignedInCheckTfaRecoveryCodeRequest)
    
    @POST("api/v2/auth/2fa/disable")
    @Headers("Content-Type: application/json")
    suspend fun disable(@Body disableTFARequest: DisableTFARequest)
    
    @POST("api/v2/auth/2fa/disable/code")
    @Headers("Content-Type: application/json")
    suspend fun disableTfaByCode(@Body disableTFAByCodeRequest: DisableTFAByCodeRequest)
    
    /**
     * Sends a SignedInRecoverTfaRequest to recovery/newCode and returns Unit, unlike the other
     * recovery calls, which return a TFARecoveryResponse.
     */
    @POST("api/v2/auth/2fa/recovery/newCode")
    @Headers("Content-Type: application/json")
    suspend fun recoverTfaCode(@Body signedInRecoverTfaRequest: SignedInRecoverTfaRequest)
    
    /**
     * recovery and resendRecoveryCode post no body, yet both still decode a TFARecoveryResponse;
     * the Content-Type header is sent regardless.
     */
    @POST("api/v2/auth/2fa/recovery")
    @Headers("Content-Type: application/json")
    suspend fun recovery(): TFARecoveryResponse
    
    @POST("api/v2/auth/2fa/recovery/resend")
    @Headers("Content-Type: application/json")
    suspend fun resendRecoveryCode(): TFARecoveryResponse
    
    /**
     * The recovery-email resend and send calls share SendRecoveryEmailRequest and differ only in
     * their final path segment, so swapping them changes which server action runs.
     */
    @POST("api/v2/auth/2fa/recoveryEmail/resend")
    @Headers("Content-Type: application/json")
    suspend fun resendRecoveryEmailCode(@Body sendRecoveryEmailRequest: SendRecoveryEmailRequest): TFARecoveryResponse
    
    /**
     * The update-email code pair likewise shares SendUpdateEmailCodeRequest; the resend path adds
     * /resend after update/code.
     */
    @POST("api/v2/auth/2fa/update/code/resend")
    @Headers("Content-Type: application/json")
    suspend fun resendUpdateEmailCode(@Body sendUpdateEmailCodeRequest: SendUpdateEmailCodeRequest): TFARecoveryResponse
    
    @POST("api/v2/auth/2fa/save")
    @Headers("Content-Type: application/json")
    suspend fun save(@Body saveTFARequest: SaveTFARequest)
    
    @POST("api/v2/auth/2fa/recoveryEmail/send")
    @Headers("Content-Type: application/json")
    suspend fun sendRecoveryEmailCode(@Body sendRecoveryEmailRequest: SendRecoveryEmailRequest): TFARecoveryResponse
    
    @POST("api/v2/auth/2fa/update/code/send")
    @Headers("Content-Type: application/json")
    suspend fun sendUpdateEmailCode(@Body sendUpdateEmailCodeRequest: SendUpdateEmailCodeRequest): TFARecoveryResponse
    
    /**
     * Posts to update/code itself, while the send and resend calls above use sub-paths of it.
     */
    @POST("api/v2/auth/2fa/update/code")
    @Headers("Content-Type: application/json")
    suspend fun updateTfaCode(@Body updateTFACodeRequest: UpdateTFACodeRequest)
    
    @POST("api/v2/auth/2fa/update/email")
    @Headers("Content-Type: application/json")
    suspend fun updateTfaEmail(@Body updateTFAEmailRequest: UpdateTFAEmailRequest)

}
