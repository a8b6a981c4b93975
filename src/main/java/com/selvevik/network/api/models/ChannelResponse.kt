/*
 * Moshi model for a channel payload: workspace and group ids, name and participant count are
 * required, while description and image are nullable and default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ChannelResponse (
    @Json(name = "workspaceId")         var workspaceId         : Long,
    @Json(name = "groupId")             var groupId             : Long,
    @Json(name = "name")                var name                : String,
    @Json(name = "participantCount")    var participantCount    : Int,
    @Json(name = "description")         var description         : String? = null,
    @Json(name = "image")               var image               : String? = null,
)
