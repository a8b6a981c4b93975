/*
 * Collects a phone number or email address for joining a workspace by invitation and asks the
 * injected view model to send a confirmation code to it. The typed values, the selected tab and
 * the error message ids are kept in fragment fields, and the setup methods rebuild the views from
 * them whenever the view is created again. The send button runs sendInviteCode, and its
 * SendCodeUIModel result is handled by sendCodeToPhone or sendCodeToEmail. A UserAlreadyInvited
 * result falls back to the plain sign-in request in sendCode. On ProcessCodeSent the confirm
 * state, auth method and process id are written to activity-scoped transfer view models before the
 * router moves on.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isGone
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
import com.selvevik.featureauthworkspace.databinding.FragmentInviteAccountInputBinding
import com.selvevik.featureauthworkspace.presentation.account.input.AccountInputViewModel
import com.selvevik.shareui.hideKeyboard
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.ui.auth.AuthMethodTransferViewModel
import com.selvevik.ui.auth.ConfirmCodeTransferViewModel
import com.selvevik.ui.auth.CreateAccountWithPredefinedDataTransferViewModel
import com.selvevik.ui.auth.ProcessIdTransferViewModel
import com.selvevik.ui.auth.mapper.uiAvatarImage
import com.selvevik.ui.auth.model.CountryCodeUIModel
import com.selvevik.ui.auth.model.SendCodeUIModel
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.intent.workspace.invite.InvitationTransferViewModel
import com.selvevik.ui.kit.dialog.alert.AlertDialogType
import com.selvevik.ui.kit.dialog.alert.confirmAction
import com.selvevik.ui.kit.dialog.alert.showSecondaryDialog
import com.selvevik.ui.kit.ktx.setToolbar
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.AuthRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.events.UIEventSource
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class InviteAccountInputFragment : Fragment() {

    /**
     * Resolved from the sub-scope opened in onCreate, so it can only be read after
     * scope.inject(this) has run there.
     */
    internal val viewModel: InviteAccountInputViewModel by inject()

    /**
     * These are scoped to the activity, so whatever this fragment writes into them stays there
     * after the fragment is gone and is shared with other fragments of the same activity.
     */
    private val confirmCodeTransferViewModel: ConfirmCodeTransferViewModel by activityViewModels()
    private val invitationTransferViewModel: InvitationTransferViewModel by activityViewModels()
    private val authMethodTransferViewModel: AuthMethodTransferViewModel by activityViewModels()
    private val processIdTransferViewModel: ProcessIdTransferViewModel by activityViewModels()
    private val createAccountWithPredefinedDataTransferViewModel:
        CreateAccountWithPredefinedDataTransferViewModel by activityViewModels()

    internal val authRouter: AuthRouter by inject()
    private val actionRouter: ActionRouter by inject()
    private val dialogRouter: DialogRouter by inject()
    private val appScreenRouter: AppScreenRouter by inject()
    private val appConfig: AppConfig by inject()
    internal val uiEventSource: UIEventSource by inject()

    private var _binding: FragmentInviteAccountInputBinding? = null
    /**
     * The binding is only valid between onCreateView and onDestroyView; reading it outside that
     * window makes checkNotNull throw IllegalStateException.
     */
    internal val binding: FragmentInviteAccountInputBinding get() = checkNotNull(_binding)
    /**
     * These fields live on the fragment rather than in the views, so they outlive onDestroyView;
     * setupPhoneViews and setupEmailViews put them back into the new views.
     */
    private var phone: String = ""
    private var email: String = ""
    private var countryCode: CountryCodeUIModel? = null
    /**
     * Decides which tab addTab marks as selected, and is updated by the tab listener on every
     * selection.
     */
    private var tabPosition = POSITION_PHONE
    /**
     * Holds a string resource id rather than text, so the message is looked up again with
     * getString each time the view is rebuilt.
     */
    private var phoneException: Int? = null
    private var emailException: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentInviteAccountInputBinding
            .inflate(inflater, container, false)
            .apply {
                textTitle.text = getString(R.string.mobile_auth_workspace_greeting)
                _binding = this
            }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope is opened, AccountInputViewModel is bound and the fields are injected before
        // super.onCreate, so every injected field is ready before any later lifecycle callback
        // runs.
        val scope = openActivityViewModelSubScope(ScopeName.InputAccountScope)
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            AccountInputViewModel::class.java,
            object : ViewModelProvider.Factory {
                // Any view model class requested through this factory is taken from the Toothpick
                // scope instead of being constructed directly.
                override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass)
            },
        )
        scope.inject(this)

        super.onCreate(savedInstanceState)

        requireActivity().setupResizableKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resets the shared predefined-account data to null each time the view is created.
        createAccountWithPredefinedDataTransferViewModel.data = null

        with(binding) {
            setToolbar(toolbar)

            // The workspace name and avatar are applied to the toolbar only when invitation data
            // is present; otherwise the toolbar keeps what setToolbar gave it.
            invitationTransferViewModel.data?.run {
                toolbar.setTitle(workspaceName)
                toolbar.setImage(uiAvatarImage())
            }

            binding.accountInput.apply {
                tlAuth.addOnTabSelectedListener(
                    object : TabLayout.OnTabSelectedListener {

                        override fun onTabReselected(tab: TabLayout.Tab) {
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) {
                        }

                        // The listener is registered before setupPhoneViews and setupEmailViews
                        // add the tabs. Because addTab with a true selected flag selects the tab,
                        // this listener also runs for the initial selection and shows the matching
                        // input. A position other than 0 or 1 leaves both inputs unchanged.
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            when (tab.position) {
                                POSITION_PHONE -> {
                                    tabPosition = POSITION_PHONE
                                    iAuthEmail.root.isGone = true
                                    iAuthPhone.root.isVisible = true
                                }
                                POSITION_EMAIL -> {
                                    tabPosition = POSITION_EMAIL
                                    iAuthEmail.root.isVisible = true
                                    iAuthPhone.root.isGone = true
                                }
                            }
                        }
                    }
                )
            }

            binding.accountInput.btnSendCode.setOnClickListener {
                // The keyboard is hidden before the request starts, so dialogs or toasts from the
                // result are not covered by it.
                it.hideKeyboard()
                sendInviteCode()
            }

            viewLifecycleScope.launch {
                viewLifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Every event from uiEventSource, whatever its value, only re-opens the
                    // keyboard on the phone field. Collection runs only while the view is RESUMED
                    // and starts again on each resume.
                    uiEventSource.events.collect {
                        accountInput.iAuthPhone.ifPhone.showKeyboard()
                    }
                }
            }
        }

        // The phone tab is always added first, at index 0. The email tab is added only when email
        // auth is enabled, and then sits at index 1, which matches the POSITION constants. Without
        // it there is a single tab.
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

    /**
     * Restores the stored phone number with the cursor at its end and re-applies any stored error.
     * Each later edit saves the text and clears the error through setPhoneError, so the field and
     * phoneException stay in step.
     */
    private fun setupPhoneViews() = with(binding.accountInput) {
        iAuthPhone.ifPhone.apply {
            showKeyboard()
            setText(phone)
            setSelectionAtTheEnd()
            setError(phoneException?.let { getString(it) })
            afterTextChanged {
                phone = it
                setPhoneError(null)
            }
        }

        // The tab starts selected only when tabPosition is phone. For example, if the view is
        // rebuilt with tabPosition 1, this tab is added unselected and the email tab added next
        // becomes the selected one.
        tlAuth.addTab(
            tlAuth.newTab().setText(R.string.mobile_invite_to_app_by_phone_number_placeholder),
            tabPosition == POSITION_PHONE,
        )
    }

    /**
     * Mirrors setupPhoneViews for the email field, using email and emailException.
     */
    private fun setupEmailViews() = with(binding.accountInput) {
        iAuthEmail.ifEmail.apply {
            showKeyboard()
            setText(email)
            setSelectionAtTheEnd()
            setError(emailException?.let { getString(it) })
            afterTextChanged {
                email = it
                setEmailError(null)
            }
        }

        tlAuth.addTab(
            tlAuth.newTab().setText(R.string.mobile_common_email),
            tabPosition == POSITION_EMAIL,
        )
    }

    /**
     * Adds a dropdown arrow at the end of the country code label and makes a tap on it open the
     * country picker.
     */
    private fun setupSelectCountryView() = with(binding.accountInput) {
        iAuthPhone.tvCode.apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_select_down,
                0,
            )

            setOnClickListener { authRouter.openCountrySelect() }
        }
    }

    override fun onStart() {
        super.onStart()

        // The subscription is tied to the fragment lifecycle, and onStart always follows
        // onCreateView, so the binding exists here. A country code of "7" shows as the flag
        // followed by " +7".
        viewModel.loadCountryCode.subscribe(lifecycle) {
            countryCode = it
            binding.accountInput.iAuthPhone.tvCode.setText("${it.countryFlag} +${it.countryCode}")
        }
    }

    private fun sendInviteCode() {
        // Throws before anything is launched if there is no invitation data, so nothing is sent
        // without an invitation code.
        val invitation = checkNotNull(invitationTransferViewModel.data)

        // Failures thrown inside the request go to ExceptionHandlers.default instead of crashing
        // the coroutine.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            // Any tab other than email takes the phone path, including -1 when no tab is selected.
            // The old error is cleared first. If countryCode has not been loaded yet, nothing is
            // sent and no message is shown.
            if (binding.accountInput.tlAuth.selectedTabPosition != POSITION_EMAIL) {
                setPhoneError(null)
                countryCode?.let { countryInfo ->
                    sendCodeToPhone(
                        viewModel.sendInviteCodeToPhone(phone, countryInfo.countryCode, invitation.invitationCode),
                        byInvite = true,
                    )
                }
            } else {
                setEmailError(null)
                sendCodeToEmail(
                    viewModel.sendInviteCodeToEmail(email, invitation.invitationCode),
                    byInvite = true,
                )
            }
        }
    }

    /**
     * Repeats the phone or email branching of sendInviteCode without an invitation code. Passing
     * byInvite false makes a successful result open the sign-in confirmation instead of the invite
     * one. It is reached from the UserAlreadyInvited branches.
     */
    private suspend fun sendCode() {
        if (binding.accountInput.tlAuth.selectedTabPosition != POSITION_EMAIL) {
            setPhoneError(null)
            countryCode?.let { countryInfo ->
                sendCodeToPhone(
                    viewModel.sendCodeToPhone(phone, countryInfo.countryCode),
                    byInvite = false,
                )
            }
        } else {
            setEmailError(null)
            sendCodeToEmail(
                viewModel.sendCodeToEmail(email),
                byInvite = false,
            )
        }
    }

    /**
     * Maps each result of an email request to a field error, a toast, a dialog or navigation. The
     * when is exhaustive over SendCodeUIModel, so a new result type must be handled here.
     */
    private suspend fun sendCodeToEmail(sendCodeResult: SendCodeUIModel, byInvite: Boolean) {
        when (sendCodeResult) {
            SendCodeUIModel.EmptyEmail -> setEmailError(R.string.mobile_authorization_required_field)
            SendCodeUIModel.InvalidEmail -> actionRouter.showToast(R.string.mobile_authorization_invalid_email)
            SendCodeUIModel.UserAlreadyInvited -> sendCode()
            SendCodeUIModel.RegistrationClosed -> actionRouter.showToast(R.string.mobile_unavailable_function_alert)
            SendCodeUIModel.NoConnection -> actionRouter.showToast(R.string.mobile_no_internet_connection_exception)
            SendCodeUIModel.UnknownError -> actionRouter.showToast(R.string.mobile_unknown_connection_exception)
            SendCodeUIModel.InvalidInviteCode -> {
                // The dialog runs in its own coroutine, so this function returns without waiting
                // for it. Only when confirmAction returns true is the dialog closed, the default
                // screen relaunched and the inactive-link snackbar shown.
                viewLifecycleScope.launch {
                    if (
                        confirmAction(
                            dialogTitle = R.string.mobile_workspace_invite_expired_title,
                            actionText = R.string.mobile_group_info_message_dialog_ok_title,
                            dialogMessage = R.string.mobile_workspace_invite_expired_message,
                        )
                    ) {
                        dialogRouter.closeDialog()
                        appScreenRouter.defaultLaunch()

                        this@InviteAccountInputFragment.showBottomSnackbar(
                            R.string.mobile_channel_subscribe_inactive_link_alert,
                        )
                    }
                }
            }
            // Phone-specific and other listed outcomes get no reaction on the email path.
            SendCodeUIModel.AuthWayNotUnique,
            SendCodeUIModel.EmptyPhone,
            SendCodeUIModel.ForceUpdate,
            SendCodeUIModel.OutdatedServer,
            SendCodeUIModel.InvalidPhone,
            SendCodeUIModel.InvalidPhoneLength -> {
            }

            is SendCodeUIModel.CodeSent,
            -> Unit

            is SendCodeUIModel.ProcessCodeSent -> {
                // The transfer data is written before the router moves on. Clearing email means
                // the field is empty if this screen is shown again.
                confirmCodeTransferViewModel.data = sendCodeResult.confirmState
                authMethodTransferViewModel.data = sendCodeResult.authMethod
                processIdTransferViewModel.data = sendCodeResult.authProcessId
                email = ""

                // In invite mode the router moves on only if invitation data is still set;
                // otherwise the screen stays as it is.
                if (byInvite) {
                    if (invitationTransferViewModel.data != null) {
                        authRouter.openInviteAuthWayConfirmation()
                    }
                } else {
                    authRouter.openSignInAuthWayConfirmation()
                }
            }

            is SendCodeUIModel.InvalidCustomServer -> {
                showInvalidCustomServerDialog(sendCodeResult.customServerName)
            }
        }
    }

    /**
     * Mirrors sendCodeToEmail for phone requests, with a field error for an empty number and
     * toasts for numbers of invalid format or length.
     */
    private suspend fun sendCodeToPhone(sendCodeResult: SendCodeUIModel, byInvite: Boolean) {
        when (sendCodeResult) {
            SendCodeUIModel.EmptyPhone -> setPhoneError(R.string.mobile_authorization_required_field)
            SendCodeUIModel.InvalidPhoneLength -> actionRouter.showToast(
                R.string.mobile_authorization_phone_number_length_error,
            )

            SendCodeUIModel.InvalidPhone -> actionRouter.showToast(R.string.mobile_authorization_invalid_phone_number)
            // For example, an invite request for a number that already has an invite is sent again
            // as a plain sign-in request through sendCode, with byInvite false.
            SendCodeUIModel.UserAlreadyInvited -> sendCode()
            SendCodeUIModel.RegistrationClosed -> actionRouter.showToast(R.string.mobile_unavailable_function_alert)
            SendCodeUIModel.NoConnection -> actionRouter.showToast(R.string.mobile_no_internet_connection_exception)
            SendCodeUIModel.UnknownError -> actionRouter.showToast(R.string.mobile_unknown_connection_exception)
            // The expired-invite dialog is shared with the email path.
            SendCodeUIModel.InvalidInviteCode -> sendCodeToEmail(sendCodeResult, byInvite)
            // Email-only outcomes need no reaction on the phone path.
            SendCodeUIModel.AuthWayNotUnique,
            SendCodeUIModel.EmptyEmail,
            SendCodeUIModel.ForceUpdate,
            SendCodeUIModel.OutdatedServer,
            SendCodeUIModel.InvalidEmail,
            -> Unit

            is SendCodeUIModel.CodeSent,
            -> Unit

            is SendCodeUIModel.ProcessCodeSent -> {
                confirmCodeTransferViewModel.data = sendCodeResult.confirmState
                authMethodTransferViewModel.data = sendCodeResult.authMethod
                processIdTransferViewModel.data = sendCodeResult.authProcessId
                // Clearing phone means the field is empty if this screen is shown again.
                phone = ""

                if (byInvite) {
                    if (invitationTransferViewModel.data != null) {
                        authRouter.openInviteAuthWayConfirmation()
                    }
                } else {
                    authRouter.openSignInAuthWayConfirmation()
                }
            }

            is SendCodeUIModel.InvalidCustomServer -> {
                showInvalidCustomServerDialog(sendCodeResult.customServerName)
            }
        }
    }

    /**
     * The title is formatted with the rejected server name and the subtitle with the app name. The
     * dialog cannot be dismissed and has no cancel button, and the server is reset to the default
     * only after showSecondaryDialog returns.
     */
    private fun showInvalidCustomServerDialog(customServerName: String) {
        val title = getString(R.string.mobile_multiserver_not_supported_title, customServerName)
        val subtitle = getString(
            R.string.mobile_multiserver_not_supported_subtitle,
            getString(R.string.app_name),
        )

        viewLifecycleScope.launch {
            showSecondaryDialog(
                title = title,
                actionText = getString(R.string.mobile_group_info_message_dialog_ok_title),
                type = AlertDialogType.HIDE_CANCEL_BUTTON,
                message = subtitle,
                cancelable = false,
            )
            viewModel.resetCustomServerToDefault()
        }
    }

    private fun setPhoneError(@StringRes messageId: Int?) {
        // Stores the resource id as well as showing the text, so setupPhoneViews can restore the
        // error after the view is rebuilt. A null id clears both.
        binding.accountInput.iAuthPhone.ifPhone.setError(messageId?.let { getString(it) })
        phoneException = messageId
    }

    private fun setEmailError(@StringRes messageId: Int?) {
        // Same as setPhoneError, for the email field and emailException.
        binding.accountInput.iAuthEmail.ifEmail.setError(messageId?.let { getString(it) })
        emailException = messageId
    }

    private fun setupChangeServer() {
        viewLifecycleScope.launch {
            // Both observers run only while the view is at least STARTED; they are cancelled when
            // it drops below that and restarted when it returns.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The server's name in the label that opens the server dialog; a change of server
                // leads to sign-in, and a saved server is confirmed by a snackbar.
                observeChangeServer(this@InviteAccountInputFragment)
                // This runs in a child coroutine of the repeatOnLifecycle block, so it is
                // cancelled together with that block.
                launch { ServerChangedListener(this@InviteAccountInputFragment, binding).collect() }
            }
        }
    }

    companion object {
        /**
         * Tab indices in the order the tabs are added by setupPhoneViews and setupEmailViews.
         */
        private const val POSITION_PHONE = 0
        private const val POSITION_EMAIL = 1

        private const val MAX_SERVER_NAME_LENGTH = 40
        private const val SERVER_ELLIPSIZE_END = "..."

        fun newInstance() = InviteAccountInputFragment()
    }
}
