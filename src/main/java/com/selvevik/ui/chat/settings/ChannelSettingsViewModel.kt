/*
 * Holds the channel settings screen state and sends the final channel update. It merges the
 * channel, two edit permissions and the locally edited fields into one model. The update methods
 * only change the in-memory field edits, which then re-emit through settings. Nothing is saved
 * until updateChat is called, and that call suspends until settings has produced its first model.
 */
package com.selvevik.ui.chat.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.channel.members.usecase.rules.CanEditChannelInfoUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanEditChannelTypeUseCase
import com.selvevik.domain.chat.usecase.GetChannelUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.chats.entity.UpdateChannel
import com.selvevik.domain.environment.chats.usecase.UpdateChannelUseCase
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.ui.edit.image.EditImage
import com.selvevik.ui.edit.image.toRID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import toothpick.InjectConstructor

@InjectConstructor
class ChannelSettingsViewModel(
  chatStateId: ChatStateId,
  getChannelUseCase: GetChannelUseCase,
  private val updateChannelUseCase: UpdateChannelUseCase,
  canEditChannelTypeUseCase: CanEditChannelTypeUseCase,
  canEditChannelInfoUseCase: CanEditChannelInfoUseCase,
  getFeatureEnabledUseCase: GetFeatureEnabledUseCase,
  exceptionHandler: ExceptionHandler
) : ViewModel() {
  /**
   * Starts with every field null. Each update method copies it with one field replaced, and
   * MutableStateFlow.update retries atomically, so concurrent edits do not overwrite each other.
   */
  private val fieldsSetting = MutableStateFlow(FieldsChannelSetting())

  /**
   * stateIn with a null initial value, followed by filterNotNull, shares one upstream subscription
   * while collected and hides the placeholder, so collectors only see real flag values.
   */
  val isChannelReactionsEnabled: Flow<Boolean> = getFeatureEnabledUseCase(Feature.CHANNEL_REACTIONS)
    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialValue = null)
    .filterNotNull()

  /**
   * combine emits only after all four sources have emitted, then again on any change. Null
   * channels are dropped first, so no model exists until a channel is loaded.
   */
  val settings: Flow<ChannelSettingsUiModel> = combine(
    getChannelUseCase(chatStateId).filterNotNull(),
    canEditChannelTypeUseCase(chatStateId),
    canEditChannelInfoUseCase(chatStateId),
    fieldsSetting
  ) { channel, canEditChannelType, canEditChannelInfo, setting ->
    ChannelSettingsUiModel(
      channel = channel,
      fields = setting,
      canEditChannelType = canEditChannelType,
      canEditChannelInfo = canEditChannelInfo
    )
  }.catchAll(exceptionHandler)
    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialValue = null)
    .filterNotNull()

  /**
   * Changes only the pending name in the screen state; the channel itself is not saved here.
   */
  fun updateName(name: String) {
    fieldsSetting.update {
      it.copy(name = name)
    }
  }

  fun updateDescription(description: String) {
    fieldsSetting.update {
      it.copy(description = description)
    }
  }

  fun updateAvailableNewComments(availableNewComments: Boolean) {
    fieldsSetting.update {
      it.copy(availableNewComments = availableNewComments)
    }
  }

  fun updateAvailableNewReactions(availableNewReactions: Boolean) {
    fieldsSetting.update {
      it.copy(availableNewReactions = availableNewReactions)
    }
  }

  fun updatePublic(isPublic: Boolean) {
    fieldsSetting.update {
      it.copy(isPublic = isPublic)
    }
  }

  suspend fun updateChat(
    name: String,
    description: String?,
    image: EditImage,
    isVisible: Boolean,
    availableNewComments: Boolean,
    availableNewReactions: Boolean
  ) {
    // The channel id comes from the latest settings model. The other values come from the
    // arguments, not from fieldsSetting, and the image is converted with toRID.
    updateChannelUseCase(
      UpdateChannel(
        settings.first().channel.id,
        name,
        description,
        isVisible,
        availableNewComments,
        availableNewReactions,
        image.toRID()
      )
    )
  }
}
