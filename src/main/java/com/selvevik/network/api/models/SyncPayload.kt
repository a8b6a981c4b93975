/*
 * Wraps one Long server time under the JSON key serverTime.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SyncPayload(@Json(name = "serverTime") val serverTime: Long)
