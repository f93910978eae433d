/*
 * Singleton table that maps bracketed text faces to drawable resources, used by the QMUI face view
 * and by SimpleCommonUtils. The map keeps insertion order, so getFaceTexts returns faces in the
 * order they are registered, which is also their order on the keyboard page. Every Unicode and
 * SoftBank emoji hook answers false or 0, so only bracket faces are turned into images.
 */
package com.evvemex.smdroid.widget.emoji;

import android.graphics.drawable.Drawable;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.qqface.IQMUIQQFaceManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * QQ 表情表：把“[微笑]”这类文字表情对应到表情图片，供 QMUIQQFaceView 和表情键盘使用。
 * Unicode emoji 由系统字体显示，这里不替换。
 */
public class QDQQFaceManager implements IQMUIQQFaceManager {

    private static final QDQQFaceManager INSTANCE = new QDQQFaceManager();
    private final Map<String, Integer> faces = new LinkedHashMap<>();

    private QDQQFaceManager() {
        faces.put("[微笑]", R.drawable.widget_face_smile);
        faces.put("[大笑]", R.drawable.widget_face_laugh);
        faces.put("[害羞]", R.drawable.widget_face_shy);
        faces.put("[流泪]", R.drawable.widget_face_cry);
        faces.put("[发怒]", R.drawable.widget_face_angry);
        faces.put("[惊讶]", R.drawable.widget_face_surprise);
        faces.put("[赞]", R.drawable.widget_face_like);
        faces.put("[鼓掌]", R.drawable.widget_face_clap);
    }

    public static QDQQFaceManager getInstance() {
        return INSTANCE;
    }

    public Set<String> getFaceTexts() {
        return faces.keySet();
    }

    @Override
    public boolean maybeSoftBankEmoji(char c) {
        return false;
    }

    @Override
    public int getSoftbankEmojiResource(char c) {
        return 0;
    }

    @Override
    public boolean maybeEmoji(int codePoint) {
        return false;
    }

    @Override
    public int getEmojiResource(int codePoint) {
        return 0;
    }

    @Override
    public int getDoubleUnicodeEmoji(int currentCodePoint, int nextCodePoint) {
        return 0;
    }

    @Override
    public int getQQfaceResource(CharSequence text) {
        // Exact whole-string lookup. Unknown text, or a face with extra characters around it,
        // yields 0, which callers treat as "not a face".
        Integer resource = faces.get(text.toString());
        return resource == null ? 0 : resource;
    }

    @Override
    public Drawable getSpecialBoundsDrawable(CharSequence text) {
        return null;
    }

    @Override
    public int getSpecialDrawableMaxHeight() {
        return 0;
    }
}
