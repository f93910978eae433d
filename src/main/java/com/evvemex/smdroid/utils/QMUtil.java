/*
 * Builds and shows QMUI tip dialogs. Messages and timed loadings are dismissed after a delay
 * through one shared main-thread handler. The loading variant without a duration returns its
 * dialog, and the caller must dismiss it.
 */
package com.evvemex.smdroid.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Tip dialogs over QMUITipDialog: messages that close themselves and loading dialogs.
 */
public class QMUtil {

    private static final long MSG_DURATION = 1500L;
    /**
     * Bound to the main looper, so each delayed dismissal runs on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showMsg(Context context, CharSequence msg, int iconType) {
        dismissLater(context, show(context, msg, iconType), MSG_DURATION);
    }

    public static QMUITipDialog showLoading(Context context, CharSequence msg) {
        return show(context, msg, QMUITipDialog.Builder.ICON_TYPE_LOADING);
    }

    public static void showLoading(Context context, CharSequence msg, long duration) {
        dismissLater(context, showLoading(context, msg), duration);
    }

    private static QMUITipDialog show(Context context, CharSequence msg, int iconType) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(context)
                .setIconType(iconType)
                .setTipWord(msg)
                .create();
        dialog.show();
        return dialog;
    }

    private static void dismissLater(Context context, QMUITipDialog dialog, long duration) {
        HANDLER.postDelayed(() -> {
            // Skips the dismiss when the activity is already finishing; a context that is not an
            // activity is always dismissed.
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                dialog.dismiss();
            }
        }, duration);
    }
}
