/*
 * Wraps a Long chat number as a ChatId, inlined to a plain Long where possible.
 */
package com.selvevik.domain.common.entity

import kotlin.jvm.JvmInline

@JvmInline
value class P2PChatId(
    override val value: Long,
) : ChatId
