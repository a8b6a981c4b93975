/*
 * Sealed marker type implemented by found channels and groups.
 */
package com.selvevik.domain.search.entity

sealed interface FoundChat
