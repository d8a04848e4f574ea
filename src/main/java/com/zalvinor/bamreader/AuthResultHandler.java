/*
 * Handles the message that ends an activation attempt and decides what the user sees next. It acts
 * only while the activity's mBIsExpectingCallback flag is set, and it clears that flag on entry,
 * so later messages are only logged until the flag is set again. If at least one activation is
 * recorded, it either starts cloud authentication or schedules the success action directly. The
 * outcome of cloud authentication comes back through an AuthResponseAdapter that wraps this
 * handler. Otherwise it maps the failure to an alert.
 */
package com.zalvinor.bamreader;

import android.os.Handler;
import android.os.Message;

import com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools;
import com.zalvinor.bamreader.data.LoginPair;
import com.zalvinor.bamreader.helper.Log;
import com.zalvinor.bamreader.helper.RMUtils;

class AuthResultHandler
extends Handler
{
	final FragmentAlertActivity activity;
	final Runnable successAction;
	final Runnable retryAction;
	final Runnable fallbackAction;
	final LoginPair loginPair;
		
	AuthResultHandler( FragmentAlertActivity activity, Runnable successAction, Runnable retryAction, Runnable fallbackAction, LoginPair loginPair )
	{
		this.activity = activity;
		this.successAction = successAction;
		this.retryAction = retryAction;
		this.fallbackAction = fallbackAction;
		this.loginPair = loginPair;
	}
	
	@Override
	public void handleMessage(Message resp)
	{
		Log.debug("FragmentAlertActivity", "AUTH HANDLER mBIsExpectingCallback = "+activity.mBIsExpectingCallback);
		
		if(activity.mBIsExpectingCallback)
		{
			// The flag is cleared before any other work, so even if a later step throws, the same
			// attempt is not handled twice.
			activity.mBIsExpectingCallback=false;
			
			try
			{
				int responseCode = resp.what;
				
				activity.setAuthProgressDialogVisibility(false);
				activity.setFragmentProgressVisibility(false);
				
				if( RMUtils.getActivationCount()>0)
				{
					App.setPendingActivity( null );
					
					// The cloud step runs only when the resource string equals "true", ignoring
					// case. Progress is shown again because the adapter hides it when
					// authentication ends.
					if( activity.getString(R.string.cloud_auth_enabled).equalsIgnoreCase("true"))
					{
						activity.setAuthProgressDialogVisibility(true);
						activity.setFragmentProgressVisibility(true);
						
						AuthResponseAdapter adapter = new AuthResponseAdapter(this);
						BluefireCloudTools.authenticate( activity, false, adapter, true );
					}
					else if( successAction != null )
					{
						App.runDelayed( successAction, 0 );
					}
				}
				else
				{
					if( responseCode == 304 )
					{
						App.setPendingActivity( null );
						activity.showFragmentAlert( R.string.auth_error_title, R.string.auth_status_304_message );
					}
					else if ( responseCode == 407 || responseCode == 401 )
					{
						App.setPendingActivity( null );
						activity.showFragmentAlert( R.string.auth_error_title, R.string.auth_failed_message );
					}
					else
					{
						App.setPendingActivity( null );
						
						// For any other code, resp.obj must be non-null. On a too-many-activations
						// message, the login pair's detail, when present, is appended on its own
						// line.
						if(resp.obj.toString().startsWith("E_ACT_TOO_MANY_ACTIVATIONS"))
						{
							StringBuilder msg = new StringBuilder( activity.getString(R.string.too_many_activations_message) );
							
							if( loginPair.detail !=null)
								msg.append("\n"+loginPair.detail);
							
							activity.showFragmentAlert(R.string.auth_error_title,msg.toString());
						}
						else
						{
							Log.error("FragmentAlertActivity","AUTH FAILED, GOING TO SHOW DIALOG");
							activity.showFragmentAlert( R.string.auth_error_title, R.string.auth_failed_message );
						}
					}
				}
			}
			catch( Exception e )
			{
				e.printStackTrace();
			}
		}// is expecting callback
		Log.debug("FragmentAlertActivity", "AUTH HANDLER COMPLETE!!!");
	}
}
