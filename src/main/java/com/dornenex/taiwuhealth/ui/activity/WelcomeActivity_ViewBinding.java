/*
 * Wires the three welcome buttons to WelcomeActivity.clickEvent with debounced click listeners
 * found under the given root view, and unbind detaches them. No activity fields are assigned, so
 * only the listeners need releasing.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;

public class WelcomeActivity_ViewBinding implements Unbinder {

    private WelcomeActivity target;
    /**
     * Held only for unbind; none of them is stored in the activity.
     */
    private View btn_jion, btn_login, btn_skip;

    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException if an id is missing, so all three buttons
        // must exist in the layout.
        btn_skip = Utils.findRequiredView(source, R.id.btn_skip, "method 'clickEvent'");
        btn_skip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });

        btn_login = Utils.findRequiredView(source, R.id.btn_login, "method 'clickEvent'");
        btn_login.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });

       btn_jion = Utils.findRequiredView(source, R.id.btn_join_us, "method 'clickEvent'");
       btn_jion.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
               target.clickEvent(v);
           }
       });
    }



    @Override
    public void unbind() {
        // The null check makes a second unbind throw; removing the listeners afterwards means the
        // views no longer reach the activity through them.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        btn_skip.setOnClickListener(null);
        btn_skip = null;

        btn_login.setOnClickListener(null);
        btn_login = null;

        btn_jion.setOnClickListener(null);
        btn_jion = null;
    }
}
