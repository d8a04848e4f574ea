package com.zalvinor.bamreader;

import com.zalvinor.bamreader.helper.Log;

/**
 * After the dialog detaches, this logs at error level and then calls onAuthSuccess() on the response.
 */
class AuthSuccessLogCallback implements Runnable {
    final AuthSuccessDialogRemover parent;
    AuthSuccessLogCallback(AuthSuccessDialogRemover ref){
        parent = ref;
    }
    @Override
    public void run() {
        Log.error("FragmentAlertActivity", "[setOnAuthenticated] sending auth success message!");
        parent.response.onAuthSuccess();
    }
}
