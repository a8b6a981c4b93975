/*
 * Vertical list of buttons, one per action, with each row's text, icon and colors taken from its
 * Appearance. Disabled actions are drawn at half opacity and get no click listener, while enabled
 * ones pass taps to the given callback.
 */
package com.selvevik.ui.kit.dialog.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getTintFromAttr
import com.selvevik.ui.kit.databinding.ItemActionBinding

class ActionsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun setActions(
        vararg actions: Action,
        onClick: (Action) -> Unit,
    ) {
        // Clears the old rows so a repeat call replaces the list instead of appending to it.
        removeAllViews()
        actions.forEach { action ->
            val appearance = action.appearance
            // Inflated against this layout to get its layout params, then attached by addView
            // below.
            val binding = ItemActionBinding.inflate(
                LayoutInflater.from(context),
                this,
                false,
            )

            binding.buttonAction.text = appearance.text(context)

            // With no icon, the button keeps whatever the item layout sets.
            appearance.icon?.let { binding.buttonAction.setIconResource(it) }

            binding.buttonAction.rippleColor = binding.getTintFromAttr(appearance.cursorColorAttr)
            binding.buttonAction.setTextColor(
                binding.getColorFromAttr(appearance.textColorAttr)
            )
            binding.buttonAction.iconTint = binding.getTintFromAttr(appearance.iconColorAttr)

            binding.buttonAction.isEnabled = action.isEnabled
            binding.buttonAction.alpha = if (action.isEnabled) 1f else .5f

            if (action.isEnabled) binding.buttonAction.setOnClickListener { onClick(action) }

            addView(binding.root)
        }
    }

}
