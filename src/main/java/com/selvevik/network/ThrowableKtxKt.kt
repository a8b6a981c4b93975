/*
 * Classifies a throwable as a generic loading error by exclusion. Anything that is not one of the
 * listed auth, session, update, server availability, connectivity, TLS, stream or cancellation
 * exceptions counts as a loading error.
 */
@file:JvmName("ThrowableKtxKt")

package com.selvevik.network

import com.selvevik.common.exception.AuthenticatorException
import com.selvevik.common.exception.ForceUpdateException
import com.selvevik.common.exception.OutdatedServerException
import com.selvevik.common.exception.SessionExpiredException
import com.selvevik.common.exception.UnavailableServerException
import com.selvevik.data.sessions.source.NoSessionException

import java.io.EOFException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLException

import okhttp3.internal.http2.StreamResetException

internal fun Throwable.isLoadingError(): Boolean {
    // закладываем, что неизвестная ошибка при сетевых запросах это проблема при загрузке.
    // Мы не можем точно сказать был ли это таймаут или проблема на стороне сервера.
    // важно, что это не те ошибкии при которых пользователь должен обновить приложение или ждать
    // обслуживания сервера. Так же не считаем проблемой на стороне пользователя, если он
    // отменил не отвечающий запрос.
    val isUnknownCauseStand =
        this !is AuthenticatorException
                && this !is SessionExpiredException
                && this !is ForceUpdateException
                && this !is OutdatedServerException
                && this !is UnavailableServerException
                && this !is UnknownServiceException
                && this !is UnknownHostException
                && this !is SocketTimeoutException
                && this !is InterruptedIOException
                && this !is SSLException
                && this !is EOFException
                && this !is StreamResetException
                && this !is CancellationException
                && this !is NoSessionException

    return isUnknownCauseStand
}
