/*
 * Outcome of a permission check or request, including a permanently refused permission.
 */
package com.selvevik.ui.common.permission

enum class PermissionStatus { GRANTED, DENIED, BLOCKED_DONT_ASK_AGAIN }
