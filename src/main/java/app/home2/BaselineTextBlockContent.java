/*
 * Adapts one home content entry into a content slot styled as a baseline text block: full width,
 * centered placement, and heading, subheading and call-to-action links that take the entry's text
 * color and alignment. Several getters write to the entry before reading it back, so the entry is
 * changed in place and results depend on which getters have already run. Repeated width calls are
 * stable, because a stored width of 100 parses and becomes 100 again. Banners are not exposed, and
 * getBanners returns null.
 */
package app.home2;

import com.elvatix.torrid.model.apmlience.BannerImage;
import com.elvatix.torrid.model.apmlience.CtaLink;
import com.elvatix.torrid.model.apmlience.HeadingText;
import com.elvatix.torrid.model.apmlience.HomeContent;
import com.elvatix.torrid.model.apmlience.ImageLink;
import com.elvatix.torrid.model.apmlience.Video;

import java.util.ArrayList;
import java.util.Observable;



public final class BaselineTextBlockContent extends Observable implements ContentSlot {
    /**
     * Entry read on every call. When it is null, every getter returns null and no writes happen.
     */
    public HomeContent content;

    @Override // slot.ContentSlot
    public ArrayList getBanners() {
        return null;
    }

    @Override // slot.ContentSlot
    public ContentSlot.Binding bind(Object target) {
        return ContentSlot.DefaultImpls.bind(this, target);
    }

    @Override // slot.ContentSlot
    public HomeContent getContent() {
        return this.content;
    }

    @Override // slot.ContentSlot
    public String getTextBlockWidth() {
        String stripped;
        HomeContent homeContent = this.content;
        Float f = null;
        String textBlockWidth = homeContent != null ? homeContent.getTextBlockWidth() : null;
        // Strips percent signs and then parses, so "80%" gives 80.0. A width that is still not a
        // number after stripping, such as "wide", makes Float.parseFloat throw
        // NumberFormatException out of this getter.
        Float width = (textBlockWidth == null || (stripped = textBlockWidth.replace("%", "")) == null) ? null : Float.valueOf(Float.parseFloat(stripped));
        // a baseline block always takes the full width, centered
        if (width != null) {
            // Any parsable width becomes 100; a null width is stored as null. The
            // type is set to BASELINE in either case.
            f = Float.valueOf(100.0f);
        }
        // The writes happen before the final read, so the returned value is the normalized one.
        // For "80%" the entry ends up with width "100", width type BASELINE and center placement,
        // and this returns "100".
        HomeContent homeContent2 = this.content;
        if (homeContent2 != null) {
            homeContent2.setTextBlockWidthType(TextBlockWidthType.BASELINE.getValue());
        }
        HomeContent homeContent3 = this.content;
        if (homeContent3 != null) {
            homeContent3.setTextBlockWidth(f != null ? String.valueOf((int) f.floatValue()) : null);
        }
        HomeContent homeContent4 = this.content;
        if (homeContent4 != null) {
            homeContent4.setTextBlockPlacement(TextAlignment.CENTER.getValue());
        }
        HomeContent homeContent5 = this.content;
        if (homeContent5 != null) {
            return homeContent5.getTextBlockWidth();
        }
        return null;
    }

    @Override // slot.ContentSlot
    public BannerImage getBannerImage() {
        // Image, video and image link pass straight through from the entry with no styling.
        HomeContent homeContent = this.content;
        if (homeContent != null) {
            return homeContent.getBannerImage();
        }
        return null;
    }

    @Override // slot.ContentSlot
    public Video getVideo() {
        HomeContent homeContent = this.content;
        if (homeContent != null) {
            return homeContent.getVideo();
        }
        return null;
    }

    @Override // slot.ContentSlot
    public ArrayList getCtaLinks() {
        Iterable<CtaLink> iterable;
        HomeContent homeContent = this.content;
        // Copies the entry's text color and text alignment onto every link before the list is
        // returned. A null color or alignment on the entry is passed to each link as null.
        if (homeContent != null && (iterable = homeContent.getCtaLink()) != null) {
            for (CtaLink ctaLink : iterable) {
                String str = null;
                ctaLink.setCtaColor(homeContent != null ? homeContent.getTextColor() : null);
                if (homeContent != null) {
                    str = homeContent.getTextAlign();
                }
                ctaLink.setCtaTextAlign(str);
            }
        }
        HomeContent homeContent2 = this.content;
        if (homeContent2 != null) {
            return homeContent2.getCtaLink();
        }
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
    public HeadingText getSubheadingText() {
        HomeContent homeContent = this.content;
        if (homeContent != null) {
            // Pushes the entry-level text color and alignment onto the subheading so it matches
            // the rest of the block. The subheading is fetched again before each write and once
            // more for the return value.
            HeadingText subheadingText = homeContent.getSubheadingText();
            if (subheadingText != null) {
                subheadingText.setTextColor(homeContent != null ? homeContent.getTextColor() : null);
            }
            HeadingText subheadingText2 = homeContent.getSubheadingText();
            if (subheadingText2 != null) {
                subheadingText2.setTextAlign(homeContent != null ? homeContent.getTextAlign() : null);
            }
        }
        HomeContent homeContent2 = this.content;
        if (homeContent2 != null) {
            return homeContent2.getSubheadingText();
        }
        return null;
    }

    @Override // slot.ContentSlot
    public HeadingText getHeadingText() {
        HomeContent homeContent = this.content;
        if (homeContent != null) {
            // Same styling as the subheading: the heading takes the entry's text color and
            // alignment, replacing whatever it carried.
            HeadingText headingText = homeContent.getHeadingText();
            if (headingText != null) {
                headingText.setTextColor(homeContent != null ? homeContent.getTextColor() : null);
            }
            HeadingText headingText2 = homeContent.getHeadingText();
            if (headingText2 != null) {
                headingText2.setTextAlign(homeContent != null ? homeContent.getTextAlign() : null);
            }
        }
        HomeContent homeContent2 = this.content;
        if (homeContent2 != null) {
            return homeContent2.getHeadingText();
        }
        return null;
    }

    public BaselineTextBlockContent(HomeContent homeContent) {
        this.content = homeContent;
    }
}
