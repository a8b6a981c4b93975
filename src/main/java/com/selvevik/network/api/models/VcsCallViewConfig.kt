/*
 * Holds the data for opening a call view. It has the call, group, initiator and workspace ids, a
 * nested VcsProviderConfigs object, group type and provider as raw strings, and an optional key.
 * Moshi's code generator builds its adapter at compile time. Every property is var, so a parsed
 * instance can be changed in place.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VcsCallViewConfig(
    @Json(name = "callId")
    var callId: Long,
    @Json(name = "config")
    var config: VcsProviderConfigs,
    @Json(name = "groupId")
    var groupId: Long,
    @Json(name = "groupType")
    var groupType: String,
    @Json(name = "initiatorId")
    var initiatorId: Long,
    @Json(name = "provider")
    var provider: String,
    @Json(name = "workspaceId")
    var workspaceId: Long,
    @Json(name = "key")
    var key: String? = null
) {

    /**
     * Values: GENERAL, RANDOM, P2P, GROUP, MY, SYSTEM, WORKSPACE, LIMITED, ME_CONTACTED, INFO_CHANNEL, COMMENT
     */
    @JsonClass(generateAdapter = false)
    enum class GroupTypeEnum(val value: String) {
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
        COMMENT("COMMENT");
    }


    /**
     * Values: VOICE_RELAY, VIDEO_CONFERENCE
     */
    @JsonClass(generateAdapter = false)
    enum class ProviderEnum(val value: String) {
        /**
         * Works the same way for provider: only "VOICE_RELAY" and "VIDEO_CONFERENCE" map to
         * constants.
         */
        @Json(name = "VOICE_RELAY")
        VOICE_RELAY("VOICE_RELAY"),

        @Json(name = "VIDEO_CONFERENCE")
        VIDEO_CONFERENCE("VIDEO_CONFERENCE");
    }
}
