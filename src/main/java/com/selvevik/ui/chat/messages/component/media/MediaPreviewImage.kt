package com.selvevik.ui.chat.messages.component.media

/**
 * Sealed, so its implementations, including the single and multimedia previews, stay in this
 * package and module.
 */
sealed interface MediaPreviewImage
