/*
 * Sealed marker for AvailableGroup and AvailableChannel, so a when over it can be exhaustive.
 */
package com.selvevik.domain.chat.entity

sealed interface AvailableChat
