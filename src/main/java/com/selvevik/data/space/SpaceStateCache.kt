package com.selvevik.data.space

import com.selvevik.data.common.MapStateCache
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.environment.entity.AccountEnvironment
import toothpick.InjectConstructor

/**
 * Cache from an AccountEnvironment to the states of its selected workspaces; null until loaded.
 */
@InjectConstructor
class SpaceStateCache(
    config: SpaceStateCacheConfig,
) : MapStateCache<AccountEnvironment, List<WorkspaceState>?>(config)
