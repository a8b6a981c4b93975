/*
 * Outcome of adding workspaces to the account's selected set.
 */
package com.selvevik.domain.account.spaces.entity

enum class AddWorkspacesToSelectedResult {
    SUCCESS, CONNECTION_PROBLEM, WORKSPACE_REMOVED
}
