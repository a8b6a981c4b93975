/*
 * Shows the account-creation form of the sign-in flow. It has name, surname, patronymic and job
 * title fields, an avatar picker hosted as a child fragment, and two consent checkboxes that
 * control whether the create button is enabled. onCreate injects the view model and routers from
 * the AccountCreateScope before super.onCreate, and onViewCreated wires up the views. On submit,
 * name and surname are checked locally, and the auth process id from an activity-shared view model
 * is sent to CreateAccountViewModel behind a progress dialog. On success, the new process id, the
 * avatar and a TFA flag are handed to other activity-shared view models before password creation
 * opens; on any other outcome a toast is shown.
 */
package com.selvevik.featureauthworkspace.presentation.account.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.core.utils.styleSpan
import com.selvevik.featureauthworkspace.R
import com.selvevik.shareui.hideKeyboard
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.ui.auth.AccountAvatarTransferViewModel
import com.selvevik.ui.auth.ProcessIdTransferViewModel
import com.selvevik.ui.auth.RequiredTfaTransferViewModel
import com.selvevik.ui.auth.databinding.FragmentCreateAccountBinding
import com.selvevik.ui.auth.model.CreateAccountUIModel
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.edit.image.EditImageFragment
import com.selvevik.ui.edit.image.EditImageTransferViewModel
import com.selvevik.ui.edit.image.toLocalRID
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import com.selvevik.ui.kit.dialog.loading.withProgressDialog
import com.selvevik.ui.kit.ktx.setToolbar
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.AuthRouter
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class CreateAccountFragment : Fragment() {

    companion object {
        fun newInstance() = CreateAccountFragment()
    }

    private var _binding: FragmentCreateAccountBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Filled by scope.inject(this) in onCreate, so it must not be read before that call.
     */
    internal val viewModel: CreateAccountViewModel by inject()
    /**
     * Activity-scoped, so the value outlives this fragment: it supplies the process id for the
     * request and receives the id of the next step.
     */
    private val processIdTransferViewModel: ProcessIdTransferViewModel by activityViewModels()
    private val accountAvatarTransferViewModel: AccountAvatarTransferViewModel by activityViewModels()
    private val editImageTransferViewModel: EditImageTransferViewModel by activityViewModels()
    private val requiredTfaTransferViewModel: RequiredTfaTransferViewModel by activityViewModels()
    private val appScreenRouter: AppScreenRouter by inject()
    private val authRouter: AuthRouter by inject()
    private val actionRouter: ActionRouter by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept while the fragment instance lives
        // on.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The same scope is used as the view model factory source and as the injector for this
        // fragment's fields.
        val scope = openActivityViewModelSubScopeNotUnique(ScopeName.AccountCreateScope)
        // View models are resolved from the account creation scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            CreateAccountViewModel::class.java,
            object : ViewModelProvider.Factory {
                // Instances come from the scope's bindings, so the view model's dependencies are
                // supplied by DI.
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass)
            }
        )
        // Injection runs before super.onCreate, so injected fields are already set while
        // super.onCreate runs.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().setupResizableKeyboard()

        // The avatar picker is added only when the container is empty, so recreating the view does
        // not stack a second picker.
        replaceChildFragment(
            R.id.flImageSelector,
            EditImageFragment.newInstance(R.drawable.ic_avatar_80)
        )

        // The toolbar navigation action asks for confirmation before leaving the flow.
        setToolbar(binding.toolbar) { showCancelAccountCreationDialog() }
        binding.toolbar.hideImage()
        binding.toolbar.hideTitle()

        binding.ifUserName.showKeyboard()

        // Editing a field removes the error that createAccount put on it.
        binding.ifUserName.afterTextChanged {
            binding.ifUserName.error = null
            binding.ifUserName.isErrorEnabled = false
        }

        binding.ifUserSurname.afterTextChanged {
            binding.ifUserSurname.error = null
            binding.ifUserSurname.isErrorEnabled = false
        }

        binding.btnCreateAccount.setOnClickListener { createAccount() }

        val orgPrivacyPolicyMobileLink = getString(R.string.mobile_link_privacy_policy)
        val iAgreeWord = getString(R.string.mobile_authorization_i_agree)
        val privacyPolicyWord = getString(R.string.mobile_authorization_privacy_policy)
        // When the link string is blank the checkbox is hidden but still keeps its layout space.
        binding.cbPrivacyPolicy.isInvisible = orgPrivacyPolicyMobileLink.isBlank()
        // Only the privacy policy words are coloured and made clickable, opening the link; -1 is
        // used as the colour when there is no context.
        binding.cbPrivacyPolicy.setText(
            "$iAgreeWord $privacyPolicyWord".styleSpan(
                text = privacyPolicyWord,
                color = context?.getColorFromAttr(R.attr.colorPrimary1Default) ?: -1,
                click = { actionRouter.openLink(orgPrivacyPolicyMobileLink) }
            )
        )
        // Every toggle recomputes whether the create button is enabled.
        binding.cbPrivacyPolicy.setOnStateChanged { updateCreateAccountBtnVisibility() }

        val iAcceptWord = getString(R.string.mobile_authorization_i_accept)
        val agreementWord = getString(R.string.mobile_authorization_user_agreement)
        // Visibility is likewise decided by the privacy policy link string.
        binding.cbUserAgreement.isInvisible = orgPrivacyPolicyMobileLink.isBlank()
        binding.cbUserAgreement.setText(
            "$iAcceptWord $agreementWord".styleSpan(
                text = agreementWord,
                color = context?.getColorFromAttr(R.attr.colorPrimary1Default) ?: -1,
                click = { authRouter.openUserAgreement() }
            )
        )
        binding.cbUserAgreement.setOnStateChanged { updateCreateAccountBtnVisibility() }
    }

    private fun createAccount() {
        val userData = binding.run {
            // Surrounding spaces are dropped, e.g. "  Anna " becomes "Anna"; input of only spaces
            // becomes empty and fails the check below.
            val userName = ifUserName.editText?.text?.trim().toString()
            val userSurname = ifUserSurname.editText?.text?.trim().toString()

            // Both fields are checked before returning, so both errors can show at once; return
            // leaves createAccount without sending anything.
            if (userName.isEmpty() || userSurname.isEmpty()) {
                if (userName.isEmpty())
                    ifUserName.error = getString(R.string.mobile_validation_incorrect_length)
                if (userSurname.isEmpty())
                    ifUserSurname.error = getString(R.string.mobile_validation_incorrect_length)
                return
            }
            userName to userSurname
        }

        // When no process id is stored, the click does nothing.
        processIdTransferViewModel.data?.let { processId ->
            binding.root.hideKeyboard()
            // Tied to the view lifecycle, so the request is cancelled if the view is destroyed;
            // uncaught exceptions go to the default handler.
            viewLifecycleScope.launch(ExceptionHandlers.default) {
                when (val result = withProgressDialog {
                    // Patronymic and job title are optional and are sent even when empty.
                    val userPatronymic = binding.ifUserPatronymic.editText?.text?.trim().toString()
                    val userJobTitle = binding.ifUserJobTitle.editText?.text?.trim().toString()
                    viewModel.createAccount(
                        authProcessId = processId,
                        name = userData.first,
                        surname = userData.second,
                        patronymic = userPatronymic,
                        jobTitle = userJobTitle
                    )
                }) {
                    is CreateAccountUIModel.AccountSubmitted -> {
                        // The stored id is replaced with the one from the returned step, so the
                        // next screens continue with it.
                        processIdTransferViewModel.data = result.step.authProcessId
                        // The image chosen in the child picker is converted to a local RID for the
                        // screens that follow.
                        accountAvatarTransferViewModel.data =
                            editImageTransferViewModel.requireData().toLocalRID()
                        // Marks TFA as not required for the following screens.
                        requiredTfaTransferViewModel.data = false
                        authRouter.openTfaCreatePassword()
                    }
                    CreateAccountUIModel.InvalidFormat -> {
                        actionRouter.showToast(R.string.mobile_sign_up_input_filter_error)
                    }
                    CreateAccountUIModel.NoConnection -> {
                        actionRouter.showToast(R.string.mobile_no_internet_connection_exception)
                    }
                    CreateAccountUIModel.UnknownError -> {
                        actionRouter.showToast(R.string.mobile_unknown_connection_exception)
                    }
                    // No feedback is shown for this outcome.
                    CreateAccountUIModel.RequiredFiled -> Unit
                }
            }
        }
    }

    /**
     * Adds the fragment only if the container holds none yet; otherwise the call does nothing.
     */
    private fun replaceChildFragment(containerId: Int, fragment: Fragment) {
        if (childFragmentManager.findFragmentById(containerId) == null)
            childFragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commit()
    }

    private fun showCancelAccountCreationDialog() {
        viewLifecycleScope.launch {
            val userAccepted = confirmDangerAction(
                R.string.mobile_mob_close_and_exit,
                R.string.mobile_common_button_exit,
                R.string.mobile_common_button_cancel
            )
            // Only on confirmation is the default launch screen opened; cancelling leaves the form
            // as it was.
            if (userAccepted) {
                appScreenRouter.defaultLaunch()
            }
        }
    }

    /**
     * Enabled only when both checkboxes are selected, e.g. privacy policy selected and agreement
     * not gives a disabled button.
     */
    private fun updateCreateAccountBtnVisibility() {
        binding.btnCreateAccount.isEnabled =
            binding.cbPrivacyPolicy.isSelected && binding.cbUserAgreement.isSelected
    }
}
