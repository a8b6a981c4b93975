/*
 * Caches, for each Environment, a map from chat state to its last-messages data. Storage behaviour
 * comes from MapStateCache, with settings taken from ChatsStateCacheConfig.
 */
package com.selvevik.data.chat.messages.source

import com.selvevik.data.chat.messages.dto.LastMessagesDto
import com.selvevik.data.chats.ChatsStateCacheConfig
import com.selvevik.data.common.MapStateCache
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.entity.Environment
import toothpick.InjectConstructor

@InjectConstructor
class LastMessagesStateCache(
    config: ChatsStateCacheConfig
) : MapStateCache<Environment, Map<ChatStateId, LastMessagesDto>>(config)
