/*
 * Holds a user's display details as Moshi reads and writes them: the name, home user and workspace
 * ids, and optional profile text and photo.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only firstName, homeUserId and homeWorkspaceId lack defaults, so the generated adapter fails on
 * JSON without them.
 */
@JsonClass(generateAdapter = true)
data class UserDisplayData(

    @Json(name = "bot")
    var bot: Boolean? = null,

    @Json(name = "description")
    var description: String? = null,

    @Json(name = "firstName")
    var firstName: String,

    @Json(name = "homeUserId")
    var homeUserId: Long,

    @Json(name = "homeWorkspaceId")
    var homeWorkspaceId: Long,

    @Json(name = "jobTitle")
    var jobTitle: String? = null,

    @Json(name = "lastName")
    var lastName: String? = null,

    @Json(name = "middleName")
    var middleName: String? = null,

    @Json(name = "photo")
    var photo: ResourceRef? = null,

)
