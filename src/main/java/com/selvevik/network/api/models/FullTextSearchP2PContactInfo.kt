/*
 * Holds one person found by full-text search, carrying an owner user id next to the person's own
 * user id. Only the two ids and firstName are required, and the other name parts, phone, avatar
 * and foundAt default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

public data class FullTextSearchP2PContactInfo(
    @Json(name = "ownerUserId") public val ownerUserId: Long,
    @Json(name = "userId") public val userId: Long,
    @Json(name = "firstName") public val firstName: String,
    @Json(name = "avatarUrl") public val avatarUrl: ResourceRef? = null,
    @Json(name = "lastName") public val lastName: String? = null,
    @Json(name = "middleName") public val middleName: String? = null,
    @Json(name = "phone") public val phone: Long? = null,
    @Json(name = "foundAt") public val foundAt: Long? = null
)
