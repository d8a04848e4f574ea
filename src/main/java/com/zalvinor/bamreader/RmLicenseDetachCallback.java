package com.zalvinor.bamreader;

import com.zalvinor.bamreader.helper.RMUtils;

class RmLicenseDetachCallback implements Runnable {
    final RmLicenseDialogRemover parent;

    RmLicenseDetachCallback(RmLicenseDialogRemover runnable) {
        parent = runnable;
    }

    @Override
    public void run() {
        // onAuthStepMissing() is called only when RMUtils.getActivationCount() returns zero or less; otherwise detaching has no
        // effect.
        if (RMUtils.getActivationCount() < 1) {
            parent.response.onAuthStepMissing();
        }
    }
}
