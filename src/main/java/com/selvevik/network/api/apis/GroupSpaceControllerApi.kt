/*
 * Declares the Retrofit contract for group operations, one POST under api/v1/groups/ per method.
 * Each method takes at most one @Body argument, which the Retrofit instance's converter serializes
 * to JSON, and the decoded reply becomes the return value. Every method is a suspend function, so
 * callers await it inside a coroutine and get either the value or a thrown exception when the call
 * fails or the status is not 2xx. Reads such as getGroup also use POST and name the target in the
 * JSON body, not in the URL. Methods without a return type give the caller nothing from the reply,
 * so success shows only as the absence of an exception.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.CheckInviteLinkRequest
import com.selvevik.network.api.models.CommentGroupCreationResponse
import com.selvevik.network.api.models.ConfirmEventsRequest
import com.selvevik.network.api.models.CreateCommentGroupRequest
import com.selvevik.network.api.models.CreateGroupRequest
import com.selvevik.network.api.models.CreateP2PGroupRequest
import com.selvevik.network.api.models.CreateSecretP2PGroupRequest
import com.selvevik.network.api.models.EditAdminRequest
import com.selvevik.network.api.models.GetParticipantsRequest
import com.selvevik.network.api.models.GroupClearHistoryResponse
import com.selvevik.network.api.models.GroupClearOneSideP2pHistoryResponse
import com.selvevik.network.api.models.GroupCreationResult
import com.selvevik.network.api.models.GroupEventEntity
import com.selvevik.network.api.models.GroupEventsRequest
import com.selvevik.network.api.models.GroupFilesResponse
import com.selvevik.network.api.models.GroupInviteResult
import com.selvevik.network.api.models.GroupParticipant
import com.selvevik.network.api.models.GroupParticipantRequest
import com.selvevik.network.api.models.GroupParticipantResponse
import com.selvevik.network.api.models.GroupParticipantsRequest
import com.selvevik.network.api.models.GroupPinRequest
import com.selvevik.network.api.models.GroupRegenerateLinkResponse
import com.selvevik.network.api.models.GroupRequest
import com.selvevik.network.api.models.GroupResponse
import com.selvevik.network.api.models.GroupUnreadRequest
import com.selvevik.network.api.models.GroupUrlPreviewsResponse
import com.selvevik.network.api.models.GroupVoicesResponse
import com.selvevik.network.api.models.JoinGroupRequest
import com.selvevik.network.api.models.MediaGalleryResponse
import com.selvevik.network.api.models.P2PGroupCreationResult
import com.selvevik.network.api.models.PageableRequestGroupMessageIdAwareRequest
import com.selvevik.network.api.models.PageableRequestGroupRequest
import com.selvevik.network.api.models.PageableRequestSearchParticipantsRequest
import com.selvevik.network.api.models.PublicGroupByWorkspace
import com.selvevik.network.api.models.SecretGroupCreationResponse
import com.selvevik.network.api.models.ShortGroupResponse
import com.selvevik.network.api.models.TransferOwnershipRequest
import com.selvevik.network.api.models.UpdateGroupNotificationRequest
import com.selvevik.network.api.models.UpdateGroupPreferencesRequest
import com.selvevik.network.api.models.UpdateGroupRequest
import com.selvevik.network.api.models.UpdateMessageAutoDeletionRequest
import com.selvevik.network.api.models.UserGroupStateView

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Every path lacks a leading slash, so Retrofit resolves it against the base URL's own path; the
 * api/v1 prefix is part of each string and is not added by the base URL.
 */
interface GroupSpaceControllerApi {
    /**
     * The fixed Content-Type header on this and every other method replaces the media type the
     * converter puts on the body. addUsers sends a GroupParticipantsRequest, while removeUser
     * below takes the singular GroupParticipantRequest, so the two are not mirror calls with the
     * same body.
     */
    @POST("api/v1/groups/addUsers")
    @Headers("Content-Type: application/json")
    suspend fun addUsers(@Body groupParticipantsRequest: GroupParticipantsRequest)

    /**
     * The reply must decode to a JSON boolean; a 2xx reply with an empty body cannot fill the
     * non-null kotlin.Boolean, so the call throws instead of returning false.
     */
    @POST("api/v1/groups/checkInviteLink")
    @Headers("Content-Type: application/json")
    suspend fun checkInviteLink(@Body checkInviteLinkRequest: CheckInviteLinkRequest): kotlin.Boolean

    /**
     * clearHistory and clearMyHistory send the same GroupRequest, and only the path string decides
     * which one the server runs; each decodes into its own response model, so swapping the paths
     * would pair each reply with the wrong model.
     */
    @POST("api/v1/groups/clearHistory")
    @Headers("Content-Type: application/json")
    suspend fun clearHistory(@Body groupRequest: GroupRequest): GroupClearHistoryResponse

    @POST("api/v1/groups/clearMyHistory")
    @Headers("Content-Type: application/json")
    suspend fun clearMyHistory(@Body groupRequest: GroupRequest): GroupClearOneSideP2pHistoryResponse

    /**
     * Returns nothing; the server's reply body, if any, is not decoded for the caller.
     */
    @POST("api/v1/groups/confirmEvents")
    @Headers("Content-Type: application/json")
    suspend fun confirmEvents(@Body confirmEventsRequest: ConfirmEventsRequest)

    @POST("api/v1/groups/createCommentGroup")
    @Headers("Content-Type: application/json")
    suspend fun createCommentGroup(@Body createCommentGroupRequest: CreateCommentGroupRequest): CommentGroupCreationResponse

    @POST("api/v1/groups/createGroup")
    @Headers("Content-Type: application/json")
    suspend fun createGroup(@Body createGroupRequest: CreateGroupRequest): GroupCreationResult

    /**
     * createP2PGroup and createSecretP2PGroup use separate paths and separate request and result
     * models, so code that handles one creation result cannot take the other as it is.
     */
    @POST("api/v1/groups/createP2PGroup")
    @Headers("Content-Type: application/json")
    suspend fun createP2PGroup(@Body createP2PGroupRequest: CreateP2PGroupRequest): P2PGroupCreationResult

    @POST("api/v1/groups/createSecretP2PGroup")
    @Headers("Content-Type: application/json")
    suspend fun createSecretP2PGroup(@Body createSecretP2PGroupRequest: CreateSecretP2PGroupRequest): SecretGroupCreationResponse

    /**
     * deleteGroup, hideGroup and leaveGroup all post the same GroupRequest and return nothing; the
     * path alone selects the action, so a typo in the string changes behavior with no compile
     * error.
     */
    @POST("api/v1/groups/deleteGroup")
    @Headers("Content-Type: application/json")
    suspend fun deleteGroup(@Body groupRequest: GroupRequest)

    @POST("api/v1/groups/editAdmin")
    @Headers("Content-Type: application/json")
    suspend fun editAdmin(@Body editAdminRequest: EditAdminRequest)

    /**
     * A read sent as POST: the group is identified in the JSON body, so OkHttp's response cache,
     * which keeps only GET replies, does not store it.
     */
    @POST("api/v1/groups/getGroup")
    @Headers("Content-Type: application/json")
    suspend fun getGroup(@Body groupRequest: GroupRequest): GroupResponse

    /**
     * Posts the same JoinGroupRequest model that joinGroup uses, but this path decodes into
     * ShortGroupResponse, while joinGroup decodes into GroupInviteResult.
     */
    @POST("api/v1/groups/getGroupByInviteLink")
    @Headers("Content-Type: application/json")
    suspend fun getGroupByInviteLink(@Body joinGroupRequest: JoinGroupRequest): ShortGroupResponse

    /**
     * The reply must be a JSON array, decoded element by element into GroupEventEntity; an empty
     * array gives an empty list, not null.
     */
    @POST("api/v1/groups/getGroupEvents")
    @Headers("Content-Type: application/json")
    suspend fun getGroupEvents(@Body groupEventsRequest: GroupEventsRequest): List<GroupEventEntity>

    /**
     * getGroupFiles, getGroupUrlPreviews, getMediaGallery1 and getParticipantsPage all take
     * PageableRequestGroupRequest; only the path and the response model tell them apart.
     */
    @POST("api/v1/groups/getGroupFiles")
    @Headers("Content-Type: application/json")
    suspend fun getGroupFiles(@Body pageableRequestGroupRequest: PageableRequestGroupRequest): GroupFilesResponse

    @POST("api/v1/groups/getGroupUrlPreviews")
    @Headers("Content-Type: application/json")
    suspend fun getGroupUrlPreviews(@Body pageableRequestGroupRequest: PageableRequestGroupRequest): GroupUrlPreviewsResponse

    /**
     * Unlike its neighbors, this call pages with PageableRequestGroupMessageIdAwareRequest, so a
     * PageableRequestGroupRequest built for the file or preview calls does not fit here.
     */
    @POST("api/v1/groups/getGroupVoices")
    @Headers("Content-Type: application/json")
    suspend fun getGroupVoices(@Body pageableRequestGroupMessageIdAwareRequest: PageableRequestGroupMessageIdAwareRequest): GroupVoicesResponse

    /**
     * Has the same request and response types as getMediaGallery in MessageSpaceControllerApi but
     * posts under groups/, not messages/; the matching signatures do not make the two endpoints
     * the same.
     */
    @POST("api/v1/groups/getMediaGallery")
    @Headers("Content-Type: application/json")
    suspend fun getMediaGallery1(@Body pageableRequestGroupRequest: PageableRequestGroupRequest): MediaGalleryResponse

    /**
     * getParticipants returns a plain list from a GetParticipantsRequest, while
     * getParticipantsPage and searchParticipants return GroupParticipantResponse from pageable
     * requests.
     */
    @POST("api/v1/groups/getParticipants")
    @Headers("Content-Type: application/json")
    suspend fun getParticipants(@Body getParticipantsRequest: GetParticipantsRequest): List<GroupParticipant>

    @POST("api/v1/groups/getParticipantsPage")
    @Headers("Content-Type: application/json")
    suspend fun getParticipantsPage(@Body pageableRequestGroupRequest: PageableRequestGroupRequest): GroupParticipantResponse

    @Deprecated(message = "This api was deprecated")
    @POST("api/v1/groups/getPublicGroups")
    @Headers("Content-Type: application/json")
    suspend fun getPublicGroups1(): List<PublicGroupByWorkspace>

    /**
     * Takes no body and returns a JSON array decoded into UserGroupStateView items.
     */
    @POST("api/v1/groups/getUserGroupStates")
    @Headers("Content-Type: application/json")
    suspend fun getUserGroupStates(): List<UserGroupStateView>

    /**
     * The method name differs from the path segment getUsers. The path is what the server sees, so
     * renaming the method is harmless, but editing the string moves the call to another endpoint.
     */
    @POST("api/v1/groups/getUsers")
    @Headers("Content-Type: application/json")
    suspend fun getUsersByGroupId(@Body groupRequest: GroupRequest): List<GroupParticipant>

    @POST("api/v1/groups/hideGroup")
    @Headers("Content-Type: application/json")
    suspend fun hideGroup(@Body groupRequest: GroupRequest)

    /**
     * Sends the same JoinGroupRequest as getGroupByInviteLink and decodes the reply into
     * GroupInviteResult.
     */
    @POST("api/v1/groups/joinGroup")
    @Headers("Content-Type: application/json")
    suspend fun joinGroup(@Body joinGroupRequest: JoinGroupRequest): GroupInviteResult

    @POST("api/v1/groups/leaveGroup")
    @Headers("Content-Type: application/json")
    suspend fun leaveGroup(@Body groupRequest: GroupRequest)

    /**
     * The regenerated link comes back in GroupRegenerateLinkResponse, and this reply is the only
     * place it is returned.
     */
    @POST("api/v1/groups/regenerateInviteLink")
    @Headers("Content-Type: application/json")
    suspend fun regenerateInviteLink(@Body groupRequest: GroupRequest): GroupRegenerateLinkResponse

    @POST("api/v1/groups/removeUser")
    @Headers("Content-Type: application/json")
    suspend fun removeUser(@Body groupParticipantRequest: GroupParticipantRequest)

    /**
     * Returns the same GroupParticipantResponse model as getParticipantsPage, so both paged
     * participant views can be handled by one code path.
     */
    @POST("api/v1/groups/searchParticipants")
    @Headers("Content-Type: application/json")
    suspend fun searchParticipants(@Body pageableRequestSearchParticipantsRequest: PageableRequestSearchParticipantsRequest): GroupParticipantResponse

    /**
     * transferOwnership and the update calls below return nothing, so a caller that needs the
     * changed group state must request it again, for example with getGroup.
     */
    @POST("api/v1/groups/transferOwnership")
    @Headers("Content-Type: application/json")
    suspend fun transferOwnership(@Body transferOwnershipRequest: TransferOwnershipRequest)

    @POST("api/v1/groups/updateGroup")
    @Headers("Content-Type: application/json")
    suspend fun updateGroup(@Body updateGroupRequest: UpdateGroupRequest)

    @POST("api/v1/groups/updateGroupNotification")
    @Headers("Content-Type: application/json")
    suspend fun updateGroupNotification(@Body updateGroupNotificationRequest: UpdateGroupNotificationRequest)

    @POST("api/v1/groups/updateGroupPin")
    @Headers("Content-Type: application/json")
    suspend fun updateGroupPin(@Body groupPinRequest: GroupPinRequest)

    @POST("api/v1/groups/updateGroupPreferences")
    @Headers("Content-Type: application/json")
    suspend fun updateGroupPreferences(@Body updateGroupPreferencesRequest: UpdateGroupPreferencesRequest)

    @POST("api/v1/groups/updateGroupUnread")
    @Headers("Content-Type: application/json")
    suspend fun updateGroupUnread(@Body groupUnreadRequest: GroupUnreadRequest)

    /**
     * Like the other update calls, this sends its request model and discards the reply.
     */
    @POST("api/v1/groups/updateMessageAutoDeletion")
    @Headers("Content-Type: application/json")
    suspend fun updateMessageAutoDeletion(@Body updateMessageAutoDeletionRequest: UpdateMessageAutoDeletionRequest)
}
