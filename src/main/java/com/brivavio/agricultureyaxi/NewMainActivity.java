/*
 * Tabbed home screen: a ViewPager holds three fragments (home, messages, me) and a bottom bar
 * switches between them. onCreate styles the status bar, inflates the layout and calls initData.
 * initData fills the fragment list, sets the adapter, then links the bottom bar to the pager. The
 * inner adapter reads the outer pageLists, so that list must be filled before setAdapter. Pressing
 * back twice within 2000 ms exits.
 */
package com.brivavio.agricultureyaxi;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.chaychan.library.BottomBarLayout;
import com.jaeger.library.StatusBarUtil;
import com.brivavio.agricultureyaxi.base.BaseFragment;
import com.brivavio.agricultureyaxi.fragment.MainFragment;
import com.brivavio.agricultureyaxi.fragment.MeFragment;
import com.brivavio.agricultureyaxi.fragment.MessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页---首页、消息、我
 */
public class NewMainActivity extends AppCompatActivity {


    BottomBarLayout mBottomBarLayout;
    ViewPager mViewPager;

    List<BaseFragment> pageLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.activity_new_main);
        mBottomBarLayout = findViewById(R.id.bbl);
        mViewPager = findViewById(R.id.vp_content);
        initData();

    }

    private void initData() {
        pageLists = new ArrayList<>();
        pageLists.add(new MainFragment());
        pageLists.add(new MessageFragment());
        pageLists.add(new MeFragment());
        // With an offscreen limit of 3 and only three pages, every fragment stays alive while the
        // user swipes.
        mViewPager.setAdapter(new fragmentAdapter(getSupportFragmentManager()));
        //page界面的缓存的最大个数
        mViewPager.setOffscreenPageLimit(3);
        //底部导航与ViewPager联动
        mBottomBarLayout.setViewPager(mViewPager);

    }

    /**
     * Returns the instances already held in pageLists instead of creating new ones.
     * FragmentPagerAdapter only calls getItem for positions whose fragment is not yet in the
     * manager.
     */
    public class fragmentAdapter extends FragmentPagerAdapter {

        public fragmentAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return pageLists.get(position);
        }

        @Override
        public int getCount() {
            return pageLists.size();
        }
    }

    private long mExitTime = 0;

    /**
     * The first press shows a hint and records the time. Another press within 2000 ms calls
     * System.exit(0). Returning true consumes the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.showShort("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
