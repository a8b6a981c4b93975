/*
 * Holds one forward target as three optional JSON ids, each left null when its key is absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ForwardRecipient(
    @Json(name = "toGroupId")       val toGroupId: Long? = null,
    @Json(name = "toWorkspaceId")   val toWorkspaceId: Long? = null,
    @Json(name = "peerId")          val peerId: Long? = null
)
