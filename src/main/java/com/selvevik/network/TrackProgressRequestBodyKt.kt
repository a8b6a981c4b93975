/*
 * Shorthand that wraps a request body so it reports upload progress through the given callback.
 */
@file:JvmName("TrackProgressRequestBodyKt")

package com.selvevik.network

import okhttp3.RequestBody

fun RequestBody.trackProgress(
    onProgressChanged: (progress: Long) -> Unit
): RequestBody = TrackProgressRequestBody(this, onProgressChanged)
