/*
 * Creates a new HttpLoggingInterceptor on each get() with level BODY, which logs request and
 * response lines, headers and bodies.
 */
package com.selvevik.data.network.configuration.di

import javax.inject.Provider
import okhttp3.logging.HttpLoggingInterceptor
import toothpick.InjectConstructor

@InjectConstructor
class HttpLoggingInterceptorProvider() : Provider<HttpLoggingInterceptor> {

    override fun get(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }
}
