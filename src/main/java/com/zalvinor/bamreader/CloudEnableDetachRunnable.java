/*
 * Runs after the cloud-enable dialog detaches on the failure path and reports onAuthFailed to the
 * response.
 */
package com.zalvinor.bamreader;

class CloudEnableDetachRunnable implements Runnable
{
    final CloudEnableRemoveRunnable parent;

    CloudEnableDetachRunnable(CloudEnableRemoveRunnable parent)
    {
        this.parent = parent;
    }

    public void run()
    {
      parent.response.onAuthFailed();
    }
}
