/*
 * Hosts each list fragment of the old pages alone in a bare FragmentActivity and reads what it
 * shows, in most tests after recreating the host so the system rebuilds the fragment. The author
 * helper logs in, posts an article as a doctor or not, and returns the poster's id. The fragment
 * constructors take that id to pick whose items to list. The tests check a skill card parsed from
 * JSON, a doctor's replies, a lawyer's articles filtered by author, a follow from a doctor's list,
 * and a video count.
 */
package com.evvemex.smdroid.components.blend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.fragment.DoctorDynamicFragment;
import com.evvemex.smdroid.components.blend.fragment.DoctorReplayfragment;
import com.evvemex.smdroid.components.blend.fragment.EvaluateFragment;
import com.evvemex.smdroid.components.blend.fragment.LawyerDynamicFragment;
import com.evvemex.smdroid.components.blend.fragment.VideoFragment;
import com.evvemex.smdroid.components.login.model.UserIdentity;
import com.evvemex.smdroid.net.Api;
import com.google.gson.Gson;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The lists and skill card of a user's old pages (a lawyer's or a doctor's articles, replies, videos), as a screen shows them and as it shows them again once the system recreates it (a rotation, say). */
public class ExpertListsTest extends AppCase {

    private static ActivityController<FragmentActivity> showing(Fragment fragment) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment before texts reads the host. The controller is returned
        // so that a test can call recreate() on it.
        host.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        texts(host.get());
        return host;
    }

    /** A new user, logged in, who posted the article (doctor or not) and whose id this answers. */
    private static String author(String title, boolean doctor) {
        logIn(account("pw1234"), "pw1234");
        Map<String, String> article = Map.of("title", title, "content", "正文");
        // The flag only picks the endpoint. Both endpoints get the same title and content map.
        if (doctor) {
            Api.getApiMain().postBleacheryDoctor(token(), article).blockingFirst();
        } else {
            Api.getApiMain().postBleachery(token(), article).blockingFirst();
        }
        // "" + turns the id into the String that the fragment constructors take.
        return "" + AccountManager.getInstance().getUserInfo().getId();
    }

    @Test
    public void aSkillCardComesBackWithItsIntroduction() {
        UserIdentity info = new Gson().fromJson("{\"id\":7,\"identityId\":3,\"userId\":9,\"introduce\":\"擅长合同纠纷\","
                + "\"grade\":{\"comprehensiveEvaluation\":4.5,\"accuracyAvg\":-1,\"skillAvg\":-1,\"attitudeAvg\":-1}}", UserIdentity.class);
        // After recreate() the system rebuilds the fragment without this constructor, so the
        // introduction and grade must be restored another way for the check to pass.
        String shown = texts(showing(new EvaluateFragment(info, "王律师")).recreate().get());
        assertTrue(shown.contains("擅长合同纠纷") && shown.contains("4.5分") && shown.contains("TA的说法"));
    }

    @Test
    public void aDoctorsRepliesComeBack() {
        FragmentActivity host = showing(new DoctorReplayfragment("9")).recreate().get();
        texts(host);
        // After recreation exactly one fragment must be attached, so the restored fragment is not
        // added next to a second copy.
        assertEquals(1, host.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aLawyersArticlesComeBackForTheSameLawyer() {
        String lawyer = author("合同签订要点", false);
        // A second author posts another lawyer article, which must not appear in the first
        // lawyer's list.
        author("离婚财产分割", false);
        String shown = texts(showing(new LawyerDynamicFragment(lawyer)).recreate().get());
        assertTrue(shown.contains("合同签订要点") && !shown.contains("离婚财产分割"));
    }

    @Test
    public void followingADoctorKeepsTheDoctorsArticlesListed() {
        String doctor = author("颈椎保养", true);
        author("合同签订要点", false);
        // Another login comes before the follow, so the follow is made by a user other than the
        // doctor.
        logIn(account("pw1234"), "pw1234");
        FragmentActivity host = showing(new DoctorDynamicFragment(doctor)).get();
        tapText(host, "+ 关注");
        // The list is read again after the follow and must still hold the doctor's article.
        assertTrue(texts(host).contains("颈椎保养"));
    }

    @Test
    public void aUsersVideosAreListed() {
        logIn(account("pw1234"), "pw1234");
        // The upload is eight zero bytes typed as video/mp4, and the list must then hold exactly
        // that one video.
        okhttp3.RequestBody video = okhttp3.RequestBody.create(okhttp3.MediaType.parse("video/mp4"), new byte[8]);
        Api.getApiMy().upLoadVideo(token(), okhttp3.MultipartBody.Part.createFormData("file", "a.mp4", video)).blockingFirst();
        FragmentActivity host = showing(new VideoFragment(AccountManager.getInstance().getUserInfo())).get();
        texts(host);
        assertEquals(1, ((RecyclerView) host.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
