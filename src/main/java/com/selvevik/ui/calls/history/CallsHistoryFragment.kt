/*
 * Shows a paged history of past calls in Compose and turns taps into starting or reopening calls,
 * sharing a video-call link, or deleting an entry. onCreate opens a Toothpick subscope keyed to
 * this fragment's viewModelStore, binds CallsHistoryViewModel to it and injects the fragment
 * before super.onCreate. onCreateView maps each paging page to UI models and renders the screen
 * only once canStartVideoCalls holds a non-null value. The list writes its first visible id into
 * firstVisibleItem, and onViewCreated forwards that id to the view model only while the fragment
 * is resumed.
 */
package com.selvevik.ui.calls.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.map
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.common.entity.PastCallId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.calls.history.mapper.toUI
import com.selvevik.ui.calls.history.model.PastCallUIModel
import com.selvevik.ui.calls.history.screen.CallsHistoryScreen
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.calls.isAlreadyExistCall
import com.selvevik.ui.kit.calls.isGrantedRecordAudioPermission
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.dialog.actions.showActionsDialog
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class CallsHistoryFragment : Fragment() {
    private val permissionsHelper = PermissionsHelper(this)
    private val viewModel: CallsHistoryViewModel by inject()

    private val themeHelper: ThemeHelper by inject()
    private val dialogRouter: DialogRouter by inject()
    private val exceptionHandler: ExceptionHandler by inject()

    private val uiEventRouter: UIEventRouter by inject()

    private val screenRouter: AppScreenRouter by inject()
    private val actionRouter: ActionRouter by inject()
    private val environment: Environment by inject()

    /**
     * Written by the screen's first-visible callback and read only in onViewCreated; it stays null
     * until the list reports an item, and the null is filtered out before it reaches the view
     * model.
     */
    internal val firstVisibleItem = MutableStateFlow<PastCallId?>(value = null)

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelSubScope(ScopeName.CallsHistoryScope.makeUniqueFor(viewModelStore))
        // The factory resolves the requested ViewModel class from the subscope, so
        // CallsHistoryViewModel gets its dependencies from that scope.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            CallsHistoryViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass)
            }
        )
        // Injection runs before super.onCreate, so the inject() delegates are filled before the
        // base fragment's onCreate runs.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The mapping runs inside the flow, so requireContext is called when pages are collected,
        // not when the view is created.
        val lazyPagingCalls = viewModel.callsHistory
            .map { pagingData -> pagingData.map { call -> call.toUI(requireContext()) } }
        val canStartVideoCalls = viewModel.canStartVideoCalls

        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle, which matches the
            // fragment's view rather than window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val canStartVideoCallsState = canStartVideoCalls.collectAsStateWithLifecycle()
                // While the flag is null nothing is composed; the first non-null value recomposes
                // the whole screen.
                val canStartVideoCallsValue = canStartVideoCallsState.value ?: return@setContent

                MessengerTheme(theme = themeHelper.defaultTheme) {
                    CallsHistoryScreen(
                        calls = lazyPagingCalls,
                        canStartVideoCalls = canStartVideoCallsValue,
                        onItemClick = { call -> onItemClick(call) },
                        onItemLongClick = { call -> onItemLongClick(call) },
                        onInfoClick = { call -> dialogRouter.showUserProfile(call.opponentId) },
                        onFirsVisibleItemChanged = { id -> firstVisibleItem.value = id },
                        onCreateClick = {
                            viewLifecycleScope.launch(ExceptionHandlers.default) {
                                // If the link request throws, the exception reaches
                                // ExceptionHandlers.default through the launch, and no screen is
                                // opened.
                                val generatedCallLink = withLoadingDialog {
                                    viewModel.startExternalVideoCall()
                                }
                                screenRouter.openStartVideoCall(generatedCallLink.value)
                            }
                        },
                        onCopyLinkClick = {
                            viewLifecycleScope.launch(ExceptionHandlers.default) {
                                // Same request as the create action, but the link is formatted
                                // into a share string instead of opening a screen.
                                val generatedCallLink = withLoadingDialog {
                                    viewModel.startExternalVideoCall()
                                }
                                val text = getString(
                                    R.string.mobile_calls_history_link_text,
                                    generatedCallLink.value,
                                )
                                actionRouter.shareText(text)
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleScope.launch {
            // Collection starts on each resume and is cancelled on pause, so no ids are sent while
            // the screen is not in front.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The comparison is against the last emitted id. For example, after 5 is emitted,
                // 3 is dropped because 5 >= 3 and 7 passes. collectLatest cancels a still-running
                // onNewVisibleCall when a newer id arrives.
                firstVisibleItem
                    .filterNotNull()
                    // Only ids newer than the last reported one pass through
                    .distinctUntilChanged { old, new -> old.value >= new.value }
                    .collectLatest { id -> viewModel.onNewVisibleCall(id) }
            }
        }
    }

    private fun onItemClick(item: PastCallUIModel) {
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            val opponent = viewModel.getOpponent(item.opponentId)
            val callState = viewModel.getCallState()

            // Branch order matters. An active, calling or connecting P2P call is handled first, so
            // the block and deactivation checks below apply only when no such call is in progress.
            when {
                callState is Call.P2P.Active || callState is Call.P2P.Calling || callState is Call.P2P.Connecting -> {
                    // The second is-check smart-casts to P2P to reach opponent. If the call is
                    // with the tapped contact, that call is reopened; any other contact gets the
                    // already-exists event.
                    if (callState is Call.P2P && callState.opponent.id == item.opponentId) {
                        viewModel.openExistCall(
                            environment = callState.environment,
                            chatStateId = callState.chatStateId,
                        )
                    } else {
                        uiEventRouter.onAlreadyExistCall()
                    }
                }

                // These checks run in order (deactivated, then blocked me, then blocked), so only
                // the first matching event is sent.
                opponent.deactivated -> uiEventRouter.onCallFailedUserDeactivated()
                opponent.userBlockedMe -> uiEventRouter.onCallFailedUserBlockedMe()
                opponent.blocked -> uiEventRouter.onCallFailedUserBlocked()
                callState.isAlreadyExistCall() -> uiEventRouter.onAlreadyExistCall()
                // If the permission is not granted, no branch matches and the tap does nothing.
                permissionsHelper.isGrantedRecordAudioPermission() -> {
                    // The environment is taken from the current call, and the injected environment
                    // is used only for NoCall. The when has no else, so it names every Call
                    // subtype this code can receive.
                    val environment = when (callState) {
                        Call.NoCall -> this@CallsHistoryFragment.environment
                        is Call.External -> callState.environment
                        is Call.Group -> callState.environment
                        is Call.P2P -> callState.environment
                    }
                    viewModel.startCall(environment, item.opponentId)
                }
            }
        }
    }

    private fun onItemLongClick(item: PastCallUIModel) {
        viewLifecycleScope.launch {
            showActionsDialog(
                action(ActionsAppearance.delete) { dialog ->
                    dialog.dismiss()
                    // The dialog is dismissed before the delete runs. runSafe passes failures to
                    // the exception handler, and onError then reports the failed delete.
                    exceptionHandler.runSafe { viewModel.onDeleteClick(item.id) }
                        .onError { uiEventRouter.onDeleteCallFailed() }
                }
            )
        }
    }
}
