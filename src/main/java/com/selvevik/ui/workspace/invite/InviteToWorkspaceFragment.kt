/*
 * Shows three invite options for a workspace and opens the matching screen through the router. In
 * onCreate, the router is injected and the status view model is taken from a sub scope opened
 * under the same scope name. Both happen before super.onCreate. While the view is at least
 * STARTED, the fragment runs that view model's workspace deletion tracking. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package com.selvevik.ui.workspace.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.workspace.invite.databinding.FragmentInviteToWorkspaceBinding
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel

import kotlinx.coroutines.launch

import toothpick.ktp.delegate.inject

class InviteToWorkspaceFragment : Fragment() {

    private val appScreenRouter: AppScreenRouter by inject()

    private var _binding: FragmentInviteToWorkspaceBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onCreate, so it is set before onViewCreated reads it.
     */
    private lateinit var activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInviteToWorkspaceBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the views be freed while the fragment instance may live
        // on.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and view model lookup both come before super.onCreate, so the fields are set
        // before the base class runs its own creation logic.
        openActivityViewModelSubScopeNotUnique(ScopeName.InviteToWorkspaceScope).inject(this)
        activeWorkspaceStatusViewModel = openActivityViewModelSubScopeNotUnique(
            ScopeName.InviteToWorkspaceScope)
            .getInstance(ActiveWorkspaceStatusViewModel::class.java, null)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar(binding.toolbar, false, true)

        viewLifecycleScope.launch {
            // Tracking starts each time the view lifecycle reaches STARTED and is cancelled when
            // it drops below. A failure goes to ExceptionHandlers.default and does not cancel the
            // outer coroutine.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(ExceptionHandlers.default) {
                    activeWorkspaceStatusViewModel.trackDeleteWorkspace()
                }
            }
        }

        // Each button only asks the router to open its screen and keeps no state here.
        binding.btnInviteByContact.setOnClickListener {
            appScreenRouter.openInviteContactsToWorkspace()
        }

        binding.btnInviteByEmail.setOnClickListener {
            appScreenRouter.openInviteToWorkspaceByEmail()
        }

        binding.btnInviteByLink.setOnClickListener {
            appScreenRouter.openInviteToWorkspaceByLink()
        }
    }

    companion object {

        fun newInstance() = InviteToWorkspaceFragment()
    }
}
