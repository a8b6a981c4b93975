/*
 * Bundles a channel, pending field edits and two edit-permission flags for the settings screen.
 */
package com.selvevik.ui.chat.settings

import com.selvevik.domain.chat.entity.Channel

data class ChannelSettingsUiModel(
  val channel: Channel,
  val fields: FieldsChannelSetting,
  val canEditChannelType: Boolean,
  val canEditChannelInfo: Boolean
)
