package callback;

import android.widget.RatingBar;

/**
 * A rating bar listener that hands each rating change to its binding, with the id the binding gave
 * this source.
 */
public final class RatingCallback implements RatingBar.OnRatingBarChangeListener {
  final RatingCallbackOwner mListener;
  final int mSourceId;

  public RatingCallback(RatingCallbackOwner listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onRatingChanged(RatingBar callbackArg_0, float callbackArg_1, boolean callbackArg_2) {
    mListener._internalCallbackOnRatingChanged(mSourceId, callbackArg_0, callbackArg_1, callbackArg_2);
  }

  public interface RatingCallbackOwner {
    void _internalCallbackOnRatingChanged(int sourceId, RatingBar callbackArg_0, float callbackArg_1, boolean callbackArg_2);
  }
}
