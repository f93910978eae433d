// Stand-in for YRichEditor (not served by any registry): loads an inserted image into its view.
package io.github.yedaxia.richeditor;

import android.net.Uri;
import android.widget.ImageView;

public interface IImageLoader {
    void loadIntoImageView(ImageView imageView, Uri uri);
}
