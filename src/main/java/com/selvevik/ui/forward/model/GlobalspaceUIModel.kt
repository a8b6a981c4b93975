/*
 * Space list item holding only an id and a selection flag, with no image or name.
 */
package com.selvevik.ui.forward.model

import com.selvevik.domain.common.entity.SpaceId

data class GlobalspaceUIModel(
    override val spaceId: SpaceId,
    override val isSelected: Boolean
) : SpaceUIModel
