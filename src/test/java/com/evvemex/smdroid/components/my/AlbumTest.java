package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.activity.AlbumActivity;
import com.evvemex.smdroid.components.my.activity.PhotoActivity;
import com.evvemex.smdroid.components.my.adapter.AlbumAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;

/**
 * Uploads two pictures from the album screen's photo step, then checks that the album's adapter
 * holds two items and that the first image URL contains the files path. picked builds each picture
 * from the Uri string of a PNG file, and the album is read back directly through its adapter.
 */
public class AlbumTest extends AppCase {

    @Test
    public void uploadedPhotosShowInTheAlbum() throws Exception {
        logIn(account("pw1234"), "pw1234");
        AlbumActivity album = myRow(R.id.ll_photo, AlbumActivity.class);
        tap(album, R.id.btn_enter);
        PhotoActivity photo = next(album, PhotoActivity.class);
        pick(photo, picked(), picked());
        AlbumAdapter adapter = (AlbumAdapter) album.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // Only the first entry is checked for the uploaded path.
        assertTrue(adapter.getDataSource().get(0).getImgUrl().contains("/files/"));
    }

    /** A picture as the picker hands it over on this SDK: its Uri. */
    private static LocalMedia picked() throws Exception {
        LocalMedia media = new LocalMedia();
        media.setPath(Uri.fromFile(png()).toString());
        return media;
    }
}
