/*
 * The sealed root of the space types; every implementation must supply an id.
 */
package com.selvevik.domain.space.entity

import com.selvevik.domain.common.entity.SpaceId

sealed interface Space {

    val id: SpaceId
}
