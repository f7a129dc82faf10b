package com.brivavio.agricultureyaxi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 视频播放画面：the surface the player draws the camera stream on.
 */
public class PlayTextureView extends TextureView {

    public PlayTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
