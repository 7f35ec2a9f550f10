package com.valtatix.tubar.views2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.common.FancyCoverFlow;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.Photo;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;

/**
 * Ranking screen with a cover flow and a list. Setup casts the host to MainActivity for the
 * comment counts and the count listener.
 */
public class RankingView extends BaseFragment
{
    CoverFlowAdapter coverAdapter;
    FancyCoverFlow coverFlow;
    TextView countBadge;
    ImageView dotView;
    ImageListAdapter listAdapter;
    private PictureLoader2 imageCacheManager;
    Handler handler;
    ArrayList<Photo> items;
    ArrayList<Photo> coverItems;
    ListView rankingList;
    private FrameLayout overlayLayout;
    private ImageView rankingButton;
    ScrollView scrollView;
    private TextView titleText;

    private void loadRankings()
    {
        AppManager.getRequestManager(getActivity().getApplicationContext()).fetchAllAsync(new RankingLoadHandler(this));
    }

    private void bindViews(View v)
    {
        this.scrollView = (ScrollView)v.findViewById(R.id.scrollView);

        rankingButton = (ImageView)v.findViewById(R.id.ranking_list_btn);
        countBadge = (TextView) v.findViewById(R.id.fresh_badge);
        overlayLayout = (FrameLayout)v.findViewById(R.id.ranking_list_layout);
        dotView = (ImageView) v.findViewById(R.id.dot_view);

        titleText = (TextView)v.findViewById(R.id.title_name);

        rankingList = (ListView)v.findViewById(R.id.ranking_list);
        coverFlow = (FancyCoverFlow)v.findViewById(R.id.coverFlow2);

        // widthPixels/2 is integer division, done before the float multiply. A 1080 px screen
        // gives 540 * 0.8 = 432 px tall.
        int coverHeight = (int)( getResources().getDisplayMetrics().widthPixels/2 *(0.6f + 0.2f));

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) coverFlow.getLayoutParams();
        lp.height = coverHeight;
        coverFlow.setLayoutParams(lp);
        coverFlow.setUnselectedAlpha(1f);
        coverFlow.setUnselectedSaturation(0f);
        coverFlow.setUnselectedScale(.3f);
        // Negative spacing makes neighbouring covers overlap. It is -100 dp below 800 px wide and
        // -120 dp otherwise, so at density 2 that is -200 or -240 px.
        if( getResources().getDisplayMetrics().widthPixels < 800)
            coverFlow.setSpacing((int) (-100 * getResources().getDisplayMetrics().density));
        else
            coverFlow.setSpacing((int) (-20 * 6 * getResources().getDisplayMetrics().density));

        coverFlow.setMaxRotation(120);
        coverFlow.setScaleDownGravity(.5f);
        coverFlow.setActionDistance(Integer.MAX_VALUE);

        // Starts the page at the top after the layout is bound.
        this.scrollView.scrollTo(0,0);
    }

    private void initData()
    {
        handler = new Handler();
        imageCacheManager = PictureLoader2.create(getActivity().getApplicationContext(), "RankingView", ((TuBarApp)getActivity().getApplication()).getScreenSize());

        ImageConfig sizeConfig = new ImageConfig();
        // This config is twice the screen width, with height at 0.41 of that. A 1080 px screen
        // gives 2160x885, since 885.6 is truncated by the int cast.
        sizeConfig.width = getActivity().getResources().getDisplayMetrics().widthPixels * 2;
        sizeConfig.height = ((int)(sizeConfig.width * 0.41f));
        imageCacheManager.setSizeConfig( 927, sizeConfig);

        sizeConfig = new ImageConfig();
        sizeConfig.width = getResources().getDisplayMetrics().widthPixels;
        // Full width at 0.8 height, so 1080 px gives 864. This is twice the cover flow height set
        // in bindViews.
        sizeConfig.height = ((int)(sizeConfig.width * (0.6f + 0.2f)));
        imageCacheManager.setSizeConfig( 926, sizeConfig);

        titleText.setText("Top排行榜");
        int count = ((MainActivity)getActivity()).getTotalCount();

        // The badge is shown only for a positive count. INVISIBLE keeps its layout space when
        // hidden.
        if(countBadge != null && count > 0)
        {
            countBadge.setVisibility(View.VISIBLE);
            countBadge.setText(""+count);
        }else countBadge.setVisibility(View.INVISIBLE);

        count = ((MainActivity)getActivity()).getCommentCount();
        if (dotView != null && count > 0) {
            dotView.setVisibility(View.VISIBLE);
        }else dotView.setVisibility(View.INVISIBLE);
    }

    private void initAdapters()
    {
        listAdapter = new ImageListAdapter(this.getActivity(), imageCacheManager);

        coverAdapter = new CoverFlowAdapter(this.getActivity(), imageCacheManager);
        rankingList.setAdapter(listAdapter);

        coverFlow.setAdapter(coverAdapter);
        coverFlow.setAnimationDuration(1000);
        rankingList.setOnScrollListener( new RankingScrollListener(this));
    }

    private void bindListeners()
    {
        ((MainActivity)getActivity()).setUnreadListener(new RankingCountListener( this));
        rankingButton.setOnClickListener(new RankingClickListener( this));
        overlayLayout.setOnClickListener(new RankingViewClickListener( this));
        rankingList.setOnItemClickListener(new RankingViewItemClickListener( this));
        coverFlow.setOnItemClickListener(new RankingViewSpinnerItemClickListener( this));

    }

    /**
     * Views were bound in onCreateView, so they exist by now. Setup runs only under MainActivity
     * because initData and bindListeners cast the host to it.
     */
    @Override
    public void onActivityCreated( Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if(MainActivity.class.isInstance((getActivity())))
        {
            // initData must come first, because both adapters take imageCacheManager. loadRankings
            // runs last, once the adapters can receive data.
            this.initData();
            this.initAdapters();
            this.bindListeners();
            this.loadRankings();
        }

    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rankingLayout = inflater.inflate(R.layout.view_ranking, container, false);
        bindViews(rankingLayout);
        return rankingLayout;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (imageCacheManager != null)
            imageCacheManager.setActive("RankingView", true);

        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();

        // Scrolls back to the top 300 ms after resuming.
        handler.postDelayed(new RankingScrollTopTask(this), 300);

    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    /**
     * The loader is deactivated and the list views are recycled before super.onStop.
     */
    @Override
    public void onStop()
    {
        if(imageCacheManager != null)
            imageCacheManager.setActive("RankingView", false);

        if (rankingList != null) {
           DeviceHelper.recycleListView(rankingList);
        }

       super.onStop();
    }



}
