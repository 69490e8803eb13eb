/*
 * Positions a label by x and y margins and carries it to a parcel; the nested LabelInfo holds the
 * text, an optional icon and two colors. StyledLabel writes its margins as fields 2 and 3, then
 * writes the LabelInfo as a nested parcelable in field 4, which in turn writes its own fields 2 to
 * 5. LabelInfo also defines equality and compares icons by the objects they wrap.
 */
package maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Objects;

public class StyledLabel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<StyledLabel> CREATOR = new StyledLabelCreator();

    public final int marginX;
    public final int marginY;
    public final LabelInfo label;

    /**
     * Margins and label are stored as given. A null label is allowed and is left out of field 4
     * when written.
     */
    public StyledLabel(int marginX, int marginY, LabelInfo label) {
        this.marginX = marginX;
        this.marginY = marginY;
        this.label = label;
    }

    public int getMarginX() {
        return this.marginX;
    }

    public int getMarginY() {
        return this.marginY;
    }

    public LabelInfo getLabel() {
        return label;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int objectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, getMarginX());
        SafeParcelWriter.writeInt(parcel, 3, getMarginY());
        SafeParcelWriter.writeParcelable(parcel, 4, getLabel(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, objectHeader);
    }

    public static class LabelInfo extends AbstractSafeParcelable {

        public static final Parcelable.Creator<LabelInfo> CREATOR = new LabelInfoCreator();

        public String text;
        public BitmapDescriptor icon;
        public int backgroundColor = -5041134;
        public int textColor = -16777216;

        /**
         * A null binder leaves icon null. Otherwise the binder is wrapped in a BitmapDescriptor,
         * which rejects a null wrapper.
         */
        public LabelInfo(String text, IBinder iconBinder, int backgroundColor, int textColor) {
            this.text = text;
            this.icon = iconBinder == null
                    ? null
                    : new BitmapDescriptor(remote.ObjectWrapper.ObjectWrapperStub.asInterface(iconBinder));
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
        }

        public int getBackgroundColor() {
            return this.backgroundColor;
        }

        public String getText() {
            return text;
        }

        public int getTextColor() {
            return this.textColor;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof LabelInfo)) return false;

            LabelInfo o = (LabelInfo) other;
            if (this.backgroundColor != o.backgroundColor)
                return false;
            if (!Objects.equals(this.text, o.text))
                return false;
            // Reaching this point means the background color and text match. This check returns
            // false when the text colors differ or when exactly one of the two labels has an icon.
            if (this.textColor != o.textColor
                    || (this.icon == null && o.icon != null)
                    || (this.icon != null && o.icon == null))
                return false;

            // Here both icons are null, since the case where only one is null was handled above.
            if (this.icon == null || o.icon == null)
                return true;

            // icons are compared by the objects they wrap
            return Objects.equals(
                    remote.ObjectWrapperUtils.unwrap(this.icon.getWrapper()),
                    remote.ObjectWrapperUtils.unwrap(o.icon.getWrapper()));
        }

        @Override
        public int hashCode() {
            // Text color is not part of the hash, so labels that differ only in text color share a
            // hash code. The icon enters through BitmapDescriptor's own hashCode.
            return Objects.hash(text, icon, backgroundColor);
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int objectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, getText(), false);
            // A missing icon becomes a null binder, which the false flag leaves out of field 3.
            SafeParcelWriter.writeIBinder(parcel, 3,
                    this.icon == null ? null : this.icon.getWrapper().asBinder(), false);
            SafeParcelWriter.writeInt(parcel, 4, getBackgroundColor());
            SafeParcelWriter.writeInt(parcel, 5, getTextColor());
            SafeParcelWriter.finishObjectHeader(parcel, objectHeader);
        }
    }

}
