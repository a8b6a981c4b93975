/*
 * Bundles the result sections of a search inside one group: messages, files, link previews and
 * media. Every section is nullable with a null default, so a response missing any of these keys
 * still decodes.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

public data class FullTextSearchGroupResponse(
    @Json(name = "messages") public val messages: com.selvevik.network.api.models.FoundMessagesResponse? = null,
    @Json(name = "files") public val files: com.selvevik.network.api.models.FoundGroupFilesResponse? = null,
    @Json(name = "previews") public val previews: com.selvevik.network.api.models.FoundGroupUrlPreviewsResponse? =
            null,
    @Json(name = "media") public val media: com.selvevik.network.api.models.FoundGroupMediaResponse?
            = null
)
