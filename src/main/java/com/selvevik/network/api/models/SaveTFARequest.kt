/*
 * JSON body that pairs a two-factor code with a recovery email and its verification code.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SaveTFARequest(

    @Json(name ="tfaCode")
    val tfaCode : String,

    @Json(name ="recoveryEmail")
    val recoveryEmail : String,

    @Json(name ="verificationCode")
    val verificationCode : String
)
