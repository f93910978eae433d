// Stand-in for Matisse (not served by any registry): the Glide thumbnail engine (unused by the system picker).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
