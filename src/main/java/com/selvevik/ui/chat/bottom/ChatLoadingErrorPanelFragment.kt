/*
 * Fragment without logic that only inflates its loading-error panel layout.
 */
package com.selvevik.ui.chat.bottom

import androidx.fragment.app.Fragment
import com.selvevik.ui.chat.R

class ChatLoadingErrorPanelFragment : Fragment(R.layout.fragment_chat_loading_error_panel)
