/*
 * Static helpers that build LiveData combinators: a source that never emits, one holding a
 * constant, prepending a value, filtering and merging. Each combinator except never and just
 * returns a new MediatorLiveData. That mediator forwards values from its sources only while it has
 * an active observer.
 */
package com.selvevik.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

@Deprecated("старый подход, не использовать")
class ReactiveLiveData<T>(private val source: LiveData<T>) {

    companion object {

        @JvmStatic
        fun <T> never(): LiveData<T> {
            // Anonymous LiveData whose value is never set, so its observers are never called.
            return object : LiveData<T>() {}
        }

        @JvmStatic
        fun <T> just(value: T): LiveData<T> {
            return object : LiveData<T>() {
                init {
                    // Setting the value in init means each observer receives it once it becomes
                    // active. setValue must run on the main thread, so just has to be called
                    // there.
                    this.value = value
                }
            }
        }

        @JvmStatic
        fun <T> startWith(source: LiveData<T>, value: T): LiveData<T> {
            return startWith(source, just(value))
        }

        /**
         * наблюдает сначала за «другим» источником 1 раз,
         * затем переключается на «источник» и наблюдает за всеми последующими изменениями.
         * @param source — обычный живой трек
         * @param value — однокомпонентный поток
         */
        @JvmStatic
        fun <T> startWith(source: LiveData<T>, value: LiveData<T>): LiveData<T> {
            val data = MediatorLiveData<T>()
            data.addSource(
                value, { t ->
                    data.removeSource(value)
                    data.value = t
                    data.addSource(source, { data.value = it })
                }
            )
            return data
        }

        @JvmStatic
        fun <T> filter(source: LiveData<T>, func: (T) -> Boolean): LiveData<T> {
            val data = MediatorLiveData<T>()
            data.addSource(
                source, { t ->
                    if (func.invoke(t)) {
                        // Values that fail func are dropped, and the mediator keeps its previous
                        // value.
                        data.value = t
                    }
                }
            )
            return data
        }

        /**
         * объединяет изменения исходных данных,
         * начиная с первого источника в varargs (или никогда, если нет источников)
         */
        @JvmStatic
        fun <T> merge(vararg sources: LiveData<T>): LiveData<T> {
            // An array size can't be negative, so only a call with no arguments reaches this
            // branch.
            if (sources.size <= 0) {
                return never()
            }
            val data = MediatorLiveData<T>()
            // All sources share one observer, so whichever source emits last sets the result. A
            // source passed twice is registered only once, because addSource ignores a repeat with
            // the same observer.
            val observer: Observer<T> = Observer {
                data.value = it
            }
            sources.forEach {
                data.addSource(it, observer)
            }
            return data
        }
    }

}
