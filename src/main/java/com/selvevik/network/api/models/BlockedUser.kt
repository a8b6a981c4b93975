/*
 * Describes a blocked user mapped by Moshi: only userId and the bot flag are required, while the
 * name parts and avatar are nullable and default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class BlockedUser(
    @Json(name = "userId")
    val userId: Long,

    @Json(name = "bot")
    val bot: Boolean,

    @Json(name = "firstName")
    val firstName: String? = null,

    @Json(name = "middleName")
    val middleName: String? = null,

    @Json(name = "lastName")
    val lastName: String? = null,

    @Json(name = "avatar")
    val avatar: ResourceRef? = null
)
