/*
 * Holds the members matching a search alongside the workspace's total member count.
 */
package com.selvevik.domain.workspace.members.entity

data class WorkspaceMembersSearchResult(
    val allMembersCount: Int,
    val foundMembers: List<WorkspaceMember>,
)
