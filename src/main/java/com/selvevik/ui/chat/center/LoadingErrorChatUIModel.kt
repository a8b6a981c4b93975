/*
 * Loading-error center state; a singleton, since it carries no data.
 */
package com.selvevik.ui.chat.center

internal object LoadingErrorChatUIModel : ChatCenterStateUIModel
