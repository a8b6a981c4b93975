/*
 * Shows the create-chat flow as an expanded bottom sheet whose nested screens live in its own
 * child container. onCreate opens a DI sub-scope, binds CreateChatViewModel into it and injects
 * the navigator holder and router, then opens the contacts screen on first creation only. Router
 * commands are routed to this sheet's navigator only between onResume and onPause.
 */
package com.selvevik.ui.create.chat

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.github.terrakok.cicerone.NavigatorHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.expand
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.matchParent
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.create.chat.databinding.FragmentCreateChatContainerBinding
import com.selvevik.ui.navigation.AppNavigator
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil

class CreateChatFragment : BottomSheetDialogFragment() {

    /**
     * Lazy because requireActivity is only valid once the fragment is attached;
     * childFragmentManager keeps nested screens inside this sheet rather than the activity.
     */
    private val navigator by lazy {
        AppNavigator(
            activity = requireActivity(),
            containerId = R.id.container,
            fragmentManager = childFragmentManager
        )
    }
    /**
     * Filled by scope.inject in onCreate; reading these before that point fails.
     */
    private val navigationHolder by EagerDelegateProvider(NavigatorHolder::class.java)
    private val nestedScreenRouter by EagerDelegateProvider(NestedScreenRouter::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        val vmClazz = CreateChatViewModel::class.java
        // Scope and view-model binding are set up before super.onCreate, because child fragments
        // restored inside super.onCreate may already ask for them.
        val scope = openActivityViewModelSubScopeNotUnique(ScopeName.CreateChatScope)
        ViewModelUtil.installViewModelBinding(scope, this, vmClazz, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass)
        })
        scope.inject(this)

        super.onCreate(savedInstanceState)

        // After recreation the child back stack is restored, so opening contacts again would stack
        // a duplicate screen.
        if (savedInstanceState == null) {
            nestedScreenRouter.openContacts()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling by back press or outside tap would otherwise leave the keyboard open over the
        // previous screen.
        hideKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentCreateChatContainerBinding.inflate(inflater, container, false).root
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then.
        expand()
        matchParent()
        // ADJUST_PAN shifts the window to keep the focused field visible instead of resizing the
        // full-height sheet.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onResume() {
        super.onResume()
        navigationHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // Detached before super.onPause so no navigation is applied while the sheet is not in the
        // foreground.
        navigationHolder.removeNavigator()
        super.onPause()
    }
}
