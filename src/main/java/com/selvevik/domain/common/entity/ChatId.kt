/*
 * Sealed chat identifier wrapping a Long, so a when over its kinds can be exhaustive.
 */
package com.selvevik.domain.common.entity

sealed interface ChatId {
    val value: Long
}
