/*
 * Tags a search result with its space, covariant in T.
 */
package com.selvevik.domain.search.entity

import com.selvevik.domain.common.entity.SpaceId

data class GlobalFoundItem<out T>(
    val spaceId: SpaceId,
    val item: T
)
