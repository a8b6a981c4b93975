/*
 * Hosts the chat list for the active workspace by swapping a child fragment in its container
 * whenever the view model reports a different workspace. onCreate installs a view model binding in
 * a DI sub-scope and injects the fragment before calling super. onViewCreated collects the
 * workspace flow only while the view is at least started. installedWorkspace holds the last
 * workspace applied, so repeated values do not rebuild the child.
 */
package com.selvevik.ui.active.workspace

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.fragment.app.replace
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.domain.environment.entity.ActiveWorkspace
import com.selvevik.ui.chat.list.workspace.NoWorkspaceChatsFragment
import com.selvevik.ui.chat.list.workspace.WorkspaceChatsFragment
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class ActiveWorkspaceFragment : Fragment(R.layout.fragment_active_workspace) {

    private val viewModel: ActiveWorkspaceViewModel by inject()

    private var installedWorkspace: ActiveWorkspace? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelSubScope()
        // The view model is created through the DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ActiveWorkspaceViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Injection and the binding run before super.onCreate.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.activeWorkspace.collect { workspace ->
                    if (workspace != installedWorkspace) {
                        installedWorkspace = workspace
                        childFragmentManager.commitNow {
                            // A null id shows the no-workspace fragment; any non-null id shows the
                            // workspace chats.
                            if (workspace.id != null) {
                                replace<WorkspaceChatsFragment>(R.id.container)
                            } else {
                                replace<NoWorkspaceChatsFragment>(R.id.container)
                            }
                        }
                    }
                }
            }
        }
    }
}
