/*
 * Shows a bottom sheet that hosts its own nested navigation stack for forwarding messages out of
 * one chat. onCreate opens a child dependency scope seeded with the source chat state id and
 * message ids from the arguments. It binds ForwardViewModel and ShareMessageViewModel to that
 * scope and injects the fields. On first creation it opens the forward chats screen for the
 * current space. The navigator is attached to the shared NavigatorHolder only between onResume and
 * onPause, and the sheet dismisses itself once the active workspace is deleted.
 */
package com.selvevik.ui.forward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.github.terrakok.cicerone.NavigatorHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.forward.ForwardModule
import com.selvevik.ui.common.ktx.matchParent
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.forward.databinding.FragmentForwardContainerBinding
import com.selvevik.ui.message.share.ShareMessageViewModel
import com.selvevik.ui.navigation.AppNavigator
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class ForwardFragment : BottomSheetDialogFragment() {

    /**
     * Lazy, so requireActivity runs only after attachment; screens are placed in R.id.container
     * through childFragmentManager, which keeps the nested screens inside the sheet.
     */
    private val navigator: AppNavigator by lazy {
        AppNavigator(requireActivity(), R.id.container, childFragmentManager)
    }

    private val navigationHolder: NavigatorHolder by inject()
    private val nestedScreenRouter: NestedScreenRouter by inject()

    private val environment: Environment by inject()

    private val viewModel: ForwardViewModel by inject()

    private val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope, its modules and both view model bindings must exist before scope.inject and
        // super.onCreate, because the injected fields resolve from this scope. The !! makes a
        // fragment created without newInstance fail here.
        val scope = openActivityViewModelSubScopeNotUnique(ScopeName.ForwardScope)
            .installModules(
                ForwardModule(
                    ChatStateId(requireArguments().getLong(ARG_FROM_CHAT_STATE_ID)),
                    requireArguments().getLongArray(ARG_MESSAGES_INTERNAL_IDS)!!
                        .toList()
                        .map(::InternalMessageId),
                )
            )

        // View models are resolved from the forward scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ForwardViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass)
            }
        )
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ShareMessageViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass)
            }
        )

        scope.inject(this)
        super.onCreate(savedInstanceState)

        // Only on first creation; after recreation the child fragment manager restores the nested
        // stack itself, so opening again would add a duplicate screen.
        if (savedInstanceState == null) {
            nestedScreenRouter.openForwardChats(environment.spaceId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = FragmentForwardContainerBinding
        .inflate(inflater, container, false)
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // repeatOnLifecycle restarts the wait each time the view reaches STARTED and cancels it
        // when the view drops below, so dismiss is called only while started;
        // ExceptionHandlers.default receives exceptions from the wait.
        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(ExceptionHandlers.default) {
                    activeWorkspaceStatusViewModel.waitWorkspaceDeleted()
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog window exists; ADJUST_RESIZE lets the sheet's content
        // resize around the soft keyboard.
        matchParent()
        dialog?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onResume() {
        super.onResume()
        navigationHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // Removed before super.onPause, mirroring setNavigator after super.onResume, so router
        // commands reach this sheet only while it is resumed.
        navigationHolder.removeNavigator()
        super.onPause()
    }

    override fun onDestroyView() {
        viewModel.checkChangeWorkSpaceForReturnOriginal()
        super.onDestroyView()
    }

    companion object {

        private const val ARG_FROM_CHAT_STATE_ID = "ARG_FROM_CHAT_STATE_ID"

        private const val ARG_MESSAGES_INTERNAL_IDS = "ARG_MESSAGES_INTERNAL_IDS"

        /**
         * The chat state id goes in as a long and the message ids as a long array; onCreate reads
         * the same keys and types back, so both sides must change together.
         */
        fun newInstance(fromChatStateId: ChatStateId, messages: List<InternalMessageId>): ForwardFragment {
            return ForwardFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_FROM_CHAT_STATE_ID, fromChatStateId.value)
                    putLongArray(ARG_MESSAGES_INTERNAL_IDS, messages.map { it.value }.toLongArray())
                }
            }
        }
    }
}
