/*
 * Lets the user set, replace or remove a single image, showing the current one in a shaped view
 * with an upload or change button. Tapping the image or the button opens an options dialog: a
 * camera photo or a gallery pick is sent to the crop screen, and each cropped result is published
 * as NewImage on the activity-scoped editImageTransferViewModel. That same stream drives the view,
 * so the displayed image, the button label and the offer to delete all follow the latest value.
 * Choosing delete publishes None.
 */
package com.selvevik.ui.edit.image

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.ktx.toFile
import com.selvevik.common.ktx.toLocalRID
import com.selvevik.common.ktx.toUri
import com.selvevik.ui.common.ktx.isGrantedReadImagesPermission
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.subscribeWithAutoDispose
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.device.files.SelectedImageTransferViewModel
import com.selvevik.ui.edit.image.crop.CropImageResultContract
import com.selvevik.ui.edit.image.databinding.FragmentEditImageBinding
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.dialog.actions.showActionsDialog
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class EditImageFragment : Fragment() {

    companion object {
        private const val KEY_PLACEHOLDER = "key_placeholder"
        private const val KEY_IMAGE_SHAPE = "key_image_shape"
        /**
         * Both values are drawable or resource ids kept in the arguments bundle, so they survive
         * re-creation. The shape defaults to a circle.
         */
        fun newInstance(placeholder: Int, imageShape: Int = R.drawable.shape_circle): EditImageFragment =
            EditImageFragment().apply { arguments = bundleOf(
                KEY_PLACEHOLDER to placeholder,
                KEY_IMAGE_SHAPE to imageShape
            )}
    }

    private var _binding : FragmentEditImageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Access outside that window throws.
     */
    private val binding: FragmentEditImageBinding get() = _binding!!
    private val placeholder: Int get() = requireArguments().getInt(KEY_PLACEHOLDER)

    private val selectedImageTransferViewModel : SelectedImageTransferViewModel by activityViewModels()
    private val editImageTransferViewModel : EditImageTransferViewModel by activityViewModels()
    private val viewModel: CreateFilesViewModel by inject()

    /**
     * Holds the local URI of the temporary camera file from takePhoto until the camera result
     * arrives. It lives only in memory.
     */
    private var cameraImageUri: Uri? = null

    private val permissionsHelper = PermissionsHelper(this)

    /**
     * On success the local file URI is cropped, not the FileProvider URI the camera wrote to. A
     * failed or cancelled capture leaves the URI unchanged.
     */
    private val takePhotoLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSucceeded ->
        if (isSucceeded) cameraImageUri?.let {
            cropResult.launch(it)
            cameraImageUri = null
        }
    }
    /**
     * A null result, such as a cancelled crop, is ignored.
     */
    private val cropResult = registerForActivityResult(CropImageResultContract()) { uri -> uri?.let {
        editImageTransferViewModel.setData(NewImage(it.toLocalRID()))}
    }
    /**
     * The most recent UI model. showOptionsDialog reads it to decide whether deletion is offered.
     */
    private var lastEditImage : EditImageUIModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Resets the shared image state each time the fragment is created, so a value from an
        // earlier edit is not shown.
        editImageTransferViewModel.setData(InitImage(null))
        val scope = openActivityViewModelSubScope()
        // CreateFilesViewModel instances are taken from the sub scope
        ViewModelUtil.installViewModelBinding(scope, this, CreateFilesViewModel::class.java, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass) as T
        })
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEditImageBinding.inflate(inflater, container, false)

        binding.buttonUpload.setOnClickListener {showOptionsDialog()}
        binding.image.setBackgroundResource(requireArguments().getInt(KEY_IMAGE_SHAPE))
        binding.image.setOnClickListener {showOptionsDialog()}
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    
    override fun onStart() {
        super.onStart()
        // Every image chosen through the SelectImage dialog goes through cropping before it is
        // published.
        selectedImageTransferViewModel.data.subscribeWithAutoDispose(lifecycle) {cropResult.launch(it.descriptor.localRID.toUri())}
        // Mapping with placeholder gives the view a fallback while no image is set. For example,
        // InitImage(null) yields a null imageRID and the Upload label.
        editImageTransferViewModel.data.map{ toUI(it, placeholder)}.subscribeWithAutoDispose(lifecycle) { editImage ->
            lastEditImage = editImage
            binding.image.setImage(editImage)
            binding.buttonUpload.setText(if (editImage.imageRID != null) R.string.mobile_common_change else R.string.mobile_common_upload)
        }
    }
    private fun showOptionsDialog() {
        val actions = mutableListOf(
            action(ActionsAppearance.takePhoto){
                // The dialog is dismissed only when permission is already granted; otherwise it
                // stays open.
                if (permissionsHelper.isGrantedPermission(Manifest.permission.CAMERA)) {
                    takePhoto()
                    it.dismiss()
                }
            },
            action(ActionsAppearance.chooseFromGallery){
                if (permissionsHelper.isGrantedReadImagesPermission())
                {
                    it.dismiss()
                    this@EditImageFragment.openScopedDialog(Dialog.SelectImage)
                }
            }
        )
        // Deletion is offered only when the current image has a RID.
        lastEditImage?.let { if (it.imageRID != null)
            // Inside this lambda `it` is the dialog, not the UI model.
            actions += action(ActionsAppearance.deletePhoto) {
                editImageTransferViewModel.setData(None)
                it.dismiss()
            }
        }
        viewLifecycleScope.launch {showActionsDialog(*actions.toTypedArray())}
    }
    private fun takePhoto() {
        // The camera receives a content URI from the FileProvider, because another app cannot
        // write to a raw local file path.
        val photoCameraRID = viewModel.createNewTempFile("jpg")
        cameraImageUri = photoCameraRID.toUri()
        val uriForFile = FileProvider.getUriForFile(requireContext(), getString(R.string.file_provider_authority), photoCameraRID.toFile())
        takePhotoLauncher.launch(uriForFile)
    }
}
