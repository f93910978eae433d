/*
 * Renders a profile's evaluation page from a UserIdentity object it is given, with no presenter or
 * network request. initData fills a horizontal photo strip, the introduction text and four score
 * rows, and shows or hides the answer and article rows by identityId. Clicks on the photo strip
 * open a zoom viewer, and clicks on the skill, answer and article rows launch other activities
 * with the profile's id and name. The identity object and name arrive through the constructor or,
 * after recreation, from the arguments bundle.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.DoctorDynamicActivity;
import com.evvemex.smdroid.components.blend.activity.DoctorReplayActivity;
import com.evvemex.smdroid.components.blend.activity.LawyerDynamicActivity;
import com.evvemex.smdroid.components.blend.activity.LawyerReplayActivity;
import com.evvemex.smdroid.components.blend.adapter.PhotoAdapter;
import com.evvemex.smdroid.components.login.model.UserIdentity;
import com.evvemex.smdroid.components.my.activity.SkillCommentActivity;
import com.evvemex.smdroid.components.my.model.Photo;
import com.idlestar.ratingstar.RatingStarView;
import com.liji.imagezoom.util.ImageZoom;

import java.util.ArrayList;
import java.util.List;

public class EvaluateFragment extends XFragment {
    UserIdentity info;
    @BindView(R.id.recycler_album)
    XRecyclerView recyclerAlbum;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.rating_all)
    RatingStarView ratingAll;
    @BindView(R.id.rating_1)
    RatingStarView rating1;
    @BindView(R.id.rating_2)
    RatingStarView rating2;
    @BindView(R.id.rating_3)
    RatingStarView rating3;
    @BindView(R.id.ll_answer)
    LinearLayout llAsk;
    @BindView(R.id.ll_chang)
    LinearLayout llCang;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;

    /**
     * Created lazily by getAdapter. The photo-row click reads it, so that click relies on initData
     * having run first.
     */
    PhotoAdapter adapter = null;

    /**
     * Handles clicks on all four profile rows. The answer and article rows launch an activity only
     * for identityId 3 or 6 and do nothing for any other value.
     */
    @OnClick({R.id.ll_photo,R.id.ll_skill,R.id.ll_answer,R.id.ll_chang})
    public void click(View view){
        switch (view.getId()){
            case R.id.ll_photo:
                // Guarded because the zoom viewer is opened at the first image URL, which an empty
                // album does not have.
                if(adapter.getDataSource().size()>0){
                    List<String> list = new ArrayList<>();
                    for(Photo photo:adapter.getDataSource()){
                        list.add(photo.getImgUrl());
                    }
                    ImageZoom.show(context,list.get(0),list);
                }
                break;
            case R.id.ll_skill:
                SkillCommentActivity.launch(context,""+info.getId());
                break;

            case R.id.ll_answer:
               if(info.getIdentityId()==3){
                   // The screen title is the profile name with a fixed suffix appended.
                   LawyerReplayActivity.launch(context,""+info.getUserId(),name+"的解答");
               }
               if(info.getIdentityId()==6){
                   DoctorReplayActivity.launch(context,""+info.getUserId(),name+"的解答");
               }
                break;

            case R.id.ll_chang:
                if(info.getIdentityId()==3){
                    LawyerDynamicActivity.launch(context,""+info.getUserId(),name+"的说法");
                }
                if(info.getIdentityId()==6){
                    DoctorDynamicActivity.launch(context,""+info.getUserId(),name+"的文章");
                }
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluate;
    }
    String name;
    /**
     * Keeps info and name both in fields and in the arguments bundle, so an instance recreated
     * with the no-argument constructor can restore them in initData.
     */
    public EvaluateFragment(UserIdentity info,String name) {
        this.info = info;
        this.name =name;
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        bundle.putString("name", name);
        setArguments(bundle);
    }

    public EvaluateFragment() {}

    /**
     * No presenter; the fragment only renders data it was given.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both fields are restored together, and only when info is null.
        if (info == null) {
            info = (UserIdentity) getArguments().getSerializable("info");
            name = getArguments().getString("name");
        }
        initAdapter();
        // The album is filled from the identity object, without a network request.
        adapter.setData(info.getAlbums());

        tvIntroduce.setText(info.getIntroduce());

        UserIdentity.GradeBean bean = info.getGrade();
        // A value of exactly -1.0 marks a missing score: the label shows a dash and the stars show
        // zero. Otherwise the label shows the number with a points suffix, so 4.5 gives "4.5分" and
        // four and a half stars. The same rule repeats for the three rows below.
        if(-1.0==bean.getComprehensiveEvaluation()){
            tvAll.setText("-");
            ratingAll.setRating(0);
        }else {
            tvAll.setText(bean.getComprehensiveEvaluation()+"分");
            ratingAll.setRating((float) bean.getComprehensiveEvaluation());
        }


        if(-1.0==bean.getAccuracyAvg()){
            tv1.setText("-");
            rating1.setRating(0);
        }else {
            rating1.setRating((float) bean.getAccuracyAvg());
            tv1.setText(bean.getAccuracyAvg()+"分");
        }

        if(-1.0==bean.getSkillAvg()){
            tv2.setText("-");
            rating2.setRating(0);
        }else {
            tv2.setText(bean.getSkillAvg()+"分");
            rating2.setRating((float) bean.getSkillAvg());
        }

        if(-1.0==bean.getAttitudeAvg()){
            tv3.setText("-");
            rating3.setRating(0);
        }else {
            tv3.setText(bean.getAttitudeAvg()+"分");
            rating3.setRating((float) bean.getAttitudeAvg());
        }

        // Identities 3 and 6 get different labels for the article row, matching the different
        // activities that click opens for them.
        if(info.getIdentityId()==3){
            tvArticle.setText("TA的说法");
        }
        if(info.getIdentityId()==6){
            tvArticle.setText("TA的文章");
        }

        // Identities 1, 2 and 5 hide the answer and article rows; any other identity keeps them
        // visible.
        if(info.getIdentityId()==1){
            llAsk.setVisibility(View.GONE);
            llCang.setVisibility(View.GONE);
        }
        if(info.getIdentityId()==2){
            llAsk.setVisibility(View.GONE);
            llCang.setVisibility(View.GONE);
        }
        if(info.getIdentityId()==5){
            llAsk.setVisibility(View.GONE);
            llCang.setVisibility(View.GONE);
        }
    }
    @BindView(R.id.tv_article)
    TextView tvArticle;
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // A horizontal strip of album photos. Pull-to-refresh is turned off because the data comes
        // from the identity object.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerAlbum.setLayoutManager(manager);
        recyclerAlbum.verticalDivider(android.R.color.transparent, R.dimen.dp3);
        recyclerAlbum.setAdapter(getAdapter());
        recyclerAlbum.setRefreshEnabled(false);
    }
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PhotoAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Photo, PhotoAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Photo model, int tag, PhotoAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Builds the full URL list so the zoom viewer can page through every photo,
                    // starting at the tapped position.
                    List<String> list = new ArrayList<>();
                    for(Photo photo:adapter.getDataSource()){
                        list.add(photo.getImgUrl());
                    }
                    ImageZoom.show(context,list.get(position),list);
                }
            });
        }
        return adapter;
    }
}
