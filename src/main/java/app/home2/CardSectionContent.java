/*
 * Adapts one home content entry into a content slot for a card section. It exposes only the entry,
 * its image link and, through the extra getCards method, its card list. All other slot accessors
 * return null, and no getter here changes the entry. Callers that need the cards must hold the
 * concrete type, since getCards is not one of the overridden slot methods.
 */
package app.home2;

import com.elvatix.torrid.model.apmlience.BannerImage;
import com.elvatix.torrid.model.apmlience.HeadingText;
import com.elvatix.torrid.model.apmlience.HomeContent;
import com.elvatix.torrid.model.apmlience.ImageLink;
import com.elvatix.torrid.model.apmlience.Video;

import java.util.ArrayList;
import java.util.Observable;



public final class CardSectionContent extends Observable implements ContentSlot {
    /**
     * Backing entry. If it is null, getImageLink and getCards return null as well.
     */
    public HomeContent content;

    @Override // slot.ContentSlot
    public ArrayList getBanners() {
        return null;
    }

    @Override // slot.ContentSlot
    public ContentSlot.Binding bind(Object target) {
        // Hands this slot and the target to the interface's shared default helper.
        return ContentSlot.DefaultImpls.bind(this, target);
    }

    @Override // slot.ContentSlot
    public HomeContent getContent() {
        return this.content;
    }

    @Override // slot.ContentSlot
    public ArrayList getCtaLinks() {
        return null;
    }

    @Override // slot.ContentSlot
    public HeadingText getHeadingText() {
        return null;
    }

    @Override // slot.ContentSlot
    public ImageLink getImageLink() {
        HomeContent homeContent = this.content;
        if (homeContent != null) {
            return homeContent.getImageLink();
        }
        return null;
    }

    @Override // slot.ContentSlot
    public BannerImage getBannerImage() {
        return null;
    }

    @Override // slot.ContentSlot
    public HeadingText getSubheadingText() {
        return null;
    }

    @Override // slot.ContentSlot
    public String getTextBlockWidth() {
        return null;
    }

    @Override // slot.ContentSlot
    public Video getVideo() {
        return null;
    }

    public CardSectionContent(HomeContent homeContent) {
        this.content = homeContent;
    }

    public final ArrayList getCards() {
        HomeContent homeContent = this.content;
        if (homeContent != null) {
            return homeContent.getCards();
        }
        return null;
    }
}
