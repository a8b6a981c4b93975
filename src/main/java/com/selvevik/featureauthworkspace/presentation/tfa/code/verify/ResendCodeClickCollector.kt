/*
 * Asks the fragment to resend the code on every emitted click, ignoring which view was clicked.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.code.verify

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class ResendCodeClickCollector(
    private val fragment: TfaVerifyCodeFragment
) : FlowCollector<View> {

    override suspend fun emit(value: View) {
        fragment.resendCode()
    }

}
