/*
 * Shows the paged list of links for one chat, whose id travels in the fragment arguments. onCreate
 * builds a dependency scope chain, binds LinksViewModel to it and injects the fragment, all before
 * super.onCreate. onViewCreated attaches the adapter and the date-grouping decoration, passes the
 * chat id to the view model and submits each state's paging data. An options tap stores the link
 * in the activity-scoped LinkTransferViewModel and then opens the options dialog. An item tap
 * sends OpenLink to the view model.
 */
package com.selvevik.featureattachments.presentation.links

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
import com.selvevik.featureattachments.presentation.links.dialog.LinkTransferViewModel
import com.selvevik.featureattachments.presentation.model.DateProvider
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.getViewLifecycle
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class LinksFragment : Fragment() {

    companion object {
        private const val KEY_CHAT_ID = "chat_id"

        fun newInstance(chatId: Long): LinksFragment {
            return LinksFragment().apply {
                // onViewCreated reads the id back with requireArguments, which throws if the
                // fragment was created without arguments.
                arguments = Bundle().apply { putLong(KEY_CHAT_ID, chatId) }
            }
        }
    }

    private var _binding: FragmentListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * The adapter is lazy, so it is built once per fragment instance and reused when the view is
     * recreated; the callbacks read the view models only when a tap happens.
     */
    private val adapter by lazy {
        DelegationAdapterBuilder(
            diffCallback = DefaultDiffUtil(),
            linksDelegate(
                onClickOptions = {
                    linkTransferViewModel.setData(it)
                    openScopedDialog(viewModel.environment, Dialog.LinkOptions)
                },
                onItemClick = {
                    viewModel.forward(VmAction.OpenLink(it))
                }
            ),
        ).buildPaging()
    }

    /**
     * Filled by scope.inject in onCreate, using the view model binding installed just before it.
     */
    private val viewModel: LinksViewModel by EagerDelegateProvider(LinksViewModel::class.java)
    private val linkTransferViewModel: LinkTransferViewModel by activityViewModels()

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
        // The fragment can outlive its view, so the reference is cleared to avoid holding a
        // destroyed view hierarchy.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Scopes are chained activity view model, then attachments, then a per-fragment view model
        // scope keyed on viewModelStore, which is closed when that view model is cleared.
        val scope = openActivityViewModelScope()
            .openSubScope(ScopeName.AttachmentsScope)
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())

        // The view model is created from the scope so its dependencies get injected
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            LinksViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Creation goes through the scope, so LinksViewModel's constructor arguments
                    // are resolved from it.
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        scope.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            rvAttachments.addItemDecoration(
                GroupByDateDecoration(
                    context = requireContext(),
                    getItem = { _, pos -> adapter.getItemByPosition(pos) as DateProvider },
                )
            )
            rvAttachments.adapter = adapter
        }

        // The chat id is set before the state is observed, every time the view is created.
        viewModel.setChatId(requireArguments().getLong(KEY_CHAT_ID))
        viewModel.observeState(viewLifecycleOwner) {
            // Paging data is submitted against the view lifecycle, so each new state replaces the
            // list shown.
            adapter.submitData(getViewLifecycle(), it.attachments)
        }
    }
}
