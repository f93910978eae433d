/*
 * Fills the share-card screen of BusinessResPhotoActivity from a company. launch passes the
 * company as a serializable extra. initData reads it back under the same key and replaces the
 * parent's initData without calling it. It sets the title, name, logo, owner avatar and nickname,
 * main industry, and a QR code of the share URL.
 */
package com.evvemex.smdroid.components.improve.business.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.components.improve.business.model.BusinessCompany;
import com.evvemex.smdroid.utils.ZXingUtils;

/**
 * 描述:企业分享图片页 (the share card of BusinessResPhotoActivity, filled from a company)
 */
public class BusinessCompanyPhotoActivity extends BusinessResPhotoActivity {

    public static void launch(Activity activity, BusinessCompany businessCompany) {
        Router.newIntent(activity).to(BusinessCompanyPhotoActivity.class)
                .putSerializable("businessCompany", businessCompany)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("分享图片");
        // Expects the extra to be present with a logo and a user, since each is dereferenced
        // below.
        BusinessCompany businessCompany = (BusinessCompany) getIntent().getSerializableExtra("businessCompany");
        tvContent.setText(businessCompany.getEnterpriseName());
        ivPic.setVisibility(View.VISIBLE);
        Glide.with(context).load(businessCompany.getEnterpriseLogo().getSource()).into(ivPic);
        Glide.with(context).load(businessCompany.getUser().getAvatar()).into(ivUserPic);
        tvUserName.setText(businessCompany.getUser().getNickname());
        tvPosition.setText(businessCompany.getMainIndustry());
        // The QR bitmap is generated at 400 by 400 pixels.
        ivCode.setImageBitmap(ZXingUtils.createQRImage(businessCompany.getShareUrl(), 400, 400));
    }
}
