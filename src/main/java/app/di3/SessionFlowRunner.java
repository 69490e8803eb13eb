package app.di3;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Returns Object because it is a suspend-style call and may return a suspension marker.
 */
public interface SessionFlowRunner {
  Object runFlow(
      Map cachedEntitlements,
      Function2 onPage,
      Function2 onClose,
      Continuation cont);
}
