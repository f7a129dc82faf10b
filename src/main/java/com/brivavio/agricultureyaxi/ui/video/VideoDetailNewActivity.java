/*
 * Plays one camera's live stream, with a timed loading overlay and, for some camera types, pan,
 * tilt and zoom buttons. init reads the stream address and camera details from the intent and
 * starts the player on a worker thread. onSurfaceTextureAvailable later hands the player the
 * view's surface. The status callback records success in playStatus, and that field decides
 * whether onSurfaceTextureDestroyed or onDestroy stops the player. A direction or zoom tap sends a
 * start request with action 0 through the presenter, and moveSuccessful answers with the matching
 * action 1 request.
 */
package com.brivavio.agricultureyaxi.ui.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.hikvision.hatomplayer.DefaultHatomPlayer;
import com.hikvision.hatomplayer.HatomPlayer;
import com.hikvision.hatomplayer.PlayCallback;
import com.hikvision.hatomplayer.PlayConfig;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.contract.VideoDetailContract;
import com.brivavio.agricultureyaxi.imp.VideoDetailPresenter;
import com.brivavio.agricultureyaxi.view.AutoHideView;
import com.brivavio.agricultureyaxi.view.PlayTextureView;

import java.util.HashMap;
import java.util.Timer;

/**
 * The activity is its own surface listener and click listener, so texture view callbacks and every
 * button tap land in this class.
 */
public class VideoDetailNewActivity extends BaseMvpActivity<VideoDetailContract.VideoDetailPresenter> implements VideoDetailContract.VideoDetailView, TextureView.SurfaceTextureListener, View.OnClickListener {
  private AppCompatTextView errotext;
  private ProgressBar loadingView;
  //海康播放器
  private HatomPlayer hatomPlayer;
  private AppCompatTextView text;
  private String videoUrl;
  private SurfaceTexture surfaceTexture = null;
  private PlayTextureView textureView;
  private CountDownTimer timer;
  private RelativeLayout relativeLayout;
  private ConstraintLayout constraintLayout;

  private View windowBg;

  private AppCompatImageView ivJian;
  private AppCompatImageView ivAdd;
  private AppCompatImageView ivPtzTop;
  private AppCompatImageView ivPtzBottom;
  private AppCompatImageView ivPtzLeft;
  private AppCompatImageView ivPtzRight;
  private AppCompatImageView ivPtzStop;
  private AppCompatImageView ivBig;
  private AppCompatImageView ivSmall;
  private String cameraIndexCode;
  private LinearLayoutCompat llBottom;

  private Timer timerss;
  /**
   * Set to "PLAYING" only by a SUCCESS status and never cleared, so once a stream has started, the
   * surface teardown rather than onDestroy stops the player.
   */
  private String playStatus = "";
  /**
   * Last pan, tilt or zoom command sent; only onClick writes it.
   */
  private String type = "";

  private String cameraType = "";
  private LinearLayoutCompat llTitle;
  private String title = "";
  private AutoHideView autoHideView;

  @Override
  protected void init(Bundle savedInstanceState) {
    constraintLayout = findViewById(R.id.constraintLayout);
    // VideoListActivity fills these four extras and builds cameraType by string concatenation, so
    // it arrives non-null, which the equals checks below need.
    title = getIntent().getStringExtra("title");
    llTitle = findViewById(R.id.ll_title);
    AppCompatTextView tvTitle = findViewById(R.id.tv_title);
    tvTitle.setText(title);
    AppCompatImageView ivBack = findViewById(R.id.iv_back);
    ivBack.setOnClickListener(this);
    videoUrl = getIntent().getStringExtra("videoUrl");
    cameraIndexCode = getIntent().getStringExtra("cameraIndexCode");
    cameraType = getIntent().getStringExtra("cameraType");
    windowBg = findViewById(R.id.windowBg);
    textureView = findViewById(R.id.textureView);
    textureView.setSurfaceTextureListener(this);
    loadingView = findViewById(R.id.loadingView);
    errotext = findViewById(R.id.errotext);
    text = findViewById(R.id.text);
    ivJian = findViewById(R.id.iv_jian);
    ivAdd = findViewById(R.id.iv_add);
    ivPtzTop = findViewById(R.id.iv_ptz_top);
    ivPtzBottom = findViewById(R.id.iv_ptz_bottom);
    ivPtzLeft = findViewById(R.id.iv_ptz_left);
    ivPtzRight = findViewById(R.id.iv_ptz_right);
    llBottom = findViewById(R.id.ll_bottom);
    autoHideView=findViewById(R.id.autoHideView);
    ivBig = findViewById(R.id.iv_big);
    ivSmall = findViewById(R.id.iv_small);
    ivJian.setOnClickListener(this);
    ivAdd.setOnClickListener(this);
    ivPtzTop.setOnClickListener(this);
    ivPtzBottom.setOnClickListener(this);
    ivPtzLeft.setOnClickListener(this);
    ivPtzRight.setOnClickListener(this);
    ivBig.setOnClickListener(this);
    ivSmall.setOnClickListener(this);

    // Types "1" and "2" get all six move and zoom buttons; any other value, including an empty
    // string, hides them.
    if (cameraType.equals("1") || cameraType.equals("2")) {
      ivPtzTop.setVisibility(View.VISIBLE);
      ivPtzBottom.setVisibility(View.VISIBLE);
      ivBig.setVisibility(View.VISIBLE);
      ivSmall.setVisibility(View.VISIBLE);
      ivPtzLeft.setVisibility(View.VISIBLE);
      ivPtzRight.setVisibility(View.VISIBLE);
    } else {
      ivPtzTop.setVisibility(View.GONE);
      ivPtzBottom.setVisibility(View.GONE);
      ivSmall.setVisibility(View.GONE);
      ivBig.setVisibility(View.GONE);
      ivPtzLeft.setVisibility(View.GONE);
      ivPtzRight.setVisibility(View.GONE);
    }
    // The player is configured and started before any surface may exist; onSurfaceTextureAvailable
    // gives it the surface once the texture view is ready.
    hatomPlayer = new DefaultHatomPlayer(); // 创建播放器
    PlayConfig config = new PlayConfig();// 播放前，需要做一些配置，这里开启硬解码和设置私有数据回调
    config.hardDecode = true;
    config.privateData = true;
    hatomPlayer.setPlayConfig(config); // 设置配置信息到播放器
    hatomPlayer.setDataSource(videoUrl, null); //设置播放地址
    hatomPlayer.setPlayStatusCallback(new PlayCallback.PlayStatusCallback() {
      @Override
      public void onPlayerStatus(PlayCallback.Status status, String errorCode) {
        // Views are touched only inside runOnUiThread, so the status callback may arrive on any
        // thread.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // Status is compared by enum name; anything other than SUCCESS is shown as a failure
            // with the player's error code, and playStatus keeps its earlier value.
            if (status.name().equals("SUCCESS")) {
              windowBg.setVisibility(View.GONE);
              playStatus = "PLAYING";
              loadingView.setVisibility(View.GONE);
              errotext.setVisibility(View.GONE);
            } else {
              windowBg.setVisibility(View.VISIBLE);
              loadingView.setVisibility(View.GONE);
              errotext.setVisibility(View.VISIBLE);
              errotext.setText("播放失败,错误码:" + errorCode);
            }
          }
        });
      }
    });
    // Running start off the main thread keeps init from waiting on the stream connection.
    new Thread() {
      @Override
      public void run() {
        super.run();
        hatomPlayer.start();// 在单独的线程中启动播放器
      }
    }.start();

    // The overlay is built in code, 260dp high like the portrait video area, and stays for three
    // seconds whatever the player reports.
    relativeLayout = new RelativeLayout(this);
    relativeLayout.setBackgroundColor(Color.parseColor("#202546"));
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dip2px(this, 260));
    relativeLayout.setLayoutParams(params);
    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
    ImageView ivLoading = new ImageView(this);
    // Counts down 3000 ms in 1000 ms ticks, so onTick runs about once a second and onFinish after
    // three seconds.
    timer = new CountDownTimer(3000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Each tick rebuilds the overlay; removeView must come before addView because adding a
        // view that still has a parent throws IllegalStateException, and re-adding puts the
        // overlay last among the children, on top.
        relativeLayout.removeAllViews();
        Glide.with(VideoDetailNewActivity.this).asGif().load(R.drawable.loading).into(ivLoading);
        relativeLayout.addView(ivLoading, rlp);
        constraintLayout.removeView(relativeLayout);
        constraintLayout.addView(relativeLayout);
      }

      //完成记得停止清除GIF，否则会一直循环播放
      @Override
      public void onFinish() {
        Glide.with(VideoDetailNewActivity.this).load((Drawable) null).into(ivLoading);
        relativeLayout.setVisibility(View.GONE);
        constraintLayout.removeView(relativeLayout);
      }
    }.start();

    textureView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Only the finger-down event toggles the controls; returning false leaves the event
        // unconsumed for the view's own handling.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
          if(autoHideView.isVisible()){
            autoHideView.hide();
          }else{
            autoHideView.show();
          }
        }
        return false;
      }
    });

  }


  /**
   * 当屏幕是横屏的时候 去掉 TitleBar和statusbar 同时隐藏通知栏
   *
   * @param newConfig newConfig
   */
  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Portrait brings back the title bar, the status bar and a 260dp video area; landscape gives
    // both video views the whole parent.
    if (ScreenUtils.isPortrait()) {
      llTitle.setVisibility(View.VISIBLE);
      BarUtils.setStatusBarVisibility(this, true);
      // Background and video view get matching new LayoutParams so they keep the same size.
      windowBg.setLayoutParams(new ConstraintLayout.LayoutParams
        (ConstraintLayout.LayoutParams.MATCH_PARENT, dip2px(this, 260)));
      textureView.setLayoutParams(new ConstraintLayout.LayoutParams
        (ConstraintLayout.LayoutParams.MATCH_PARENT, dip2px(this, 260)));

      // Back in portrait only cameras with pan, tilt and zoom show those buttons again.
      if (cameraType.equals("1") || cameraType.equals("2")) {
        ivBig.setVisibility(View.VISIBLE);
        ivSmall.setVisibility(View.VISIBLE);
        ivPtzLeft.setVisibility(View.VISIBLE);
        ivPtzRight.setVisibility(View.VISIBLE);
      }
    } else {
      llTitle.setVisibility(View.GONE);
      BarUtils.setStatusBarVisibility(this, false);
      windowBg.setLayoutParams(new ConstraintLayout.LayoutParams
        (ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));

      textureView.setLayoutParams(new ConstraintLayout.LayoutParams
        (ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));

      // Landscape hides the zoom and left/right buttons and leaves up and down as they were.
      ivBig.setVisibility(View.GONE);
      ivSmall.setVisibility(View.GONE);
      ivPtzLeft.setVisibility(View.GONE);
      ivPtzRight.setVisibility(View.GONE);
    }
  }

  /**
   * Turns a dp value into pixels. At density 3.0, 260 gives 260 * 3 + 0.5 = 780.5,
   * which truncates to 780. Adding 0.5 rounds to nearest for non-negative input.
   */
  public static int dip2px(Context context, float dpValue) {
    float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  @Override
  protected VideoDetailContract.VideoDetailPresenter createPresenter() {
    return new VideoDetailPresenter();
  }

  @Override
  protected int layoutRes() {
    return R.layout.activity_video_detail_new;
  }

  @Override
  public void takePhotoSuccessful() {

  }

  /**
   * A pan, tilt or zoom tap is a short move. The click sends action 0 and, once the move succeeds,
   * this sends action 1 with the command of that move.
   */
  @Override
  public void moveSuccessful(String command) {
    HashMap<String, Object> pramasHash = new HashMap<>();
    pramasHash.put("cameraIndexCode", cameraIndexCode);
    pramasHash.put("action", 1);
    pramasHash.put("command", command);
    pramasHash.put("speed", 50);
    // Example: after an UP move the body holds cameraIndexCode, action 1, command "UP" and speed
    // 50.
    mPresenter.deviceMoveStop(JSON.toJSONString(pramasHash));
  }

  @Override
  public void moveStopSuccessful() {

  }


  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
    // Kept in the field so it tracks the current surface; the player draws into it from now on.
    this.surfaceTexture = surfaceTexture;
    hatomPlayer.setSurfaceTexture(surfaceTexture);
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
    if (surfaceTexture != null) {
      // The frame listener is detached first so no frame callbacks reach a surface that is going
      // away.
      surfaceTexture.setOnFrameAvailableListener(null);
    }
    // 画面已销毁，正在播放时需要停止解码
    if (playStatus.equals("PLAYING")) {
      // Like start, stop runs on a worker thread.
      new Thread() {
        @Override
        public void run() {
          super.run();
          hatomPlayer.stop();
        }
      }.start();
    }
    //returning true lets the TextureView release the SurfaceTexture itself.
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        // Cancelling the timer keeps onFinish from running after the overlay is removed here.
        if (timer != null) {
          timer.cancel();
        }
        relativeLayout.removeAllViews();
        constraintLayout.removeView(relativeLayout);
        finish();
        break;
      case R.id.iv_ptz_top:    //上
        // Each move button shows its pressed image, schedules the reset in initTapButton, then
        // sends a start request with action 0 and speed 50 through deviceMoveUp; all six cases use
        // that same call and differ only in command.
        ivPtzTop.setImageResource(R.mipmap.tap_shang);
        initTapButton();
        type = "UP";
        // For this case the JSON body holds cameraIndexCode, action 0, command "UP" and speed 50.
        HashMap<String, Object> pramasUp = new HashMap<>();
        pramasUp.put("cameraIndexCode", cameraIndexCode);
        pramasUp.put("action", 0);
        pramasUp.put("command", type);
        pramasUp.put("speed", 50);
        mPresenter.deviceMoveUp(JSON.toJSONString(pramasUp));
        break;
      case R.id.iv_ptz_bottom:    //下
        ivPtzBottom.setImageResource(R.mipmap.tap_xia);
        initTapButton();
        type = "DOWN";
        HashMap<String, Object> pramasDowm = new HashMap<>();
        pramasDowm.put("cameraIndexCode", cameraIndexCode);
        pramasDowm.put("action", 0);
        pramasDowm.put("command", type);
        pramasDowm.put("speed", 50);
        mPresenter.deviceMoveUp(JSON.toJSONString(pramasDowm));
        break;
      case R.id.iv_ptz_left:    //左
        ivPtzLeft.setImageResource(R.mipmap.tap_zuo);
        initTapButton();
        type = "LEFT";
        HashMap<String, Object> pramasLeft = new HashMap<>();
        pramasLeft.put("cameraIndexCode", cameraIndexCode);
        pramasLeft.put("action", 0);
        pramasLeft.put("command", type);
        pramasLeft.put("speed", 50);
        mPresenter.deviceMoveUp(JSON.toJSONString(pramasLeft));
        break;
      case R.id.iv_ptz_right:    //右
        ivPtzRight.setImageResource(R.mipmap.tap_you);
        initTapButton();
        type = "RIGHT";
        HashMap<String, Object> pramasRight = new HashMap<>();
        pramasRight.put("cameraIndexCode", cameraIndexCode);
        pramasRight.put("action", 0);
        pramasRight.put("command", type);
        pramasRight.put("speed", 50);
        mPresenter.deviceMoveUp(JSON.toJSONString(pramasRight));
        break;
      case R.id.iv_big:
        ivBig.setImageResource(R.mipmap.tap_big);
        initTapButton();
        type = "ZOOM_IN";
        HashMap<String, Object> pramasPigUp = new HashMap<>();
        pramasPigUp.put("cameraIndexCode", cameraIndexCode);
        pramasPigUp.put("action", 0);
        pramasPigUp.put("command", type);
        pramasPigUp.put("speed", 50);
        mPresenter.deviceMoveUp(JSON.toJSONString(pramasPigUp));
        break;
      case R.id.iv_small:
        ivSmall.setImageResource(R.mipmap.tap_small);
        initTapButton();
        type = "ZOOM_OUT";
        HashMap<String, Object> pramasPigDown = new HashMap<>();
        pramasPigDown.put("cameraIndexCode", cameraIndexCode);
        pramasPigDown.put("action", 0);
        pramasPigDown.put("command", type);
        pramasPigDown.put("speed", 50);
        mPresenter.deviceMoveUp(JSON.toJSONString(pramasPigDown));
        break;
      default:
        break;
    }
  }


  /**
   * Puts all six buttons back to their idle images 300 ms later, so a tapped icon flashes its
   * pressed image; each tap posts its own reset, so a tap at 0 ms and another at 250 ms sees the
   * second flash cut short at 300 ms.
   */
  private void initTapButton() {
    // new Handler() binds to the calling thread's looper; clicks arrive on the main thread, so the
    // reset runs there.
    new Handler().postDelayed(new Runnable() {
      public void run() {
        ivPtzTop.setImageResource(R.mipmap.ic_top);
        ivPtzBottom.setImageResource(R.mipmap.ic_down);
        ivPtzLeft.setImageResource(R.mipmap.ic_left);
        ivPtzRight.setImageResource(R.mipmap.ic_right);
        ivBig.setImageResource(R.mipmap.big);
        ivSmall.setImageResource(R.mipmap.small);
      }
    }, 300);
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (timerss != null) {
      timerss.cancel();
    }
    if (timer != null) {
      timer.cancel();
    }
    // While playing, the end of the surface stops the player. Still connecting or after a failure,
    // it stops here with the screen.
    if (!playStatus.equals("PLAYING")) {
      new Thread() {
        @Override
        public void run() {
          super.run();
          hatomPlayer.stop();
        }
      }.start();
    }
  }
}
