/*
 * Request body wrapping a list of GroupEvent values under the JSON key events.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ConfirmEventsRequest(
    @Json(name = "events") val events: List<GroupEvent>
)
