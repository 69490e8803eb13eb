/*
 * Adapts one home content entry into a content slot for a plain text block, passing most fields
 * through unchanged. Two getters rewrite the entry before returning. getContent reduces the banner
 * height to its digits, and getTextBlockWidth turns any width of 100 or less into 50 and marks it
 * scaled. Repeating either call leaves the entry as the first call did, for example "50" stays
 * "50" and "450" stays "450". Banners are not exposed.
 */
package app.home2;

import com.elvatix.torrid.model.apmlience.BannerImage;
import com.elvatix.torrid.model.apmlience.HeadingText;
import com.elvatix.torrid.model.apmlience.HomeContent;
import com.elvatix.torrid.model.apmlience.ImageLink;
import com.elvatix.torrid.model.apmlience.Video;

import java.util.ArrayList;
import java.util.Observable;

import kotlin.text.Regex;



public final class TextBlockContent extends Observable implements ContentSlot {
    /**
     * Entry read on every call. When it is null, every getter returns null and nothing is written.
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
    public BannerImage getBannerImage() {
        HomeContent homeContent = this.content;
        if (homeContent != null) {
            return homeContent.getBannerImage();
        }
        return null;
    }

    @Override // slot.ContentSlot
    public HomeContent getContent() {
        String digits;
        HomeContent homeContent = this.content;
        String str = null;
        String bannerHeight = homeContent != null ? homeContent.getBannerHeight() : null;
        if (bannerHeight != null) {
            // keep only the digits of the banner height
            digits = new Regex("\\D").replace(bannerHeight, "");
            str = digits;
        }
        HomeContent homeContent2 = this.content;
        if (homeContent2 != null) {
            // The rewritten height is stored on the entry, so the returned content already carries
            // the digits-only value.
            homeContent2.setBannerHeight(str);
        }
        return this.content;
    }

    @Override // slot.ContentSlot
    public ArrayList getCtaLinks() {
        HomeContent homeContent = this.content;
        if (homeContent != null) {
            return homeContent.getCtaLink();
        }
        return null;
    }

    @Override // slot.ContentSlot
    public HeadingText getHeadingText() {
        HomeContent homeContent = this.content;
        if (homeContent != null) {
            return homeContent.getHeadingText();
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
            return homeContent.getSubheadingText();
        }
        return null;
    }

    /**
     * Normalizes the stored width and returns it. With no content, or a null width, the stored
     * value becomes null.
     */
    @Override // slot.ContentSlot
    public String getTextBlockWidth() {
        String stripped;
        Float f = null;
        Float width = null;
        Float parsed = null;
        HomeContent homeContent = this.content;
        if (homeContent != null) {
            String textBlockWidth = homeContent.getTextBlockWidth();
            if (textBlockWidth != null && (stripped = textBlockWidth.replace("%", "")) != null) {
                // Percent signs are stripped first, so "80%" parses as 80.0. Text that is still
                // not a number, such as "wide", makes Float.parseFloat throw
                // NumberFormatException.
                parsed = Float.valueOf(Float.parseFloat(stripped));
            }
            width = parsed;
        }
        if (width != null) {
            // Widths above 100 keep their value and leave the width type untouched, for example
            // "150%" is stored as "150".
            f = width;
            // widths up to 100 percent are scaled down to 50
            if (f.floatValue() <= 100.0f) {
                f = Float.valueOf(50.0f);
                HomeContent homeContent2 = this.content;
                if (homeContent2 != null) {
                    // Only this case records the scaled width type, whose value matches the 50
                    // written below.
                    homeContent2.setTextBlockWidthType(TextBlockWidthType.SCALED.getValue());
                }
            }
        }
        HomeContent homeContent3 = this.content;
        if (homeContent3 != null) {
            // The int cast drops any fraction, so a kept width of 150.9 is stored as "150". When
            // no width was parsed, the stored value becomes null.
            homeContent3.setTextBlockWidth(f != null ? String.valueOf((int) f.floatValue()) : null);
        }
        HomeContent homeContent4 = this.content;
        if (homeContent4 != null) {
            return homeContent4.getTextBlockWidth();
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

    public TextBlockContent(HomeContent homeContent) {
        this.content = homeContent;
    }
}
