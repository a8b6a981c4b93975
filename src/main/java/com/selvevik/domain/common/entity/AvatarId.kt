/*
 * Typed wrapper around a String, compared by its wrapped value.
 */
package com.selvevik.domain.common.entity

data class AvatarId(val value: String)
