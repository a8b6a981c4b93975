/*
 * Holds a process id, tfaCode and deviceInfo, all required, plus repeatedTfsCode and
 * clientVersion, which default to null when omitted.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SignUpPredefinedProcessRequest(
    @Json(name = "processId")
    val processId: String,
    @Json(name = "tfaCode")
    val tfaCode: String,
    @Json(name = "deviceInfo")
    val deviceInfo: String,
    @Json(name = "repeatedTfsCode")
    val repeatedTfsCode: String? = null,
    @Json(name = "clientVersion")
    val clientVersion: String? = null
)
