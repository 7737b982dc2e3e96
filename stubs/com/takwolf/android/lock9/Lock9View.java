// Stand-in for the lock9 pattern view library (the variant with NodeView.NodeSrc and refresh() is
// not served): nine NodeView children laid out 3 by 3; a path drawn over them selects each node
// once, in order, and lifting the finger hands the node numbers (1 to 9) as a String, e.g. "1478",
// to the CallBack.
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class Lock9View extends ViewGroup {

    public interface CallBack {
        void onFinish(String password);
    }

    private CallBack callBack;
    private final StringBuilder pattern = new StringBuilder();

    public Lock9View(Context context, AttributeSet attrs) {
        // Reads no XML attributes from attrs, whereas the library takes its node images and line
        // colour and width from them.
        super(context, attrs);
        for (int i = 0; i < 9; i++)
            addView(new NodeView(context));
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /** Redraws the nodes, e.g. after their NodeSrc changed. */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED)
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        int cell = MeasureSpec.makeMeasureSpec(size / 3, MeasureSpec.EXACTLY);
        measureChildren(cell, cell);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = Math.min(r - l, b - t) / 3;
        for (int i = 0; i < 9; i++) {
            int x = (i % 3) * cell, y = (i / 3) * cell;
            getChildAt(i).layout(x, y, x + cell, y + cell);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No line is drawn between selected nodes or to the finger, unlike the library; only each
        // node's ring shows the path.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                for (int h = 0; h < event.getHistorySize(); h++)
                    selectNodeAt(event.getHistoricalX(h), event.getHistoricalY(h));
                selectNodeAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (pattern.length() > 0 && callBack != null)
                    callBack.onFinish(pattern.toString());
                clearPattern();
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Selects the not yet selected node whose inner circle holds the point. */
    private void selectNodeAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            View node = getChildAt(i);
            float dx = x - (node.getLeft() + node.getRight()) / 2f;
            float dy = y - (node.getTop() + node.getBottom()) / 2f;
            float radius = node.getWidth() / 3f;
            if (!node.isSelected() && dx * dx + dy * dy <= radius * radius) {
                node.setSelected(true);
                pattern.append(i + 1);
            }
        }
    }

    private void clearPattern() {
        pattern.setLength(0);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setSelected(false);
    }

    /** One node: draws its NodeSrc, with a ring round it while it is selected. */
    public static class NodeView extends View {

        public Bitmap NodeSrc;
        private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

        public NodeView(Context context) {
            super(context);
            ring.setStyle(Paint.Style.STROKE);
            ring.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int pad = getWidth() / 8;
            if (NodeSrc != null)
                canvas.drawBitmap(NodeSrc, null, new Rect(pad, pad, getWidth() - pad, getHeight() - pad), null);
            // A white ring marks a selected node here, where the library draws a second node image
            // instead.
            if (isSelected()) {
                ring.setStrokeWidth(pad / 2f);
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f - pad / 2f, ring);
            }
        }
    }
}
