/*
 * Shows the settings list of sessions and lets the user ask to end one session or all of them
 * through confirmation dialogs. The order of setup matters. onCreate opens a sub-scope, binds the
 * view model factory to it and injects the fields. onCreateView inflates the layout and attaches
 * the adapter. onViewCreated then collects the view model's session results while the view is
 * started, and either submits mapped items or shows an error snackbar. The binding is held only
 * between onCreateView and onDestroyView.
 */
package com.selvevik.ui.settings.sessions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.setting.session.entity.SessionsResult
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.ktx.showBottomDangerSnackbar
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog
import com.selvevik.ui.setting.sessions.R
import com.selvevik.ui.setting.sessions.databinding.FragmentSettingSessionBinding
import com.selvevik.ui.settings.sessions.delegates.settingActiveSessionAdapterDelegate
import com.selvevik.ui.settings.sessions.delegates.settingCurrentSessionAdapterDelegate
import com.selvevik.ui.settings.sessions.delegates.settingSessionAdapterDelegate
import com.selvevik.ui.settings.sessions.delegates.settingSessionResetAdapterDelegate
import com.selvevik.ui.settings.sessions.mapper.mapToSessionUIModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.Scope
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil

class SettingSessionFragment : Fragment() {

    /**
     * Nullable because the view can be destroyed while the fragment lives on; it is set in
     * onCreateView and cleared in onDestroyView.
     */
    private var binding: FragmentSettingSessionBinding? = null

    /**
     * Filled when scope.inject(this) runs in onCreate, so neither delegate may be read before that
     * point.
     */
    private val viewModel by EagerDelegateProvider(SettingSessionViewModel::class.java)
    private val exceptionHandler by EagerDelegateProvider(ExceptionHandler::class.java)

    /**
     * Built lazily on first use in onCreateView, after injection has run. The same instance
     * outlives each view and is reattached when the view is recreated, so it keeps its last list.
     */
    private val adapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            settingSessionAdapterDelegate { sessionId ->
                openScopedDialog(
                    viewModel.environment,
                    Dialog.SessionTerminateConfirm(sessionId)
                )
            },
            settingSessionResetAdapterDelegate {
                // The reset row carries no session id, so it opens the dialog that covers every
                // session.
                openScopedDialog(
                    viewModel.environment,
                    Dialog.AllSessionTerminateConfirm
                )
            },
            settingCurrentSessionAdapterDelegate(),
            settingActiveSessionAdapterDelegate(),
        ).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is looked up in this scope, and the same scope is used to inject this
        // fragment's fields.
        val scope: Scope = openActivityViewModelSubScope(ScopeName.SettingsSessionsScope)
        // View models for this fragment are resolved from the sub-scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            SettingSessionViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The unchecked cast holds because the scope is asked for exactly the class
                    // the provider requests.
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        // Injection comes before super.onCreate so the delegates are filled before any later
        // lifecycle callback reads them.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return FragmentSettingSessionBinding.inflate(inflater, container, false).apply {
            setToolbar(toolbar)
            rvSettingSession.adapter = adapter
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleScope.launch {
            // Collection is cancelled on stop and the block is rerun on each return to STARTED, so
            // a failed run gets a fresh try the next time the view starts.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                exceptionHandler.runSafe {
                    // collectLatest drops the handling of an older result if a newer one arrives
                    // first.
                    viewModel.sessions.collectLatest { sessionsResult ->
                        when (sessionsResult) {
                            is SessionsResult.Successfully -> {
                                // The adapter's diff callback compares the mapped list with the
                                // current one, so only changed rows are updated.
                                adapter.submitList(sessionsResult.sessions.mapToSessionUIModel())
                            }

                            is SessionsResult.NoConnectionError -> {
                                showErrorSnackbar(R.string.mobile_no_internet_connection_exception)
                            }
                        }
                    }
                }.onError {
                    // Any failure that runSafe reports lands here and gets the generic message,
                    // unlike the no-connection result above, which has its own text.
                    showErrorSnackbar(R.string.mobile_unknown_connection_exception)
                }
            }
        }
    }

    private fun showErrorSnackbar(resId: Int) = showBottomDangerSnackbar(resId)

    override fun onDestroyView() {
        // Detaches the longer-lived adapter from the RecyclerView, so the old view tree is not
        // kept reachable through it.
        binding?.rvSettingSession?.adapter = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = SettingSessionFragment()
    }
}
