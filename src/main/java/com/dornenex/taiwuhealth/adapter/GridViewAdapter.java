/*
 * Fills each grid cell from the BodyItem at its position, reusing a recycled view when the grid
 * supplies one. Each cell opens BodyFatDetailsActivity with the whole list and the tapped index.
 * The adapter shows and sends on the very list the caller passed in.
 */
package com.dornenex.taiwuhealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.entity.BodyItem;
import com.dornenex.taiwuhealth.ui.activity.BodyFatDetailsActivity;

import java.util.ArrayList;

/**
 * The home grid of body metrics: icon, name, value with unit and level; a cell opens the detail
 * pages on its metric.
 */
public class GridViewAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<BodyItem> items;

    public GridViewAdapter(Context context, ArrayList<BodyItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BodyItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when there is no recycled view; a recycled one keeps its earlier
            // content until overwritten below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_home, parent, false);
        }
        BodyItem item = items.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_grid_icon)).setImageResource(item.getImgId());
        ((TextView) convertView.findViewById(R.id.tv_grid_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_grid_value)).setText(item.getValue() + (item.getUnit() == null ? "" : item.getUnit()));
        TextView level = convertView.findViewById(R.id.tv_grid_level);
        level.setText(item.getBodyIndex());
        // INVISIBLE rather than GONE keeps the cell's layout the same whether or not a level is
        // shown.
        level.setVisibility(TextUtils.isEmpty(item.getBodyIndex()) ? View.INVISIBLE : View.VISIBLE);
        // A bodyId of 0 sets no level background.
        if (item.getBodyId() != 0) {
            level.setBackgroundResource(item.getBodyId());
        }
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, BodyFatDetailsActivity.class);
            // Sends every item with the tapped position, so the detail page gets all metrics and
            // which one was tapped.
            intent.putParcelableArrayListExtra("body_fat_detail", items);
            intent.putExtra("body_fat_current", position);
            context.startActivity(intent);
        });
        return convertView;
    }
}
