/*
 * Drops empty id lists, so only non-empty batches pass downstream.
 */
package com.selvevik.data.chats

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

internal fun filterNonEmpty(upstream: Flow<List<Long>>): Flow<List<Long>> =
    upstream.filter { it.isNotEmpty() }
