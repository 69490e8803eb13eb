/*
 * Holds a layout root and its single required TextView, which bind finds by id. inflate builds the
 * layout and then calls bind. If the child is missing, bind throws a NullPointerException that
 * names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class CustomTabFirstBinding {
   @NonNull
   public final RelativeLayout rootView;

   @NonNull
   public final TextView allStyleText;

   public CustomTabFirstBinding(@NonNull RelativeLayout rootView, @NonNull TextView allStyleText) {
      this.rootView = rootView;
      this.allStyleText = allStyleText;
   }

   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CustomTabFirstBinding bind(@NonNull View rootView) {
      int id;
      // The labeled block lets the missing-view case break out to the shared throw below, while
      // the success path returns from inside it.
      missingId: {
         TextView allStyleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tVAllStyle);
         if (allStyleText == null) {
            id = R.id.tVAllStyle;
            break missingId;
         }

         return new CustomTabFirstBinding((RelativeLayout) rootView, allStyleText);
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static CustomTabFirstBinding inflate(@NonNull LayoutInflater inflater,
       @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates against parent without attaching, then attaches by hand. parent may be null only
      // when attachToParent is false, because addView is called on it otherwise.
      View root = inflater.inflate(R.layout.custom_tab_first, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }
}
