/*
 * The use cases come from the activity sub-scope opened in onCreate. Only on first creation the
 * dialog reads the CALLS onboarding flag and either records it as shown or dismisses itself; its
 * single button also dismisses it.
 */
package com.selvevik.ui.calls.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.social.domain.onboarding.entities.Onboarding
import com.selvevik.social.domain.onboarding.usecase.IsNeedShowOnboardingUseCase
import com.selvevik.social.domain.onboarding.usecase.SetShowOnboardingUseCase
import com.selvevik.ui.calls.onboarding.databinding.DialogOnboardingCallBinding
import com.selvevik.ui.common.ktx.openActivitySubScope
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject

/**
 * Tells about video calls once: a dialog opened after the calls onboarding was shown closes at
 * once, and the first one marks it shown as it opens.
 */
class OnboardingCallDialogFragment : BottomSheetDialogFragment() {

    private val isNeedShowOnboarding: IsNeedShowOnboardingUseCase by inject()
    private val setShowOnboarding: SetShowOnboardingUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate and before the use cases are read below; the
        // inject delegates hold no value until then.
        openActivitySubScope().inject(this)
        super.onCreate(savedInstanceState)

        // A dialog restored after recreation was already marked shown, so it stays open.
        if (savedInstanceState == null) {
            if (isNeedShowOnboarding.isNeedShow(Onboarding.CALLS)) {
                // The flag is written asynchronously in lifecycleScope while the dialog goes on
                // opening.
                lifecycleScope.launch { setShowOnboarding(Onboarding.CALLS) }
            } else {
                // Dismissed straight from onCreate, so the dialog closes as soon as it is created.
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogOnboardingCallBinding
            .inflate(inflater, container, false)
            .apply { buttonOk.setOnClickListener { dismiss() } }
            .root
}
