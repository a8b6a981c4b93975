/*
 * Holds nested button lists as a grid, inline message buttons and an optional callback state, all
 * nullable.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ButtonsMarkup(
    @Json(name = "buttons")
    val buttons: List<List<Button>>? = null,
    @Json(name = "inlineMessageButtons")
    val inlineMessageButtons: List<InlineMessageButton>? = null,
    @Json(name = "callbackState")
    val callbackState: String? = null
)
