// Stand-in for DKVideoPlayer 3.x (not served by any registry): makes the render view for a VideoView.
package com.dueeeke.videoplayer.render;

import android.content.Context;

public abstract class RenderViewFactory {
    public abstract IRenderView createRenderView(Context context);
}
