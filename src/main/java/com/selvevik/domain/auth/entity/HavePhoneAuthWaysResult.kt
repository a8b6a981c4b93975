/*
 * Result of checking whether phone authentication ways exist: Success holds the boolean answer,
 * and the only Failure is a connection problem.
 */
package com.selvevik.domain.auth.entity

import kotlin.jvm.JvmInline

sealed interface HavePhoneAuthWaysResult {

    @JvmInline
    value class Success(val havePhone: Boolean) : HavePhoneAuthWaysResult

    enum class Failure : HavePhoneAuthWaysResult {
        CONNECTION_PROBLEM
    }
}
