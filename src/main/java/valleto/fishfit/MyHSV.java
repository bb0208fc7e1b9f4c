/*
 * Horizontal scroll view that ignores user touch: it never intercepts events and its own touch
 * handler reports nothing consumed, so dragging does not scroll it. Its position can change only
 * through scroll calls made in code. All three constructors turn off the fading edges.
 */
package valleto.fishfit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHSV extends HorizontalScrollView {

    public MyHSV(Context context) {
        super(context);
        configureScrolling(context);
    }

    public MyHSV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        configureScrolling(context);
    }

    public MyHSV(Context context, AttributeSet attrs) {
        super(context, attrs);

        configureScrolling(context);
    }

    void configureScrolling(Context context) {
        this.setHorizontalFadingEdgeEnabled(false);
        this.setVerticalFadingEdgeEnabled(false);
    }

    /**
     * Returning false lets every touch reach the child views instead of being claimed for
     * scrolling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
