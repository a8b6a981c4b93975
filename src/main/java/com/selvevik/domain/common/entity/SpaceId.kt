/*
 * A sealed base that gives each space kind a Long value.
 */
package com.selvevik.domain.common.entity

sealed class SpaceId(open val value: Long)
