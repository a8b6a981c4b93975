/*
 * Marks the cache settings type taken by AccountStateCache.
 */
package com.selvevik.data.account

import com.selvevik.data.common.StateCacheConfig

interface AccountStateCacheConfig : StateCacheConfig
