/*
 * Publishes a company from the home tab's company library page as a verified new account, with a
 * licence picture and a cropped logo. It then reopens the page and checks that the company's
 * detail shows its description.
 */
package com.evvemex.smdroid.components.improve.business;

import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.business.activity.BusinessCompanyActivity;
import com.evvemex.smdroid.components.improve.business.activity.BusinessCompanyPubActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;

public class CompanyLibraryTest extends AppCase {

    @Test
    public void aCompanyPublishedWithItsLicenceOpensFromTheCompanyLibrary() throws Exception {
        verifiedAccount("pw1234");
        MainActivity main = mainTab(R.id.rl_home, "企业库");
        tapShown(main, R.id.float_pub);
        BusinessCompanyPubActivity pub = next(main, BusinessCompanyPubActivity.class);
        tap(pub, R.id.iv_pic);
        LocalMedia licence = new LocalMedia();
        // The licence is given as a file uri string and the logo below as a cropped file path, so
        // both forms of picked media are used.
        licence.setPath(android.net.Uri.fromFile(png()).toString());
        pick(pub, licence);
        tap(pub, R.id.iv_logo);
        LocalMedia logo = new LocalMedia();
        logo.setCut(true);
        logo.setCutPath(png().getPath());
        pick(pub, logo);
        type(pub, R.id.edt_company_name, "闽茶贸易有限公司");
        type(pub, R.id.edt_contact, "王五");
        type(pub, R.id.edt_tel, "13900000001");
        type(pub, R.id.edt_trade, "茶叶");
        type(pub, R.id.edt_product, "乌龙茶");
        type(pub, R.id.edt_des, "三代制茶");
        tap(pub, R.id.btn_enter);
        assertTrue(pub.isFinishing());

        // The tab is opened again so the list reloads with the new company.
        main = mainTab(R.id.rl_home, "企业库");
        tapText(main, "闽茶贸易有限公司");
        assertTrue(texts(next(main, BusinessCompanyActivity.class)).contains("三代制茶"));
    }
}
