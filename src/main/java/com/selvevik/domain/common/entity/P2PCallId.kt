/*
 * CallId kind named P2P, wrapping the raw Long value.
 */
package com.selvevik.domain.common.entity

data class P2PCallId(override val value: Long) : CallId()
