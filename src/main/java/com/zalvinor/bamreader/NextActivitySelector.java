package com.zalvinor.bamreader;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the screen that follows the splash: the library.
 */
class NextActivitySelector
{
    static void startNext(Context context)
    {
        context.startActivity(new Intent(context, LibraryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    static void a(Context context) { startNext(context); }
}
