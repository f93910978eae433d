/*
 * Helpers for the emoticon keyboard and its input box. initEmoticonsEditText re-scans the whole
 * text after each edit and covers every known bracket face with an image span the size of the
 * text. delClick removes either one code point or a whole bracket face before the cursor.
 * getCommonAdapter builds two keyboard page sets: the Unicode emoji below, and the bracket faces
 * from QDQQFaceManager.
 */
package com.evvemex.smdroid.widget.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.sj.emoji.EmojiBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * 表情键盘的公共方法：表情页适配器、输入框中文字表情显示为图片、删除键。
 */
public class SimpleCommonUtils {

    private static final int EMOTICON_CLICK_TEXT = 1;
    public static final int EMOTICON_CLICK_BIGIMAGE = 2;

    private static final int ROW = 3;
    private static final int LINE = 7;
    /**
     * Matches a bracket pair holding at least one character and no nested brackets: "[ab]"
     * matches, "[]" does not, and in "[a[b]" only "[b]" matches.
     */
    private static final Pattern FACE = Pattern.compile("\\[[^\\[\\]]+\\]");
    /**
     * Unicode emoji for the first page set, in display order.
     */
    private static final String[] EMOJIS = {"😀", "😂", "😊", "😍", "😘", "😎", "😭", "😡", "😱", "👍",
            "👏", "🙏", "💪", "🎉", "💖", "🌹"};

    public static void initEmoticonsEditText(final EmoticonsEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Matcher matcher = FACE.matcher(s);
                while (matcher.find()) {
                    int resource = QDQQFaceManager.getInstance().getQQfaceResource(matcher.group());
                    // Skips unknown faces and ranges that already carry an image span, so
                    // re-scanning after every edit does not stack spans.
                    if (resource == 0 || s.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length > 0) {
                        continue;
                    }
                    Drawable drawable = ContextCompat.getDrawable(editText.getContext(), resource);
                    // The image is a square as tall as the text size: 42 px text gives a 42x42
                    // drawable.
                    int size = Math.round(editText.getTextSize());
                    drawable.setBounds(0, 0, size, size);
                    s.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        });
    }

    public static void delClick(EditText editText) {
        Editable editable = editText.getText();
        int end = editText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        // By default one code point is removed, so an emoji stored as a surrogate pair is deleted
        // whole rather than by half.
        int start = Character.offsetByCodePoints(editable, end, -1);
        if (editable.charAt(end - 1) == ']') {
            // When the character before the cursor is ']', the nearest '[' before it is found. If
            // that range is a registered face, the whole face goes in one press; otherwise only
            // the ']' is removed.
            int open = editable.toString().lastIndexOf('[', end - 1);
            if (open >= 0 && QDQQFaceManager.getInstance().getQQfaceResource(editable.subSequence(open, end)) != 0) {
                start = open;
            }
        }
        editable.delete(start, end);
    }

    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener emoticonClickListener) {
        PageSetAdapter adapter = new PageSetAdapter(emoticonClickListener);
        List<EmojiBean> emojis = new ArrayList<>();
        for (String emoji : EMOJIS) {
            emojis.add(new EmojiBean(emoji));
        }
        adapter.add(new PageSetEntity<>(emojis, ROW, LINE, EMOTICON_CLICK_TEXT));
        List<EmoticonEntity> faces = new ArrayList<>();
        for (String face : QDQQFaceManager.getInstance().getFaceTexts()) {
            faces.add(new EmoticonEntity(face));
        }
        adapter.add(new PageSetEntity<>(faces, ROW, LINE, EMOTICON_CLICK_TEXT));
        return adapter;
    }
}
