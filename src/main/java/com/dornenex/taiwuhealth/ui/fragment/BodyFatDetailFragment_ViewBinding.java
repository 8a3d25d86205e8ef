/*
 * Connects the detail fragment's view fields to the views of an inflated layout and clears them
 * again. The constructor looks up each of the nine views by id and type and stores it on the
 * target. unbind nulls the same nine fields and can succeed once per binding.
 */
package com.dornenex.taiwuhealth.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.ui.widget.SlideLineBarView;

public class BodyFatDetailFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private BodyFatDetailFragment target;

    public BodyFatDetailFragment_ViewBinding(BodyFatDetailFragment target, View source) {
        this.target = target;

        // Each lookup is required: it fails if the id is absent or the view has another type, and
        // the quoted field name identifies the field in that error.
        target.ivBodyIcon = Utils.findRequiredViewAsType(source, R.id.ivBodyIcon, "field 'ivBodyIcon'", ImageView.class);
        target.tvBodyName = Utils.findRequiredViewAsType(source, R.id.tvBodyName, "field 'tvBodyName'", TextView.class);
        target.tvBodyValue = Utils.findRequiredViewAsType(source, R.id.tvBodyValue, "field 'tvBodyValue'", TextView.class);
        target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
        target.slideLineBarView = Utils.findRequiredViewAsType(source, R.id.slideLineBarView, "field 'slideLineBarView'", SlideLineBarView.class);
        target.tv_measure_status = Utils.findRequiredViewAsType(source, R.id.tv_measure_status, "field 'tv_measure_status'", TextView.class);
        target.tv_measure_describe = Utils.findRequiredViewAsType(source, R.id.tv_measure_describe, "field 'tv_measure_describe'", TextView.class);
        target.tv_coups = Utils.findRequiredViewAsType(source, R.id.tv_coups, "field 'tv_coups'", TextView.class);
        target.tv_bestWays = Utils.findRequiredViewAsType(source, R.id.tv_bestWays, "field 'tv_bestWays'", TextView.class);
    }

    @Override
    public void unbind() {
        BodyFatDetailFragment target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so this object no longer holds the
        // fragment.
        this.target = null;

        // Nulling the view fields lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        target.ivBodyIcon = null;
        target.tvBodyName = null;
        target.tvBodyValue = null;
        target.tv_describe = null;
        target.slideLineBarView = null;
        target.tv_measure_status = null;
        target.tv_measure_describe = null;
        target.tv_coups = null;
        target.tv_bestWays = null;


    }
}
