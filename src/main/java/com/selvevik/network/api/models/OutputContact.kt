/*
 * Contact from the API; firstName, phone and userId are required, and the other fields are null
 * when missing.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OutputContact(
	@Json(name = "firstName") var firstName: String,
	@Json(name = "phone") var phone: Long,
	@Json(name = "userId") var userId: Long,
	@Json(name = "bot") var bot: Boolean? = null,
	@Json(name = "clientId") var clientId: Long? = null,
	@Json(name = "description") var description: String? = null,
	@Json(name = "lastName") var lastName: String? = null,
	@Json(name = "photo") var photo: ResourceRef? = null,
	@Json(name = "username") var username: String? = null
)
