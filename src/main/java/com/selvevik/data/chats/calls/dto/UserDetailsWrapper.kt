/*
 * Wraps one user record in a single non-null userDetails field.
 */
package com.selvevik.data.chats.calls.dto

internal data class UserDetailsWrapper(
    val userDetails: UserDetailsDto,
)
