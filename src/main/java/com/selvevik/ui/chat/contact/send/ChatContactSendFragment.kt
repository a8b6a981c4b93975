/*
 * A bottom sheet for picking contacts to send in a chat: two tabs in a ViewPager2 host
 * RegisteredContactsFragment and UnregisteredContactsFragment, and the toolbar's search text goes
 * to chatContactSendViewModel. The view model's selectedContacts flow fills a list of chosen
 * contacts and shows or hides a send button. The button is not part of the sheet's layout; onStart
 * adds it to a FrameLayout above the sheet and onDestroyView takes it out. onCreate must open the
 * ChatContactSendScope sub scope and inject before anything reads the view model.
 */
package com.selvevik.ui.chat.contact.send

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.chat.contact.send.databinding.FragmentChatContactSendBinding
import com.selvevik.ui.chat.contact.send.delegate.selectedContactAdapterDelegate
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.di.putChatStateId
import com.selvevik.ui.common.ktx.connectViewPagerAndBehavior
import com.selvevik.ui.common.ktx.expand
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.matchParent
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class ChatContactSendFragment : BottomSheetDialogFragment() {

    internal val chatContactSendViewModel: ChatContactSendViewModel by inject()

    /**
     * Built lazily on first use in onCreateView, which runs after onCreate has injected
     * chatContactSendViewModel.
     */
    private val adapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            selectedContactAdapterDelegate()
        ).addViewModels(chatContactSendViewModel)
            .build()
    }

    private var _binding: FragmentChatContactSendBinding? = null

    private lateinit var sendButton: Button
    private lateinit var buttonContainer: FrameLayout

    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentChatContactSendBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelSubScopeNotUnique(ScopeName.ChatContactSendScope)
        // View models of this class are taken from the sub scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ChatContactSendViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The scope is asked for exactly modelClass, so the cast to T matches what was
                // requested.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Injection runs before super.onCreate, so chatContactSendViewModel is set before any
        // later callback reads it.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FragmentChatContactSendBinding
        .inflate(inflater, container, false)
        .run {
            toolbar.setNavigationOnClickListener {
                dismiss()
            }
            toolbar.doAfterSearchQueryChanged { query ->
                chatContactSendViewModel.search(query.toString())
            }

            rvSelectedContacts.adapter = adapter
            // With no animator, each list submitted by the collector shows at once, without item
            // animations.
            rvSelectedContacts.itemAnimator = null

            vpContacts.adapter = createPageAdapter()
            // With a limit of PAGES_COUNT, both pages stay created when the user switches tabs.
            vpContacts.offscreenPageLimit = PAGES_COUNT
            (vpContacts.getChildAt(0) as RecyclerView).apply {
                overScrollMode = View.OVER_SCROLL_NEVER
                isNestedScrollingEnabled = false
            }

            // Tab labels follow the same order as createFragment: position 0 is messenger contacts
            // and any other position is the phonebook.
            TabLayoutMediator(tabs, vpContacts) { tab, position ->
                tab.text = if (position == 0) {
                    getString(R.string.mobile_chats_share_contact_messenger_contacts)
                } else {
                    requireContext().getString(R.string.mobile_chats_share_contact_phonebook)
                }
            }.attach()

            _binding = this

            root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        connectViewPagerAndBehavior(binding.vpContacts)

        viewLifecycleScope.launch(ExceptionHandlers.default) {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The view lifecycle reaches STARTED only after onStart has run, so sendButton is
                // already inflated when a list arrives. collectLatest drops unfinished work for an
                // older list.
                chatContactSendViewModel.selectedContacts.collectLatest { contacts ->
                    adapter.submitList(contacts)
                    // An empty selection hides both the selected-contacts strip and the send
                    // button.
                    binding.rvSelectedContacts.isVisible = contacts.isNotEmpty()
                    sendButton.isVisible = contacts.isNotEmpty()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        expand()
        matchParent()
        // Frame layout several levels above the sheet content; the send button is pinned to its bottom
        buttonContainer = requireView().parent.parent.parent.parent.parent as FrameLayout
        // onStart can run again after onStop, so the button from the last start is detached first.
        // Without this, the container would keep an extra button each time.
        if (::sendButton.isInitialized) {
            (sendButton.parent as? ViewGroup)?.removeView(sendButton)
        }
        sendButton = layoutInflater
            .inflate(R.layout.button_send_contact, buttonContainer, false) as Button
        sendButton.setOnClickListener {
            // dismiss runs only after onSendClick returns, and it is skipped if onSendClick
            // throws.
            viewLifecycleScope.launch(ExceptionHandlers.default) {
                chatContactSendViewModel.onSendClick()
                dismiss()
            }
        }
        // The button stays hidden until the collector gets a non-empty selection.
        sendButton.hide()
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        // The values are in dp and go through getDp: 22 below the button and 8 on each side.
        layoutParams.bottomMargin = 22.getDp()
        layoutParams.marginStart = 8.getDp()
        layoutParams.marginEnd = 8.getDp()
        buttonContainer.addView(sendButton, layoutParams)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The button sits in a container outside this fragment's view, so it must be detached here
        // or it stays on screen.
        buttonContainer.removeView(sendButton)
    }

    private fun createPageAdapter() = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
        override fun getItemCount() = PAGES_COUNT

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> RegisteredContactsFragment()
                // getItemCount returns PAGES_COUNT, which is 2, so only positions 0 and 1 reach
                // this when.
                1 -> UnregisteredContactsFragment()
                else -> throw IllegalStateException()
            }
        }
    }

    companion object {
        private const val PAGES_COUNT = 2

        /**
         * The chat state id is stored in the fragment's arguments and is passed with them when the
         * fragment is restored.
         */
        fun newInstance(chatStateId: ChatStateId) = ChatContactSendFragment()
            .apply { arguments = arguments.putChatStateId(chatStateId) }
    }
}
