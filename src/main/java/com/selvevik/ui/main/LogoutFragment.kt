package com.selvevik.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.auth.usecase.LogoutFromAccountUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.main.databinding.FragmentLogoutBinding
import com.selvevik.ui.navigation.router.AppScreenRouter
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject

/**
 * The root screen while the active account is logged out (from settings or on session expiry):
 * it logs out of the account, then relaunches the app, which opens sign-in.
 */
class LogoutFragment : Fragment() {

    private val environment: Environment by inject()
    private val logoutFromAccountUseCase: LogoutFromAccountUseCase by inject()
    private val screenRouter: AppScreenRouter by inject()

    private var isLogoutDone = false

    override fun onCreate(savedInstanceState: Bundle?) {
        openActivityViewModelSubScope(ScopeName.LogoutScope).inject(this)
        super.onCreate(savedInstanceState)
        // Runs until the logout completes; a recreated fragment starts it again if it was cut short.
        isLogoutDone = savedInstanceState?.getBoolean(KEY_LOGOUT_DONE) == true
        if (!isLogoutDone) {
            val withKeysClean = requireArguments().getBoolean(KEY_WITH_KEYS_CLEAN)
            lifecycleScope.launch(ExceptionHandlers.default) {
                logoutFromAccountUseCase(environment.getAccountEnvironment(), withKeysClean)
                screenRouter.defaultLaunch()
                isLogoutDone = true
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_LOGOUT_DONE, isLogoutDone)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentLogoutBinding.inflate(inflater, container, false).root

    companion object {

        private const val KEY_WITH_KEYS_CLEAN = "key_with_keys_clean"
        private const val KEY_LOGOUT_DONE = "key_logout_done"

        fun newInstance(withKeysClean: Boolean): LogoutFragment = LogoutFragment().apply {
            arguments = bundleOf(KEY_WITH_KEYS_CLEAN to withKeysClean)
        }
    }
}
