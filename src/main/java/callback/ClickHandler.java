package callback;

import android.view.View;

/**
 * A view's click listener that hands the click to its binding, with the id the binding gave this
 * source, so that one binding method serves all its clickable views.
 */
public final class ClickHandler implements View.OnClickListener {
  final ClickCallback mListener;
  final int mSourceId;

  public ClickHandler(ClickCallback listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    mListener.onClick(mSourceId, callbackArg_0);
  }

  public interface ClickCallback {
    void onClick(int sourceId, View callbackArg_0);
  }
}
