package util;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The bindings' view animations: a fade in over a given time, and showing or hiding a view.
 */
public final class AnimationUtil {
  private AnimationUtil() {
  }

  private static final Map<TextView, ValueAnimator> COUNTS = new WeakHashMap<>();

  public static void fadeIn(View view, int duration) {
    view.setAlpha(0f);
    view.animate().alpha(1f).setDuration(duration).start();
  }

  public static void animateVisibility(View view, boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Counts the first number in the view's text up from zero over duration ms; the text around it
   * stays. The text is read on the first frame, so it may be set right after this call (start()
   * runs one frame at once, hence the post). A new count on a view stops the one before.
   */
  public static void animateCount(TextView view, int duration) {
    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      private String text;

      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        if (text == null) text = view.getText().toString();
        Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(text);
        if (!m.find()) return;
        double value = Double.parseDouble(m.group()) * (float) animation.getAnimatedValue();
        int decimals = m.group(1) == null ? 0 : m.group(1).length() - 1;
        String shown = String.format(Locale.US, "%." + decimals + "f", value);
        view.setText(text.substring(0, m.start()) + shown + text.substring(m.end()));
      }
    });
    ValueAnimator running = COUNTS.put(view, animator);
    if (running != null) running.cancel();
    view.post(() -> { if (COUNTS.get(view) == animator) animator.start(); });
  }
}
