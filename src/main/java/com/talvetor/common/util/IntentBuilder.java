package com.talvetor.common.util;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intents that open the app's screens.
 */
public class IntentBuilder {
    private final Intent intent;

    public IntentBuilder(Context context, Class<?> activityClass) {
        intent = new Intent(context, activityClass);
    }

    public IntentBuilder mapLoadType(int mapLoadType) {
        intent.putExtra("com.talvetor.palm.generalhospital.extra.MAP_LAOD_TYPE", mapLoadType);
        return this;
    }

    /** true: the screen is brought back over the ones opened above it. */
    public IntentBuilder setFlag(boolean clearTop) {
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return this;
    }

    public Intent build() {
        return intent;
    }
}
