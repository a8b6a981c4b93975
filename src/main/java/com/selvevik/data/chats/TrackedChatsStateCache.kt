/*
 * Caches a list of domain chat states for each environment, using the map-based state cache built
 * from the chats cache config.
 */
package com.selvevik.data.chats

import com.selvevik.data.common.MapStateCache
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.environment.entity.Environment
import toothpick.InjectConstructor

@InjectConstructor
class TrackedChatsStateCache(config: ChatsStateCacheConfig) : MapStateCache<Environment, List<ChatState>>(config)
