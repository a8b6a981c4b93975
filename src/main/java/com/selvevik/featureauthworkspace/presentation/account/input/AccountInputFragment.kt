/*
 * Collects a phone number or an email on a tabbed screen, asks the view model to send a sign-in
 * code and then either shows feedback or moves on to code confirmation. Input text, the selected
 * tab, the chosen country code and pending errors (as string resource ids) live in fragment
 * fields, so they outlast the view, and the setup methods re-apply them each time the view is
 * rebuilt. onCreate must open the sub scope and inject before anything reads the injected fields.
 * onViewCreated wires the tabs, the send button and the features that AppConfig switches on, and
 * onStart feeds in the country code. On a successful send, the result's confirm state, auth method
 * and process id are handed to activity-scoped transfer view models before the router opens the
 * confirmation screen.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayout
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.featureauthworkspace.R
import com.selvevik.shareui.hideKeyboard
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.ui.auth.AuthMethodTransferViewModel
import com.selvevik.ui.auth.ConfirmCodeTransferViewModel
import com.selvevik.ui.auth.CreateAccountWithPredefinedDataTransferViewModel
import com.selvevik.ui.auth.ProcessIdTransferViewModel
import com.selvevik.ui.auth.databinding.FragmentAccountInputBinding
import com.selvevik.ui.auth.model.CountryCodeUIModel
import com.selvevik.ui.auth.model.SendCodeUIModel
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.events.AuthWayNotUniqueUIEvent
import com.selvevik.ui.events.UIEventSource
import com.selvevik.ui.intent.workspace.invite.InvitationTransferViewModel
import com.selvevik.ui.kit.dialog.alert.AlertDialogType
import com.selvevik.ui.kit.dialog.alert.showSecondaryDialog
import com.selvevik.ui.kit.dialog.loading.withProgressDialog
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AuthRouter
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class AccountInputFragment : Fragment() {

    /**
     * Resolved from the sub scope opened in onCreate, where AccountInputViewModel is bound to a
     * factory that takes instances from that same scope.
     */
    internal val viewModel: AccountInputViewModel by inject()
    /**
     * activityViewModels scopes these to the hosting activity, so values written here are still
     * there for the next screen in the same activity after this fragment is gone.
     */
    private val confirmCodeTransferViewModel: ConfirmCodeTransferViewModel by activityViewModels()
    private val invitationTransferViewModel: InvitationTransferViewModel by activityViewModels()
    private val processIdTransferViewModel: ProcessIdTransferViewModel by activityViewModels()
    private val authMethodTransferViewModel: AuthMethodTransferViewModel by activityViewModels()
    private val createAccountWithPredefinedDataTransferViewModel: CreateAccountWithPredefinedDataTransferViewModel by activityViewModels()
    private val authRouter: AuthRouter by inject()
    private val actionRouter: ActionRouter by inject()
    internal val uiEventSource: UIEventSource by inject()
    private val appConfig: AppConfig by inject()

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !! below.
     */
    private var _binding: FragmentAccountInputBinding? = null
    internal val binding get() = _binding!!

    /**
     * Kept in sync with the inputs by afterTextChanged and used both to refill the fields after a
     * view rebuild and as the value that is sent.
     */
    internal var phone = ""
    private var email = ""
    private var countryCode: CountryCodeUIModel? = null
    /**
     * String resource ids rather than text, so the same error can be re-applied by setupPhoneViews
     * or setupEmailViews when the view is rebuilt; null means no error.
     */
    private var phoneException: Int? = null
    private var emailException: Int? = null
    /**
     * Mirrors the selected tab so that addTab can reselect the same tab when the view is created
     * again.
     */
    private var tabPosition = POSITION_PHONE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountInputBinding.inflate(inflater, container, false)
        binding.textTitle.text = getString(R.string.mobile_auth_workspace_greeting)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the reference is dropped here, and any later use of
        // binding throws.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelSubScope(ScopeName.InputAccountScope)
        // The view model is bound to the sub scope before the fragment is injected
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            AccountInputViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass)
            }
        )
        // Injection runs before super.onCreate, so the injected fields are already set when any
        // later callback reads them.
        scope.inject(this)
        super.onCreate(savedInstanceState)
        // Clears invitation data that an earlier flow may have left in the shared model; this runs
        // once per fragment instance.
        invitationTransferViewModel.data = null
        requireActivity().setupResizableKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the invitation data, this is cleared every time the view is created.
        createAccountWithPredefinedDataTransferViewModel.data = null

        with(binding.accountInput) {
            // The listener is registered before setupPhoneViews and setupEmailViews add the tabs,
            // so the tab added as selected fires onTabSelected and the matching input is shown.
            // For example, after a rebuild with tabPosition 1, the phone tab is added unselected,
            // the email tab is added selected, and only the email input ends up visible.
            tlAuth.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Positions other than the two constants are ignored.
                    when (tab.position) {
                        POSITION_PHONE -> {
                            tabPosition = POSITION_PHONE
                            iAuthEmail.root.isVisible = false
                            iAuthPhone.root.isVisible = true
                        }
                        POSITION_EMAIL -> {
                            tabPosition = POSITION_EMAIL
                            iAuthEmail.root.isVisible = true
                            iAuthPhone.root.isVisible = false
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    /* NOP */
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    /* NOP */
                }
            })

            // Called whichever tab ends up selected.
            iAuthPhone.ifPhone.showKeyboard()
            btnSendCode.setOnClickListener {
                it.hideKeyboard()
                sendCode()
            }
            // Events are observed only while the view is resumed. In this class, the non-unique
            // login message comes only from this event, since both result handlers ignore
            // AuthWayNotUnique.
            viewLifecycleScope.launch {
                viewLifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    uiEventSource.observeOnResumed(this@AccountInputFragment) { event ->
                        when (event) {
                            is AuthWayNotUniqueUIEvent -> actionRouter.showToast(R.string.mobile_authorization_non_unique_login)
                        }
                    }
                }
            }
            // The phone tab is always added first, so it takes index 0 and the optional email tab
            // takes index 1, which matches POSITION_PHONE and POSITION_EMAIL.
            setupPhoneViews()
            if (appConfig.authWithEmailEnabled) {
                setupEmailViews()
            }
            if (appConfig.authCountrySelectorEnabled) {
                setupSelectCountryView()
            }
            if (appConfig.authServerSelectorEnabled) {
                setupChangeServer()
            }
        }
    }

    private fun setupChangeServer() {
        viewLifecycleScope.launch {
            // All three collectors are cancelled when the view drops below STARTED and restarted
            // when it returns; each runs in its own child coroutine so that one suspended collect
            // does not hold up the others.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The server's name, cut to 40 characters, in the label that opens the server
                // dialog; a saved server is confirmed by a snackbar.
                launch {
                    TruncatedNameFlow(ServerNameFlow(viewModel.server, this@AccountInputFragment))
                        .collect(ChangeServerTextCollector(this@AccountInputFragment))
                }
                launch { LabelSwitchServerCollector(this@AccountInputFragment).collect() }
                launch { AccountInputServerChangedObserver(this@AccountInputFragment, binding.accountInput).observe() }
            }
        }
    }

    private fun setupPhoneViews() {
        with(binding.accountInput) {
            // Restores the text and any pending error from the fields, because this runs on every
            // new view.
            iAuthPhone.ifPhone.setText(phone)
            iAuthPhone.ifPhone.setSelectionAtTheEnd()
            iAuthPhone.ifPhone.setError(phoneException?.let(::getString))

            tlAuth.addTab(
                tlAuth.newTab().setText(R.string.mobile_invite_to_app_by_phone_number_placeholder),
                tabPosition == POSITION_PHONE
            )
            // Any edit clears the shown error and the stored id, so an old error does not come
            // back after a rebuild once the user has typed.
            iAuthPhone.ifPhone.afterTextChanged {
                phone = it
                setPhoneError(null)
            }
        }
    }

    private fun setupEmailViews() {
        with(binding.accountInput) {
            iAuthEmail.ifEmail.setText(email)
            iAuthEmail.ifEmail.setSelectionAtTheEnd()
            iAuthEmail.ifEmail.setError(emailException?.let(::getString))

            tlAuth.addTab(
                tlAuth.newTab().setText(R.string.mobile_common_email),
                tabPosition == POSITION_EMAIL
            )
            iAuthEmail.ifEmail.afterTextChanged {
                email = it
                setEmailError(null)
            }
        }
    }

    private fun setupSelectCountryView() {
        // Only when the selector is enabled does the code label get the end drop-down icon and
        // open the country picker; otherwise it stays a plain label.
        binding.accountInput.iAuthPhone.tvCode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_select_down, 0)
        binding.accountInput.iAuthPhone.tvCode.setOnClickListener { authRouter.openCountrySelect() }
    }

    override fun onStart() {
        super.onStart()
        // Tied to the fragment lifecycle rather than the view lifecycle. The model is stored for
        // sendCode, and the label shows the flag, a space and a plus before the code, e.g. code 7
        // becomes "<flag> +7".
        viewModel.loadCountryCode.subscribe(this.lifecycle) { model ->
            countryCode = model
            val countryCodeText = "${model.countryFlag} +${model.countryCode}"
            binding.accountInput.iAuthPhone.tvCode.text = countryCodeText
        }
    }

    private fun sendCode() {
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            // Any tab position other than POSITION_EMAIL takes the phone path, including -1 when
            // no tab is selected.
            if (binding.accountInput.tlAuth.selectedTabPosition != POSITION_EMAIL) {
                setPhoneError(null)
                // Until the country code has loaded, countryCode is null and the phone path sends
                // nothing. Only this path is wrapped in a progress dialog.
                countryCode?.let { code ->
                    sendCodeToPhone(withProgressDialog { SendCodeAction(this@AccountInputFragment, code)() })
                }
            } else {
                setEmailError(null)
                // Sends the stored email field rather than reading the input view.
                sendCodeToEmail(viewModel.sendCodeToEmail(email))
            }
        }
    }

    /**
     * Maps the result to feedback for the email path: only email-related failures and the general
     * ones show an error, toast or dialog, while phone-only and other cases are no-ops.
     */
    private suspend fun sendCodeToEmail(sendCodeResult: SendCodeUIModel) {
        when (sendCodeResult) {
            is SendCodeUIModel.ProcessCodeSent -> {
                // The transfer models are filled before navigation so the confirmation screen can
                // read them; the field is cleared so a rebuilt view starts empty.
                confirmCodeTransferViewModel.setData(sendCodeResult.confirmState)
                authMethodTransferViewModel.setData(sendCodeResult.authMethod)
                processIdTransferViewModel.setData(sendCodeResult.authProcessId)
                email = ""
                authRouter.openSignInAuthWayConfirmation()
            }
            SendCodeUIModel.AuthWayNotUnique -> Unit
            SendCodeUIModel.EmptyEmail -> setEmailError(R.string.mobile_authorization_required_field)
            SendCodeUIModel.EmptyPhone -> Unit
            SendCodeUIModel.NoConnection -> actionRouter.showToast(R.string.mobile_no_internet_connection_exception)
            SendCodeUIModel.UnknownError -> actionRouter.showToast(R.string.mobile_unknown_connection_exception)
            SendCodeUIModel.InvalidEmail -> actionRouter.showToast(R.string.mobile_authorization_invalid_email)
            SendCodeUIModel.InvalidPhone -> Unit
            SendCodeUIModel.InvalidPhoneLength -> Unit
            SendCodeUIModel.RegistrationClosed -> actionRouter.showToast(R.string.mobile_unavailable_function_alert)
            SendCodeUIModel.ForceUpdate -> Unit
            SendCodeUIModel.OutdatedServer -> Unit
            SendCodeUIModel.InvalidInviteCode -> Unit
            SendCodeUIModel.UserAlreadyInvited -> Unit
            is SendCodeUIModel.CodeSent -> Unit
            is SendCodeUIModel.InvalidCustomServer -> showInvalidCustomServerDialog(sendCodeResult.customServerName)
        }
    }

    /**
     * Mirror of sendCodeToEmail for the phone path: phone-related failures get feedback here, and
     * email-only cases are no-ops.
     */
    private suspend fun sendCodeToPhone(sendCodeResult: SendCodeUIModel) {
        when (sendCodeResult) {
            is SendCodeUIModel.ProcessCodeSent -> {
                confirmCodeTransferViewModel.setData(sendCodeResult.confirmState)
                authMethodTransferViewModel.setData(sendCodeResult.authMethod)
                processIdTransferViewModel.setData(sendCodeResult.authProcessId)
                // Cleared after the transfer data is stored, so a rebuilt view starts with an
                // empty phone field.
                phone = ""
                authRouter.openSignInAuthWayConfirmation()
            }
            SendCodeUIModel.AuthWayNotUnique -> Unit
            SendCodeUIModel.EmptyEmail -> Unit
            SendCodeUIModel.EmptyPhone -> setPhoneError(R.string.mobile_authorization_required_field)
            SendCodeUIModel.NoConnection -> actionRouter.showToast(R.string.mobile_no_internet_connection_exception)
            SendCodeUIModel.UnknownError -> actionRouter.showToast(R.string.mobile_unknown_connection_exception)
            SendCodeUIModel.InvalidEmail -> Unit
            SendCodeUIModel.InvalidPhone -> actionRouter.showToast(R.string.mobile_authorization_invalid_phone_number)
            SendCodeUIModel.InvalidPhoneLength -> actionRouter.showToast(R.string.mobile_authorization_phone_number_length_error)
            SendCodeUIModel.RegistrationClosed -> actionRouter.showToast(R.string.mobile_unavailable_function_alert)
            SendCodeUIModel.ForceUpdate -> Unit
            SendCodeUIModel.OutdatedServer -> Unit
            SendCodeUIModel.InvalidInviteCode -> Unit
            SendCodeUIModel.UserAlreadyInvited -> Unit
            is SendCodeUIModel.CodeSent -> Unit
            is SendCodeUIModel.InvalidCustomServer -> showInvalidCustomServerDialog(sendCodeResult.customServerName)
        }
    }

    /**
     * Builds the title from the server name and the description from the app name, then shows a
     * non-cancelable dialog with the cancel button hidden.
     */
    private fun showInvalidCustomServerDialog(customServerName: String) {
        val message = getString(R.string.mobile_multiserver_not_supported_title, customServerName)
        val description = getString(R.string.mobile_multiserver_not_supported_subtitle, getString(R.string.app_name))

        viewLifecycleScope.launch {
            this@AccountInputFragment.showSecondaryDialog(
                title = message,
                actionText = getString(R.string.mobile_group_info_message_dialog_ok_title),
                message = description,
                type = AlertDialogType.HIDE_CANCEL_BUTTON,
                cancelable = false
            )
            // Runs only after showSecondaryDialog returns; because the coroutine is on the view
            // lifecycle scope, the reset is skipped if the view is destroyed first.
            viewModel.resetCustomServerToDefault()
        }
    }

    /**
     * Null clears both the shown error and the stored id; a non-null id is resolved to text here
     * and stored for restoring.
     */
    private fun setPhoneError(error: Int?) {
        binding.accountInput.iAuthPhone.ifPhone.setError(error?.let(::getString))
        phoneException = error
    }

    private fun setEmailError(error: Int?) {
        binding.accountInput.iAuthEmail.ifEmail.setError(error?.let(::getString))
        emailException = error
    }

    companion object {
        private const val POSITION_PHONE: Int = 0
        private const val POSITION_EMAIL: Int = 1
        private const val MAX_SERVER_NAME_LENGTH = 40
        private const val SERVER_ELLIPSIZE_END = "..."

        /**
         * Takes no arguments, so the new fragment starts with default field values.
         */
        fun newInstance(): AccountInputFragment {
            return AccountInputFragment()
        }
    }
}
