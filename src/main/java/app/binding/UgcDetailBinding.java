package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


/**
 * Holds the views of the fragment_bv_ugc_detail layout, looked up once by id so callers never
 * search the view tree again.
 */
public final class UgcDetailBinding {
    public final ImageView btnClose;
    public final ImageView btnNext;
    public final ImageView btnPrevious;
    public final ConstraintLayout constraintLayout;
    public final FrameLayout frameClose;
    public final ImageView imgBazaarVoice;
    public final ImageView imgFacebook;
    public final ImageView imgPinterest;
    public final ImageView imgTwitter;
    public final RecyclerView recyclerProducts;
    public final RecyclerView recyclerViewImages;
    public final LinearLayout root;
    public final NestedScrollView scrollViewUgcDetail;
    public final RelativeLayout socialMediaIcons;
    public final TextView txtItemCount;

    /**
     * Argument order must match the call in bind(). Several parameters share a type, so swapping
     * two ImageViews or RecyclerViews still compiles but wires the wrong view.
     */
    public UgcDetailBinding(LinearLayout root, ImageView btnClose, ImageView btnNext, ImageView btnPrevious, ConstraintLayout constraintLayout, FrameLayout frameClose, ImageView imgBazaarVoice, ImageView imgFacebook, ImageView imgPinterest, ImageView imgTwitter, RecyclerView recyclerProducts, RecyclerView recyclerViewImages, NestedScrollView scrollViewUgcDetail, RelativeLayout socialMediaIcons, TextView txtItemCount) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.constraintLayout = constraintLayout;
        this.frameClose = frameClose;
        this.imgBazaarVoice = imgBazaarVoice;
        this.imgFacebook = imgFacebook;
        this.imgPinterest = imgPinterest;
        this.imgTwitter = imgTwitter;
        this.recyclerProducts = recyclerProducts;
        this.recyclerViewImages = recyclerViewImages;
        this.scrollViewUgcDetail = scrollViewUgcDetail;
        this.socialMediaIcons = socialMediaIcons;
        this.txtItemCount = txtItemCount;
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * The layout is inflated with attach set to false and then added by hand. This keeps the
     * inflated view as the binding root; inflating with attach set to true would return the parent
     * instead. When attachToParent is true, parent must not be null.
     */
    public static UgcDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bv_ugc_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every child view is required. The first id not found stops the lookup and raises an
     * exception, so a binding is never built with a missing view. The cast at the end requires the
     * layout root to be a LinearLayout.
     */
    public static UgcDetailBinding bind(View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error
        int id = R.id.btnClose;
        ImageView btnClose2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btnClose);
        if (btnClose2 != null) {
            id = R.id.btnNext;
            ImageView btnNext2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btnNext);
            if (btnNext2 != null) {
                id = R.id.btnPrevious;
                ImageView btnPrevious2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btnPrevious);
                if (btnPrevious2 != null) {
                    // The field is named constraintLayout, but the id looked up here is
                    // constraintLayout5.
                    id = R.id.constraintLayout5;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout5);
                    if (constraintLayout2 != null) {
                        id = R.id.frameClose;
                        FrameLayout frameClose2 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameClose);
                        if (frameClose2 != null) {
                            id = R.id.imgBazaarVoice;
                            ImageView imgBazaarVoice2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgBazaarVoice);
                            if (imgBazaarVoice2 != null) {
                                id = R.id.imgFacebook;
                                ImageView imgFacebook2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgFacebook);
                                if (imgFacebook2 != null) {
                                    id = R.id.imgPinterest;
                                    ImageView imgPinterest2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgPinterest);
                                    if (imgPinterest2 != null) {
                                        id = R.id.imgTwitter;
                                        ImageView imgTwitter2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgTwitter);
                                        if (imgTwitter2 != null) {
                                            id = R.id.recyclerProducts;
                                            RecyclerView recyclerProducts2 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerProducts);
                                            if (recyclerProducts2 != null) {
                                                id = R.id.recyclerViewImages;
                                                RecyclerView recyclerViewImages2 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerViewImages);
                                                if (recyclerViewImages2 != null) {
                                                    id = R.id.scrollViewUgcDetail;
                                                    NestedScrollView scrollViewUgcDetail2 = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollViewUgcDetail);
                                                    if (scrollViewUgcDetail2 != null) {
                                                        id = R.id.socialMediaIcons;
                                                        RelativeLayout socialMediaIcons2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.socialMediaIcons);
                                                        if (socialMediaIcons2 != null) {
                                                            id = R.id.txtItemCount;
                                                            TextView txtItemCount2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtItemCount);
                                                            if (txtItemCount2 != null) {
                                                                return new UgcDetailBinding((LinearLayout) rootView, btnClose2, btnNext2, btnPrevious2, constraintLayout2, frameClose2, imgBazaarVoice2, imgFacebook2, imgPinterest2, imgTwitter2, recyclerProducts2, recyclerViewImages2, scrollViewUgcDetail2, socialMediaIcons2, txtItemCount2);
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
        // Reached only when a lookup returned null. The id variable still holds the id that
        // failed, and its resource name is put in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
