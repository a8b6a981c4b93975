/*
 * Screen for adding a phone number as a further auth way, with an optional country selector and a
 * skip button. The typed phone, the chosen country code and the current field error are kept in
 * fragment fields, so onViewCreated can put them back when the view is rebuilt. A click on the add
 * button runs sendCode. It calls the scoped view model under a progress dialog and, on success,
 * stores the result in two activity-scoped transfer view models before routing to confirmation.
 * Other outcomes become a field error or a snackbar. The country code comes from the view model's
 * loadCountryCode stream, and nothing is sent until a value has arrived.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.add.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.featureauthworkspace.R
import com.selvevik.featureauthworkspace.databinding.FragmentNewPhoneAuthWayBinding
import com.selvevik.shareui.hideKeyboard
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.ui.auth.AuthMethodTransferViewModel
import com.selvevik.ui.auth.ConfirmCodeTransferViewModel
import com.selvevik.ui.auth.model.CountryCodeUIModel
import com.selvevik.ui.auth.model.SendCodeUIModel
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.dialog.loading.withProgressDialog
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.AuthRouter
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class NewPhoneAuthWayFragment : Fragment() {

    private val viewModel: NewPhoneAuthWayViewModel by inject()
    private val confirmCodeTransferViewModel: ConfirmCodeTransferViewModel by activityViewModels()
    private val authMethodTransferViewModel: AuthMethodTransferViewModel by activityViewModels()
    private val appScreenRouter: AppScreenRouter by inject()
    private val authRouter: AuthRouter by inject()
    private val appConfig: AppConfig by inject()

    private var _binding: FragmentNewPhoneAuthWayBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView, where it is reset, so any access
     * outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * These fields outlive the view, so after the view is destroyed and recreated the text and
     * error are restored from here rather than lost.
     */
    private var phone = ""
    private var countryCode: CountryCodeUIModel? = null

    @StringRes
    private var phoneException: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewPhoneAuthWayBinding.inflate(inflater, container, false)

        binding.tvPhoneAuthWayTitle.text =
            getString(R.string.mobile_authorization_you_have_registered_title)
        binding.tvPhoneAuthWayDescription.text =
            getString(R.string.mobile_authorization_add_phone_number_message)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The subscope is opened and the view model factory is installed before
        // scope.inject(this). That way the injected NewPhoneAuthWayViewModel is created through
        // this factory, which takes instances from the same scope.
        val scope = openActivityViewModelSubScopeNotUnique(ScopeName.AddAuthWaysScope)
        // The view model instance is resolved from the DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            NewPhoneAuthWayViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar navigation goes to the default launch screen instead of simply popping back.
        setToolbar(binding.toolbar, true) { appScreenRouter.defaultLaunch() }
        requireActivity().setupResizableKeyboard()

        // Restores the last text recorded by afterTextChanged and puts the cursor after it.
        binding.iAuthPhone.ifPhone.setText(phone)
        binding.iAuthPhone.ifPhone.setSelectionAtTheEnd()

        binding.iAuthPhone.ifPhone.setError(phoneException?.let(::getString))
        // Any edit clears the error both on screen and in phoneException, so a stale error is not
        // restored later.
        binding.iAuthPhone.ifPhone.afterTextChanged {
            phone = it
            setPhoneError(null)
        }

        // Collection is tied to the view lifecycle scope and stops when the view is destroyed. A
        // click with an empty field does nothing, so sendCode only runs with some text.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            binding.btnAddPhone.clicks().collect {
                if (binding.iAuthPhone.ifPhone.getText().isNotEmpty()) {
                    it.hideKeyboard()
                    sendCode()
                }
            }
        }

        binding.btnNotNow.setOnClickListener {
            it.hideKeyboard()
            appScreenRouter.defaultLaunch()
            showBottomSnackbar(R.string.mobile_twofactor_auth_enabled_alert)
        }

        // With the flag off, the code label gets no arrow and no click handler, so the country
        // cannot be changed here.
        if (appConfig.authCountrySelectorEnabled) {
            setupSelectCountryView()
        }
    }

    private fun setupSelectCountryView() {
        binding.iAuthPhone.tvCode.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_select_down,
            0
        )

        binding.iAuthPhone.tvCode.setOnClickListener {
            authRouter.openCountrySelect()
        }
    }

    override fun onStart() {
        super.onStart()

        // Each emission updates both the stored countryCode used by sendCode and the label. For
        // example, code 47 is shown as the flag followed by "+47".
        viewModel.loadCountryCode.subscribe(lifecycle) {
            countryCode = it
            binding.iAuthPhone.tvCode.text = "${it.countryFlag} +${it.countryCode}"
        }
    }

    private suspend fun sendCode() {
        setPhoneError(null)

        // Returns silently if no country code has been emitted yet.
        val countryCode = countryCode ?: return
        // withProgressDialog shows a dialog while the view model call suspends and returns that
        // call's result to the when.
        when (val model = withProgressDialog { viewModel.sendCode(phone, countryCode.countryCode) }) {
            is SendCodeUIModel.CodeSent -> {
                // Data is placed in the activity-scoped transfer view models before navigating, so
                // the confirmation screen can read it.
                confirmCodeTransferViewModel.setData(model.confirmState)
                authMethodTransferViewModel.setData(model.authMethod)
                authRouter.openNewAuthWayConfirmation()
            }
            // Only EmptyPhone marks the field itself; the other failures are shown as snackbars,
            // and the variants listed below are ignored on this screen.
            SendCodeUIModel.EmptyPhone -> setPhoneError(R.string.mobile_authorization_required_field)
            SendCodeUIModel.InvalidPhoneLength -> showBottomSnackbar(R.string.mobile_authorization_phone_number_length_error)
            SendCodeUIModel.InvalidPhone -> showBottomSnackbar(R.string.mobile_authorization_invalid_phone_number)
            SendCodeUIModel.RegistrationClosed -> showBottomSnackbar(R.string.mobile_unavailable_function_alert)
            SendCodeUIModel.AuthWayNotUnique -> showBottomSnackbar(R.string.mobile_error_cannot_add_auth_way)
            SendCodeUIModel.NoConnection -> showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
            SendCodeUIModel.UnknownError -> showBottomSnackbar(R.string.mobile_unknown_connection_exception)

            is SendCodeUIModel.ProcessCodeSent,
            SendCodeUIModel.EmptyEmail,
            SendCodeUIModel.InvalidEmail,
            SendCodeUIModel.ForceUpdate,
            SendCodeUIModel.OutdatedServer,
            is SendCodeUIModel.InvalidCustomServer,
            SendCodeUIModel.InvalidInviteCode,
            SendCodeUIModel.UserAlreadyInvited -> Unit
        }
    }

    /**
     * Updates the view and phoneException together, so the error shown matches the one restored in
     * onViewCreated.
     */
    private fun setPhoneError(@StringRes error: Int?) {
        binding.iAuthPhone.ifPhone.setError(error?.let(::getString))
        phoneException = error
    }

    companion object {
        fun newInstance() = NewPhoneAuthWayFragment()
    }
}
