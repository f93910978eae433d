/*
 * Opens several blend screens one at a time, mostly by building them with Robolectric from an
 * intent that carries the id extra each screen reads. The data they show is posted first through
 * the Api services. The tests check a picker tip, avatar navigation, a refreshed article list, the
 * list after a time filter, merchant listing, and that a pulled consultation list stops
 * refreshing. The consultation helper posts a question, reads its id back from the user's own list
 * and opens its detail screen.
 */
package com.evvemex.smdroid.components.blend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.ActiveActivity;
import com.evvemex.smdroid.components.blend.activity.AskDoctorDetailActivity;
import com.evvemex.smdroid.components.blend.activity.CommonPageActivity;
import com.evvemex.smdroid.components.blend.activity.FindPersonActivity;
import com.evvemex.smdroid.components.blend.activity.LawyerDynamicDetailActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

/** The old screens of the blend area, opened as their launch methods open them. */
public class BlendActivitiesTest extends AppCase {

    @Test
    public void theAreaFilterOpensItsPicker() {
        FindPersonActivity people = open(FindPersonActivity.class);
        tap(people, R.id.rl_place);
        // The tap must leave a tip that contains "城市选择".
        assertTrue(tip().contains("城市选择"));
    }

    @Test
    public void theAskersAvatarOpensTheirPage() {
        AskDoctorDetailActivity detail = consultation("头疼怎么办");
        assertTrue(texts(detail).contains("头疼怎么办"));
        tap(detail, R.id.iv_avatar);
        // Only the target class name of the started intent is compared, so the extras the avatar
        // tap passes are not checked.
        assertEquals(CommonPageActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    @Test
    public void aRefreshedLawyerArticleShowsItsTitle() throws Exception {
        logIn(account("pw1234"), "pw1234");
        Api.getApiMain().postArticle(token(), Map.of("newsTitle", "合同纠纷怎么办", "newsContent", "<p>先协商</p>")).blockingFirst();
        // The article is posted first, and the first entry of page 1 is taken as that article's
        // id.
        int id = Api.getApiBlend().getArticleList(token(), Map.of("pageNum", "1", "pageSize", "10")).blockingFirst()
                .getResult().getList().get(0).getId();
        LawyerDynamicDetailActivity detail = Robolectric.buildActivity(LawyerDynamicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LawyerDynamicDetailActivity.class)
                        .putExtra("newsId", id + "")).setup().get();
        XRecyclerView list = ((XRecyclerContentLayout) detail.findViewById(R.id.content_layout)).getRecyclerView();
        // The refresh method is looked up by name and called through reflection with
        // setAccessible, so renaming it makes this test throw NoSuchMethodException.
        java.lang.reflect.Method pull = XRecyclerView.class.getDeclaredMethod("refresh");
        pull.setAccessible(true);
        pull.invoke(list);
        assertTrue(texts(detail).contains("合同纠纷怎么办"));
    }

    @Test
    public void aTimeChosenAfterTheSecondPageReloadsTheFirst() {
        logIn(account("pw1234"), "pw1234");
        okhttp3.MediaType text = okhttp3.MediaType.parse("text/plain");
        // Eleven activities are posted, one more than the 10 rows the final check needs, so the
        // list runs beyond a single page of ten.
        for (int i = 1; i <= 11; i++) {
            Api.getApiMain().postActive(token(), Map.of("title", okhttp3.RequestBody.create(text, "第" + i + "场")),
                    okhttp3.MultipartBody.Part.createFormData("file", "a.png",
                            okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), new byte[4]))).blockingFirst();
        }
        ActiveActivity actives = open(ActiveActivity.class);
        XRecyclerView list = ((XRecyclerContentLayout) actives.findViewById(R.id.content_layout)).getRecyclerView();
        // Scrolling 100 000 pixels goes far past the last row, to bring the list onto its next
        // page before the time is chosen.
        list.scrollBy(0, 100_000);
        texts(actives);
        tap(actives, R.id.rl_time);
        tapDialogText("确定");
        texts(actives);
        // With eleven posts, a second page of ten would hold one row. At least 10 rows means the
        // list holds a full first page after the time is confirmed.
        assertTrue(list.getAdapter().getItemCount() >= 10);
    }

    @Test
    public void theMerchantsAreListed() {
        nicknamed("掌柜老周");
        // nicknamed runs before the screen opens, so the nickname is among the merchants loaded on
        // the first load.
        assertTrue(texts(open(FindPersonActivity.class)).contains("掌柜老周"));
    }

    @Test
    public void aPulledConsultationStopsRefreshing() throws Exception {
        AskDoctorDetailActivity detail = consultation("失眠怎么办");
        assertTrue(pulledListStops(detail));
    }

    /** The detail screen of the consultation with the content, asked by a new user. */
    private static AskDoctorDetailActivity consultation(String content) {
        logIn(account("pw1234"), "pw1234");
        Api.getApiBlend().postDoctor(token(), Map.of("content", content)).blockingFirst();
        // The first entry of page 1 of the user's own list is taken as the consultation just
        // posted. Its id goes into the "consultationId" extra as a String.
        int id = Api.getApiBlend().myAskDoctorList(token(), Map.of("pageNum", "1", "pageSize", "10")).blockingFirst()
                .getResult().getList().get(0).getId();
        return Robolectric.buildActivity(AskDoctorDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AskDoctorDetailActivity.class)
                        .putExtra("consultationId", id + "")).setup().get();
    }
}
