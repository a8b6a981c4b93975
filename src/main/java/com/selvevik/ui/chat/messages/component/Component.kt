/*
 * Keeps a stack of views built ahead of time by the inflate function and hands them out through
 * getView, which inflates on the spot when the stack is empty. A pop that leaves fewer than half
 * of preInflate queued emits on popActions. After a 500 ms delay, the single scheduler then tops
 * the stack up. The emission in init fills it once at start.
 */
package com.selvevik.ui.chat.messages.component

import android.content.Context
import android.view.View
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Stack
import java.util.concurrent.TimeUnit

 class Component (
    private val context: Context,
    private val preInflate: Int,
    private val inflate: (Context) -> View,
) {

    private val minPreInflateCount = preInflate / 2
    private val preInflated = Stack<View>()

    private val popActions = PublishSubject.create<Unit>()
    init {
        popActions.delay(500, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.single())
            .filter { preInflated.size < minPreInflateCount }
            .flatMapCompletable { Completable.fromAction {
                // With preInflate 6, an empty stack gets 6 new views and a partly drained one gets
                // 3.
                val amountOfInflate = if (preInflated.isEmpty()) preInflate else minPreInflateCount
                repeat(amountOfInflate) {
                    preInflated += inflate(context)
                }
            } }
            .subscribe()
        popActions.onNext(Unit)
    }

    fun <T : View> getView(): T {
        return if (preInflated.isNotEmpty()) {
            val item = preInflated.pop()
            if (preInflated.size < minPreInflateCount) {
                popActions.onNext(Unit)
            }
            item as T
        } else {
            (inflate(context) as T)
        }
    }
}
