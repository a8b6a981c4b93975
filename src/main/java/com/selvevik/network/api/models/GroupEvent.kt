/*
 * Moshi maps the groupId and lastReceivedEventId JSON keys onto these two Long fields.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupEvent  constructor(
        @Json(name = "groupId" )
        val groupId: Long,
        @Json(name = "lastReceivedEventId" )
        val lastReceivedEventId: Long)
