/*
 * Shows a panel of actions for a chat opponent: add to contacts, block, or close the panel. In
 * onCreate the fragment injects itself into a chat sub-scope, which supplies the view model. Once
 * the view exists, three coroutines collect clicks. Add and block first ask for confirmation in a
 * dialog, and only call the view model if the user accepts. Close calls the view model directly.
 */
package com.selvevik.ui.chat.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.chat.contact.databinding.FragmentP2pOpponentActionsBinding
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.dialog.alert.confirmAction
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.EagerDelegateProvider

class P2POpponentActionsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so binding's !! throws outside that
     * window.
     */
    private var _binding: FragmentP2pOpponentActionsBinding? = null
    private val binding get() = _binding!!

    /**
     * Filled by Toothpick, so it is usable only after inject(this) in onCreate.
     */
    private val viewModel: P2POpponentActionsViewModel by EagerDelegateProvider(P2POpponentActionsViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The chat scope is keyed by the grandparent fragment's view model store
        openActivityViewModelScope()
            .openSubScope(ScopeName.ChatScope.makeUniqueFor(requireParentFragment().requireParentFragment().viewModelStore))
            .inject(this)
        // Injection runs before super.onCreate, so the view model is ready for any callback that
        // super triggers.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
    ): View {
        _binding = FragmentP2pOpponentActionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // All three collectors share the view lifecycle scope, so they stop when the view is
            // destroyed.
            viewLifecycleScope.launch(ExceptionHandlers.default) {

                launch {
                    tvAddToContact.clicks().collect {
                        // The name is read at click time, so the dialog shows the current value.
                        addToContact(contactName = viewModel.getContactName())
                    }
                }

                launch {
                    tvBlockContact.clicks().collect {
                        blockContact(contactName = viewModel.getContactName())
                    }
                }

                launch {
                    ivCloseContactPanel.clicks().collect {
                        viewModel.closeAddToContactBlock()
                    }
                }
            }
        }
    }

    private suspend fun addToContact(contactName: String) {
        val title = getString(R.string.mobile_profile_add_user_to_contacts, contactName)
        val okActionTitle = getString(R.string.mobile_common_add)
        // A declined dialog does nothing; the view model is called only on confirmation.
        if (confirmAction(title, okActionTitle)) viewModel.addToContact()
    }

    private suspend fun blockContact(contactName: String) {
        val title = getString(R.string.mobile_profile_block_user_with_name, contactName)
        val okAction = getString(R.string.mobile_profile_block_user_confirm_title)
        val description = getString(R.string.mobile_profile_block_user_description)
        // Blocking uses the danger-styled dialog with an extra description.
        if (confirmDangerAction(title, okAction, dialogMessage = description)) viewModel.blockContact()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not hold them after its view is destroyed.
        _binding = null
    }
}
