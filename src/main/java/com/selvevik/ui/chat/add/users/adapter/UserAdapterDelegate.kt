/*
 * Builds the list row for one user: it inflates ItemUserBinding, fills title, subtitle and avatar
 * from a UserUIModel, and paints the selected look. A tap repaints the selection from the bound
 * item and then hands that item to onClick. Recycling clears the listener.
 */
package com.selvevik.ui.chat.add.users.adapter

import android.graphics.Color
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.selvevik.ui.chat.add.users.R
import com.selvevik.ui.chat.add.users.databinding.ItemUserBinding
import com.selvevik.ui.chat.add.users.model.UserUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.setTextOrHide
import com.selvevik.ui.kit.user.avatar.setImage

fun chatUserAdapterDelegate(onClick: (UserUIModel) -> Unit): AdapterDelegate<UserUIModel, DisplayableItem, ItemUserBinding> =
    adapterDelegate<UserUIModel, DisplayableItem, ItemUserBinding>(
        inflate = { _, layoutInflater, parent ->
            return@adapterDelegate ItemUserBinding.inflate(layoutInflater, parent, false)
        },
    ) {
        bind { item ->
            fun updateSelection() {
                // The state comes from the item captured by this bind call, so the row changes its
                // look only when it is bound again with a different model.
                if (item.isSelected) {
                    binding.root.setBackgroundColor(binding.root.context.getColorFromAttr(R.attr.colorBasicColors4))
                    binding.selectedIcon.isVisible = true
                } else {
                    binding.root.setBackgroundColor(Color.TRANSPARENT)
                    // GONE rather than INVISIBLE, so the icon takes no space when unselected.
                    binding.selectedIcon.isGone = true
                }
            }

            binding.root.setOnClickListener {
                updateSelection()
                onClick(item)
            }

            // Runs on every bind, because a recycled view may still carry the previous item's
            // background and icon.
            updateSelection()

            // Set user ui
            with(binding) {
                title.text = item.title
                subtitle.setTextOrHide(item.subtitle)
                ivContactAvatar.setImage(item.avatar)
            }
        }
        onViewRecycled {
            // Drop the click listener so the recycled view keeps no reference to the item.
            binding.root.setOnClickListener(null)
        }
    }
