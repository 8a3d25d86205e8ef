// Replacement for SmartRefreshLayout 1.x (its served 2.x classes need the old support library):
// pull down at the top to refresh, pull up at the bottom to load more.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setText("Refreshing...");
    }

    @Override
    public View getView() {
        return this;
    }
}
