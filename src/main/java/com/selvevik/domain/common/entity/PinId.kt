/*
 * Long-backed id type, distinct from the other wrappers in the package.
 */
package com.selvevik.domain.common.entity

data class PinId(val value: Long)
