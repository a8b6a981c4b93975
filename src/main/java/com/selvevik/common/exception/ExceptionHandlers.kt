/*
 * Resolves the app-scope CoroutineExceptionHandler lazily on first read and reuses it afterwards,
 * so that binding must exist in the app scope before first access.
 */
package com.selvevik.common.exception

import com.selvevik.common.di.ScopeName
import kotlinx.coroutines.CoroutineExceptionHandler
import toothpick.ktp.KTP

object ExceptionHandlers {
    val default: CoroutineExceptionHandler by lazy {
        KTP.openScope(ScopeName.AppScope)
            .getInstance(CoroutineExceptionHandler::class.java, null)
    }
}
