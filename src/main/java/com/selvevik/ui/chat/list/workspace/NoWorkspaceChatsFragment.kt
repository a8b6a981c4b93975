/*
 * Shows the no-workspace layout and sends a tap on its add button to the screen router's
 * create-workspace screen. The router is injected from the activity's view-model sub-scope in
 * onCreate, before super.onCreate.
 */
package com.selvevik.ui.chat.list.workspace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selvevik.ui.chat.list.databinding.FragmentNoWorkspaceChatsBinding
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.navigation.router.AppScreenRouter
import toothpick.ktp.delegate.inject

/**
 * The workspace tab while the user is in no workspace: what a workspace is, and a button that
 * creates one.
 */
class NoWorkspaceChatsFragment : Fragment() {

    private val screenRouter: AppScreenRouter by inject()

    private var _binding: FragmentNoWorkspaceChatsBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        openActivityViewModelSubScope().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // inflate gets attachToParent false because the fragment manager adds the returned view
        // itself.
        _binding = FragmentNoWorkspaceChatsBinding.inflate(inflater, container, false).apply {
            buttonAddWorkspace.setOnClickListener { screenRouter.openCreateWorkspace() }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding once the view is gone lets the views be collected while the
        // fragment lives on in the back stack; reading binding after this throws.
        _binding = null
    }
}
