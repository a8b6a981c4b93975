/*
 * Holds an account id together with a withKeysClean flag.
 */
package com.selvevik.data.sessions.dto

data class SessionExpiredDto(
    val accountId: Long,
    val withKeysClean: Boolean,
)
