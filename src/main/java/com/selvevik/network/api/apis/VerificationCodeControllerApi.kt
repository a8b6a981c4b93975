/*
 * Declares the sign-in code endpoints as Retrofit suspend POSTs. sendCode and resendCode both
 * return a SendCodeResponse, while verifyCode returns Unit and reports failure only by throwing on
 * a non-2xx status.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.ResendCodeRequest
import com.selvevik.network.api.models.SendCodeResponse
import com.selvevik.network.api.models.SendSignInCodeRequest
import com.selvevik.network.api.models.VerifyCodeRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface VerificationCodeControllerApi {

    /**
     * Takes a ResendCodeRequest, a different model from the SendSignInCodeRequest used by
     * sendCode, though both decode into SendCodeResponse.
     */
    @POST("api/v2/code/resendCode")
    @Headers("Content-Type: application/json")
    suspend fun resendCode(@Body resendCodeRequest: ResendCodeRequest): SendCodeResponse
    
    @POST("api/v2/code/sendCode")
    @Headers("Content-Type: application/json")
    suspend fun sendCode(@Body sendSignInCodeRequest: SendSignInCodeRequest): SendCodeResponse
    
    @POST("api/v2/code/verifyCode")
    @Headers("Content-Type: application/json")
    suspend fun verifyCode(@Body verifyCodeRequest: VerifyCodeRequest)

}
