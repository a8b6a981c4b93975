/*
 * Sealed marker that NewGroup and NewChannel implement as new-chat inputs.
 */
package com.selvevik.domain.environment.chats.entity

sealed interface NewChat
