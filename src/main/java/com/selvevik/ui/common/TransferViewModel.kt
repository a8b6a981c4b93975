/*
 * Holds a nullable value that screens sharing the view model write with setData and read through
 * data or requireData.
 */
package com.selvevik.ui.common

import androidx.lifecycle.ViewModel

/**
 * Hands one value between screens that share this view model. The value lives as long as the
 * view model and is not observed: readers take it when they need it.
 */
abstract class TransferViewModel<T : Any> : ViewModel() {

    var data: T? = null

    /**
     * Throws until a value has been set.
     */
    fun requireData(): T = checkNotNull(data) { "${this::class.simpleName} holds no data" }

    /**
     * The JVM name avoids a clash with the setter of data, which erases to the same signature.
     */
    @JvmName("putData")
    fun setData(new: T) {
        data = new
    }
}
