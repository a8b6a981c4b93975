/*
 * Carries one MissedCalls object, read from the "missedCalls" key.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherVcsMissedCallsCounterPayload(
    @Json(name = "missedCalls") val missedCalls: MissedCalls,
)
