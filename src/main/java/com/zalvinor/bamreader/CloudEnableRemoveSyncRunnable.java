/*
 * Removes the cloud-enable dialog fragment and hands control to CloudEnableRetryRunnable once the
 * fragment detaches; that runnable checks the activation count. The detach callback is attached
 * before the animated remove transaction is committed. The fragment must already be registered
 * under its tag.
 */
package com.zalvinor.bamreader;

import android.support.v4.app.FragmentTransaction;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;
import com.zalvinor.bamreader.fragment.EnableSyncFragment;

class CloudEnableRemoveSyncRunnable implements Runnable
{
    final SherlockFragmentAlertActivity activity;
    final AuthenticationResponse response;

    CloudEnableRemoveSyncRunnable(SherlockFragmentAlertActivity activity, AuthenticationResponse response)
    {
      this.activity = activity;
        this.response = response;
    }

    public void run()
    {
      final EnableSyncFragment frag = (EnableSyncFragment)activity.getSupportFragmentManager().findFragmentByTag("cloud_enable_dialog");

      frag.runOnDetach(new CloudEnableRetryRunnable(this));

      final FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
      fragmentTransaction.setCustomAnimations(R.anim.c, R.anim.b);
      fragmentTransaction.remove(frag);

      fragmentTransaction.commit();
    }
}
