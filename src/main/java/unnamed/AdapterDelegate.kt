/*
 * Builds a list-item delegate for blocked users that matches BlockedUserUIModel items, inflates
 * the item layout and binds the avatar, title and subtitle. The unblock button opens a
 * confirmation dialog. Only when the user confirms is the item passed to the screen's
 * BlackListViewModel, which is obtained through the adapter hosting the view holder.
 */
package unnamed

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.blacklist.BlackListViewModel
import com.selvevik.ui.blacklist.BlockedUserUIModel
import com.selvevik.ui.blacklist.R
import com.selvevik.ui.blacklist.databinding.ItemBlockUserBinding
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.adapter.delegates.getFragmentManager
import com.selvevik.ui.kit.dialog.alert.confirmAction
import com.selvevik.ui.kit.user.avatar.setImage
import kotlinx.coroutines.launch

internal fun blockedUserAdapterDelegate(): AdapterDelegate<BlockedUserUIModel, DisplayableItem, ItemBlockUserBinding> =
    adapterDelegate(
        on = { item -> item is BlockedUserUIModel },
        inflate = { _, inflater, parent ->
            ItemBlockUserBinding.inflate(inflater, parent, false)
        }
    ) {
        bind { item ->
            with(binding) {
                imageAvatar.setImage(item.avatar)
                textTitle.text = item.title
                textSubtitle.apply {
                    text = item.subtitle
                    // A null or blank subtitle hides the view, so only a non-empty subtitle takes
                    // up space in the row.
                    isVisible = !item.subtitle.isNullOrBlank()
                }

                buttonUnblock.setOnClickListener {
                    // Without a fragment manager no dialog can be shown, so the click is ignored.
                    val fragmentManager = viewHolder.getFragmentManager() ?: return@setOnClickListener

                    // The dialog is awaited inside a coroutine, so the click handler returns at
                    // once and the rest runs once the user answers.
                    coroutineScope.launch {
                        val confirmed = fragmentManager.confirmAction(
                            dialogMessage = it.context.getString(R.string.mobile_black_list_unblock_alert, item.title),
                            actionText = it.context.getString(R.string.mobile_black_list_button_unblock),
                            dialogTitle = null
                        )

                        // A declined dialog leaves everything unchanged.
                        if (confirmed) {
                            // The hosting adapter provides the screen's view model
                            val bindingAdapter = (this@adapterDelegate as RecyclerView.ViewHolder).bindingAdapter
                            // If the holder has no binding adapter, the chain yields null and no
                            // unblock happens.
                            val viewModel = bindingAdapter?.let {
                                (it as ViewModelDelegate).getViewModel(BlackListViewModel::class)
                            }
                            viewModel?.unblockUser(item)
                        }
                    }
                }
            }
        }
    }
