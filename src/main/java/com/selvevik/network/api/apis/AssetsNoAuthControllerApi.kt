package com.selvevik.network.api.apis

import com.selvevik.network.api.models.AssetRequest
import com.selvevik.network.api.models.ResourceRef
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * A null assetRequest makes Retrofit throw IllegalArgumentException, and a non-2xx status throws
 * retrofit2.HttpException.
 */
interface AssetsNoAuthControllerApi {
    /**
     * Find asset
     *  @param assetRequest AssetRequest as body data
     *  @return [ResourceRef]
     */

    @POST("api/v1/assets")
    @Headers("Content-Type: application/json")
    suspend fun findAsset(@Body assetRequest: AssetRequest?): ResourceRef
}
