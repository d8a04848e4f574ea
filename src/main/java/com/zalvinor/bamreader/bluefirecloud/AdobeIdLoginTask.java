/*
 * Runs an Adobe ID login post and hands its result to a callback on whichever thread calls run.
 * run passes the stored credentials and context to BluefireCloudTools.doAdobeIdLoginPost. On a
 * ClientProtocolException or IOException it logs the error and builds a VendorIdLoginResult in its
 * place, with no vendor id, code -1 and a fixed message.
 */
package com.zalvinor.bamreader.bluefirecloud;

import android.content.Context;

import com.zalvinor.bamreader.booksync.LoginResult;
import com.zalvinor.bamreader.booksync.VendorIdLoginResult;
import com.zalvinor.bamreader.helper.Log;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class AdobeIdLoginTask
    implements Runnable
{

    AdobeIdLoginTask(String loginId, String password, Context context, com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools.CloudLoginCallback callback)
    {
        this.loginId = loginId;
        this.password = password;
        this.context = context;
        this.callback = callback;
    }

    public void run()
    {
        LoginResult loginresult;
        try
        {
            loginresult = BluefireCloudTools.doAdobeIdLoginPost(loginId, password, context);
        }
        catch(ClientProtocolException clientprotocolexception)
        {
            Log.exception("BluefireCloudTools", "[runAdobeIdCloudLoginPost] Login Post Failed (ClientProtocolException)", clientprotocolexception);
            loginresult = new VendorIdLoginResult(null, -1, "[runAdobeIdCloudLoginPost] Login Post Failed (ClientProtocolException)", false);
        }
        catch(IOException ioexception)
        {
            // ClientProtocolException is a subclass of IOException, so it is caught first to keep
            // its own message. Only other I/O failures land here.
            Log.exception("BluefireCloudTools", "[runAdobeIdCloudLoginPost] Login Post Failed (IOException)", ioexception);
            loginresult = new VendorIdLoginResult(null, -1, "[runAdobeIdCloudLoginPost] Login Post Failed (IOException)", false);
        }
        // Success and both failures all reach this call, so the callback gets exactly one result
        // per run.
        callback.onLoginResult(loginresult);
    }

    final String loginId;
    final String password;
    final Context context;
    final com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools.CloudLoginCallback callback;
}
