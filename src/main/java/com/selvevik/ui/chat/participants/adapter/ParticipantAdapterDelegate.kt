/*
 * Builds a list-adapter delegate that draws one participant row and passes taps and long presses
 * on the whole row to the caller's callbacks.
 */
package com.selvevik.ui.chat.participants.adapter

import androidx.core.view.isVisible
import com.selvevik.ui.chat.participants.databinding.ItemChannelParticipantBinding
import com.selvevik.ui.chat.participants.model.ParticipantUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.kit.user.avatar.setImage

fun participantAdapterDelegate(
  onClick: (ParticipantUIModel) -> Unit,
  onLongClick: (ParticipantUIModel) -> Unit
) = adapterDelegate<ParticipantUIModel, DisplayableItem, ItemChannelParticipantBinding>(
  inflate = { _, inflater, parent -> ItemChannelParticipantBinding.inflate(inflater, parent, false) }
) {
  bind { participant ->
    binding.apply {
      // The listeners are set again on each bind, so a reused row reports the participant it now
      // shows.
      root.setOnClickListener { onClick.invoke(participant) }
      root.setOnLongClickListener {
        onLongClick.invoke(participant)
        // Returning true marks the long press as handled.
        true
      }
      avatar.setImage(participant.avatar)
      title.text = participant.title
      subtitle.text = participant.subtitle
      // A null, empty or whitespace-only subtitle, such as "  ", hides the view.
      subtitle.isVisible = !participant.subtitle.isNullOrBlank()
      role.text = participant.roleTitle
    }
  }
  onViewRecycled {
    binding.root.setOnClickListener(null)
  }
}
