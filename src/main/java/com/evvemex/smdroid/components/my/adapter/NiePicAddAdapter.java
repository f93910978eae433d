/*
 * A grid adapter for a photo picker. Each entry in datas is a map whose "path" PhotoBean holds
 * either a local file or a remote path, and a trailing "add" cell is shown while there is room.
 * getView loads local files with Glide, and their delete button removes both the file and the
 * entry. Remote images are loaded with source disk caching; once one is ready, getCacheFile finds
 * the cached original and renameFile gives it a .jpg name, and the bean is switched to that local
 * copy. drawableToBitmap and drawableToFile turn a drawable into a PNG stored under the app's
 * files directory.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.signature.EmptySignature;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.main.model.PhotoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class NiePicAddAdapter extends BaseAdapter{

    private List<Map<String, PhotoBean>> datas;

    /**
     * 渲染器
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * Limit that getCount compares against when deciding whether to show the add cell.
     */
    private int maxImages=10;

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    /**
     * The given list itself is kept, not a copy. Delete clicks remove entries from it, so the
     * caller's list changes too.
     */
    public NiePicAddAdapter(List<Map<String, PhotoBean>> datas, Context context) {
        this.datas= datas;
        this.context=context;

        this.inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One extra cell is counted for the add button. With null datas this gives just the add
        // cell.
        int count= datas==null?1: datas.size()+1;
        // With the default limit of 10, 8 photos give count 9 and show 9 cells, the last being the
        // add cell. With 9 photos, count 10 is at least 10, so only the 9 photos are shown and the
        // add cell disappears.
        return count>=maxImages?datas.size():count;

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Replaces the backing list and redraws the grid. The delete handlers then work on the new
     * list.
     */
    public void notifyDataSetChanged(List<Map<String, PhotoBean>> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Caches the image and delete button lookups and is stored as the view's tag, so recycled
     * cells skip findViewById.
     */
    public class ViewHolder {
        public final ImageView ivimage;
        public final Button  btdel;
        public final View root;

        public ViewHolder(View root) {
            this.ivimage = (ImageView) root.findViewById(R.id.iv_image);
            this.btdel = (Button) root.findViewById(R.id.bt_del);
            this.root = root;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A recycled view already carries its ViewHolder as a tag, so only new views are inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions below datas.size() are photos. The position equal to datas.size() is the add
        // cell.
        if (datas != null && position < datas.size()) {
            //已存在
            holder.ivimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Every map is expected to contain a "path" entry. isLocal picks between loading a
            // file and loading a remote path.
            if (datas.get(position).get("path").isLocal()){
                final File file=new File(datas.get(position).get("path").getPath());
                Glide.with(context)
                        .load(file)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .into(new GlideDrawableImageViewTarget(holder.ivimage) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> anim) {
                                super.onResourceReady(resource, anim);
                            }
                        });
                holder.btdel.setVisibility(View.VISIBLE);
                // The listener captures the position from this getView call. After remove and
                // notifyDataSetChanged, every cell is rebound with fresh positions.
                holder.btdel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A local photo is deleted from storage, not just dropped from the list.
                        if (file.exists()){
                            file.delete();
                        }
                        datas.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }else {
                // DiskCacheStrategy.SOURCE keeps the downloaded original in Glide's disk cache,
                // which is what getCacheFile looks up once the image is ready.
                Glide.with(context)
                        .load(datas.get(position).get("path").getPath())
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .into(new GlideDrawableImageViewTarget(holder.ivimage) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> anim) {
                                super.onResourceReady(resource, anim);
                                // Give the cached original a .jpg name and use it as a local image from now on
                                File cacheFile=getCacheFile(datas.get(position).get("path").getPath());
                                // No cache entry means the bean stays remote and keeps its URL.
                                if (cacheFile == null) {
                                    return;
                                }
                                renameFile(cacheFile.getPath(),cacheFile.getPath()+".jpg");
                                // The rename can fail silently, so the bean is only switched once
                                // the .jpg file really exists.
                                if (!new File(cacheFile.getPath()+".jpg").exists()) {
                                    return;
                                }
                                Log.e("tttttt1",cacheFile.getPath()+".jpg");
                                // From now on this position takes the local branch, and its delete
                                // button also removes the renamed file.
                                datas.get(position).get("path").setPath(cacheFile.getPath()+".jpg");
                                datas.get(position).get("path").setLocal(true);
                            }
                        });
                holder.btdel.setVisibility(View.VISIBLE);
                // Deleting a remote entry only removes it from the list; no file is touched.
                holder.btdel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datas.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        } else {
            //其他
            Glide.with(context)
                    .load(R.mipmap.image_add)
                    .priority(Priority.HIGH)
                    .centerCrop()
                    .into(holder.ivimage);
            // The add cell stretches its icon and hides the delete button. This resets cells that
            // were recycled from photo cells.
            holder.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.btdel.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * A BitmapDrawable that already holds a bitmap is returned as is. Any other drawable is drawn
     * into a new ARGB_8888 bitmap of its intrinsic size, or into a 1x1 bitmap when a dimension is
     * zero or negative.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {    //Drawable转换成Bitmap
            BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 ?
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) :
                Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // The bounds are set to the whole canvas so the drawable fills it. For example, a drawable
        // with no intrinsic size is drawn into a single pixel.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        Log.e("tttttt2","222");
        return bitmap;
    }

    /**
     * @return 返回值是要保存drawable图片的路径
     */
    public File drawableToFile(Context mContext, Drawable drawable, String fileName){
        // Writes the bitmap as a PNG to temp_dynamic_pic/fileName under the files directory,
        // creating the folder if it is missing. The quality argument 20 has no effect for PNG,
        // which is lossless.
        Bitmap bitmap = drawableToBitmap(drawable);
        String path = mContext.getFilesDir().getAbsolutePath() + "/" + "temp_dynamic_pic";
        File parentDir = new File(path);
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }

        File file = new File(path + "/" + fileName);
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 20, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("tttttt3",file.getPath());
        }
        // The File is returned even when writing threw, so it may be empty or may not exist.
        return file;
    }
    //获取源文件
    public File getCacheFile(String url) {
        // The cache key is derived from the URL and an empty signature, and is meant to match the
        // entry left by the SOURCE-cached load in getView.
        OriginalKey key = new OriginalKey(url, EmptySignature.obtain());
        SafeKeyGenerator safeKeyGenerator = new SafeKeyGenerator();
        String safeKey = safeKeyGenerator.getSafeKey(key);
        try {
            // Opens the disk cache with the same directory name and 250 MB size as Glide's default
            // internal disk cache. It uses one value per entry.
            DiskLruCache diskLruCache = DiskLruCache.open(
                    new File(context.getCacheDir(), "image_manager_disk_cache"), 1, 1, 250 * 1024 * 1024);
            try {
                DiskLruCache.Value value = diskLruCache.get(safeKey);
                if (value != null) {
                    // Index 0 is the only value, since the cache was opened with one value per
                    // entry.
                    return value.getFile(0);
                }
            } finally {
                // The cache is opened and closed on every call. The returned File is only a path,
                // so it stays usable after the close.
                diskLruCache.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    public void renameFile(String file, String toFile) {
        // File to be renamed
        File file1 = new File(file);

        // New name
        File file2 = new File(toFile);
        // Renames only an existing regular file. The outcome is printed but not returned, so
        // callers check for the target file themselves.
        if (file1.exists() && !file1.isDirectory()) {
            boolean success = file1.renameTo(file2);
            if (success) {
                System.out.println("File has been renamed.");
            } else {
                System.out.println("Error renmaing file");
            }

        } else {
            System.out.println("File does not exist: " + file);
        }
    }
}
