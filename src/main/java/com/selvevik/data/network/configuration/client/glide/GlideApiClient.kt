/*
 * Carries an unbuilt OkHttp builder, leaving the build call to the caller.
 */
package com.selvevik.data.network.configuration.client.glide

import okhttp3.OkHttpClient

internal class GlideApiClient(
    val okhttpClientBuilder: OkHttpClient.Builder,
)
