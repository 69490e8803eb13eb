package util;

import android.view.View;

/**
 * The bindings' view animations: a fade in over a given time, and showing or hiding a view.
 */
public final class AnimationUtil {
  private AnimationUtil() {
  }

  public static void fadeIn(View view, int duration) {
    view.setAlpha(0f);
    view.animate().alpha(1f).setDuration(duration).start();
  }

  public static void animateVisibility(View view, boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
