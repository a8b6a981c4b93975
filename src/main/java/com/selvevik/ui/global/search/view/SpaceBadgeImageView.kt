/*
 * Rounded-border badge that shows one space's image, centered in a horizontal layout over the
 * workspace filter background.
 */
package com.selvevik.ui.global.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.selvevik.ui.global.search.R
import com.selvevik.ui.global.search.databinding.ViewWorkspaceRoundBorderBinding
import com.selvevik.ui.global.search.images.setImage
import com.selvevik.ui.global.search.model.SpaceUIModel

class SpaceBadgeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  LinearLayout(context, attrs, defStyleAttr) {

  private val binding = ViewWorkspaceRoundBorderBinding.inflate(LayoutInflater.from(context), this)

  init {
    setBackgroundResource(R.drawable.bg_workspace_filter)
    gravity = Gravity.CENTER
    orientation = HORIZONTAL
  }

  /**
   * Hands off to the setImage extension on the inner image view, which decides how the space model
   * is drawn.
   */
  fun setImage(image: SpaceUIModel) {
    binding.imgWorkspace.setImage(image)
  }

  /**
   * Removes the drawable, so the badge shows no image.
   */
  fun clearImage() {
    binding.imgWorkspace.setImageDrawable(null)
  }

}
