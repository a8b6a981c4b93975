/*
 * Identifies an auth process by server plus string value. As a data class, equality compares both.
 */
package com.selvevik.domain.auth.entity

import com.selvevik.domain.common.entity.Server

data class AuthProcessId(
    val server: Server,
    val value: String
)
