/*
 * Sends only a group ID, under the JSON key groupId.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class TypingRequest(@Json(name = "groupId") val groupId: Long)
