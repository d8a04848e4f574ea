package com.zalvinor.bamreader.analytics;

import android.content.Context;
import android.content.Intent;

import com.zalvinor.bamreader.App;
import com.zalvinor.bamreader.R;
import com.zalvinor.bamreader.SherlockFragmentAlertActivity;
import com.zalvinor.bamreader.bluefirecloud.BluefireCloudService;

import java.io.File;
import java.io.IOException;

/**
 * Records the app's events, once tracking has started, in event files that the cloud service sends.
 */
public class AnalyticUtils
{
    /** Starts recording events. */
    public static void startTracking()
    {
        App.getContext().getSharedPreferences("analytics", Context.MODE_PRIVATE).edit().putBoolean("tracking", true).apply();
    }

    /** Hands the event to the cloud service, which writes it, when tracking has started. */
    public static void recordEvent(ParcelableEvent event, Context context) throws IOException
    {
        if (!context.getSharedPreferences("analytics", Context.MODE_PRIVATE).getBoolean("tracking", false))
            return;
        if (context.startService(new Intent(context, BluefireCloudService.class).putExtra(BluefireCloudService.EXTRA_EVENT, event)) == null)
            throw new IOException("no cloud service to record " + event.name);
    }

    /** Shows what analytics records and sends: whether tracking runs, and the event files waiting. */
    public static void showAnalyticsInfo(SherlockFragmentAlertActivity activity)
    {
        File[] waiting = new File(activity.getFilesDir(), "events").listFiles((d, name) -> name.endsWith(".log"));
        activity.showSimpleWebView(activity.getString(R.string.analytics_info,
                activity.getString(activity.getSharedPreferences("analytics", Context.MODE_PRIVATE).getBoolean("tracking", false) ? R.string.analytics_on : R.string.analytics_off),
                waiting == null ? 0 : waiting.length));
    }

    public static void deleteEventFile(String file)
    {
        new File(file).delete();
    }

    /** Moves a file that the server refused into the quarantine folder beside it. */
    public static void quarantineEventFile(String file)
    {
        File f = new File(file);
        File quarantine = new File(f.getParentFile(), "quarantine");
        quarantine.mkdirs();
        f.renameTo(new File(quarantine, f.getName()));
    }
}
