/*
 * Hosts the group chat toolbar as a nested fragment. In onCreate it builds a scope chain under the
 * grandparent fragment's chat scope, registers the view-model factory and injects its fields. In
 * onViewCreated it wires toolbar clicks to the view model and the dialog router, then runs five
 * collectors that push connection state, group header, typing info and call status into the
 * toolbar, and route call clicks. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.selvevik.ui.chat.toolbar.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.chat.entity.Group
import com.selvevik.ui.chat.toolbar.R
import com.selvevik.ui.chat.toolbar.databinding.FragmentChatToolbarGroupBinding
import com.selvevik.ui.common.ktx.getViewLifecycle
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.kit.ktx.setToolbar
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class GroupToolbarFragment : Fragment() {

    private val groupToolbarViewModel: GroupToolbarViewModel by inject()
    private val dialogRouter: DialogRouter by inject()

    private val permissionsHelper = PermissionsHelper(this)

    private var _binding: FragmentChatToolbarGroupBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // The chat scope is keyed on the viewModelStore of the parent's parent, so this fragment
        // needs exactly two levels of nesting; requireParentFragment throws when either parent is
        // missing. The fragment-level sub-scope closes when this fragment's view models are
        // cleared.
        val scope = openActivityViewModelScope()
            .openSubScope(ScopeName.ChatScope.makeUniqueFor(requireParentFragment().requireParentFragment().viewModelStore))
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        // View models are resolved from the fragment's DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            GroupToolbarViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast is unchecked because the scope returns whatever instance is bound to
                // modelClass.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Injection runs after the view-model binding is installed, so groupToolbarViewModel is
        // resolved through the factory registered above.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChatToolbarGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be collected while the fragment
        // instance itself may still be alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setToolbar(groupToolbar)
            groupToolbar.setOnSearchClickListener {
                groupToolbarViewModel.openChatSearch()
            }
            groupToolbar.setOnPinClickListener {
                groupToolbarViewModel.openPinnedMessages()
            }
            groupToolbar.setOnClickListener {
                groupToolbarViewModel.openGroupMenu()
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // All child collectors are cancelled when the view lifecycle drops below STARTED
                // and relaunched on the next start, so the toolbar gets no updates while stopped.
                getViewLifecycle().repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        groupToolbarViewModel.connectionState.collect { state ->
                            groupToolbar.setConnectionState(state)
                        }
                    }

                    launch {
                        groupToolbarViewModel.groupState.collect { info ->
                            groupToolbar.setGroupInfo(
                                name = when (info.type) {
                                    // GENERAL groups show a fixed localized title instead of their
                                    // own name; for every other type the group name must be
                                    // non-null, or the !! throws.
                                    Group.Type.GENERAL -> getString(R.string.mobile_workspace_general_title)
                                    else -> info.name
                                }!!,
                                image = info.image
                            )
                            // Pinned status comes from the same groupState emission as name and
                            // image, so these three stay in step.
                            groupToolbar.setPinnedMessagesStatus(info.pinnedMessagesStatus)
                        }
                    }

                    launch {
                        groupToolbarViewModel.groupInfo.collect { info ->
                            groupToolbar.setGroupTypingState(
                                typingState = info.typingState,
                                numberOfMembers = info.numberOfMembers
                            )
                        }
                    }
                    launch {
                        // Only a VideoCall click opens the call preview, keyed by the view model's
                        // chatStateId; NoCall and null clicks do nothing.
                        groupToolbar.callClicks().collect { value ->
                            when (value) {
                                is GroupCallStatusUiModel.VideoCall -> dialogRouter.openVideoCallPreview(
                                    groupToolbarViewModel.chatStateId
                                )
                                GroupCallStatusUiModel.NoCall, null -> {}
                            }
                        }
                    }
                    launch {
                        // The call status is applied on every emission, so the toolbar reflects
                        // the latest value once collection restarts.
                        groupToolbarViewModel.groupCall.collect { callStatus ->
                            groupToolbar.setCallStatus(callStatus)
                        }
                    }
                }
            }
        }
    }
}
