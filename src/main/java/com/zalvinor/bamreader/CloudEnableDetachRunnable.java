package com.zalvinor.bamreader;

/**
 * Detach action that reports only the abort; the action bar is left unchanged.
 */
class CloudEnableDetachRunnable implements Runnable
{
    final CloudEnableRemoveRunnable parent;

    CloudEnableDetachRunnable(CloudEnableRemoveRunnable param)
    {
        parent = param;
    }

    public void run()
    {
      parent.response.onAuthFailed();
    }
}
