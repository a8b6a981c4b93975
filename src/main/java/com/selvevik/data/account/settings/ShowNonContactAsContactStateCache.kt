/*
 * Specializes MapStateCache to AccountEnvironment keys and Boolean values, taking its settings
 * from ShowNonContactAsContactCacheConfig.
 */
package com.selvevik.data.account.settings

import com.selvevik.data.common.MapStateCache
import com.selvevik.domain.environment.entity.AccountEnvironment
import toothpick.InjectConstructor

@InjectConstructor
class ShowNonContactAsContactStateCache(config: ShowNonContactAsContactCacheConfig) :
    MapStateCache<AccountEnvironment, Boolean>(config)
