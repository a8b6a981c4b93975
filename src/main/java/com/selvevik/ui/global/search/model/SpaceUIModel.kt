/*
 * A sealed root that every space UI model extends, so each one exposes a spaceId.
 */
package com.selvevik.ui.global.search.model

import com.selvevik.domain.common.entity.SpaceId

sealed class SpaceUIModel {
    abstract val spaceId: SpaceId
}
