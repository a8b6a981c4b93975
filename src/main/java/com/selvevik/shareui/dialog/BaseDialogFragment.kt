/*
 * A base dialog fragment that inflates the layout named by resLayout, makes the dialog window
 * transparent and titleless, and calls initViews once the hosting activity is created. Subclasses
 * supply resLayout and may override initViews or initDialogWindow.
 */
package com.selvevik.shareui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment

@Deprecated("")
abstract class BaseDialogFragment : DialogFragment(){

    protected abstract val resLayout: Int

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // The window is set up here because requestFeature must run before the dialog's content is
        // set.
        dialog?.window?.apply {
            initDialogWindow(this)
        }

        return inflater.inflate(resLayout, container, true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after the view exists, so overrides can call requireView.
        initViews(savedInstanceState)
    }

    protected open fun initDialogWindow(window: Window): Window {
        // A transparent window lets the layout's own background shape the dialog.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.requestFeature(Window.FEATURE_NO_TITLE)
        return window
    }

    open fun initViews(savedInstanceState: Bundle?) {
    }
}
