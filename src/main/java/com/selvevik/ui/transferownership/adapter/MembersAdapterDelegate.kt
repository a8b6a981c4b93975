/*
 * Shows a MemberUIModel as a tappable list row: the delegate matches items by type, inflates the
 * row binding, and on each bind fills avatar, texts and selection state, passing taps to
 * onSelectClick.
 */
package com.selvevik.ui.transferownership.adapter

import android.graphics.Color
import androidx.core.view.isVisible
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.setTextOrHide
import com.selvevik.ui.kit.user.avatar.setImage
import com.selvevik.ui.transferownership.R
import com.selvevik.ui.transferownership.databinding.ItemGroupMemberBinding
import com.selvevik.ui.transferownership.model.MemberUIModel

fun membersAdapterDelegate(
    onSelectClick: (MemberUIModel) -> Unit
): AdapterDelegate<MemberUIModel, DisplayableItem, ItemGroupMemberBinding> =
    AdapterDelegate(
        { item -> item is MemberUIModel },
        { _, layoutInflater, parent ->
            ItemGroupMemberBinding.inflate(layoutInflater, parent, false)
        },
        {
            // The listener is set again on every bind, so it captures the item this recycled row
            // currently shows, not one bound earlier.
            bind { item ->
                binding.root.setOnClickListener {
                    onSelectClick.invoke(item)
                }

                binding.imageAvatar.setImage(item.avatar)
                binding.textTitle.text = item.title
                binding.textSubtitle.setTextOrHide(item.subtitle)
                binding.role.setTextOrHide(item.roleLabel)
                binding.selectedImage.isVisible = item.isSelected
                // Both branches set the background, so a reused row that was selected is reset to
                // transparent for an unselected member.
                if (item.isSelected) {
                    binding.container.setBackgroundColor(binding.getColorFromAttr(R.attr.colorBasicColors6))
                } else {
                    binding.container.setBackgroundColor(Color.TRANSPARENT)
                }
            }

            // Clearing the listener drops the last bound item and callback once the row is
            // recycled.
            onViewRecycled {
                binding.root.setOnClickListener(null)
            }
        },
        1000
    )
