/*
 * Typed wrapper around a Long, compared by value through the data class.
 */
package com.selvevik.domain.common.entity

data class InternalFileId(val value: Long)
