/*
 * The properties key is optional; when it is absent, the list defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherRemotePropertiesPayload(
    @Json(name = "properties") val properties: List<SegmentProperty>? = null
)
