/*
 * Touches are hit-tested against the grid. Each newly hit cell is marked in selected, appended to
 * pattern and reported to the listener. onDraw then joins consecutive cells with lines, adds a
 * trailing line to the finger while drawing, and paints the nine dots on top. pattern and selected
 * are always changed together, and clearPattern resets both. The listener only ever receives
 * copies of the list.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture pattern view. The dots are drawn with the normal and selected drawables, the drawn
 * path is reported to the PatternLockListener.
 */
public class LockPatternView extends View {

    public enum DisplayMode {
        Correct
    }

    private final List<PatternCell> pattern = new ArrayList<>();
    /**
     * A cell is true here exactly when it is in pattern, which is how hitCell keeps a cell from
     * being added twice.
     */
    private final boolean[][] selected = new boolean[3][3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PatternLockListener listener;
    private Drawable normalBg;
    private Drawable selectBg;
    private boolean drawing;
    private float touchX;
    private float touchY;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
    }

    public void setOnPatternListener(PatternLockListener listener) {
        this.listener = listener;
    }

    /** Correct is the one look the dots have; the view is redrawn in it. */
    public void setDisplayMode(DisplayMode mode) {
        invalidate();
    }

    public void setSelectChildViewBg(int resId) {
        selectBg = getResources().getDrawable(resId);
        invalidate();
    }

    public void setNormalChildViewBg(int resId) {
        normalBg = getResources().getDrawable(resId);
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        drawing = false;
        invalidate();
        if (listener != null) {
            listener.onPatternCleared();
        }
    }

    private float cellSize() {
        // Cells are square: the smaller of the padded width and height split in three. A 300x450
        // content area gives 100 px cells, with the grid at the top-left of the padding.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellSize() * (row + 0.5f);
    }

    private PatternCell hitCell(float x, float y) {
        // A touch hits a cell within 0.35 of a cell size of its center on each axis. With 100 px
        // cells that is 35 px each way, so touches in the gaps between dots hit nothing.
        float radius = cellSize() * 0.35f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                if (Math.abs(x - centerX(column)) <= radius && Math.abs(y - centerY(row)) <= radius) {
                    // A cell already in the pattern gives null, so passing over it again adds
                    // nothing.
                    return selected[row][column] ? null : new PatternCell(row, column);
                }
            }
        }
        return null;
    }

    private void addCell(PatternCell cell) {
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
        if (listener != null) {
            // The listener gets a copy, so it can keep the list while later touches change
            // pattern.
            listener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false and does not consume the event.
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch always starts from an empty pattern; onPatternCleared fires here
                // before onPatternStart.
                clearPattern();
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                PatternCell first = hitCell(touchX, touchY);
                if (first != null) {
                    addCell(first);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                PatternCell cell = hitCell(touchX, touchY);
                // Cells are only added while drawing, so no move adds a cell after ACTION_UP until
                // the next down.
                if (drawing && cell != null) {
                    addCell(cell);
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A gesture that hit no cell reports nothing.
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
        }
        // Redrawing after every event keeps the trailing line under the finger.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the side of a dot: 0.3 of a cell, so 30 px on 100 px cells.
        float dot = cellSize() * 0.3f;
        for (int i = 1; i < pattern.size(); i++) {
            PatternCell from = pattern.get(i - 1);
            PatternCell to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), paint);
        }
        if (drawing && !pattern.isEmpty()) {
            PatternCell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, paint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Dots are drawn after the lines so they cover the line ends. Selected cells use
                // selectBg when it is set and fall back to normalBg.
                Drawable bg = selected[row][column] && selectBg != null ? selectBg : normalBg;
                int cx = (int) centerX(column);
                int cy = (int) centerY(row);
                if (bg != null) {
                    bg.setBounds((int) (cx - dot), (int) (cy - dot), (int) (cx + dot), (int) (cy + dot));
                    bg.draw(canvas);
                } else {
                    // With no drawable, a dot is a circle in the line paint, full size when
                    // selected and a third of that otherwise.
                    canvas.drawCircle(cx, cy, selected[row][column] ? dot : dot / 3, paint);
                }
            }
        }
    }
}
