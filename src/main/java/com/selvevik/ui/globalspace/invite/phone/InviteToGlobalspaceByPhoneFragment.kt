/*
 * Shows a searchable list of contacts that can be invited, fills it from the view model's state
 * flow, and asks for contacts-read permission with a snackbar. onCreate opens a dependency scope
 * named by the "scope" argument and injects the view model and routers before super.onCreate runs.
 * The view forwards toolbar search and back navigation. Each onResume restarts state collection
 * and reports the current permission to the view model. The snackbar is cached in a field, cleared
 * when it is dismissed, and dismissed when the view is destroyed.
 */
package com.selvevik.ui.globalspace.invite.phone

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.requireParentBottomSheetDialogFragment
import com.selvevik.ui.common.ktx.staticContainer
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.globalspace.invite.R
import com.selvevik.ui.globalspace.invite.databinding.FragmentInviteToGlobalspaceByPhoneBinding
import com.selvevik.ui.globalspace.invite.phone.adapter.unregisterContactAdapterDelegate
import com.selvevik.ui.kit.ktx.shiftUp
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class InviteToGlobalspaceByPhoneFragment : Fragment() {
    companion object {
        private const val SCOPE_KEY = "scope"

        /**
         * The scope string is read back in onCreate through ScopeName.valueOf with !!, so a
         * fragment created without this argument fails in onCreate.
         */
        fun newInstance(scope: String): InviteToGlobalspaceByPhoneFragment =
            InviteToGlobalspaceByPhoneFragment().apply {
                arguments = Bundle().apply {
                    putString(SCOPE_KEY, scope)
                }
            }
    }

    private val viewModel: InviteToGlobalspaceByPhoneViewModel by inject()
    private val nestedScreenRouter: NestedScreenRouter by inject()
    private val actionRouter: ActionRouter by inject()
    private val permissionsHelper: PermissionsHelper = PermissionsHelper(this)
    private lateinit var binding: FragmentInviteToGlobalspaceByPhoneBinding
    private var permissionSnackBar: Snackbar? = null
    private var stateJob: Job? = null
    /**
     * Lazy, so the adapter is built once per fragment instance and reused when the view is
     * recreated. The invite text is read with getString at click time, not when the adapter is
     * built.
     */
    private val adapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            unregisterContactAdapterDelegate { contact ->
                val text = getString(R.string.mobile_invite_to_app_text)
                viewModel.invite(contact, text)
            }
        ).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope chain runs from the activity view-model scope to the named sub-scope, then to
        // a sub-scope tied to this fragment's viewModelStore. That last scope closes when the view
        // model is cleared, so it lasts as long as the view model does.
        val scope = openActivityViewModelScope()
            .openSubScope(ScopeName.valueOf(requireArguments().getString(SCOPE_KEY)!!))
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        // The view model is created from the scope so its dependencies get injected
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            InviteToGlobalspaceByPhoneViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass)
            }
        )
        // Injection runs before super.onCreate, so viewModel and both routers are ready in every
        // later callback.
        scope.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInviteToGlobalspaceByPhoneBinding.inflate(inflater, container, false)
        binding.textSubtitle.text = getString(R.string.mobile_contacts_header_title_invite)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            nestedScreenRouter.back()
        }
        // Each query change is passed as a string, and the view model does the filtering.
        binding.toolbar.doAfterSearchQueryChanged { query ->
            viewModel.search(query.toString())
        }
        binding.contacts.adapter = adapter
    }

    override fun onResume() {
        super.onResume()

        checkContactsPermission()
    }

    private fun checkContactsPermission() {
        // Cancelling the previous collector keeps repeated onResume calls from stacking several
        // collectors that update the same views.
        stateJob?.cancel()
        stateJob = viewLifecycleScope.launch {
            viewModel.state.collect {
                // An empty list shows the no-contacts container instead of the list.
                binding.containerNoContacts.isVisible = it.isEmpty()
                binding.containerContacts.isVisible = it.isNotEmpty()
                adapter.submitList(it)

                // Permission is checked again on every emission. If it is missing and the list is
                // empty, the snackbar lasts 5000 ms. If contacts are listed, the delay is null and
                // the snackbar stays indefinite.
                if (!hasReadPermission()) {
                    showSnackPermissions(if (it.isEmpty()) 5000 else null)
                }
            }
        }
        // This coroutine runs apart from stateJob and reports the permission on each resume, so a
        // permission granted in settings reaches the view model on return.
        viewLifecycleScope.launch {
            viewModel.setPermissions(hasReadPermission())
        }
    }

    private suspend fun hasReadPermission(): Boolean =
        permissionsHelper.isGrantedPermission(Manifest.permission.READ_CONTACTS, false)

    private fun showSnackPermissions(delay: Int? = null) {
        // An existing snackbar is reused as is, so the apply block, including the delay, runs only
        // when a new one is made.
        val s = permissionSnackBar ?: Snackbar.make(
            requireParentBottomSheetDialogFragment.staticContainer,
            R.string.mobile_contacts_book_no_access_toast_title,
            Snackbar.LENGTH_INDEFINITE
        )
            .apply {
                shiftUp(56f.dp)
                addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        // Clearing the field lets the next call build a fresh snackbar.
                        permissionSnackBar = null
                    }
                })
                setBackgroundTint(getColorFromAttr(R.attr.colorBackgroundTooltip))
                setTextColor(getColorFromAttr(R.attr.colorTextBaseInverted))
                setMaxInlineActionWidth(10.dp)
                setActionTextColor(getColorFromAttr(R.attr.colorPrimary1Default))
                setAction(R.string.mobile_notifications_push_button_send) {
                    actionRouter.openAppDetailsSettings()
                }

                // With a null delay, the snackbar keeps LENGTH_INDEFINITE.
                if (delay != null) {
                    setDuration(delay)
                }
            }
        permissionSnackBar = s
        s.show()
    }

    override fun onDestroyView() {
        // The snackbar is attached to the parent sheet's container, so it is dismissed here to
        // keep it from outliving this view.
        permissionSnackBar?.dismiss()
        super.onDestroyView()
    }

}
