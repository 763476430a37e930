/*
 * Lets a ListView's rows be dragged sideways, tracking one gesture at a time. onTouch finds the
 * row under ACTION_DOWN and starts a horizontal drag once the finger has moved past the touch
 * slop, and more sideways than vertically. It translates the row while the finger moves. On
 * ACTION_UP it snaps the row back and calls the subclass action if the drag passed a third of the
 * row width. The scroll listener from makeScrollListener shares the paused flag with onTouch, so
 * it must be set on the same list for scrolling to block swipes.
 */
package pl.nortania;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Lets list rows be swiped sideways. A swipe longer than a third of the row width calls
 * onSwipedRightAction or onSwipedLeftAction; the row always slides back afterwards.
 */
public abstract class SwipeListViewTouchListener implements View.OnTouchListener {

    private final ListView listView;
    /**
     * The distance in pixels, scaled to the device, that the finger must move before a drag counts
     * as a swipe.
     */
    private final int slop;
    private boolean paused;
    private float downX;
    private float downY;
    private boolean swiping;
    /**
     * The row under the initial touch. It is null when no swipeable row was hit, and then MOVE and
     * UP ignore the gesture.
     */
    private View downView;
    private int downPosition;

    public SwipeListViewTouchListener(ListView listView) {
        this.listView = listView;
        slop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    /**
     * Only rows for which this returns true can be swiped.
     */
    protected abstract boolean canDismiss(int position);

    public abstract void onSwipedRightAction(View downView, int position);

    public abstract void onSwipedLeftAction(View downView, int position);

    /**
     * Returns a listener that suspends swiping while the list is being scrolled.
     */
    public AbsListView.OnScrollListener makeScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Touch scrolling pauses swiping; it resumes once the list is idle again.
                paused = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Clears anything left by a gesture that ended without UP or CANCEL, sliding back
                // a row that is still shifted.
                reset();
                if (paused)
                    return false;
                Rect rect = new Rect();
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Each child's hit rect is in the list's coordinate space and is matched against
                // the touch point.
                for (int i = 0; i < listView.getChildCount(); i++) {
                    View child = listView.getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        // canDismiss and the actions receive the adapter position, not the child
                        // index, because child views are recycled.
                        int position = listView.getPositionForView(child);
                        if (canDismiss(position)) {
                            downView = child;
                            downPosition = position;
                            downX = event.getX();
                            downY = event.getY();
                        }
                        // The loop stops at the first row that was hit, whether or not that row
                        // may be swiped.
                        break;
                    }
                }
                // Returning false lets the list still handle the press and any scrolling.
                return false;

            case MotionEvent.ACTION_MOVE:
                if (downView == null || paused)
                    return false;
                float deltaX = event.getX() - downX;
                float deltaY = event.getY() - downY;
                // Example: with a slop of 16, a move of dx 20 and dy 5 starts a swipe. A move of
                // dx 20 and dy 25 does not, which leaves the gesture to list scrolling.
                if (!swiping && Math.abs(deltaX) > slop && Math.abs(deltaX) > Math.abs(deltaY)) {
                    swiping = true;
                    // Cancels the list's pending press so no click or long press fires.
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    listView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (swiping) {
                    downView.setTranslationX(deltaX);
                    // Consuming moves while swiping keeps the list from scrolling under the
                    // dragged row.
                    return true;
                }
                return false;

            case MotionEvent.ACTION_UP:
                if (downView == null)
                    return false;
                View row = downView;
                // The values are copied before reset clears the fields. downPosition is not
                // cleared by reset, so it is still valid below.
                boolean wasSwiping = swiping;
                float upDeltaX = event.getX() - downX;
                // The list width is used when the row has not been laid out and reports a width of
                // 0.
                int width = row.getWidth() != 0 ? row.getWidth() : listView.getWidth();
                reset();
                // Example: a 900-px row needs a drag of more than 300 px right or left, while a
                // 250-px drag only snaps back. The row is already back at 0 before either action
                // runs.
                if (wasSwiping && upDeltaX > width / 3f)
                    onSwipedRightAction(row, downPosition);
                else if (wasSwiping && -upDeltaX > width / 3f)
                    onSwipedLeftAction(row, downPosition);
                // Returning true consumes the UP, so a finished swipe does not also count as a
                // click.
                return wasSwiping;

            case MotionEvent.ACTION_CANCEL:
                reset();
                return false;
        }
        // Any other action, such as an extra pointer, is ignored.
        return false;
    }

    /**
     * Moves a tracked row back into place and forgets it.
     */
    private void reset() {
        if (downView != null)
            downView.setTranslationX(0);
        downView = null;
        swiping = false;
    }
}
