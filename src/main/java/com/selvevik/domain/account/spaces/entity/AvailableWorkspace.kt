/*
 * Pairs a loaded workspace with its selected and deletable flags.
 */
package com.selvevik.domain.account.spaces.entity

import com.selvevik.domain.space.entity.Workspace

data class AvailableWorkspace(
    val selected: Boolean,
    val canDelete: Boolean,
    val workspace: Workspace.Loaded
)
