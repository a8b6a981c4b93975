/*
 * Field-less singleton bottom-state variant, compared by identity like any object.
 */
package com.selvevik.ui.chat.bottom

object SavedUIModel : ChatBottomStateUIModel
