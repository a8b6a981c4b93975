/*
 * Shows a chat's media attachments as a paged list and opens a preview when one is tapped.
 * onCreate builds a dependency scope, binds MediaViewModel to this fragment's view model store and
 * injects it. onViewCreated then passes the chat id from the arguments to the view model and loads
 * the attachments of each new state into the paging adapter. Taps go back to the view model as
 * OpenMedia actions.
 */
package com.selvevik.featureattachments.presentation.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.featureattachments.databinding.FragmentMediaBinding
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class MediaFragment : Fragment() {

    /**
     * Set by scope.inject in onCreate, so nothing may read it before that call.
     */
    private val viewModel: MediaViewModel by inject()

    /**
     * Built lazily on first use in onViewCreated, because requireActivity throws before the
     * fragment is attached; each tap forwards the item's chat state id and media id.
     */
    private val adapter: PagingDataDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder<DisplayableItem>(
            DefaultDiffUtil(),
            mediaDelegate { media ->
                viewModel.forward(VmAction.OpenMedia(media.chatStateId, media.id))
            }
        ).lifecycle(requireActivity().lifecycle).buildPaging()
    }

    private var _binding: FragmentMediaBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding: FragmentMediaBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMediaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the binding does not outlive the view.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Attachments scope bound to this fragment's view model store; closed when the view model is cleared
        val scope = openActivityViewModelScope()
            .openSubScope(ScopeName.AttachmentsScope)
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        // Registers MediaViewModel so the factory below creates it from the scope and this
        // fragment's view model store keeps it.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            MediaViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The scope builds the view model through its injected constructor; the cast
                    // is unchecked because T is erased.
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        // Fills the inject delegates, viewModel among them, from the scope built above.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            rvMediaAttachments.adapter = adapter
        }
        // Bundle.getLong returns 0 when the key is absent, so a fragment not built through
        // newInstance asks for chat 0.
        viewModel.setChatId(requireArguments().getLong(KEY_CHAT_ID))
        viewModel.observeState(viewLifecycleOwner) {
            adapter.submitData(viewLifecycle, it.attachments)
        }
    }

    companion object {

        private const val KEY_CHAT_ID = "chat_id"

        /**
         * For example, newInstance(42) stores 42 under chat_id, and onViewCreated later passes it
         * to setChatId.
         */
        fun newInstance(chatId: Long): MediaFragment {
            return MediaFragment().apply {
                arguments = Bundle().also {
                    it.putLong(KEY_CHAT_ID, chatId)
                }
            }
        }
    }
}
