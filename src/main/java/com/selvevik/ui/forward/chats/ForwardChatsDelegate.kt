/*
 * Builds the list-row delegate that renders one forwardable chat and routes taps on the row to the
 * screen's view model. Each bind sets a click listener that fetches ForwardChatsViewModel through
 * the adapter and passes the row's chatStateId to selectChat. It then applies, in turn, the lock
 * state, the name and picture for the chat kind, the name's colour and weight, and the selection
 * marks.
 */
package com.selvevik.ui.forward.chats

import android.graphics.Typeface
import android.view.View
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.forward.R
import com.selvevik.ui.forward.databinding.ItemChatForwardBinding
import com.selvevik.ui.forward.model.ChatStateUiModel
import com.selvevik.ui.forward.model.ChatUIModel
import com.selvevik.ui.kit.chat.image.setImage
import com.selvevik.ui.kit.ktx.lock
import com.selvevik.ui.kit.ktx.unlock
import com.selvevik.ui.kit.user.avatar.setImage as setAvatarImage

internal fun chatAdapterDelegate(): AdapterDelegate<ChatStateUiModel, DisplayableItem, ItemChatForwardBinding> =
    adapterDelegate<ChatStateUiModel, DisplayableItem, ItemChatForwardBinding>(
        inflate = { _, layoutInflater, parent -> ItemChatForwardBinding.inflate(layoutInflater, parent, false) },
    ) {
        val binding = binding
        bind { item ->
            binding.rootItem.setOnClickListener {
                // The listener is replaced on every bind, so it always selects the item bound
                // last; if the adapter is null or gives no view model, the tap does nothing.
                val model = (bindingAdapter as ViewModelDelegate?)?.getViewModel(
                    ForwardChatsViewModel::class
                ) as ForwardChatsViewModel?
                model?.selectChat(item.chatStateId)
            }

            // A disabled chat that is already selected stays unlocked; for example, locked=false,
            // disabled=true and selected=true leads to unlock().
            if (item.locked || (item.disabled && !item.selected)) {
                binding.rootItem.lock()
            } else {
                binding.rootItem.unlock()
            }

            // Group and Channel rows use the chat-image setter, while both P2P kinds use the
            // aliased avatar setter.
            when (val chat = item.chat) {
                is ChatUIModel.Group -> {
                    binding.tvChatName.text = chat.groupName
                    binding.ivChatForward.setImage(chat.groupImage)
                }

                is ChatUIModel.Channel -> {
                    binding.tvChatName.text = chat.name
                    binding.ivChatForward.setImage(chat.image)
                }

                is ChatUIModel.P2P -> {
                    binding.tvChatName.text = chat.opponentName
                    binding.ivChatForward.setAvatarImage(chat.opponentAvatar)
                }

                is ChatUIModel.SecretP2P -> {
                    binding.tvChatName.text = chat.opponentName
                    binding.ivChatForward.setAvatarImage(chat.opponentAvatar)
                }

                is ChatUIModel.Saved -> {
                    // Saved chats take no name or picture from the model and always show a fixed
                    // string and placeholder drawable.
                    binding.tvChatName.text =
                        binding.tvChatName.context.getString(R.string.mobile_profile_saved)
                    binding.ivChatForward.setImageResource(R.drawable.placeholder_saved_chat)
                }
            }

            // Both branches set the colour and the typeface, so a recycled row never keeps the
            // bold, coloured style of an earlier secret chat.
            when (item.chat) {
                is ChatUIModel.Channel,
                is ChatUIModel.Group,
                is ChatUIModel.P2P,
                is ChatUIModel.Saved,
                    -> {
                    binding.tvChatName.setTextColor(binding.getColorFromAttr(R.attr.colorTextBase))
                    binding.tvChatName.typeface = Typeface.DEFAULT
                }
                is ChatUIModel.SecretP2P -> {
                    binding.tvChatName.setTextColor(binding.getColorFromAttr(R.attr.colorIconColored))
                    binding.tvChatName.typeface = Typeface.DEFAULT_BOLD
                }
            }

            // One value drives both the check mark and the highlight so they show and hide
            // together, and GONE removes them from layout.
            val isSelectedVisibility = if (item.selected) View.VISIBLE else View.GONE
            binding.vCheckBoxSelected.visibility = isSelectedVisibility
            binding.vBackgroundSelected.visibility = isSelectedVisibility
        }
    }
