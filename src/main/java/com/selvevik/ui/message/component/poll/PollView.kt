/*
 * Draws a poll bubble straight onto a Canvas: a question, a subtitle, one row per option with a
 * selection indicator or vote statistics, a send button and a voter count. Callers push the fixed
 * poll info, a state and the selected indexes. Each setter compares the input with its pending
 * value and calls recalculate, which turns the pending inputs into cached coordinates, texts and
 * paints and then records them as last calculated. onMeasure and onSizeChanged run the same
 * recalculation for new widths, and onDraw only reads the cached fields. Taps reach a
 * GestureDetectorCompat only inside the options-and-button band while voting is open, where they
 * toggle options or fire the button callback.
 */
package com.selvevik.ui.message.component.poll

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.withTranslation
import androidx.core.view.GestureDetectorCompat
import com.selvevik.common.ktx.doOnNotNull
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.getLineCenter
import com.selvevik.ui.common.ktx.getTextBaselineByCenter
import com.selvevik.ui.common.ktx.getTextHeight
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.kit.toUI
import com.selvevik.ui.message.component.poll.model.PollImmutableInfoUIModel
import com.selvevik.ui.message.component.poll.model.PollStateUIModel
import kotlin.math.max

/**
 * Nothing is drawn until both an info and a state have been calculated at a width above zero, so
 * setImmutableInfo has to be called before anything appears.
 */
@UnsupportedRtl
class PollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), GestureDetector.OnGestureListener {

    /**
     * The view is its own gesture listener, so onSingleTapUp, onDown and onLongPress below receive
     * the events that the touch listener in init forwards.
     */
    private val gestureDetector = GestureDetectorCompat(context, this)

    /**
     * Returns a theme attribute id, not a colour, and the lazy paint and checked drawables read it
     * on first use. It has to be set before the first recalculate that needs stats or checked
     * indicators, because later changes do not reach objects that already exist.
     */
    var checkedRadioButtonIndicatorColor: () -> Int = { R.attr.colorIconColored }

    private val questionPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        color = getColorFromAttr(R.attr.colorTextBase)
    }

    private val subtitlePaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        textSize = getDp(12f)
        color = getColorFromAttr(R.attr.colorTextSecond)
    }

    private val buttonPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = getColorFromAttr(R.attr.colorPrimary1Default)
    }

    private val buttonTextPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = getDp(14f)
        textAlign = Paint.Align.CENTER
    }

    private val optionPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        color = getColorFromAttr(R.attr.colorTextBase)
    }

    private val statTextPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = getDp(14f)
        textAlign = Paint.Align.RIGHT
        color = getColorFromAttr(R.attr.colorTextSecond)
    }

    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = getColorFromAttr(R.attr.colorBasicColors8)
    }

    /**
     * Fills the voted share of each progress bar; the empty track underneath uses progressPaint.
     */
    private val filledProgressPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = getColorFromAttr(checkedRadioButtonIndicatorColor())
        }
    }

    /**
     * The six indicators are loaded and tinted once on first use. A missing resource leaves null,
     * and a null indicator is skipped in onDraw.
     */
    private val uncheckedRadioButtonIndicator: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_check_def_small)?.also {
            it.setTint(getColorFromAttr(R.attr.colorIconBasic))
        }
    }
    private val checkedRadioButtonIndicator: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_check_active_small)?.also {
            it.setTint(getColorFromAttr(checkedRadioButtonIndicatorColor()))
        }
    }
    private val checkedSmallRadioButtonIndicator: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_check_active_16)?.also {
            it.setTint(getColorFromAttr(checkedRadioButtonIndicatorColor()))
        }
    }
    private val uncheckedCheckBoxIndicator: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_checkbox_def)?.also {
            it.setTint(getColorFromAttr(R.attr.colorIconBasic))
        }
    }
    private val checkedCheckBoxIndicator: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_checkbox_active)?.also {
            it.setTint(getColorFromAttr(checkedRadioButtonIndicatorColor()))
        }
    }
    private val checkedSmallCheckBoxIndicator: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_checkbox_active_16)?.also {
            it.setTint(getColorFromAttr(checkedRadioButtonIndicatorColor()))
        }
    }

    /**
     * newBaseTextSize is the requested option text size before getDp. lastCalculatedBaseTextSize
     * is the size the current geometry was built with, and comparing the two makes recalculate
     * rebuild the layout.
     */
    private var newBaseTextSize = 15f
    private var lastCalculatedBaseTextSize = newBaseTextSize

    /**
     * Pixel bands for tap handling, filled in by recalculate. -1 means no geometry yet, and both
     * the touch listener and onSingleTapUp ignore touches in that case. topClickableArea is where
     * the first option starts, topButtonClickableArea is where the last option ends and
     * bottomClickableArea is the button's bottom edge.
     */
    private var topClickableArea = -1
    private var bottomClickableArea = -1
    private var topButtonClickableArea = -1

    /**
     * Each new/lastCalculated pair holds the latest input from a setter and the input the cached
     * draw data was built from. Keeping both lets a setter accept input before the view has a
     * width.
     */
    private var newInfo: PollImmutableInfoUIModel? = null
    private var lastCalculatedInfo: PollImmutableInfoUIModel? = null
    private var lastCalculatedWidth: Int = 0
    private var questionLayout: Layout? = null

    /**
     * Right edge of the content, the view width minus PADDING_RIGHT. The button and both progress
     * bars extend to this edge.
     */
    private var contentRightWithoutPadding: Float = 0f

    private var subtitle: String? = null
    private var totalNumberOfVoters: String? = null

    private var buttonText: String? = null
    private var buttonIsDisabled = true
    private var buttonTop: Float = 0f
    private var buttonBottom: Float = 0f
    private var buttonTextX: Float = 0f
    private var buttonTextY: Float = 0f

    /**
     * isNeedDrawStats switches the view between voting mode (indicators, clickable) and results
     * mode (percentages and bars, touches ignored).
     */
    private var isNeedDrawButton: Boolean = false
    private var isNeedDrawStats: Boolean = false
    private var accumulatedHeight = 0

    private var subtitleHeight: Float = 0f
    private var totalNumberOfVotersHeight: Float = 0f

    /**
     * Per-option geometry that changes only with info, text size or width. It is indexed in
     * parallel with optionStateMeasures.
     */
    private var immutableOptionInfoMeasures: List<ImmutableOptionInfoMeasures> = emptyList()

    private var newState: PollStateUIModel? = null
    private var lastCalculatedState: PollStateUIModel? = null

    /**
     * Per-option draw data rebuilt on every state or selection change, in the order of
     * state.optionState.
     */
    private var optionStateMeasures: List<OptionStateMeasures> = emptyList()

    /**
     * Chosen option indexes. A single-choice poll keeps at most one entry, and a multi-choice poll
     * adds or removes an index on each tap.
     */
    private var newSelectedOptionIndexes: List<Int> = emptyList()
    private var lastCalculatedSelectedOptionIndexes: List<Int> = emptyList()

    private var subtitleY: Float = 0f
    private var totalNumberOfVotersY: Float = 0f

    /**
     * Height reported by onMeasure. It stays 0 until a recalculation at a width above zero has
     * stored the full layout.
     */
    private var internalMeasuredHeight: Int = 0

    /**
     * onSelectedChanged fires only for taps, with the list after the change, and not for
     * programmatic calls to selected. onButtonClick fires only while the button is enabled.
     */
    var onSelectedChanged: ((List<Int>) -> Unit)? = null
    var onButtonClick: (() -> Unit)? = null

    init {
        // Touches are handled only inside the options and button area while voting is possible
        setOnTouchListener { _, event ->
            if (!isNeedDrawStats &&
                topClickableArea != -1 &&
                bottomClickableArea != -1 &&
                !(event.y < topClickableArea) &&
                !(event.y > bottomClickableArea)
            ) {
                // The detector's result is returned, and because onDown returns true the whole
                // gesture is consumed inside the band. Outside it, false lets View's own touch
                // handling run.
                gestureDetector.onTouchEvent(event)
            } else {
                false
            }
        }
    }

    /**
     * A new list rebuilds only the per-option state and redraws. requestLayout is not called
     * because the height does not depend on the selection. An equal list does nothing.
     */
    var selected: List<Int>
        get() = newSelectedOptionIndexes
        set(value) {
            if (newSelectedOptionIndexes != value) {
                newSelectedOptionIndexes = value
                recalculate(measuredWidth)
                invalidate()
            }
        }

    /**
     * Replaces the whole selection with this single index, which is the single-choice behaviour.
     */
    fun setSelected(index: Int) {
        selected = listOf(index)
    }

    /**
     * The size goes through getDp for the option text, and one more for the question. A change
     * alters text layouts and therefore height, so a new layout pass is requested as well.
     */
    fun setBaseTextSize(size: Float) {
        if (newBaseTextSize != size) {
            newBaseTextSize = size
            recalculate(measuredWidth)
            invalidate()
            requestLayout()
        }
    }

    /**
     * Different info also resets the pending state to defaultState and clears the selection, so
     * indexes from an earlier poll are not carried over. Passing the same info again changes
     * nothing, and defaultState is then ignored.
     */
    fun setImmutableInfo(newInfo: PollImmutableInfoUIModel, defaultState: PollStateUIModel) {
        if (this.newInfo != newInfo) {
            this.newInfo = newInfo
            this.newState = defaultState
            newSelectedOptionIndexes = emptyList()
            recalculate(measuredWidth)
            invalidate()
            requestLayout()
        }
    }

    /**
     * Only texts, colours, indicators and stats depend on the state, so the view redraws without
     * requesting a new layout.
     */
    fun setState(newState: PollStateUIModel) {
        if (this.newState != newState) {
            this.newState = newState
            recalculate(measuredWidth)
            invalidate()
        }
    }

    /**
     * Reads only cached values. Everything drawn here is computed in recalculate.
     */
    override fun onDraw(canvas: Canvas) {
        if (lastCalculatedInfo != null && lastCalculatedState != null) {
            val left = PADDING_LEFT

            // StaticLayout draws from its own origin, so the canvas is shifted to the left
            // padding. The question starts at y 0.
            canvas.withTranslation(x = left) {
                questionLayout?.draw(this)
            }

            subtitle?.also { canvas.drawText(it, left, subtitleY, subtitlePaint) }

            totalNumberOfVoters?.also {
                canvas.drawText(it, left, totalNumberOfVotersY, subtitlePaint)
            }

            // The rounded button background appears only while voting is possible, meaning the
            // poll is not completed and the user has not voted.
            if (isNeedDrawButton) {
                canvas.drawRoundRect(
                    left,
                    buttonTop,
                    contentRightWithoutPadding,
                    buttonBottom,
                    BUTTON_CORNER_RADIUS, BUTTON_CORNER_RADIUS,
                    buttonPaint
                )
            }

            // The label is drawn in every mode. In results mode it is a status text without a
            // background, such as the completed or vote-counted message.
            buttonText?.apply { canvas.drawText(this, buttonTextX, buttonTextY, buttonTextPaint) }

            immutableOptionInfoMeasures.forEachIndexed { index, measures ->
                val textX = measures.textX
                val textY = measures.textY

                canvas.withTranslation(x = textX, y = textY) {
                    measures.textLayout?.draw(this)
                }

                // Percentages and bars replace the indicators in results mode. getOrNull skips
                // options that have no matching state entry.
                if (isNeedDrawStats) {
                    optionStateMeasures.getOrNull(index)?.also { measuredState ->
                        measuredState.statText?.also {
                            canvas.drawText(
                                it,
                                measures.textX - SPACING_BETWEEN_STAT_OPTION_AND_TEXT,
                                measures.statTextY,
                                statTextPaint
                            )
                        }

                        // Percentage text sits right-aligned just left of the option text
                        // (statTextPaint uses Align.RIGHT). The bar starts at
                        // OPTION_PROGRESS_PADDING_LEFT, to the right of the my-vote mark.
                        val progressLeft = OPTION_PROGRESS_PADDING_LEFT
                        val progressTop = measures.progressTop

                        canvas.drawRoundRect(
                            progressLeft,
                            progressTop,
                            contentRightWithoutPadding,
                            progressTop + OPTION_PROGRESS_SIZE,
                            OPTION_PROGRESS_CORNER_RADIUS, OPTION_PROGRESS_CORNER_RADIUS,
                            progressPaint
                        )
                        // The filled bar is drawn over the full-width track, so a rate of 0 leaves
                        // a zero-width fill that shows only the track.
                        canvas.drawRoundRect(
                            progressLeft,
                            progressTop,
                            measuredState.filledProgressRight,
                            progressTop + OPTION_PROGRESS_SIZE,
                            OPTION_PROGRESS_CORNER_RADIUS, OPTION_PROGRESS_CORNER_RADIUS,
                            filledProgressPaint
                        )
                    }
                }
            }

            // Indicators are drawn after all rows. Bounds are set just before drawing because
            // checked drawables are shared by several options.
            optionStateMeasures.forEach { measures ->
                measures.indicator?.apply {
                    bounds = measures.indicatorBounds
                    draw(canvas)
                }
            }
        }
    }

    /**
     * Recalculates only when the info or the offered width changed. Other changes are already
     * applied by the setters. The height spec is ignored and the height always comes from the
     * content.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (newInfo != lastCalculatedInfo ||
            MeasureSpec.getSize(widthMeasureSpec) != lastCalculatedWidth
        ) {
            recalculate(MeasureSpec.getSize(widthMeasureSpec))
        }
        // The width is the spec size in every measure mode, so wrap_content gets the full offered
        // width.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), internalMeasuredHeight)
    }

    /**
     * A size change can arrive without onMeasure running first; recalculate returns early when
     * nothing has changed.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        recalculate(measuredWidth)
    }

    /**
     * Any drawable that asks for a redraw repaints the whole view, whether or not it is one of the
     * indicators.
     */
    override fun invalidateDrawable(drawable: Drawable) {
        invalidate()
    }

    override fun onShowPress(e: MotionEvent) = Unit

    /**
     * The same bands as the touch listener are checked again, plus topButtonClickableArea, so a
     * tap is handled only with complete geometry and while voting is open.
     */
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        if (isNeedDrawStats ||
            topClickableArea == -1 ||
            bottomClickableArea == -1 ||
            event.y < topClickableArea ||
            event.y > bottomClickableArea ||
            topButtonClickableArea == -1
        ) {
            return false
        }

        // Everything below the last option counts as the button, including the gap above it.
        if (event.y > topButtonClickableArea) {
            if (!buttonIsDisabled) onButtonClick?.invoke()
        } else lastCalculatedInfo?.also { info ->
            var selectedIndex = -1
            // Rows are stored top to bottom, so the first row whose bottom lies below the tap
            // contains it. For example, rows starting at 100 with heights 50 and 60 send y 130 to
            // 0 and y 155 to 1.
            for ((index, measures) in immutableOptionInfoMeasures.withIndex()) {
                if (event.y < measures.topClickableArea + measures.height) {
                    selectedIndex = index
                    break
                }
            }

            // Single choice replaces the selection. Multi choice toggles the tapped index: tapping
            // 2 on [0, 2] gives [0], and tapping 1 gives [0, 2, 1].
            if (!info.availableMultiChoice) {
                setSelected(selectedIndex)
            } else {
                if (newSelectedOptionIndexes.contains(selectedIndex)) {
                    selected = newSelectedOptionIndexes - selectedIndex
                } else {
                    selected = newSelectedOptionIndexes + selectedIndex
                }
            }

            // This reports the list after the setter ran, so the callback sees the same list that
            // recalculate used.
            onSelectedChanged?.invoke(selected)
        }

        return true
    }

    /**
     * Returning true from onDown lets the detector follow the gesture to onSingleTapUp or
     * onLongPress.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    /**
     * A long press is passed to the parent as a long click. The parent has to be a View for the
     * cast to succeed.
     */
    override fun onLongPress(e: MotionEvent) {
        (parent as View).performLongClick()
    }

    override fun onScroll(p0: MotionEvent?, e1: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false

    override fun onFling(p0: MotionEvent?, e1: MotionEvent, velocityX: Float, velocityY: Float): Boolean = false

    /**
     * Runs in two phases. Geometry (text layouts, option rows, button and click bands, total
     * height) is rebuilt only when the info, the base text size or the width changes. Texts, colours,
     * indicators and stats are rebuilt on every state or selection change. A width of 0 means not
     * measured yet, so nothing is stored; the change is applied by the next onMeasure or
     * onSizeChanged.
     */
    private fun recalculate(viewWidth: Int) {
        doOnNotNull(newInfo, newState) { info, state ->
            if (viewWidth <= 0) return@doOnNotNull

            // Geometry depends only on info, text size and width. For example, a new state with
            // the same info and width skips the whole block below.
            val isNeedReinit = info != lastCalculatedInfo ||
                    newBaseTextSize != lastCalculatedBaseTextSize ||
                    viewWidth != lastCalculatedWidth

            // Nothing changed since the last run, so the cached data is left as it is.
            if (!isNeedReinit &&
                state == lastCalculatedState &&
                newSelectedOptionIndexes == lastCalculatedSelectedOptionIndexes
            ) return@doOnNotNull

            if (isNeedReinit) {
                // Paint sizes have to be set before the layouts are built, because StaticLayout
                // measures with the paint as it is at build time.
                optionPaint.textSize = getDp(newBaseTextSize)
                questionPaint.textSize = getDp(newBaseTextSize + 1)

                accumulatedHeight = 0
                contentRightWithoutPadding = (viewWidth - PADDING_RIGHT).toFloat()

                calculateQuestion(viewWidth, info.question)
                // From here accumulatedHeight walks down the bubble, and each section takes its
                // top from the running total. The order question, subtitle, options, button, voter
                // count must match the drawing order.
                accumulatedHeight =
                    questionLayout!!.height + SPACING_BETWEEN_QUESTION_AND_SUBTITLE.toInt()

                calculateSubtitle(accumulatedHeight)
                accumulatedHeight += subtitleHeight.toInt()
                accumulatedHeight += SPACING_BETWEEN_SUBTITLE_AND_OPTIONS

                // The top of the first option is the upper edge of the tap band.
                topClickableArea = accumulatedHeight

                immutableOptionInfoMeasures = info.options.map { newOption ->
                    calculateOption(accumulatedHeight, viewWidth, newOption)
                        .also { accumulatedHeight += it.height }
                }

                // The bottom of the last option splits the band into option taps above it and
                // button taps below it.
                topButtonClickableArea = accumulatedHeight

                accumulatedHeight += SPACING_BETWEEN_OPTIONS_AND_BUTTON
                buttonTop = accumulatedHeight.toFloat()
                accumulatedHeight += BUTTON_SIZE
                buttonBottom = accumulatedHeight.toFloat()

                // The button's bottom edge is the lower edge of the tap band, so the voter count
                // below it does not respond to taps.
                bottomClickableArea = accumulatedHeight

                accumulatedHeight += SPACING_BETWEEN_BUTTON_AND_TOTAL_NUMBER_OF_VOTERS
                // Must run after buttonTop is set, because the label's baseline is centred on the
                // button.
                calculateButtonText(viewWidth)
                calculateTotalNumberOfVoters(accumulatedHeight)

                accumulatedHeight += (totalNumberOfVotersHeight + PADDING_BOTTOM).toInt()
                // The final running total, question through bottom padding, becomes the measured
                // height. For example, if question is 40, subtitle 16, spacings 4, 8, 8 and 8,
                // options 110, button 40, voter count 16 and padding 8, the total is 258.
                internalMeasuredHeight = accumulatedHeight

                lastCalculatedInfo = info
                lastCalculatedBaseTextSize = newBaseTextSize
                lastCalculatedWidth = viewWidth
            }

            // The voter count string is rebuilt on every state change, even though its position
            // comes from the geometry.
            totalNumberOfVoters =
                context.getString(
                    R.string.mobile_poll_bubble_subtitle_how_many_voted,
                    state.numberOfVoters.toUI()
                )

            // The button background is shown only while the user can still vote.
            isNeedDrawButton = !info.isCompleted && !state.hasMyVote

            // An empty selection disables the button. onSingleTapUp then ignores button taps, and
            // the paints below use the disabled colours.
            buttonIsDisabled = newSelectedOptionIndexes.isEmpty()

            // Completion takes priority: a completed poll shows the completed text even when the
            // user has voted.
            buttonText = when {
                info.isCompleted -> context.getString(R.string.mobile_poll_is_completed)

                state.hasMyVote -> context.getString(R.string.mobile_poll_your_vote_is_counted)

                else -> context.getString(R.string.mobile_poll_bubble_button_send_vote)
            }

            subtitle = state.subtitle

            // This runs on every state pass because the button colour follows the selection, which
            // changes without a geometry rebuild.
            buttonPaint.color = if (buttonIsDisabled) {
                getColorFromAttr(R.attr.colorPrimary140)
            } else {
                getColorFromAttr(R.attr.colorPrimary1Default)
            }

            // Status texts use the regular face in the secondary colour. The active send label
            // uses the medium face, at 50 or 100 white depending on whether the button is enabled.
            if (info.isCompleted || state.hasMyVote) {
                buttonTextPaint.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
                buttonTextPaint.color = getColorFromAttr(R.attr.colorTextSecond)
            } else {
                buttonTextPaint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                buttonTextPaint.color = if (buttonIsDisabled) {
                    getColorFromAttr(R.attr.colorBasicColorsWhite50)
                } else {
                    getColorFromAttr(R.attr.colorBasicColorsWhite100)
                }
            }

            // Results mode: it also turns off touch handling through the checks in init and
            // onSingleTapUp.
            isNeedDrawStats = info.isCompleted || state.hasMyVote

            // This is never null here, because either the rebuild above assigned it or an
            // unchanged info equal to it was non-null.
            val isMultiChoiceAvailable = lastCalculatedInfo!!.availableMultiChoice
            // state.optionState may not have more entries than info.options, because each index is
            // looked up in immutableOptionInfoMeasures.
            optionStateMeasures = state.optionState.mapIndexed { index, newOptionState ->
                val immutableOptionInfo = immutableOptionInfoMeasures[index]

                if (isNeedDrawStats) {
                    // The fill is proportional to the share between the bar start and the content
                    // edge. For example, with a start of 32, an edge of 288 and a rate of 0.25,
                    // the right edge is 32 + 256 × 0.25 = 96.
                    val filledProgressRight =
                        OPTION_PROGRESS_PADDING_LEFT +
                                (contentRightWithoutPadding - OPTION_PROGRESS_PADDING_LEFT) *
                                newOptionState.rateOfVoters

                    // The percentage is truncated, not rounded: 0.25 gives "25%" and 0.999 gives
                    // "99%". Only options the user voted for get the small check mark, placed just
                    // above the bar.
                    OptionStateMeasures(
                        statText = (newOptionState.rateOfVoters * 100).toInt().toString() + "%",
                        indicator = if (newOptionState.hasMyVote) {
                            if (isMultiChoiceAvailable) {
                                checkedSmallCheckBoxIndicator
                            } else {
                                checkedSmallRadioButtonIndicator
                            }
                        } else {
                            null
                        },
                        indicatorBounds = Rect().apply {
                            left = PADDING_LEFT.toInt()
                            top = (immutableOptionInfo.myVoteMarkTop).toInt()
                            right = (OPTION_MY_VOTE_MARK_RIGHT).toInt()
                            bottom = (immutableOptionInfo.myVoteMarkTop + OPTION_MY_VOTE_MARK_SIZE).toInt()
                        },
                        filledProgressRight = filledProgressRight
                    )
                } else {
                    // The indicator shape follows the poll type (check box for multi choice, radio
                    // for single). The checked variant is used when the index is in the selection.
                    val indicator = when {
                        isMultiChoiceAvailable && newSelectedOptionIndexes.contains(index) ->
                            checkedCheckBoxIndicator

                        isMultiChoiceAvailable -> uncheckedCheckBoxIndicator

                        newSelectedOptionIndexes.contains(index) -> checkedRadioButtonIndicator

                        else -> uncheckedRadioButtonIndicator
                    }

                    OptionStateMeasures(
                        statText = null,
                        indicator = indicator,
                        indicatorBounds = Rect().apply {
                            left = PADDING_LEFT.toInt()
                            top = immutableOptionInfo.checkBoxTop.toInt()
                            right = (PADDING_LEFT + OPTION_CHECK_BOX_SIZE).toInt()
                            bottom = (immutableOptionInfo.checkBoxTop + OPTION_CHECK_BOX_SIZE).toInt()
                        },
                        filledProgressRight = 0f
                    )
                }
            }

            // These values are recorded last, so a later call with the same inputs returns early.
            lastCalculatedState = state
            lastCalculatedSelectedOptionIndexes = newSelectedOptionIndexes
        }
    }

    /**
     * Scratch values shared by calculateQuestion and calculateOption and overwritten on each call.
     * Each option's results are copied into its ImmutableOptionInfoMeasures before the next option
     * is calculated.
     */
    private var _availableWidth: Float = 0f
    private var _optionLayout: Layout? = null
    private var _optionTextX: Float = 0f
    private var _optionTextY: Float = 0f
    private var _optionCheckBoxTop: Float = 0f
    private var _progressTop: Float = 0f
    private var optionTextFirstLineCenterY: Float = 0f
    private var optionCheckBoxCenterY: Float = 0f

    /**
     * The question wraps to the full width between the side paddings and always starts at the top
     * of the view.
     */
    private fun calculateQuestion(viewWidth: Int, newQuestion: String) {
        _availableWidth = viewWidth - PADDING_LEFT - PADDING_RIGHT

        // setIncludePad(true) adds font padding above and below, which the option layouts omit.
        // The question's height therefore includes that extra space.
        questionLayout = StaticLayout
            .Builder
            .obtain(newQuestion, 0, newQuestion.length, questionPaint, _availableWidth.toInt())
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(true)
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    setUseLineSpacingFromFallbacks(true)
                }
            }
            .build()
    }

    /**
     * Places the subtitle in a band one text height tall starting at top, with its baseline chosen
     * so the text is centred in the band.
     */
    private fun calculateSubtitle(top: Int) {
        subtitleHeight = subtitlePaint.getTextHeight()
        subtitleY = subtitlePaint.getTextBaselineByCenter(top + subtitleHeight / 2)
    }

    private fun calculateTotalNumberOfVoters(top: Int) {
        totalNumberOfVotersHeight = subtitlePaint.getTextHeight()
        totalNumberOfVotersY =
            subtitlePaint.getTextBaselineByCenter(top + totalNumberOfVotersHeight / 2)
    }

    /**
     * The label is centred on the view width, which matches the button only because both side
     * paddings are equal. It is also centred vertically on the button.
     */
    private fun calculateButtonText(viewWidth: Int) {
        buttonTextX = viewWidth / 2f
        buttonTextY = buttonTextPaint.getTextBaselineByCenter(buttonTop + BUTTON_SIZE / 2)
    }

    /**
     * Builds one option row starting at top and returns its height, which the caller adds to the
     * running total.
     */
    private fun calculateOption(
        top: Int,
        viewWidth: Int,
        newOption: String
    ): ImmutableOptionInfoMeasures {
        // The text column has to clear both the check box and the widest percentage "100%" plus
        // its gap, so it takes the larger of the two. The result is the same for every option.
        _optionTextX = max(
            PADDING_LEFT + OPTION_CHECK_BOX_SIZE + MIN_SPACING_BETWEEN_CHECK_BOX_AND_TEXT,
            PADDING_LEFT + statTextPaint.measureText(MAX_STAT_TEXT) + SPACING_BETWEEN_STAT_OPTION_AND_TEXT
        )

        // The text wraps in the space left between the column start and the right padding.
        _availableWidth = viewWidth - _optionTextX - PADDING_RIGHT

        _optionLayout = StaticLayout.Builder
            .obtain(newOption, 0, newOption.length, optionPaint, _availableWidth.toInt())
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(false)
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    setUseLineSpacingFromFallbacks(true)
                }
            }
            .build()

        // Both elements start at their minimum top padding, and then the one that sits higher is
        // moved down.
        _optionTextY = top + MIN_OPTION_TEXT_PADDING_TOP
        _optionCheckBoxTop = top + MIN_OPTION_CHECK_BOX_PADDING_TOP
        // For example, with a text padding of 14, a first-line centre of 10 and a check box at 10
        // with size 24, the text centre is at 24 and the box centre at 22, so the box moves down
        // by 2.
        optionTextFirstLineCenterY = _optionTextY + _optionLayout!!.getLineCenter(0)
        optionCheckBoxCenterY = _optionCheckBoxTop + OPTION_CHECK_BOX_SIZE / 2

        // Align the first text line and the check box by their vertical centers
        if (optionTextFirstLineCenterY > optionCheckBoxCenterY) {
            _optionCheckBoxTop = _optionCheckBoxTop + optionTextFirstLineCenterY - optionCheckBoxCenterY
        } else {
            _optionTextY = _optionTextY + optionCheckBoxCenterY - optionTextFirstLineCenterY
        }

        // The bar sits below the last text line, so its position depends on how many lines the
        // option wraps to.
        _progressTop = _optionTextY + _optionLayout!!.height + SPACING_BETWEEN_PROGRESS_OPTION_AND_TEXT

        // Height is the larger of the text block plus its bottom padding and the check box plus
        // its bottom padding, both measured from top. The larger one wins, so a one-line option is
        // still tall enough for the box.
        return ImmutableOptionInfoMeasures(
            textLayout = _optionLayout!!,
            textX = _optionTextX,
            textY = _optionTextY,
            checkBoxTop = _optionCheckBoxTop,
            statTextY = _optionLayout!!
                .getLineCenter(0)
                .plus(_optionTextY)
                .let(statTextPaint::getTextBaselineByCenter),
            progressTop = _progressTop,
            myVoteMarkTop = _progressTop - OFFSET_FROM_PROGRESS_TO_MY_VOTE_MARK,
            height = max(
                _optionTextY + _optionLayout!!.height +
                        MIN_OPTION_TEXT_PADDING_BOTTOM - top,
                _optionCheckBoxTop + OPTION_CHECK_BOX_SIZE +
                        MIN_OPTION_CHECK_BOX_PADDING_BOTTOM - top
            ).toInt(),
            topClickableArea = top
        )
    }

    /**
     * Sizes are converted once with getDp. Some are stored as Float and some as Int, which is why
     * accumulatedHeight adds the Int spacings directly and converts the others with toInt.
     */
    private companion object {
        /**
         * This is only measured, never drawn, so the text column leaves room for the widest
         * percentage.
         */
        const val MAX_STAT_TEXT = "100%"

        private val PADDING_LEFT = getDp(12f)
        private val PADDING_RIGHT = getDp(12)
        private val PADDING_BOTTOM = getDp(8)
        private val SPACING_BETWEEN_QUESTION_AND_SUBTITLE = getDp(4f)
        private val SPACING_BETWEEN_BUTTON_AND_TOTAL_NUMBER_OF_VOTERS = getDp(8)
        private val SPACING_BETWEEN_SUBTITLE_AND_OPTIONS = getDp(8)
        private val SPACING_BETWEEN_OPTIONS_AND_BUTTON = getDp(8)
        private val MIN_SPACING_BETWEEN_CHECK_BOX_AND_TEXT = getDp(14)
        private val SPACING_BETWEEN_STAT_OPTION_AND_TEXT = getDp(4)
        private val SPACING_BETWEEN_PROGRESS_OPTION_AND_TEXT = getDp(8)
        private val BUTTON_SIZE = getDp(40)
        private val BUTTON_CORNER_RADIUS = getDp(20f)
        private val MIN_OPTION_CHECK_BOX_PADDING_TOP = getDp(10f)
        private val MIN_OPTION_CHECK_BOX_PADDING_BOTTOM = getDp(14)
        private val OPTION_CHECK_BOX_SIZE = getDp(24)
        private val MIN_OPTION_TEXT_PADDING_TOP = getDp(14f)
        private val MIN_OPTION_TEXT_PADDING_BOTTOM = getDp(18f)
        private val OPTION_PROGRESS_PADDING_LEFT = getDp(32f)
        private val OPTION_PROGRESS_SIZE = getDp(4f)
        private val OPTION_PROGRESS_CORNER_RADIUS = getDp(2f)
        private val OPTION_MY_VOTE_MARK_SIZE = getDp(16f)
        /**
         * The my-vote mark is a square OPTION_MY_VOTE_MARK_SIZE wide, starting at the left
         * padding.
         */
        private val OPTION_MY_VOTE_MARK_RIGHT = PADDING_LEFT + OPTION_MY_VOTE_MARK_SIZE
        private val OFFSET_FROM_PROGRESS_TO_MY_VOTE_MARK = getDp(6)
    }
}
