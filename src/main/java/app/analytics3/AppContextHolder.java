/*
 * Keeps the application-level Context derived from the Context passed in, rejecting null both
 * before and after that conversion.
 */
package app.analytics3;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        Preconditions.checkNotNull(context);
        context = context.getApplicationContext();
        Preconditions.checkNotNull(context);
        this.context = context;
    }
}
