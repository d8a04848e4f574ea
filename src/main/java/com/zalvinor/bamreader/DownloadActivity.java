package com.zalvinor.bamreader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.zalvinor.bamreader.data.Book;
import com.zalvinor.bamreader.helper.Log;
import com.zalvinor.bamreader.helper.RMUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Downloads the book of the intent's url into the library, once it has loaded. The device must be
 * authorized: Activate authorizes it, and the download starts again. Then Read Now opens the book
 * and Done leaves.
 */
public class DownloadActivity extends SherlockFragmentAlertActivity
{
    static final String tag = "DownloadActivity";

    boolean mIsProcessing;
    boolean mOpenImmediately;
    boolean mWaitingForActivation;
    Book mBook;
    TextView mStatus;
    Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download);
        mHandler = new Handler();
        mOpenImmediately = getIntent().getBooleanExtra("BFR.open_book_immediately", false);
        mStatus = (TextView) findViewById(R.id.download_status);
        findViewById(R.id.download_done).setOnClickListener(new DoneClickListener(this, this));
        findViewById(R.id.download_read).setOnClickListener(new ReadNowClickListener(this, this));
        findViewById(R.id.download_activate).setOnClickListener(new DownloadActivateListener(this, this));
        App.getLibrary().addLoadListener(new LoadCompleteListener(this));
    }

    /** Back from the authorization, the download starts again. */
    @Override
    protected void onResume()
    {
        super.onResume();
        if (mWaitingForActivation && RMUtils.getActivationCount() > 0)
        {
            mWaitingForActivation = false;
            mHandler.post(new RestartDownloadRunnable(this));
        }
    }

    /** Shows the status and which of Activate, Read Now and Done may be pressed. */
    void show(int status, boolean activate, boolean read)
    {
        mStatus.setText(getString(status, getIntent().getData().getLastPathSegment()));
        findViewById(R.id.download_activate).setVisibility(activate ? View.VISIBLE : View.GONE);
        findViewById(R.id.download_read).setVisibility(read ? View.VISIBLE : View.GONE);
        findViewById(R.id.download_progress).setVisibility(mIsProcessing ? View.VISIBLE : View.GONE);
    }

    /**
     * Downloads the book on a worker thread and adds it to the library. A book already in the
     * library ends in the library.
     */
    void downloadAndComplete()
    {
        Uri url = getIntent().getData();
        if (RMUtils.getActivationCount() < 1)
        {
            show(R.string.download_activate_first, true, false);
            return;
        }
        if (App.getLibrary().has(url.getLastPathSegment()))
        {
            show(R.string.download_in_library, false, false);
            mHandler.post(new GoToLibraryRunnable(this));
            return;
        }
        mIsProcessing = true;
        show(R.string.download_running, false, false);
        new Thread(() -> {
            Book book = null;
            File temp = new File(getCacheDir(), url.getLastPathSegment());
            try (InputStream in = new URL(url.toString()).openStream())
            {
                Files.copy(in, temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
                book = App.getLibrary().importFile(temp, temp.getName());
            }
            catch (Exception e)
            {
                Log.exception(tag, "download failed: " + url, e);
            }
            temp.delete();
            Book downloaded = book;
            mHandler.post(() -> {
                mIsProcessing = false;
                mBook = downloaded;
                show(downloaded == null ? R.string.download_failed : R.string.download_complete, false, downloaded != null);
            });
        }).start();
    }

    void reStartDownload()
    {
        downloadAndComplete();
    }

    /** Authorizes the device; back from it, the download starts again. */
    void doAfterActivateAction(Context context)
    {
        mWaitingForActivation = true;
        context.startActivity(new Intent(context, AccountAddSupportActivity.class));
    }

    /** Opens the downloaded book. */
    void executeReadNowClick(Context context)
    {
        App.getLibrary().setCurrentBook(mBook);
        context.startActivity(new Intent(context, BookActivity.class).putExtra("bfr.key_do_reload", true));
        finish();
    }

    void _Go_To_LibraryActivity(Context context)
    {
        context.startActivity(new Intent(context, LibraryActivity.class));
        finish();
    }
}
