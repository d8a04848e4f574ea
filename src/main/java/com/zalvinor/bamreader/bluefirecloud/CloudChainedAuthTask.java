/*
 * Posts saved Adobe login data to the cloud login endpoint and turns the reply into a
 * VendorIdLoginResult for a callback. run builds the URL from the configured cloud server,
 * form-encodes adobeData as one field, and reads the body and status of the reply. A 200 reply is
 * sorted by Token.getTokenType into an auth token, a page result or a sync error. Any other
 * status, empty data or a caught exception becomes a result with code -1. Each of these branches
 * calls the callback once.
 */
package com.zalvinor.bamreader.bluefirecloud;

import android.content.Context;

import com.zalvinor.bamreader.R;
import com.zalvinor.bamreader.booksync.AuthToken;
import com.zalvinor.bamreader.booksync.PageResultToken;
import com.zalvinor.bamreader.booksync.SyncErrorToken;
import com.zalvinor.bamreader.booksync.Token;
import com.zalvinor.bamreader.booksync.VendorIdLoginResult;
import com.zalvinor.bamreader.helper.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class CloudChainedAuthTask
  implements Runnable
{
  final String adobeData;
  final BluefireCloudTools.CloudLoginCallback callback;
  final Context context;

  CloudChainedAuthTask(Context context, String adobeData, BluefireCloudTools.CloudLoginCallback callback)
  {
    this.context = context;
    this.adobeData = adobeData;
    this.callback = callback;
  }

  public void run()
  {
    try
    {
      // A new client is made on each run, so no connection state carries over between tasks.
      HttpClient httpClient = new DefaultHttpClient();
      String cloudServer = BluefireCloudTools.getCloudServer(this.context);
      // The server name fills the format argument of the cloud_base_url string resource, and login
      // is appended to the result.
      String url = this.context.getString(R.string.cloud_base_url, cloudServer) + "login";
      Log.debug("BluefireCloudTools", "CLOUD URL:" + url);
      HttpPost httpPost = new HttpPost(url);
      List params = new ArrayList(1);
      // Null or empty data skips the request entirely and reports a failure without any network
      // call.
      if ((this.adobeData != null) && (this.adobeData.length() > 0))
      {
        params.add(new BasicNameValuePair("adobe_data", this.adobeData));
        httpPost.setEntity(new UrlEncodedFormEntity(params));
        HttpResponse httpResponse = httpClient.execute(httpPost);
        // The body is read before the status is checked, because the non-200 branch also passes it
        // on as the result's message.
        String responseBody = EntityUtils.toString(httpResponse.getEntity());
        int statusCode = httpResponse.getStatusLine().getStatusCode();
        if (statusCode == 200)
        {
          int tokenType = Token.getTokenType(responseBody);
          // Type 1 is parsed as an AuthToken stamped with the current time. Its vendor id goes
          // into a successful result whose body is the raw reply.
          if (tokenType == 1)
          {
            AuthToken authToken = new AuthToken(responseBody, System.currentTimeMillis());
            VendorIdLoginResult loginResult = new VendorIdLoginResult(authToken.getVendorId(), statusCode, responseBody, true);
            this.callback.onLoginResult(loginResult);
          }
          else if (tokenType == 4)
          {
            PageResultToken pageResultToken = new PageResultToken(responseBody);
            // The status only decides whether a success line is logged; the result below is marked
            // successful either way.
            if (pageResultToken.getStatus().equalsIgnoreCase("success"))
              Log.info("BluefireCloudTools", "[sendPageLocationToServerWToken] Succeeded in posting page, server location is " + pageResultToken.getServerLocation());
            VendorIdLoginResult loginResult = new VendorIdLoginResult(pageResultToken.getVendorId(), statusCode, responseBody, true);
            this.callback.onLoginResult(loginResult);
          }
        	else if (tokenType == 2)
        	{
        	  // An error token yields an unsuccessful result carrying its vendor id and error
        	  // message, with -1 in place of the real 200.
        	  SyncErrorToken syncErrorToken = new SyncErrorToken(responseBody);
        	  Log.warn("BluefireCloudTools", "[sendPageLocationToServerWToken] TOKEN ERROR: " + syncErrorToken.getErrorMessage());
        	  VendorIdLoginResult loginResult = new VendorIdLoginResult(syncErrorToken.getVendorId(), -1, syncErrorToken.getErrorMessage(), false);
        	  this.callback.onLoginResult(loginResult);
        	}
        	else
        	{
        		Log.warn("BluefireCloudTools", "[sendPageLocationToServerWToken] UNRECOGNIZED TOKEN TYPE: " + tokenType);
        		// Any other type, for example 3, gives a result with no vendor id and a message
        		// naming that type.
        		VendorIdLoginResult loginResult = new VendorIdLoginResult(null, -1, "UNRECOGNIZED TOKEN TYPE: " + tokenType, false);
        		this.callback.onLoginResult(loginResult);
        	}
        }
        else
        {
        	Log.error("BluefireCloudTools", "Failed Cloud Authentication with code: " + statusCode);
        	// Non-200 replies keep the server's body as the message. For a 404 the code is still
        	// reported as -1, and the real status appears only in the log.
        	VendorIdLoginResult loginResult = new VendorIdLoginResult(null, -1, responseBody, false);
        	this.callback.onLoginResult(loginResult);
        }
      }
      else
      {
    	  Log.debug("BluefireCloudTools", "[doCloudChainedAuthentication] Oops! Our login header data appears to be null!!");
    	  VendorIdLoginResult loginResult = new VendorIdLoginResult(null, -1, "Our saved postData appears to be empty!!", false);
    	  this.callback.onLoginResult(loginResult);
      }
    }
    catch (UnsupportedEncodingException e)
    {
    	// UnsupportedEncodingException and ClientProtocolException both extend IOException, so
    	// they must be caught before it. All three report e.getMessage() as the body.
    	Log.exception("BluefireCloudTools", "[sendPageLocationToServerWToken] Error encountered while sending book position update", e);
    	VendorIdLoginResult loginResult = new VendorIdLoginResult(null, -1, e.getMessage(), false);
    	this.callback.onLoginResult(loginResult);
    	return;
    }
    catch (ClientProtocolException e)
    {
    	Log.exception("BluefireCloudTools", "[sendPageLocationToServerWToken] Error encountered while sending book position update", e);
    	VendorIdLoginResult loginResult = new VendorIdLoginResult(null, -1, e.getMessage(), false);
    	this.callback.onLoginResult(loginResult);
    	return;
    }
    catch (IOException e)
    {
    	Log.exception("BluefireCloudTools", "[sendPageLocationToServerWToken] Error encountered while sending book position update", e);
    	VendorIdLoginResult loginResult = new VendorIdLoginResult(null, -1, e.getMessage(), false);
    	this.callback.onLoginResult(loginResult);
    }
  }
}
