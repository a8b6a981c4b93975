/*
 * Outcome of updating a workspace's name, description and image.
 */
package com.selvevik.domain.account.spaces.entity

enum class UpdateWorkspaceResult {
    SUCCESS, CONNECTION_PROBLEM
}
