/*
 * Each binding class is reached by reflection for the all-layouts check, while the other tests
 * call LayoutPaymentInfoBinding and LayoutPromoBinding directly. Inflation uses one themed
 * inflater, built before each test.
 */
package binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.torrid.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The view bindings that the checkout and account screens read inflate their own layouts, find
 * every view and included layout by id, and name the view a layout lacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentBindingsTest {
  /**
   * Each class must declare a static inflate(LayoutInflater, ViewGroup, boolean). A class without
   * it makes getMethod throw, which ends the test at once instead of adding it to the list.
   */
  private static final Class<?>[] SCREEN_BINDINGS = {
      BvUgcMediaSubmitBinding.class, LayoutOrderSummaryBinding.class, LayoutBillingAddressBinding.class,
      LayoutPaymentInfoBinding.class, LayoutPickupBinding.class, LayoutShipToBinding.class,
      LayoutTorridCashBinding.class, LayoutRewardsCashBinding.class, LayoutPromoBinding.class,
  };

  private LayoutInflater inflater;

  @Before
  public void setUp() {
    // Material Components widgets refuse to inflate without a Material theme, so the application
    // context is wrapped in one.
    inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
  }

  @Test
  public void eachScreenBindingInflatesItsLayout() throws Exception {
    List<String> failures = new ArrayList<>();
    for (Class<?> type : SCREEN_BINDINGS) {
      Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
      try {
        // The receiver is null because inflate is static; a null parent with false builds the
        // layout detached.
        ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, null, false);
        if (binding.getRoot() == null) {
          failures.add(type.getSimpleName() + ": no root");
        }
      } catch (java.lang.reflect.InvocationTargetException e) {
        // Reflection wraps whatever inflate threw, so the cause is recorded and the loop goes on
        // to the next binding.
        failures.add(type.getSimpleName() + ": " + e.getCause());
      }
    }
    // All failures are joined into one message, so a single run names every broken layout.
    assertTrue(String.join("\n", failures), failures.isEmpty());
  }

  @Test
  public void includedLayoutsAreBoundFromTheirIncludeRoot() {
    LayoutPaymentInfoBinding binding = LayoutPaymentInfoBinding.inflate(inflater);

    // The view carrying the include's id is the root of the nested binding, the very same object.
    assertSame(binding.getRoot().findViewById(R.id.layoutGiftCard), binding.layoutGiftCard.getRoot());
    assertSame(binding.getRoot().findViewById(R.id.layoutWalletPayment),
        binding.layoutWalletPayment.getRoot());
    assertSame(binding.getRoot().findViewById(R.id.txtCardNumber), binding.txtCardNumber);
  }

  @Test
  public void attachToParentAddsTheRootToTheParent() {
    FrameLayout parent = new FrameLayout(inflater.getContext());

    LayoutPromoBinding binding = LayoutPromoBinding.inflate(inflater, parent, true);

    assertEquals(1, parent.getChildCount());
    assertSame(binding.getRoot(), parent.getChildAt(0));
  }

  @Test
  public void bindNamesTheFirstMissingView() {
    // A bare FrameLayout has none of the layout's child views.
    View empty = new FrameLayout(inflater.getContext());
    try {
      LayoutPaymentInfoBinding.bind(empty);
      fail("bound a view without the layout's children");
    } catch (NullPointerException e) {
      assertNotNull(e.getMessage());
      // Only the end of the message is checked: it is the resource name of the first id that bind
      // looks up and does not find.
      assertTrue(e.getMessage(), e.getMessage().endsWith("id/txtBillingName"));
    }
  }
}
