/*
 * Wraps a Long account id, which Environment and AccountEnvironment carry as accountId.
 */
package com.selvevik.domain.common.entity

data class UserId(val value: Long)
