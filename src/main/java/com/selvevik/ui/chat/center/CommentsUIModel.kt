/*
 * Center state for comments; a singleton, since it carries no data.
 */
package com.selvevik.ui.chat.center

internal object CommentsUIModel : ChatCenterStateUIModel
