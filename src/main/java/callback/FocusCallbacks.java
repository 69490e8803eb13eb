package callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * An on-text-changed listener that hands each change to its binding, with the id the binding gave
 * this source.
 */
public final class FocusCallbacks implements TextViewBindingAdapter.OnTextChanged {
  final OnFocusChangeCallback mListener;
  final int mSourceId;

  public FocusCallbacks(OnFocusChangeCallback listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    mListener.onTextChanged(mSourceId, s, start, before, count);
  }

  public interface OnFocusChangeCallback {
    void onTextChanged(int sourceId, CharSequence s, int start, int before, int count);
  }
}
