package com.selvevik.domain.environment.entity

import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UserId

/**
 * One account on one server, in one space (its globalspace or one of its workspaces).
 */
data class Environment(
    val server: Server,
    val accountId: UserId,
    val spaceId: SpaceId,
)
