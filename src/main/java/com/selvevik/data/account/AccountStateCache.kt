package com.selvevik.data.account

import com.selvevik.data.common.MapStateCache
import com.selvevik.data.db.app.dto.AccountDto
import com.selvevik.domain.environment.entity.AccountEnvironment
import toothpick.InjectConstructor

/**
 * Cache from an AccountEnvironment to its AccountDto; null until loaded.
 */
@InjectConstructor
class AccountStateCache(
    config: AccountStateCacheConfig,
) : MapStateCache<AccountEnvironment, AccountDto?>(config)
