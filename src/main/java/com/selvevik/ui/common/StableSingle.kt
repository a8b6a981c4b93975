/*
 * Keeps a Single's success value in memory, so later subscribe calls run the action at once
 * without subscribing to the source again.
 */
package com.selvevik.ui.common

import androidx.lifecycle.Lifecycle
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Single

@Deprecated("старый подход, не использовать")
class StableSingle<T>(
    private val dataSingle: Single<T>
) {

    private var _state: T? = null

    fun subscribe(lifecycle: Lifecycle, action: (T) -> Unit) {
        // With a cached value, the action runs synchronously and no lifecycle binding is created.
        _state?.let {
            action(it)
            return
        }
        val provider = AndroidLifecycleScopeProvider.from(lifecycle)
        dataSingle.`as`(AutoDispose.autoDisposable(provider))
            .subscribe({
                _state = it
                action(it)
            }, {})
    }
}
