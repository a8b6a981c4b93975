/*
 * Holds the OkHttpClient that download requests are executed with.
 */
package com.selvevik.data.network.configuration.client.download

import okhttp3.OkHttpClient

class DownloadApiClient(val okhttpClient: OkHttpClient)
