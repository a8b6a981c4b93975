/*
 * Turns each upstream item of subtype F into a repeating emission every periodInMillis, while
 * other items pass through once.
 */
package com.selvevik.ui.common.ktx

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * flatMapLatest cancels the previous ticker when a new item arrives; initialDelayMillis 0 makes
 * the first repeat emit immediately.
 */
@ExperimentalCoroutinesApi
inline fun <T, reified F : T> Flow<T>.repeatEach(periodInMillis: Long): Flow<T> = flatMapLatest { item ->
  when (item) {
    is F -> ticker(delayMillis = periodInMillis, initialDelayMillis = 0L).receiveAsFlow().map { item }
    else -> flowOf(item)
  }
}
