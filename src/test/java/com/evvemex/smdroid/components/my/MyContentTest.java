package com.evvemex.smdroid.components.my;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.dynamic.activity.MyDynamicActivity;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.my.activity.CenterDynamicActivity;
import com.evvemex.smdroid.components.my.fragment.DynamicBeautyMyFragment;
import com.evvemex.smdroid.net.Api;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class MyContentTest extends AppCase {

    @Test
    public void myDynamicsListWhatIPublishedAndNoOneElses() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "别人的动态", "type", "0")).blockingFirst();
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "新店开业", "type", "0")).blockingFirst();
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "周末促销", "type", "0")).blockingFirst();

        MyDynamicActivity mine = myRow(R.id.ll_my_dynamic, MyDynamicActivity.class);
        texts(mine);
        assertEquals(List.of("周末促销", "新店开业"),
                mine.getAdapter().getDataSource().stream().map(DynamicMultiple::getContent).collect(Collectors.toList()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void loadMoreAfterADeleteFetchesTheSecondPageAgain() {
        logIn(account("pw1234"), "pw1234");
        for (int i = 1; i <= 12; i++) {
            Api.getApiMain().postDynamic(token(), Map.of("content", okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), "第" + i + "条")),
                    List.of()).blockingFirst();
        }
        CenterDynamicActivity screen = open(CenterDynamicActivity.class);
        texts(screen);
        DynamicBeautyMyFragment mine = (DynamicBeautyMyFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.scrollToPosition(9);
        texts(screen);
        assertEquals(12, mine.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.ll_op).performClick();
        tapDialogText("删除");
        tapDialogText("确定");
        texts(screen);
        assertEquals(10, mine.getAdapter().getItemCount());
        list.scrollToPosition(0);
        texts(screen);
        list.scrollToPosition(9);
        texts(screen);
        assertEquals(11, mine.getAdapter().getItemCount());
    }
}
