/*
 * Builds the delegate that draws a ContactUIModel as a selectable two-line row whose second line
 * shows the phone number, with avatar, name and a selection marker. Its type check accepts every
 * ContactUIModel, the same check the other two contact delegates use, so that check alone does not
 * decide which delegate draws an item. A click routes through ChatContactSendViewModel found via
 * the holder's adapter.
 */
package com.selvevik.ui.chat.contact.send.delegate

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.chat.contact.send.ChatContactSendViewModel
import com.selvevik.ui.chat.contact.send.model.ContactUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.ktx.setTextOrHide
import com.selvevik.ui.kit.user.avatar.setImage
import com.selvevik.ui.kit.view.item.SelectableTwoLineItemBinding

/**
 * Создает адаптерный делегат, который связывает модель данных [ContactUIModel]
 * с элементами интерфейса [SelectableTwoLineItemBinding].
 *
 * @return настроенный адаптерный делегат
 */
internal fun unregisteredContactAdapterDelegate() = AdapterDelegate<ContactUIModel, DisplayableItem, SelectableTwoLineItemBinding>(
    { it is ContactUIModel },
    { _, layoutInflater, viewGroup ->
        SelectableTwoLineItemBinding(layoutInflater.context)
    },
    holder@{
        bind { item ->
            with(this.binding.root) {
                image.setImage(item.avatar)
                title.text = item.name
                subtitle.setTextOrHide(item.phone)
                marker.isVisible = item.isSelected

                // The listener is reset on each bind, so it always refers to the item now shown in
                // this recycled row.
                setOnClickListener {
                    val bindingAdapter = (this@holder as RecyclerView.ViewHolder).bindingAdapter
                    // A missing bindingAdapter gives a null view model, and the click then has no
                    // effect.
                    val viewModel = (bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(ChatContactSendViewModel::class) as ChatContactSendViewModel?
                    if (item.isSelected)
                        // The item's isSelected value decides which call is made: a selected
                        // contact is unselected, and any other is selected.
                        viewModel?.onUnselectClick(contact = item)
                    else
                        viewModel?.onSelectClick(contact = item)
                }
            }
        }
    },
    1000
)
