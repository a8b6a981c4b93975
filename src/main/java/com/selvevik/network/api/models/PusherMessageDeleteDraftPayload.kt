/*
 * Push payload carrying the full Group whose draft was deleted.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherMessageDeleteDraftPayload(
    @Json(name = "group") val group: Group,
)
