/*
 * Wraps a frame animation behind the microphone image of the inflated voice_sending layout; the
 * constructor loads the drawable once, and the three public methods start or stop that same
 * AnimationDrawable.
 */
package com.torvenor.travel.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvenor.travel.R;

/**
 * 语音播放动画
 */

public class VoiceSendingView extends RelativeLayout {
    /**
     * Holds the microphone's background cast as AnimationDrawable, so the constructor must run
     * before any start or stop call.
     */
    private AnimationDrawable frameAnimation;

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.voice_sending, this);
        ImageView mImageView = (ImageView) findViewById(R.id.microphone);
        mImageView.setBackgroundResource(R.drawable.animation_voice);
        frameAnimation = (AnimationDrawable) mImageView.getBackground();
    }

    public void startAnimation() {
        frameAnimation.start();
    }

    public void stopAnimation() {
        frameAnimation.stop();
    }

    public void stopPlayback() {
        frameAnimation.stop();
    }
}
