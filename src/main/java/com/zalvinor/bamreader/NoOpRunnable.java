/*
 * A Runnable whose run() has no body, so posting or running it has no effect.
 */
package com.zalvinor.bamreader;

class NoOpRunnable implements Runnable {
    final GeneralInfoActivity activity;

    NoOpRunnable(GeneralInfoActivity act){
        activity = act;
    }

    @Override
    public void run() {
    }
}
