/*
 * A separate config type for the show-non-contact-as-contact cache, adding nothing to
 * StateCacheConfig.
 */
package com.selvevik.data.account.settings

import com.selvevik.data.common.StateCacheConfig

interface ShowNonContactAsContactCacheConfig : StateCacheConfig
