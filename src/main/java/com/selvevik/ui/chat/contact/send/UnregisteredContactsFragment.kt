/*
 * Shows unregistered contacts inside a parent bottom sheet, sorted case-insensitively by name, and
 * picks the empty-state text from whether a search is active and whether contacts permission is
 * granted. Dependencies come from a sub-scope opened on the activity view-model scope in onCreate,
 * so they are resolved before the lazy adapter is first built in onCreateView. While the view is
 * started, the view model's contact flow feeds showContacts, which submits the list and toggles
 * the empty-state views. On each resume without READ_CONTACTS, a snackbar linking to app settings
 * may appear. onPause dismisses and forgets that snackbar, so the next resume builds a fresh one.
 */
package com.selvevik.ui.chat.contact.send

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.chat.contact.send.databinding.FragmentUnregisteredContactsForSendBinding
import com.selvevik.ui.chat.contact.send.delegate.unregisteredContactAdapterDelegate
import com.selvevik.ui.chat.contact.send.model.ContactUIModel
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.isNotGrantedPermission
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.requireParentBottomSheetDialogFragment
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.staticContainer
import com.selvevik.ui.common.ktx.decorView
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.ktx.shiftUp
import com.selvevik.ui.navigation.router.ActionRouter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject

class UnregisteredContactsFragment : Fragment() {

    private val actionRouter by inject<ActionRouter>()

    private val chatContactSendViewModel by inject<ChatContactSendViewModel>()

    private var _binding: FragmentUnregisteredContactsForSendBinding? = null
    /**
     * Throws IllegalStateException if read outside the window from onCreateView to onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Kept from onResume to onPause, so repeated checks within one resumed period reuse a single
     * snackbar.
     */
    private var permissionSnackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are filled before any later
        // callback reads them.
        openActivityViewModelScope()
            .openSubScope(ScopeName.ChatContactSendScope)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Created once per fragment instance and reattached to each new RecyclerView when the view is
     * recreated.
     */
    private val adapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(DefaultDiffUtil(), unregisteredContactAdapterDelegate())
            .addViewModels(chatContactSendViewModel)
            .build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUnregisteredContactsForSendBinding.inflate(inflater, container, false)
        binding.rvContacts.adapter = adapter
        // With no animator, list updates are applied without change animations.
        binding.rvContacts.itemAnimator = null
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonOpenPermissions.setOnClickListener { actionRouter.openAppDetailsSettings() }
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            // Collection is cancelled when the view drops below STARTED and restarts from the flow
            // when it is started again.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                chatContactSendViewModel.unregisteredContacts
                    .map { contacts -> contacts.sortedBy { contact -> contact.name.lowercase() } }
                    .collectLatest(::showContacts)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not kept alive by the
        // fragment.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so coming back from settings with the permission granted shows
        // no snackbar.
        if (isNotGrantedPermission(Manifest.permission.READ_CONTACTS)) showPermissionSnackbar()
    }

    override fun onPause() {
        super.onPause()
        permissionSnackbar?.dismiss()
        permissionSnackbar = null
    }

    private fun showContacts(contacts: List<ContactUIModel>) {
        adapter.submitList(contacts)
        // Order matters: a non-null search query wins over the permission message, so a failed
        // search never offers the settings button.
        when {
            contacts.isNotEmpty() -> {
                binding.textEmptyListSubTitle.hide()
                binding.textEmptyListTitle.hide()
                binding.buttonOpenPermissions.hide()
            }

            chatContactSendViewModel.searchQuery.value != null -> {
                binding.textEmptyListSubTitle.setText(R.string.mobile_search_nothing_found)
                binding.textEmptyListSubTitle.show()
                binding.textEmptyListTitle.hide()
                binding.buttonOpenPermissions.hide()
            }

            // No search and no permission: title, description and settings button are all shown.
            isNotGrantedPermission(Manifest.permission.READ_CONTACTS) -> {
                binding.textEmptyListTitle.setText(R.string.mobile_contact_permission_title)
                binding.textEmptyListSubTitle.setText(R.string.mobile_contact_permission_description)
                binding.textEmptyListSubTitle.show()
                binding.textEmptyListTitle.show()
                binding.buttonOpenPermissions.show()
            }

            else -> {
                // Permission granted but the list is still empty.
                binding.textEmptyListTitle.setText(R.string.mobile_contact_empty_list_title)
                binding.textEmptyListSubTitle.setText(R.string.mobile_contact_empty_list_description)
                binding.textEmptyListSubTitle.show()
                binding.textEmptyListTitle.show()
                binding.buttonOpenPermissions.hide()
            }
        }
    }

    private fun showPermissionSnackbar() {
        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Reads only the current list once each time the view reaches RESUMED. A missing
                // permission with an empty list shows no snackbar, because the empty state already
                // explains it.
                val contactsCount = chatContactSendViewModel.unregisteredContacts.first()
                // Permission is checked again because it may have changed since onResume launched
                // this coroutine.
                if (contactsCount.isNotEmpty() && isNotGrantedPermission(Manifest.permission.READ_CONTACTS)) {
                    if (permissionSnackbar == null) {
                        // Throws if the parent's static container has no send button.
                        val anchorView: View = requireParentBottomSheetDialogFragment.staticContainer
                            .findViewById<Button>(R.id.buttonSendContact)!!
                        // When the send button is visible, the snackbar is anchored to it so it
                        // appears above the button.
                        permissionSnackbar = (if (anchorView.isVisible) {
                            Snackbar.make(anchorView, R.string.mobile_contacts_book_no_access_toast_title, Snackbar.LENGTH_LONG)
                                .setAnchorView(anchorView)
                        } else {
                            // Otherwise it is attached to the parent's decor view with no anchor
                            // and shifted up by 56 dp.
                            requireParentBottomSheetDialogFragment.decorView.run {
                                Snackbar.make(this, R.string.mobile_contacts_book_no_access_toast_title, Snackbar.LENGTH_LONG)
                                    .setAnchorView(null)
                                    .shiftUp(56f.dp)
                            }
                        }).setBackgroundTint(getColorFromAttr(R.attr.colorBackgroundTooltip))
                            .setTextColor(getColorFromAttr(R.attr.colorTextBaseInverted))
                            .setMaxInlineActionWidth(10.dp)
                            .setActionTextColor(getColorFromAttr(R.attr.colorPrimary1Default))
                            .setAction(R.string.mobile_notifications_push_button_send) { actionRouter.openAppDetailsSettings() }
                    }
                    // Shows the snackbar whether it was just built or reused from earlier in this
                    // resumed period.
                    permissionSnackbar?.show()
                }
            }
        }
    }
}
