/*
 * Parses an SSE event's JSON data into a PusherEventDataHolder with Moshi, off the caller's thread
 * on the Default dispatcher.
 */
package com.selvevik.data.sse.receiving

import com.selvevik.network.api.models.PusherEventDataHolder
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class SSEDataHolderParser(private val moshi: Moshi) {

    suspend fun parse(data: String?): PusherEventDataHolder =
        withContext(Dispatchers.Default) {
            // The !! turns a null result from fromJson into a NullPointerException, so callers get
            // either a non-null holder or an exception.
            moshi.adapter(PusherEventDataHolder::class.java).fromJson(data)!!
        }
}
