/*
 * Four states a message can have while messages are being selected.
 */
package com.selvevik.ui.chat.messages.select.model

enum class SelectMessageState {
    SELECTED,
    AVAILABLE_SELECT,
    LIMIT_IS_EXCEEDED,
    UNAVAILABLE_SELECT,
}
