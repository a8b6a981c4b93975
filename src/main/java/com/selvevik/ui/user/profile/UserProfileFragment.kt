package com.selvevik.ui.user.profile

import android.Manifest
import androidx.fragment.app.DialogFragment
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.kit.calls.isGrantedRecordAudioPermission
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.kit.ktx.showSnackbar

class UserProfileFragment : DialogFragment() {

    private suspend fun onSecretMessageClick() {
        showSecretMessageDialog()
    }

    private suspend fun startCall() {
        // A second call is refused while one exists. The snackbar goes on the dialog's own window
        // so it shows above the dialog, and nothing is shown if the dialog is gone.
        if (viewModel.isAlreadyExistCall()) {
            dialog?.window?.decorView?.showSnackbar(
                message = getString(R.string.mobile_call_snackbar_parallel),
                margin = 56f.getDp(),
            )
            return
        }

        // Without the record-audio permission, no call is started here.
        if (permissionsHelper.isGrantedRecordAudioPermission()) {
            viewModel.onStartCallClick()
        }
    }

    private fun openEmailAndDismiss(fragment: DialogFragment, email: String) {
        actionRouter.openEmail(email)
        fragment.dismiss()
    }

    private fun copyEmailAndDismiss(fragment: DialogFragment, email: String) {
        actionRouter.copyText(email, false)
        showSnackbar(R.string.mobile_copied_success)
        fragment.dismiss()
    }

    private suspend fun callPhoneIfGranted(fragment: DialogFragment, phone: String) {
        // Without CALL_PHONE the fragment stays open and nothing is dialled, unlike the email and
        // copy actions, which always dismiss.
        if (permissionsHelper.isGrantedPermission(Manifest.permission.CALL_PHONE)) {
            fragment.dismiss()
            actionRouter.openCall(phone)
        }
    }

    private fun copyPhoneAndDismiss(fragment: DialogFragment, phone: String) {
        actionRouter.copyText(phone, false)
        showSnackbar(R.string.mobile_copied_success)
        fragment.dismiss()
    }

    private suspend fun showSecretMessageDialog() {
        // On success, all dialogs are closed before the new chat opens.
        dialogRouter.showSecretMessageDialog(
            onCreateChat = {
                val createdChat = withLoadingDialog { viewModel.createSecretChat() }
                dialogRouter.closeAllDialogs()
                screenRouter.openChat(createdChat)
            },
            // Shown when the secret chat could not be created
            onError = {
                requireDialog().window?.decorView?.showSnackbar(
                    message = requireContext().getString(R.string.mobile_secret_chat_error_occurred_while_created_chat),
                    backgroundColorAttr = R.attr.colorSystemDangerDefault,
                    textColorAttr = R.attr.colorBasicColorsWhite100,
                    margin = 56f.getDp(),
                )
            },
        )
    }
}
