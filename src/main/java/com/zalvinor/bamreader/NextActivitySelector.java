package com.zalvinor.bamreader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the screen that follows the splash: the library; or the app again.
 */
class NextActivitySelector
{
    /** Starts the library; a screen that asks for it closes. */
    static void startNext(Context context)
    {
        context.startActivity(new Intent(context, LibraryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (context instanceof Activity)
            ((Activity) context).finish();
    }

    /** Starts the app again from the screen, in a new task. */
    static void restart(Class<?> first, Context context)
    {
        context.startActivity(new Intent(context, first).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
