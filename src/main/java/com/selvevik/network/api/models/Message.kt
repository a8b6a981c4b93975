/*
 * Maps a chat message to and from JSON, with Moshi @Json annotations binding each property to its
 * field name. Six values have no default: groupId, id, date, senderId, position and deleted. Every
 * other part is nullable and defaults to null, including text, media, poll, reply target and
 * encrypted payload.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only the six required values must be passed to build a Message in Kotlin, and copy() changes
 * single parts while keeping the rest. Using reactions gives a deprecation warning, while
 * reactionGroups carries no such mark.
 */
data class Message(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "id") val id: Long,
    @Json(name = "date") val date: Long,
    @Json(name = "senderId") val senderId: Long,
    @Json(name = "position") val position: Long,
    @Json(name = "deleted") val deleted: Boolean,
    @Json(name = "editDate") val editDate: Long? = null,
    @Json(name = "clientRandomId") val clientRandomId: Long? = null,
    @Json(name = "replyMsgId") val replyMsgId: Long? = null,
    @Json(name = "forward") val forward: MessageForward? = null,
    @Json(name = "links") val links: List<MessageLink>? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "entities") val entities: List<MessageEntity>? = null,
    @Json(name = "media") val media: MessageMedia? = null,
    @Json(name = "multimedia") val multimedia: List<MessageMultimedia>? = null,
    @Json(name = "system") val system: MessageSystem? = null,
    @Json(name = "autoDeletion") val autoDeletion: MessageAutoDeletionDto? = null,
    @Deprecated("This property is deprecated.")
    @Json(name = "reactions") val reactions: List<MessageReaction>? = null,
    @Json(name = "buttonsMarkup") val buttonsMarkup: ButtonsMarkup? = null,
    @Json(name = "comments") val comments: MessageComments? = null,
    @Json(name = "stringId") val stringId: String? = null,
    @Json(name = "senderType") val senderType: String? = null,
    @Json(name = "reactionGroups") val reactionGroups: List<ReactionGroupPayload>? = null,
    @Json(name = "poll") val poll: Poll? = null,
    @Json(name = "metadata") val metadata: MessageMetadata? = null,
    @Json(name = "encrypted") val encrypted: MessageEncrypted? = null,
    @Json(name = "pollId") val pollId: Long? = null,
) {
    // Each constant stores the same text as its @Json name, so value matches the serialized form.
    // The senderType property above is a plain String, so values other than these two still parse.
    @JsonClass(generateAdapter = false)
    enum class SenderType(val value: String) {
        @Json(name = "DEFAULT") DEFAULT("DEFAULT"),
        @Json(name = "GROUP") GROUP("GROUP"),
    }

}
