/*
 * Shows device media in a bottom sheet grid where the user selects files and attaches them to a
 * chat. onCreate opens a DI sub-scope and binds both view models to it before injecting them.
 * onCreateView builds the grid and folder toolbar. onStart adds a floating attach button to the
 * dialog container and subscribes to folder and file updates. Taps on media go through the adapter
 * to DeviceFilesViewModel. The attach button sends the selected files through AttachFilesViewModel
 * using the chat id from the arguments, then closes the sheet.
 */
package com.selvevik.ui.device.files

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.shareui.dp
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.matchParent
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.device.files.databinding.FragmentAttachFilesBinding
import com.selvevik.ui.device.files.delegate.mediaDelegate
import com.selvevik.ui.kit.ktx.getQuantityLocalizedString
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class AttachFilesFragment : BottomSheetDialogFragment() {

    private val deviceFilesViewModel: DeviceFilesViewModel by inject()
    private val attachFilesViewModel: AttachFilesViewModel by inject()

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentAttachFilesBinding
        get() = _binding!!

    private var _binding: FragmentAttachFilesBinding? = null

    private val allItemsTitle by lazy {
        requireContext().getString(R.string.mobile_gallery_title_all_media)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both view model bindings are installed on this scope before scope.inject runs, so the
        // inject delegates resolve to instances the factories take from this scope.
        val scope = openActivityViewModelSubScope(ScopeName.AttachFilesScope)
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            DeviceFilesViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The factory ignores any provider defaults and returns whatever instance the
                // scope holds for the requested class, cast to the generic type.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            AttachFilesViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAttachFilesBinding.inflate(inflater, container, false)
        // Three columns per row.
        binding.rvItems.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvItems.adapter = adapter
        // With no item animator, resubmitting the list after each selection change redraws cells
        // without change animations.
        binding.rvItems.itemAnimator = null

        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        binding.toolbar.setTitle(allItemsTitle)
        binding.toolbar.allItemsTitle = allItemsTitle
        // Selecting a folder only updates the view model; the title is refreshed later, when
        // deviceMediaFiles emits and its subscriber reads selectedFolder.
        binding.toolbar.onSelectFolder = {
            deviceFilesViewModel.selectedFolder = it
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The fragment view's parent is the sheet container that BottomSheetBehavior is attached
        // to.
        val bottomSheetBehavior = BottomSheetBehavior.from(requireView().parent as View)
        bottomSheetBehavior.addBottomSheetCallback(behaviorCallback)
        matchParent()

        // The attach button is placed into the dialog container so it stays above the sheet
        val rootView = requireView().parent.parent.parent as FrameLayout
        // onStart can run again after onStop, so the earlier button is detached first; otherwise
        // each restart would stack another button in the container.
        if (::attachMediaButton.isInitialized) {
            (attachMediaButton.parent as? ViewGroup)?.removeView(attachMediaButton)
        }
        attachMediaButton =
            layoutInflater.inflate(R.layout.button_attach, rootView, false) as Button
        attachMediaButton.setOnClickListener {
            // Without arguments, or without this key, the click does nothing; newInstance is what
            // stores the id.
            val chatStateId = arguments?.getLong(KEY_CHAT_STATE_ID) ?: return@setOnClickListener
            // dismiss runs only after attachFiles returns; if it throws, the exception goes to the
            // default handler and the sheet stays open.
            viewLifecycleScope.launch(ExceptionHandlers.default) {
                attachFilesViewModel.attachFiles(
                    ChatStateId(chatStateId),
                    deviceFilesViewModel.getSelectedFiles().map { it },
                    true
                )
                dismiss()
            }
        }
        rootView.addView(
            attachMediaButton,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            ).apply {
                bottomMargin = 16.dp
                marginStart = 8.dp
                marginEnd = 8.dp
            }
        )
        with(deviceFilesViewModel) {
            // A new folder list clears the grid, so files from the previous folder are not shown
            // while the next file list loads.
            folders.subscribe(lifecycle) { folders ->
                binding.toolbar.folders = folders
                adapter.submitList(null)
            }
            deviceMediaFiles.subscribe(lifecycle) { files ->
                binding.toolbar.setTitle(selectedFolder?.name ?: allItemsTitle)
                // INVISIBLE rather than GONE keeps the message's layout space reserved.
                binding.tvEmptyMessage.visibility =
                    if (files.isEmpty()) View.VISIBLE else View.INVISIBLE

                // For example, with 3 selected files the button is shown with the plural text for
                // 3; with 0 it is GONE and takes no space.
                val selectedCount = files.count { it.isSelected }
                attachMediaButton.visibility = if (selectedCount > 0) View.VISIBLE else View.GONE
                attachMediaButton.text = requireContext().getQuantityLocalizedString(
                    R.plurals.plurals_attach_files,
                    selectedCount,
                    selectedCount
                )

                adapter.submitList(files)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Registered in onStart and reads binding, so it assumes the view still exists whenever the
     * sheet changes state.
     */
    private val behaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            with(binding) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    dialogHeader.visibility = View.GONE
                    toolbar.visibility = View.VISIBLE
                    // Only the expanded state shows the toolbar and tints the status bar with the
                    // sheet background; every other state restores the compact header and a
                    // transparent status bar.
                    dialog?.window?.statusBarColor =
                        getColorFromAttr(R.attr.colorBackgroundSheet)
                } else {
                    toolbar.visibility = View.GONE
                    dialogHeader.visibility = View.VISIBLE
                    dialog?.window?.statusBarColor = Color.TRANSPARENT
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    private lateinit var attachMediaButton: Button

    /**
     * Lazy creation defers building the adapter until onCreateView, after injection has supplied
     * deviceFilesViewModel.
     */
    private val adapter by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil<DisplayableItem>(),
            mediaDelegate(true) { deviceFilesViewModel.onMediaClick(it) }
        ).addViewModels(deviceFilesViewModel).build()
    }

    companion object {
        private const val KEY_CHAT_STATE_ID = "chat_state_id"

        /**
         * The chat id is stored as its raw Long value under KEY_CHAT_STATE_ID; the attach click
         * reads it back and wraps it in ChatStateId again.
         */
        fun newInstance(chatId: ChatStateId): AttachFilesFragment {
            return AttachFilesFragment().apply {
                arguments = bundleOf(KEY_CHAT_STATE_ID to chatId.value)
            }
        }
    }
}
