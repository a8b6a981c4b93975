/*
 * Sends clicks on the resend-timer text view to a ResendCodeClickCollector.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.code.verify

import com.selvevik.ui.auth.databinding.FragmentTfaVerifyCodeBinding
import com.selvevik.ui.common.ktx.clicks

class ResendCodeClickHandler(
    private val binding: FragmentTfaVerifyCodeBinding,
    private val fragment: TfaVerifyCodeFragment
) {

    /**
     * Suspends until the click flow completes or the caller's coroutine is cancelled.
     */
    suspend fun collectResendClicks() {
        binding.tvResendCodeTimer.clicks()
            .collect(ResendCodeClickCollector(fragment))
    }

}
