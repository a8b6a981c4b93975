/*
 * Runs a voice-message recording panel. When the view is created it pauses any playback, starts
 * recording into the view model's file, and wires the send and delete buttons and a live
 * elapsed-time label. Three paths end a recording: the completion callback given to the recorder
 * sends the file, send sends it only after the minimum time, and delete or an early send discards
 * it through the helper. Stopping the fragment also calls the helper, and destroying the view
 * stops the recorder.
 */
package com.selvevik.ui.chat.record.voice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralteno.ui.chat.message.edit.VoiceRecordingHelper
import com.ralteno.ui.chat.message.edit.transfer.RepliedMessageTransferViewModel
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.chat.record.voice.databinding.FragmentChatRecordVoicePanelBinding
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject

class ChatRecordVoicePanelFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter throws if used
     * outside that span.
     */
    private var _binding: FragmentChatRecordVoicePanelBinding? = null

    private val binding: FragmentChatRecordVoicePanelBinding
        get() = _binding!!

    private val recorder: RecorderHelper by inject()
    private val recordVoiceViewModel: RecordVoiceViewModel by inject()
    private val repliedMessageTransferViewModel: RepliedMessageTransferViewModel by inject()
    private val voiceRecordingHelper: VoiceRecordingHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The chat sub-scope is keyed by the grandparent fragment's ViewModelStore, so
        // requireParentFragment throws unless this fragment is nested two levels deep.
        openActivityViewModelScope()
            .openSubScope(ScopeName.ChatScope.makeUniqueFor(requireParentFragment().requireParentFragment().viewModelStore))
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentChatRecordVoicePanelBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val file = recordVoiceViewModel.getRecordingFile()

        recordVoiceViewModel.pauseVoicePlayback()

        // This callback sends the same file and reads the reply id when it runs, not when
        // recording starts.
        recorder.start(file) {
            recordVoiceViewModel.onSend(
                tempFile = file,
                repliedMessageId = repliedMessageTransferViewModel.state.value,
            )
        }

        viewLifecycleScope.launch {
            launch(ExceptionHandlers.default) {
                binding.send.clicks().collectLatest {
                    // A recording shorter than the recorder's minimum is not sent; it is stopped
                    // and handed to the helper like a delete.
                    if (recorder.hasPassedMinTime()) {
                        recorder.stop()
                        recordVoiceViewModel.onSend(
                            tempFile = file,
                            repliedMessageId = repliedMessageTransferViewModel.state.value,
                        )
                        // Clears the reply target after sending so the next message is not sent as
                        // a reply.
                        repliedMessageTransferViewModel.emit(null)
                    } else {
                        recorder.stop()
                        voiceRecordingHelper.onStop()
                    }
                }
            }

            launch(ExceptionHandlers.default) {
                binding.delete.clicks().collectLatest {
                    recorder.stop()
                    voiceRecordingHelper.onStop()
                }
            }

            // The ticker is collected only while STARTED, so the label stops updating in the
            // background and resumes on return.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(ExceptionHandlers.default) {
                    recorder.getTimeTicker().collectLatest {
                        binding.recordingTime.text = it
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        requireActivity().window.navigationBarColor =
            getColorFromAttr(R.attr.colorPrimary1Default)
    }

    override fun onStop() {
        requireActivity().window.navigationBarColor =
            getColorFromAttr(android.R.attr.navigationBarColor)
        // Leaving the screen ends the recording session through the same helper call that delete
        // uses.
        voiceRecordingHelper.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        recorder.stop()
    }
}
