/*
 * Name label text plus the theme color attribute used to tint it.
 */
package com.selvevik.ui.chat.messages.component.username

data class UserNameUIModel(val text: String, val colorAttr: Int)
