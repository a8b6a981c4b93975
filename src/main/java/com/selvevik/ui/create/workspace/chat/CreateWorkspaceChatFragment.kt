/*
 * A full-height bottom sheet that hosts its own navigation. The navigator places each step in the
 * layout's container through the child fragment manager. onCreate injects from the workspace-chat
 * scope and opens the first step. onStart expands and stretches the sheet. The navigator is
 * attached to the holder only while resumed.
 */
package com.selvevik.ui.create.workspace.chat

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.github.terrakok.cicerone.NavigatorHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.expand
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.matchParent
import com.selvevik.ui.common.ktx.injectViewModelNotUnique
import com.selvevik.ui.create.workspace.chat.databinding.FragmentWorkspaceCreateChatBinding
import com.selvevik.ui.navigation.AppNavigator
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import toothpick.ktp.delegate.EagerDelegateProvider

/**
 * The sheet for creating a group or channel in the active workspace, or opening one the user can
 * join. Its steps navigate inside the sheet, starting at the workspace's groups and channels.
 */
class CreateWorkspaceChatFragment : BottomSheetDialogFragment() {

    /**
     * Lazy, because requireActivity and childFragmentManager cannot be used when the fragment is
     * constructed.
     */
    private val navigator by lazy {
        AppNavigator(
            activity = requireActivity(),
            containerId = R.id.container,
            fragmentManager = childFragmentManager
        )
    }
    /**
     * Both are filled by the injection in onCreate.
     */
    private val navigationHolder by EagerDelegateProvider(NavigatorHolder::class.java)
    private val nestedScreenRouter by EagerDelegateProvider(NestedScreenRouter::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The steps inject from this same scope, so they share the view model and the routers.
        injectViewModelNotUnique<CreateWorkspaceChatViewModel>(ScopeName.ChatWorkspaceCreateScope)
        // Injection precedes super.onCreate, which restores child steps that inject from the same
        // scope.
        super.onCreate(savedInstanceState)
        // After recreation the child back stack is restored, so the first step is opened once.
        if (savedInstanceState == null) {
            // This runs before onResume sets the navigator, so Cicerone's holder keeps the command
            // until a navigator is set.
            nestedScreenRouter.openWorkspaceGroups()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs on cancel by back or an outside tap, not on a dismiss from code.
        hideKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentWorkspaceCreateChatBinding.inflate(inflater, container, false).root

    override fun onStart() {
        super.onStart()
        // expand and matchParent need the dialog, which exists by onStart.
        expand()
        matchParent()
        // ADJUST_PAN shifts the window instead of resizing the full-height sheet when the keyboard
        // opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onResume() {
        super.onResume()
        navigationHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // The navigator is removed before super.onPause, so commands sent while paused wait in the
        // holder.
        navigationHolder.removeNavigator()
        super.onPause()
    }
}
