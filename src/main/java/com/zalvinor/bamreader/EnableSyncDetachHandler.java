package com.zalvinor.bamreader;

/**
 * Runs after the enable-sync dialog detaches and forwards to the response's onAuthFailed().
 */
class EnableSyncDetachHandler implements Runnable {
    final EnableSyncDialogRemover parent;

    EnableSyncDetachHandler(EnableSyncDialogRemover ref) {
        parent = ref;
    }

    @Override
    public void run() {
        parent.response.onAuthFailed();
    }
}
