package com.zalvinor.bamreader.fragment;

/**
 * Told how an authentication ended.
 */
public interface AuthenticationResponse
{
    /** ended without success: aborted, closed or failed */
    void onAuthFailed();

    /** succeeded */
    void onAuthSuccess();

    /** cancelled */
    void onAuthCancelled();

    /** a step is missing: the device is not authorized */
    void onAuthStepMissing();
}
