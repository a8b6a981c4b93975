/*
 * Typed wrapper around a Long, so it cannot be mixed with other ids.
 */
package com.selvevik.domain.common.entity

data class ChatStateId(val value: Long)
