// Stand-in for the LikeButton library, which is not served here: liked() hears the button become
// liked, unLiked() hears it become not liked.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
