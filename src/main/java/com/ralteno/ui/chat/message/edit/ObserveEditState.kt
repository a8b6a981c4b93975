/*
 * Keeps the send button in step with the edit state flow by switching it between a send icon and a
 * record icon.
 */
package com.ralteno.ui.chat.message.edit

import androidx.core.content.ContextCompat
import com.selvevik.ui.common.ktx.getTintFromAttr
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChatMessageEditFragment.observeEditState(editState: Flow<ChatMessageEditFragment.EditState>) {
    // collectLatest drops work for an older state once a newer one arrives, so the button shows
    // the latest emission.
    editState.collectLatest { state ->
        if (state.isSendShow) {
            binding.buttonSend.setImageResource(R.drawable.ic_send)
            binding.buttonSend.imageTintList = ContextCompat.getColorStateList(
                requireContext(),
                R.color.selector_button_send
            )

            // Only send mode can disable the button, using isSendEnable.
            binding.buttonSend.isEnabled = state.isSendEnable
        } else {
            binding.buttonSend.setImageResource(R.drawable.ic_record)
            binding.buttonSend.imageTintList =
                getTintFromAttr(attrColor = R.attr.colorIconBasic)

            // In record mode the button can always be tapped.
            binding.buttonSend.isEnabled = true
        }
    }
}
