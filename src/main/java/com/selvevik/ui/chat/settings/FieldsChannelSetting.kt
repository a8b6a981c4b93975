package com.selvevik.ui.chat.settings

/**
 * Holds channel setting edits; each field stays null until the matching view-model update call
 * sets it.
 */
data class FieldsChannelSetting(
  val name: String? = null,
  val description: String? = null,
  val availableNewComments: Boolean? = null,
  val availableNewReactions: Boolean? = null,
  val isPublic: Boolean? = null
)
