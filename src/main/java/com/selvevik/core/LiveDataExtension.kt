/*
 * Extension functions that forward to ReactiveLiveData to wrap a plain value as LiveData, prepend
 * a first value to a stream, or merge two streams into one.
 */
package com.selvevik.core

import androidx.lifecycle.LiveData

fun <T> T.toLiveData(): LiveData<T> {
    return ReactiveLiveData.just(this)
}

fun <T> LiveData<T>.startWith(value: T): LiveData<T> {
    return ReactiveLiveData.startWith(this, value)
}

fun <T> LiveData<T>.mergeWith(other: LiveData<T>): LiveData<T> {
    return ReactiveLiveData.merge(this, other)
}
