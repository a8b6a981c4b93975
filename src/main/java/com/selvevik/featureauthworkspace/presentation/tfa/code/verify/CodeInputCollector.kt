/*
 * Handles each code string from a flow by showing it in the code field, hiding the keyboard and
 * submitting it through the fragment.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.code.verify

import com.selvevik.shareui.hideKeyboard
import com.selvevik.ui.auth.databinding.FragmentTfaVerifyCodeBinding
import kotlinx.coroutines.flow.FlowCollector

class CodeInputCollector(
    private val binding: FragmentTfaVerifyCodeBinding,
    private val fragment: TfaVerifyCodeFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        binding.ifCode.setText(value)
        binding.ifCode.setSelectionAtTheEnd()
        binding.ifCode.hideKeyboard()
        // When requireData is true, the code goes to createRequiredTfaAndLogin; otherwise it goes
        // to createAccount.
        if (fragment.requiredTfaTransferViewModel.requireData()) {
            fragment.createRequiredTfaAndLogin(value)
        } else {
            fragment.createAccount(value)
        }
    }

}
