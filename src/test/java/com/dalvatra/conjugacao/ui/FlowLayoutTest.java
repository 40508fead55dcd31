/*
 * Measures and lays out a FlowLayout on the AppTestBase app context. It holds a match-parent child
 * and two fixed-size children inside 10-pixel side padding. The test then checks the layout's own
 * width and where the children end up.
 */
package com.dalvatra.conjugacao.ui;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.dalvatra.conjugacao.AppTestBase;

import org.junit.Test;

import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;

public class FlowLayoutTest extends AppTestBase {

    /**
     * Adds a plain View with FlowLayoutParams of the given size and returns it, so its bounds can
     * be read after layout.
     */
    private static View add(FlowLayout layout, int width, int height) {
        View child = new View(layout.getContext());
        layout.addView(child, new FlowLayout.FlowLayoutParams(width, height));
        return child;
    }

    /** With side padding: an exact width is kept whole, lines wrap inside the padding, a full-height child keeps the content width. */
    @Test
    public void paddingBoundsLinesAndKeepsExactWidth() {
        FlowLayout layout = new FlowLayout(app());
        layout.setPadding(10, 0, 10, 0);
        View full = add(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        add(layout, 50, 20);
        View wide = add(layout, 60, 20);
        layout.measure(makeMeasureSpec(120, EXACTLY), makeMeasureSpec(500, AT_MOST));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());

        // An EXACTLY spec of 120 is kept whole rather than shrunk to fit the children.
        assertEquals(120, layout.getWidth());
        // The content width is 120 - 10 - 10 = 100. The 50 and 60 children need 110, which is more
        // than 100, so "wide" wraps to a new line that starts at the left padding, x = 10.
        assertEquals(10, wide.getLeft());
        // A MATCH_PARENT child gets the content width, 100, not the full 120.
        assertEquals(100, full.getWidth());
    }
}
