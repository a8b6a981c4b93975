/*
 * Shows one chat's attachments in a three-tab pager (media, files, links), with a close button and
 * snackbars that report message-forwarding results. onCreate opens an activity-view-model sub
 * scope and injects this fragment's dependencies from it. onViewCreated then reads the chat id
 * that newInstance put in the arguments, builds the pager and its tab titles, and starts two
 * collectors tied to the view lifecycle. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.selvevik.featureattachments.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.featureattachments.R
import com.selvevik.featureattachments.databinding.FragmentAttachmentsBinding
import com.selvevik.featureattachments.presentation.files.FilesFragment
import com.selvevik.featureattachments.presentation.links.LinksFragment
import com.selvevik.featureattachments.presentation.media.MediaFragment
import com.selvevik.shareui.clickableViews
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.events.UIEventSource
import com.selvevik.ui.kit.ktx.showSnackbar
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject

class AttachmentsFragment : Fragment(), View.OnClickListener {

    private val uiEventSource by inject<UIEventSource>()
    private val activeWorkspaceStatusViewModel by inject<ActiveWorkspaceStatusViewModel>()

    private var _binding: FragmentAttachmentsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it may only be used while the
     * view exists.
     */
    private val binding: FragmentAttachmentsBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentAttachmentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the inject delegates are bound to this scope
        // before the fragment's own lifecycle work starts.
        val activityViewModelScope = openActivityViewModelSubScopeNotUnique(ScopeName.AttachmentsScope)
        activityViewModelScope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clickableViews(binding.btnClose)

        // requireArguments throws if no arguments were set. A missing key yields 0, so create the
        // fragment through newInstance.
        val chatId = requireArguments().getLong(KEY_CHAT_ID)

        // setup ViewPager

        binding.vpResults.offscreenPageLimit = TABS_COUNT
        // The offscreen limit equals the page count, so all three tab fragments stay alive instead
        // of being recreated when the user swipes.
        binding.vpResults.adapter =
            object : FragmentStateAdapter(childFragmentManager, viewLifecycle) {
                override fun createFragment(position: Int) =
                    when (position) {
                        // Positions map to tabs in this order: 0 is media, 1 is files, and any
                        // other position is links. The string array used for titles must list
                        // names in the same order.
                        0 -> MediaFragment.newInstance(chatId)
                        1 -> FilesFragment.newInstance(chatId)
                        else -> LinksFragment.newInstance(chatId)
                    }

                override fun getItemCount() = TABS_COUNT
            }
        // Titles are indexed by pager position, so the array needs at least TABS_COUNT entries.
        TabLayoutMediator(binding.tlCategories, binding.vpResults, { tab, position ->
            tab.text =
                requireContext().resources.getStringArray(R.array.mobile_attachments_tabs_names)[position]
        }).attach()

        viewLifecycleScope.launch {
            // The block restarts each time the view reaches STARTED and is cancelled when it
            // stops.
            viewLifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED,
            ) {
                launch(ExceptionHandlers.default) {
                    activeWorkspaceStatusViewModel.trackDeleteWorkspace()
                }
            }
        }

        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                merge(
                    uiEventSource.messagesForwarded
                        .map {
                            // A count above 1 picks the plural text. For example, 2 forwarded
                            // messages gives the plural string, while 1 gives the singular one.
                            if (it > 1) getString(R.string.mobile_chats_forward_messages_to_few_chats)
                            else getString(R.string.mobile_chats_forward_message_to_few_chats)
                        },
                    uiEventSource.messagesForwardInterrupted.map {
                        getString(R.string.mobile_chats_forwarding_was_interrupted)
                    },
                ).collect { message ->
                    requireView().showSnackbar(message)
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Closing goes through the activity's back handling rather than removing the fragment
            // directly.
            R.id.btnClose -> requireActivity().onBackPressed()
        }
    }

    companion object {

        private const val KEY_CHAT_ID = "chat_id"
        private const val TABS_COUNT = 3

        /**
         * Stores the chat id under KEY_CHAT_ID so that onViewCreated can read it back, including
         * after the fragment is recreated.
         */
        fun newInstance(chatId: Long): AttachmentsFragment =
            AttachmentsFragment()
                .apply {
                    arguments = Bundle()
                        .apply {
                            putLong(KEY_CHAT_ID, chatId)
                        }
                }
    }
}
