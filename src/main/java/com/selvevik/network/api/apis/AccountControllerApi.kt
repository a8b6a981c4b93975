package com.selvevik.network.api.apis

import com.selvevik.network.api.models.AccountProfile
import com.selvevik.network.api.models.AddSignInTypeRequest
import com.selvevik.network.api.models.AddSignInTypeResponse
import com.selvevik.network.api.models.AuthWayWithToken
import com.selvevik.network.api.models.AvailableWorkspacesResponseV2
import com.selvevik.network.api.models.ConfirmCodeEditSignInTypeRequest
import com.selvevik.network.api.models.ConfirmCodeRequest
import com.selvevik.network.api.models.EditSignInTypeRequest
import com.selvevik.network.api.models.EditSignInTypeResponse
import com.selvevik.network.api.models.GetAllSignInTypesForTokensRequest
import com.selvevik.network.api.models.PhotoHistoryItemRequest
import com.selvevik.network.api.models.RemoveSignInTypeRequest
import com.selvevik.network.api.models.SignInTypeByUserId
import com.selvevik.network.api.models.UpdateFullProfileRequest
import com.selvevik.network.api.models.UpdateProfilePhotoRequest
import com.selvevik.network.api.models.UpdateUnreadMessagesModeRequest
import com.selvevik.network.api.models.UpdateUserPrivacyRequest
import com.selvevik.network.api.models.WorkspacesRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AccountControllerApi {
    /**
     * Add new sign in type
     *  @param addSignInTypeRequest AddSignInTypeRequest as body data
     *  @return [AddSignInTypeResponse]
     */

    @POST("api/v1/account/addNewSignInType")
    @Headers("Content-Type: application/json")
    suspend fun addNewSignInType(@Body addSignInTypeRequest: AddSignInTypeRequest?): AddSignInTypeResponse
    /**
     * Confirm edit login ways
     *  @param confirmCodeEditSignInTypeRequest ConfirmCodeEditSignInTypeRequest as body data
     *  @return [Unit]
     */

    @POST("api/v1/account/confirmEditSignInType")
    @Headers("Content-Type: application/json")
    suspend fun confirmEditSignInType(@Body confirmCodeEditSignInTypeRequest: ConfirmCodeEditSignInTypeRequest?)
    /**
     * Confirm adding new sign in types
     *  @param confirmCodeRequest ConfirmCodeRequest as body data
     *  @return [Unit]
     */

    @POST("api/v1/account/confirmNewSignInType")
    @Headers("Content-Type: application/json")
    suspend fun confirmNewSignInType(@Body confirmCodeRequest: ConfirmCodeRequest?)
    /**
     * Edit account login ways
     *  @param editSignInTypeRequest EditSignInTypeRequest as body data
     *  @return [EditSignInTypeResponse]
     */

    @POST("api/v1/account/editSignInType")
    @Headers("Content-Type: application/json")
    suspend fun editSignInType(@Body editSignInTypeRequest: EditSignInTypeRequest?): EditSignInTypeResponse
    /**
     * Get account profile
     *  @return [AccountProfile]
     */

    @POST("api/v1/account/getAccount")
    @Headers("Content-Type: application/json")
    suspend fun getAccount(): AccountProfile
    /**
     * Get all sign in types
     *  @return kotlin.collections.List<[SignInTypeByUserId]>
     */

    @POST("api/v1/account/getAllSignInTypes")
    @Headers("Content-Type: application/json")
    suspend fun getAllSignInTypes(): List<SignInTypeByUserId>
    /**
     * Get all sign in types for tokens
     *  @param getAllSignInTypesForTokensRequest GetAllSignInTypesForTokensRequest as body data
     *  @return kotlin.collections.List<[AuthWayWithToken]>
     */

    @POST("api/v1/account/getAllSignInTypesForTokens")
    @Headers("Content-Type: application/json")
    suspend fun getAllSignInTypesForTokens(@Body getAllSignInTypesForTokensRequest: GetAllSignInTypesForTokensRequest?): List<AuthWayWithToken>
    /**
     * Returns list of all workspaces connected to a current profile
     *  @return [AvailableWorkspacesResponseV2]
     */

    @POST("api/v1/account/getAllWorkspaces")
    @Headers("Content-Type: application/json")
    suspend fun getAllWorkspaces(): AvailableWorkspacesResponseV2
    /**
     * Returns list of workspaces connected to a current profile
     *  @param workspacesRequest WorkspacesRequest as body data
     *  @return [AvailableWorkspacesResponseV2]
     */

    @POST("api/v1/account/getWorkspaces")
    @Headers("Content-Type: application/json")
    suspend fun getWorkspaces(@Body workspacesRequest: WorkspacesRequest?): AvailableWorkspacesResponseV2
    /**
     * Remove photo from history
     *  @param photoHistoryItemRequest PhotoHistoryItemRequest as body data
     *  @return [Unit]
     */

    @POST("api/v1/account/removePhotoHistoryItem")
    @Headers("Content-Type: application/json")
    suspend fun removePhotoHistoryItem(@Body photoHistoryItemRequest: PhotoHistoryItemRequest?)
    /**
     * Remove sign in type
     *  @param removeSignInTypeRequest RemoveSignInTypeRequest as body data
     *  @return [Unit]
     */

    @POST("api/v1/account/removeSignInType")
    @Headers("Content-Type: application/json")
    suspend fun removeSignInType(@Body removeSignInTypeRequest: RemoveSignInTypeRequest?)
    /**
     * Make photo as main
     *  @param photoHistoryItemRequest PhotoHistoryItemRequest as body data
     *  @return [Unit]
     */

    @POST("api/v1/account/makeMainPhotoHistoryItem")
    @Headers("Content-Type: application/json")
    suspend fun replacePhotoHistoryItem(@Body photoHistoryItemRequest: PhotoHistoryItemRequest?)
    /**
     * Update full profile information
     *  @param updateFullProfileRequest UpdateFullProfileRequest as body data
     *  @return [Unit]
     */

    @POST("api/v1/account/updateFullProfile")
    @Headers("Content-Type: application/json")
    suspend fun updateFullProfile(@Body updateFullProfileRequest: UpdateFullProfileRequest?)
    /**
     * Update profile photo
     *  @param updateProfilePhotoRequest UpdateProfilePhotoRequest as body data
     *  @return [Unit]
     */

    @POST("api/v1/account/updateProfilePhoto")
    @Headers("Content-Type: application/json")
    suspend fun updateProfilePhoto(@Body updateProfilePhotoRequest: UpdateProfilePhotoRequest?)
    /**
     * Update privacy configuration for a profile
     *  @param updateUserPrivacyRequest UpdateUserPrivacyRequest as body data
     *  @return [Unit]
     */
    @Deprecated(message = "This api was deprecated")

    @POST("api/v1/account/updateUserPrivacy")
    @Headers("Content-Type: application/json")
    suspend fun updateUserPrivacy(@Body updateUserPrivacyRequest: UpdateUserPrivacyRequest?)
    /**
     * Update user settings (not profile)
     *  @param updateUnreadMessagesModeRequest UpdateUnreadMessagesModeRequest as body data
     *  @return [Unit]
     */
    @Deprecated(message = "This api was deprecated")

    @POST("api/v1/account/updateUserSettings")
    @Headers("Content-Type: application/json")
    suspend fun updateUserSettings(@Body updateUnreadMessagesModeRequest: UpdateUnreadMessagesModeRequest?)
}
