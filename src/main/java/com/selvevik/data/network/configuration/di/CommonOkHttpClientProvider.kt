/*
 * Builds a new OkHttpClient on every get() call, with read and connect timeouts of 10 seconds
 * each; every other setting keeps the OkHttp builder's defaults.
 */
package com.selvevik.data.network.configuration.di

import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.OkHttpClient
import toothpick.InjectConstructor

@InjectConstructor
class CommonOkHttpClientProvider() : Provider<OkHttpClient> {

    override fun get(): OkHttpClient =
        OkHttpClient.Builder()
            .readTimeout(10L, TimeUnit.SECONDS)
            .connectTimeout(10L, TimeUnit.SECONDS)
            .build()
}
