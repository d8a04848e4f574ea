package com.zalvinor.bamreader;

import android.os.Handler;
import android.os.Message;

import com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools;
import com.zalvinor.bamreader.data.LoginPair;
import com.zalvinor.bamreader.helper.Log;
import com.zalvinor.bamreader.helper.RMUtils;

/**
 * This class is the handler for the authentication result
 *
 */
class AuthResultHandler2 extends Handler 
{

final SherlockFragmentAlertActivity activity;
final Runnable successAction;
final Runnable partialAction;
final Runnable failureAction;
final LoginPair loginPair;

/**
 * Constructor for the AuthResultHandler2 class
 * @param activity - the SherlockFragmentAlertActivity for the handler 
 * @param successAction - the runnable to run on authentication success
 * @param partialAction - the runnable on partial authentication
 * @param failureAction - the runnable on authentication failure
 * @param lp - the login pair to system attempting to authenticate
 */
AuthResultHandler2 (SherlockFragmentAlertActivity activity, Runnable successAction, Runnable partialAction, Runnable failureAction, LoginPair lp)
{
	this.activity = activity;
	this.successAction = successAction;
	this.partialAction = partialAction;
	this.failureAction = failureAction;
    loginPair = lp;
}

@Override
public void handleMessage (Message m) 
{
	Log.debug("FragmentAlertActivity", "AUTH HANDLER mBIsExpectingCallback = " + activity.mBIsExpectingCallback);
	// Only the first message while a callback is expected gets handled. The flag is cleared at
	// once, so later messages only log.
	if (activity.mBIsExpectingCallback)
	{
		activity.mBIsExpectingCallback = false;

		try 
		{
			int errorCode = m.what;
			activity.setAuthProgressDialogVisibility (false);
			activity.setFragmentProgressVisibility (false);

			// Above 0 with the setting "true", progress is shown again and the cloud call
			// continues through AuthResultResponse. Otherwise successAction goes to App.runDelayed with 0.
			if (RMUtils.getActivationCount() > 0) 
			{
				App.setPendingActivity (null);
				String setting = activity.getString(R.string.jQ);
				if (setting.equalsIgnoreCase ("true")) 
				{
					activity.setAuthProgressDialogVisibility (true);
					activity.setFragmentProgressVisibility (true);
					AuthResultResponse response = new AuthResultResponse (this);
					BluefireCloudTools.authenticate (activity, false, response, true);
				}
				else 
				{
					activity.setAuthProgressDialogVisibility (false);
					activity.setFragmentProgressVisibility (false);
					if (successAction != null) 
					{
						App.runDelayed (successAction, 0);
					}
				}
			}
			else 
			{
				activity.setAuthProgressDialogVisibility(false);
				activity.setFragmentProgressVisibility (false);

				// The error code is checked only when nothing was activated.
				switch (errorCode) 
				{
				// 304 shows message B. 401 and 407 share message D.
				case 304:
					App.setPendingActivity (null);
					activity.showFragmentAlert (R.string.E, R.string.B);
					break;

				case 407:
				case 401:
					App.setPendingActivity (null);
					activity.showFragmentAlert (R.string.E, R.string.D);
					break;

				default:
					App.setPendingActivity(null);
					// A null m.obj throws here. It is caught and printed, and no alert is shown.
					if (m.obj.toString().startsWith ("E_ACT_TOO_MANY_ACTIVATIONS")) 
					{
						StringBuilder status = new StringBuilder (activity.getString (R.string.J));
						// The user name is appended on its own line only when present.
						if (loginPair.user != null) 
						{
							status.append ("\n" + loginPair.user );
						}
						activity.showFragmentAlert (R.string.E, status.toString());
					}
					else 
					{
						Log.error ("FragmentAlertActivity", "AUTH FAILED, GOING TO SHOW DIALOG");
						activity.showFragmentAlert (R.string.E, R.string.D);
					}
					break;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	Log.debug("FragmentAlertActivity", "AUTH HANDLER COMPLETE!!!");
}

} // END Class AuthResultHandler2
