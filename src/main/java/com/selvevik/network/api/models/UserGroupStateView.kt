/*
 * Holds one user's state in one chat group as Moshi maps it from JSON. It carries counters and
 * seen positions, flags such as pinned, hidden or blocked, and optional extras like the last
 * message, a draft, the opponent and call settings. Two nested enums list the accepted role and
 * notification strings.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Properties up to seenPinId have no default, so a payload must supply them. The rest default to
 * null and may be left out. role and notificationType are kept as raw strings rather than the
 * nested enums.
 */
data class UserGroupStateView(
    @Json(name = "groupId")                 val groupId: Long,
    @Json(name = "counter")                 val counter: Long,
    @Json(name = "lastSeenMessagePosition") val lastSeenMessagePosition: Long,
    @Json(name = "group")                   val group: Group,

    @Json(name = "notificationType") val notificationType: String,
    @Json(name = "hidden")           val hidden: Boolean,
    @Json(name = "pinned")           val pinned: Boolean,
    @Json(name = "unread")           val unread: Boolean,
    @Json(name = "showTooltip")      val showTooltip: Boolean,

    @Json(name = "blockedByMe")       val blockedByMe: Boolean,
    @Json(name = "blockedByOpponent") val blockedByOpponent: Boolean,

    @Json(name = "seenPinId") val seenPinId: Long,

    @Json(name = "lastMessageId")              val lastMessageId: Long? = null,
    @Json(name = "lastSeenMessageId")          val lastSeenMessageId: Long? = null,
    @Json(name = "opponentSeenId")             val opponentSeenId: Long? = null,
    @Json(name = "opponentSeenPosition")       val opponentSeenPosition: Long? = null,
    @Json(name = "mentionIds")                 val mentionIds: List<Long>? = null,
    @Json(name = "unseenDeletedPositions")     val unseenDeletedPositions: List<Long>? = null,
    @Json(name = "draftMessage")               val draftMessage: String? = null,
    @Json(name = "draftMessageId")             val draftMessageId: Long? = null,
    @Json(name = "draft")                      val draft: DraftMessage? = null,
    @Json(name = "lastMessage")                val lastMessage: Message? = null,
    @Json(name = "role")                       val role: String? = null,
    @Json(name = "opponent")                   val opponent: User? = null,
    @Json(name = "historyStartId")             val historyStartId: Long? = null,
    @Json(name = "historyStartPosition")       val historyStartPosition: Long? = null,
    @Json(name = "vcsCallConfig")              val vcsCallConfig: VcsCallConfig? = null,
) {
    // generateAdapter = false leaves these enums to Moshi's built-in enum adapter, which matches
    // constants by their @Json names. Each constant's value repeats that same text.
    @JsonClass(generateAdapter = false)
    enum class Role(val value: String) {
        @Json(name = "OWNER") OWNER("OWNER"),
        @Json(name = "ADMIN") ADMIN("ADMIN"),
        @Json(name = "USER") USER("USER"),
        @Json(name = "BOT") BOT("BOT"),
    }

    // Same scheme as Role: two constants whose value equals the JSON string.
    @JsonClass(generateAdapter = false)
    enum class NotificationType(val value: String) {
        @Json(name = "ON") ON("ON"),
        @Json(name = "OFF") OFF("OFF")
    }
}
