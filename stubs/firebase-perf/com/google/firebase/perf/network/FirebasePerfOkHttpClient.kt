// Stand-in for Firebase Performance Monitoring's OkHttp wrapper (com.google.firebase:firebase-perf; not
// served by any registry here): runs the call and records its trace (see FirebasePerformance).
package com.google.firebase.perf.network

import com.google.firebase.perf.FirebasePerformance
import okhttp3.Call
import okhttp3.Response

/**
 * A failed call records nothing here; the real wrapper records failed requests too.
 */
object FirebasePerfOkHttpClient {

    /** Executes [call] as OkHttp does; its failures reach the caller unchanged. */
    @JvmStatic
    fun execute(call: Call): Response {
        val start = System.nanoTime()
        val request = call.request()
        val response = call.execute()
        FirebasePerformance.getInstance().record(
            "${request.method} ${request.url.host}${request.url.encodedPath} ${response.code}",
            (System.nanoTime() - start) / 1_000_000,
        )
        return response
    }
}
