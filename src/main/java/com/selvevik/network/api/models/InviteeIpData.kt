/*
 * IP address, country and city of an invitee, each optional and null when absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class InviteeIpData(
    @Json(name = "ipAddress") val ipAddress: String? = null,
    @Json(name = "ipCountry") val ipCountry: String? = null,
    @Json(name = "ipCity") val ipCity: String? = null,
)
