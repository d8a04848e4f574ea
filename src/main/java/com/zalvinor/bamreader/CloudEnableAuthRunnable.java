/*
 * Runs after the cloud-enable dialog detaches on the success path. It logs at error level and then
 * reports authentication success to the parent's response.
 */
package com.zalvinor.bamreader;

import com.zalvinor.bamreader.helper.Log;

class CloudEnableAuthRunnable implements Runnable
{
    final CloudEnableLogRunnable parent;

    CloudEnableAuthRunnable(CloudEnableLogRunnable parent)
    {
        this.parent = parent;
    }

    public void run()
    {
        Log.error("FragmentAlertActivity", "[setOnAuthenticated] sending auth success message!");
        parent.response.onAuthSuccess();
    }
}
