/*
 * Searches people through two calls that share one paged request type,
 * PageableRequestFullTextSearchRequest. Because of that, the same request object can go to either
 * searchContacts, which yields a FoundContactsResponse, or searchPeople, which yields a
 * FullTextSearchPeopleResponse. Both suspend and throw on a failed reply.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.FoundContactsResponse
import com.selvevik.network.api.models.FullTextSearchPeopleResponse
import com.selvevik.network.api.models.PageableRequestFullTextSearchRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface FullTextSearchControllerApi {
  @Headers("Content-Type: application/json")
  @POST("api/v1/full-text-search/searchContacts")
  suspend fun searchContacts(@Body pageableRequestFullTextSearchRequest: PageableRequestFullTextSearchRequest): FoundContactsResponse

  @Headers("Content-Type: application/json")
  @POST("api/v1/full-text-search/searchPeople")
  suspend fun searchPeople(@Body pageableRequestFullTextSearchRequest: PageableRequestFullTextSearchRequest): FullTextSearchPeopleResponse

}
