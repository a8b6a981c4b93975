package com.selvevik.network.api.apis

import com.selvevik.network.api.models.AccountSettingsDto
import com.selvevik.network.api.models.MessagePreviewSettingsRequest
import com.selvevik.network.api.models.NonContactPreviewSettingsRequest
import com.selvevik.network.api.models.UpdateUnreadMessagesModeRequest
import com.selvevik.network.api.models.UpdateUserPrivacyRequest
import com.selvevik.network.api.models.UpdateUserVoiceMessageModeRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * One path can serve several HTTP methods here. getSettings posts to api/v1/account/settings,
 * while the deprecated getSettingsDeprecated sends GET to the same path. message-preview and
 * non-contact-preview each take POST and, in their deprecated variants, PUT. updateMessagePreview
 * and updateNonContactPreview return Response<Unit>, so an error status does not throw; callers
 * must check isSuccessful() or code() themselves. The other methods throw retrofit2.HttpException
 * on a non-2xx status. Retrofit throws IllegalArgumentException for a null body argument before
 * anything is sent.
 */
interface AccountSettingsControllerApi {
    /**
     * Get account settings dto
     *  @return [AccountSettingsDto]
     */

    @POST("api/v1/account/settings")
    @Headers("Content-Type: application/json")
    suspend fun getSettings(): AccountSettingsDto
    /**
     * Get account settings dto
     *  @return [AccountSettingsDto]
     */
    @Deprecated(message = "This api was deprecated")

    @GET("api/v1/account/settings")
    @Headers("Content-Type: application/json")
    suspend fun getSettingsDeprecated(): AccountSettingsDto
    /**
     * Save account message preview settings
     *  @param messagePreviewSettingsRequest MessagePreviewSettingsRequest as body data
     *  @return [Unit]
     */

    @POST("api/v1/account/settings/message-preview")
    @Headers("Content-Type: application/json")
    suspend fun updateMessagePreview(@Body messagePreviewSettingsRequest: MessagePreviewSettingsRequest?): Response<Unit>
    /**
     * Save account message preview settings
     *  @param messagePreviewSettingsRequest MessagePreviewSettingsRequest as body data
     *  @return [Unit]
     */
    @Deprecated(message = "This api was deprecated")

    @PUT("api/v1/account/settings/message-preview")
    @Headers("Content-Type: application/json")
    suspend fun updateMessagePreviewDeprecated(@Body messagePreviewSettingsRequest: MessagePreviewSettingsRequest?)
    /**
     * Save account non-contact preview settings
     *  @param nonContactPreviewSettingsRequest NonContactPreviewSettingsRequest as body data
     *  @return [Unit]
     */

    @POST("api/v1/account/settings/non-contact-preview")
    @Headers("Content-Type: application/json")
    suspend fun updateNonContactPreview(@Body nonContactPreviewSettingsRequest: NonContactPreviewSettingsRequest?): Response<Unit>
    /**
     * Save account non-contact preview settings
     *  @param nonContactPreviewSettingsRequest NonContactPreviewSettingsRequest as body data
     *  @return [Unit]
     */
    @Deprecated(message = "This api was deprecated")

    @PUT("api/v1/account/settings/non-contact-preview")
    @Headers("Content-Type: application/json")
    suspend fun updateNonContactPreviewDeprecated(@Body nonContactPreviewSettingsRequest: NonContactPreviewSettingsRequest?)
    /**
     * Update unread messages mode for the account
     *  @param updateUnreadMessagesModeRequest UpdateUnreadMessagesModeRequest as body data
     *  @return [Unit]
     */

    @POST("api/v1/account/settings/unread-messages-mode")
    @Headers("Content-Type: application/json")
    suspend fun updateUnreadMessagesMode(@Body updateUnreadMessagesModeRequest: UpdateUnreadMessagesModeRequest?)
    /**
     * Update privacy configuration for a profile
     *  @param updateUserPrivacyRequest UpdateUserPrivacyRequest as body data
     *  @return [Unit]
     */

    @POST("api/v1/account/settings/user-privacy")
    @Headers("Content-Type: application/json")
    suspend fun updateUserPrivacy1(@Body updateUserPrivacyRequest: UpdateUserPrivacyRequest?)
    /**
     * Update voice message settings for the account
     *  @param updateUserVoiceMessageModeRequest UpdateUserVoiceMessageModeRequest as body data
     *  @return [Unit]
     */

    @POST("api/v1/account/settings/voice-message-mode")
    @Headers("Content-Type: application/json")
    suspend fun updateVoiceMessageMode(@Body updateUserVoiceMessageModeRequest: UpdateUserVoiceMessageModeRequest?)
}
