/*
 * Field-less singleton implementing the center-state interface, not the bottom one.
 */
package com.selvevik.ui.chat.center

object ChannelUIModel : ChatCenterStateUIModel
