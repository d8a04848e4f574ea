package com.zalvinor.bamreader;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalvinor.bamreader.data.Library;

/**
 * The application: starts loading the library and posts work to the main thread.
 */
public class App extends Application
{
    static App instance;
    static Handler handler;
    static Library library;
    /** the screen that waits for the device's authorization */
    static Class<?> pendingActivity;

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        library = new Library(this);
        library.load();
    }

    public static Context getContext()
    {
        return instance;
    }

    /** Runs the task on the main thread after the delay in ms. */
    public static void runDelayed(Runnable task, int delay)
    {
        handler.postDelayed(task, delay);
    }

    static void setPendingActivity(Class<?> activity)
    {
        pendingActivity = activity;
    }

    /** Keeps the user name and password as the cloud login, with the device's saved Adobe data. */
    static void storeCredentials(String username, String password)
    {
        com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools.saveLogin(instance, username, null, password,
                com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools.prefs(instance).getString("adobe_data", null));
    }

    /** Forgets the single sign-in when signing out. */
    static void clearSignin(boolean signOut)
    {
        if (signOut)
            instance.getSharedPreferences("signin", Context.MODE_PRIVATE).edit().clear().apply();
    }

    /** Removes all of the library's books when clearing all. */
    static void clearLibrary(boolean clearAll)
    {
        if (clearAll)
            for (com.zalvinor.bamreader.data.Book book : new java.util.ArrayList<>(library.getBooks()))
                library.removeBook(book, null);
    }

    /** @return the application, whose deauthorize() deauthorizes the device */
    static App getInstance()
    {
        return instance;
    }

    /** Deauthorizes the device and logs out of the cloud. */
    void deauthorize()
    {
        com.bluefirereader.rmservices.RMActivation.deactivate(this);
        com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools.clearAuthToken();
    }

    /** @return the screen that the app starts with */
    static Class<?> getStartActivity()
    {
        return SplashActivity.class;
    }

    /** @return the library */
    public static Library getLibrary()
    {
        return library;
    }
}
