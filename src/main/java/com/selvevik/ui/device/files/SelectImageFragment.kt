/*
 * Shows device images in a three-column grid inside a bottom sheet and returns the tapped image to
 * the host activity. onCreate opens a sub scope, binds DeviceFilesViewModel to it and injects
 * fields before anything else runs. onCreateView builds the grid and toolbar. onStart attaches the
 * sheet callback and subscribes to the folder and media streams. A tap looks up the file by id,
 * passes it to the activity-wide SelectedImageTransferViewModel, then dismisses; picking a folder
 * in the toolbar writes DeviceFilesViewModel.selectedFolder.
 */
package com.selvevik.ui.device.files

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.matchParent
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.device.files.databinding.FragmentAttachFilesBinding
import com.selvevik.ui.device.files.delegate.mediaDelegate
import com.selvevik.ui.device.files.model.MediaUIModel
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class SelectImageFragment : BottomSheetDialogFragment() {

    /**
     * Only the fully expanded state shows the toolbar; every other state, including dragging and
     * collapsed, brings back the compact header and a transparent status bar.
     */
    private val behaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            binding.apply {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        dialogHeader.isVisible = false
                        toolbar.isVisible = true
                        dialog?.window?.statusBarColor = getColorFromAttr(R.attr.colorBackgroundSheet)
                    }
                    else -> {
                        toolbar.isVisible = false
                        dialogHeader.isVisible = true
                        dialog?.window?.statusBarColor = Color.TRANSPARENT
                    }
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // skip
        }
    }
    /**
     * Scoped to the host activity, so the picked file is still reachable after this dialog is
     * dismissed.
     */
    private val selectedImageTransferViewModel: SelectedImageTransferViewModel by activityViewModels()
    /**
     * Filled in by scope.inject in onCreate, so it must not be read before that call.
     */
    private val deviceFilesViewModel: DeviceFilesViewModel by inject()

    /**
     * Lazy, so one adapter is reused across view recreations and keeps no reference to a destroyed
     * binding.
     */
    private val adapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(false),
            mediaDelegate(false) {
                // The clicked item carries only an id, which the view model resolves to the
                // DeviceFile that is published.
                selectedImageTransferViewModel.setData(
                    deviceFilesViewModel.getFile(it.id)
                )
                dismiss()
            }
        ).build()
    }
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val allItemsTitle by lazy {
        requireContext().getString(R.string.mobile_gallery_title_all_media)
    }

    private var _binding: FragmentAttachFilesBinding? = null
    /**
     * Throws outside the onCreateView to onDestroyView window, when _binding is null.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelSubScope(ScopeName.SelectImageScope)
        // View models are resolved from the sub scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            DeviceFilesViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        // Injection runs before super.onCreate, so injected fields are ready for every later
        // lifecycle step.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAttachFilesBinding.inflate(inflater, container, false).apply {
            rvItems.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
            rvItems.adapter = adapter
            // No change animations run when a new list replaces the old one.
            rvItems.itemAnimator = null
            toolbar.setNavigationOnClickListener {
                dismiss()
            }
            toolbar.setTitle(allItemsTitle)
            toolbar.allItemsTitle = allItemsTitle
            // Picking a folder only stores it on the view model; the title is refreshed when the
            // next media list arrives.
            toolbar.onSelectFolder = {
                deviceFilesViewModel.selectedFolder = it
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The BottomSheetBehavior belongs to the sheet container that holds this view, not to the
        // view itself.
        val parent = requireView().parent as View
        BottomSheetBehavior.from(parent).addBottomSheetCallback(behaviorCallback)
        matchParent()

        deviceFilesViewModel.folders.subscribe(lifecycle) {
            binding.toolbar.folders = it
            // A new folder list empties the grid until the matching media list is delivered.
            adapter.submitList(null)
        }
        deviceFilesViewModel.deviceMediaFiles.subscribe(lifecycle) {
            // The cast assumes every item is a MediaUIModel. Any other item type throws a
            // ClassCastException.
            val list = it.filter { item -> (item as MediaUIModel).isImage }
            // With no folder selected, the title falls back to the all-media string.
            binding.toolbar.setTitle(deviceFilesViewModel.selectedFolder?.name ?: allItemsTitle)
            // isInvisible rather than isVisible keeps the message's layout space when it is
            // hidden.
            binding.tvEmptyMessage.isInvisible = list.isNotEmpty()
            adapter.submitList(list)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here.
        _binding = null
    }

    companion object {
        private const val SPAN_COUNT = 3
    }
}
