/*
 * Names the kinds of components a message list item binding can contain, with ordinals following
 * declaration order.
 */
package com.selvevik.ui.chat.messages.list.binding

enum class ComponentType {
    TITLE,
    AVATAR,
    FORWARD,
    REPLY,
    FILE,
    VOICE,
    CALL,
    TEXT,
    IMAGE,
    MULTIMEDIA,
    LINK,
    MEDIA_STATUS,
    MESSAGE_STATE,
    MEDIA_MESSAGE_STATE,
    EMOJIS,
    USER_ALIAS,
    COMMENTS,
    CONTACT,
    POLL,
}
