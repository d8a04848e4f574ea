package com.zalvinor.bamreader.fragment;

/**
 * Told how an authentication ended.
 */
public interface AuthenticationResponse
{
    /** ended without success: aborted, closed or failed */
    void a();

    /** succeeded */
    void b();

    /** cancelled */
    void c();

    /** a step is missing: the device is not authorized */
    void d();
}
