/*
 * Three delegates draw group, general-group and saved-chat search results in the same found-chat
 * row layout. Each one claims items by runtime type, inflates ItemFoundChatBinding, and on every
 * bind sets a click listener that passes the bound item to its callback, then fills the avatar and
 * name. On recycle, each clears the images it set. The general and saved rows take their picture
 * and title from fixed resources instead of the item's fields.
 */
package com.selvevik.ui.global.search.adapter

import androidx.core.view.isInvisible
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.global.search.databinding.ItemFoundChatBinding
import com.selvevik.ui.global.search.model.GlobalSearchGeneralGroupUIModel
import com.selvevik.ui.global.search.model.GlobalSearchGroupUIModel
import com.selvevik.ui.global.search.model.GlobalSearchSavedUIModel
import com.selvevik.ui.kit.chat.image.setImage
import com.selvevik.ui.workspace.remove.R

internal fun groupAdapterDelegate(
  hideWorkspace: Boolean,
  onClick: (GlobalSearchGroupUIModel) -> Unit,
) = AdapterDelegate<GlobalSearchGroupUIModel, DisplayableItem, ItemFoundChatBinding>(
  on = { item -> item is GlobalSearchGroupUIModel },
  inflate = { _, layoutInflater, parent ->
    ItemFoundChatBinding.inflate(layoutInflater, parent, false)
  },
  init = {
    viewHolder.bind { item ->
      viewHolder.binding.apply {
        // The listener is replaced on every bind, so a reused row reports the item it now shows,
        // not an earlier one.
        root.setOnClickListener { onClick(item) }

        // isInvisible switches between INVISIBLE and VISIBLE, never GONE, so the row keeps its
        // layout whether or not the workspace badge shows. The image is still loaded when the
        // badge is hidden.
        workspaceAvatar.isInvisible = hideWorkspace
        workspaceAvatar.setImage(item.space)
        imageAvatar.setImage(item.image)
        textName.setText(item.name)
      }
    }
    viewHolder.onViewRecycled {
      viewHolder.binding.apply {
        // Clearing both avatars here means a reused row does not show the previous item's pictures
        // before the next bind sets new ones.
        workspaceAvatar.clearImage()
        imageAvatar.setImageDrawable(null)
      }
    }
  },
  maxRecycledViews = 1000,
)

internal fun defaultGroupAdapterDelegate(
  hideWorkspace: Boolean,
  onClick: (GlobalSearchGeneralGroupUIModel) -> Unit,
) = AdapterDelegate<GlobalSearchGeneralGroupUIModel, DisplayableItem, ItemFoundChatBinding>(
  on = { item -> item is GlobalSearchGeneralGroupUIModel },
  inflate = { _, layoutInflater, parent ->
    ItemFoundChatBinding.inflate(layoutInflater, parent, false)
  },
  init = {
    viewHolder.bind { item ->
      viewHolder.binding.apply {
        root.setOnClickListener { onClick(item) }

        workspaceAvatar.isInvisible = hideWorkspace
        workspaceAvatar.setImage(item.space)
        // The general group ignores the item's image and name and always shows this placeholder
        // and title. Only the item's space is read, for the badge.
        imageAvatar.setImageResource(R.drawable.placeholder_general_chat)
        textName.setText(R.string.mobile_workspace_general_title)
      }
    }
    viewHolder.onViewRecycled {
      viewHolder.binding.apply {
        workspaceAvatar.clearImage()
        imageAvatar.setImageDrawable(null)
      }
    }
  },
  maxRecycledViews = 1000,
)

fun savedAdapterDelegate(
  onClick: (GlobalSearchSavedUIModel) -> Unit,
) = AdapterDelegate<GlobalSearchSavedUIModel, DisplayableItem, ItemFoundChatBinding>(
  on = { item -> item is GlobalSearchSavedUIModel },
  inflate = { _, layoutInflater, parent ->
    ItemFoundChatBinding.inflate(layoutInflater, parent, false)
  },
  init = {
    viewHolder.bind { item ->
      viewHolder.binding.apply {
        root.setOnClickListener { onClick(item) }

        // The saved row always hides the workspace badge and never sets its image, so the recycle
        // step only needs to clear imageAvatar.
        workspaceAvatar.isInvisible = true
        imageAvatar.setImageResource(R.drawable.placeholder_saved_chat)
        textName.setText(R.string.mobile_chats_my_group)
      }
    }
    viewHolder.onViewRecycled {
      viewHolder.binding.apply {
        imageAvatar.setImageDrawable(null)
      }
    }
  },
  maxRecycledViews = 1000,
)
