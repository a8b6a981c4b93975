/*
 * Adds an isSecretChat flag to chat state types and to chat states, where the state version
 * delegates to its type.
 */
@file:JvmName("ChatStateDtoKt")

package com.selvevik.data.db.environment.dto

//
// ChatStateDto.Type
// -------------------------------------------
//

val ChatStateDto.Type.isSecretChat: Boolean
    get() = when (this) {
        // The when has no else branch, so adding a type breaks compilation until it is placed on
        // one side.
        ChatStateDto.Type.P2P,
        ChatStateDto.Type.GROUP,
        ChatStateDto.Type.CHANNEL,
        ChatStateDto.Type.COMMENTS,
        ChatStateDto.Type.SAVED,
        ChatStateDto.Type.LOADING_ERROR,
        ChatStateDto.Type.DRAFT_STATE -> false
        ChatStateDto.Type.SECRET_P2P -> true
    }

//
// ChatStateDto
// -------------------------------------------
//

val ChatStateDto.isSecretChat: Boolean
    get() = type.isSecretChat
