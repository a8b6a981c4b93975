/*
 * Shows a chat's files as a paged list, grouped by date, and hands item actions to FilesViewModel.
 * onCreate opens a dependency scope for this fragment, binds FilesViewModel to the fragment's
 * ViewModelStore and injects the fields before super.onCreate runs. onViewCreated then adds the
 * date decoration and the adapter, passes the chat id from the arguments to the view model and
 * sends each new paging state to the adapter. The adapter gets both view models, so its item
 * delegates can send actions to them. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.selvevik.featureattachments.presentation.files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.featureattachments.databinding.FragmentListBinding
import com.selvevik.featureattachments.presentation.GroupByDateDecoration
import com.selvevik.featureattachments.presentation.files.dialog.FileTransferViewModel
import com.selvevik.featureattachments.presentation.model.DateProvider
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.getViewLifecycle
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

internal class FilesFragment : Fragment() {
    private var _binding: FragmentListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * Filled when scope.inject(this) runs in onCreate, so it must not be read before that call.
     */
    private val viewModel: FilesViewModel by EagerDelegateProvider(FilesViewModel::class.java)
    /**
     * Scoped to the activity, so every fragment of the same activity gets the same instance.
     */
    private val fileTransferViewModel: FileTransferViewModel by activityViewModels()

    /**
     * Lazy, so it is first built in onViewCreated, once the fragment is attached and viewModel is
     * injected. It follows the activity lifecycle, not the view lifecycle.
     */
    private val adapter: PagingDataDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil<DisplayableItem>(),
            fileDelegate(),
        )
            .lifecycle(requireActivity().lifecycle)
            .fragmentManager(childFragmentManager)
            .addViewModels(viewModel, fileTransferViewModel)
            .buildPaging()
    }

    companion object {
        /**
         * The chat id goes into the arguments so that a recreated fragment still has it;
         * onViewCreated reads it.
         */
        fun newInstance(chatId: Long): FilesFragment {
            return FilesFragment().apply {
                arguments = Bundle().apply {
                    putLong(KEY_CHAT_ID, chatId)
                }
            }
        }

        private const val KEY_CHAT_ID = "chat_id"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Injection finishes before super.onCreate is called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Attachments scope -> per-fragment view model scope, closed together with the fragment's view models
        val scope = openActivityViewModelScope()
            .openSubScope(ScopeName.AttachmentsScope)
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this@FilesFragment)
            .installModules(argumentsModule())
        // Requests for FilesViewModel in this scope now go through the fragment's
        // ViewModelProvider with the factory below, so the instance is kept in viewModelStore.
        ViewModelUtil.installViewModelBinding(
            scope,
            this@FilesFragment,
            FilesViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast is unchecked because the factory builds whatever class it is asked for
                // from the scope.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        scope.inject(this@FilesFragment)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every item in the adapter must implement DateProvider; any other item type fails the
        // cast with a ClassCastException.
        binding.rvAttachments.addItemDecoration(
            GroupByDateDecoration(requireContext()) { _, position ->
                adapter.getItemByPosition(position) as DateProvider
            }
        )
        binding.rvAttachments.adapter = adapter

        // Runs every time a view is created, so a rebuilt view sets the same chat id again.
        viewModel.setChatId(requireArguments().getLong(KEY_CHAT_ID))
        viewModel.observeState(viewLifecycleOwner) {
            // submitData is tied to the view lifecycle, so collection of the paging data stops
            // when the view is destroyed.
            adapter.submitData(lifecycle = getViewLifecycle(), it.attachments)
        }
    }
}
