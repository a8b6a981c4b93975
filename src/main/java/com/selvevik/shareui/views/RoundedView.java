/*
 * A FrameLayout that clips its children, and an optional fill color, to a rectangle whose four
 * corners each have their own radius. Radii and color are read from the RoundedView styleable
 * attributes when constructed, and can be changed later through the setters, each of which
 * invalidates the view so dispatchDraw rebuilds the clip path on the next draw.
 */
package com.selvevik.shareui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.selvevik.shareui.R;

@Deprecated
public class RoundedView extends FrameLayout {

    private int backgroundColor;
    private float topLeftCornerRadius;
    private float topRightCornerRadius;
    private float bottomLeftCornerRadius;
    private float bottomRightCornerRadius;

    public RoundedView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is received but not used here; both default style arguments are 0, so
        // absent radii fall back to 0 and the color to white.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedView, 0, 0);
        topLeftCornerRadius = typedArray.getDimension(R.styleable.RoundedView_topLeftCornerRadius, 0);
        topRightCornerRadius = typedArray.getDimension(R.styleable.RoundedView_topRightCornerRadius, 0);
        bottomLeftCornerRadius = typedArray.getDimension(R.styleable.RoundedView_bottomLeftCornerRadius, 0);
        bottomRightCornerRadius = typedArray.getDimension(R.styleable.RoundedView_bottomRightCornerRadius, 0);
        backgroundColor = typedArray.getColor(R.styleable.RoundedView_backgroundViewColor, Color.WHITE);

        typedArray.recycle();
        // Drawing goes through a software layer, so the clipPath call in dispatchDraw is performed
        // in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Saving here and restoring to this count at the end stops the clip from affecting
        // anything drawn after this view.
        final int checkPoint = canvas.save();
        Path path = new Path();
        float topLeftRadius = topLeftCornerRadius;
        float topRightRadius = topRightCornerRadius;
        float bottomRightRadius = bottomRightCornerRadius;
        float bottomLeftRadius = bottomLeftCornerRadius;
        // addRoundRect reads x and y radius pairs clockwise from the top-left; each corner repeats
        // its value for a circular arc. Top radius 8 with bottom 0 gives {8,8,8,8,0,0,0,0}.
        float[] radii = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};

        // The path covers the full canvas bounds, so only the rounded corners are cut away by the
        // clip.
        path.addRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), radii, Path.Direction.CW);
        canvas.clipPath(path);
        // White is the "no background" default, so only other colors are painted.
        if (backgroundColor != Color.WHITE) {
            canvas.drawColor(backgroundColor);
        }
        // Children are drawn after the fill and inside the clip, so content and background share
        // the same rounded outline.
        super.dispatchDraw(canvas);
        canvas.restoreToCount(checkPoint);
    }

    /**
     * Sets all four corners to 0, giving a plain rectangular clip; each of the four underlying
     * setters invalidates the view.
     */
    public void setZeroRadius() {
        setTopRadius(0f);
        setBottomRadius(0f);
    }

    public void setTopRadius(float topRadius) {
        setTopLeftCornerRadius(topRadius);
        setTopRightCornerRadius(topRadius);
    }
    public void setBottomRadius(float bottomRadius) {
        setBottomLeftCornerRadius(bottomRadius);
        setBottomRightCornerRadius(bottomRadius);
    }

    /**
     * Each single-corner setter stores the value unchecked and invalidates, so the next
     * dispatchDraw places it straight into the radii array.
     */
    public void setTopLeftCornerRadius(float radius) {
        topLeftCornerRadius = radius;
        invalidate();
    }
    public void setTopRightCornerRadius(float radius) {
        topRightCornerRadius = radius;
        invalidate();
    }
    public void setBottomLeftCornerRadius(float radius) {
        bottomLeftCornerRadius = radius;
        invalidate();
    }
    public void setBottomRightCornerRadius(float radius) {
        bottomRightCornerRadius = radius;
        invalidate();
    }
}
