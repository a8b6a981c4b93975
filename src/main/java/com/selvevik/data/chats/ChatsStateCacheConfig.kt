package com.selvevik.data.chats

import com.selvevik.data.common.StateCacheConfig

/**
 * Config for chats cache
 */
interface ChatsStateCacheConfig : StateCacheConfig
