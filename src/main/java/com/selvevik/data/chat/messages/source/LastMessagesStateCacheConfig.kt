/*
 * Config type for the last-messages cache that adds no members to StateCacheConfig.
 */
package com.selvevik.data.chat.messages.source

import com.selvevik.data.common.StateCacheConfig

interface LastMessagesStateCacheConfig : StateCacheConfig
