/*
 * Turns stroke outlines and median polylines into Paths, maps them onto the view with one matrix,
 * and either animates them stroke by stroke or checks finger traces against them. setStrokeInfo
 * and setMedianPaths fill lists indexed by stroke. drawnCount is the shared cursor: the animate
 * runnable or an accepted trace advances it, and onDraw reads it to colour strokes. matrix and
 * inverse stay identity until onSizeChanged runs. onTouchEvent maps pixels back through inverse,
 * so follows compares points in data units. New data or a new autoDraw value takes effect only
 * after redraw.
 */
package com.elviza.textcard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.PathParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one character from its stroke data. With auto-draw on, the strokes are written one after
 * another; with it off, the child traces the strokes in order with a finger. The data is on a
 * 1024 box with y upwards and its baseline at 900, scaled to the view.
 */
public class ChineseCharacterView extends View {

    /**
     * How far, in the data's units, a trace may stray from the current stroke's median.
     */
    private static final float TOLERANCE = 150f;
    /**
     * One outline per stroke, in data coordinates. onDraw indexes it in step with medianPaths, so
     * both lists must hold the strokes in the same order.
     */
    private final List<Path> strokePaths = new ArrayList<>();
    private final List<Path> medianPaths = new ArrayList<>();
    /**
     * The raw [x, y] points kept for follows; medianPaths holds the same points as Paths for
     * drawing.
     */
    private List<List<List<Integer>>> medians = new ArrayList<>();
    private boolean autoDraw;
    private boolean showMedian;
    /**
     * Strokes already written, by the animation or by the child.
     */
    private int drawnCount;
    /**
     * How much of the current stroke the animation has written, 0 to 1.
     */
    private float progress;
    /**
     * Set when the child completes the last stroke, so onFinish runs once per character until
     * redraw(true).
     */
    private boolean finished;
    /**
     * Trace points in data coordinates for follows; tracePath holds the same gesture in view
     * pixels for drawing.
     */
    private final List<float[]> trace = new ArrayList<>();
    private final Path tracePath = new Path();
    /**
     * matrix maps data to view pixels, and inverse maps view pixels back to data.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Paint todoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tracePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnFinishListener onFinishListener;

    /**
     * Each run adds 0.1 to progress, so a stroke takes about ten runs spaced 40 ms apart. At 1 the
     * stroke is counted and the next one starts from 0.
     */
    private final Runnable animate = new Runnable() {
        @Override
        public void run() {
            progress += 0.1f;
            if (progress >= 1f) {
                progress = 0f;
                drawnCount++;
            }
            invalidate();
            // Reposts only while auto mode is on and strokes remain, so setAutoDraw(false) stops
            // the loop after the current run.
            if (autoDraw && drawnCount < strokePaths.size()) {
                postDelayed(this, 40);
            }
        }
    };

    public ChineseCharacterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        todoPaint.setColor(Color.rgb(221, 221, 221));
        donePaint.setColor(Color.rgb(51, 51, 51));
        brushPaint.setColor(Color.rgb(51, 51, 51));
        brushPaint.setStyle(Paint.Style.STROKE);
        // The width is in data units because the brush is drawn under matrix: on a 512 px view
        // (scale 0.5) it is 80 px. tracePaint's 12 is in plain pixels.
        brushPaint.setStrokeWidth(160f);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        hintPaint.setColor(Color.rgb(229, 57, 53));
        hintPaint.setStyle(Paint.Style.STROKE);
        hintPaint.setStrokeWidth(16f);
        gridPaint.setColor(Color.rgb(239, 154, 154));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(2f);
        gridPaint.setPathEffect(new DashPathEffect(new float[]{12f, 8f}, 0f));
        tracePaint.setColor(Color.rgb(30, 136, 229));
        tracePaint.setStyle(Paint.Style.STROKE);
        tracePaint.setStrokeWidth(12f);
        tracePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Parses each SVG path string into a Path and returns this for chaining. It leaves drawnCount
     * and the animation alone, so call redraw afterwards.
     */
    public ChineseCharacterView setStrokeInfo(List<String> strokes) {
        strokePaths.clear();
        for (String stroke : strokes) {
            strokePaths.add(PathParser.createPathFromPathData(stroke));
        }
        return this;
    }

    /**
     * Keeps the list itself for follows and builds one polyline per stroke, with moveTo to the
     * first point and lineTo to each later one. An empty median gives an empty Path.
     */
    public ChineseCharacterView setMedianPaths(List<List<List<Integer>>> medians) {
        this.medians = medians;
        medianPaths.clear();
        for (List<List<Integer>> median : medians) {
            Path path = new Path();
            for (int i = 0; i < median.size(); i++) {
                if (i == 0) {
                    path.moveTo(median.get(i).get(0), median.get(i).get(1));
                } else {
                    path.lineTo(median.get(i).get(0), median.get(i).get(1));
                }
            }
            medianPaths.add(path);
        }
        return this;
    }

    /**
     * Read by animate, onDraw and onTouchEvent. The animation itself starts only in redraw.
     */
    public void setAutoDraw(boolean autoDraw) {
        this.autoDraw = autoDraw;
    }

    /**
     * Shows or hides the guides: the 米字格 grid and the current stroke's hint.
     */
    public void setShowMedian(boolean showMedian) {
        this.showMedian = showMedian;
        invalidate();
    }

    /**
     * Starts again from the first stroke in the current mode. clear also forgets that the
     * previous character was finished, so onFinish can run for the new one.
     */
    public void redraw(boolean clear) {
        // Removes any pending run first; otherwise two loops would advance progress twice as fast.
        removeCallbacks(animate);
        drawnCount = 0;
        progress = 0f;
        trace.clear();
        tracePath.reset();
        if (clear) {
            finished = false;
        }
        if (autoDraw) {
            // Posted rather than run, so the first step happens on a later pass of the message
            // loop.
            post(animate);
        }
        invalidate();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The box is fitted to the shorter side and centred. For example, w=1000 and h=600 give
        // scale 0.586, an x offset of 200 and a y shift of 527.3, so data (0, 900) lands at (200,
        // 0) and y=-124 lands at the bottom edge.
        float size = Math.min(w, h);
        float scale = size / 1024f;
        matrix.setScale(scale, -scale);
        matrix.postTranslate((w - size) / 2f, 900f * scale + (h - size) / 2f);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showMedian) {
            float w = getWidth(), h = getHeight();
            // The grid is drawn in view pixels before concat. The 1 px inset keeps the 2 px dashed
            // border inside the view.
            canvas.drawRect(1, 1, w - 1, h - 1, gridPaint);
            canvas.drawLine(0, 0, w, h, gridPaint);
            canvas.drawLine(w, 0, 0, h, gridPaint);
            canvas.drawLine(w / 2, 0, w / 2, h, gridPaint);
            canvas.drawLine(0, h / 2, w, h / 2, gridPaint);
        }
        canvas.save();
        canvas.concat(matrix);
        for (int i = 0; i < strokePaths.size(); i++) {
            canvas.drawPath(strokePaths.get(i), i < drawnCount ? donePaint : todoPaint);
        }
        if (drawnCount < strokePaths.size()) {
            // Nothing is written at progress 0, so a stroke that has just been counted shows only
            // its grey outline until the next step.
            if (autoDraw && progress > 0f) {
                // The brush follows the median and is clipped to the stroke's outline.
                PathMeasure measure = new PathMeasure(medianPaths.get(drawnCount), false);
                Path written = new Path();
                // Takes the first part of the median, for example 240 of 800 units at progress
                // 0.3. The brush is then clipped so it never spills outside the outline.
                measure.getSegment(0, measure.getLength() * progress, written, true);
                canvas.save();
                canvas.clipPath(strokePaths.get(drawnCount));
                canvas.drawPath(written, brushPaint);
                canvas.restore();
            } else if (showMedian && !autoDraw) {
                canvas.drawPath(medianPaths.get(drawnCount), hintPaint);
            }
        }
        canvas.restore();
        // Drawn after restore, so tracePath's pixel coordinates are used unscaled.
        canvas.drawPath(tracePath, tracePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In auto mode, or once every stroke is done, touches get default handling. Otherwise
        // returning true keeps the whole gesture coming here.
        if (autoDraw || drawnCount >= medians.size()) {
            return super.onTouchEvent(event);
        }
        float[] point = {event.getX(), event.getY()};
        // Converted to data units so follows can compare against TOLERANCE in the same units as
        // the medians.
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                trace.clear();
                trace.add(point);
                tracePath.reset();
                tracePath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                trace.add(point);
                tracePath.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                trace.add(point);
                // Checked only when the finger lifts. A failed trace is simply discarded and the
                // same stroke stays current.
                if (follows(medians.get(drawnCount), trace)) {
                    drawnCount++;
                    if (drawnCount == medians.size() && !finished) {
                        finished = true;
                        if (onFinishListener != null) {
                            onFinishListener.onFinish();
                        }
                    }
                }
                trace.clear();
                tracePath.reset();
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Whether the trace starts at the median's start, ends at its end, keeps close to it all the
     * way and passes every one of its points.
     */
    static boolean follows(List<List<Integer>> median, List<float[]> trace) {
        // Needs a non-empty median and trace. ACTION_UP adds its point before calling, so the
        // trace has at least one point.
        List<Integer> first = median.get(0);
        List<Integer> last = median.get(median.size() - 1);
        float[] start = trace.get(0);
        float[] end = trace.get(trace.size() - 1);
        if (distance(start, first.get(0), first.get(1)) > TOLERANCE
                || distance(end, last.get(0), last.get(1)) > TOLERANCE) {
            return false;
        }
        // Rejects detours: every trace point must lie within TOLERANCE of some segment of the
        // median.
        for (float[] point : trace) {
            if (distanceToMedian(point, median) > TOLERANCE) {
                return false;
            }
        }
        // Rejects partial strokes: each median point needs a trace point nearby, so a trace that
        // stops halfway fails here even if it stayed on the line.
        for (List<Integer> medianPoint : median) {
            float nearest = Float.MAX_VALUE;
            for (float[] point : trace) {
                nearest = Math.min(nearest, distance(point, medianPoint.get(0), medianPoint.get(1)));
            }
            if (nearest > TOLERANCE) {
                return false;
            }
        }
        return true;
    }

    private static float distance(float[] point, float x, float y) {
        return (float) Math.hypot(point[0] - x, point[1] - y);
    }

    /**
     * Projects the point onto each segment, clamps the projection to the segment, and keeps the
     * smallest distance. For example, segment (0,0)-(100,0) and point (150,40) give t=1.5, clamped
     * to 1, so the distance is about 64.
     */
    private static float distanceToMedian(float[] point, List<List<Integer>> median) {
        // A single-point median has no segment, so the loop would leave Float.MAX_VALUE; the point
        // distance is used instead.
        if (median.size() == 1) {
            return distance(point, median.get(0).get(0), median.get(0).get(1));
        }
        float nearest = Float.MAX_VALUE;
        for (int i = 1; i < median.size(); i++) {
            float ax = median.get(i - 1).get(0), ay = median.get(i - 1).get(1);
            float bx = median.get(i).get(0), by = median.get(i).get(1);
            float dx = bx - ax, dy = by - ay;
            float lengthSquared = dx * dx + dy * dy;
            // A zero-length segment uses t=0, which avoids dividing by zero.
            float t = lengthSquared == 0 ? 0 : ((point[0] - ax) * dx + (point[1] - ay) * dy) / lengthSquared;
            t = Math.max(0, Math.min(1, t));
            nearest = Math.min(nearest, distance(point, ax + t * dx, ay + t * dy));
        }
        return nearest;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
