/*
 * Gives typed access to the views of the fragment_bv_ugc_detail layout. inflate builds the layout
 * and hands its root to bind. bind looks up each required child by id and builds an instance
 * holding all fourteen of them. bind throws a NullPointerException naming the first id it cannot
 * find, so an instance only exists when every one of those views was found.
 */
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


public final class UgcDetailBinding {
    public final ImageView btnClose;
    public final ImageView btnNext;
    public final ImageView btnPrevious;
    /**
     * Found in bind under the id constraintLayout5, not under a name matching this field.
     */
    public final ConstraintLayout constraintLayout;
    public final FrameLayout frameClose;
    public final ImageView imgBazaarVoice;
    public final ImageView imgFacebook;
    public final ImageView imgPinterest;
    public final ImageView imgTwitter;
    public final RecyclerView recyclerProducts;
    public final RecyclerView recyclerViewImages;
    /**
     * The layout's top view. bind casts rootView to LinearLayout, so a root of any other type
     * throws ClassCastException.
     */
    public final LinearLayout root;
    public final NestedScrollView scrollViewUgcDetail;
    public final RelativeLayout socialMediaIcons;
    public final TextView txtItemCount;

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
     * Inflates with attachToRoot false, so the root gets layout params from parent without being
     * added to it. It is then added only when attachToParent is true, in which case parent must be
     * non-null because addView is called on it.
     */
    public static UgcDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bv_ugc_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches under rootView and runs only after the previous one returned a view.
     * Each cast assumes the view found under that id has the stated type; a different type throws
     * ClassCastException.
     */
    public static UgcDetailBinding bind(View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error
        int id = R.id.btnClose;
        ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btnClose);
        if (btnClose != null) {
            id = R.id.btnNext;
            ImageView btnNext = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btnNext);
            if (btnNext != null) {
                id = R.id.btnPrevious;
                ImageView btnPrevious = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btnPrevious);
                if (btnPrevious != null) {
                    id = R.id.constraintLayout5;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout5);
                    if (constraintLayout != null) {
                        id = R.id.frameClose;
                        FrameLayout frameClose = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameClose);
                        if (frameClose != null) {
                            id = R.id.imgBazaarVoice;
                            ImageView imgBazaarVoice = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgBazaarVoice);
                            if (imgBazaarVoice != null) {
                                id = R.id.imgFacebook;
                                ImageView imgFacebook = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgFacebook);
                                if (imgFacebook != null) {
                                    id = R.id.imgPinterest;
                                    ImageView imgPinterest = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgPinterest);
                                    if (imgPinterest != null) {
                                        id = R.id.imgTwitter;
                                        ImageView imgTwitter = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgTwitter);
                                        if (imgTwitter != null) {
                                            id = R.id.recyclerProducts;
                                            RecyclerView recyclerProducts = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerProducts);
                                            if (recyclerProducts != null) {
                                                id = R.id.recyclerViewImages;
                                                RecyclerView recyclerViewImages = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerViewImages);
                                                if (recyclerViewImages != null) {
                                                    id = R.id.scrollViewUgcDetail;
                                                    NestedScrollView scrollViewUgcDetail = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollViewUgcDetail);
                                                    if (scrollViewUgcDetail != null) {
                                                        id = R.id.socialMediaIcons;
                                                        RelativeLayout socialMediaIcons = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.socialMediaIcons);
                                                        if (socialMediaIcons != null) {
                                                            id = R.id.txtItemCount;
                                                            TextView txtItemCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtItemCount);
                                                            if (txtItemCount != null) {
                                                                // Reached only when all fourteen lookups returned
                                                                // views; rootView itself becomes the root field.
                                                                return new UgcDetailBinding((LinearLayout) rootView, btnClose, btnNext, btnPrevious, constraintLayout, frameClose, imgBazaarVoice, imgFacebook, imgPinterest, imgTwitter, recyclerProducts, recyclerViewImages, scrollViewUgcDetail, socialMediaIcons, txtItemCount);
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
        // Every failed lookup ends here. getResourceName turns the numeric id into its resource
        // name for the message. For example, if btnNext is found but btnPrevious is not, id still
        // holds R.id.btnPrevious, so the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
