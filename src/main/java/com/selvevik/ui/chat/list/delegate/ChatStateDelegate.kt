/*
 * Builds the list adapter delegate that draws a chat row from a ChatStateUIModel and wires its
 * taps and long presses to ChatsViewModel. On each bind, the left block is set once from plain
 * item fields. The right block is rebuilt from the combined typing-state and last-message-status
 * flows while the activity is at least STARTED. A tap goes to the view model found through the
 * holder's binding adapter. A long press builds an action list for the chat's type and shows it as
 * a dialog, and each action looks up the view model again when it runs.
 */
package com.selvevik.ui.chat.list.delegate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.chat.list.ChatsViewModel
import com.selvevik.ui.chat.list.R
import com.selvevik.ui.chat.list.mapper.buildRightBlock
import com.selvevik.ui.chat.list.model.ChatStateLeftBlockUIModel
import com.selvevik.ui.chat.list.model.ChatStateUIModel
import com.selvevik.ui.chat.list.model.ChatUIModel
import com.selvevik.ui.chat.list.model.LastMessageUIModel
import com.selvevik.ui.chat.list.view.ChatStateViewBinding
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.getActivityLifecycle
import com.selvevik.ui.common.adapter.delegates.getFragmentManager
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.longClicks
import com.selvevik.ui.kit.dialog.actions.Action
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.dialog.actions.showActionsDialog
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

internal fun chatStateDelegate(): AdapterDelegate<ChatStateUIModel, DisplayableItem, ChatStateViewBinding> =
    AdapterDelegate(
        on = { item -> item is ChatStateUIModel },
        inflate = { _, layoutInflater, _ -> ChatStateViewBinding(layoutInflater.context) },
        init = adapterDelegate@{
            bind { item ->
                val binding = binding as ChatStateViewBinding

                // The left block uses only fixed item fields, so it is set once per bind instead
                // of being driven by a flow.
                binding.chatStateView.setChatStateLeftBlock(
                    ChatStateLeftBlockUIModel(
                        chat = item.chat,
                        hasCall = item.hasCall,
                        autoMessagesDeletionMode = item.autoMessagesDeletionMode,
                    )
                )

                coroutineScope.launch {
                    // repeatOnLifecycle runs the block each time the activity reaches STARTED and
                    // cancels it when it drops below. If no activity lifecycle is found, this path
                    // never updates the right block.
                    getActivityLifecycle()?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        launch {
                            val typingStateFlow = item.typingState
                            // Only a Loaded last message carries a status flow. In every other
                            // case, a single null stands in, because combine emits only after
                            // every source has emitted once. A finished source keeps its last
                            // value, so typing changes still rebuild the block.
                            val statusFlow =
                                (item.lastMessage as? LastMessageUIModel.Loaded)?.status
                                    ?: flowOf(null)
                            // Each pair of values produces a fresh right block. For example,
                            // typing true with status null gives buildRightBlock(typingState =
                            // true, lastMessageStatus = null).
                            combine(typingStateFlow, statusFlow) { isTyping, status ->
                                buildRightBlock(
                                    chatState = item,
                                    typingState = isTyping,
                                    lastMessageStatus = status,
                                    canMakeUnreadEnabled = item.canMakeChatAsUnread,
                                )
                            }.collectLatest { binding.chatStateView.setChatStateRightBlock(it) }
                        }
                    }
                }

                coroutineScope.launch {
                    binding.root.clicks().collect {
                        // The adapter is read at tap time, not at bind time. When the holder is
                        // not bound, bindingAdapter is null and the tap is ignored. A bound
                        // adapter must implement ViewModelDelegate, or the cast throws.
                        val adapter = (this@adapterDelegate as RecyclerView.ViewHolder).bindingAdapter
                        val chatListViewModel =
                            (adapter as ViewModelDelegate?)?.getViewModel(ChatsViewModel::class)

                        chatListViewModel?.onChatClick(item)
                    }
                }

                coroutineScope.launch {
                    // onLongChatClick suspends, so this collector handles the next long press only
                    // after the current one's handling returns.
                    binding.root.longClicks().collect { onLongChatClick(viewHolder, item) }
                }
            }

            onViewRecycled {
                // This clears the per-view state of chatStateView when the holder goes back to the
                // recycled pool.
                val binding = binding as ChatStateViewBinding
                binding.chatStateView.onViewRecycled()
            }
        },
        maxRecycledViews = 1000,
    )

/**
 * Actions are added in a fixed order: notification toggle, read or unread, pin or unpin, then
 * delete. The dialog lists them in that order, and LoadingError rows get no menu.
 */
@Suppress("CyclomaticComplexMethod")
private suspend fun onLongChatClick(
    viewHolder: AdapterDelegate.ViewHolder<ChatStateUIModel, ChatStateViewBinding>,
    item: ChatStateUIModel,
) {
    when (item.chat) {
        is ChatUIModel.SecretP2P,
        is ChatUIModel.Channel,
        is ChatUIModel.Group,
        is ChatUIModel.P2P,
        is ChatUIModel.Saved,
        -> {
            // Without a fragment manager no dialog can be shown, so the function returns before
            // building any actions.
            val fragmentManager =
                (viewHolder as RecyclerView.ViewHolder).getFragmentManager() ?: return

            val actions = mutableListOf<Action>()
            val chatListViewModel =
                ((viewHolder as RecyclerView.ViewHolder).bindingAdapter as ViewModelDelegate?)
                    ?.getViewModel(ChatsViewModel::class)

            // The "== true" check makes a missing view model count as false, which leaves the
            // notification toggle out.
            val canChangeNotifications =
                chatListViewModel?.canChangeNotification(item.chatStateId) == true
            // At most one notification entry is added. Disable is offered when notifications are
            // on, enable when they are off, and none when changing them isn't allowed.
            when {
                !canChangeNotifications -> Unit
                item.notificationsIsEnabled -> actions.add(
                    action(ActionsAppearance.disableNotificationChatItem) { dialogFragment ->
                        val adapter =
                            (viewHolder as RecyclerView.ViewHolder).bindingAdapter
                        // The view model is resolved again when the action runs, because the
                        // holder may have been rebound to a different adapter while the dialog was
                        // open.
                        val chatListViewModel2 =
                            (adapter as ViewModelDelegate?)?.getViewModel(ChatsViewModel::class)
                        chatListViewModel2?.disableChatNotifications(item.chatStateId)
                        dialogFragment.dismiss()
                    },
                )

                else -> actions.add(
                    action(ActionsAppearance.enableChatNotification) { dialogFragment ->
                        val adapter =
                            (viewHolder as RecyclerView.ViewHolder).bindingAdapter
                        val chatListViewModel2 =
                            (adapter as ViewModelDelegate?)?.getViewModel(ChatsViewModel::class)
                        chatListViewModel2?.enableChatNotifications(item.chatStateId)
                        dialogFragment.dismiss()
                    },
                )
            }

            // Saved chats never get a read or unread entry. For example, with canMakeChatAsUnread
            // true and 3 unread messages, "mark as read" is offered. With 0 unread and unreadChat
            // false, "mark as unread" is offered.
            if (item.canMakeChatAsUnread && item.chat !is ChatUIModel.Saved) {
                if (item.numberOfUnreadMessagesInChat > 0 || item.unreadChat) {
                    actions.add(
                        action(ActionsAppearance.markChatAsRead) { dialogFragment ->
                            val adapter =
                                (viewHolder as RecyclerView.ViewHolder).bindingAdapter
                            val chatListViewModel2 =
                                (adapter as ViewModelDelegate?)?.getViewModel(ChatsViewModel::class)
                            // markChatAsRead receives the whole item, while the other actions pass
                            // only chatStateId.
                            chatListViewModel2?.markChatAsRead(item)
                            dialogFragment.dismiss()
                        },
                    )
                } else {
                    actions.add(
                        action(ActionsAppearance.markChatAsUnread) { dialogFragment ->
                            val adapter =
                                (viewHolder as RecyclerView.ViewHolder).bindingAdapter
                            val chatListViewModel2 =
                                (adapter as ViewModelDelegate?)?.getViewModel(ChatsViewModel::class)
                            chatListViewModel2?.markChatAsUnread(item.chatStateId)
                            dialogFragment.dismiss()
                        },
                    )
                }
            }

            // One of pin or unpin is always added, so every chat type that reaches this point
            // shows at least one action.
            if (item.pinnedChat) {
                actions.add(
                    action(ActionsAppearance.unpinChat) { dialogFragment ->
                        val adapter =
                            (viewHolder as RecyclerView.ViewHolder).bindingAdapter
                        val chatListViewModel2 =
                            (adapter as ViewModelDelegate?)?.getViewModel(ChatsViewModel::class)
                        chatListViewModel2?.unpinChat(item.chatStateId)
                        dialogFragment.dismiss()
                    },
                )
            } else {
                actions.add(
                    action(ActionsAppearance.pinChat) { dialogFragment ->
                        val adapter =
                            (viewHolder as RecyclerView.ViewHolder).bindingAdapter
                        val chatListViewModel2 =
                            (adapter as ViewModelDelegate?)?.getViewModel(ChatsViewModel::class)
                        chatListViewModel2?.pinChat(item.chatStateId)
                        dialogFragment.dismiss()
                    },
                )
            }

            // Only P2P and SecretP2P chats get a delete entry. Channel, Group and Saved chats do
            // not.
            when (item.chat) {
                is ChatUIModel.P2P -> {
                    actions.add(
                        action(ActionsAppearance.deleteChat) { dialogFragment ->
                            val isConfirmed = fragmentManager.confirmDangerAction(
                                dialogTitle = viewHolder.itemView.context.getString(R.string.mobile_delete_chat_with_user_alert_title),
                                actionText = viewHolder.itemView.context.getString(R.string.mobile_common_delete),
                                dialogMessage = viewHolder.itemView.context.getString(
                                    R.string.mobile_delete_chat_with_user_title_description,
                                    item.chat.opponentName,
                                ),
                            )
                            // If the user declines, the actions dialog stays open. If they
                            // confirm, it is dismissed first, and the removal then runs inside a
                            // loading dialog.
                            if (isConfirmed) {
                                dialogFragment.dismiss()
                                fragmentManager.withLoadingDialog {
                                    val adapter =
                                        (viewHolder as RecyclerView.ViewHolder).bindingAdapter
                                    val chatListViewModel2 =
                                        (adapter as ViewModelDelegate?)?.getViewModel(ChatsViewModel::class)
                                    chatListViewModel2?.removeChat(item.chatStateId)
                                }
                            }
                        },
                    )
                }

                is ChatUIModel.SecretP2P -> {
                    // Secret chats are deleted without a confirmation step. The dialog is
                    // dismissed before the view model is asked to delete the chat.
                    actions.add(
                        action(ActionsAppearance.deleteChat) { dialogFragment ->
                            dialogFragment.dismiss()
                            val adapter =
                                (viewHolder as RecyclerView.ViewHolder).bindingAdapter
                            val chatListViewModel2 =
                                (adapter as ViewModelDelegate?)?.getViewModel(ChatsViewModel::class)
                            chatListViewModel2?.deleteSecretChat(item.chatStateId)
                        },
                    )
                }

                else -> Unit
            }

            // The list is spread into varargs, so the entries keep the order in which they were
            // added.
            fragmentManager.showActionsDialog(*actions.toTypedArray())
        }
        // A long press on a LoadingError row does nothing.
        ChatUIModel.LoadingError -> Unit
    }
}
