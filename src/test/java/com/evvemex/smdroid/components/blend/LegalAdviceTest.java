package com.evvemex.smdroid.components.blend;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.AskSloveDetailActivity;
import com.evvemex.smdroid.components.blend.activity.PostLawAskActivity;
import com.evvemex.smdroid.components.blend.fragment.LawyerAskFragment;

import org.junit.Test;

public class LegalAdviceTest extends AppCase {

    @Test
    public void aQuestionForLawyersIsListedAndOpens() {
        logIn(account("pw1234"), "pw1234");
        PostLawAskActivity post = open(PostLawAskActivity.class);
        type(post, R.id.edt_content, "合伙人退股怎么算");
        tap(post, R.id.btn_enter);
        assertTrue(post.isFinishing());

        FragmentActivity list = show(new LawyerAskFragment());
        tapText(list, "合伙人退股怎么算");
        AskSloveDetailActivity detail = next(list, AskSloveDetailActivity.class);
        assertTrue(texts(detail).contains("合伙人退股怎么算"));
    }
}
