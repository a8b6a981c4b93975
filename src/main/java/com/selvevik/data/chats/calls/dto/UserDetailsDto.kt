/*
 * Holds a Moshi-parsed user record whose fields may all be null.
 */
package com.selvevik.data.chats.calls.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class UserDetailsDto(
    val userId: String?,
    val firstName: String?,
    val lastName: String?,
) {
    /**
     * A missing part becomes empty before trimming, so "Ann" with null gives "Ann", and both null
     * give "".
     */
    val name = "${firstName ?: ""} ${lastName ?: ""}".trim()
}
