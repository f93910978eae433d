// Stand-in for Matisse (not served by any registry): draws thumbnails in Matisse's own gallery, which this stand-in replaces with the system picker.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
