/*
 * Screen state for group settings: group fields, plus flags for privacy editing and the comments
 * feature.
 */
package com.selvevik.ui.group.settings.model

import com.selvevik.common.RemoteRID

data class GroupUIModel(
    val name: String,
    val desc: String?,
    val image: RemoteRID?,
    val canEditPrivacy: Boolean,
    val isPublic: Boolean,
    val isCommentsEnabled: Boolean,
    val availableNewComments: Boolean
)
