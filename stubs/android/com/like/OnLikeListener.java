// Stand-in for the LikeButton library, which is not served here: a() hears the button become liked,
// b() hears it become not liked.
package com.like;

public interface OnLikeListener {
    void a(LikeButton likeButton);

    void b(LikeButton likeButton);
}
