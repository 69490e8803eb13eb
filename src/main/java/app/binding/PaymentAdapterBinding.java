package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


/**
 * Holds the views of the adapter_payment layout; bind requires every one, so a layout missing any
 * id fails at once instead of later at use.
 */
public final class PaymentAdapterBinding {
   @NonNull
   public final RelativeLayout rootView;

   @NonNull
   public final ShapeableImageView gPayImage;

   @NonNull
   public final ShapeableImageView paymentModeImage;

   @NonNull
   public final ShapeableImageView unselectedPaymentModeImage;

   @NonNull
   public final ImageView paypalLogo;

   @NonNull
   public final RelativeLayout mainLayout;

   @NonNull
   public final RelativeLayout containerLayout;

   @NonNull
   public final RelativeLayout cardsLayout;

   @NonNull
   public final RelativeLayout klarnaLayout;

   @NonNull
   public final RelativeLayout paypalLayout;

   @NonNull
   public final RelativeLayout sectionDetailsLayout;

   @NonNull
   public final TextView cardErrorText;

   @NonNull
   public final TextView expiryDateText;

   @NonNull
   public final TextView klarnaErrorText;

   @NonNull
   public final TextView payWithKlarnaText;

   @NonNull
   public final TextView payWithPaypalText;

   @NonNull
   public final TextView paymentModeText;

   @NonNull
   public final TextView paymentModeSelectedText;

   @NonNull
   public final TextView paymentTccText;

   @NonNull
   public final View centerView;

   public PaymentAdapterBinding(@NonNull RelativeLayout rootView, @NonNull ShapeableImageView gPayImage, @NonNull ShapeableImageView paymentModeImage, @NonNull ShapeableImageView unselectedPaymentModeImage, @NonNull ImageView paypalLogo, @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout containerLayout, @NonNull RelativeLayout cardsLayout, @NonNull RelativeLayout klarnaLayout, @NonNull RelativeLayout paypalLayout, @NonNull RelativeLayout sectionDetailsLayout, @NonNull TextView cardErrorText, @NonNull TextView expiryDateText, @NonNull TextView klarnaErrorText, @NonNull TextView payWithKlarnaText, @NonNull TextView payWithPaypalText, @NonNull TextView paymentModeText, @NonNull TextView paymentModeSelectedText, @NonNull TextView paymentTccText, @NonNull View centerView) {
      this.rootView = rootView;
      this.gPayImage = gPayImage;
      this.paymentModeImage = paymentModeImage;
      this.unselectedPaymentModeImage = unselectedPaymentModeImage;
      this.paypalLogo = paypalLogo;
      this.mainLayout = mainLayout;
      this.containerLayout = containerLayout;
      this.cardsLayout = cardsLayout;
      this.klarnaLayout = klarnaLayout;
      this.paypalLayout = paypalLayout;
      this.sectionDetailsLayout = sectionDetailsLayout;
      this.cardErrorText = cardErrorText;
      this.expiryDateText = expiryDateText;
      this.klarnaErrorText = klarnaErrorText;
      this.payWithKlarnaText = payWithKlarnaText;
      this.payWithPaypalText = payWithPaypalText;
      this.paymentModeText = paymentModeText;
      this.paymentModeSelectedText = paymentModeSelectedText;
      this.paymentTccText = paymentTccText;
      this.centerView = centerView;
   }

   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static PaymentAdapterBinding bind(@NonNull View rootView) {
      // id always holds the id of the lookup in progress, so the error after the nested checks
      // names the first view that was absent. The checks run in this fixed order and stop at the
      // first miss.
      int id = R.id.imgPaymentGPay;
      ShapeableImageView gPayImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.imgPaymentGPay);
      if (gPayImage != null) {
         id = R.id.imgPaymentMode;
         ShapeableImageView paymentModeImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.imgPaymentMode);
         if (paymentModeImage != null) {
            id = R.id.imgPaymentModeUnSelected;
            ShapeableImageView unselectedPaymentModeImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.imgPaymentModeUnSelected);
            if (unselectedPaymentModeImage != null) {
               id = R.id.ivPaypalLogo;
               ImageView paypalLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivPaypalLogo);
               if (paypalLogo != null) {
                  id = R.id.liMain;
                  RelativeLayout mainLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.liMain);
                  if (mainLayout != null) {
                     // containerLayout is the root itself, not a looked-up child, so it is never
                     // null and does not update id; it is cast to RelativeLayout and throws
                     // ClassCastException if the root is another type.
                     RelativeLayout containerLayout = (RelativeLayout) rootView;

                     id = R.id.rlCards;
                     RelativeLayout cardsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlCards);
                     if (cardsLayout != null) {
                        id = R.id.rlKlarna;
                        RelativeLayout klarnaLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlKlarna);
                        if (klarnaLayout != null) {
                           id = R.id.rlPaypal;
                           RelativeLayout paypalLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlPaypal);
                           if (paypalLayout != null) {
                              id = R.id.rlSectionDetails;
                              RelativeLayout sectionDetailsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlSectionDetails);
                              if (sectionDetailsLayout != null) {
                                 id = R.id.tvCardError;
                                 TextView cardErrorText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCardError);
                                 if (cardErrorText != null) {
                                    id = R.id.tvExpiryDate;
                                    TextView expiryDateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvExpiryDate);
                                    if (expiryDateText != null) {
                                       id = R.id.tvKlarnaError;
                                       TextView klarnaErrorText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvKlarnaError);
                                       if (klarnaErrorText != null) {
                                          id = R.id.tvPayWithKlarna;
                                          TextView payWithKlarnaText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPayWithKlarna);
                                          if (payWithKlarnaText != null) {
                                             id = R.id.tvPayWithPaypal;
                                             TextView payWithPaypalText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPayWithPaypal);
                                             if (payWithPaypalText != null) {
                                                id = R.id.tvPaymentMode;
                                                TextView paymentModeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPaymentMode);
                                                if (paymentModeText != null) {
                                                   id = R.id.tvPaymentModeSelected;
                                                   TextView paymentModeSelectedText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPaymentModeSelected);
                                                   if (paymentModeSelectedText != null) {
                                                      id = R.id.tvPaymentTcc;
                                                      TextView paymentTccText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPaymentTcc);
                                                      if (paymentTccText != null) {
                                                         id = R.id.viewCenter;
                                                         // Kept as a plain View, so any view type with this
                                                         // id is accepted.
                                                         View centerView = ViewBindings.findChildViewById(rootView, R.id.viewCenter);
                                                         if (centerView != null) {
                                                            // containerLayout is passed twice, as rootView and
                                                            // as containerLayout, so both fields point to the
                                                            // same object.
                                                            return new PaymentAdapterBinding(containerLayout, gPayImage, paymentModeImage, unselectedPaymentModeImage, paypalLogo, mainLayout, containerLayout, cardsLayout, klarnaLayout, paypalLayout, sectionDetailsLayout, cardErrorText, expiryDateText, klarnaErrorText, payWithKlarnaText, payWithPaypalText, paymentModeText, paymentModeSelectedText, paymentTccText, centerView);
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Only reached on a failed lookup. Example: if tvKlarnaError is absent, id was last set to
      // R.id.tvKlarnaError, so the message names that view even though the earlier views were
      // found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static PaymentAdapterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
      // Always inflated with attachToParent false so that bind sees the new layout root; passing
      // true would return the parent, and the lookups and the RelativeLayout cast would run
      // against it.
      View root = inflater.inflate(R.layout.adapter_payment, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
