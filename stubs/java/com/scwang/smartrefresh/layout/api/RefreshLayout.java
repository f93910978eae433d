// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
