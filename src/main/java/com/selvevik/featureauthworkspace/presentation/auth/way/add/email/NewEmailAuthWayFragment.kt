/*
 * Screen that asks the user to add an email as a further way to sign in, sends a confirmation code
 * to it and hands the result to the confirmation screen. onCreate opens a Toothpick sub-scope,
 * binds the view model factory to it and injects the fields before any view callback runs. The add
 * button passes the typed email to sendCode. sendCode waits for the view model behind a progress
 * dialog and turns each SendCodeUIModel result into navigation, a field error or a snackbar. On
 * success the confirm state and auth method go into activity-scoped view models, which the next
 * screen shares, before the router opens that screen.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.add.email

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
import com.selvevik.featureauthworkspace.R
import com.selvevik.featureauthworkspace.databinding.FragmentNewEmailAuthWayBinding
import com.selvevik.shareui.hideKeyboard
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.ui.auth.AuthMethodTransferViewModel
import com.selvevik.ui.auth.ConfirmCodeTransferViewModel
import com.selvevik.ui.auth.model.SendCodeUIModel
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.dialog.loading.withProgressDialog
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.AuthRouter
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.eagerInject
import toothpick.smoothie.viewmodel.ViewModelUtil

class NewEmailAuthWayFragment : Fragment() {

  private val viewModel: NewEmailAuthWayViewModel by eagerInject()
  /**
   * Activity-scoped, so the confirmation screen opened by authRouter reads the same instance that
   * sendCode fills.
   */
  private val confirmCodeTransferViewModel: ConfirmCodeTransferViewModel by activityViewModels()
  private val authMethodTransferViewModel: AuthMethodTransferViewModel by activityViewModels()
  private val appScreenRouter: AppScreenRouter by eagerInject()
  private val authRouter: AuthRouter by eagerInject()

  private var _binding: FragmentNewEmailAuthWayBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
   * NullPointerException.
   */
  private val binding: FragmentNewEmailAuthWayBinding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentNewEmailAuthWayBinding.inflate(inflater, container, false).apply {
      textTitle.text = getString(R.string.mobile_authorization_you_have_registered_title)
      textInfo.text = getString(R.string.mobile_authorization_add_email_message)
    }
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the reference keeps the fragment from holding a destroyed view hierarchy.
    _binding = null
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    val scope = openActivityViewModelSubScopeNotUnique(ScopeName.AddAuthWaysScope)
    ViewModelUtil.installViewModelBinding(
      scope,
      this,
      NewEmailAuthWayViewModel::class.java,
      object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
          // Creation is delegated to the scope; if the scope returns null, the !! throws a
          // NullPointerException.
          return scope.getInstance(modelClass)!!
        }
      },
    )
    // Injection comes before super.onCreate, so the eagerInject fields are set before any later
    // lifecycle callback reads them.
    scope.inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Going back from the toolbar does not pop the stack; it starts the default app screen through
    // the router.
    setToolbar(binding.toolbar, true) {
      appScreenRouter.defaultLaunch()
    }

    requireActivity().setupResizableKeyboard()


    /** Авторизация по email */
    binding.iAuthEmail.ifEmail.apply {
      showKeyboard()
      // Clears an error left by an EmptyEmail result as soon as the user edits the field.
      afterTextChanged { binding.iAuthEmail.ifEmail.setError(null) }
    }

    binding.btnAddEmail.setOnClickListener {
      // A click on an empty field does nothing; any other text goes to the view model, which
      // decides between the EmptyEmail, InvalidEmail and other results.
      if (binding.iAuthEmail.ifEmail.getText().isNotEmpty()) {
        it.hideKeyboard()
        binding.iAuthEmail.ifEmail.setError(null)
        sendCode(email = binding.iAuthEmail.ifEmail.getText())
      }
    }

    // Skipping leaves no email added, opens the default screen and shows a notice.
    binding.btnNotNow.setOnClickListener {
      it.hideKeyboard()
      appScreenRouter.defaultLaunch()
      showBottomSnackbar(R.string.mobile_twofactor_auth_enabled_alert)
    }
  }

  private fun sendCode(email: String) {
    // The coroutine is tied to the view lifecycle, so it is cancelled with the view; exceptions go
    // to ExceptionHandlers.default.
    viewLifecycleScope.launch(ExceptionHandlers.default) {
      val model = withProgressDialog {
        viewModel.sendCode(email)
      }
      when (model) {
        is SendCodeUIModel.CodeSent -> {
          // Both transfer view models are filled before navigation, so the confirmation screen
          // finds its data when it starts.
          confirmCodeTransferViewModel.setData(model.confirmState)
          authMethodTransferViewModel.setData(model.authMethod)
          authRouter.openNewAuthWayConfirmation()
        }

        SendCodeUIModel.EmptyEmail ->
          binding.iAuthEmail.ifEmail.setError(getString(R.string.mobile_authorization_required_field))

        SendCodeUIModel.InvalidEmail ->
          showBottomSnackbar(R.string.mobile_authorization_invalid_email)

        SendCodeUIModel.AuthWayNotUnique ->
          showBottomSnackbar(R.string.mobile_error_cannot_add_auth_way)

        SendCodeUIModel.RegistrationClosed ->
          showBottomSnackbar(R.string.mobile_unavailable_function_alert)

        SendCodeUIModel.NoConnection ->
          showBottomSnackbar(R.string.mobile_no_internet_connection_exception)

        SendCodeUIModel.UnknownError ->
          showBottomSnackbar(R.string.mobile_unknown_connection_exception)

        is SendCodeUIModel.ProcessCodeSent,
        SendCodeUIModel.EmptyPhone,
        SendCodeUIModel.ForceUpdate,
        SendCodeUIModel.OutdatedServer,
        SendCodeUIModel.InvalidInviteCode,
        SendCodeUIModel.InvalidPhone,
        SendCodeUIModel.InvalidPhoneLength,
        SendCodeUIModel.UserAlreadyInvited,
        is SendCodeUIModel.InvalidCustomServer -> Unit
      }
    }
  }

  companion object {
    /**
     * Возвращает новый экземпляр
     * [NewEmailAuthWayFragment].
     */
    fun newInstance() = NewEmailAuthWayFragment()
  }
}
