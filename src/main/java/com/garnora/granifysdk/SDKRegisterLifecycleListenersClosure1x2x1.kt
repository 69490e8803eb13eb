/*
 * Reads the activity tracker from the state accessor; because it is a stateless object, one shared
 * instance serves every call.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.featureTracking.ActivityTracker
import com.garnora.granifysdk.state.State

internal object SDKRegisterLifecycleListenersClosure1x2x1 : (State.Accessor) -> ActivityTracker {
    override fun invoke(runSynced: State.Accessor): ActivityTracker {
        return runSynced.activityTracker
    }
}
