/*
 * Detects invite-link paths in an intent's data URI and pulls out the code that follows the
 * prefix.
 */
package com.selvevik.ui.intent.workspace.invite

import android.content.Intent

/**
 * For '/link/invite/abc/', captures 'abc' without the trailing slash.
 */
private val workspaceInviteRegEx by lazy {
    "^/link/invite/(\\S+?)(?:\$|/\$)".toRegex()
}

private const val inviteCodeGroup = 1

fun Intent?.containsWorkspaceInvite(): Boolean =
  this?.data?.path?.matches(workspaceInviteRegEx) == true

/**
 * Call only after containsWorkspaceInvite succeeds; otherwise it throws.
 */
fun Intent?.getWorkspaceInviteCode(): String {
  val intent = requireNotNull(this)
  val uri = intent.data!!
  val path = requireNotNull(uri.path)
  val matchResult = workspaceInviteRegEx.find(path)!!
  return matchResult.groups[inviteCodeGroup]!!.value
}
