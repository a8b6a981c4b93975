/*
 * Wires the start button of the bot panel to the chat's ChatBotViewModel, which is injected from
 * the chat scope in onCreate before super.onCreate runs.
 */
package com.selvevik.ui.chat.bot.init

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.selvevik.ui.chat.R
import toothpick.ktp.delegate.EagerDelegateProvider

/**
 * Shown instead of the message input in an empty chat with a bot: one button that starts the chat
 * by sending the bot its start command.
 */
class BotInitBottomPanelFragment : Fragment(R.layout.fragment_bot_init_bottom_panel) {

    private val viewModel: ChatBotViewModel by EagerDelegateProvider(ChatBotViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        injectInChatScope()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is looked up once per view creation, so a recreated view gets a fresh listener.
        view.findViewById<View>(R.id.buttonStart).setOnClickListener { viewModel.startChat() }
    }
}
