/*
 * Wraps a group link string in an inline value class type.
 */
package com.selvevik.domain.group.members.entity

import kotlin.jvm.JvmInline

@JvmInline
value class GroupLink(
    val value: String
)
