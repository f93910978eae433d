/*
 * Dialog built around one MeetingRecords: newInstance stores the record in the arguments,
 * onCreateView reads it back to fill the name, seat and table, and the OK button dismisses.
 * show(FragmentManager) adds the dialog under a fixed tag.
 */
package com.evvemex.smdroid.components.improve.meeting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingRecords;
import com.evvemex.smdroid.utils.ObjectUtil;

/**
 * Tells the user the check-in went through, with the seat and table the sign-up was given (-- for
 * none, as the ticket shows them).
 */
public class SignDialogFragment extends DialogFragment {

    /**
     * Arguments survive fragment recreation, so the record goes here rather than into a field; the
     * key must match the one read in onCreateView.
     */
    public static SignDialogFragment newInstance(MeetingRecords records) {
        SignDialogFragment fragment = new SignDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("records", records);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style has to be in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.XUpdate_Fragment_Dialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sign_dialog, container);
        // Seat and table below fall back to -- when ObjectUtil.isEmpty reports the value empty;
        // for example, seat 12 shows 座位号：12, and no seat shows 座位号：--.
        MeetingRecords records = (MeetingRecords) getArguments().getSerializable("records");
        ((TextView) view.findViewById(R.id.tv_name)).setText(records.getName());
        ((TextView) view.findViewById(R.id.tv_seat)).setText("座位号：" + (ObjectUtil.isEmpty(records.getSeatNumber()) ? "--" : records.getSeatNumber()));
        ((TextView) view.findViewById(R.id.tv_table)).setText("桌号：" + (ObjectUtil.isEmpty(records.getTableNumber()) ? "--" : records.getTableNumber()));
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
        return view;
    }

    public void show(FragmentManager manager) {
        show(manager, "SignDialogFragment");
    }
}
