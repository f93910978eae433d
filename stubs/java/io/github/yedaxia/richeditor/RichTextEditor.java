// Stand-in for YRichEditor (not served by any registry): paragraphs, headings and uploaded images in a column, read and written as HTML.
package io.github.yedaxia.richeditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class RichTextEditor extends ScrollView {
    private static final int STATE_UPLOADING = 1;
    private static final int STATE_FAILED = 2;
    private static final int STATE_SUCCESS = 3;
    private final LinearLayout blocks;
    private IImageLoader imageLoader;
    private IUploadEngine uploadEngine;
    private View focused;

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        blocks = new LinearLayout(context);
        blocks.setOrientation(LinearLayout.VERTICAL);
        addView(blocks, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addText(0, 0);
    }

    public void setImageLoader(IImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setUploadEngine(IUploadEngine uploadEngine) {
        this.uploadEngine = uploadEngine;
    }

    public void insertParagraph() {
        addText(insertIndex(), 0).requestFocus();
    }

    public void insertHeading(int level) {
        addText(insertIndex(), level).requestFocus();
    }

    public void toggleBoldSelectText() {
        if (!(focused instanceof EditText)) {
            return;
        }
        EditText edit = (EditText) focused;
        Editable text = edit.getText();
        int start = edit.getSelectionStart();
        int end = edit.getSelectionEnd();
        if (start >= end) {
            return;
        }
        boolean removed = false;
        for (StyleSpan span : text.getSpans(start, end, StyleSpan.class)) {
            if (span.getStyle() == Typeface.BOLD) {
                text.removeSpan(span);
                removed = true;
            }
        }
        if (!removed) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    public void insertHyperlink(String text, String link) {
        EditText edit = focused instanceof EditText ? (EditText) focused : addText(insertIndex(), 0);
        SpannableString linkText = new SpannableString(text);
        linkText.setSpan(new URLSpan(link), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        edit.getText().insert(Math.max(0, edit.getSelectionStart()), linkText);
    }

    public void insertImage(Uri uri) {
        int index = insertIndex();
        ImageBlock block = addImage(index, uri);
        addText(index + 1, 0).requestFocus();
        upload(block);
    }

    public void removeImagelayout(Uri uri) {
        for (int i = blocks.getChildCount() - 1; i >= 0; i--) {
            View child = blocks.getChildAt(i);
            if (child instanceof ImageBlock && ((ImageBlock) child).uri.equals(uri)) {
                if (uploadEngine != null && ((ImageBlock) child).state != STATE_SUCCESS) {
                    uploadEngine.cancelUpload(uri);
                }
                blocks.removeViewAt(i);
            }
        }
    }

    public int tryIfSuccessAndReUpload() {
        int result = STATE_SUCCESS;
        for (int i = 0; i < blocks.getChildCount(); i++) {
            View child = blocks.getChildAt(i);
            if (child instanceof ImageBlock && ((ImageBlock) child).state != STATE_SUCCESS) {
                if (((ImageBlock) child).state == STATE_FAILED) {
                    upload((ImageBlock) child);
                }
                result = STATE_UPLOADING;
            }
        }
        return result;
    }

    public String getHtmlContent() {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < blocks.getChildCount(); i++) {
            View child = blocks.getChildAt(i);
            if (child instanceof ImageBlock) {
                ImageBlock image = (ImageBlock) child;
                html.append("<img src=\"").append(TextUtils.htmlEncode(image.url != null ? image.url : image.uri.toString()))
                        .append("\" width=\"").append(image.width).append("\" height=\"").append(image.height).append("\"/>");
            } else {
                EditText edit = (EditText) child;
                if (edit.length() == 0) {
                    continue;
                }
                int level = (int) edit.getTag();
                if (level > 0) {
                    html.append("<h").append(level).append('>').append(TextUtils.htmlEncode(edit.getText().toString()))
                            .append("</h").append(level).append('>');
                } else {
                    html.append(Html.toHtml(edit.getText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE).trim());
                }
            }
        }
        return html.toString();
    }

    public void setHtmlContent(String html) {
        blocks.removeAllViews();
        for (Node node : Jsoup.parseBodyFragment(html).body().childNodes()) {
            if (node instanceof TextNode) {
                if (!((TextNode) node).isBlank()) {
                    addText(blocks.getChildCount(), 0).setText(((TextNode) node).text());
                }
                continue;
            }
            if (!(node instanceof Element)) {
                continue;
            }
            Element element = (Element) node;
            if (element.tagName().matches("h[1-6]")) {
                addText(blocks.getChildCount(), element.tagName().charAt(1) - '0').setText(element.text());
            } else if (!element.select("img").isEmpty()) {
                for (Element img : element.select("img")) {
                    ImageBlock block = addImage(blocks.getChildCount(), Uri.parse(img.attr("src")));
                    block.url = img.attr("src");
                    block.width = parseInt(img.attr("width"));
                    block.height = parseInt(img.attr("height"));
                    block.setState(STATE_SUCCESS);
                }
            } else {
                CharSequence text = Html.fromHtml(element.outerHtml(), Html.FROM_HTML_MODE_COMPACT);
                addText(blocks.getChildCount(), 0).setText(text.toString().endsWith("\n")
                        ? text.subSequence(0, text.length() - 1) : text);
            }
        }
        addText(blocks.getChildCount(), 0);
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private int insertIndex() {
        int index = focused == null ? -1 : blocks.indexOfChild(focused);
        return index < 0 ? blocks.getChildCount() : index + 1;
    }

    private EditText addText(int index, int headingLevel) {
        EditText edit = new EditText(getContext());
        edit.setTag(headingLevel);
        edit.setBackground(null);
        edit.setGravity(Gravity.TOP);
        if (headingLevel > 0) {
            edit.setTypeface(Typeface.DEFAULT_BOLD);
            edit.setTextSize(26 - 2 * headingLevel);
        }
        edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                focused = v;
            }
        });
        blocks.addView(edit, index, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return edit;
    }

    private ImageBlock addImage(int index, Uri uri) {
        ImageBlock block = new ImageBlock(getContext(), uri);
        block.setOnClickListener(v -> focused = v);
        blocks.addView(block, index);
        if (imageLoader != null) {
            imageLoader.loadIntoImageView(block.image, uri);
        }
        return block;
    }

    private void upload(ImageBlock block) {
        block.setState(STATE_UPLOADING);
        if (uploadEngine == null) {
            return;
        }
        uploadEngine.uploadImage(block.uri, new IUploadEngine.UploadProgressListener() {
            @Override
            public void onUploadProgress(Uri uri, int progress) {
                post(() -> block.status.setText(progress + "%"));
            }

            @Override
            public void onUploadSuccess(Uri uri, String url, int width, int height) {
                post(() -> {
                    block.url = url;
                    block.width = width;
                    block.height = height;
                    block.setState(STATE_SUCCESS);
                });
            }

            @Override
            public void onUploadFail(Uri uri, String errorMsg) {
                post(() -> block.setState(STATE_FAILED));
            }
        });
    }

    private static class ImageBlock extends FrameLayout {
        final Uri uri;
        final ImageView image;
        final TextView status;
        String url;
        int width;
        int height;
        int state;

        ImageBlock(Context context, Uri uri) {
            super(context);
            this.uri = uri;
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) (200 * getResources().getDisplayMetrics().density)));
            status = new TextView(context);
            status.setTextColor(Color.WHITE);
            status.setBackgroundColor(0x88000000);
            addView(status, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        void setState(int state) {
            this.state = state;
            status.setVisibility(state == STATE_SUCCESS ? GONE : VISIBLE);
            status.setText(state == STATE_FAILED ? "上传失败" : "0%");
        }
    }
}
