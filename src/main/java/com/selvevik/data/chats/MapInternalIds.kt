/*
 * Turns each emitted list of chat state records into their internal ids, keeping order.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun mapInternalIds(upstream: Flow<List<ChatStateDto>>): Flow<List<Long>> =
    upstream.map { list -> list.map { dto -> dto.internalId } }
