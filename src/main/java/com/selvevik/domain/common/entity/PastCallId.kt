/*
 * Typed Long wrapper whose equality and hash follow the value.
 */
package com.selvevik.domain.common.entity

data class PastCallId(val value: Long)
