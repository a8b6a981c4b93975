/*
 * Lets the user swipe a chat message left to start a reply. getMovementFlags allows the swipe only
 * for rows holding an item that isn't NotSwipeMessage, and only while selection mode is off and
 * replying is allowed. During the drag, onChildDraw shifts a following reactions or bot-buttons
 * row along with the message and keeps it in selectedItemCompanion, so clearView or a detach can
 * put it back. onChildDrawOver fades in a reply icon beside the row and vibrates once the offset
 * passes the threshold. onSwiped looks up the message and emits it to the reply transfer view
 * model.
 */
package com.selvevik.ui.chat.messages.swipe

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.ralteno.ui.chat.message.edit.transfer.RepliedMessageTransferViewModel
import com.selvevik.ui.chat.messages.ChatMessagesViewModel
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.model.BotButtonsMessagePartUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.NotSwipeMessage
import com.selvevik.ui.chat.messages.model.ReactionsMessagePart
import com.selvevik.ui.chat.messages.select.SelectMessagesViewModel
import com.selvevik.ui.chat.messages.select.model.isOn
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.ktx.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.math.abs

@UnsupportedRtl
class SwipeToReplyManager(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val selectMessagesViewModel: SelectMessagesViewModel,
    private val chatMessagesViewModel: ChatMessagesViewModel,
    private val repliedMessageTransferViewModel: RepliedMessageTransferViewModel,
) : SwipeItemTouchHelper.Callback() {

    /**
     * Mutated so that setting its alpha in onChildDrawOver changes only this copy's state, not
     * other drawables loaded from the same resource.
     */
    private val indicator by lazy {
        ContextCompat
            .getDrawable(context, R.drawable.ic_reply)
            ?.mutate()
    }

    private val vibrator by lazy { context.getSystemService(Vibrator::class.java) }
    /**
     * Waveform with no delay and one 50 ms pulse, played once because the repeat index is -1.
     */
    private val pattern = longArrayOf(0, 50L)

    /**
     * Set by vibrate and cleared once the row is back under the threshold, so each crossing of the
     * threshold vibrates only once.
     */
    private var isVibrated = false

    /**
     * Follower row most recently shifted by hand in onChildDraw, kept so its translation can be
     * reset when the swipe ends.
     */
    private var selectedItemCompanion: RecyclerView.ViewHolder? = null

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Rows that aren't delegate view holders, or that have no bound item, give null here and
        // can't be swiped.
        val item = (viewHolder as? AdapterDelegate.ViewHolder<*, *>)?.itemIfExist
        if (item is NotSwipeMessage ||
            item == null ||
            selectMessagesViewModel.selectMode.value.isOn() ||
            !chatMessagesViewModel.canReply()
        ) {
            // Zero flags turn off both dragging and swiping for this row.
            return 0
        }

        // No drag directions, and swiping only to the left.
        return makeMovementFlags(0, ItemTouchHelper.LEFT)
    }

    override fun getAnimationDuration(
        recyclerView: RecyclerView,
        animationType: Int,
        animateDx: Float,
        animateDy: Float
    ): Long = 400

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Gives one vibration per swipe even when drawing never passed the threshold before the
        // swipe completed.
        if (!isVibrated) vibrate()
        val item = (viewHolder as AdapterDelegate.ViewHolder<*, *>).itemIfExist ?: return
        val internalId = (item as MessageUIModel).internalId
        // The lookup and emit run in coroutineScope, so onSwiped returns before the replied
        // message is sent.
        coroutineScope.launch {
            val message = chatMessagesViewModel.getUserMessage(internalId)
            repliedMessageTransferViewModel.emit(message)
        }
    }

    override fun isLongPressDragEnabled(): Boolean = false

    /**
     * Turns the fixed pixel distance into the fraction of row width the callback expects; e.g. an
     * 88 px threshold on a 400 px wide row gives 0.22.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float =
        SWIPE_THRESHOLD / viewHolder.itemView.measuredWidth

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // The companion row was moved by hand in onChildDraw, so it has to be put back here too.
        selectedItemCompanion?.itemView?.translationX = 0f
        selectedItemCompanion = null
    }

    override fun notSelectedItemDetached(viewHolder: RecyclerView.ViewHolder) {
        super.notSelectedItemDetached(viewHolder)
        // Resets the follower row if it detaches mid-swipe, so it doesn't keep its offset when
        // reused.
        if (viewHolder == selectedItemCompanion) {
            selectedItemCompanion?.itemView?.translationX = 0f
            selectedItemCompanion = null
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // Looks at the next adapter position; this is null when that row is off screen or not laid
        // out, and then nothing else moves.
        val nextAdapterViewHolder = recyclerView.findViewHolderForAdapterPosition(
            viewHolder.absoluteAdapterPosition + 1
        ) as AdapterDelegate.ViewHolder<*, *>?
        if (nextAdapterViewHolder == null) return

        // try change position for reactions
        if (nextAdapterViewHolder.itemIfExist is ReactionsMessagePart) {
            selectedItemCompanion = nextAdapterViewHolder
            // Copies the swiped row's current offset so the reactions row slides in step with it.
            nextAdapterViewHolder.itemView.translationX = viewHolder.itemView.translationX

            // Bot buttons can sit two positions down, below the reactions row, and move with it
            // too.
            val nextAdapterViewHolderLvl2 = recyclerView.findViewHolderForAdapterPosition(
                viewHolder.absoluteAdapterPosition + 2
            ) as AdapterDelegate.ViewHolder<*, *>?
            if (nextAdapterViewHolderLvl2 != null && nextAdapterViewHolderLvl2.itemIfExist is BotButtonsMessagePartUIModel) {
                selectedItemCompanion = nextAdapterViewHolderLvl2
                nextAdapterViewHolderLvl2.itemView.translationX = viewHolder.itemView.translationX
            }
        }

        // try change position for buttons
        if (nextAdapterViewHolder.itemIfExist is BotButtonsMessagePartUIModel) {
            selectedItemCompanion = nextAdapterViewHolder
            nextAdapterViewHolder.itemView.translationX = viewHolder.itemView.translationX
        }
    }

    override fun onChildDrawOver(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder?,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDrawOver(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val view = viewHolder?.itemView ?: return
        indicator?.let {
            // Alpha grows linearly with the offset and caps at 255 from MAX_ALPHA_OFFSET on; e.g.
            // at half that offset, 255 * x / 2x gives 127.
            val alpha = MAX_ALPHA * abs(view.translationX).toInt() / MAX_ALPHA_OFFSET
            it.alpha = alpha.coerceAtMost(MAX_ALPHA)
            // Centres the icon vertically on the row, including any vertical translation.
            val top = view.top + view.translationY.toInt() + (view.measuredHeight - INDICATOR_SIZE) / 2
            val bottom = top + INDICATOR_SIZE
            // The icon's left edge tracks the row's moved right edge, so it shows in the gap the
            // left swipe opens.
            val left = view.right + view.translationX.toInt()
            val right = left + INDICATOR_SIZE
            it.setBounds(left, top, right, bottom)
            it.draw(canvas)
        }
        // Vibrates when the offset crosses the threshold; falling back below re-arms it for the
        // next crossing.
        if (abs(view.translationX) > SWIPE_THRESHOLD) {
            if (!isVibrated) vibrate()
        } else isVibrated = false
    }

    private fun vibrate() {
        isVibrated = true
        // VibrationEffect needs API 26; older releases use the deprecated pattern overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(pattern, -1)
        }
    }

    private companion object {
        val INDICATOR_SIZE = 20.dp
        const val MAX_ALPHA = 0xFF
        /**
         * Equal to the swipe threshold, so the icon becomes fully opaque exactly when releasing
         * would trigger the reply.
         */
        val MAX_ALPHA_OFFSET = INDICATOR_SIZE + 24.dp

        val SWIPE_THRESHOLD = MAX_ALPHA_OFFSET.toFloat()
    }
}
