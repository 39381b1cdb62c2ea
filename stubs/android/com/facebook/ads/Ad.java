// Stand-in for the ad service's SDK, which is not served here and is not rebuilt: only the members
// this app calls. An ad of either kind, as the listeners are handed it.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
