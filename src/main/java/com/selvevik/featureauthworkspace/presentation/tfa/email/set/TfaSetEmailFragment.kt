/*
 * Collects a recovery email for two-factor setup, asks the view model to send a code to it, and
 * moves on to code verification on success. onCreate opens a DI sub-scope, binds
 * TfaSetEmailViewModel through it and injects the fields. onViewCreated then wires the email field
 * and the Next button. sendCodeTo reads the process id and required flag from activity-scoped
 * transfer view models and branches on the returned UI model. On success it writes the email,
 * confirm state and new process id back to those shared models before navigating.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.email.set

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.featureauthworkspace.R
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.shareui.setupStaticKeyboard
import com.selvevik.ui.auth.ConfirmCodeTransferViewModel
import com.selvevik.ui.auth.ProcessIdTransferViewModel
import com.selvevik.ui.auth.RequiredTfaTransferViewModel
import com.selvevik.ui.auth.TfaEmailTransferViewModel
import com.selvevik.ui.auth.databinding.FragmentTfaSetEmailBinding
import com.selvevik.ui.auth.model.TfaSetEmailUIModel
import com.selvevik.ui.common.ktx.afterTextChanged
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.dialog.loading.withProgressDialog
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AuthRouter
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class TfaSetEmailFragment : Fragment() {

    private var _binding: FragmentTfaSetEmailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the non-null assertion.
     */
    private val binding: FragmentTfaSetEmailBinding get() = _binding!!

    private val viewModel: TfaSetEmailViewModel by inject()
    private val authRouter: AuthRouter by inject()
    private val actionRouter: ActionRouter by inject()


    /**
     * These four are activity-scoped, so their data is shared with the other screens of the flow
     * in the same activity.
     */
    private val confirmCodeTransferViewModel by activityViewModels<ConfirmCodeTransferViewModel>()
    private val processIdTransferViewModel by activityViewModels<ProcessIdTransferViewModel>()
    private val tfaEmailTransferViewModel by activityViewModels<TfaEmailTransferViewModel>()
    private val requiredTfaTransferViewModel by activityViewModels<RequiredTfaTransferViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTfaSetEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding
        // destroyed views.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sub-scope and the view model binding must exist before scope.inject(this), which
        // fills every field delegated to inject().
        val scope = openActivityViewModelSubScopeNotUnique(ScopeName.AuthWaysScope)
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            TfaSetEmailViewModel::class.java,
            // Resolves the view model instances from the DI scope
            object : ViewModelProvider.Factory {
                // The cast is unchecked because getInstance is typed by the requested class, not
                // by the generic T.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        scope.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with onStop, which switches the activity back to the static keyboard mode.
        requireActivity().setupResizableKeyboard()

        with(binding) {
            setToolbar(toolbar)

            ifEmail.showKeyboard()
            // Each edit clears any shown error and enables Next only for non-blank text, so "   "
            // keeps it disabled.
            ifEmail.afterTextChanged { email ->
                ifEmail.setError(null)
                btnNext.isEnabled = email.isNotBlank()
            }

            // Collection is tied to the view lifecycle, and exceptions from sendCodeTo, including
            // failed casts of the transfer data, go to the default handler.
            viewLifecycleScope.launch(ExceptionHandlers.default) {
                btnNext.clicks().collect {
                    sendCodeTo(ifEmail.getText())
                }
            }

            // Runs after the listener is attached, so if setText notifies listeners, the empty
            // text leaves Next disabled.
            ifEmail.setText("")
        }
    }

    override fun onStop() {
        super.onStop()
        requireActivity().setupStaticKeyboard()
    }

    private suspend fun sendCodeTo(email: String) {
        with(binding) {
            ifEmail.setError(null)

            ifEmail.hideKeyboard()

            // The progress dialog stays up while sendCode suspends; requireData results are cast
            // to the types this screen expects.
            when (val uiModel: TfaSetEmailUIModel = withProgressDialog {
                viewModel.sendCode(
                    authProcessId = processIdTransferViewModel.requireData() as AuthProcessId,
                    recoveryEmail = email,
                    required = requiredTfaTransferViewModel.requireData() as Boolean
                )
            }) {
                is TfaSetEmailUIModel.EmailSet -> {
                    // All three transfer values are set before navigating so the verify screen can
                    // read them; the process id is replaced with the one returned.
                    tfaEmailTransferViewModel.setData(ifEmail.getText())
                    confirmCodeTransferViewModel.setData(uiModel.confirmState)
                    processIdTransferViewModel.setData(uiModel.authProcessId)
                    authRouter.openTfaVerifyCode()
                }

                TfaSetEmailUIModel.InvalidEmail -> {
                    ifEmail.setError(getString(R.string.mobile_validation_invalidEmail))
                }

                TfaSetEmailUIModel.UnknownError -> {
                    actionRouter.showToast(R.string.mobile_unknown_connection_exception)
                }

                TfaSetEmailUIModel.UnknownConnection -> {
                    actionRouter.showToast(R.string.mobile_no_internet_connection_exception)
                }

                // No message is shown for this result; the screen stays as it is.
                TfaSetEmailUIModel.RequiredField -> Unit
            }
        }
    }
}
