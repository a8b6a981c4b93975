/*
 * Wraps a Long in its own type, distinct from other Long ids.
 */
package com.selvevik.domain.common.entity

data class FileStateId(val value: Long)
