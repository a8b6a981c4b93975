/*
 * Shows the user agreement as HTML in a WebView and asks the view model for it each time the
 * fragment starts. onCreate opens the agreement sub-scope and routes view model creation through
 * it before fields are injected, so the injected view model is built by that scope. The UI model
 * that comes back decides whether the markup is rendered or a bottom snackbar message is shown.
 */
package com.selvevik.ui.auth.user.agreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.auth.R
import com.selvevik.ui.auth.databinding.FragmentUserAgreementBinding
import com.selvevik.ui.common.ktx.getViewLifecycleScope
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.kit.dialog.loading.withProgressDialog
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

internal class UserAgreementFragment : Fragment() {

    private val viewModel: UserAgreementViewModel by inject()

    private val binding: FragmentUserAgreementBinding
        get() = _binding!!
    /**
     * Non-null only between onCreateView and onDestroyView, so the binding getter throws if it is
     * used outside that window.
     */
    private var _binding: FragmentUserAgreementBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserAgreementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy so the fragment does not keep it
        // alive.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelSubScopeNotUnique(ScopeName.UserAgreementScope)
        // The view model is resolved from the sub-scope instead of being created by the default factory
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            UserAgreementViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Runs after the view model binding is installed, so viewModel is resolved through that
        // ViewModelProvider. It also runs before super.onCreate, so the fields are already set for
        // the rest of the lifecycle.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(binding.toolbar)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the screen fetches and renders the agreement
        // again.
        getUserAgreement()
    }

    private fun getUserAgreement() {
        // The coroutine runs in the scope from getViewLifecycleScope, and uncaught exceptions go
        // to ExceptionHandlers.default.
        getViewLifecycleScope().launch(ExceptionHandlers.default) {
            // withProgressDialog wraps the suspend call and hands back the UI model the call
            // returns.
            when (val result = withProgressDialog { viewModel.getUserAgreement() }) {
                is GetUserAgreementUIModel.UserAgreement ->
                    binding.webview.loadDataWithBaseURL(null, result.data, "text/html", "utf-8", null)
                // The failure cases only show a message, and the WebView keeps whatever it showed
                // before.
                GetUserAgreementUIModel.NoConnection -> showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
                GetUserAgreementUIModel.UnknownError -> showBottomSnackbar(R.string.mobile_unknown_connection_exception)
            }
        }
    }
}
