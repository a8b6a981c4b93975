package com.selvevik.ui.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.getTintFromAttr
import com.selvevik.ui.common.ktx.getViewLifecycle
import com.selvevik.ui.common.ktx.getViewLifecycleScope
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.events.UIEventSource
import com.selvevik.ui.global.snackbar.provideGlobalSnackbarHandler
import com.selvevik.ui.kit.drawable.BadgeDrawable
import com.selvevik.ui.kit.ktx.showSnackbar
import com.selvevik.ui.main.databinding.FragmentMainBinding
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class MainFragment : Fragment() {

    internal val dialogRouter: DialogRouter by inject()

    internal val viewModel: MainViewModel by inject()

    private val uiEventSource: UIEventSource by inject()

    private val appConfig: AppConfig by inject()

    internal var pageAdapter: MainPageAdapter? = null
    private var _binding: FragmentMainBinding? = null
    internal val binding: FragmentMainBinding get() = _binding!!
    private var workspacesBadge: BadgeDrawable? = null
    internal var globalspaceBadge: BadgeDrawable? = null
    private var callsHistoryBadge: BadgeDrawable? = null
    private val selectedPage = MutableStateFlow(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelSubScope(ScopeName.MainScreenScope)
        // The view model is created through the main screen sub scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            MainViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass)
            }
        )
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainBinding.inflate(layoutInflater, container, false)

        pageAdapter = MainPageAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )
        // Before the pager restores its pages, which removes the fragment of a page the adapter lacks.
        if (viewModel.callsHistoryEnabled.value) pageAdapter?.showCallsHistoryPage()

        with(binding) {
            vpSpaces.adapter = pageAdapter
            vpSpaces.offscreenPageLimit = 2
            vpSpaces.getChildAt(0).apply {
                this as RecyclerView
                overScrollMode = View.OVER_SCROLL_NEVER
            }
            workspacesBadge = createBadge().apply {
                binding.buttonWorkspaces.foreground = this
            }
            globalspaceBadge = createBadge().apply {
                binding.buttonGlobalSpace.foreground = this
            }
            callsHistoryBadge = createBadge().apply {
                binding.buttonVideoCalls.foreground = this
            }
            vpSpaces.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        selectedPage.value = position
                        updateButtons(this@with, position)
                    }
                }
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(getViewLifecycleScope()) {
            launch {
                getViewLifecycle().repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel
                        .unreadChatsInOtherSpaces
                        .collectLatest { hasUnreadChats ->
                            when {
                                hasUnreadChats -> workspacesBadge?.showDot()
                                viewModel.unreadMessagesInActiveWorkspace <= 0 -> workspacesBadge?.hide()
                            }
                        }
                }
            }
            launch {
                getViewLifecycle().repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.globalspaceUnreadMessagesUIModel
                        .collectLatest { model ->
                            globalspaceBadge.update(model)
                        }
                }
            }
            launch {
                getViewLifecycle().repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.workspacesUnreadMessagesUIModel
                        .collectLatest { model ->
                            workspacesBadge.update(model)
                        }
                }
            }
            launch(
                ExceptionHandlers.default
            ) {
                getViewLifecycle().repeatOnLifecycle(Lifecycle.State.STARTED) {
                    trackUnreadMissedPastCalls()
                }
            }
            launch {
                merge(
                    uiEventSource
                        .chatRemoved
                        .map { uiEvent ->
                            getString(R.string.label_chat_remove_success)
                        },
                    uiEventSource
                        .secretChatRemoved
                        .map { uiEvent ->
                            getString(R.string.label_secret_chat_remove_success)
                        },
                    uiEventSource
                        .workspacesRemoved
                        .map { UIEvent.ShowWorkspacesRemoved(it) },
                    uiEventSource
                        .accountUpdated
                        .map { uiEvent ->
                            getString(R.string.label_account_updated)
                        },
                    uiEventSource
                        .alreadyExistCall
                        .map { uiEvent ->
                            getString(R.string.label_chat_already_exists)
                        },
                    uiEventSource
                        .callFailedUserBlocked
                        .map { UIEvent.ShowCallFailedDialogBlocked(it) },
                    uiEventSource
                        .callFailedUserBlockedMe
                        .map { UIEvent.ShowCallFailedDialogBlockedYou(it) },
                    uiEventSource
                        .callFailedUserDeactivated
                        .map { UIEvent.ShowCallFailedDialogDeactivated },
                ).collect { value ->
                    when (value) {
                        is String -> binding.buttonVideoCalls.showSnackbar(
                            text = value,
                            backgroundColorAttr = R.attr.colorBackgroundNotification,
                            textColorAttr = R.attr.colorTextInverted,
                        )

                        is UIEvent -> when (value) {
                            is UIEvent.ShowWorkspacesRemoved -> dialogRouter.showWorkspacesRemoved(value.text)

                            UIEvent.ShowCallFailedDialogDeactivated -> dialogRouter.showCallFailedDialog(
                                CallFailedDialogUIModel.DEACTIVATED,
                                null
                            )

                            is UIEvent.ShowCallFailedDialogBlocked -> dialogRouter.showCallFailedDialog(
                                CallFailedDialogUIModel.BLOCKED,
                                value.data
                            )

                            is UIEvent.ShowCallFailedDialogBlockedYou -> dialogRouter.showCallFailedDialog(
                                CallFailedDialogUIModel.BLOCKED_YOU,
                                value.data
                            )

                            else -> throw IllegalStateException()
                        }

                        else -> throw IllegalStateException()
                    }
                }
            }
            launch {
                merge(
                    uiEventSource.chatRemoveFailed
                        .map { R.string.label_chat_remove_error },
                    uiEventSource.deleteCallFailed
                        .map { R.string.label_delete_call_error }
                ).collect { messageRes ->
                    binding.buttonVideoCalls.showSnackbar(
                        text = getString(messageRes),
                        backgroundColorAttr = R.attr.colorBackgroundNotification,
                        textColorAttr = R.attr.colorTextInverted,
                        duration = Snackbar.LENGTH_LONG
                    )
                }
            }
            launch {
                binding.buttonGlobalSpace
                    .clicks()
                    .collect(ResetSpacesCollector(this@MainFragment))
            }
            launch {
                binding.buttonWorkspaces
                    .clicks()
                    .collect(SpacesMenuCollector(this@MainFragment))
            }
            launch {
                binding.buttonVideoCalls
                    .clicks()
                    .collect(SelectThirdSpaceCollector(this@MainFragment))
            }
            launch {
                viewModel
                    .callsHistoryEnabled
                    .collectLatest { enabled ->
                        // The calls page and its button exist only while the feature is on.
                        binding.buttonVideoCalls.isVisible = enabled
                        if (enabled) {
                            pageAdapter?.showCallsHistoryPage()
                            dialogRouter.showOnboardingCallDialog()
                        } else {
                            pageAdapter?.hideCallsHistoryPage()
                        }
                    }
            }
            launch {
                ActiveAccountAvatarCollector(this@MainFragment).collect()
            }
            launch {
                binding.buttonAccount
                    .clicks()
                    .collect {
                        dialogRouter.openAccount()
                    }
            }
            launch {
                viewModel
                    .openWorkspacePage
                    .collect {
                        binding.vpSpaces.setPage(
                            page = WORKSPACES_PAGE
                        )
                    }
            }
        }

        if (viewModel.canRequestContactPermissions) {
            requestContactPermissions()
        }

        provideGlobalSnackbarHandler { model ->
            binding.buttonWorkspaces.showSnackbar(
                text = model.text,
                backgroundColorAttr = model.backgroundColorAttr,
                textColorAttr = model.textColorAttr
            )
        }
    }

    private fun ViewPager2.setPage(page: Int) {
        val recyclerView = (getChildAt(0) as RecyclerView)
        recyclerView.scrollToPosition(page)
    }

    private fun requestContactPermissions() {
        val readContactPermission = ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_CONTACTS
        )
        val writeContactPermission = ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_CONTACTS
        )
        if (readContactPermission != PackageManager.PERMISSION_GRANTED &&
            writeContactPermission != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS
                ),
                CONTACT_PERMISSION_REQUEST_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            CONTACT_PERMISSION_REQUEST_CODE -> {
                when (grantResults.firstOrNull()) {
                    PackageManager.PERMISSION_GRANTED -> viewModel.syncContacts()
                    else -> Unit
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        pageAdapter = null
    }

    private suspend fun trackUnreadMissedPastCalls() {
        combine(
            selectedPage,
            viewModel.unreadMissedPastCalls,
            ::Pair
        ).collectLatest { (selectedPage, unreadMissedPastCalls) ->
            if (selectedPage == CALLS_HISTORY_PAGE) {
                callsHistoryBadge?.hide()
            } else {
                if (unreadMissedPastCalls > 0) {
                    callsHistoryBadge?.showNumber(unreadMissedPastCalls.toInt())
                } else {
                    callsHistoryBadge?.hide()
                }
            }
        }
    }

    private fun BadgeDrawable?.update(
        globalspaceUnreadMessagesUIModel: GlobalspaceUnreadMessagesUIModel
    ) {
        if (globalspaceUnreadMessagesUIModel.unreadMessages > 0) {
            this?.showNumber(globalspaceUnreadMessagesUIModel.unreadMessages)
        } else {
            this?.hide()
        }
    }

    private fun BadgeDrawable?.update(
        workspacesUnreadMessagesUIModel: WorkspacesUnreadMessagesUIModel
    ) {
        when {
            workspacesUnreadMessagesUIModel.unreadMessagesInActiveWorkspace > 0 -> when {
                workspacesUnreadMessagesUIModel.notificationsEnable -> {
                    this?.showNumber(workspacesUnreadMessagesUIModel.unreadMessagesInActiveWorkspace)
                }

                else -> this?.showNumber(
                    workspacesUnreadMessagesUIModel.unreadMessagesInActiveWorkspace,
                    badgeColor = getColorFromAttr(R.attr.colorIconBadgeMuted),
                    textColor = getColorFromAttr(R.attr.colorTextMuted)
                )
            }

            workspacesUnreadMessagesUIModel.hasUnreadMessagesInSecondaryWorkspaces -> this?.showDot()
            workspacesUnreadMessagesUIModel.wasInvitedToSecondaryWorkspaces -> this?.showDot()
            else -> this?.hide()
        }
    }

    private fun updateButtons(binding: FragmentMainBinding, selectedPage: Int) {
        when (selectedPage) {
            GLOBALSPACE_PAGE -> {
                with(binding.buttonGlobalSpace) {
                    setIconResource(R.drawable.ic_message_filled)
                    iconTint = binding.getTintFromAttr(R.attr.colorIconTabbar)
                }
                with(binding.buttonWorkspaces) {
                    setIconResource(R.drawable.ic_space_32)
                    iconTint = binding.getTintFromAttr(R.attr.colorIconBasic)
                }
                with(binding.buttonVideoCalls) {
                    setIconResource(R.drawable.ic_call_32)
                    iconTint = binding.getTintFromAttr(R.attr.colorIconBasic)
                }
            }

            WORKSPACES_PAGE -> {
                with(binding.buttonGlobalSpace) {
                    setIconResource(R.drawable.ic_chat_32)
                    iconTint = binding.getTintFromAttr(R.attr.colorIconBasic)
                }
                with(binding.buttonWorkspaces) {
                    setIconResource(R.drawable.ic_space_filled_32)
                    iconTint = binding.getTintFromAttr(R.attr.colorIconTabbar)
                }
                with(binding.buttonVideoCalls) {
                    setIconResource(R.drawable.ic_call_32)
                    iconTint = binding.getTintFromAttr(R.attr.colorIconBasic)
                }
            }

            CALLS_HISTORY_PAGE -> {
                with(binding.buttonGlobalSpace) {
                    setIconResource(R.drawable.ic_chat_32)
                    iconTint = binding.getTintFromAttr(R.attr.colorIconBasic)
                }
                with(binding.buttonWorkspaces) {
                    setIconResource(R.drawable.ic_space_32)
                    iconTint = binding.getTintFromAttr(R.attr.colorIconBasic)
                }
                with(binding.buttonVideoCalls) {
                    setIconResource(R.drawable.ic_call_tab_32)
                    iconTint = binding.getTintFromAttr(R.attr.colorIconTabbar)
                }
            }

            else -> throw IllegalStateException()
        }
    }

    private fun createBadge(): BadgeDrawable {
        return BadgeDrawable(
            defaultBadgeColor = getColorFromAttr(R.attr.colorIconNewMessageBadge),
            borderColor = getColorFromAttr(R.attr.colorBackgroundTabBarBackground),
            dotBadgeRadius = getDp(6f),
            dotBadgeTopOffset = getDp(16f),
            dotBadgeRightOffset = getDp(16f),
            numberBadgeRadius = getDp(9f),
            numberBadgeTopOffset = getDp(18f),
            numberBadgeRightOffset = getDp(18f),
            smallNumberTextPadding = getDp(2f),
            largeNumberTextPadding = getDp(4f),
            defaultTextColor = getColorFromAttr(R.attr.colorTextCounter)
        )
    }

    /**
     * The events this screen answers with a dialog rather than a snackbar.
     */
    private sealed interface UIEvent {
        class ShowWorkspacesRemoved(val text: String) : UIEvent
        object ShowCallFailedDialogDeactivated : UIEvent
        class ShowCallFailedDialogBlocked(val data: Unit) : UIEvent
        class ShowCallFailedDialogBlockedYou(val data: Unit) : UIEvent
    }

    companion object {

        private const val CONTACT_PERMISSION_REQUEST_CODE = 51252

        const val KEY_WORKSPACE_ID = "key_workspace_id"

        const val GLOBALSPACE_PAGE = 0
        const val WORKSPACES_PAGE = 1
        const val CALLS_HISTORY_PAGE = 2

        fun newInstance(workspaceId: WorkspaceId? = null): MainFragment = MainFragment().apply {
            arguments = workspaceId?.let { bundleOf(KEY_WORKSPACE_ID to workspaceId.value) }
        }
    }
}
