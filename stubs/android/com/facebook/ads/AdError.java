// Stand-in for the ad service's SDK (not served here): the error a listener is told of. The
// stand-in never fails a load, so nothing creates one.
package com.facebook.ads;

/**
 * Unlike the SDK's AdError, this one has no error code or message.
 */
public class AdError {
}
