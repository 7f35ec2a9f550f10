/*
 * Full-screen pop-up that shows today's picture from CacheManager as its background. onCreate
 * registers the broadcast receiver, sets full-screen window flags, wires six click listeners,
 * reports the show event and sets the app-wide loaded flag; onDestroy unregisters the receiver.
 * Each onResume reloads today's picture and its file path and finishes the page when no file
 * exists. openUser hands a single picture to the enlarge view and closes this page.
 */
package com.valtatix.tubar.views2;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.model.Post;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen page that shows today's picture.
 */
public class UserPresentActivity extends BaseActivity
{

    /** The cancel button */
    private LinearLayout cancelLayout;

    private LinearLayout photoLayout;

    private LinearLayout galleryLayout;

    /** Left button */
    private Button leftButton;

    /** Right button */
    private Button rightButton;

    /** Background for popup */
    private ImageView backgroundView;

    /** Today's picture */
    Post user;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, or the
     * system reports a leaked receiver when the page is destroyed.
     */
    BroadcastReceiver receiver = new UserPresentReceiver(this);

    /** Tìm các view */
    private void findViews()
    {
        backgroundView = (ImageView) findViewById(R.id.user_present_background);
        photoLayout = (LinearLayout) findViewById(R.id.day_photo_layout);
        galleryLayout = (LinearLayout) findViewById(R.id.choose_photo_layout);
        backgroundView = (ImageView) findViewById(R.id.user_present_background);
        cancelLayout = (LinearLayout) findViewById(R.id.cancel_layout);
        leftButton = (Button) findViewById(R.id.day_photo_view);
        rightButton = (Button) findViewById(R.id.further_button);
    }

    /** Mở hình của user */
    final void openUser(Post user)
    {
        // Stores a one-item list as the app-wide picture list, then opens the single-picture view
        // with index 0 and this page's tag before closing.
        ArrayList list = new ArrayList();
        list.add(user);
        ((TuBarApp) getApplication()).setPictureList(list);
        SearchEnlargeActivity.startSinglePic(0,
            "UserPresentActivity", this);
        finish();
    }

    /** Chặn sự kiện */
    private void setListeners()
    {
        // The background, the cancel area, the two option layouts and both buttons each get their
        // own listener class.
        backgroundView.setOnClickListener(new CloseClickListener(this));
        cancelLayout.setOnClickListener(new NoOpClickListener2(this));
        photoLayout.setOnClickListener(new FirstOptionClickListener(this));
        galleryLayout.setOnClickListener(new SecondOptionClickListener(this));
        leftButton.setOnClickListener(new ThirdOptionClickListener(this));
        rightButton.setOnClickListener(new FourthOptionClickListener(this));
    }

    /** Bắt sự kiện nhấn back */
    @Override
    public void onBackPressed()
    {
        // Back clears the loaded flag that onCreate set to true.
        super.onBackPressed();
        finish();
        TuBarApp.getInstance().setLoaded(false);
    }

    /** Khi tạo activity */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        // Listens for VALTATIX_INCOMING broadcasts for the whole life of the page.
        filter.addAction("VALTATIX_INCOMING");
        registerReceiver(receiver, filter);

        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_user_present);
        findViews();
        setListeners();
        EventReporter.getInstance().reportDayPicShow(getApplicationContext());
        // This true is reset to false in onBackPressed.
        TuBarApp.getInstance().setLoaded(true);
    }

    /** Cancel receiver */
    @Override
    protected void onDestroy()
    {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    /** Hiển thị hình nền; đóng nếu không có file hình */
    @Override
    protected void onResume()
    {
        super.onResume();
        // photoPath keeps its initial value when CacheManager has no picture for today.
        String photoPath = "";
        user = CacheManager.getInstance(this).getTodayDayPic();
        if (user != null)
        {
            photoPath = CacheManager.getInstance(this).getDayPicPath(user);
        }
        File file = new File(photoPath);
        // finish only requests the close; the lines below still run during this resume.
        if(!file.exists()) {
            finish();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
        // setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16)
        {
            backgroundView.setBackground(new BitmapDrawable(getResources(),
                bitmap));
        }
        else
        {
            backgroundView.setBackgroundDrawable(new BitmapDrawable(
                getResources(), bitmap));
        }
    }
}
