package app.home2;

import com.elvatix.torrid.model.apmlience.BannerImage;
import com.elvatix.torrid.model.apmlience.CtaLink;
import com.elvatix.torrid.model.apmlience.HeadingText;
import com.elvatix.torrid.model.apmlience.HomeContent;
import com.elvatix.torrid.model.apmlience.ImageLink;
import com.elvatix.torrid.model.apmlience.Video;

import java.util.ArrayList;

/**
 * One CMS home-page slot (text block, banner section, card section) as the home delegates read it.
 */
public interface ContentSlot {
    ArrayList getBanners();

    BannerImage getBannerImage();

    HomeContent getContent();

    ArrayList<CtaLink> getCtaLinks();

    HeadingText getHeadingText();

    ImageLink getImageLink();

    HeadingText getSubheadingText();

    String getTextBlockWidth();

    Video getVideo();

    /** Pairs this slot with the view (or holder) that shows it. */
    Binding bind(Object target);

    final class Binding {
        public final ContentSlot slot;
        public final Object target;

        public Binding(ContentSlot slot, Object target) {
            this.slot = slot;
            this.target = target;
        }
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static Binding bind(ContentSlot slot, Object target) {
            return new Binding(slot, target);
        }
    }
}
