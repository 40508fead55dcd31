/*
 * Arranges child views in rows, placing each after the previous one and starting a new row when it
 * would overflow the width inside the padding. onMeasure measures children and sums row heights to
 * report its own size; onLayout repeats the row split from the measured sizes, stores each row's
 * views, height and start offset in three parallel lists, then positions the children. Horizontal
 * gravity places a row's unused width, and vertical gravity shifts the whole block of rows.
 * Children must carry FlowLayoutParams, which the generateLayoutParams overrides supply.
 */
package com.dalvatra.conjugacao.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out its children from left to right, wrapping to a new line
 * when the current line is full.
 */
@SuppressWarnings({"ResourceType"})
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FlowLayout extends ViewGroup {

    // Always holds one horizontal and one vertical part; setGravity fills in whichever is missing.
    private int gravity = (isIcsOrLater() ? Gravity.START : Gravity.LEFT) | Gravity.TOP;

    // Filled fresh on every onLayout pass; entry i of each list describes the same row.
    private final List<List<View>> lineViews = new ArrayList<List<View>>();
    private final List<Integer> lineHeights = new ArrayList<Integer>();
    private final List<Integer> lineOffsets = new ArrayList<Integer>();

    public FlowLayout(final Context context) {
        this(context, null);
    }

    public FlowLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = 0;
        // Width available to children, with left and right padding removed.
        int width = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childHeight = 0;
        int childWidth = 0;
        int totalHeight = this.getPaddingTop() + this.getPaddingBottom();

        int widthSize = 0;
        int heightSize = 0;
        int childWidthMode = 0;
        int childHeightMode = 0;

        int count = this.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            boolean isLastChild = (i == count - 1);

            // Ignore GONE child
            if (child.getVisibility() == GONE) {
                // A hidden last child would skip the closing check below, so the open row is
                // closed here instead.
                if (isLastChild) {
                    maxWidth = Math.max(maxWidth, childWidth);
                    totalHeight += childHeight;
                }
                continue;
            }

            this.measureChildWithMargins(child, widthMeasureSpec, childWidth, heightMeasureSpec, totalHeight);
            FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();

            // MATCH_PARENT gets exactly the available width minus its margins, WRAP_CONTENT may
            // use up to the full available width, and a fixed width is used exactly.
            if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                widthSize = width - (params.leftMargin + params.rightMargin);
                childWidthMode = MeasureSpec.EXACTLY;
            } else if (params.width < 0) {
                widthSize = width;
                childWidthMode = MeasureSpec.AT_MOST;
            } else {
                widthSize = params.width;
                childWidthMode = MeasureSpec.EXACTLY;
            }

            // A fixed height is exact; otherwise an unbounded parent leaves the child unbounded,
            // and a bounded one caps it at the parent's full height.
            if (params.height >= 0) {
                heightSize = params.height;
                childHeightMode = MeasureSpec.EXACTLY;
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                heightSize = 0;
                childHeightMode = MeasureSpec.UNSPECIFIED;
            } else {
                heightSize = height;
                childHeightMode = MeasureSpec.AT_MOST;
            }

            int widthMeasureSpecChild = MeasureSpec.makeMeasureSpec(widthSize, childWidthMode);
            int heightMeasureSpecChild = MeasureSpec.makeMeasureSpec(heightSize, childHeightMode);
            child.measure(widthMeasureSpecChild, heightMeasureSpecChild);

            int widthChild = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int heightChild = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // With 300 pixels available and children 120, 120 and 100 wide, the first two share a
            // row of 240; the third would make 340, so that row closes with maxWidth 240, its
            // height is added, and a new row starts at 100. A child wider than the whole width
            // also starts its own row.
            if (childWidth + widthChild > width) {
                // Exceed child width, so add view to a new line
                maxWidth = Math.max(maxWidth, childWidth);
                totalHeight += childHeight;
                childHeight = heightChild;
                childWidth = widthChild;
            } else {
                childWidth += widthChild;
                childHeight = Math.max(childHeight, heightChild);
            }

            if (isLastChild) {
                // No need to check child width
                maxWidth = Math.max(maxWidth, childWidth);
                totalHeight += childHeight;
            }
        }
        int widthFinal = maxWidth + this.getPaddingLeft() + this.getPaddingRight();
        // totalHeight already began with top and bottom padding.
        int heightFinal = totalHeight;

        // An exact spec from the parent wins over the computed size.
        this.setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : widthFinal,
                heightMode == MeasureSpec.EXACTLY ? height : heightFinal
        );
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        lineViews.clear();
        lineHeights.clear();
        lineOffsets.clear();

        int parentWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int parentHeight = this.getHeight();

        int maxHeight = 0;
        int offsetX = 0;
        int offsetY = this.getPaddingTop();
        List<View> mViews = new ArrayList();
        // START and END fall into the LEFT and RIGHT cases because this mask drops the
        // relative-direction bit. The ratio is the share of a row's unused width placed before it.
        int gravityX = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        float ratio;
        switch (gravityX) {
            case Gravity.CENTER_HORIZONTAL:
                ratio = 0.5f;
                break;
            case Gravity.RIGHT:
                ratio = 1f;
                break;
            case Gravity.LEFT:
            default:
                ratio = 0f;
                break;
        }

        // Calculate the position and the child of each line.
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.bottomMargin + params.topMargin;
            // If the first child is already too wide, an empty row of height 0 is recorded before
            // it.
            if (offsetX + childWidth > parentWidth) {
                // Child exceed width so add it in to a new line.
                lineHeights.add(maxHeight);
                lineViews.add(mViews);
                // With 300 available and 240 used, 60 pixels are unused, so a centred row starts
                // 30 past paddingLeft and a right-aligned one 60.
                lineOffsets.add((int) ((parentWidth - offsetX) * ratio) + this.getPaddingLeft());

                offsetY += maxHeight;
                maxHeight = 0;
                offsetX = 0;
                mViews = new ArrayList();
            }
            offsetX += childWidth;
            maxHeight = Math.max(maxHeight, childHeight);
            mViews.add(child);
        }
        lineHeights.add(maxHeight);
        lineViews.add(mViews);
        lineOffsets.add((int) ((parentWidth - offsetX) * ratio) + this.getPaddingLeft());

        offsetY += maxHeight;

        // From here ratio is a pixel shift for all rows: offsetY is the bottom of the last row, so
        // with height 400, paddingTop 10 and rows of 100 and 80 it is 190, giving 105 for centre
        // and 210 for bottom.
        int gravityY = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        switch (gravityY) {
            case Gravity.CENTER_VERTICAL:
                ratio = (parentHeight - offsetY) / 2.0f;
                break;
            case Gravity.BOTTOM:
                ratio = parentHeight - offsetY;
                break;
            case Gravity.TOP:
            default:
                ratio = 0f;
                break;
        }

        // Layout the children line by line.
        final int lines = lineViews.size();
        offsetY = this.getPaddingTop();
        int childWidthMode;
        int childWidth;
        for (int i = 0; i < lines; i++) {
            int lineHeight = lineHeights.get(i);
            List<View> lineViews = this.lineViews.get(i);
            offsetX = lineOffsets.get(i);
            for (int j = 0, m = lineViews.size(); j < m; j++) {
                final View child = lineViews.get(j);
                // Ignore GONE child
                if (child.getVisibility() == GONE) {
                    continue;
                }

                FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();
                // MATCH_PARENT height children are measured again, exactly at the row height minus
                // their vertical margins, so they stretch to the tallest child in their row.
                if (params.height == LayoutParams.MATCH_PARENT) {
                    if (params.width == LayoutParams.MATCH_PARENT) {
                        childWidth = parentWidth;
                        childWidthMode = MeasureSpec.EXACTLY;
                    } else if (params.width < 0) {
                        childWidth = parentWidth;
                        childWidthMode = MeasureSpec.AT_MOST;
                    } else {
                        childWidth = params.width;
                        childWidthMode = MeasureSpec.EXACTLY;
                    }

                    int widthMeasureSpecChild = MeasureSpec.makeMeasureSpec(childWidth, childWidthMode);
                    int heightMeasureSpecChild = MeasureSpec.makeMeasureSpec(lineHeight - params.topMargin - params.bottomMargin, MeasureSpec.EXACTLY);
                    child.measure(widthMeasureSpecChild, heightMeasureSpecChild);
                }

                childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                final int left = offsetX + params.leftMargin;
                final int top = offsetY + 0 + params.topMargin;
                final int right = offsetX + childWidth + params.leftMargin;
                final int bottom = top + childHeight;
                // Left and top come from the row offset and running y plus margins; every child is
                // shifted down by the vertical gravity amount.
                child.layout(left, top + (int) ratio, right, bottom + (int) ratio);

                offsetX += childWidth + params.leftMargin + params.rightMargin + 0;
            }
            offsetY += lineHeight;
        }
    }

    @Override
    protected boolean checkLayoutParams(final LayoutParams p) {
        // Rejecting other params types keeps the FlowLayoutParams casts in onMeasure and onLayout
        // valid; other types are converted through generateLayoutParams.
        return super.checkLayoutParams(p) && p instanceof FlowLayoutParams;
    }

    protected FlowLayoutParams copyLayoutParams(final LayoutParams p) {
        return new FlowLayoutParams(p);
    }

    public FlowLayoutParams newLayoutParams(final AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    protected FlowLayoutParams newDefaultLayoutParams() {
        return new FlowLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return newDefaultLayoutParams();
    }

    @Override
    protected LayoutParams generateLayoutParams(final LayoutParams p) {
        return copyLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return newLayoutParams(attrs);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= (isIcsOrLater() ? Gravity.START : Gravity.LEFT);
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }
            this.gravity = gravity;
            requestLayout();
        }
    }

    public int getGravity() {
        return this.gravity;
    }

    private static boolean isIcsOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static class FlowLayoutParams extends MarginLayoutParams {
        public FlowLayoutParams(final Context c, final AttributeSet attrs) {
            super(c, attrs);
        }

        public FlowLayoutParams(final int width, final int height) {
            super(width, height);
        }

        public FlowLayoutParams(final LayoutParams source) {
            super(source);
        }
    }
}
