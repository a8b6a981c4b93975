/*
 * Gives member ids their own type, so plain strings can't be mixed in.
 */
package com.selvevik.domain.calls.entity

@JvmInline
value class CallMemberId(val value: String)
