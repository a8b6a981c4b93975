/*
 * Sealed base for call identifiers; each kind wraps a Long value.
 */
package com.selvevik.domain.common.entity

sealed class CallId {
    abstract val value: Long
}
