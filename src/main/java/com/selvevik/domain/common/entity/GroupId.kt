/*
 * Long-backed id that implements ChatId by overriding its value property.
 */
package com.selvevik.domain.common.entity

data class GroupId(override val value: Long) : ChatId
