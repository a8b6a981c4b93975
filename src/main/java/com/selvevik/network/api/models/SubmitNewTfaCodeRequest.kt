/*
 * Bundles a process ID, verification code and TFA code into one JSON body, each key matching its
 * property name.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SubmitNewTfaCodeRequest(@Json(name = "processId") val processId: String,
                                   @Json(name = "verificationCode") val verificationCode: String,
                                   @Json(name = "tfaCode") val tfaCode: String)
