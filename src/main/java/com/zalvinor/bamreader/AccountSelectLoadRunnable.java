/*
 * Loads the account authentication items for the account-add screen and reports the outcome
 * through the activity's handler. On success the items are stored in the activity's mAuthItems
 * field and message -2 is sent. On a parser configuration, XML or I/O error, the error is logged
 * and message -1 is sent instead. Each of these outcomes sends exactly one message.
 */
package com.zalvinor.bamreader;

import com.zalvinor.bamreader.data.AccountAuthTools;
import com.zalvinor.bamreader.helper.Log;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

class AccountSelectLoadRunnable implements Runnable
{
    final AccountAddSupportActivity activity;

    AccountSelectLoadRunnable(AccountAddSupportActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
      try
      {
          synchronized (this)
          {
              activity.mAuthItems = AccountAuthTools.loadAuthItems(activity.mContext);
          }

        // Sent only after mAuthItems is assigned, so the handler can read the loaded items when it
        // sees -2.
        activity.handler.sendEmptyMessage(-2);
      }
      catch(ParserConfigurationException e)
      {
          e.printStackTrace();

        Log.error(AccountAddSupportActivity.TAG, "Error while loading login selection list", e);

        activity.handler.sendEmptyMessage(-1);
      }
      catch(SAXException e)
      {
        e.printStackTrace();

        Log.error(AccountAddSupportActivity.TAG, "Error while loading login selection list", e);

        activity.handler.sendEmptyMessage(-1);
      }
      catch(IOException e)
      {
          e.printStackTrace();

        Log.error(AccountAddSupportActivity.TAG, "Error while loading login selection list", e);

        activity.handler.sendEmptyMessage(-1);
      }
    }
}
