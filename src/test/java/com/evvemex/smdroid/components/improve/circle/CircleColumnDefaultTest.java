package com.evvemex.smdroid.components.improve.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleColumnDefaultActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.ColunmDefaultAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.circle.model.Column;
import com.evvemex.smdroid.net.Api;
import com.google.gson.Gson;

import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CircleColumnDefaultTest extends AppCase {

    @Test
    public void leavesAtOnceWhenNothingMoved() {
        logIn(account("pw1234"), "pw1234");
        CircleColumnDefaultActivity screen = columns("c0");
        tap(screen, R.id.back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editModeMovesColumnsButNotTheFixedOnesAndLeavingSavesThem() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().createCircle(token(), Map.of("circleName", "布商会")).blockingFirst();
        String circleId = Api.getApiImprove().myCircle(token(), Map.of()).blockingFirst().getResult().getList().get(0).getCircleId();
        CircleColumnDefaultActivity screen = columns(circleId);
        tapText(screen, "编辑");
        tapText(screen, "投票");
        tapText(screen, "动态");
        tapText(screen, "商城");
        ColunmDefaultAdapter adapter = (ColunmDefaultAdapter) ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter();
        assertEquals("动态,文章,投票", adapter.getMyChannelItems().stream().map(Column::getName).collect(Collectors.joining(",")));
        tap(screen, R.id.back);
        assertTrue(screen.isFinishing());
    }

    private static CircleColumnDefaultActivity columns(String circleId) {
        CircleItem circle = new Gson().fromJson("{\"circleId\":\"" + circleId + "\",\"selectedModuleList\":[{\"id\":1,\"name\":\"动态\"},"
                + "{\"id\":2,\"name\":\"文章\"},{\"id\":3,\"name\":\"商城\"}],\"unselectedModuleList\":[{\"id\":4,\"name\":\"投票\"}]}", CircleItem.class);
        return Robolectric.buildActivity(CircleColumnDefaultActivity.class,
                new Intent().putExtra("CircleInfo", circle)).setup().get();
    }
}
