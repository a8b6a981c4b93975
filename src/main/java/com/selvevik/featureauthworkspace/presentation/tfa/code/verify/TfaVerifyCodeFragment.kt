/*
 * Runs the screen where a user enters a two-factor code and submits it. Data from earlier steps
 * comes from activity-scoped transfer view models. onCreate builds a dependency sub-scope from the
 * stored email and timer and then injects this fragment. A code is submitted by the button or by
 * each value emitted from verifiedCode, and goes to createRequiredTfaAndLogin or createAccount
 * depending on the required-TFA flag. The result becomes a field error, a snackbar or a navigation
 * step in defaultLaunch.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.code.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.core.utils.styleSpan
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.entity.WorkspaceInviteLink
import com.selvevik.featureauthworkspace.R
import com.selvevik.shareui.hideKeyboard
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.shareui.setupStaticKeyboard
import com.selvevik.ui.auth.AccountAvatarTransferViewModel
import com.selvevik.ui.auth.AuthMethodTransferViewModel
import com.selvevik.ui.auth.ConfirmCodeTransferViewModel
import com.selvevik.ui.auth.ProcessIdTransferViewModel
import com.selvevik.ui.auth.RequiredTfaTransferViewModel
import com.selvevik.ui.auth.TfaEmailTransferViewModel
import com.selvevik.ui.auth.TfaPasswordTransferViewModel
import com.selvevik.ui.auth.databinding.FragmentTfaVerifyCodeBinding
import com.selvevik.ui.auth.model.CreateAccountWithTfaUIModel
import com.selvevik.ui.auth.model.CreateRequiredTfaAndLoginUIModel
import com.selvevik.ui.auth.model.TfaVerifyCodeUIModel
import com.selvevik.ui.auth.tfa.code.verify.TfaVerifyCodeModule
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.global.snackbar.showGlobalSnackbar
import com.selvevik.ui.intent.workspace.invite.InvitationTransferViewModel
import com.selvevik.ui.kit.dialog.loading.withProgressDialog
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.AuthRouter
import com.selvevik.ui.verify.code.VerifyCodeContainerViewModel
import com.selvevik.ui.verify.code.checkCodeLength
import com.selvevik.ui.verify.code.getClipboardData
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class TfaVerifyCodeFragment : Fragment() {

	private val appConfig: AppConfig by inject()
	private val authRouter: AuthRouter by inject()
	private val actionRouter: ActionRouter by inject()
	private val appScreenRouter: AppScreenRouter by inject()
	/**
	 * Resolved from the scope built in onCreate, so it must not be read before onCreate has run.
	 */
	private val viewModel: TfaVerifyCodeViewModel by inject()
	/**
	 * Activity-scoped instances are shared with the other screens of the flow; this fragment
	 * mostly reads data that earlier screens stored in them.
	 */
	private val invitationTransferViewModel: InvitationTransferViewModel by activityViewModels()
	private val authMethodTransferViewModel: AuthMethodTransferViewModel by activityViewModels()
	private val confirmCodeTransferViewModel: ConfirmCodeTransferViewModel by activityViewModels()
	private val tfaEmailTransferViewModel: TfaEmailTransferViewModel by activityViewModels()
	private val tfaPasswordTransferViewModel: TfaPasswordTransferViewModel by activityViewModels()
	private val accountAvatarTransferViewModel: AccountAvatarTransferViewModel by activityViewModels()
	private val processIdTransferViewModel: ProcessIdTransferViewModel by activityViewModels()
	/**
	 * Fragment-scoped, unlike the others, so its verifiedCode flow and clipboard input belong to
	 * this screen only.
	 */
	private val verifyCodeContainerViewModel: VerifyCodeContainerViewModel by viewModels()
	/**
	 * Its Boolean data picks the submit path: true calls createRequiredTfaAndLogin, false calls
	 * createAccount.
	 */
	internal val requiredTfaTransferViewModel: RequiredTfaTransferViewModel by activityViewModels()

	private var _binding: FragmentTfaVerifyCodeBinding? = null

	/**
	 * Valid only between onCreateView and onDestroyView; reading it outside that window throws
	 * because _binding is null.
	 */
	private val binding get() = _binding!!

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = FragmentTfaVerifyCodeBinding.inflate(inflater, container, false)

		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()

		// Drops view references so the destroyed view hierarchy is not kept by the fragment.
		_binding = null
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The module gets the email and the remaining timer, so both transfer view models must
		// already hold data when this fragment is created.
		val scope = openActivityViewModelSubScopeNotUnique(ScopeName.AuthWaysScope)
			.installModules(
				TfaVerifyCodeModule(
					tfaEmailTransferViewModel.requireData(),
					confirmCodeTransferViewModel.requireData().timeLeft,
				),
			)

		// Registers TfaVerifyCodeViewModel so the ViewModelProvider builds it through this
		// factory, which takes instances from the sub-scope.
		ViewModelUtil.installViewModelBinding(
			scope,
			this,
			TfaVerifyCodeViewModel::class.java,
			object : ViewModelProvider.Factory {
				override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass)
			},
		)

		// Must follow installModules and the binding so the injected fields resolve from this
		// configured scope.
		scope.inject(this)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val activity = requireActivity()

		// Resize mode lasts while the screen is visible; onStop switches back with
		// setupStaticKeyboard.
		activity?.setupResizableKeyboard()

		binding.apply {
			setToolbar(toolbar)

			// Stays disabled until afterTextChanged finds a code that passes checkCodeLength.
			btnNext.isEnabled = false
			ifCode.showKeyboard()
			ifCode.afterTextChanged {
				btnNext.isEnabled = it.checkCodeLength()
			}

			// Each click starts its own coroutine in the view lifecycle scope, because the submit
			// functions suspend while the progress dialog is shown.
			viewLifecycleScope.launch(ExceptionHandlers.default) {
				btnNext.setOnClickListener {
					// The text is read at click time, so later edits do not change a request
					// already under way.
					val code = ifCode.getText().toString()
					viewLifecycleScope.launch(ExceptionHandlers.default) {
						if (requiredTfaTransferViewModel.requireData()) {
							createRequiredTfaAndLogin(code)
						} else {
							createAccount(code)
						}
					}
				}
			}
		}

		viewLifecycleScope.launch {
			// Each emitted code is written into the field and submitted right away, without a
			// button press; collection stops with the view lifecycle.
			verifyCodeContainerViewModel.verifiedCode.collect { code ->
				binding.ifCode.setText(code)
				if (requiredTfaTransferViewModel.requireData()) {
					createRequiredTfaAndLogin(code)
				} else {
					createAccount(code)
				}
			}
		}
	}

	override fun onStart() {
		super.onStart()

		// Runs again on every new info value while the lifecycle allows, which keeps the
		// description and the resend state current.
		viewModel.info.subscribe(lifecycle) { info ->
			binding.apply {
				// Formats the title with the email and styles just the email part in medium font
				// with the base text color.
				tvDescription.text = getString(info.titleResId, info.email)
					.styleSpan(
						text = info.email,
						fontFamily = "sans-serif-medium",
						color = requireContext().getColorFromAttr(R.attr.colorTextBase),
					)

				// Resend is available only once the timer runs out: timeLeft 30 disables it and
				// removes the listener, timeLeft 0 enables it and attaches one.
				tvResendCodeTimer.isEnabled = info.timeLeft <= 0

				if (info.timeLeft <= 0) {
					viewLifecycleScope.launch(ExceptionHandlers.default) {
						tvResendCodeTimer.setOnClickListener {
							viewLifecycleScope.launch(ExceptionHandlers.default) {
								resendCode()
							}
						}
					}
				} else {
					tvResendCodeTimer.setOnClickListener(null)
				}
			}
		}
	}

	override fun onResume() {
		super.onResume()
		viewLifecycleScope.launch {
			// Offers the clipboard on every resume; a null from getClipboardData is passed as an
			// empty string.
			verifyCodeContainerViewModel.insertData(getClipboardData() ?: "")
		}
		binding.ifCode.showKeyboard()
	}

	override fun onStop() {
		super.onStop()

		// Undoes the resizable keyboard mode set in onViewCreated.
		requireActivity().setupStaticKeyboard()
	}

	/**
	 * Only three outcomes give the user feedback, each as a toast; the remaining model states need
	 * no action after a resend.
	 */
	internal suspend fun resendCode() {
		val processId = processIdTransferViewModel.requireData()
		val requiredTfa = requiredTfaTransferViewModel.requireData()
		val state = viewModel.resendCode(processId, requiredTfa)

		when (state) {
			TfaVerifyCodeUIModel.NoConnection ->
				actionRouter.showToast(R.string.mobile_no_internet_connection_exception)
			TfaVerifyCodeUIModel.UnknownError ->
				actionRouter.showToast(R.string.mobile_unknown_connection_exception)
			TfaVerifyCodeUIModel.VerifyCodeSuccess -> {
				actionRouter.showToast(R.string.mobile_mob_email_was_sent)
			}
			TfaVerifyCodeUIModel.ExpiredCode,
			TfaVerifyCodeUIModel.InvalidCode,
			TfaVerifyCodeUIModel.RequiredField,
			is TfaVerifyCodeUIModel.ResendCodeSuccess,
			is TfaVerifyCodeUIModel.StartTimer,
			-> Unit
		}
	}

	internal suspend fun createRequiredTfaAndLogin(verificationCode: String) {
		// Clears any earlier field error before the new attempt.
		setCodeError(null)
		val state = withProgressDialog(
			loadingBlock = {
				viewModel.createRequiredTfaAndLogin(
					authProcessId = processIdTransferViewModel.requireData(),
					tfaCode = verificationCode,
					tfaPassword = tfaPasswordTransferViewModel.requireData(),
					workspaceInviteLink = invitationTransferViewModel.data?.let {
						WorkspaceInviteLink(
							inviteCode = it.invitationCode,
							targetWorkspaceId = it.workspaceId,
						)
					},
				)
			},
		)

		when (state) {
			// Code problems go to the input field so the user can retype, while connection and
			// attempt-limit failures show as bottom snackbars.
			CreateRequiredTfaAndLoginUIModel.Success -> defaultLaunch()
			CreateRequiredTfaAndLoginUIModel.ExpiredCode ->
				setCodeError(R.string.mobile_code_expired_alert)
			CreateRequiredTfaAndLoginUIModel.InvalidCode ->
				setCodeError(R.string.mobile_phone_code_invalid)
			CreateRequiredTfaAndLoginUIModel.NoConnection ->
				showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
			CreateRequiredTfaAndLoginUIModel.TooManyAttempts ->
				showBottomSnackbar(R.string.mobile_twofactor_auth_too_many_attempts)
			CreateRequiredTfaAndLoginUIModel.UnknownError ->
				showBottomSnackbar(R.string.mobile_unknown_connection_exception)
		}
	}

	/**
	 * Same flow as createRequiredTfaAndLogin, but it creates the account and also sends the
	 * avatar, which may be null.
	 */
	internal suspend fun createAccount(verificationCode: String) {
		setCodeError(null)
		val createAccountState = withProgressDialog(
			loadingBlock = {
				viewModel.createAccountWithTfa(
					authProcessId = processIdTransferViewModel.requireData(),
					avatar = accountAvatarTransferViewModel.data,
					tfaCode = verificationCode,
					tfaPassword = tfaPasswordTransferViewModel.requireData(),
					workspaceInviteLink = invitationTransferViewModel.data?.let {
						WorkspaceInviteLink(
							inviteCode = it.invitationCode,
							targetWorkspaceId = it.workspaceId,
						)
					},
				)
			},
		)

		when (createAccountState) {
			is CreateAccountWithTfaUIModel.Success -> defaultLaunch()
			CreateAccountWithTfaUIModel.ExpiredCode ->
				setCodeError(R.string.mobile_code_expired_alert)
			CreateAccountWithTfaUIModel.InvalidCode ->
				setCodeError(R.string.mobile_phone_code_invalid)
			CreateAccountWithTfaUIModel.TooManyAttempts ->
				showBottomSnackbar(R.string.mobile_twofactor_auth_too_many_attempts)
			CreateAccountWithTfaUIModel.NoConnection ->
				showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
			CreateAccountWithTfaUIModel.UnknownError ->
				showBottomSnackbar(R.string.mobile_unknown_connection_exception)
		}
	}

	/**
	 * With email auth off, the keyboard is hidden, a snackbar is shown on the activity, and the
	 * default launch screen opens. Otherwise the user goes on to add the other auth way: PHONE
	 * opens the new email way, EMAIL opens the new phone way, and nothing happens if no auth
	 * method data is stored.
	 */
	private fun defaultLaunch() {
		if (!appConfig.authWithEmailEnabled) {
			hideKeyboard()
			activity?.showGlobalSnackbar(R.string.mobile_twofactor_auth_enabled_alert)
			appScreenRouter.defaultLaunch()
		} else {
			authMethodTransferViewModel.data?.let {
				when (it.type) {
					AuthWay.Type.PHONE -> authRouter.openNewEmailAuthWay()
					AuthWay.Type.EMAIL -> authRouter.openNewPhoneAuthWay()
				}
			}
		}
	}

	private fun setCodeError(error: Int?) {
		// A null id clears the field error; a resource id is resolved to its string first.
		binding.ifCode.setError(error?.let(::getString))
	}

}
