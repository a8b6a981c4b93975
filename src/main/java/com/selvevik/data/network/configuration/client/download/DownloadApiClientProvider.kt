/*
 * Builds the HTTP client for file downloads as a copy of the common OkHttpClient. The copy shares
 * that client's settings and connection pool, while longer timeouts, error handling and file
 * decryption are added only to the copy. get() wraps each freshly built client in a
 * DownloadApiClient.
 */
package com.selvevik.data.network.configuration.client.download

import com.selvevik.data.network.configuration.di.CommonOkHttpClient
import com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor
import com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider
import com.selvevik.network.di.ChuckerInterceptorQualifier
import com.selvevik.network.encryption.FileDecryptInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import toothpick.InjectConstructor

/**
 * Класс предназначен для создания экземпляра [DownloadApiClient].
 */
@InjectConstructor
class DownloadApiClientProvider(
    private val errorHandlingInterceptor: ErrorHandlingInterceptor,
    @ChuckerInterceptorQualifier private val chuckerInterceptor: Interceptor,
    private val httpLoggingInterceptor: HttpLoggingInterceptor,
    private val sslPinner: SslPinnerProvider,
    private val fileDecryptInterceptor: FileDecryptInterceptor,
    @CommonOkHttpClient private val commonOkHttpClient: Provider<OkHttpClient>,
) : Provider<DownloadApiClient> {

    /**
     * Every call builds a new OkHttpClient; nothing is cached here, so each call yields a distinct
     * instance.
     */
    override fun get() = DownloadApiClient(buildOkHttpClient())

    private fun buildOkHttpClient(): OkHttpClient {
        // These interceptors are appended after the common client's own. errorHandlingInterceptor
        // sits outside fileDecryptInterceptor, so it sees responses only after they have passed
        // through decryption. The 60 s timeouts override whatever the common client set.
        return commonOkHttpClient.get().newBuilder()
            .readTimeout(60L, TimeUnit.SECONDS)
            .connectTimeout(60L, TimeUnit.SECONDS)
            // Добавляем нужные интерцепторы
            .addInterceptor(errorHandlingInterceptor)
            .addInterceptor(fileDecryptInterceptor)
            .retryOnConnectionFailure(true)
            .build()
    }
}
