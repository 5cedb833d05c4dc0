/*
 * Records finger movement into a single Path and paints it as black, five-pixel, rounded strokes.
 * onTouchEvent extends the path and requests a redraw, onDraw paints the whole path each time, and
 * clearSignature empties it. The path keeps every stroke until it is cleared.
 */
package com.developer.bharti.Training.Utill;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws the finger's strokes. It fills its parent; the parent's drawing cache is the signature.
 */
public class SignatureView extends View {

    private final Paint paint = new Paint();
    private final Path path = new Path();

    public SignatureView(Context context) {
        super(context);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(5f);
        // Callers read these at once to add the view to their layout.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes every stroke. The clicked view is not used.
     */
    public void clearSignature(View v) {
        path.reset();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starts a new sub-path with no line from the previous stroke. Returning true is
                // what makes the view receive the following move and up events.
                path.moveTo(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Points batched since the last event are added first, so fast strokes keep their
                // shape instead of cutting corners.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                path.lineTo(x, y);
                break;
            default:
                // Other actions, such as cancel, change nothing and are not consumed.
                return false;
        }
        invalidate();
        return true;
    }
}
