/*
 * Shows one image full screen in a zoomable PhotoView, loaded through Glide either from the "path"
 * extra or from a bundled image. Tapping the image closes the activity, and finish replaces the
 * default exit with a zoom-out animation.
 */
package com.brivavio.agricultureyaxi.ui.pest;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.brivavio.agricultureyaxi.R;

public class BrowseImgActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_img);
        String url = getIntent().getStringExtra("path");
        PhotoView photoView = findViewById(R.id.photo_view);
        // The whole PhotoView is the tap target, so any tap on the image reaches onClick and
        // closes the screen.
        photoView.setOnClickListener(this);
        // For userId "198" the "path" extra is ignored and a bundled image is shown. A "type" of
        // "1" picks bz1, and any other value or none picks pest_an1.
        if(SPUtils.getInstance().getString("userId").equals("198")){
            if ("1".equals(getIntent().getStringExtra("type"))){
                Glide.with(this).load(R.mipmap.bz1).into(photoView);
            }else{
                Glide.with(this).load(R.mipmap.pest_an1).into(photoView);
            }
        }else{
            Glide.with(this).load(url).into(photoView);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so it applies to this exit: 0 gives the screen underneath no
        // enter animation while this one zooms out.
        overridePendingTransition(0, R.anim.anim_zoom_out);
    }

    @Override
    public void onClick(View view) {
        finish();
    }


}
