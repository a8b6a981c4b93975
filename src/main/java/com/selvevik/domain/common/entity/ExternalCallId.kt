/*
 * CallId kind for external calls, wrapping the raw Long value.
 */
package com.selvevik.domain.common.entity

data class ExternalCallId(override val value: Long) : CallId()
