/*
 * Describes one group as a JSON payload. Moshi maps each constructor property to the key named in
 * its @Json annotation, and the nested Type enum lists the group kinds by the same strings the
 * payload uses.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The type field stays a plain String rather than Type, so a kind not listed in the enum still
 * parses. The counts, creationDate and alreadyJoined have no defaults, while description, image
 * and archived default to null when left out.
 */
data class ShortGroupResponse(
    @Json(name = "id")              val id:               Long,
    @Json(name = "workspaceId")     val workspaceId:      Long,
    @Json(name = "name")            val name:             String,
    @Json(name = "type")            val type:             String,
    @Json(name = "participantCount")val participantCount: Long,
    @Json(name = "adminCount")      val adminCount:       Long,
    @Json(name = "blockedCount")    val blockedCount:     Long,
    @Json(name = "creationDate")    val creationDate:     Long,
    @Json(name = "alreadyJoined")   val alreadyJoined:    Boolean,
    @Json(name = "description")     val description:      String? = null,
    @Json(name = "image")           val image:            ResourceRef? = null,
    @Json(name = "archived")        val archived:         Boolean? = null
) {

    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "GENERAL")       GENERAL("GENERAL"),
        @Json(name = "RANDOM")        RANDOM("RANDOM"),
        @Json(name = "P2P")           P2P("P2P"),
        @Json(name = "GROUP")         GROUP("GROUP"),
        @Json(name = "MY")            MY("MY"),
        @Json(name = "SYSTEM")        SYSTEM("SYSTEM"),
        @Json(name = "WORKSPACE")     WORKSPACE("WORKSPACE"),
        @Json(name = "LIMITED")       LIMITED("LIMITED"),
        @Json(name = "ME_CONTACTED")  ME_CONTACTED("ME_CONTACTED"),
        @Json(name = "INFO_CHANNEL")  INFO_CHANNEL("INFO_CHANNEL"),
        @Json(name = "COMMENT")       COMMENT("COMMENT"),
        @Json(name = "SECRET_GROUP")  SECRET_GROUP("SECRET_GROUP"),
        @Json(name = "SECRET_P2P")    SECRET_P2P("SECRET_P2P")
    }
}
