/*
 * Screen for creating an account after joining a workspace by invitation. It collects first name,
 * surname, patronymic and job title, and delegates avatar picking to a child EditImageFragment. On
 * submit it reads the invitation and auth process id from activity-scoped transfer view models and
 * calls CreateAccountByInviteViewModel. On success it writes the new process id, avatar and
 * two-factor flag back into those transfer models before routing to password creation. onCreate
 * must open the dependency scope and bind the view model before injection, because every
 * eagerInject field is resolved by that injection.
 */
package com.selvevik.featureauthworkspace.presentation.account.create.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.doOnNotNull
import com.selvevik.core.utils.styleSpan
import com.selvevik.featureauthworkspace.R
import com.selvevik.shareui.hideKeyboard
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.ui.auth.AccountAvatarTransferViewModel
import com.selvevik.ui.auth.AuthMethodTransferViewModel
import com.selvevik.ui.auth.ProcessIdTransferViewModel
import com.selvevik.ui.auth.RequiredTfaTransferViewModel
import com.selvevik.ui.auth.VerificationCodeTransferViewModel
import com.selvevik.ui.auth.databinding.FragmentCreateAccountBinding
import com.selvevik.ui.auth.mapper.uiAvatarImage
import com.selvevik.ui.auth.model.CreateAccountUIModel
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.edit.image.EditImageFragment
import com.selvevik.ui.edit.image.EditImageTransferViewModel
import com.selvevik.ui.edit.image.toLocalRID
import com.selvevik.ui.intent.workspace.invite.InvitationTransferViewModel
import com.selvevik.ui.kit.ktx.setToolbar
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AuthRouter
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.eagerInject
import toothpick.smoothie.viewmodel.ViewModelUtil

class CreateAccountByInviteFragment : Fragment() {

    companion object {
        fun newInstance(): CreateAccountByInviteFragment = CreateAccountByInviteFragment()
    }

    /**
     * Filled by scope.inject(this) in onCreate, so it must not be read before onCreate has run.
     */
    private val viewModel: CreateAccountByInviteViewModel by eagerInject()

    private var _binding: FragmentCreateAccountBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentCreateAccountBinding get() = _binding!!

    // View models
    private val invitationTransferViewModel: InvitationTransferViewModel by activityViewModels()
    /**
     * activityViewModels makes these instances shared with every fragment of the same activity,
     * which is how data passes between auth screens without arguments.
     */
    private val authMethodTransferViewModel: AuthMethodTransferViewModel by activityViewModels()
    private val verificationCodeTransferViewModel: VerificationCodeTransferViewModel by activityViewModels()
    private val processIdTransferViewModel: ProcessIdTransferViewModel by activityViewModels()
    private val accountAvatarTransferViewModel: AccountAvatarTransferViewModel by activityViewModels()
    private val editImageTransferViewModel: EditImageTransferViewModel by activityViewModels()
    private val requiredTfaTransferViewModel: RequiredTfaTransferViewModel by activityViewModels()

    // Routers
    private val authRouter: AuthRouter by eagerInject()
    private val actionRouter: ActionRouter by eagerInject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Bind the view model to the account creation scope, then inject this fragment
        val scope = openActivityViewModelSubScopeNotUnique(ScopeName.AccountCreateScope)
        // The factory asks the Toothpick scope for the instance, so the view model is built with
        // scope dependencies while still being stored by the fragment's ViewModelProvider.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            CreateAccountByInviteViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Injection runs before super.onCreate so the injected fields are already populated when
        // the lifecycle continues.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentCreateAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ui behavior
        requireActivity().setupResizableKeyboard()

        // The replace is skipped when the container already holds a fragment, so a restored
        // EditImageFragment keeps its selected image after recreation.
        replaceChildFragment(R.id.flImageSelector, EditImageFragment.newInstance(R.drawable.ic_avatar_80))

        binding.apply {
            setToolbar(toolbar)

            val invitationData = invitationTransferViewModel.data
            // With no invitation data the toolbar shows neither the workspace name nor its avatar.
            if (invitationData != null) {
                toolbar.setTitle(invitationData.workspaceName)
                val image = invitationData.uiAvatarImage()
                toolbar.setImage(image)
            } else {
                toolbar.hideTitle()
                toolbar.hideImage()
            }

            // Text watchers
            ifUserName.afterTextChanged {
                // Typing clears a validation error set by createAccount, so the message disappears
                // as soon as the user edits the field.
                ifUserName.error = null
                ifUserName.isErrorEnabled = false
            }
            ifUserSurname.afterTextChanged {
                ifUserSurname.error = null
                ifUserSurname.isErrorEnabled = false
            }

            btnCreateAccount.setOnClickListener { createAccount() }

            // Links
            val policyPrivacyPolicy = getString(R.string.mobile_link_privacy_policy)
            val textPolicyPrivacyPolicy1 = getString(R.string.mobile_authorization_i_agree)
            val textPolicyPrivacyPolicy2 = getString(R.string.mobile_authorization_privacy_policy)

            // isInvisible keeps the checkbox's layout space when the link resource is blank, so
            // surrounding views do not shift.
            cbPrivacyPolicy.isInvisible = policyPrivacyPolicy.isBlank()
            val text = "$textPolicyPrivacyPolicy1 $textPolicyPrivacyPolicy2"
            // styleSpan colours the second phrase and makes only that part open the link; the
            // colour falls back to -1 when there is no context.
            cbPrivacyPolicy.setText(
                text.styleSpan(
                    text = textPolicyPrivacyPolicy2,
                    color = getContext()?.getColorFromAttr(R.attr.colorPrimary1Default) ?: -1
                ) { actionRouter.openLink(policyPrivacyPolicy) }
            )
            // Each toggle re-evaluates whether the create button may be enabled.
            cbPrivacyPolicy.setOnClickListener { updateCreateAccountBtnVisibility() }

            val userAgreement1 = getString(R.string.mobile_authorization_i_accept)
            val userAgreement2 = getString(R.string.mobile_authorization_user_agreement)

            // Visibility here follows the privacy policy link string, the same condition as the
            // checkbox above.
            cbUserAgreement.isInvisible = policyPrivacyPolicy.isBlank()
            val text2 = "$userAgreement1 $userAgreement2"
            cbUserAgreement.setText(
                text2.styleSpan(
                    text = userAgreement2,
                    color = getContext()?.getColorFromAttr(R.attr.colorPrimary1Default) ?: -1
                ) { authRouter.openUserAgreement() }
            )
            cbUserAgreement.setOnClickListener { updateCreateAccountBtnVisibility() }
        }
    }

    /**
     * Validates the required names, then submits in a coroutine and routes according to the
     * returned CreateAccountUIModel.
     */
    private fun createAccount() {
        with(binding) {
            // The block receives the four transfer values in argument order; only the invitation
            // data and process id are used, the first two are ignored.
            doOnNotNull(
                authMethodTransferViewModel.data,
                verificationCodeTransferViewModel.data,
                invitationTransferViewModel.data,
                processIdTransferViewModel.data,
                block = { _, _, invitationData, processId ->
                    val firstname = ifUserName.editText?.text?.trim().toString()
                    val lastname = ifUserSurname.editText?.text?.trim().toString()

                    if (firstname.isEmpty() || lastname.isEmpty()) {
                        // Both fields are checked separately so both errors can show at once; for
                        // example, a first name of three spaces trims to empty and gets the length
                        // error even when the surname is valid.
                        if (firstname.isEmpty()) {
                            ifUserName.error =
                                getString(R.string.mobile_validation_incorrect_length)
                        }
                        if (lastname.isEmpty()) {
                            ifUserSurname.error =
                                getString(R.string.mobile_validation_incorrect_length)
                        }
                    } else {
                        // Hide kb
                        root.hideKeyboard()

                        // Tied to the view lifecycle, so the request coroutine is cancelled if the
                        // view is destroyed, and uncaught exceptions go to the shared default
                        // handler.
                        viewLifecycleScope.launch(ExceptionHandlers.default) {
                            //Get middle name, job title
                            val middlename = ifUserPatronymic.editText?.text?.trim().toString()
                            // Patronymic and job title are optional and passed as trimmed strings,
                            // possibly empty.
                            val jobTitle = ifUserJobTitle.editText?.text?.trim().toString()

                            val result = viewModel.createAccountByInvite(
                                authProcessId = processId,
                                workspaceId = invitationData.workspaceId,
                                invitationCode = invitationData.invitationCode,
                                name = firstname,
                                surname = lastname,
                                patronymic = middlename,
                                jobTitle = jobTitle
                            )
                            when (result) {
                                is CreateAccountUIModel.AccountSubmitted -> {
                                    // The returned step carries a new auth process id that
                                    // replaces the old one for the following screens.
                                    processIdTransferViewModel.setData(result.step.authProcessId)
                                    // The image chosen in the child EditImageFragment is converted
                                    // to a local id and handed on through the avatar transfer
                                    // model.
                                    accountAvatarTransferViewModel.data =
                                        editImageTransferViewModel.requireData().toLocalRID()
                                    // Two-factor is marked as not required before moving to
                                    // password creation.
                                    requiredTfaTransferViewModel.setData(false)
                                    authRouter.openTfaCreatePassword()
                                }

                                CreateAccountUIModel.NoConnection -> {
                                    actionRouter.showToast(R.string.mobile_no_internet_connection_exception)
                                }

                                CreateAccountUIModel.InvalidFormat -> {
                                    actionRouter.showToast(R.string.mobile_sign_up_input_filter_error)
                                }

                                // This result produces no toast or navigation.
                                CreateAccountUIModel.RequiredFiled -> {}
                                CreateAccountUIModel.UnknownError -> {
                                    actionRouter.showToast(R.string.mobile_unknown_connection_exception)
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Enables the button only when both name fields contain non-blank text and both consent
     * checkboxes report isSelected; it is called from the two checkbox click listeners.
     */
    private fun updateCreateAccountBtnVisibility() = with(binding) {
        btnCreateAccount.isEnabled =
            ifUserSurname.editText?.text?.isNotBlank() == true && ifUserName.editText?.text?.isNotBlank() == true && cbPrivacyPolicy.isSelected && cbUserAgreement.isSelected
    }

    /**
     * Commits the replacement only when the container is empty, so repeated calls do not stack or
     * recreate the child fragment.
     */
    private fun replaceChildFragment(@IdRes containerId: Int, fragment: Fragment) {
        if (childFragmentManager.findFragmentById(containerId) == null) {
            childFragmentManager.commit {
                replace(containerId, fragment)
            }
        }
    }
}
