/*
 * Serves square photo thumbnails for a list-style view. getView reuses or inflates an
 * item_feed_photo cell, sizes its image to the width given at construction, and has Glide load the
 * model's thumbnail URL into it.
 */
package com.evvemex.smdroid.components.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.home.model.FeedPhotoModel;

import java.util.List;

public class FeedPhotoAdapter extends BaseWeiBoAdapter<FeedPhotoModel> {

 
   private LayoutInflater mInflater;
   /**
    * Side length in pixels for every cell; the constructor stores WindowWidth unchanged.
    */
   private int mColumnWidth;
    
   public FeedPhotoAdapter(AppCompatActivity context, List<FeedPhotoModel> mEntities, int WindowWidth) {
       super(context, mEntities);
       mColumnWidth = WindowWidth;
       mInflater = context.getLayoutInflater();
   }
    
   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
       final FeedPhotoModel photoModel = (FeedPhotoModel) getDatas().get(position);
       // A recycled convertView skips inflation. Inflating with a null parent means the cell
       // root's XML layout params are not applied.
       if (convertView == null) {
           convertView = mInflater.inflate(R.layout.item_feed_photo, null);
       }
       ImageView mImageView = (ImageView) ViewHolder.get(convertView, R.id.iv_photo);
       ViewGroup.LayoutParams params = mImageView.getLayoutParams();
       // Width and height both take the column width, so 240 gives a 240 by 240 image whatever the
       // photo's shape.
       params.width = mColumnWidth;
       params.height = mColumnWidth;
       mImageView.setLayoutParams(params);
        
       Glide.with(mContext)
               .load(photoModel.getThumbnailUrl())
               .into(mImageView);
       return convertView;
   }
    
}
