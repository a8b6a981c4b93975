/*
 * The phone number or email sent to a given server to begin authentication.
 */
package com.selvevik.domain.auth.entity

import com.selvevik.domain.common.entity.Server

data class AuthWay(
    val server: Server,
    val value: String,
    val type: Type
) {

    /**
     * True only for Type.EMAIL; PHONE gives false.
     */
    val isEmail: Boolean
        get() = type == Type.EMAIL

    enum class Type {
        PHONE,
        EMAIL
    }
}
