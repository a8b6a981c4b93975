/*
 * Defines the central panel shown when secret chat access is denied.
 */
package com.selvevik.ui.secret.chat.no.access

import androidx.fragment.app.Fragment

class SecretChatNoAccessCentralPanelFragment : Fragment(R.layout.fragment_secret_chat_no_access_central_pannel)
