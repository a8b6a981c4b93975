/*
 * Runs the menu screen of a secret one-to-one chat: it shows the opponent's name, avatar, online
 * dot, notification switch and message lifetime, and passes button clicks to
 * SecretP2PMenuViewModel. onCreate opens a sub scope, installs the view model binding and injects
 * the fields before super.onCreate. onCreateView wires the click listeners, and onViewCreated
 * starts collectors that live only while the view is started. Clearing history goes through an
 * actions dialog, then a confirmation, then a loading dialog, and ends with a snackbar for success
 * or failure. Screenshots are blocked on start when the view model forbids them, and unblocked
 * again in onStop.
 */
package com.selvevik.ui.secret.chat.menu

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.user.entity.User
import com.selvevik.ui.common.di.putChatStateId
import com.selvevik.ui.common.ktx.blockScreenshots
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.unblockScreenshots
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.events.UIEventSource
import com.selvevik.ui.kit.auto.messages.deletion.toUI
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.dialog.actions.showActionsDialog
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.kit.ktx.showBottomDangerSnackbar
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.kit.user.getUiUserName
import com.selvevik.ui.kit.user.avatar.setImage
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog
import com.selvevik.ui.secret.chat.menu.databinding.FragmentSecretP2pMenuBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class SecretP2PMenuFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView, so reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentSecretP2pMenuBinding? = null
    private val binding: FragmentSecretP2pMenuBinding get() = _binding!!

    /**
     * Like the other injected fields, this has no value until scope.inject(this) runs in onCreate.
     */
    private val viewModel: SecretP2PMenuViewModel by inject()

    private val exceptionHandler: ExceptionHandler by inject()
    private val uiEventSource: UIEventSource by inject()

    private val environment: Environment by inject()
    private val chatStateId: ChatStateId by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelSubScope(ScopeName.SecretP2PMenuScope)
        // View models of this screen are resolved from the opened sub scope
        ViewModelUtil.installViewModelBinding(
            scope, this, SecretP2PMenuViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // The view model binding is installed first so that this injection resolves viewModel
        // through the factory above, and it runs before super.onCreate so the fields are ready for
        // every later callback.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSecretP2pMenuBinding.inflate(inflater, container, false)

        with(binding) {
            buttonBack.setOnClickListener { requireActivity().onBackPressed() }
            textSubtitle.setOnClickListener { viewModel.onOpponentClick() }
            imageOpponentAvatar.setOnClickListener { viewModel.onOpponentClick() }

            buttonPinnedMessages.setOnClickListener { viewModel.onPinnedMessagesClick() }
            buttonEncryptionKey.setOnClickListener { viewModel.onEncryptionKeyClick() }
            buttonDeleteChat.setOnClickListener { viewModel.onDeleteChatClick() }

            blockAutoDelete.setOnClickListener {
                // The dialog gets the same chatStateId that this fragment was injected with.
                openScopedDialog(environment, Dialog.AutoMessagesDeletionOptions(chatStateId))
            }

            buttonCleanHistory.setOnClickListener {
                // This runs on the view's lifecycle scope, so the dialog chain is cancelled when
                // the view is destroyed, and uncaught errors go to the default handler.
                viewLifecycleScope.launch(ExceptionHandlers.default) { showClearChatHistoryDialog() }
            }

            // The button toggles the info block, while its OK button only hides it.
            buttonInfo.setOnClickListener { blockInfo.isVisible = !blockInfo.isVisible }
            buttonInfoBlockOk.setOnClickListener { blockInfo.hide() }

            // A click, not a checked change: the chat's collector sets isChecked from the state,
            // which must not go back to the server. The click has toggled the switch already, so
            // isChecked is the new value.
            buttonNotifications.setOnClickListener {
                viewModel.onNotificationsEnabledClick(buttonNotifications.isChecked)
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleScope.launch {
            // The child coroutines are cancelled on stop and started again on the next start, so
            // each return to the screen resubscribes and reapplies the current state.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collectLatest drops an unfinished update when a newer model arrives, so the
                    // views end with the latest state.
                    viewModel.chat.collectLatest { model ->
                        showOpponentName(model.opponent)
                        binding.buttonNotifications.isChecked = model.notificationsIsEnabled
                        binding.groupActionsWithAccess.isVisible =
                            model.accessToMessages != SecretP2P.Access.PENDING
                        binding.imageOpponentAvatar.setImage(
                            model.opponent.uiAvatarImage(20f.getDp())
                        )
                        showOnlineStatus(model.opponentIsOnline)
                        binding.textMessageLifetime.text =
                            model.autoMessagesDeletionMode.toUI(requireContext())
                    }
                }
                launch {
                    viewModel.canChangeAutoDeletionMode.collectLatest {
                        binding.blockAutoDelete.isVisible = it
                    }
                }
                launch {
                    // Every failed removal event shows its own snackbar, and events sent while the
                    // view is stopped are not seen here.
                    uiEventSource.chatRemoveFailed.collect {
                        showBottomDangerSnackbar(R.string.mobile_deleted_chat_with_user_alert_snackbar)
                    }
                }
                // Chat activity is tracked only while the screen is started, because
                // repeatOnLifecycle cancels this call on stop.
                launch { viewModel.trackActivityInChat() }
                // This is checked again on each start because onStop always unblocks.
                launch { if (viewModel.canNotDoScreenshots()) blockScreenshots() }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // This undoes the blocking from onViewCreated and pairs with its restart on the next
        // start.
        unblockScreenshots()
    }

    /**
     * Both actions follow the same steps: close the actions dialog, ask for confirmation, then run
     * the view model call under a loading dialog. Only the view model method and the confirmation
     * title differ.
     */
    private suspend fun showClearChatHistoryDialog() {
        showActionsDialog(
            action(ActionsAppearance.clearHistoryForEveryone) { dialog ->
                dialog.dismiss()
                // The message quotes the subtitle text, which is the opponent name that
                // showOpponentName last set.
                val isOk = confirmDangerAction(
                    dialogTitle = getString(R.string.mobile_group_p2p_chat_clear_history_label),
                    actionText = getString(R.string.mobile_common_clear),
                    dialogMessage = getString(
                        R.string.mobile_group_p2p_chat_clear_history_popup_message,
                        binding.textSubtitle.text.toString()
                    ),
                )
                // Cancelling returns only from this action lambda, so nothing is cleared and no
                // snackbar is shown.
                if (!isOk) return@action
                // The success snackbar appears only if the clear call inside withLoadingDialog
                // finishes without throwing. Otherwise onError shows the danger snackbar.
                exceptionHandler.runSafe {
                    withLoadingDialog { viewModel.onClearHistoryForEveryoneClick() }
                    showBottomSnackbar(R.string.mobile_group_chat_history_was_cleared_alert)
                }.onError {
                    showBottomDangerSnackbar(R.string.mobile_group_chat_history_was_cleared_alert_error)
                }
            },
            action(ActionsAppearance.clearHistoryOnlyForMe) { dialog ->
                dialog.dismiss()
                val isOk = confirmDangerAction(
                    dialogTitle = getString(R.string.mobile_p2p_clear_history_for_me_popup_title),
                    actionText = getString(R.string.mobile_common_clear),
                    dialogMessage = getString(
                        R.string.mobile_group_p2p_chat_clear_history_popup_message,
                        binding.textSubtitle.text.toString()
                    ),
                )
                // This works the same way as the for-everyone branch above.
                if (!isOk) return@action
                exceptionHandler.runSafe {
                    withLoadingDialog { viewModel.onClearHistoryOnlyForMeClick() }
                    showBottomSnackbar(R.string.mobile_group_chat_history_was_cleared_alert)
                }.onError {
                    showBottomDangerSnackbar(R.string.mobile_group_chat_history_was_cleared_alert_error)
                }
            },
        )
    }

    private fun showOnlineStatus(isOnline: Boolean) {
        // The online indicator is shown or hidden directly from the model's flag.
        binding.vIndicator.isVisible = isOnline
    }

    private fun showOpponentName(opponent: User) {
        // The underline covers the whole name, from 0 up to the length; for a name of 5 characters
        // that is 0 to 5. INCLUSIVE_INCLUSIVE also extends the span to text later inserted at
        // either end.
        val spannableString = SpannableString.valueOf(opponent.getUiUserName())
        spannableString.setSpan(
            UnderlineSpan(), 0, spannableString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.textSubtitle.text = spannableString
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be released while the fragment instance lives
        // on, for example in the back stack.
        _binding = null
    }

    companion object {

        /**
         * The chat id travels in the arguments, so it survives the fragment being recreated.
         */
        fun newInstance(chatStateId: ChatStateId) =
            SecretP2PMenuFragment().apply { arguments = arguments.putChatStateId(chatStateId) }
    }
}
