package com.selvevik.data.space

import com.selvevik.data.common.StateCacheConfig

/**
 * A distinct type, so SpaceStateCache can get its own config binding.
 */
interface SpaceStateCacheConfig : StateCacheConfig
