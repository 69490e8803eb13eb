/*
 * Declares the views of fragment_payment_method that the screen reads, the nested binding of the
 * default card section and the AddPaymentMethodViewModel variable. The concrete class fills these
 * fields once in its constructor and implements setViewModel. getViewModel returns whatever was
 * set last, or null before that. The static inflate and bind methods build the concrete binding
 * for this layout through the default binding component.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import checkout.AddPaymentMethodViewModel;
import com.torrid.android.R;

/**
 * Base holder for the views of the fragment_payment_method layout that PaymentMethodsFragment reads.
 */
public abstract class FragmentPaymentMethodBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvOtherCards;

  @NonNull
  public final View back;

  @NonNull
  public final View noPaymentsLayout;

  @NonNull
  public final View brandCardLayout;

  @NonNull
  public final View defaultCardLabel;

  @NonNull
  public final View defaultCardLayout;

  @NonNull
  public final View otherCardsHeader;

  /**
   * Binding of the default card section, built by the concrete class from the view with id
   * defaultCard rather than from an include.
   */
  @NonNull
  public final LayoutPaymentSectionBinding defaultCard;

  /**
   * Last model given to setViewModel; the concrete binding reads it when it wires the click
   * listeners.
   */
  @Nullable
  protected AddPaymentMethodViewModel mViewModel;

  protected FragmentPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView rvOtherCards
      , View back
      , View noPaymentsLayout
      , View brandCardLayout
      , View defaultCardLabel
      , View defaultCardLayout
      , View otherCardsHeader
      , LayoutPaymentSectionBinding defaultCard
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOtherCards = rvOtherCards;
    this.back = back;
    this.noPaymentsLayout = noPaymentsLayout;
    this.brandCardLayout = brandCardLayout;
    this.defaultCardLabel = defaultCardLabel;
    this.defaultCardLayout = defaultCardLayout;
    this.otherCardsHeader = otherCardsHeader;
    this.defaultCard = defaultCard;
  }

  /**
   * Stores the model and schedules a rebind; setVariable with BR.viewModel also ends here.
   */
  public abstract void setViewModel(@Nullable AddPaymentMethodViewModel viewModel);

  @Nullable
  public AddPaymentMethodViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPaymentMethodBinding>inflateInternal(inflater, R.layout.fragment_payment_method, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentPaymentMethodBinding>inflateInternal(inflater, R.layout.fragment_payment_method, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPaymentMethodBinding bind(@NonNull View view) {
    return (FragmentPaymentMethodBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_payment_method);
  }
}
