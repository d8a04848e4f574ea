/*
 * Runs a vendor ID login post with Adobe data and hands the result to a callback on the thread
 * that calls run. run passes the stored fields to BluefireCloudTools.doVendorIdLoginPost. A
 * ClientProtocolException or IOException is logged and replaced by a VendorIdLoginResult with no
 * vendor id, code -1 and a fixed message.
 */
package com.zalvinor.bamreader.bluefirecloud;

import android.content.Context;

import com.zalvinor.bamreader.booksync.LoginResult;
import com.zalvinor.bamreader.booksync.VendorIdLoginResult;
import com.zalvinor.bamreader.helper.Log;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class VendorIdLoginTask
	implements Runnable
{
	final String vendorId;
	final String password;
	final String adobeData;
	final Context context;
	final com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools.CloudLoginCallback callback;

	VendorIdLoginTask(String vendorId, String password, String adobeData, Context context, com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools.CloudLoginCallback callback)
	{
		this.vendorId = vendorId;
		this.password = password;
		this.adobeData = adobeData;
		this.context = context;
		this.callback = callback;
	}

	public void run()
	{
		LoginResult loginResult;
		try
		{
			loginResult = BluefireCloudTools.doVendorIdLoginPost(this.vendorId, this.password, this.adobeData, this.context);
		}
		catch (ClientProtocolException e)
		{
			Log.exception("BluefireCloudTools", "[runVendorIdCloudLogin] Login Post Failed (ClientProtocolException)", e);
			loginResult = new VendorIdLoginResult(null, -1, "[runVendorIdCloudLogin] Login Post Failed (ClientProtocolException)", false);
		}
		catch (IOException e)
		{
			// This handler comes after the one for its subclass ClientProtocolException, so only
			// other I/O failures land here.
			Log.exception("BluefireCloudTools", "[runVendorIdCloudLogin] Login Post Failed (IOException)", e);
			loginResult = new VendorIdLoginResult(null, -1, "[runVendorIdCloudLogin] Login Post Failed (IOException)", false);
		}
		// Every path shown ends at this call, so the callback receives one result per run.
		this.callback.onLoginResult(loginResult);
	}
}
