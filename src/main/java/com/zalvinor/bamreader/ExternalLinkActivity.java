package com.zalvinor.bamreader;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.actionbarsherlock.view.Window;
import com.zalvinor.bamreader.fragment.VideoFragment;
import com.zalvinor.bamreader.helper.VideoHelper;

/**
 * A web page that a book links to. Audio it links to plays in another app, video plays over the
 * page; a video page's video is looked up first.
 */
public class ExternalLinkActivity extends SherlockFragmentAlertActivity
{
    WebView mWebView;
    VideoFragment mVideoFragment;
    View mVideoBackground;
    View mProgress;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.external_link);
        handler = new Handler();
        mVideoFragment = (VideoFragment) getSupportFragmentManager().findFragmentById(R.id.link_video);
        mVideoBackground = findViewById(R.id.link_video_background);
        mVideoBackground.setOnClickListener(new ExternalLinkDismissListener(this));
        mProgress = findViewById(R.id.link_progress);
        findViewById(R.id.link_close).setOnClickListener(new ExternalLinkCloseListener(this));
        getSupportFragmentManager().beginTransaction().hide(mVideoFragment).commit();
        mWebView = (WebView) findViewById(R.id.link_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new ExternalLinkWebViewClient(this));
        mWebView.setDownloadListener(new ExternalLinkDownloadListener(this));
        mWebView.loadUrl(getIntent().getDataString());
    }

    /** Plays the video over the page; the spinner shows until it is ready. */
    void startPlayingVideo(String url)
    {
        getSupportFragmentManager().beginTransaction().show(mVideoFragment).commit();
        mVideoBackground.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.VISIBLE);
        VideoView video = mVideoFragment.getVideoView();
        video.setOnPreparedListener(new VideoPreparedListener(this));
        video.setVideoURI(Uri.parse(url));
        video.start();
    }

    void failedToPlayVideo()
    {
        closeRunningVideo();
        showFragmentMessage(getString(R.string.video_failed_title), getString(R.string.video_failed));
    }

    /** Stops the video and hides it. */
    void closeRunningVideo()
    {
        mVideoFragment.getVideoView().stopPlayback();
        getSupportFragmentManager().beginTransaction().hide(mVideoFragment).commit();
        mVideoBackground.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
    }

    /** Looks the video page up, to play its video. */
    void handleYoutubeLinks(String url)
    {
        mProgress.setVisibility(View.VISIBLE);
        VideoHelper.getVideoInfo(this, url, new VideoInfoHandler(this));
    }
}
