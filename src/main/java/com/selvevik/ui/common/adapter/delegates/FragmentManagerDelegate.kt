package com.selvevik.ui.common.adapter.delegates

import androidx.fragment.app.FragmentManager

/**
 * Adapter can implement [FragmentManagerDelegate] if need to have access from holders
 * to current activity or fragment FragmentManager instance
 */
interface FragmentManagerDelegate {
    /**
     * Holders read this through the nullable fragmentManager extension.
     */
    val fragmentManager: FragmentManager
}
