/*
 * CallId kind for group calls, wrapping the raw Long value.
 */
package com.selvevik.domain.common.entity

data class GroupCallId(override val value: Long) : CallId()
