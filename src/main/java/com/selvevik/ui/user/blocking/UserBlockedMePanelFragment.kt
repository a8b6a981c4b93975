/*
 * A fragment that only inflates its fixed layout and has no behaviour.
 */
package com.selvevik.ui.user.blocking

import androidx.fragment.app.Fragment

class UserBlockedMePanelFragment :
    Fragment(R.layout.fragment_user_blocked_me_panel)
