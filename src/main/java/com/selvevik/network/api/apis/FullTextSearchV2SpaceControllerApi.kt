/*
 * Runs global search under the v2 paths and also manages a list of recently found items. Most
 * searches take a PageableRequestGlobalFullTextSearchRequest and return the
 * GlobalSearchGenericResponse type for their kind. searchGroupsForMentions takes the group-scoped
 * request instead, and the two combined searches return response types of their own. The
 * recent-item calls save a found group or user by FoundItemIdV2, read the list back through a
 * paged request, delete one entry or clear the list, and each write call returns a Boolean decoded
 * from the reply.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.DeleteFoundItemIdV2
import com.selvevik.network.api.models.FoundItemIdV2
import com.selvevik.network.api.models.GlobalGroupsAndPeopleSearchResponse
import com.selvevik.network.api.models.GlobalMediaAndMessagesSearchResponse
import com.selvevik.network.api.models.GlobalSearchGenericResponseFoundGroupFileV2
import com.selvevik.network.api.models.GlobalSearchGenericResponseFoundGroupUrlPreviewV2
import com.selvevik.network.api.models.GlobalSearchGenericResponseFoundMediaGalleryItemV2
import com.selvevik.network.api.models.GlobalSearchGenericResponseFoundMessageV2
import com.selvevik.network.api.models.GlobalSearchGenericResponseFullTextSearchGroupInfo
import com.selvevik.network.api.models.GlobalSearchGenericResponseFullTextSearchUserInfo
import com.selvevik.network.api.models.GlobalSearchGenericResponseRecentlyFoundItem
import com.selvevik.network.api.models.PageableRequestGlobalFullTextSearchRequest
import com.selvevik.network.api.models.PageableRequestGroupFullTextSearchRequest
import com.selvevik.network.api.models.PageableRequestNullNode
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface FullTextSearchV2SpaceControllerApi {
  /**
   * Sends no body; the call resumes with the Boolean from the reply.
   */
  @Headers("Content-Type: application/json")
  @POST("api/v2/full-text-search/clearRecentlyFoundItems")
  suspend fun clearRecentlyFoundItems(): Boolean

  /**
   * Takes a DeleteFoundItemIdV2 rather than the FoundItemIdV2 that the save calls use, so the two
   * id types cannot be swapped here.
   */
  @Headers("Content-Type: application/json")
  @POST("api/v2/full-text-search/deleteRecentlyFoundItem")
  suspend fun deleteRecentlyFoundItem(@Body deleteFoundItemIdV2: DeleteFoundItemIdV2): Boolean

  /**
   * The method name and the path getRecentlyFoundItems differ, so search for both when renaming.
   * Results arrive as a GlobalSearchGenericResponseRecentlyFoundItem.
   */
  @Headers("Content-Type: application/json")
  @POST("api/v2/full-text-search/getRecentlyFoundItems")
  suspend fun getRecentItems(@Body pageableRequestNullNode: PageableRequestNullNode): GlobalSearchGenericResponseRecentlyFoundItem

  /**
   * saveFoundGroup and saveFoundUser send the same FoundItemIdV2 body and differ only in path, so
   * passing a user's id to the group call still compiles.
   */
  @Headers("Content-Type: application/json")
  @POST("api/v2/full-text-search/saveFoundGroup")
  suspend fun saveFoundGroup(@Body foundItemIdV2: FoundItemIdV2): Boolean

  @Headers("Content-Type: application/json")
  @POST("api/v2/full-text-search/saveFoundUser")
  suspend fun saveFoundUser(@Body foundItemIdV2: FoundItemIdV2): Boolean

  /**
   * The single-kind searches from here on share one request type, and each path maps to one
   * generic response type; for example, searchFiles returns
   * GlobalSearchGenericResponseFoundGroupFileV2.
   */
  @Headers("Content-Type: application/json")
  @POST("api/v2/full-text-search/searchFiles")
  suspend fun searchFiles(@Body pageableRequestGlobalFullTextSearchRequest: PageableRequestGlobalFullTextSearchRequest): GlobalSearchGenericResponseFoundGroupFileV2

  @Headers("Content-Type: application/json")
  @POST("api/v2/full-text-search/searchGroups")
  suspend fun searchGroups(@Body pageableRequestGlobalFullTextSearchRequest: PageableRequestGlobalFullTextSearchRequest): GlobalSearchGenericResponseFullTextSearchGroupInfo

  /**
   * Returns groups and people together in GlobalGroupsAndPeopleSearchResponse rather than in a
   * generic wrapper.
   */
  @Headers("Content-Type: application/json")
  @POST("api/v2/full-text-search/searchGroupsAndPeople")
  suspend fun searchGroupsAndPeople(@Body pageableRequestGlobalFullTextSearchRequest: PageableRequestGlobalFullTextSearchRequest): GlobalGroupsAndPeopleSearchResponse

  /**
   * This is the only search here that takes PageableRequestGroupFullTextSearchRequest. It still
   * returns the same group-info type as searchGroups and searchInfoChannels.
   */
  @Headers("Content-Type: application/json")
  @POST("api/v2/full-text-search/searchGroupsForMentions")
  suspend fun searchGroupsForMentions(@Body pageableRequestGroupFullTextSearchRequest: PageableRequestGroupFullTextSearchRequest): GlobalSearchGenericResponseFullTextSearchGroupInfo

  @Headers("Content-Type: application/json")
  @POST("api/v2/full-text-search/searchInfoChannels")
  suspend fun searchInfoChannels(@Body pageableRequestGlobalFullTextSearchRequest: PageableRequestGlobalFullTextSearchRequest): GlobalSearchGenericResponseFullTextSearchGroupInfo

  @Headers("Content-Type: application/json")
  @POST("api/v2/full-text-search/searchMedia")
  suspend fun searchMedia(@Body pageableRequestGlobalFullTextSearchRequest: PageableRequestGlobalFullTextSearchRequest): GlobalSearchGenericResponseFoundMediaGalleryItemV2

  /**
   * Like searchGroupsAndPeople, it merges two kinds into one response type, while searchMedia and
   * searchMessages each return a single kind.
   */
  @Headers("Content-Type: application/json")
  @POST("api/v2/full-text-search/searchMediaAndMessages")
  suspend fun searchMediaAndMessages(@Body pageableRequestGlobalFullTextSearchRequest: PageableRequestGlobalFullTextSearchRequest): GlobalMediaAndMessagesSearchResponse

  @Headers("Content-Type: application/json")
  @POST("api/v2/full-text-search/searchMessages")
  suspend fun searchMessages(@Body pageableRequestGlobalFullTextSearchRequest: PageableRequestGlobalFullTextSearchRequest): GlobalSearchGenericResponseFoundMessageV2

  @Headers("Content-Type: application/json")
  @POST("api/v2/full-text-search/searchUrlPreviews")
  suspend fun searchUrlPreviews(@Body pageableRequestGlobalFullTextSearchRequest: PageableRequestGlobalFullTextSearchRequest): GlobalSearchGenericResponseFoundGroupUrlPreviewV2

  @Headers("Content-Type: application/json")
  @POST("api/v2/full-text-search/searchUsers")
  suspend fun searchUsers(@Body pageableRequestGlobalFullTextSearchRequest: PageableRequestGlobalFullTextSearchRequest): GlobalSearchGenericResponseFullTextSearchUserInfo

}
