/*
 * Runs a remote config fetch once, on the first activity resumed after the app comes back to the
 * foreground. The other activity lifecycle callbacks do nothing.
 */
package com.elvatix.torrid.MyApplication

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.elvatix.torrid.view.activities.CommonBaseActivity

class ForegroundActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        // The flag is cleared before the cast, so later resumes skip the fetch until
        // AppLifecycleObserver sets it again on ON_START. An activity that is not a
        // CommonBaseActivity still clears the flag but fetches nothing.
        if (MyApplication.appForeground) {
            MyApplication.appForeground = false
            (activity as? CommonBaseActivity)?.fetchSfccRemoteConfig()
        }
    }


    override fun onActivityCreated(p0: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(p0: Activity) {
    }

    override fun onActivityPaused(p0: Activity) {
    }

    override fun onActivityStopped(p0: Activity) {
    }

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {
    }

    override fun onActivityDestroyed(p0: Activity) {
    }

}
