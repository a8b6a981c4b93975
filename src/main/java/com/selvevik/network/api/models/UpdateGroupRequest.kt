/*
 * Body for editing a group's settings: groupId, name, visibility and invite link are required,
 * while the image, the description and the channel and group option blocks default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class UpdateGroupRequest(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "name") val name: String,
    @Json(name = "visible") val visible: Boolean,
    @Json(name = "inviteLink") val inviteLink: String,
    @Json(name = "image") val image: ResourceRef? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "channelOptions") val channelOptions: ChannelOptions? = null,
    @Json(name = "groupOptions") val groupOptions: GroupOptions? = null
)
