/*
 * Wraps a Long in a dedicated type, with equality by value.
 */
package com.selvevik.domain.common.entity

data class InternalMessageId(val value: Long)
