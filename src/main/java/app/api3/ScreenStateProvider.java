package app.api3;

import kotlinx.coroutines.flow.Flow;

/**
 * Supplies the current screen state.
 */
public interface ScreenStateProvider {
    /**
     * Whether the device is online, as a flow.
     */
    Flow<Boolean> getState();
}
