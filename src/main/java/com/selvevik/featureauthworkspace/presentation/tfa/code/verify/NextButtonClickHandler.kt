/*
 * Collects next-button clicks and passes each to a NextButtonClickCollector.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.code.verify

import com.selvevik.ui.auth.databinding.FragmentTfaVerifyCodeBinding
import com.selvevik.ui.common.ktx.clicks

class NextButtonClickHandler(
    private val binding: FragmentTfaVerifyCodeBinding,
    private val fragment: TfaVerifyCodeFragment
) {

    /**
     * Suspends until the click flow completes or the calling coroutine is cancelled.
     */
    suspend fun collectNextClicks() {
        binding.btnNext.clicks().collect(NextButtonClickCollector(fragment, binding))
    }

}
