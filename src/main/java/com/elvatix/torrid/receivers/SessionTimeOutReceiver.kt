/*
 * Declares an open broadcast receiver whose onReceive ignores every broadcast it is given.
 */
package com.elvatix.torrid.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class SessionTimeOutReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
}
