/*
 * Defines the row delegate that renders available channels and groups in an adapter. It accepts
 * any AvailableChatsUIModel and inflates ItemAvailableChatBinding. On bind it fills the avatar,
 * title and subtitle according to the subtype. Row clicks go to the CreateWorkspaceChatViewModel,
 * which is reached through the adapter that owns the row.
 */
package com.selvevik.ui.create.workspace.chat.groups.adapter

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.create.workspace.chat.CreateWorkspaceChatViewModel
import com.selvevik.ui.create.workspace.chat.R
import com.selvevik.ui.create.workspace.chat.databinding.ItemAvailableChatBinding
import com.selvevik.ui.create.workspace.chat.groups.model.AvailableChatsUIModel
import com.selvevik.ui.kit.chat.image.setImage
import com.selvevik.ui.kit.ktx.getQuantityLocalizedString

fun availableChatsAdapterDelegate(): AdapterDelegate<AvailableChatsUIModel, DisplayableItem, ItemAvailableChatBinding> =
    adapterDelegate<AvailableChatsUIModel, DisplayableItem, ItemAvailableChatBinding>(
        on = { it is AvailableChatsUIModel },
        inflate = { _, layoutInflater, container ->
            ItemAvailableChatBinding.inflate(layoutInflater, container, false)
        },
        init = {
            bind { item ->
                when (item) {
                    is AvailableChatsUIModel.AvailableChannelsUIModel -> {
                        binding.ivChatAvatar.setImage(item.avatar)
                        // Rows are recycled, so each branch sets the channel indicator explicitly:
                        // it is shown here and hidden for groups. Otherwise a reused row would
                        // keep the indicator state from the item it showed before.
                        binding.imageChannelIndicator.show()
                        binding.chatTitle.text = item.name
                        // The subtitle is a fixed label chosen by isPublic. True gives the public
                        // text, and false gives the private text.
                        binding.chatSubtitle.text = binding.chatSubtitle.context.resources.getString(
                            when (item.isPublic) {
                                true -> R.string.mobile_channel_profile_type_public
                                else -> R.string.mobile_channel_profile_type_private
                            }
                        )
                    }

                    is AvailableChatsUIModel.AvailableGroupsUIModel -> {
                        binding.imageChannelIndicator.hide()
                        binding.ivChatAvatar.setImage(item.avatar)
                        binding.chatTitle.text = item.name
                        // The Long member count is narrowed with toInt() and passed twice. The
                        // first value picks the plural form and the second fills the number in the
                        // text, so 1 gives the singular form with "1".
                        binding.chatSubtitle.text = binding.chatTitle.context.getQuantityLocalizedString(
                            R.plurals.plurals_members,
                            item.participantCount.toInt(),
                            item.participantCount.toInt()
                        )
                    }
                }

                // The listener is replaced on every bind, so it always captures the chatId of the
                // item currently shown. The bindingAdapter must be a ViewModelDelegate or be null.
                // A null adapter, or no view model returned, turns the click into a no-op.
                binding.root.setOnClickListener {
                    ((bindingAdapter as ViewModelDelegate?)?.getViewModel(CreateWorkspaceChatViewModel::class))
                        ?.openAvailableChat(item.chatId)
                }
            }
        }
    )
