/*
 * Hosts one child container that switches between an auto-deletion intro and a voice-recording
 * panel. Dependencies come from a chat sub-scope opened in onCreate. Two coroutines tied to the
 * view lifecycle then drive the container. One shows the intro when its state emits true. The
 * other runs only while the view is resumed: it swaps in the recording panel when recording
 * activates and removes the panel when it stops. Each commit runs synchronously, so later tag
 * lookups see the result at once.
 */
package com.selvevik.ui.chat.hover

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.fragment.app.replace
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralteno.ui.chat.message.edit.VoiceRecordingHelper
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.auto.messages.deletion.AutoDeleteInfoFragment
import com.selvevik.ui.auto.messages.deletion.AutoDeletionIntroTransferViewModel
import com.selvevik.ui.chat.R
import com.selvevik.ui.chat.record.voice.ChatRecordVoicePanelFragment
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.ktx.removeChildFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import toothpick.ktp.delegate.inject

class ChatHoverBlockFragment : Fragment(R.layout.fragment_chat_hover_block) {

    private val voiceRecordingHelper by inject<VoiceRecordingHelper>()
    private val autoDeletionIntroTransferViewModel by inject<AutoDeletionIntroTransferViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope name comes from the parent fragment's view model store, and
        // requireParentFragment throws if this fragment has no parent fragment.
        val subScope = openActivityViewModelScope().openSubScope(
            ScopeName.ChatScope.makeUniqueFor(requireParentFragment().viewModelStore),
        )
        subScope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleScope.launch {
            // filterNotNull ignores null, so nothing happens until a decision is emitted. A false
            // value leaves an intro that is already shown in place.
            autoDeletionIntroTransferViewModel.state.filterNotNull().collectLatest { needShow ->
                if (needShow) {
                    // Show the intro only if it is not already attached
                    if (childFragmentManager.findFragmentByTag(AUTO_DELETE_INTRO) == null) {
                        childFragmentManager.commitNow {
                            replace<AutoDeleteInfoFragment>(R.id.container, AUTO_DELETE_INTRO)
                        }
                    }
                }
            }
        }
        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    voiceRecordingHelper.activated.collectLatest { needShow ->
                        if (needShow) {
                            // The intro is dropped first, so the container only ever holds the
                            // recording panel while recording is active.
                            removeChildFragment(AUTO_DELETE_INTRO)
                            // The tag check stops a repeated true from recreating the panel. A
                            // repeat comes when collection restarts after the view resumes again.
                            if (childFragmentManager.findFragmentByTag(RECORD_VOICE_TAG) == null) {
                                childFragmentManager.commitNow {
                                    replace<ChatRecordVoicePanelFragment>(R.id.container, RECORD_VOICE_TAG)
                                }
                            }
                        } else {
                            // Only the panel is removed, and the intro is not brought back here.
                            removeChildFragment(RECORD_VOICE_TAG)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val RECORD_VOICE_TAG = "recordVoiceTag"
        private const val AUTO_DELETE_INTRO = "autoDeleteIntro"
    }
}
