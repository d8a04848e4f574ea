package com.zalvinor.bamreader.bluefirecloud;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.zalvinor.bamreader.R;
import com.zalvinor.bamreader.analytics.ParcelableEvent;
import com.zalvinor.bamreader.booksync.BookPositionPacket;

import org.apache.http.entity.FileEntity;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Syncs reading positions with the cloud server and writes and sends the event files, on worker
 * threads. Started with a book's position to pull, to push or to push at once (and the messenger
 * that gets the results), or with an event to record; it stops when it has nothing left to do.
 */
public class BluefireCloudService extends Service
{
    public static final String EXTRA_MESSENGER = "bfr.messenger";
    public static final String EXTRA_PULL = "bfr.pull";
    public static final String EXTRA_PUSH = "bfr.push";
    public static final String EXTRA_PUSH_NOW = "bfr.push_now";
    public static final String EXTRA_EVENT = "bfr.event";
    /** the events an event file holds when it is full */
    static final int EVENTS_PER_FILE = 5;

    volatile boolean interruptRequested;
    volatile boolean pullRunning;
    volatile boolean pushRunning;
    volatile boolean writingEvents;
    Messenger messenger;
    ParcelableEvent currentEvent;
    Context eventContext;
    final List<ParcelableEvent> pendingEvents = new ArrayList<>();
    /** told when the events are written: sends the full event files */
    Handler eventHandler;

    @Override
    public void onCreate()
    {
        super.onCreate();
        eventContext = getApplicationContext();
        eventHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg)
            {
                sendTopEventFile(eventContext);
                checkIdle();
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent.hasExtra(EXTRA_MESSENGER))
            messenger = intent.getParcelableExtra(EXTRA_MESSENGER);
        if (intent.hasExtra(EXTRA_PULL))
        {
            BookSyncQueue.addPull(intent.getParcelableExtra(EXTRA_PULL));
            if (!pullRunning)
                start(new BookLocationPullTask(this));
        }
        if (intent.hasExtra(EXTRA_PUSH))
        {
            BookSyncQueue.addPush(intent.getParcelableExtra(EXTRA_PUSH), false);
            if (!pushRunning)
                start(new BookLocationPushTask(this));
        }
        if (intent.hasExtra(EXTRA_PUSH_NOW))
        {
            BookSyncQueue.addPush(intent.getParcelableExtra(EXTRA_PUSH_NOW), true);
            start(new BookLocationPushImmediateTask(this));
        }
        if (intent.hasExtra(EXTRA_EVENT))
        {
            synchronized (pendingEvents)
            {
                if (writingEvents)
                    pendingEvents.add(intent.getParcelableExtra(EXTRA_EVENT));
                else
                {
                    writingEvents = true;
                    currentEvent = intent.getParcelableExtra(EXTRA_EVENT);
                    start(new EventWriteTask(this));
                }
            }
        }
        return START_NOT_STICKY;
    }

    /** Marks the task's flag before it starts, so that a second start request waits for it. */
    void start(Runnable task)
    {
        if (task instanceof BookLocationPullTask)
            pullRunning = true;
        else if (task instanceof BookLocationPushTask)
            pushRunning = true;
        new Thread(task).start();
    }

    @Override
    public void onDestroy()
    {
        interruptRequested = true;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    /** Stops the service when no task runs and nothing waits. */
    void checkIdle()
    {
        if (!pullRunning && !pushRunning && !writingEvents && BookSyncQueue.isEmpty())
            stopSelf();
    }

    static File eventDir(Context context)
    {
        File dir = new File(context.getFilesDir(), "events");
        dir.mkdirs();
        return dir;
    }

    /** Adds the event, with the app's version, to the event file being filled. */
    static void writeEvent(ParcelableEvent event, Context context) throws PackageManager.NameNotFoundException, IOException
    {
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        try (Writer out = new FileWriter(new File(eventDir(context), "current.log"), true))
        {
            out.write(new JSONObject().put("name", event.name).put("time", event.time).put("version", version) + "\n");
        }
        catch (JSONException e)
        {
            throw new IOException(e);
        }
    }

    /** Queues the event file being filled when it is full, under a new name, with any left before. */
    static void processEventFiles(Context context)
    {
        File dir = eventDir(context);
        File current = new File(dir, "current.log");
        try
        {
            if (current.exists() && Files.readAllLines(current.toPath()).size() >= EVENTS_PER_FILE)
                current.renameTo(new File(dir, "events-" + System.currentTimeMillis() + ".log"));
        }
        catch (IOException e)
        {
            com.zalvinor.bamreader.helper.Log.exception("BluefireCloudService", "event file unreadable", e);
        }
        File[] full = dir.listFiles((d, name) -> name.startsWith("events-"));
        for (File f : full)
            EventFilePushQueue.addFile(f.getPath());
    }

    /** Sends the next queued event file on a worker thread. */
    static void sendTopEventFile(Context context)
    {
        new Thread(new TopEventSendTask(context)).start();
    }

    /** Posts the event file to the cloud server. */
    static void sendEventFile(String file, String token, Context context)
            throws IOException, EventFormatException, EventServerException, BrokenTokenException
    {
        HttpPost post = new HttpPost(context.getString(R.string.cloud_base_url, BluefireCloudTools.getCloudServer(context)) + "events?token=" + token);
        post.setEntity(new FileEntity(new File(file), "application/x-ndjson"));
        String[] answer = BluefireCloudTools.send(post);
        if (answer[0].equals("400"))
            throw new EventFormatException(answer[1]);
        if (answer[0].equals("401"))
            throw new BrokenTokenException(answer[1]);
        if (!answer[0].equals("200"))
            throw new EventServerException(answer[0] + " " + answer[1]);
    }
}
