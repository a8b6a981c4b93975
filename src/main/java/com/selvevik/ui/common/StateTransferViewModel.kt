/*
 * Holds one shared state of T in a StateFlow that starts as null. emit replaces the state and
 * requireValue reads it.
 */
package com.selvevik.ui.common

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class StateTransferViewModel<T> : ViewModel() {

    private val _state = MutableStateFlow<T?>(null)
    val state = _state.asStateFlow()

    fun emit(newState: T) {
        // StateFlow does not notify collectors when the new value equals the current one.
        _state.value = newState
    }

    fun requireValue(): T {
        // Throws NullPointerException if emit has not been called yet.
        @Suppress("KotlinConstantConditions")
        return state.value!!
    }
}
