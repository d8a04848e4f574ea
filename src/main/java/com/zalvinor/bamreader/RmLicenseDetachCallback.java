package com.zalvinor.bamreader;

import com.zalvinor.bamreader.helper.RMUtils;

class RmLicenseDetachCallback implements Runnable {
    final RmLicenseDialogRemover parent;

    RmLicenseDetachCallback(RmLicenseDialogRemover runnable) {
        parent = runnable;
    }

    @Override
    public void run() {
        // onAuthStepMissing() is called only when RMUtils.a() returns zero or less; otherwise detaching has no
        // effect.
        if (RMUtils.a() < 1) {
            parent.response.onAuthStepMissing();
        }
    }
}
