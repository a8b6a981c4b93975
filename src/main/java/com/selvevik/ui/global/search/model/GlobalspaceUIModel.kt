/*
 * A space variant that carries only its id, with no name or image.
 */
package com.selvevik.ui.global.search.model

import com.selvevik.domain.common.entity.SpaceId

data class GlobalspaceUIModel(
    override val spaceId: SpaceId
) : SpaceUIModel()
