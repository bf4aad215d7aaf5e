/*
 * Holds one shared Context so code without its own can look up strings and colors by resource id;
 * init must run before getInstance, which returns null until then.
 */
package cylerix.farmaciassantafe.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ResUtil {
    private static ResUtil instance;
    private final Context mContext;

    private ResUtil(Context pContext) {
        mContext = pContext;
    }

    public static void init(Context pContext) {
        // Each call replaces the previous instance, which keeps the given Context for as long as
        // it stays stored.
        instance = new ResUtil(pContext);
    }

    public static ResUtil getInstance() {
        return instance;
    }

    public String getString(int pId) {
        return mContext.getString(pId);
    }

    public int getColor(int pId) {
        // ContextCompat resolves the color id against mContext, using its theme where the platform
        // supports that.
        return ContextCompat.getColor(mContext, pId);
    }
}
