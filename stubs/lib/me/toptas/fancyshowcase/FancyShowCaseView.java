// Replacement for FancyShowCaseView (not served by any registry): shows a custom guide layout
// over the whole activity until it is tapped.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FancyShowCaseView extends FrameLayout {
    private final Activity activity;

    public interface OnViewInflateListener {
        void onViewInflated(View view);
    }

    private FancyShowCaseView(Activity activity, int layoutResource, OnViewInflateListener listener) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(0xB3000000);
        View view = LayoutInflater.from(activity).inflate(layoutResource, this, true);
        if (listener != null) {
            listener.onViewInflated(view);
        }
        setOnClickListener(v -> removeView());
    }

    /**
     * Attaches the overlay to the window's decor view at once, with no focus highlight, animation
     * or show-once check, unlike the library, whose builder offers these options.
     */
    public void show() {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeView() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {
        private final Activity activity;
        private int layoutResource;
        private OnViewInflateListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            this.layoutResource = layoutResource;
            this.listener = listener;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(activity, layoutResource, listener);
        }
    }
}
