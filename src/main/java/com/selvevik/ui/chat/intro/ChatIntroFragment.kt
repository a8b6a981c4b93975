/*
 * Shows an intro card for a chat: an injected view model supplies the chat as a flow, and each
 * emission sets the title and message texts according to the kind of chat. A button click is
 * reported back to the same view model. The view model comes from a sub-scope keyed to the
 * grandparent fragment's ViewModelStore and is injected in onCreate, before any view exists. Both
 * collectors run in the view lifecycle scope, which matches the window in which the binding is
 * non-null.
 */
package com.selvevik.ui.chat.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.ui.chat.intro.databinding.FragmentChatIntroBinding
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.viewLifecycleScope
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject

class ChatIntroFragment : Fragment() {
  private val chatToolbarViewModel: ChatIntroViewModel by inject()

  /**
   * Only valid between onCreateView and onDestroyView; outside that window the !! throws
   * NullPointerException.
   */
  private val binding: FragmentChatIntroBinding
    get() = _binding!!

  private var _binding: FragmentChatIntroBinding? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    // Both requireParentFragment calls throw IllegalStateException unless this fragment is nested
    // two levels deep.
    openActivityViewModelScope()
      .openSubScope(ScopeName.ChatScope.makeUniqueFor(requireParentFragment().requireParentFragment().viewModelStore))
      .inject(this)
    // The chatToolbarViewModel property must be injected before onViewCreated reads it, so
    // injection happens here.
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return FragmentChatIntroBinding.inflate(inflater, container, false).also { _binding = it }.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the reference keeps the destroyed view from being retained; later use of binding
    // throws.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(binding) {
      viewLifecycleScope.launch {
        // Every emission rewrites the title. A Comments, LoadingErrorChat or P2P chat throws
        // IllegalStateException inside this coroutine.
        chatToolbarViewModel.chat.collect { chat ->
          textTitle.setText(
            when (chat) {
              is Channel -> R.string.mobile_group_info_message_dialog_title
              is Saved -> R.string.mobile_saved_chat_title
              is Group -> R.string.mobile_workspace_general_alert_title
              is Comments,
              LoadingErrorChat,
              is P2P,
              -> throw IllegalStateException("Unsupported chat: ${chat::class.java.simpleName}")

              is SecretP2P -> R.string.mobile_secret_chat_card_about_secret_chat
            },
          )

          // The body text follows the same split by chat kind as the title, with the same three
          // kinds rejected.
          when (chat) {
            is Channel -> {
              textMessage1.setText(chat.description)
            }

            is Group -> {
              // A GENERAL group gets a fixed message string, and any other group type shows its
              // own description.
              textMessage1.setText(if (chat.type == Group.Type.GENERAL) getString(R.string.mobile_workspace_general_alert_message) else chat.description)
            }

            is Saved -> {
              textMessage1.setText(getString(R.string.mobile_saved_chat_description))
            }
            is Comments,
            LoadingErrorChat,
            is P2P,
            -> throw IllegalStateException("Unsupported chat: ${chat::class.java.simpleName}")
            is SecretP2P -> {
              textMessage1.setText(getString(R.string.mobile_secret_chat_card_description_about_secret_chat_1))
              textMessage2.setText(getString(R.string.mobile_secret_chat_card_description_about_secret_chat_2))
              textMessage3.setText(getString(R.string.mobile_secret_chat_card_description_about_secret_chat_3_android))
              textMessage4.setText(getString(R.string.mobile_secret_chat_card_description_about_secret_chat_4))

              // Only SecretP2P shows these three views, and nothing in this fragment hides them
              // again.
              textMessage2.show()
              textMessage3.show()
              textMessage4.show()
            }
          }
        }
      }

      viewLifecycleScope.launch {
        // Every click calls setIntroAsShowed, including repeated clicks.
        tvGroupReadInfoSuccess.clicks().collect {
          chatToolbarViewModel.setIntroAsShowed()
        }
      }
    }
  }
}
