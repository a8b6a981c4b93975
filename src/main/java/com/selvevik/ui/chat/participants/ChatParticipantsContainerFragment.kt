/*
 * Shows a bottom sheet that hosts the chat participant screens inside its own container, backed by
 * a DI sub-scope that carries the chat id. onCreate builds that scope, installs the view model
 * factory, injects the fields and then opens the channel participants screen on first creation.
 * The navigator is attached only between onResume and onPause, so router commands reach this
 * sheet's child fragment manager only while it is visible. While the view is started, a coroutine
 * waits for the active workspace to be deleted and then closes the sheet.
 */
package com.selvevik.ui.chat.participants

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.github.terrakok.cicerone.NavigatorHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.chat.participants.channel.ChannelParticipantsViewModel
import com.selvevik.ui.chat.participants.databinding.FragmentChatParticipantsContainerBinding
import com.selvevik.ui.common.ktx.expand
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.matchParent
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.navigation.AppNavigator
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class ChatParticipantsContainerFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Key for the raw Long value of the chat state id in the fragment arguments.
         */
        private const val ARG_ID = "arg_id"

        fun newInstance(
            chatStateId: ChatStateId
        ): ChatParticipantsContainerFragment {
            return ChatParticipantsContainerFragment().apply {
                // Only the Long is stored, and onCreate wraps it back into a ChatStateId.
                arguments = bundleOf(ARG_ID to chatStateId.value)
            }
        }
    }

    /**
     * Lazy because requireActivity needs an attached fragment; the child fragment manager keeps
     * nested screens in R.id.container inside this sheet.
     */
    private val navigator: AppNavigator by lazy {
        AppNavigator(requireActivity(), R.id.container, childFragmentManager)
    }

    private val navigationHolder: NavigatorHolder by inject()

    private val nestedScreenRouter: NestedScreenRouter by inject()

    internal val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        val chatStateId = ChatStateId(requireArguments().getLong(ARG_ID))
        // Scope setup and injection run before super.onCreate, so the injected fields and the view
        // model binding are ready before the base class creation runs.
        val scope = openActivityViewModelSubScopeNotUnique(ScopeName.ChannelParticipantsScope)
            .installModules(
                ChatParticipantsModule(
                    chatStateId = chatStateId
                )
            )
        // View models are resolved from the DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ChannelParticipantsViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )

        // Must follow installModules so the injected fields resolve against the scope that holds
        // the chat id.
        scope.inject(this)

        super.onCreate(savedInstanceState)

        // On recreation the child fragment manager restores the screen that is already open, so
        // opening it again would add a duplicate.
        if (savedInstanceState == null) {
            nestedScreenRouter.openChannelParticipants()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling by back press or an outside tap would otherwise leave the keyboard open.
        hideKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentChatParticipantsContainerBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleScope.launch {
            // The wait restarts each time the view reaches STARTED and is cancelled when the view
            // stops.
            viewLifecycle.repeatOnLifecycle(
                state = Lifecycle.State.STARTED,
            ) {
                launch(ExceptionHandlers.default) {
                    activeWorkspaceStatusViewModel.waitWorkspaceDeleted()
                    // Runs only after waitWorkspaceDeleted returns.
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        expand()
        matchParent()
        // Resizing keeps input fields above the soft keyboard.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onResume() {
        super.onResume()
        navigationHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // Removed before super.onPause, so no navigation is applied while the sheet is paused.
        navigationHolder.removeNavigator()
        super.onPause()
    }
}
