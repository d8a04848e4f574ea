package com.zalvinor.bamreader;

import android.os.Handler;
import android.os.Message;

/**
 * This class handles the messages of the account add process
 *
 */
class AccountAddHandler extends Handler
{
final AccountAddSupportActivity activity;

/**
 * Constructor for the AccountAddHandler class
 * @param activity - The AccountAddSupportActivity for the account added
 */
AccountAddHandler (AccountAddSupportActivity activity)
{
    this.activity = activity;
}

@Override
public void handleMessage (Message m) 
{
    // -2 posts the login dialog to the UI thread. -1 shows the blocked-login message. Any other
    // what value is ignored.
    switch (m.what) 
    {
    case -2:
        activity.runOnUiThread (new ShowLoginDialogRunnable (this));
        break;
        
    case -1:
        activity.showFragmentMessage (activity.getString(R.string.ha), activity.getString(R.string.gZ), activity.mLoginBlockedClick, false);
        break;
        
    }
}

} // END Class AccountAddHandler
