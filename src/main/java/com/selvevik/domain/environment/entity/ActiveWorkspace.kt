/*
 * Wraps a nullable WorkspaceId, so an absent id is still a comparable value.
 */
package com.selvevik.domain.environment.entity

import com.selvevik.domain.common.entity.WorkspaceId

data class ActiveWorkspace(val id: WorkspaceId?)
