package ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import dk.ColorStateListLoader;

import app.resources.AttributeIds;
import app.resources.ColorAttrs;
import app.resources.StyleRes;

import kk.ThemeWrapperHelper;

import m1.AppThemeAttrs;

import sj.ColorUtils;

import x4.CompoundButtonCompat;

import xj.AttributeReader;

/**
 * Radio button whose button tint can follow the Material theme colors when useMaterialThemeColors
 * is set and no explicit buttonTint was given.
 */
public class MaterialRadioButton extends AppCompatRadioButton {
    public static final int DEF_STYLE_RES = StyleRes.radioButtonStyle;
    /**
     * Order matters: ColorStateList picks the first matching set, so each index must line up with
     * the colors array built in getMaterialThemeColorsTintList.
     */
    public static final int[][] enabledStateSets = new int[][]{new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, AppThemeAttrs.radioButtonStyle);
    }

    public MaterialRadioButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The context is wrapped before super runs so that the view reads attributes from the
        // themed context, not the caller's.
        super(ThemeWrapperHelper.wrapContext(context, attributeSet, defStyleAttr, DEF_STYLE_RES), attributeSet, defStyleAttr);
        Context themedContext = getContext();
        TypedArray typedArrayObtainStyledAttributes = AttributeReader.obtainStyledAttributes(themedContext, attributeSet, AttributeIds.MATERIAL_RADIO_BUTTON, defStyleAttr, DEF_STYLE_RES);
        int buttonTintIndex = AttributeIds.BUTTON_TINT;
        // An explicit buttonTint wins; onAttachedToWindow then sees a non-null tint and leaves it
        // in place.
        if (typedArrayObtainStyledAttributes.hasValue(buttonTintIndex)) {
            CompoundButtonCompat.setButtonTintList(this, ColorStateListLoader.createFromAttributes(themedContext, typedArrayObtainStyledAttributes, buttonTintIndex));
        }
        this.useMaterialThemeColors = typedArrayObtainStyledAttributes.getBoolean(AttributeIds.USE_MATERIAL_THEME_COLORS, false);
        // The TypedArray is recycled only after every attribute read, including
        // useMaterialThemeColors.
        typedArrayObtainStyledAttributes.recycle();
    }

    /**
     * Built once and cached; later theme changes are not picked up unless materialTintList is set
     * back to null.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            int colorControlActivated = ColorUtils.resolveColor(this, AppThemeAttrs.colorControlActivated);
            int colorOnSurface = ColorUtils.resolveColor(this, ColorAttrs.colorOnSurface);
            int colorSurface = ColorUtils.resolveColor(this, ColorAttrs.colorSurface);
            int[][] states = enabledStateSets;
            int[] colors = new int[states.length];
            // A ratio of 1.0 gives the activated color at full strength for enabled and checked.
            colors[0] = ColorUtils.blendColors(colorSurface, colorControlActivated, 1.0f);
            // Enabled but unchecked uses the on-surface color at 54 percent over the surface
            // color.
            colors[1] = ColorUtils.blendColors(colorSurface, colorOnSurface, 0.54f);
            // Both disabled states share the 38 percent blend, so checked and unchecked look alike
            // when disabled.
            colors[2] = ColorUtils.blendColors(colorSurface, colorOnSurface, 0.38f);
            colors[3] = ColorUtils.blendColors(colorSurface, colorOnSurface, 0.38f);
            this.materialTintList = new ColorStateList(states, colors);
        }
        return this.materialTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme tint is applied only when no tint was already set, so an explicit buttonTint
        // is not overwritten.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        this.useMaterialThemeColors = enabled;
        if (enabled) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears any tint, including one that came from the buttonTint
            // attribute.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
