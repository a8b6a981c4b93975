/*
 * A data class, so WorkspaceIds with the same value compare as equal.
 */
package com.selvevik.domain.common.entity

data class WorkspaceId(override val value: Long) : SpaceId(value)
