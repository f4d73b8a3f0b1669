/*
 * Custom view that paints a fixed column of 27 index letters and turns touches into letter
 * callbacks. chosen remembers the last reported cell, so repeated moves within one cell send
 * nothing.
 */
package com.alvaria.striplauncher2.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter bar beside the song list, A to Z then #. Touching it or moving the finger along it
 * reports the letter under the finger, once each time that letter changes.
 */
public final class SectionIndexView extends View {

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangedListener listener;
    /**
     * Index of the last reported letter, or -1 between gestures so that the next touch always
     * reports.
     */
    private int chosen = -1;

    public SectionIndexView(Context context) {
        super(context);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public final void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slice of the height, and the text is capped at 60% of the
        // width so it fits narrow bars: with height 2700 and width 100 the cell is 100 and the
        // text size 60.
        float cell = (float) getHeight() / LETTERS.length;
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.6f));
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits a fifth of a cell above the cell's bottom, so "A" in a 100 px cell
            // is drawn at y 80.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
        }
    }

    /**
     * The letter is the cell under the finger: with a height of 2700 each of the 27 cells is 100
     * px, so y 150 gives "B". A finger above or below the bar keeps the first or last letter.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Resetting when the finger lifts lets the same letter fire again on the next touch.
            chosen = -1;
            return true;
        }
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        if (index != chosen) {
            chosen = index;
            if (listener != null) {
                listener.onLetterChanged(LETTERS[index]);
            }
        }
        return true;
    }
}
