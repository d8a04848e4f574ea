/*
 * After the cloud-enable dialog detaches, this reports a missing authentication step when RMUtils
 * returns fewer than one activation, for example 0. With one or more activations it does nothing.
 */
package com.zalvinor.bamreader;

import com.zalvinor.bamreader.helper.RMUtils;

class CloudEnableRetryRunnable implements Runnable
{
    final CloudEnableRemoveSyncRunnable parent;

    CloudEnableRetryRunnable(CloudEnableRemoveSyncRunnable parent)
    {
        this.parent = parent;
    }

    public void run()
    {
      final int authSteps = RMUtils.getActivationCount();
      if(authSteps < 1)
        parent.response.onAuthStepMissing();
    }
}
