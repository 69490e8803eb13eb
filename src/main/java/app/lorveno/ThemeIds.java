package app.lorveno;

public abstract class ThemeIds {
    // Resource ids used for the ad dialogs
    public static final int DIALOG_THEME = 2132017519;

    public static final int FULLSCREEN_THEME = 2132019205;


}
