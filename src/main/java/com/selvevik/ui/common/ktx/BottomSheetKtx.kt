/*
 * Reach into the Material bottom sheet dialog by its library view ids and behavior. They change
 * how the sheet opens, how tall it is and which list its drag scrolls. Everything goes through
 * requireDialog or dialog, so the helpers work only once the dialog exists.
 * connectViewPagerAndBehavior keeps the sheet's nested scrolling tied to whichever ViewPager2 page
 * is selected.
 */
package com.selvevik.ui.common.ktx

import android.view.View
import android.view.ViewGroup
import androidx.core.view.NestedScrollingChild
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.R as MaterialR

/**
 * Opens the sheet fully and skips the collapsed state when it is dragged down. Needs the dialog,
 * so call it from onStart on.
 */
fun BottomSheetDialogFragment.expand() {
    (requireDialog() as BottomSheetDialog).behavior.apply {
        // Without skipCollapsed, dragging down would stop at the peek height before hiding.
        skipCollapsed = true
        state = BottomSheetBehavior.STATE_EXPANDED
    }
}

/**
 * Makes the sheet as tall as the screen, whatever its content.
 */
fun BottomSheetDialogFragment.matchParent() {
    // Returns without change when the sheet view is not found.
    val sheet = requireDialog().findViewById<View>(MaterialR.id.design_bottom_sheet) ?: return
    // Assigning layoutParams again, not just mutating them, makes the view lay itself out with the
    // new height.
    sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
}

/**
 * The dialog's frame around the sheet. It does not move with the sheet, so views pinned to its
 * bottom stay in place while the sheet is dragged.
 */
val BottomSheetDialogFragment.staticContainer: ViewGroup
    get() = requireDialog().findViewById(MaterialR.id.container)

/**
 * requireNotNull throws when the dialog has no window.
 */
val DialogFragment.decorView: View
    get() = requireNotNull(requireDialog().window).decorView

/**
 * The sheet scrolls with one nested scrolling child only. This keeps the lists of the shown page
 * as that child, so dragging a page's list scrolls the list instead of the sheet.
 */
fun BottomSheetDialogFragment.connectViewPagerAndBehavior(viewPager: ViewPager2) {
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // ViewPager2's first child is its inner RecyclerView; if it is anything else,
            // scrolling is left as it was.
            val pages = viewPager.getChildAt(0) as? RecyclerView ?: return
            // The pager's own RecyclerView is switched off so it never becomes the sheet's
            // scrolling child.
            pages.isNestedScrollingEnabled = false
            pages.children.forEach { page ->
                val isShown = pages.getChildAdapterPosition(page) == position
                // Only attached pages are visited. With position 2, page 2's views get nested
                // scrolling and neighbouring pages lose it.
                page.setNestedScrolling(isShown)
            }
            // The behavior looks for its scrolling child again on the next layout.
            dialog?.findViewById<View>(MaterialR.id.design_bottom_sheet)?.requestLayout()
        }
    })
}

/**
 * Walks the whole subtree, so lists nested deep inside a page are switched too.
 */
private fun View.setNestedScrolling(enabled: Boolean) {
    if (this is NestedScrollingChild) isNestedScrollingEnabled = enabled
    if (this is ViewGroup) children.forEach { it.setNestedScrolling(enabled) }
}
