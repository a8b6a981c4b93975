/*
 * On each next-button click, hides the keyboard and submits the code field's current text through
 * the fragment.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.code.verify

import android.view.View
import com.selvevik.shareui.hideKeyboard
import com.selvevik.ui.auth.databinding.FragmentTfaVerifyCodeBinding
import kotlinx.coroutines.flow.FlowCollector

class NextButtonClickCollector(
    private val fragment: TfaVerifyCodeFragment,
    private val binding: FragmentTfaVerifyCodeBinding
) : FlowCollector<View> {

    override suspend fun emit(value: View) {
        value.hideKeyboard()
        if (fragment.requiredTfaTransferViewModel.requireData()) {
            // The text is read at click time, and requireData chooses between login and account
            // creation.
            fragment.createRequiredTfaAndLogin(binding.ifCode.getText())
        } else {
            fragment.createAccount(binding.ifCode.getText())
        }
    }

}
