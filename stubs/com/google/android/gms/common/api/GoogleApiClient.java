// Stand-in for the games service's client handle; it carries nothing.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
