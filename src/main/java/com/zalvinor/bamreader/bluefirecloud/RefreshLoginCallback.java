/*
 * Finishes a LoginVerifyTask after BluefireCloudTools.refreshLogin answers. A successful
 * VendorIdLoginResult whose body is a type 1 token replaces the stored auth token and starts
 * postLoginTask. Any other body, or a failed save, starts loginFailedTask if one is set. Both
 * tasks follow the wrapped task's runOnUiThread choice: App.runDelayed with 1, or a new thread. A
 * null or unsuccessful result sends the same tasks and flag back to verifyLoginBeforeRunning.
 */
package com.zalvinor.bamreader.bluefirecloud;

import com.zalvinor.bamreader.App;
import com.zalvinor.bamreader.booksync.LoginResult;
import com.zalvinor.bamreader.booksync.Token;
import com.zalvinor.bamreader.booksync.VendorIdLoginResult;
import com.zalvinor.bamreader.helper.Log;

import java.io.IOException;

class RefreshLoginCallback
  implements BluefireCloudTools.CloudLoginCallback
{
  /**
   * The task being completed; its fields supply both tasks, the thread choice and the context.
   */
  final LoginVerifyTask verifyTask;

  RefreshLoginCallback(LoginVerifyTask verifyTask)
  {
    this.verifyTask = verifyTask;
  }

  @Override
  public void onLoginResult(LoginResult loginResult)
  {
    if ((loginResult != null) && (loginResult.isSuccess()))
    {
      if ((loginResult instanceof VendorIdLoginResult))
      {
        String responseBody = ((VendorIdLoginResult)loginResult).getResponseBody();
        if (Token.getTokenType(responseBody) == 1)
        {
          // The old token is cleared before the save. If saving throws, no token is left stored
          // and the failure below runs loginFailedTask.
          BluefireCloudTools.clearAuthToken();
          try
          {
            BluefireCloudTools.saveAuthToken(responseBody);
            if (this.verifyTask.runOnUiThread)
            {
              Log.info("BluefireCloudTools", "[verifyLoginBeforeRunning] Refresh login complete, running logged in code! [On UI]");
              App.runDelayed(this.verifyTask.postLoginTask, 1);
              return;
            }
            Log.info("BluefireCloudTools", "[verifyLoginBeforeRunning] Refresh login complete, running logged in code! [Off UI]");
            new Thread(this.verifyTask.postLoginTask).start();
            return;
          }
          catch (IOException e)
          {
            Log.exception("BluefireCloudTools", "[verifyLoginBeforeRunning] Error writing login token!", e);
          }
        }
        // Reached when the body is not type 1 or when saving threw, since the catch above falls
        // through to here.
        Log.warn("BluefireCloudTools", "[verifyLoginBeforeRunning] REFRESH LOGIN UNSUCCESSFUL -- probably server error");
        // When no failure task is set, nothing further runs after the warning.
        if (this.verifyTask.loginFailedTask != null)
        {
          if (this.verifyTask.runOnUiThread)
          {
            Log.info("BluefireCloudTools", "[verifyLoginBeforeRunning] Needs login run on UI thread");
            App.runDelayed(this.verifyTask.loginFailedTask, 1);
            return;
          }
          Log.info("BluefireCloudTools", "[verifyLoginBeforeRunning] Needs login run off UI thread");
          new Thread(this.verifyTask.loginFailedTask).start();
        }
      }
      else
      {
        // A successful result of another LoginResult type is only logged, and neither task is
        // started.
        Log.warn("BluefireCloudTools", "[verifyLoginBeforeRunning] LOGIN RESULT WRONG TYPE: " + loginResult.getClass().getSimpleName());
      }
    }
    else
    {
      Log.warn("BluefireCloudTools", "[verifyLoginBeforeRunning] REFRESH LOGIN UNSUCCESSFUL -- probably server error");
      // The whole check is handed back to verifyLoginBeforeRunning with the original tasks, thread
      // choice and context, and 360000L passed as given.
      BluefireCloudTools.verifyLoginBeforeRunning(this.verifyTask.postLoginTask, this.verifyTask.loginFailedTask, 360000L, this.verifyTask.runOnUiThread, this.verifyTask.context);
    }
  }
}
