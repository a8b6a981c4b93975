/*
 * Long-backed id type, equal whenever the wrapped numbers match.
 */
package com.selvevik.domain.common.entity

data class ContactId(val value: Long)
