// Stand-in for the LikeButton library (not served here): told when a tap's change has played out.
package com.like;

public interface OnAnimationEndListener {
    void onAnimationEnd(LikeButton likeButton);
}
