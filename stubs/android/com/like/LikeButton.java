// Stand-in for the LikeButton library (not served here): a toggle that shows liked and not liked in
// two plain colours, with the word its layout gives it. A tap flips it, tells the OnLikeListener,
// then the OnAnimationEndListener; setLiked changes the state without telling either.
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class LikeButton extends TextView {
    private boolean liked;
    private OnLikeListener likeListener;
    private OnAnimationEndListener animationEndListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setLiked(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setLiked(!liked);
                if (likeListener != null) {
                    if (liked) likeListener.liked(LikeButton.this);
                    else likeListener.unLiked(LikeButton.this);
                }
                // Told at once here, while the library tells it only when the tap's animation has
                // finished.
                if (animationEndListener != null) animationEndListener.onAnimationEnd(LikeButton.this);
            }
        });
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
        setBackgroundColor(liked ? Color.rgb(198, 40, 40) : Color.rgb(224, 224, 224));
        setTextColor(liked ? Color.WHITE : Color.rgb(33, 33, 33));
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }
}
