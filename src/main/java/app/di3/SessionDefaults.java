package app.di3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface SessionDefaults {
  Object resolveDefault(Continuation<? super Unit> continuation);

  Boolean getEnabledDefault();

  Double getScaleDefault();

  Duration getTimeoutDefault();

  abstract class Fallbacks {
    /**
     * Does nothing and returns Unit at once, so it never suspends.
     */
    public static Object finishNoOp(SessionDefaults defaults, Continuation<? super Unit> continuation) {
      return kotlin.Unit.INSTANCE;
    }
  }
}
