/*
 * Shows picture thumbnails as one sized image or as a grid. setImage drops entries that fail
 * Image.check, inflates one item view per image, tags it with its index and starts a 100 by 100
 * center-cropped Glide load of the thumbnail. onMeasure sizes a lone child by its aspect ratio
 * within density-scaled caps, or sizes all children as equal squares across mColumn columns.
 * onLayout places them left to right, wrapping at the right padding. Child order must match
 * mImages, since measuring and onClick both index into it.
 */
package com.evvemex.smdroid.widget.oschina;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.utils.CollectionUtil;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 动弹图片的布局
 */
public class TweetPicturesLayout extends ViewGroup implements View.OnClickListener {

    // 单张图片大小限制
    private static final int SINGLE_MAX_H = 180;
    /**
     * Width cap in dp for a lone picture; onMeasure scales it by density and also limits it to the
     * content width.
     */
    private static final int SINGLE_MAX_W = 120;
    /**
     * Floor in dp for a lone picture; onMeasure applies it to both width and height.
     */
    private static final int SINGLE_MIN_W = 34;
    private static final int SINGLE_MIN_H = 34;

    private float mHorizontalSpacing;
    private float mVerticalSpacing;
    /**
     * Clamped to 1..20 by setColumn; it divides the content width in onMeasure.
     */
    private int mColumn = 3;
    /**
     * Zero means no cap on the grid cell size, as read by getMaxChildSize.
     */
    private int mMaxPictureSize;
    /**
     * Holds only entries that passed Image.check; index i matches child i and the tag set on it.
     */
    private Image[] mImages;

    public TweetPicturesLayout(Context context) {
        this(context, null);
    }

    public TweetPicturesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TweetPicturesLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle, 0);
    }

    public TweetPicturesLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Spacing defaults to 4dp, column defaults to 3 and max size defaults to 0, meaning no cap;
     * attributes, when they exist, may override them.
     */
    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final Context context = getContext();
        // 4dp in pixels, e.g. 12 at density 3; the int cast drops any fraction.
        int defaultSpacing = (int) (4 * getResources().getDisplayMetrics().density);
        int horizontalSpacing = defaultSpacing;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TweetPicturesLayout, defStyleAttr, defStyleRes);
            int verticalSpacing = array.getDimensionPixelOffset(R.styleable.TweetPicturesLayout_verticalSpacing, defaultSpacing);
            horizontalSpacing = array.getDimensionPixelOffset(R.styleable.TweetPicturesLayout_horizontalSpacing, defaultSpacing);
            int column = array.getInt(R.styleable.TweetPicturesLayout_column, 3);
            int maxPictureSize = array.getDimensionPixelOffset(R.styleable.TweetPicturesLayout_maxPictureSize, 0);
            setColumn(column);
            setMaxPictureSize(maxPictureSize);
            array.recycle();

            // defaultSpacing now carries the vertical value, so the single setVerticalSpacing call
            // below serves both branches.
            defaultSpacing = verticalSpacing;
        }
        setVerticalSpacing(defaultSpacing);
        setHorizontalSpacing(horizontalSpacing);
    }

    /**
     * 设置水平之间的距离
     *
     * @param pixelSize 距离
     */
    public void setHorizontalSpacing(float pixelSize) {
        this.mHorizontalSpacing = pixelSize;
    }

    /**
     * 设置垂直之间的距离
     *
     * @param pixelSize 距离
     */
    public void setVerticalSpacing(float pixelSize) {
        this.mVerticalSpacing = pixelSize;
    }

    /**
     * 设置图片的列数[最少一列]
     *
     * @param column 列数
     */
    public void setColumn(int column) {
        if (column < 1)
            column = 1;
        // Out-of-range values are clamped, e.g. 0 becomes 1 and 25 becomes 20.
        if (column > 20)
            column = 20;
        this.mColumn = column;
    }

    /**
     * 设置图片的最大尺寸
     *
     * @param maxPictureSize 尺寸
     */
    public void setMaxPictureSize(int maxPictureSize) {
        // Negative sizes become 0, which getMaxChildSize reads as no cap.
        if (maxPictureSize < 0)
            maxPictureSize = 0;
        this.mMaxPictureSize = maxPictureSize;
    }

    /**
     * 对外暴露的一个方法，用于设置要显示的图片
     *
     * @param images 图片数组
     */
    public void setImage(Image[] images) {
        // Only an identity check: passing the same array again after changing its contents does
        // not refresh the views.
        if (mImages == images)
            return;
        // Old views go first, so a non-null array whose entries all fail the check ends empty and
        // hidden below.
        removeAllImage();
        if (images != null) {
            // 将数组转换为集合，移除不合法的数据，然后重新返回一个数组
            List<Image> list = new ArrayList<Image>();
            for (Image image : images) {
                if (Image.check(image))
                // 将合法的数据加入到新数组中
                {
                    list.add(image);
                }
            }
            images = CollectionUtil.toArray(list, Image.class);
        }
        mImages = images;

        // 添加新图片
        if (mImages != null && mImages.length > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            RequestManager manager = Glide.with(getContext());
            for (int i = 0; i < mImages.length; i++) {
                Image image = mImages[i];
                if (!Image.check(image))
                    continue;
                View img = inflater.inflate(R.layout.lay_tweet_image_item, this, false);
                // The tag is the index in the filtered mImages, which onClick uses as the
                // gallery's start position.
                img.setTag(i);
                img.setOnClickListener(this);

                String picUrl = image.getThumb();
                DrawableRequestBuilder<String> requestBuilder = manager
                        .load(picUrl)
                        .centerCrop()
                        .error(R.mipmap.ic_split_graph)
                        .override(100, 100);
                // Only a name ending in gif, in any letter case, shows the GIF badge view.
                if (picUrl.toLowerCase().endsWith("gif")) {
                    img.findViewById(R.id.iv_is_gif).setVisibility(VISIBLE);
                }
                // The view is attached before the load starts, and the load targets its inner
                // picture view.
                addView(img);
                requestBuilder.into((ImageView) img.findViewById(R.id.iv_picture));
            }

            // Becoming visible already schedules a layout pass; otherwise requestLayout is needed
            // so onMeasure sees the new children.
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            } else {
                requestLayout();
            }
        } else {
            // With no valid images the whole view is hidden and takes no space.
            setVisibility(GONE);
        }
    }

    /**
     * 设置图片的地址
     *
     * @param imgs 地址集合图片的地址
     */
    public void setImage(String[] imgs) {
        // Null or empty input returns early and keeps whatever images are already shown.
        if (imgs == null || imgs.length == 0)
            return;

        Image[] images = new Image[imgs.length];
        for (int i = 0; i < imgs.length; i++) {
            images[i] = Image.create(imgs[i]);
        }
        setImage(images);
    }

    /**
     * 移除并清理所有图片
     */
    public void removeAllImage() {
        removeAllViews();
        mImages = null;
    }

    /**
     * 获取单张图片支持的最大的长宽值
     *
     * @param size 原生大小
     * @return 返回最大值
     */
    private int getMaxChildSize(int size) {
        // Zero is the no-cap marker, set by default and by setMaxPictureSize.
        if (mMaxPictureSize == 0)
            return size;
        return Math.min(mMaxPictureSize, size);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取四个边距
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        // 测量计算宽度
        int iw = paddingLeft + paddingRight;
        // With an exact spec this is the parent's width; otherwise it is at most the padding sum,
        // which leaves no room for pictures.
        final int ow = resolveSize(iw, widthMeasureSpec);
        // 计算高度
        int ih = paddingTop + paddingBottom;
        int count = getChildCount();
        if (count != 0) {
            if (count == 1) {
                // 单图片的显示
                final Image image = mImages[0];
                // The lone child is sized from mImages[0], relying on it matching child 0.
                if (Image.check(image)) {
                    int photoW = image.getW();
                    int photoH = image.getH();
                    // 尺寸无效时使用默认值
                    if (photoW <= 0)
                        photoW = 100;
                    if (photoH <= 0)
                        photoH = 100;

                    // requestWidth为图片的原始宽度
                    float requestWidth = photoW;

                    //获取屏幕分辨率
                    DisplayMetrics metrics = getResources().getDisplayMetrics();

                    float density = metrics.density;
                    float singleMaxW = SINGLE_MAX_W * density;
                    // The width cap also never exceeds the content width between paddings.
                    singleMaxW = Math.min(ow - paddingRight - paddingLeft, singleMaxW);
                    float singleMaxH = SINGLE_MAX_H * density;
                    // 比例
                    float imgRatio = photoH / requestWidth;

                    // 图片的高度大于限定的高度
                    int height, width;
                    // Compares the picture's height-to-width ratio with the cap box's ratio. At
                    // density 2 with a wide parent the box is 240 by 360, a ratio of 1.5, so a
                    // 100x300 picture (ratio 3) becomes 120 by 360, while a 400x200 one (ratio
                    // 0.5) becomes 240 by 120.
                    if (imgRatio > (singleMaxH / singleMaxW)) {
                        height = (int) singleMaxH;
                        width = (int) (singleMaxH / imgRatio);
                    } else {
                        height = (int) (singleMaxW * imgRatio);
                        width = (int) singleMaxW;
                    }

                    // 处理下限问题
                    int min = (int) (SINGLE_MIN_W * density);
                    // Both sides are raised to at least 34dp, 68 pixels at density 2, which can
                    // change the aspect ratio.
                    if (width < min)
                        width = min;
                    if (height < min)
                        height = min;

                    // 重新测量
                    View child = getChildAt(0);
                    if (child != null) {
                        // 应用测量
                        child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
                                height, MeasureSpec.EXACTLY));
                        ih = ih + height;
                    }
                }
            } else {
                // 多图
                int spaceW = (int) ((ow - paddingLeft - paddingRight - (mHorizontalSpacing * (mColumn - 1))) / mColumn);
                // 默认正方形
                spaceW = getMaxChildSize(spaceW);
                // Example cell side: 720px wide, no padding, 8px spacing and 3 columns give (720 -
                // 16) / 3 = 234, then capped by mMaxPictureSize if set.
                final int childMaxSize = MeasureSpec.makeMeasureSpec(spaceW, MeasureSpec.EXACTLY);
                // 获取多少行
                int row = (int) (getChildCount() / ((float) mColumn) + .9);
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // 让所有的图片View按照正方形进行展示
                    child.measure(childMaxSize, childMaxSize);
                }
                // The row count adds 0.9 before truncating, so 4 children in 3 columns give 1.33 +
                // 0.9, or 2 rows, and a height of 234 * 2 + 8 = 476 before padding.
                ih = (int) ((spaceW * row) + (mVerticalSpacing * (row - 1)));
                ih = ih + paddingBottom + paddingTop;
            }

        }
        // viewGroup需要给自己在xml里面配置好大小，一般为match_parent ，否则则会出问题
        // 将计算的结果进行赋值
        setMeasuredDimension(ow, resolveSize(ih, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count > 0) {
            // 获取四个边距
            final int paddingLeft = getPaddingLeft();
            final int paddingTop = getPaddingTop();
            // A lone child sits at the top-left padding corner with its measured size.
            if (count == 1) {
                // 如果是单张图片
                final View child = getChildAt(0);
                // 左上左右与自View相同
                child.layout(paddingLeft, paddingTop, child.getMeasuredWidth() + paddingLeft,
                        child.getMeasuredHeight() + paddingTop);
            } else {
                int hh = 0;
                // The wrap test uses the full width including paddings, so a child wraps once its
                // right edge would pass the right padding.
                final int cw = r - l;
                final int paddingRight = getPaddingRight();
                int top = paddingTop;
                int left = paddingLeft;
                for (int i = 0; i < count; i++) {
                    final View child = getChildAt(i);
                    // Gone children take no slot, so later ones shift left.
                    if (child.getVisibility() == View.GONE) {
                        continue;
                    }
                    int w = child.getMeasuredWidth();
                    int h = child.getMeasuredHeight();
                    // 取最大值
                    hh = Math.max(h, hh);
                    // 超出宽度时换行
                    final int width = left + w + paddingRight;
                    // With 234px cells and 8px spacing in 720px, the fourth child would end at 726
                    // + 234 = 960, so it starts a new row; top advances by the finished row's
                    // tallest child plus the vertical spacing.
                    if (width > cw) {
                        top = (int) (top + (mVerticalSpacing + hh));
                        left = paddingLeft;
                        // The new row's tallest child so far is this one.
                        hh = h;
                    }
                    // 左上右下
                    child.layout(left, top, left + w, top + h);
                    // The float spacing is truncated on each step by the int cast.
                    left = (int) (left + (w + mHorizontalSpacing));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // 当前无图片 直接返回
        if (mImages == null || mImages.length <= 0)
            return;
        Object object = v.getTag();
        if (object != null && object instanceof Integer) {
            int index = (int) object;
            // Out-of-range tags are clamped to the nearest valid index instead of being rejected.
            if (index < 0)
                index = 0;
            if (index >= mImages.length)
                index = mImages.length - 1;
            Image image = mImages[index];
            if (!Image.check(image))
                return;
            // The gallery receives paths for all images and opens at the tapped index.
            String[] paths = Image.getImagePath(mImages);
            if (paths != null && paths.length > 0) {
                // 显示图片浏览器
                ImageGalleryActivity.show(getContext(), paths, index);
            }
        }
    }
}
