package app.api3;

import a00.f_2;

/**
 * Supplies the current screen state.
 */
public interface ScreenStateProvider {
    /**
     * Returns the f_2 type as it stands.
     */
    f_2 getState();
}
