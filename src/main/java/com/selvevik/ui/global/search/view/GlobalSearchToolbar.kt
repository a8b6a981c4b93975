/*
 * Compound toolbar view that inflates its own layout, wires a back button, shows up to three space
 * badges with a "+N" overflow counter, and can show a filter button. Callers set listeners and
 * spaces after construction, and clearToolbar drops the click listeners again.
 */
package com.selvevik.ui.global.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.global.search.databinding.ViewGlobalSearchToolbarBinding
import com.selvevik.ui.global.search.model.SpaceUIModel
import com.selvevik.ui.kit.view.Toolbar

class GlobalSearchToolbar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), Toolbar {

  private val binding = ViewGlobalSearchToolbarBinding.inflate(LayoutInflater.from(context), this)

  init {
    minimumHeight = 56.getDp()
    gravity = Gravity.CENTER_VERTICAL
  }

  override fun setNavigationOnClickListener(listener: () -> Unit) {
    binding.buttonBack.setOnClickListener { listener() }
  }

  /**
   * Visibility follows the list size: one badge per space up to three, and the counter only beyond
   * three. For example, five spaces show badges for the first three and the text "+2". An empty
   * list hides every badge and the counter and sets no image.
   */
  fun setWorkspaces(spaces: List<SpaceUIModel>) {
    binding.filter1.isVisible = spaces.isNotEmpty()
    binding.filter2.isVisible = spaces.size > 1
    binding.filter3.isVisible = spaces.size > 2
    binding.textSize.isVisible = spaces.size > 3
    if (spaces.size == 1) {
      binding.filter1.setImage(spaces[0])
    } else if (spaces.size == 2) {
      binding.filter1.setImage(spaces[0])
      binding.filter2.setImage(spaces[1])
    } else if (spaces.size >= 3) {
      binding.textSize.text = "+${spaces.size - 3}"
      binding.filter1.setImage(spaces[0])
      binding.filter2.setImage(spaces[1])
      binding.filter3.setImage(spaces[2])
    }
  }

  /**
   * Passing null hides the filter button and clears its listener. Otherwise the lambda is wrapped
   * as a View.OnClickListener that passes the clicked view through.
   */
  fun setOnFilterClickListener(listener: ((View) -> Unit)?) {
    binding.btnFilters.isVisible = listener != null

    binding.btnFilters.setOnClickListener(listener?.let { f -> View.OnClickListener { view -> f.invoke(view) } })
  }

  /**
   * Removing both listeners releases the lambdas the buttons hold.
   */
  fun clearToolbar() {
    with(binding) {
      buttonBack.setOnClickListener(null)
      btnFilters.setOnClickListener(null)
    }
  }
}
