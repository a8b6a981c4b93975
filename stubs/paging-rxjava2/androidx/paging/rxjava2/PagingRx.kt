// Stand-in for androidx.paging:paging-rxjava2 (not served by any registry here): the RxJava 2 view of a
// Pager, over the served paging 3 flows and kotlinx-coroutines-rx2.
@file:JvmName("PagingRx")

package androidx.paging.rxjava2

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.reactivex.Flowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlowable

/** The Pager's stream of PagingData as a Flowable; each subscription collects the Pager's flow. */
val <Key : Any, Value : Any> Pager<Key, Value>.flowable: Flowable<PagingData<Value>>
    get() = flow.asFlowable()

/**
 * Keeps the loaded pages in [scope] and shares them, so a new subscriber gets the latest PagingData
 * instead of loading again; the sharing ends when [scope] is cancelled.
 */
fun <T : Any> Flowable<PagingData<T>>.cachedIn(scope: CoroutineScope): Flowable<PagingData<T>> =
    asFlow().cachedIn(scope).asFlowable()
