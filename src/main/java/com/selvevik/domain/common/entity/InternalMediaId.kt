/*
 * Distinct Long-backed id type, so it cannot be swapped with others.
 */
package com.selvevik.domain.common.entity

data class InternalMediaId(val value: Long)
