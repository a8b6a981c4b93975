/*
 * SpaceId subtype that passes its Long value up to the SpaceId constructor.
 */
package com.selvevik.domain.common.entity

data class GlobalspaceId(override val value: Long) : SpaceId(value)
