/*
 * Pairs an account id with a space id plus three flags, all false by default.
 */
package com.selvevik.data.space.dto

data class SelectedWorkspaceDto(
    val accountId: Long,
    val spaceId: Long,
    val deleted: Boolean = false,
    val meDeleted: Boolean = false,
    val loadingError: Boolean = false
)
