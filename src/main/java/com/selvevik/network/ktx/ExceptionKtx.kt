/*
 * Sorts throwables into API logic, network or other groups, and builds checks on top of that one
 * classification. The when uses is-checks, so subclasses of each listed type land in the same
 * group, and the first matching branch wins, which puts any exception matching both lists into
 * API_LOGIC. isNetworkException compares against NETWORK, and onNetworkExceptionOrThrow relies on
 * it to run a fallback only for transport failures while rethrowing everything else unchanged.
 */
package com.selvevik.network.ktx

import com.selvevik.common.exception.AuthenticatorException
import com.selvevik.common.exception.ForceUpdateException
import com.selvevik.common.exception.OutdatedServerException
import com.selvevik.common.exception.SessionExpiredException
import com.selvevik.common.exception.UnavailableServerException
import com.selvevik.network.exception.DownloadRequestFailedException
import com.selvevik.network.exception.ExceptionsGroup
import java.io.EOFException
import java.io.InterruptedIOException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import javax.net.ssl.SSLException
import okhttp3.internal.http2.StreamResetException

/**
 * Classifies the throwable into an [ExceptionsGroup].
 */
fun Throwable.grouped(): ExceptionsGroup =
  when (this) {
    is AuthenticatorException,
    is SessionExpiredException,
    is ForceUpdateException,
    is OutdatedServerException,
    is UnavailableServerException ->
      ExceptionsGroup.API_LOGIC

    is UnknownServiceException,
    is UnknownHostException,
    is SocketTimeoutException,
    is SocketException,
    is InterruptedIOException,
    is StreamResetException,
    is SSLException,
    is EOFException,
    is ProtocolException,
    is DownloadRequestFailedException ->
      ExceptionsGroup.NETWORK

    else -> ExceptionsGroup.OTHER
  }

/**
 * True for subclasses too, e.g. an SSLHandshakeException counts through SSLException, and a
 * DownloadRequestFailedException counts as network.
 */
fun Throwable.isNetworkException() =
  grouped() == ExceptionsGroup.NETWORK

/** Runs [block] for network exceptions, rethrows any other one */
inline fun <T> Throwable.onNetworkExceptionOrThrow(block: () -> T): T =
  if (isNetworkException()) block() else throw this
