/*
 * A horizontal toolbar row whose back button, title and image come from a view binding inflated
 * into this layout. The title and image are independent: each setter fills its view and makes it
 * visible, and each hide method hides only its own view, so callers choose which parts appear.
 */
package com.selvevik.ui.auth.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.selvevik.ui.auth.databinding.ViewWorkspaceInvitationToolbarBinding
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.kit.spaces.image.WorkspaceImage
import com.selvevik.ui.kit.spaces.image.setImage
import com.selvevik.ui.kit.view.Toolbar

class WorkspaceInvitationToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    Toolbar {
    /**
     * The two-argument inflate attaches the inflated views directly under this LinearLayout
     * instead of adding one extra wrapper view.
     */
    private val binding = ViewWorkspaceInvitationToolbarBinding.inflate(
        LayoutInflater.from(context), this
    )


    init {
        // Keeps the row at least 56dp tall, converted to pixels for the screen density, even when
        // both the title and the image are hidden.
        minimumHeight = getDp(56)
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    /**
     * Each call replaces the back button's earlier click listener, so only the latest callback
     * runs.
     */
    override fun setNavigationOnClickListener(listener: () -> Unit) {
        binding.buttonBack.setOnClickListener {
            listener.invoke()
        }
    }

    fun setTitle(title: String) {
        binding.toolbarTitle.text = title
        // Showing the view after setting the text undoes an earlier hideTitle call.
        binding.toolbarTitle.show()
    }

    fun setImage(workspaceImage: WorkspaceImage) {
        binding.toolbarImage.setImage(workspaceImage)
        binding.toolbarImage.show()
    }

    fun hideTitle() {
        binding.toolbarTitle.hide()
    }

    fun hideImage() {
        binding.toolbarImage.hide()
    }
}
