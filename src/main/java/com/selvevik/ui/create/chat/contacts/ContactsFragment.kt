/*
 * Shows the contacts step of the create-chat flow, along with buttons for creating a group,
 * creating a channel, inviting and binding a phone. onCreate builds a dependency scope for the
 * screen and injects the fragment's fields. onViewCreated connects the toolbar, the list and the
 * buttons to the routers and the view model. On each resume the fragment collects the view model's
 * state to switch containers and fill the list. It also reports the contacts permission to the
 * view model and offers a settings snackbar while the permission is missing.
 */
package com.selvevik.ui.create.chat.contacts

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
import com.selvevik.common.di.installModulesFor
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
import com.selvevik.ui.create.chat.R
import com.selvevik.ui.create.chat.contacts.adapter.registerUserContactAdapterDelegate
import com.selvevik.ui.create.chat.databinding.FragmentContactsBinding
import com.selvevik.ui.kit.ktx.shiftUp
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.navigation.router.SettingsRouter
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.ktp.delegate.lazy
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class ContactsFragment : Fragment() {
    private val dialogRouter: DialogRouter by inject()
    private val viewModel: ContactsViewModel by inject()
    private val actionRouter: ActionRouter by inject()
    private val settingRouter: SettingsRouter by lazy()
    private val nestedScreenRouter: NestedScreenRouter by inject()
    /**
     * Created when the fragment is constructed, so it is bound to this fragment for its whole
     * lifetime.
     */
    private val permissionsHelper = PermissionsHelper(this)

    /**
     * Non-null only while a snackbar exists; the dismiss callback resets it to null so the next
     * call builds a fresh one.
     */
    private var permissionSnackBar: Snackbar? = null
    /**
     * Holds the current state collector, so a later resume can cancel it instead of stacking a
     * second collector on the same flow.
     */
    private var stateJob: Job? = null

    lateinit var binding: FragmentContactsBinding

    /**
     * The scope chain goes activity view-model scope, then CreateChatScope, then a ContactsScope
     * made unique for this viewModelStore. The chain is closed when the view model is cleared, and
     * inject fills the injected fields before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val parentScope = openActivityViewModelScope()
            .openSubScope(ScopeName.CreateChatScope)
        val scopeName = ScopeName.ContactsScope.makeUniqueFor(viewModelStore) as ScopeName
        parentScope
            .openSubScope(scopeName.makeUniqueFor(viewModelStore))
            .run { closeOnViewModelCleared(this@ContactsFragment).installModules(argumentsModule()) }
            .run { installModulesFor(scopeName) }
            .also { scope ->
                ViewModelUtil.installViewModelBinding(
                    scope,
                    this,
                    ContactsViewModel::class.java,
                    object : ViewModelProvider.Factory {
                        // The view model is resolved from the scope itself, so its dependencies
                        // come from the modules installed above.
                        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                            scope.getInstance(modelClass)
                    }
                )
            }
            .also { it.inject(this) }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContactsBinding.inflate(inflater, container, false).apply {
            textSubtitle.text = getString(R.string.mobile_chats_contacts_messenger)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigating back closes the whole create-chat dialog, not just this step.
        binding.toolbar.setNavigationOnClickListener {
            dialogRouter.closeCreateChat()
        }
        // Every change to the query is forwarded as a plain string, so filtering happens in the
        // view model.
        binding.toolbar.doAfterSearchQueryChanged {
            viewModel.search(it.toString())
        }
        // First access of the lazy adapter, which builds it with the already injected view model.
        binding.contacts.adapter = adapter
        binding.createGroup.setOnClickListener {
            // Dismissed before navigating, so the permission snackbar on the parent sheet does not
            // remain over the nested screen.
            permissionSnackBar?.dismiss()
            nestedScreenRouter.openCreateGroup()
        }
        binding.createChannel.setOnClickListener {
            permissionSnackBar?.dismiss()
            nestedScreenRouter.openCreateChannel()
        }
        binding.invite.setOnClickListener {
            permissionSnackBar?.dismiss()
            nestedScreenRouter.openInvite()
        }
        binding.bindPhone.setOnClickListener {
            // The dialog is closed first, and then the phone auth settings are opened.
            dialogRouter.closeCreateChat()
            settingRouter.openSettingsPhoneAuthMethod()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, because the user may have granted the permission in the app
        // settings opened from the snackbar.
        checkContactsPermission()
    }

    private fun checkContactsPermission() {
        stateJob?.cancel()
        stateJob = viewLifecycleScope.launch {
            viewModel.state
                .collect { state ->
                    binding.containerContactBook.isVisible = state is ContactsState.ContactBook
                    binding.containerBindPhone.isVisible = state is ContactsState.BindPhone
                    binding.containerNoContacts.isVisible =
                        state is ContactsState.NoContacts || state is ContactsState.SearchNoContacts

                    // The empty container's texts are chosen here: SearchNoContacts gets the
                    // nothing-found texts, and NoContacts gets the empty-list texts.
                    val isEmptySearch = state is ContactsState.SearchNoContacts
                    binding.tvTitleEmpty.setText(
                        if (isEmptySearch) {
                            R.string.mobile_search_nothing_found
                        } else {
                            R.string.mobile_contact_empty_list_title
                        }
                    )
                    binding.tvContentEmpty.setText(
                        if (isEmptySearch) {
                            R.string.mobile_try_correct_search_query
                        } else {
                            R.string.mobile_contact_empty_list_description
                        }
                    )

                    // Runs on each emission while READ_CONTACTS is denied. A ContactBook with 3
                    // contacts gives null, so the snackbar stays indefinite; NoContacts or an
                    // empty ContactBook gives a 5000 ms duration.
                    if (!hasReadPermission()) {
                        showSnackPermissions(
                            if (state !is ContactsState.ContactBook || state.contacts.isEmpty()) {
                                5000
                            } else {
                                null
                            }
                        )
                    }

                    // Only ContactBook updates the list, so other states leave the last submitted
                    // items in the adapter.
                    if (state is ContactsState.ContactBook) {
                        adapter.submitList(state.contacts.toUI(requireContext()))
                    }
                }
        }
        // A separate coroutine pushes the current permission result to the view model, which uses
        // it to produce the state collected above.
        viewLifecycleScope.launch {
            viewModel.setPermissions(hasReadPermission())
        }
    }

    suspend fun hasReadPermission() =
        permissionsHelper.isGrantedPermission(
            Manifest.permission.READ_CONTACTS,
            false
        )

    private fun showSnackPermissions(delay: Int? = null) {
        // The snackbar is built only when none exists; otherwise the existing one is shown again.
        if (permissionSnackBar == null) {
            permissionSnackBar = Snackbar.make(
                requireParentBottomSheetDialogFragment.staticContainer,
                R.string.mobile_contacts_book_no_access_toast_title,
                Snackbar.LENGTH_INDEFINITE
            )
                .apply {
                    // Lifted 56 dp from the bottom of the parent sheet's static container.
                    shiftUp(56f.dp)
                    addCallback(object : Snackbar.Callback() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            permissionSnackBar = null
                        }
                    })
                }
                .setBackgroundTint(getColorFromAttr(R.attr.colorBackgroundTooltip))
                .setTextColor(getColorFromAttr(R.attr.colorTextBaseInverted))
                .setMaxInlineActionWidth(10.dp)
                .setActionTextColor(getColorFromAttr(R.attr.colorPrimary1Default))
                .setAction(R.string.mobile_notifications_push_button_send) {
                    // The action opens the system details screen for this app, where the contacts
                    // permission can be granted.
                    actionRouter.openAppDetailsSettings()
                }
                .apply {
                    // A non-null delay replaces LENGTH_INDEFINITE, so the snackbar hides itself
                    // after that many milliseconds.
                    if (delay != null) {
                        setDuration(delay)
                    }
                }
        }
        permissionSnackBar?.show()
    }

    /**
     * Built lazily on first use, using the default diff util and the user-contact delegate
     * registered with the view model.
     */
    internal val adapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            registerUserContactAdapterDelegate()
        ).addViewModels(viewModel).build()
    }
}
