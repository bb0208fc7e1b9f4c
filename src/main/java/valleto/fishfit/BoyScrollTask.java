/*
 * Scrolls the stored horizontal scroller to its far right when run; the setup click handler posts
 * it 100 ms after a boy pick widens the gender and age panels.
 */
package valleto.fishfit;

import android.widget.HorizontalScrollView;

class BoyScrollTask implements Runnable {
    final HorizontalScrollView scrollView;
    final SetUpClickListener clickListener;

    BoyScrollTask(SetUpClickListener clickListener, HorizontalScrollView horizontalScrollView) {
        this.clickListener = clickListener;
        this.scrollView = horizontalScrollView;
    }

    @Override
    public void run() {
        this.scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
    }
}
