/*
 * Holds one group hit from full-text search, decoded by Moshi through the @Json name on each
 * constructor parameter. The four leading fields have no defaults and must be supplied, while the
 * rest are nullable and fall back to null when the key is absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

public data class FullTextSearchGroupInfo(
    @Json(name = "id") public val id: Long,
    @Json(name = "workspaceId") public val workspaceId: Long,
    @Json(name = "type") public val type: String,
    @Json(name = "participantCount") public val participantCount: Long,
    @Json(name = "name") public val name: String? = null,
    @Json(name = "inviteCode") public val inviteCode: String? = null,
    @Json(name = "image") public val image: ResourceRef? = null,
    @Json(name = "foundAt") public val foundAt: Long? = null
) {
    @JsonClass(generateAdapter = false)
    public enum class Type(
        public val `value`: kotlin.String
    ) {
        @Json(name = "GENERAL")
        GENERAL("GENERAL"),
        @Json(name = "RANDOM")
        RANDOM("RANDOM"),
        @Json(name = "P2P")
        P2P("P2P"),
        @Json(name = "GROUP")
        GROUP("GROUP"),
        @Json(name = "MY")
        MY("MY"),
        @Json(name = "SYSTEM")
        SYSTEM("SYSTEM"),
        @Json(name = "WORKSPACE")
        WORKSPACE("WORKSPACE"),
        @Json(name = "LIMITED")
        LIMITED("LIMITED"),
        @Json(name = "ME_CONTACTED")
        ME_CONTACTED("ME_CONTACTED"),
        @Json(name = "INFO_CHANNEL")
        INFO_CHANNEL("INFO_CHANNEL"),
        @Json(name = "COMMENT")
        COMMENT("COMMENT"),
        @Json(name = "SECRET_GROUP")
        SECRET_GROUP("SECRET_GROUP"),
        @Json(name = "SECRET_P2P")
        SECRET_P2P("SECRET_P2P")
    }
}
