// Replacement for SmartRefreshLayout 1.x (its served 2.x classes need the old support library):
// pull down at the top to refresh, pull up at the bottom to load more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
