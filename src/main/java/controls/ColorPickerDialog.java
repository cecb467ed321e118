/*
 * Counts down on the main thread through a Handler. show resets the count and calls tick; each
 * tick shows one number, plays the animation and posts itself a second later until the count
 * reaches zero, then calls the listener once. With a start count of 3 the view shows 3, 2, 1, and
 * the listener fires about three seconds after show.
 */
package controls;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * The self-timer's count-down on a TextView: from the start count down to 1, one number a second, each
 * shown with the given animation; the listener hears when the count is over.
 */
public class ColorPickerDialog {

    public interface ColorPickerListener {
        void onFilterSelected(ColorPickerDialog dialog);
    }

    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int startCount;
    private int count;
    private Animation animation;
    private ColorPickerListener listener;

    public ColorPickerDialog(TextView textView, int startCount) {
        this.textView = textView;
        this.startCount = startCount;
    }

    public void setListener(ColorPickerListener listener) {
        this.listener = listener;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
        // A one-second duration makes each number's animation last exactly as long as the number
        // is shown.
        animation.setDuration(1000L);
    }

    /** The number the count-down starts from. */
    public void setRotation(int startCount) {
        this.startCount = startCount;
    }

    /** Starts the count-down. */
    public void show() {
        // Drops any pending tick, so a second show restarts the count instead of running two
        // count-downs at once.
        handler.removeCallbacksAndMessages(null);
        count = startCount;
        tick();
    }

    private void tick() {
        // A start count of zero or less reaches the listener at once, from inside show.
        if (count <= 0) {
            if (listener != null) listener.onFilterSelected(this);
            return;
        }
        textView.setText(String.valueOf(count--));
        if (animation != null) textView.startAnimation(animation);
        handler.postDelayed(this::tick, 1000L);
    }
}
