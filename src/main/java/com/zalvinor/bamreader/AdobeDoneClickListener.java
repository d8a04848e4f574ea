/*
 * Done button handler for the Adobe account screen. It logs the click and closes the activity,
 * printing rather than rethrowing any exception raised while finishing.
 */
package com.zalvinor.bamreader;

import android.view.View;

import com.zalvinor.bamreader.helper.Log;

class AdobeDoneClickListener implements View.OnClickListener
{
    final AdobeAccountActivity activity;

    AdobeDoneClickListener(AdobeAccountActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        try
        {
          Log.info(AdobeAccountActivity.tag, "mDoneListener onClick");
          activity.finish();
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
    }
}
