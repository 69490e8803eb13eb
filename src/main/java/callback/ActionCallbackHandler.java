package callback;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * An after-text-changed listener that hands the edited text to its binding, with the id the
 * binding gave this source.
 */
public final class ActionCallbackHandler implements TextViewBindingAdapter.AfterTextChanged {
  final ChangeListener mListener;
  final int mSourceId;

  public ActionCallbackHandler(ChangeListener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void afterTextChanged(Editable callbackArg_0) {
    mListener.onTextChanged(mSourceId, callbackArg_0);
  }

  public interface ChangeListener {
    void onTextChanged(int sourceId, Editable callbackArg_0);
  }
}
