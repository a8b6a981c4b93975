/*
 * Runs the screen where a user picks a two-factor password and types it a second time.
 * Dependencies come from a Toothpick sub scope opened in onCreate. Shared flow data is read from
 * activity-scoped transfer view models that other fragments of the same activity can also reach.
 * The Next button checks length, whitespace and match in that order. It then either stores the
 * password for the email step or, when predefined account data is flagged, creates the account
 * through the view model and routes by the result.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.password.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.featureauthworkspace.R
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.shareui.setupStaticKeyboard
import com.selvevik.ui.auth.AuthMethodTransferViewModel
import com.selvevik.ui.auth.CreateAccountWithPredefinedDataTransferViewModel
import com.selvevik.ui.auth.ProcessIdTransferViewModel
import com.selvevik.ui.auth.TfaPasswordTransferViewModel
import com.selvevik.ui.auth.databinding.FragmentTfaCreatePasswordBinding
import com.selvevik.ui.auth.mapper.uiAvatarImage
import com.selvevik.ui.auth.model.TfaCreateAccountWithPredefinedDataUIModel
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.global.snackbar.showGlobalSnackbar
import com.selvevik.ui.intent.workspace.invite.InvitationTransferViewModel
import com.selvevik.ui.kit.ktx.setToolbar
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.AuthRouter
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class TfaCreatePasswordFragment : Fragment() {

    private val authRouter: AuthRouter by inject()
    private val appConfig: AppConfig by inject()
    private val appScreenRouter: AppScreenRouter by inject()
    /**
     * Filled when scope.inject(this) runs in onCreate, so it must not be read before then.
     */
    private val viewModel: TfaCreatePasswordViewModel by inject()

    /**
     * Activity-scoped, so these outlive this fragment and hold the same instances other fragments
     * of the activity see.
     */
    private val tfaPasswordTransferViewModel: TfaPasswordTransferViewModel by activityViewModels()
    private val invitationTransferViewModel: InvitationTransferViewModel by activityViewModels()
    private val createAccountWithPredefinedDataTransferViewModel: CreateAccountWithPredefinedDataTransferViewModel by activityViewModels()
    private val authMethodTransferViewModel: AuthMethodTransferViewModel by activityViewModels()
    private val processIdTransferViewModel: ProcessIdTransferViewModel by activityViewModels()

    private var _binding: FragmentTfaCreatePasswordBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view code must stay inside
     * that window.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * The Next button rejects anything shorter: 5 characters fail, 6 pass.
         */
        const val MIN_PASSWORD_LENGTH = 6
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTfaCreatePasswordBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the binding does not outlive the view while the fragment
        // itself may still exist.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is resolved from the auth ways sub scope, then the fragment is injected from it
        val scope = openActivityViewModelSubScopeNotUnique(ScopeName.AuthWaysScope)
        // Makes the viewModel field below come through the ViewModelProvider with this factory,
        // which takes the instance from the scope.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            TfaCreatePasswordViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        // Comes after the binding install so the injected viewModel is the provider-backed
        // instance.
        scope.inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen shows empty fields with focus on the
        // first one.
        binding.ifPassword.apply {
            setText("")
            requestFocus()
        }
        binding.ifRepeatPassword.setText("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with setupStaticKeyboard in onStop, so the resizable mode lasts only while this
        // screen is shown.
        requireActivity().setupResizableKeyboard()

        with (binding.toolbar) {
            setToolbar(this)
            // Without invitation data the toolbar shows neither title nor image.
            invitationTransferViewModel.data?.let {
                setTitle(it.workspaceName)
                setImage(it.uiAvatarImage())
            } ?: run {
                hideTitle()
                hideImage()
            }
        }

        binding.ifPassword.apply {
            showKeyboard()
            // Clears the error as soon as the user edits, so a message shows only until the next
            // change.
            afterTextChanged {
                setError(null)
            }
        }
        binding.ifRepeatPassword.afterTextChanged {
            binding.ifRepeatPassword.setError(null)
        }
        binding.btnNext.setOnClickListener {
            // Checks run in order and the first failure ends the click, so "abc" shows only the
            // length error even if the repeat differs.
            if (binding.ifPassword.getText().length < MIN_PASSWORD_LENGTH) {
                binding.ifPassword.setError(getString(R.string.mobile_twofactor_auth_password_field_prompt))
                return@setOnClickListener
            }

            // The pattern matches whitespace anywhere, so "ab cdef", a leading space or a tab all
            // fail.
            if (""".*\s+.*""".toRegex().containsMatchIn(binding.ifPassword.getText())) {
                binding.ifPassword.setError(getString(R.string.mobile_twofactor_auth_no_spaces_into_password))
                return@setOnClickListener
            }

            if (""".*\s+.*""".toRegex().containsMatchIn(binding.ifRepeatPassword.getText())) {
                binding.ifRepeatPassword.setError(getString(R.string.mobile_twofactor_auth_no_spaces_into_password))
                return@setOnClickListener
            }

            if (binding.ifPassword.getText() != binding.ifRepeatPassword.getText()) {
                binding.ifRepeatPassword.setError(getString(R.string.mobile_twofactor_auth_confirm_password_different_passwords))
                return@setOnClickListener
            }

            // A null flag does not equal true, so missing data takes the else branch.
            if (createAccountWithPredefinedDataTransferViewModel.data == true) {
                createPredefinedAccount(binding.ifPassword.getText().toString())
            } else {
                // Hands the password to the shared model for the email step that opens next.
                tfaPasswordTransferViewModel.setData(binding.ifPassword.getText())
                authRouter.openTfaSetEmail()
            }
        }
    }

    private fun createPredefinedAccount(
        tfaPassword: String
    ) {
        // Exceptions left uncaught in this coroutine are passed to ExceptionHandlers.default.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            val processId = processIdTransferViewModel.requireData()
            val state = viewModel.createAccountWithPredefinedData(
                authProcessId = processId,
                tfaPassword = tfaPassword,
            )

            // Only Success leaves this screen; every other result shows a bottom snackbar and
            // keeps the fields for a retry.
            when (state) {
                is TfaCreateAccountWithPredefinedDataUIModel.Success -> {
                    requireActivity().hideKeyboard()
                    activity?.let {
                        it.showGlobalSnackbar(R.string.mobile_twofactor_auth_enabled_alert)
                    }
                    // With email auth off the flow ends at the default launch. Otherwise the user
                    // is offered the auth way not yet used: PHONE leads to a new email way and
                    // EMAIL to a new phone way. With no auth way data, nothing navigates.
                    if (!appConfig.authWithEmailEnabled) {
                        appScreenRouter.defaultLaunch()
                    } else {
                        authMethodTransferViewModel.data?.let { authWay ->
                            when (authWay.type) {
                                AuthWay.Type.PHONE -> {
                                    authRouter.openNewEmailAuthWay()
                                }
                                AuthWay.Type.EMAIL -> {
                                    authRouter.openNewPhoneAuthWay()
                                }
                            }
                        }
                    }
                }
                TfaCreateAccountWithPredefinedDataUIModel.UnknownError -> {
                    showBottomSnackbar(R.string.mobile_unknown_connection_exception)
                }
                TfaCreateAccountWithPredefinedDataUIModel.NoConnection -> {
                    showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
                }
                TfaCreateAccountWithPredefinedDataUIModel.InvalidCode -> {
                    showBottomSnackbar(R.string.mobile_phone_code_invalid)
                }
                TfaCreateAccountWithPredefinedDataUIModel.ExpiredCode -> {
                    showBottomSnackbar(R.string.mobile_code_expired_alert)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Undoes the resizable mode set in onViewCreated and hides the keyboard before another
        // screen takes over.
        requireActivity().hideKeyboard()
        requireActivity().setupStaticKeyboard()
    }
}
