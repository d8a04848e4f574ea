/*
 * Checks the stored auth token, then runs the post-login work, refreshes the token, or stops. A
 * missing token, or an expired one with a blank refresh token, ends run with neither task started.
 * An expired token that has a refresh token starts BluefireCloudTools.refreshLogin with a
 * RefreshLoginCallback wrapping this task, which reads its fields to finish the job. A live token
 * starts postLoginTask, through App.runDelayed with 1 when runOnUiThread is set, otherwise on a
 * new thread.
 */
package com.zalvinor.bamreader.bluefirecloud;

import android.content.Context;

import com.zalvinor.bamreader.App;
import com.zalvinor.bamreader.booksync.AuthToken;
import com.zalvinor.bamreader.helper.Log;

import java.io.IOException;

final class LoginVerifyTask
  implements Runnable
{
  /**
   * These fields are package-visible so RefreshLoginCallback can reuse them after a refresh
   * completes.
   */
  final Context context;
  final Runnable loginFailedTask;
  final Runnable postLoginTask;
  final boolean runOnUiThread;

  LoginVerifyTask(boolean runOnUiThread, Runnable postLoginTask, Runnable loginFailedTask, Context context)
  {
    this.runOnUiThread = runOnUiThread;
    this.postLoginTask = postLoginTask;
    this.loginFailedTask = loginFailedTask;
    this.context = context;
  }

  public void run()
  {
    AuthToken authToken = null;
    try
    {
      authToken = BluefireCloudTools.getAuthToken();
    }
    catch (IOException e)
    {
      Log.exception("BluefireCloudTools", "[verifyLoginBeforeRunning] Failed to get the login token!! ", e);
    }
    if (authToken == null)
    {
      Log.warn("BluefireCloudTools", "[verifyLoginBeforeRunning] Null TOKEN!!");
      return;
    }
    if (authToken.isExpired(2000L))
    {
      Log.warn("BluefireCloudTools", "[verifyLoginBeforeRunning] TOKEN EXPIRED!");
      String refreshToken = authToken.getRefreshToken();
      if ((refreshToken != null) && (refreshToken.length() > 0))
      {
        BluefireCloudTools.refreshLogin(refreshToken, new RefreshLoginCallback(this), this.context);
        return;
      }
      Log.warn("BluefireCloudTools", "[verifyLoginBeforeRunning] Blank REFRESH token!!");
      return;
    }
    if (this.runOnUiThread)
    {
      Log.warn("BluefireCloudTools", "[verifyLoginBeforeRunning] RUNNING POST LOGIN CHECK ON UI THREAD");
      App.runDelayed(this.postLoginTask, 1);
      return;
    }
    Log.warn("BluefireCloudTools", "[verifyLoginBeforeRunning] RUNNING POST LOGIN CHECK OFF UI THREAD");
    new Thread(this.postLoginTask).start();
  }
}
