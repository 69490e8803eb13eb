/*
 * Gives typed final fields for a payment-option row: image views, a logo, grouping layouts, text
 * views and a spacer view. bind checks 18 required children one after another in nested ifs and
 * keeps the id being sought in id, so the shared throw at the end names the first missing one. The
 * root itself is cast to RelativeLayout and stored twice. inflate builds R.layout.adapter_payment
 * and delegates to bind.
 */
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


public final class PaymentAdapterBinding {
   /**
    * When built by bind, this is the same object as payLayout.
    */
   @NonNull
   public final RelativeLayout rootView;

   @NonNull
   public final ShapeableImageView gPayImage;

   @NonNull
   public final ShapeableImageView imgPaymentMode;

   @NonNull
   public final ShapeableImageView imgPaymentModeUnSelected;

   /**
    * Filled from ivPaypalLogo. It is a plain ImageView, unlike the three ShapeableImageView
    * fields.
    */
   @NonNull
   public final ImageView paypalLogo;

   @NonNull
   public final RelativeLayout liMain;

   /**
    * Never looked up by id; bind fills it with the root cast to RelativeLayout.
    */
   @NonNull
   public final RelativeLayout payLayout;

   @NonNull
   public final RelativeLayout rlCards;

   @NonNull
   public final RelativeLayout rlKlarna;

   @NonNull
   public final RelativeLayout rlPaypal;

   @NonNull
   public final RelativeLayout rlSectionDetails;

   @NonNull
   public final TextView cardErrorText;

   @NonNull
   public final TextView tvExpiryDate;

   @NonNull
   public final TextView tvKlarnaError;

   @NonNull
   public final TextView payWithKlarnaText;

   @NonNull
   public final TextView payWithPaypalText;

   @NonNull
   public final TextView tvPaymentMode;

   @NonNull
   public final TextView tvPaymentModeSelected;

   @NonNull
   public final TextView tvPaymentTcc;

   /**
    * Typed as a plain View, so bind accepts any view class under viewCenter with no cast.
    */
   @NonNull
   public final View centerView;

   /**
    * Assigns each argument to its field with no checks. Many parameters share a type, so swapping
    * two arguments still compiles and silently binds the wrong views.
    */
   public PaymentAdapterBinding(@NonNull RelativeLayout rootView, @NonNull ShapeableImageView gPayImage, @NonNull ShapeableImageView imgPaymentMode, @NonNull ShapeableImageView imgPaymentModeUnSelected, @NonNull ImageView paypalLogo, @NonNull RelativeLayout liMain, @NonNull RelativeLayout payLayout, @NonNull RelativeLayout rlCards, @NonNull RelativeLayout rlKlarna, @NonNull RelativeLayout rlPaypal, @NonNull RelativeLayout rlSectionDetails, @NonNull TextView cardErrorText, @NonNull TextView tvExpiryDate, @NonNull TextView tvKlarnaError, @NonNull TextView payWithKlarnaText, @NonNull TextView payWithPaypalText, @NonNull TextView tvPaymentMode, @NonNull TextView tvPaymentModeSelected, @NonNull TextView tvPaymentTcc, @NonNull View centerView) {
      this.rootView = rootView;
      this.gPayImage = gPayImage;
      this.imgPaymentMode = imgPaymentMode;
      this.imgPaymentModeUnSelected = imgPaymentModeUnSelected;
      this.paypalLogo = paypalLogo;
      this.liMain = liMain;
      this.payLayout = payLayout;
      this.rlCards = rlCards;
      this.rlKlarna = rlKlarna;
      this.rlPaypal = rlPaypal;
      this.rlSectionDetails = rlSectionDetails;
      this.cardErrorText = cardErrorText;
      this.tvExpiryDate = tvExpiryDate;
      this.tvKlarnaError = tvKlarnaError;
      this.payWithKlarnaText = payWithKlarnaText;
      this.payWithPaypalText = payWithPaypalText;
      this.tvPaymentMode = tvPaymentMode;
      this.tvPaymentModeSelected = tvPaymentModeSelected;
      this.tvPaymentTcc = tvPaymentTcc;
      this.centerView = centerView;
   }

   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static PaymentAdapterBinding bind(@NonNull View rootView) {
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the root is not a ViewGroup. A non-group root therefore fails here, and
      // imgPaymentGPay is named.
      int id = R.id.imgPaymentGPay;
      // Each cast assumes the view type the layout declares. A view with the right id but another
      // class throws ClassCastException instead of the NullPointerException below.
      ShapeableImageView gPayImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.imgPaymentGPay);
      if (gPayImage != null) {
         id = R.id.imgPaymentMode;
         ShapeableImageView imgPaymentMode = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.imgPaymentMode);
         if (imgPaymentMode != null) {
            id = R.id.imgPaymentModeUnSelected;
            ShapeableImageView imgPaymentModeUnSelected = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.imgPaymentModeUnSelected);
            if (imgPaymentModeUnSelected != null) {
               id = R.id.ivPaypalLogo;
               ImageView paypalLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivPaypalLogo);
               if (paypalLogo != null) {
                  id = R.id.liMain;
                  RelativeLayout liMain = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.liMain);
                  if (liMain != null) {
                     // payLayout is the root itself, not a looked-up child, so it is never
                     // null and does not update id; it is cast to RelativeLayout and throws
                     // ClassCastException if the root is another type.
                     RelativeLayout payLayout = (RelativeLayout) rootView;

                     id = R.id.rlCards;
                     RelativeLayout rlCards = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlCards);
                     if (rlCards != null) {
                        id = R.id.rlKlarna;
                        RelativeLayout rlKlarna = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlKlarna);
                        if (rlKlarna != null) {
                           id = R.id.rlPaypal;
                           RelativeLayout rlPaypal = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlPaypal);
                           if (rlPaypal != null) {
                              id = R.id.rlSectionDetails;
                              RelativeLayout rlSectionDetails = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlSectionDetails);
                              if (rlSectionDetails != null) {
                                 // Here and below, field names differ from their ids:
                                 // cardErrorText comes from tvCardError, payWithKlarnaText from
                                 // tvPayWithKlarna and payWithPaypalText from tvPayWithPaypal.
                                 id = R.id.tvCardError;
                                 TextView cardErrorText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCardError);
                                 if (cardErrorText != null) {
                                    id = R.id.tvExpiryDate;
                                    TextView tvExpiryDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvExpiryDate);
                                    if (tvExpiryDate != null) {
                                       id = R.id.tvKlarnaError;
                                       TextView tvKlarnaError = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvKlarnaError);
                                       if (tvKlarnaError != null) {
                                          id = R.id.tvPayWithKlarna;
                                          TextView payWithKlarnaText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPayWithKlarna);
                                          if (payWithKlarnaText != null) {
                                             id = R.id.tvPayWithPaypal;
                                             TextView payWithPaypalText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPayWithPaypal);
                                             if (payWithPaypalText != null) {
                                                id = R.id.tvPaymentMode;
                                                TextView tvPaymentMode = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPaymentMode);
                                                if (tvPaymentMode != null) {
                                                   id = R.id.tvPaymentModeSelected;
                                                   TextView tvPaymentModeSelected = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPaymentModeSelected);
                                                   if (tvPaymentModeSelected != null) {
                                                      id = R.id.tvPaymentTcc;
                                                      TextView tvPaymentTcc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPaymentTcc);
                                                      if (tvPaymentTcc != null) {
                                                         // This is the final check; passing it means all 18
                                                         // lookups succeeded.
                                                         id = R.id.viewCenter;
                                                         View centerView = ViewBindings.findChildViewById(rootView, R.id.viewCenter);
                                                         if (centerView != null) {
                                                            // payLayout is passed twice, as rootView and
                                                            // as payLayout, so both fields point to the
                                                            // same object.
                                                            return new PaymentAdapterBinding(payLayout, gPayImage, imgPaymentMode, imgPaymentModeUnSelected, paypalLogo, liMain, payLayout, rlCards, rlKlarna, rlPaypal, rlSectionDetails, cardErrorText, tvExpiryDate, tvKlarnaError, payWithKlarnaText, payWithPaypalText, tvPaymentMode, tvPaymentModeSelected, tvPaymentTcc, centerView);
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

      // For example, if every view through rlCards is found but rlKlarna is not, id still holds
      // R.id.rlKlarna. The message is then "Missing required view with ID: " followed by
      // getResourceName's package:id/rlKlarna form.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static PaymentAdapterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
      // When attachToParent is true, the view is added before bind runs. A missing view or a
      // failed cast therefore throws after the row is already in parent.
      View root = inflater.inflate(R.layout.adapter_payment, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
