package com.zalvinor.bamreader.helper;

import android.content.Context;
import android.net.Uri;

import com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Looks up where a video page's video can be played, from the cloud server.
 */
public class VideoHelper
{
    /** Gets the lookup's answer: the playable url as a String, or the failure. */
    public interface VideoInfoCallback
    {
        void onVideoInfo(Object response);
    }

    /** Looks the page up on a worker thread; the callback gets the answer there. */
    public static void getVideoInfo(Context context, String pageUrl, VideoInfoCallback callback)
    {
        new Thread(() -> {
            Object answer;
            try
            {
                HttpURLConnection c = (HttpURLConnection) new URL(BluefireCloudTools.getCloudServer(context) + "video?url=" + Uri.encode(pageUrl)).openConnection();
                try (InputStream in = c.getInputStream())
                {
                    answer = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                }
            }
            catch (Exception e)
            {
                Log.exception("VideoHelper", "no video for " + pageUrl, e);
                answer = e;
            }
            callback.onVideoInfo(answer);
        }).start();
    }
}
