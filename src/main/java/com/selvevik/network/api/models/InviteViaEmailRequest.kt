/*
 * Request body listing email addresses to invite under the emails key.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class InviteViaEmailRequest(
    @Json(name = "emails") val emails: List<String>,
)
