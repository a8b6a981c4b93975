/*
 * Shows a video call invite link and lets the user copy it, share it or join the call from it.
 * newInstance stores the link in the arguments bundle, and onViewCreated reads it back into the
 * link field, so that field is set only after the view exists. onCreate injects the routers from a
 * sub-scope. The click handlers give the link to the action router for copy and share, or to the
 * dialog router to open the call preview.
 */
package com.selvevik.ui.calls.external

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.calls.R
import com.selvevik.ui.calls.databinding.FragmentJoinVideoCallBinding
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.kit.ktx.showSnackbar
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.DialogRouter

import kotlinx.coroutines.launch

import toothpick.ktp.delegate.inject

class JoinVideoCallFragment : Fragment() {

    private val actionRouter: ActionRouter by inject()
    private val dialogRouter: DialogRouter by inject()

    private lateinit var binding: FragmentJoinVideoCallBinding

    private lateinit var link: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // The sub-scope name is made unique for this fragment's viewModelStore, and injection
        // finishes before super.onCreate runs.
        openActivityViewModelSubScope(ScopeName.CreateVideoCallScope.makeUniqueFor(viewModelStore))
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentJoinVideoCallBinding.inflate(inflater, container, false)
            .also {
                binding = it
                binding.textInfo.text = getString(R.string.mobile_videoconference_modal_description)
            }
            .root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(binding.toolbar)

        // A missing argument falls back to an empty string, so the link text shows blank instead
        // of the call failing.
        link = requireArguments().getString(LINK_EXTRA, "")
        binding.inviteLink.text = link

        binding.inviteLink.setOnClickListener {
            copyInviteLink()
        }
        binding.copyLink.setOnClickListener {
            copyInviteLink()
        }
        binding.shareLink.setOnClickListener {
            // Only sharing trims the link; copying and the preview receive it unchanged.
            actionRouter.shareText(link.trim())
        }
        binding.connect.setOnClickListener {
            // openVideoCallPreview suspends, so it runs in lifecycleScope and is cancelled along
            // with the fragment's lifecycle.
            lifecycleScope.launch(ExceptionHandlers.default) {
                dialogRouter.openVideoCallPreview(link)
            }
        }
    }

    private fun copyInviteLink() {
        actionRouter.copyText(link, false)
        // The snackbar is anchored to the connect button so it appears above that button.
        requireView().showSnackbar(
            text = R.string.mobile_workspace_invite_by_link_new_copied_to_buffer,
            anchorView = binding.connect,
        )
    }

    companion object {
        private const val LINK_EXTRA = "LINK_EXTRA"

        fun newInstance(link: String): JoinVideoCallFragment =
            JoinVideoCallFragment().apply {
                arguments = bundleOf(LINK_EXTRA to link)
            }
    }
}
