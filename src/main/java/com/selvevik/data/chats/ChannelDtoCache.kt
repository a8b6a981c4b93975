/*
 * Keeps one cached list of channel records per environment, configured by the shared chats cache
 * config.
 */
package com.selvevik.data.chats

import com.selvevik.data.common.MapStateCache
import com.selvevik.data.db.environment.dto.ChannelDto
import com.selvevik.domain.environment.entity.Environment
import toothpick.InjectConstructor

@InjectConstructor
class ChannelDtoCache(config: ChatsStateCacheConfig) : MapStateCache<Environment, List<ChannelDto>>(config)
