/*
 * Inflates the toolbar layout, passes its toolbar to setToolbar, and returns the binding's root as
 * this fragment's view.
 */
package com.selvevik.ui.chat.toolbar.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selvevik.ui.chat.toolbar.databinding.FragmentChatToolbarCommentsBinding
import com.selvevik.ui.common.ktx.setToolbar

class CommentsToolbarFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The false flag leaves attaching to container to the fragment manager, which adds the
        // returned root itself.
        val binding = FragmentChatToolbarCommentsBinding.inflate(inflater, container, false)
        setToolbar(binding.toolbar)

        return binding.root
    }
}
