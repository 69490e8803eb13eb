/*
 * Robolectric tests of the generated data-binding code. Layouts are inflated under a themed
 * activity, and the tests check that every layout in the mapper's lookup inflates and executes,
 * that chosen layouts give the expected binding class and that includes appear as nested bindings.
 * They also check that the mapper refuses wrong or missing root tags and that BR ids drive
 * setVariable. Every test uses the inflater that setUp rebuilds before it.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvatix.torrid.DataBinderMapperImpl;
import com.torrid.android.BR;
import com.torrid.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Each layout the app's mapper knows inflates through DataBindingUtil into its binding, and the
 * mapper's checks and the binding variables work as the bindings expect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingsTest {
  private LayoutInflater inflater;

  @Before
  public void setUp() {
    // An activity's inflater, as the screens use: layouts that host a fragment by name
    // (activity_map) inflate only under a FragmentActivity.
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    // The Material Components theme is set before setup so that Material widgets in the layouts
    // can resolve their theme attributes; without it they throw while inflating.
    controller.get().setTheme(
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
    // setup() drives the activity through create, start and resume, so the inflater belongs to a
    // live activity.
    inflater = controller.setup().get().getLayoutInflater();
  }

  @Test
  public void everyMappedLayoutInflatesThroughItsBinding() {
    // Failures are collected as "name: cause" instead of thrown, so one run lists every broken
    // layout.
    List<String> failures = new ArrayList<>();
    // The lookup is a sparse array keyed by layout id; its size is pinned to 178 below, so an
    // added or dropped layout is noticed.
    int count = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.size();
    for (int i = 0; i < count; i++) {
      int layoutId = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
      String name = inflater.getContext().getResources().getResourceEntryName(layoutId);
      try {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
        if (binding == null) {
          failures.add(name + ": no binding");
        } else if (DataBindingUtil.getBinding(binding.getRoot()) != binding) {
          failures.add(name + ": root not tied to " + binding.getClass().getSimpleName());
        } else {
          // Executing the pending bindings evaluates the expressions now, so a binding expression
          // that throws is also caught here.
          binding.executePendingBindings();
        }
      } catch (RuntimeException | LinkageError e) {
        // The innermost cause is reported rather than its wrappers, for example the class error
        // inside an InflateException.
        Throwable cause = e;
        while (cause.getCause() != null) {
          cause = cause.getCause();
        }
        failures.add(name + ": " + cause);
      }
    }
    // The count is asserted before the failure list, so a changed mapper size is reported even
    // when layouts also fail.
    assertEquals(178, count);
    assertTrue(failures.size() + " layouts failed:\n" + String.join("\n", failures),
        failures.isEmpty());
  }

  @Test
  public void screenLayoutsBuildTheClassTheirScreensUse() {
    // The binding class names differ from the layout names here; assertSame demands the exact
    // class, while the instanceof checks also accept a subclass.
    assertSame(RewardsFaqBinding.class,
        DataBindingUtil.inflate(inflater, R.layout.fragment_torrid_cash, null, false).getClass());
    assertTrue(DataBindingUtil.inflate(inflater, R.layout.activity_base, null, false)
        instanceof BottomBarBinding);
    assertTrue(DataBindingUtil.inflate(inflater, R.layout.fragment_cart, null, false)
        instanceof OrderDetailBinding);
    assertTrue(DataBindingUtil.inflate(inflater, R.layout.activity_splash, null, false)
        instanceof binding.SplashBinding);
    assertTrue(DataBindingUtil.inflate(inflater, R.layout.fragment_airship_message_center, null,
        false) instanceof ListScreenBinding2);
  }

  @Test
  public void includedLayoutsAreBoundInsideTheirParent() {
    // Included layouts with ids become typed fields, and layoutHeader.imgBtnBack shows that a view
    // one level deeper is reachable too.
    CheckoutBinding checkout =
        DataBindingUtil.inflate(inflater, R.layout.fragment_order_details, null, false);
    assertNotNull(checkout.orderSummaryLayout);
    assertTrue(checkout.shippingOptionLayout instanceof ShipOptionsBinding);
    assertNotNull(checkout.layoutHeader.imgBtnBack);
  }

  @Test
  public void mapperRejectsARootWithAnotherLayoutsTag() {
    DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    View root = new FrameLayout(inflater.getContext());
    // The tag names fragment_home, so asking for fragment_cart's binding must fail with a message
    // naming the wanted layout.
    root.setTag("layout/fragment_home_0");
    try {
      mapper.getDataBinder(null, root, R.layout.fragment_cart);
      fail();
    } catch (IllegalArgumentException expected) {
      assertTrue(expected.getMessage().contains("fragment_cart"));
    }
    root.setTag(null);
    try {
      mapper.getDataBinder(null, root, R.layout.fragment_cart);
      fail();
    } catch (RuntimeException expected) {
      assertEquals("view must have a tag", expected.getMessage());
    }
    // An id that is not a mapped layout gives null rather than an error, even for an untagged
    // root.
    assertNull(mapper.getDataBinder(null, root, R.id.loader));
  }

  @Test
  public void bindingVariablesGoByTheirBrId() {
    assertEquals("viewModel", DataBindingUtil.convertBrIdToString(BR.viewModel));
    assertEquals("loading", DataBindingUtil.convertBrIdToString(BR.loading));
    ViewDataBinding list =
        DataBindingUtil.inflate(inflater, R.layout.layout_recommendation, null, false);
    // setVariable answers true only for a variable that the layout declares: layout_recommendation
    // takes loading but not viewModel.
    assertTrue(list.setVariable(BR.loading, true));
    assertFalse(list.setVariable(BR.viewModel, null));
    list.executePendingBindings();
    assertFalse(list.hasPendingBindings());
  }

  @Test
  public void adapterRowsInflateThroughTheirBindings() {
    HomeBannerBinding banner = HomeBannerBinding.inflate(inflater, null, false);
    assertSame(banner.getRoot().findViewById(R.id.headingView), banner.textBlock.getRoot());
    assertNotNull(banner.textBlock.subheading);
    assertNotNull(TextBannerBlockBinding.inflate(inflater, null, false).textBlock.secondaryHeading);
    assertNotNull(StoreItemBinding.inflate(inflater, null, false).storeSelect);
    assertNotNull(WishlistItemBinding.inflate(inflater, null, false).tvItemAddtoList);
    assertNotNull(ReviewBinding.inflate(inflater, null, false).recyclerViewImages);
    assertNotNull(ProductMediaBinding.inflate(inflater, null, false).imgViewBanner);
    // The data-binding bases inflate through the mapper into the class that binds their layout.
    assertTrue(StoreDetailsBaseBinding.inflate(inflater, null, false) instanceof StoreDetailsBinding2);
    assertTrue(ItemBinding.inflate(inflater, null, false) instanceof ProductItemBinding);
    assertTrue(BaseExpandableTitleBinding.inflate(inflater, null, false)
        instanceof ExpandableTitleBinding);
    assertNotNull(ProductListBinding.inflate(inflater, null, false).layoutProductImage.imgPlay);
    // A row whose layout lacks a view names the missing id.
    try {
      SuggestionItemBinding.bind(new FrameLayout(inflater.getContext()));
      fail();
    } catch (NullPointerException expected) {
      // endsWith is used because the message carries the full, package-qualified resource name of
      // the missing id.
      assertTrue(expected.getMessage().endsWith("id/tvSuggestion"));
    }
  }
}
