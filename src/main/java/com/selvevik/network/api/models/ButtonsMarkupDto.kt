/*
 * Markup with inline message buttons only, as used by text-message updates.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ButtonsMarkupDto(
    @Json(name = "inlineMessageButtons")
    val inlineMessageButtons: List<InlineMessageButton>? = null
)
