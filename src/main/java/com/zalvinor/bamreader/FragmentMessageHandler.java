/*
 * Handler for the alert activity that reacts only to message 3. For that message it shows a
 * fragment message built from two string resources; every other message code is ignored.
 */
package com.zalvinor.bamreader;

import android.os.Handler;
import android.os.Message;

class FragmentMessageHandler extends Handler
{
    final SherlockFragmentAlertActivity activity;

    FragmentMessageHandler(SherlockFragmentAlertActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message message)
    {
        if (message.what == 3)
        {
            activity.showFragmentMessage(activity.getString(R.string.ga), activity.getString(R.string.gm));
        }
    }
}
