/*
 * A loading dialog that the user cannot close, shown over a transparent, strongly dimmed window. A
 * boolean argument decides whether its progress text is hidden.
 */
package com.selvevik.ui.kit.dialog.loading

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.selvevik.ui.kit.databinding.DialogLoadingBinding

class LoadingDialog : DialogFragment() {
  init {
    // Back presses and outside taps cannot close it, so whoever shows it must dismiss it.
    isCancelable = false
  }

  private var _binding: DialogLoadingBinding? = null
  private val binding get() = _binding!!

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    dialog?.window?.run {
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      setDimAmount(0.82f)
    }
    _binding = DialogLoadingBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Missing arguments or false leave the text visible. INVISIBLE keeps the text's space, so the
    // layout does not shift.
    binding.tvProgress.visibility =
      if (arguments?.getBoolean(ARG_HIDE_TEXT_PROGRESS) == true) View.INVISIBLE else View.VISIBLE
  }

  companion object {
    const val ARG_HIDE_TEXT_PROGRESS = "mode_show_progress_text"
  }
}
