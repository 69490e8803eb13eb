/*
 * Wraps one home content entry as a content slot that exposes only the entry itself and its banner
 * list. Every other slot accessor returns null. The content field is public and is read on each
 * call, so replacing it changes what later calls return.
 */
package app.home2;

import com.elvatix.torrid.model.apmlience.BannerImage;
import com.elvatix.torrid.model.apmlience.HeadingText;
import com.elvatix.torrid.model.apmlience.HomeContent;
import com.elvatix.torrid.model.apmlience.ImageLink;
import com.elvatix.torrid.model.apmlience.Video;

import java.util.ArrayList;
import java.util.Observable;



public final class BannerSectionContent extends Observable implements ContentSlot {
    /**
     * Backing entry. When it is null, getBanners and getContent both return null.
     */
    public HomeContent content;

    @Override // slot.ContentSlot
    public ArrayList getCtaLinks() {
        return null;
    }

    @Override // slot.ContentSlot
    public ContentSlot.Binding bind(Object target) {
        // Delegates to the interface's shared default helper, passing this slot and the target
        // unchanged.
        return ContentSlot.DefaultImpls.bind(this, target);
    }

    @Override // slot.ContentSlot
    public ImageLink getImageLink() {
        return null;
    }

    @Override // slot.ContentSlot
    public HeadingText getSubheadingText() {
        return null;
    }

    @Override // slot.ContentSlot
    public HeadingText getHeadingText() {
        return null;
    }

    @Override // slot.ContentSlot
    public String getTextBlockWidth() {
        return null;
    }

    @Override // slot.ContentSlot
    public HomeContent getContent() {
        return this.content;
    }

    public BannerSectionContent(HomeContent homeContent) {
        this.content = homeContent;
    }

    @Override // slot.ContentSlot
    public ArrayList getBanners() {
        // Reads the field into a local once, so the null check and the call use the same entry.
        HomeContent homeContent = this.content;
        if (homeContent != null) {
            return homeContent.getBanner();
        }
        return null;
    }

    @Override // slot.ContentSlot
    public BannerImage getBannerImage() {
        return null;
    }

    @Override // slot.ContentSlot
    public Video getVideo() {
        return null;
    }
}
