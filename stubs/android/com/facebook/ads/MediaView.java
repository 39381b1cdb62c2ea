// Stand-in for the ad service's SDK (not served here): the view an ad's image goes in. It draws
// nothing of its own.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
