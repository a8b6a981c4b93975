/*
 * Carries a link preview's title, URL, image and optional description.
 */
package com.selvevik.ui.chat.messages.component.link

data class LinkUIModel(
    val title: String,
    val url: String,
    val image: LinkImageUIModel,
    val description: String?,
)
