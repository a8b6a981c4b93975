/*
 * Renders link search results as rows showing a preview image, title, URL and workspace badge.
 * View models are reached through the holder's bindingAdapter, cast to ViewModelDelegate; if there
 * is no adapter, the safe calls turn clicks into no-ops. A row click asks
 * GlobalSearchCategoryViewModel to open the URL. The options button stores the item on
 * LinkTransferViewModel and then opens the LinkAction dialog in the link's own space.
 */
package com.selvevik.ui.global.search.adapter

import androidx.core.view.isInvisible
import com.selvevik.common.ktx.doOnNotNull
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.getFragmentManager
import com.selvevik.ui.global.search.GlobalSearchCategoryViewModel
import com.selvevik.ui.global.search.databinding.ItemFoundLinkBinding
import com.selvevik.ui.global.search.dialog.transfer.LinkTransferViewModel
import com.selvevik.ui.global.search.images.setImage
import com.selvevik.ui.global.search.model.GlobalSearchLinkUIModel
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog

internal fun linkAdapterDelegate(
  hideWorkspace: Boolean,
) = AdapterDelegate<GlobalSearchLinkUIModel, DisplayableItem, ItemFoundLinkBinding>(
  on = { item -> item is GlobalSearchLinkUIModel },
  inflate = { _, layoutInflater, parent ->
    ItemFoundLinkBinding.inflate(layoutInflater, parent, false)
  },
  init = {
    viewHolder.bind { item ->
      viewHolder.binding.apply {
        // This clips the preview to its view outline, so the image follows the shape of its
        // background.
        ivLinkImage.clipToOutline = true

        root.setOnClickListener {
          (viewHolder.bindingAdapter as ViewModelDelegate?)
            ?.getViewModel(GlobalSearchCategoryViewModel::class)
            ?.openLink(item.url)
        }

        btnOptions.setOnClickListener {
          // The block gets the transfer view model, the category view model and the fragment
          // manager, in that order, matching the lambda's parameters.
          doOnNotNull(
            (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(LinkTransferViewModel::class),
            (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(GlobalSearchCategoryViewModel::class),
            viewHolder.getFragmentManager(),
          ) { transfer, model, fm ->
            transfer.data = item
            // The item reaches the dialog only through transfer.data, which is assigned on the
            // line before. The environment is copied with spaceId taken from the link's space, and
            // every other field is kept.
            fm.openScopedDialog(
              environment = model.environment.copy(spaceId = item.space.spaceId),
              dialog = Dialog.LinkAction,
            )
          }
        }

        // INVISIBLE rather than GONE keeps the row layout the same when the badge is hidden.
        ivWorkspaceImage.isInvisible = hideWorkspace
        ivWorkspaceImage.setImage(item.space)
        ivLinkImage.setImage(item.image)
        tvTitle.setText(item.title)
        tvSubtitle.setText(item.url)
      }
    }
    viewHolder.onViewRecycled {
      viewHolder.binding.apply {
        // Both images are cleared so a reused row does not show the previous link's pictures.
        ivWorkspaceImage.clearImage()
        ivLinkImage.setImageDrawable(null)
      }
    }
  },
  maxRecycledViews = 1000,
)
