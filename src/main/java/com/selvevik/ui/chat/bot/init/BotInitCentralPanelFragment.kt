/*
 * Fills in the bot's picture, name and description from the bot flow of the chat's
 * ChatBotViewModel, redrawing them on every emission while the view is at least started.
 */
package com.selvevik.ui.chat.bot.init

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.ui.chat.R
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.user.avatar.setImage
import com.selvevik.ui.kit.user.uiAvatarLargeImage
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.EagerDelegateProvider

/**
 * Shown in the middle of an empty chat with a bot: the bot's picture, name and description.
 */
class BotInitCentralPanelFragment : Fragment(R.layout.fragment_bot_init_central_panel) {

    private val viewModel: ChatBotViewModel by EagerDelegateProvider(ChatBotViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        injectInChatScope()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val image = view.findViewById<ImageView>(R.id.imageBot)
        val name = view.findViewById<TextView>(R.id.textBotName)
        val description = view.findViewById<TextView>(R.id.textBotDescription)
        viewLifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // starts it again on return, so nothing is collected while the view is stopped.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.bot.collect { bot ->
                    image.setImage(bot.uiAvatarLargeImage())
                    name.text = bot.name
                    // Only a null long description falls back to the short one. If the long one is
                    // null and the short one is "Helps", the view shows "Helps". An empty long
                    // description stays empty, and the next line hides the view.
                    description.text = bot.longDescription ?: bot.shortDescription
                    description.isVisible = !description.text.isNullOrEmpty()
                }
            }
        }
    }
}
