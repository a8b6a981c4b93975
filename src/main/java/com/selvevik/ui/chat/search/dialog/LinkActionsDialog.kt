/*
 * Shows a bottom sheet for one found link, with its preview, title and URL, followed by a list of
 * actions: open, go to message, copy and forward. The link itself comes from an activity-shared
 * LinkTransferViewModel and is read in onCreate. The dialog's own view model and router come from
 * a Toothpick sub-scope opened in onCreate. Every action calls the view model or the router and
 * then dismisses the sheet.
 */
package com.selvevik.ui.chat.search.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.chat.search.databinding.FragmentChatSearchMediaDialogBinding
import com.selvevik.ui.chat.search.model.FoundLinkUIModel
import com.selvevik.ui.chat.search.setImage
import com.selvevik.ui.common.di.putChatStateId
import com.selvevik.ui.common.ktx.expand
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.kit.dialog.actions.Action
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.navigation.putParentEnvironment
import com.selvevik.ui.navigation.router.ActionRouter
import kotlinx.coroutines.launch
import toothpick.Scope
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

internal class LinkActionsDialog : BottomSheetDialogFragment() {

    private val viewModel by inject<ChatSearchActionsDialogViewModel>()

    /**
     * This is shared with the host activity, so the link is taken from it rather than from the
     * fragment arguments.
     */
    private val linkTransferViewModel by activityViewModels<LinkTransferViewModel>()

    private val actionRouter by inject<ActionRouter>()
    /**
     * Set in onCreate and read later in onCreateView, so it is always present once the view is
     * built.
     */
    private lateinit var link: FoundLinkUIModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must be installed before scope.inject, so the injected view model is created
        // through this factory and kept by the fragment's ViewModel store.
        val scope: Scope = openActivityViewModelSubScope(ScopeName.ChatSearchActionsDialogScope)
        // The view model is created by the DI scope instead of the default factory
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ChatSearchActionsDialogViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            },
        )
        scope.inject(this)
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so the activity view model can be resolved.
        link = linkTransferViewModel.requireData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentChatSearchMediaDialogBinding.inflate(inflater, container, false)

        binding.item.apply {
            // The actions are listed below the item, so its own options button is hidden.
            btnOptions.hide()
            ivFileImage.setImage(link.preview)
            tvTitle.text = link.link.title
            tvSubtitle.text = link.link.url
        }

        lifecycleScope.launch(ExceptionHandlers.default) {
            // Each click runs onClick in a new coroutine on the fragment's lifecycle scope, so it
            // is cancelled if the fragment is destroyed.
            binding.alvActions.setActions(*buildActions().toTypedArray()) { action ->
                lifecycleScope.launch(ExceptionHandlers.default) {
                    action.onClick(this@LinkActionsDialog)
                }
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        expand()
    }

    /**
     * The list order is the display order.
     */
    private fun buildActions(): List<Action> = listOf(
        action(ActionsAppearance.open) {
            viewModel.openLink(link.link.url)
            dismiss()
        },
        action(ActionsAppearance.goToMessage) {
            viewModel.onGoToMessageClick(link.link.id.messageId)
            dismiss()
        },
        action(ActionsAppearance.copyTextLink) {
            // Copying goes through the router, unlike the other actions, which go through the view
            // model.
            actionRouter.copyText(link.link.url)
            dismiss()
        },
        action(ActionsAppearance.forward) {
            viewModel.onForwardClick(link.link.id.messageId)
            dismiss()
        },
    )

    companion object {
        fun newInstance(environment: Environment, chatStateId: ChatStateId): LinkActionsDialog {
            val fragment = LinkActionsDialog()
            // Each put returns a bundle that is assigned back, so the second call builds on the
            // bundle that already holds the environment.
            fragment.arguments = fragment.arguments.putParentEnvironment(environment)
            fragment.arguments = fragment.arguments.putChatStateId(chatStateId)
            return fragment
        }
    }
}
