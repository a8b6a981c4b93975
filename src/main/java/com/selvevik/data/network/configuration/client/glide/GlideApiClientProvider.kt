/*
 * Builds a new GlideApiClient on every get, with nothing cached. Each one copies the common OkHttp
 * client, sets 60-second read and connect timeouts, and appends the file-decryption interceptor.
 */
package com.selvevik.data.network.configuration.client.glide

import com.selvevik.data.network.configuration.di.CommonOkHttpClient
import com.selvevik.network.encryption.FileDecryptInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.OkHttpClient
import toothpick.InjectConstructor

@InjectConstructor
internal class GlideApiClientProvider(
    private val fileDecryptInterceptor: FileDecryptInterceptor,
    @CommonOkHttpClient private val commonOkHttpClient: Provider<OkHttpClient>
) : Provider<GlideApiClient> {

    override fun get(): GlideApiClient {
        return GlideApiClient(
            buildOkHttpClient(),
        )
    }

    /**
     * Each call returns a separate builder, so one caller's changes do not reach another caller.
     */
    private fun buildOkHttpClient(): OkHttpClient.Builder {
        return commonOkHttpClient.get()
            .newBuilder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(fileDecryptInterceptor)
    }
}
