/*
 * Turns a message's link list into one preview model, taken from the first link whose preview is
 * not disabled.
 */
package com.selvevik.ui.chat.messages.component.link

import com.selvevik.domain.attachments.entity.Link

internal fun List<Link>.toUISingle(): LinkUIModel {
    // An empty list fails with IllegalStateException; if every link has its preview disabled,
    // first throws NoSuchElementException.
    check(isNotEmpty())
    return first { !it.disabledPreview }.let {
        LinkUIModel(
            title = it.title,
            url = it.url,
            image = LinkImageUIModel(it.image),
            description = it.description,
        )
    }
}
