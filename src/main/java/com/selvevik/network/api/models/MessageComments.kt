/*
 * Pairs two required values read from a message's comments field.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageComments(
    @Json(name = "virtualGroupId") val virtualGroupId: Long,
    @Json(name = "amount") val amount: Long,
)
