/*
 * Has the same per-environment map cache shape as the chat state cache, but holds lists of chat
 * state DTOs instead of domain chat states.
 */
package com.selvevik.data.chats

import com.selvevik.data.common.MapStateCache
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.domain.environment.entity.Environment
import toothpick.InjectConstructor

@InjectConstructor
class TrackedChatsStateDtoCache(config: ChatsStateCacheConfig) : MapStateCache<Environment, List<ChatStateDto>>(config)
