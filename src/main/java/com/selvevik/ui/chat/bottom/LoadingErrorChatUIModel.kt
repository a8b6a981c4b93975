/*
 * Field-less singleton bottom-state variant; every reference shares one instance.
 */
package com.selvevik.ui.chat.bottom

object LoadingErrorChatUIModel : ChatBottomStateUIModel
