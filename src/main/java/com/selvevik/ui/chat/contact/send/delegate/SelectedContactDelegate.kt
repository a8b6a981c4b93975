/*
 * Builds the delegate that draws a ContactUIModel as a compact chip with the small avatar and
 * short name. Tapping the chip finds ChatContactSendViewModel through the holder's adapter and
 * always asks it to unselect that contact, because this delegate has no select path.
 */
package com.selvevik.ui.chat.contact.send.delegate

import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.chat.contact.send.ChatContactSendViewModel
import com.selvevik.ui.chat.contact.send.model.ContactUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.kit.user.avatar.setImage
import com.selvevik.ui.kit.view.chip.ChipViewBinding

/**
 * Создает адаптерный делегат, который связывает модель данных [ContactUIModel]
 * с элементами интерфейса [ChipViewBinding].
 *
 * @return настроенный адаптерный делегат
 */
internal fun selectedContactAdapterDelegate() = AdapterDelegate<ContactUIModel, DisplayableItem, ChipViewBinding>(
    { it is ContactUIModel },
    { _, layoutInflater, viewGroup ->
        ChipViewBinding(layoutInflater.context)
    },
    holder@{
        bind { item ->
            with(this.binding.root) {
                image.setImage(item.smallAvatar)
                text.text = item.shortName
                setOnClickListener {
                    // If the holder is no longer bound to an adapter, the lookup yields null and
                    // the tap is ignored.
                    val bindingAdapter = (this@holder as RecyclerView.ViewHolder).bindingAdapter
                    ((bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(ChatContactSendViewModel::class) as ChatContactSendViewModel?)
                        ?.onUnselectClick(contact = item)
                }
            }
        }

        // Each chip gets getDp(4) of space on its left and right and none above or below, so two
        // neighbouring chips are separated by getDp(4) twice.
        offsets { _, outRect -> outRect.set(getDp(4), 0, getDp(4), 0) }
    },
    1000
)
