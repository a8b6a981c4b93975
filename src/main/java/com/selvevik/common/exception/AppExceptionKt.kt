/*
 * A deprecated check that is true only when the receiver itself is one of three network exception
 * types. Causes are not inspected, so a FailedRequestException wrapping a SocketTimeoutException
 * returns false.
 */
@file:JvmName("AppExceptionKt")

package com.selvevik.common.exception

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException

@Deprecated("use com.selvevik.network.ktx.isNetworkException or onNetworkExceptionOrThrow")
fun Throwable.isConnectionException(): Boolean {
    return this is UnknownServiceException
            || this is UnknownHostException
            || this is SocketTimeoutException
}
