/*
 * Shows the two-factor settings screen, where each action button stores a TfaAct in an
 * activity-shared view model and then opens the check-code screen. Disabling first asks for
 * confirmation in a dialog. onCreate opens the TFAScope sub-scope, binds TwoFactorMainViewModel to
 * it and injects the fields before super.onCreate runs. While the view is resumed, the screen
 * shows a snackbar for each forbidden email change event. It also shows or hides the disable
 * button and its divider to match isAllowTfaDisable.
 */
package com.selvevik.ui.two.factor.authorization.main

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
import com.selvevik.common.di.ScopeName
import com.selvevik.shareui.StringResources
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.events.UIEventSource
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.two.factor.authorization.R
import com.selvevik.ui.two.factor.authorization.TfaActTransferViewModel
import com.selvevik.ui.two.factor.authorization.databinding.Fragment2faMainBinding
import com.selvevik.ui.two.factor.authorization.model.TfaAct
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class TwoFactorMainFragment : Fragment() {

    private var _binding: Fragment2faMainBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel by inject<TwoFactorMainViewModel>()
    /**
     * Scoped to the activity, so the TfaAct set here is still there when the check-code screen
     * reads it after navigation.
     */
    private val tfaActTransferViewModel by activityViewModels<TfaActTransferViewModel>()
    private val appScreenRouter by inject<AppScreenRouter>()
    private val dialogRouter by inject<DialogRouter>()
    private val uiEventSource by inject<UIEventSource>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = Fragment2faMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment holding the destroyed view hierarchy while it
        // stays on the back stack.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model factory and the field injection below both draw from this same scope.
        val scope = openActivityViewModelSubScope(ScopeName.TFAScope)
        // View models are resolved from the DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            TwoFactorMainViewModel::class.java,
            object : ViewModelProvider.Factory {
                // Any class the provider asks for is taken straight from the scope, so the
                // unchecked cast holds as long as the scope binds that class.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return scope.getInstance(modelClass) as T
                }
            },
        )
        // Injection and the view model binding happen before super.onCreate, so the inject
        // delegates and the view model lookup can already resolve when later lifecycle callbacks
        // use them.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A cross instead of the back arrow: setToolbar keeps an icon that is already set.
        binding.toolbar.setNavigationIcon(R.drawable.ic_close)
        setToolbar(binding.toolbar)
        binding.buttonChangePassword.setOnClickListener {
            // The act must be set before navigating, since the check-code screen decides what to
            // verify from it.
            tfaActTransferViewModel.setData(TfaAct.CHANGE_TFA_CODE)
            appScreenRouter.openTfaCheckCode()
        }
        binding.buttonChangeEmail.setOnClickListener {
            tfaActTransferViewModel.setData(TfaAct.CHANGE_RECOVERY_EMAIL)
            appScreenRouter.openTfaCheckCode()
        }
        binding.buttonDisable2FA.setOnClickListener {
            // Disabling needs confirmation. The danger-coloured button confirms, and cancel does
            // nothing.
            dialogRouter.showAlertDialog(
                message = StringResources.create(R.string.mobile_twofactor_auth_disable_popup_message),
                ok = StringResources.create(R.string.mobile_twofactor_auth_disable_popup_disable_button),
                okColor = R.attr.colorSystemDangerDefault,
                callbackOk = {
                    tfaActTransferViewModel.setData(TfaAct.DISABLE_TFA)
                    appScreenRouter.openTfaCheckCode()
                },
                cancel = StringResources.create(R.string.mobile_common_button_cancel),
                callbackCancel = {},
            )
        }
        viewLifecycleScope.launch {
            // The block is cancelled whenever the view drops below RESUMED and restarted on the
            // next resume. Events arriving while paused produce no snackbar, and the visibility
            // flow is re-collected on each resume.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A failure in one collector does not cancel its sibling.
                supervisorScope {
                    launch {
                        uiEventSource.emailChangeForbidden.collect {
                            showBottomSnackbar(R.string.mobile_ad_you_cannot_change_email)
                        }
                    }
                    launch {
                        // The divider only separates the disable button, so it is hidden or shown
                        // along with it.
                        viewModel.isAllowTfaDisable.collect { isAllowed ->
                            binding.buttonDisable2FA.isVisible = isAllowed
                            binding.vDivider.isVisible = isAllowed
                        }
                    }
                }
            }
        }
    }
}
