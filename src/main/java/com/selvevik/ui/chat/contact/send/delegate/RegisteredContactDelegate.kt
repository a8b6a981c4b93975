/*
 * Builds the list delegate that draws a ContactUIModel as a selectable two-line row with avatar,
 * name, subtitle and a selection marker. Each bind fills the row from the current item and sets a
 * click listener that finds ChatContactSendViewModel through the holder's adapter and asks it to
 * select or unselect that contact. The row keeps no selection state of its own; it only mirrors
 * item.isSelected as of the last bind.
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
internal fun registeredContactAdapterDelegate() = AdapterDelegate<ContactUIModel, DisplayableItem, SelectableTwoLineItemBinding>(
    { it is ContactUIModel },
    { _, layoutInflater, viewGroup ->
        SelectableTwoLineItemBinding(layoutInflater.context)
    },
    holder@{
        bind { item ->
            with(this.binding.root) {
                image.setImage(item.avatar)
                title.text = item.name
                subtitle.setTextOrHide(item.subtitle)
                marker.isVisible = item.isSelected

                // The listener is set again on every bind, so a recycled row always acts on the
                // item it currently shows.
                setOnClickListener {
                    val bindingAdapter = (this@holder as RecyclerView.ViewHolder).bindingAdapter
                    // The view model is looked up at click time; if the holder has no
                    // bindingAdapter, the chain yields null and the click does nothing.
                    val viewModel = (bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(ChatContactSendViewModel::class) as ChatContactSendViewModel?
                    if (item.isSelected)
                        // A contact marked selected is unselected, and any other is selected.
                        viewModel?.onUnselectClick(contact = item)
                    else
                        viewModel?.onSelectClick(contact = item)
                }
            }
        }
    },
    1000
)
