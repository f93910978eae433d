/*
 * Requests a LabelList from PBlend when the fragment starts, and shows it in a
 * DockingExpandableListView through SecondExpandAdapter, with a header view above the groups.
 * showData passes each LabelList to initExpand. initExpand builds a new adapter, expands the first
 * two groups and consumes group clicks so those groups cannot be collapsed, then adds the header.
 * The header is created and attached only once, however many times data arrives.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.adapter.SecondExpandAdapter;
import com.evvemex.smdroid.components.blend.model.LabelList;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.widget.DockingExpandableListView;

public class RoleFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.expand_list)
    DockingExpandableListView expandList;
    private SecondExpandAdapter sAdapter = null;

    private ImageView ivAdv;
    private View header;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The label list is requested with tag 0, and showData accepts any tag as long as the
        // object is a LabelList.
        getP().getLabelList(0);
    }

    public void initExpand(LabelList labelList, int position) {
        // A new adapter replaces the previous one each time data arrives, so the list always
        // reflects the latest LabelList.
        sAdapter = new SecondExpandAdapter(getActivity(), expandList, labelList);
        expandList.setAdapter(sAdapter);
        expandList.setGroupIndicator(null);
        expandList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // groups stay expanded; clicks on group headers are consumed
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                return true;
            }
        });
        // Groups 0 and 1 are expanded explicitly, so the data is expected to contain at least two
        // groups.
        for (int i=0;i<2;i++) {
            expandList.expandGroup(i);
        }
        initHeader(position);
    }

    public void initHeader(int role) {
        // The header is built only on the first call, so a repeated data load does not stack a
        // second header. Passing false to addHeaderView makes it non-selectable.
        if (header == null) {
            header = getLayoutInflater().inflate(R.layout.item_category_adv, expandList, false);
            ivAdv = header.findViewById(R.id.iv_adv);

            expandList.addHeaderView(header, null, false);
        }
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {

    }

    @Override
    public void showData(int tag, Object object) {
        if (object instanceof LabelList) {
            // Position 0 is always passed here.
            initExpand((LabelList) object,0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_role;
    }
}
