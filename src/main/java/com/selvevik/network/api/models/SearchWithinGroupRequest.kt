/*
 * Request body for a prefix search limited to a single group id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SearchWithinGroupRequest(

    @Json(name = "groupId")
    var groupId: Long,

    @Json(name = "prefix")
    var prefix: String

)
