package com.elviza.textcard.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChineseCharacterViewTest {

    int finished;

    /**
     * Traces the median with a finger, shifted by dx in the data's units; the view is 512 px, half
     * the data's 1024 box, with y upwards from a baseline at 900.
     */
    static void trace(ChineseCharacterView view, List<List<Integer>> median, int dx) {
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < median.size(); i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = (median.get(i).get(0) + dx) / 2f, y = (900 - median.get(i).get(1)) / 2f;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
            if (i == median.size() - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void tracingEveryMedianInOrderFinishesOnceAndAStrayTraceIsRejected() {
        FontStrokeDataBean bean = FontStrokeUtil.getInstance().query("水");
        assertEquals(bean.getStrokes().size(), bean.getMedians().size());
        ChineseCharacterView view = new ChineseCharacterView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 512, 512);
        view.setStrokeInfo(bean.getStrokes()).setMedianPaths(bean.getMedians());
        view.setOnFinishListener(() -> finished++);
        view.setAutoDraw(false);
        view.redraw(true);

        // Far to the side of the first stroke: rejected, so the first stroke is still to do.
        trace(view, bean.getMedians().get(0), 400);
        // The second stroke first: rejected too.
        trace(view, bean.getMedians().get(1), 0);
        for (List<List<Integer>> median : bean.getMedians()) {
            trace(view, median, 0);
        }
        assertEquals(1, finished);
        // A new round of the same character does not finish it again; a new character does.
        view.redraw(false);
        bean.getMedians().forEach(median -> trace(view, median, 0));
        view.redraw(true);
        bean.getMedians().forEach(median -> trace(view, median, 0));
        assertEquals(2, finished);
    }
}
