package com.selvevik.data.chats

import com.selvevik.network.exception.ExceptionsGroup
import com.selvevik.network.ktx.grouped
import kotlinx.coroutines.delay

// Retries only network errors, after a short pause and once the network is available again.
internal suspend fun ChatsPickerImpl.retryOnError(e: Throwable): Boolean = when (e.grouped()) {
    // There is no else branch, so any new ExceptionsGroup value must be handled here before this
    // compiles.
    ExceptionsGroup.API_LOGIC, ExceptionsGroup.OTHER -> false
    ExceptionsGroup.NETWORK -> {
        delay(1000L)
        true
    }
}.also {
    if (it) networkStateHelper.waitAvailable()
}
