/*
 * Shows the device's registered contacts who are not yet members of the current workspace, lets
 * the user pick some, and sends them workspace invitations. onCreate injects the fragment and
 * builds the contacts and invite view models from DI sub-scopes. Each onStart checks the
 * READ_CONTACTS permission and either requests it or starts showContacts. showContacts merges
 * contacts, phone-auth status, member ids and the selection into one screen state, switching
 * between the contact list, a bind-phone panel and a permission panel. The send button reads the
 * current selection and hands its user ids to the invite view model behind a loading dialog.
 */
package com.selvevik.ui.workspace.invite.contacts

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.auth.entity.HavePhoneAuthWaysResult
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.kit.ktx.setToolbar
import com.selvevik.ui.kit.ktx.showBottomDangerSnackbar
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.SettingsRouter
import com.selvevik.ui.workspace.invite.R
import com.selvevik.ui.workspace.invite.contacts.adapter.registeredContactAdapterDelegate
import com.selvevik.ui.workspace.invite.contacts.adapter.selectedContactsAdapterDelegate
import com.selvevik.ui.workspace.invite.contacts.mapper.toUI
import com.selvevik.ui.workspace.invite.contacts.model.InviteContactsToWorkspaceUiModel
import com.selvevik.ui.workspace.invite.contacts.model.RegisteredContactUIModel
import com.selvevik.ui.workspace.invite.databinding.FragmentInviteContactsToWorkspaceBinding
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import toothpick.Scope
import toothpick.ktp.delegate.inject
import toothpick.ktp.delegate.lazy
import toothpick.ktp.extension.getInstance
import toothpick.smoothie.lifecycle.closeOnDestroy
import toothpick.smoothie.viewmodel.ViewModelUtil

class InviteContactsToWorkspaceFragment : Fragment() {

    private val actionRouter: ActionRouter by inject()

    private val settingRouter: SettingsRouter by lazy()

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentInviteContactsToWorkspaceBinding? = null
    private val binding get() = _binding!!

    private lateinit var contactsViewModel: ContactsViewModel
    private lateinit var inviteViewModel: InviteContactsToWorkspaceViewModel
    private lateinit var activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel

    /**
     * This is a fragment field, not a view field, so it outlives view recreation and is written
     * back into the toolbar in onViewCreated.
     */
    private var lastQuery: String? = null

    /**
     * onStart and a permission grant can both call showContacts; keeping the job lets each call
     * cancel the previous collectors, so updates are never collected twice.
     */
    private var showContactsJob: Job? = null

    /**
     * Lazy because it needs contactsViewModel, which is only assigned in onCreate; it is first
     * touched in onViewCreated.
     */
    private val adapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder<DisplayableItem>(DefaultDiffUtil(), registeredContactAdapterDelegate())
            .addViewModels(contactsViewModel)
            .build()
    }

    private val selectedContactsAdapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder<DisplayableItem>(DefaultDiffUtil(), selectedContactsAdapterDelegate())
            .addViewModels(contactsViewModel)
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentInviteContactsToWorkspaceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The lateinit view models are assigned here so they are ready before onViewCreated and the
     * lazy adapters read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        openActivityViewModelSubScope()
            .inject(this)

        contactsViewModel = bindContactViewModel()
        // Besides returning the invite view model, this also assigns
        // activeWorkspaceStatusViewModel, which onViewCreated collects.
        inviteViewModel = bindInviteViewModel()

        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tracking restarts each time the view reaches STARTED and is cancelled when it drops
        // below, so it runs only while the screen is visible.
        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(ExceptionHandlers.default) {
                    activeWorkspaceStatusViewModel.trackDeleteWorkspace()
                }
            }
        }

        setToolbar(binding.toolbar)

        binding.toolbar.doAfterSearchQueryChanged {
            val queryString = it.toString()
            // A search runs only when the text really changed; if the callback fires again with
            // the same text as lastQuery, no second search is issued.
            if (lastQuery != queryString) {
                contactsViewModel.search(queryString)
            }
            lastQuery = queryString
        }

        lastQuery?.let(binding.toolbar::setQuery)

        binding.btnBindPhone.setOnClickListener {
            settingRouter.openSettingsPhoneAuthMethod()
        }

        binding.btnPermission.setOnClickListener {
            // A false rationale flag is treated as the request being unable to show, so the user
            // is sent to the app settings; otherwise the permission is requested again.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                actionRouter.openAppDetailsSettings()
            } else {
                checkContactPermission()
            }
        }

        binding.rvContacts.adapter = adapter
        binding.rvSelectedContacts.adapter = selectedContactsAdapter
        binding.btnSendCode.setOnClickListener {
            inviteContacts()
        }
    }

    private fun inviteContacts() {
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            withLoadingDialog {
                // The ids are taken from the selection as it stands when the button is tapped,
                // inside the loading dialog, whose block result drives the when below.
                val ids = contactsViewModel.selectedContacts.value.map(RegisteredContactUIModel::userId)
                inviteViewModel.inviteContacts(ids)
            }.let {
                when (it) {
                    InviteContactsToWorkspaceUiModel.Invited -> {
                        showBottomSnackbar(R.string.mobile_workspace_invitations_sent_alert)
                        // After a successful invite the screen closes itself through a back press.
                        requireActivity().onBackPressed()
                    }
                    InviteContactsToWorkspaceUiModel.NoConnection -> {
                        showBottomDangerSnackbar(R.string.mobile_no_internet_connection_exception)
                    }
                    InviteContactsToWorkspaceUiModel.UnknownError -> {
                        showBottomDangerSnackbar(R.string.mobile_unknown_connection_exception)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so coming back from app settings with the permission now
        // granted shows the contacts without another tap.
        checkContactPermission()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            CONTACT_PERMISSION_REQUEST_CODE -> {
                // An empty grantResults array gives null here and is handled like a denial,
                // showing only the permission panel.
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                    showContacts()
                    // Contacts are synced only right after a fresh grant; the already-granted path
                    // in checkContactPermission only shows them.
                    contactsViewModel.syncContacts()
                } else {
                    binding.clPermissionContainer.isVisible = true
                    binding.rvContacts.isGone = true
                    binding.clBindPhoneContainer.isGone = true
                    binding.btnSendCode.isGone = true
                }
            }
        }
    }

    private fun checkContactPermission() {
        val permission = ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
        if (permission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), CONTACT_PERMISSION_REQUEST_CODE)
        } else {
            showContacts()
        }
    }

    private fun showContacts() {
        showContactsJob?.cancel()
        showContactsJob = viewLifecycleScope.launch(ExceptionHandlers.default) {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // combine emits once every source has emitted at least once, then again
                    // whenever any one of them changes, rebuilding the whole list.
                    combine(
                        contactsViewModel.registeredContacts,
                        contactsViewModel.havePhone(),
                        inviteViewModel.workspaceMemberIds,
                        contactsViewModel.selectedContactsIds,
                    ) { registerContacts, result, memberIds, selectedIds ->
                        val uiContacts = registerContacts.map { it.toUI(requireContext(), selectedIds) }
                        // Contacts that are already workspace members are not offered for invitation
                        val filtered = uiContacts.filter { user -> memberIds.all { it.value != user.userId.value } }
                        // The flag is true only for a Success result with havePhone set; a Success
                        // with havePhone false, or any other result, shows the bind-phone panel
                        // instead.
                        filtered to (result is HavePhoneAuthWaysResult.Success && result.havePhone)
                    }
                        .collectLatest {
                            // The four views are toggled together so that exactly one of the
                            // contact list and the bind-phone panel is visible, with the
                            // permission panel always hidden here.
                            if (it.second) {
                                adapter.submitList(it.first)
                                binding.rvContacts.isVisible = true
                                binding.clBindPhoneContainer.isGone = true
                                binding.clPermissionContainer.isGone = true
                                binding.btnSendCode.isVisible = true
                            } else {
                                binding.rvContacts.isGone = true
                                binding.clBindPhoneContainer.isVisible = true
                                binding.clPermissionContainer.isGone = true
                                binding.btnSendCode.isGone = true
                            }
                        }
                }

                launch {
                    contactsViewModel.selectedContacts
                        .collectLatest {
                            // The send button is enabled only while at least one contact is
                            // selected; an empty selection disables it.
                            binding.btnSendCode.isEnabled = it.isNotEmpty()
                            selectedContactsAdapter.submitList(it)
                        }
                }

            }
        }
    }

    /**
     * Installs a binding for ContactsViewModel in a dedicated sub-scope, which closeOnDestroy ties
     * to this fragment's destruction.
     */
    private fun bindContactViewModel(): ContactsViewModel {
        val scope = openActivityViewModelSubScope(ScopeName.ContactsScope)
        ViewModelUtil.installViewModelBinding(scope, this, ContactsViewModel::class.java, viewModelFactory(scope))
        return scope.closeOnDestroy(this).getInstance()
    }

    private fun bindInviteViewModel(): InviteContactsToWorkspaceViewModel {
        val scope = openActivityViewModelSubScope(ScopeName.InviteToWorkspaceScope)
        // The workspace-status view model is resolved from the same invite scope before the invite
        // binding is installed.
        activeWorkspaceStatusViewModel = scope.getInstance()
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            InviteContactsToWorkspaceViewModel::class.java,
            viewModelFactory(scope),
        )
        return scope.getInstance()
    }

    // Creates view models through the given DI scope
    private fun viewModelFactory(scope: Scope): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // Every view model instance is resolved from the scope passed in, so its dependencies come
        // from that scope's bindings.
        override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass)
    }

    companion object {

        /**
         * Matched in onRequestPermissionsResult; results carrying any other request code are
         * ignored there.
         */
        private const val CONTACT_PERMISSION_REQUEST_CODE = 41522

        fun newInstance(): InviteContactsToWorkspaceFragment = InviteContactsToWorkspaceFragment()
    }
}
