// Stand-in for the generated code's runtime (no registry serves it): the base of the view wrappers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Wraps one view; its bounds are those of its BALayout.LayoutParams. */
public abstract class ViewWrapper<T extends View> {
    public static int lastId;
    protected T view;
    protected BA ba;
    protected String eventName;

    public T getObject() {
        return view;
    }

    protected abstract T createView(Context context);

    /**
     * Creates the view and hooks the module's subs named after eventName. The view has no elevation
     * (the theme gives buttons one), so it is drawn and touched in its layout order.
     */
    public void Initialize(BA ba, String eventName) {
        view = createView(ba.context);
        view.setStateListAnimator(null);
        view.setLayoutParams(new BALayout.LayoutParams(0, 0, 0, 0));
        innerInitialize(ba, eventName.toLowerCase(BA.cul));
    }

    protected void innerInitialize(final BA ba, final String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        view.setId(++lastId);
        if (ba.subExists(eventName + "_click")) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ba.raiseEvent(view, eventName + "_click");
                }
            });
        }
        if (ba.subExists(eventName + "_touch")) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent e) {
                    Object consumed = ba.raiseEvent(view, eventName + "_touch", e.getAction(), e.getX(), e.getY());
                    return !(consumed instanceof Boolean) || (Boolean) consumed;
                }
            });
        }
    }

    private BALayout.LayoutParams lp() {
        return (BALayout.LayoutParams) view.getLayoutParams();
    }

    public int getLeft() {
        return lp().left;
    }

    public void setLeft(int left) {
        lp().left = left;
        view.requestLayout();
    }

    public int getTop() {
        return lp().top;
    }

    public void setTop(int top) {
        lp().top = top;
        view.requestLayout();
    }

    public int getWidth() {
        return lp().width;
    }

    public void setWidth(int width) {
        lp().width = width;
        view.requestLayout();
    }

    public int getHeight() {
        return lp().height;
    }

    public void setHeight(int height) {
        lp().height = height;
        view.requestLayout();
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Fades the view in or out over duration ms. */
    public void SetVisibleAnimated(int duration, boolean visible) {
        if (visible) {
            view.setAlpha(0);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1).setDuration(duration);
        } else {
            view.animate().alpha(0).setDuration(duration).withEndAction(new Runnable() {
                public void run() {
                    view.setVisibility(View.GONE);
                    view.setAlpha(1);
                }
            });
        }
    }

    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }

    public void setColor(int color) {
        view.setBackgroundColor(color);
    }

    public void BringToFront() {
        view.bringToFront();
    }
}
