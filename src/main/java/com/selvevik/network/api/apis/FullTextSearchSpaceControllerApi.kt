/*
 * Searches inside one group. Every method takes the same
 * PageableRequestFullTextSearchInGroupRequest and differs only in its path and result type, so a
 * caller can build one request and send it to the endpoint for messages, files, media or URL
 * previews. Each of those per-kind searches returns its own Found…Response type. All of these are
 * suspend POSTs with JSON bodies, and a failed reply throws.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.FoundGroupFilesResponse
import com.selvevik.network.api.models.FoundGroupMediaResponse
import com.selvevik.network.api.models.FoundGroupUrlPreviewsResponse
import com.selvevik.network.api.models.FoundMessagesResponse
import com.selvevik.network.api.models.FullTextSearchGroupResponse
import com.selvevik.network.api.models.PageableRequestFullTextSearchInGroupRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface FullTextSearchSpaceControllerApi {
  /**
   * Takes the same request as the per-kind searches below; only its result,
   * FullTextSearchGroupResponse, sets it apart.
   */
  @Headers("Content-Type: application/json")
  @POST("api/v1/full-text-search/generalGroupSearch")
  suspend fun generalGroupSearch(@Body pageableRequestFullTextSearchInGroupRequest: PageableRequestFullTextSearchInGroupRequest): FullTextSearchGroupResponse

  @Headers("Content-Type: application/json")
  @POST("api/v1/full-text-search/searchGroupFiles")
  suspend fun searchGroupFiles(@Body pageableRequestFullTextSearchInGroupRequest: PageableRequestFullTextSearchInGroupRequest): FoundGroupFilesResponse

  @Headers("Content-Type: application/json")
  @POST("api/v1/full-text-search/searchGroupMedia")
  suspend fun searchGroupMedia(@Body pageableRequestFullTextSearchInGroupRequest: PageableRequestFullTextSearchInGroupRequest): FoundGroupMediaResponse

  @Headers("Content-Type: application/json")
  @POST("api/v1/full-text-search/searchGroupMessages")
  suspend fun searchGroupMessages(@Body pageableRequestFullTextSearchInGroupRequest: PageableRequestFullTextSearchInGroupRequest): FoundMessagesResponse

  @Headers("Content-Type: application/json")
  @POST("api/v1/full-text-search/searchGroupUrlPreviews")
  suspend fun searchGroupUrlPreviews(@Body pageableRequestFullTextSearchInGroupRequest: PageableRequestFullTextSearchInGroupRequest): FoundGroupUrlPreviewsResponse

}
