/*
 * Holds group rows per environment in a map-based state cache that uses the chats cache config.
 */
package com.selvevik.data.chats

import com.selvevik.data.common.MapStateCache
import com.selvevik.data.db.environment.dto.chat.GroupDto
import com.selvevik.domain.environment.entity.Environment
import toothpick.InjectConstructor

@InjectConstructor
class GroupDtoCache(
    config: ChatsStateCacheConfig
) : MapStateCache<Environment, List<GroupDto>>(config)
