/*
 * Lists the kinds of chat intro: saved, random, general and secret chats.
 */
package com.selvevik.domain.chat.entity

enum class ChatIntroType {
    SAVED_CHAT,
    RANDOM_CHAT,
    GENERAL_CHAT,
    SECRET_CHAT,
}
