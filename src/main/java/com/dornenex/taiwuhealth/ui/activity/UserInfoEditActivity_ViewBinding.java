/*
 * Binds the views of UserInfoEditActivity's layout into the activity's fields and routes clicks
 * from five views to its single onViewClicked(View) handler, in the ButterKnife binding pattern.
 * The constructor looks up each view by id under a root view and casts it to the field's declared
 * type. The matching unbind undoes all of it. Views that carry a listener are also kept in private
 * fields here, because unbind must detach those listeners. Binding needs the layout already
 * inflated, and unbind works only once.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.ui.widget.CustormRulerView;
import com.dornenex.taiwuhealth.view.AgeRulerView;
import com.zkk.view.rulerview.RulerView;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, where setting it to null marks the binding as cleared, so a second unbind
     * throws.
     */
    private UserInfoEditActivity target;
    /**
     * Views kept only so unbind can remove their click listeners; viewImage is the only reference
     * here to rl_imageView, which has no activity field.
     */
    private View viewLoginBack;
    private View viewTabEt;
    private View viewTabEtTo;
    private View viewUserSave;
    private View viewImage;

    /**
     * Uses the window's decor view as root, so ids are searched across the whole window; it must
     * run after setContentView, or the required lookups below throw.
     */
    public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if the id is absent,
        // and castView throws if the view is not an ImageView, so a layout change fails here at
        // bind time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'onViewClicked'");
        target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", ImageView.class);
        viewLoginBack = view;
        // DebouncingOnClickListener drops clicks that arrive before ButterKnife re-enables
        // clicking on the next main-thread frame, so a double tap does not call onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same handler with the clicked view, so the activity
                // must tell them apart by v's id.
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitleShare = Utils.findRequiredViewAsType(source, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_tab_et, "field 'tv_tab_et' and method 'onViewClicked'");
        target.tv_tab_et = Utils.castView(view, R.id.tv_tab_et, "field 'tv_tab_et'", TextView.class);
        viewTabEt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_et_to, "field 'tvTabEtTo' and method 'onViewClicked'");
        target.tvTabEtTo = Utils.castView(view, R.id.tv_tab_et_to, "field 'tvTabEtTo'", TextView.class);
        viewTabEtTo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivProfileIcon = Utils.findRequiredViewAsType(source, R.id.iv_profile_icon, "field 'ivProfileIcon'", ImageView.class);
        target.ivProfileSex = Utils.findRequiredViewAsType(source, R.id.iv_profile_sex, "field 'ivProfileSex'", ImageView.class);
        target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvProfileName'", TextView.class);
        target.tvProfileHeightTo = Utils.findRequiredViewAsType(source, R.id.tv_profile_heigh_to, "field 'tvProfileHeightTo'", TextView.class);
        target.tvheightUnit = Utils.findRequiredViewAsType(source, R.id.tv_heightUnit, "field 'tvheightUnit'", TextView.class);
        target.rulerHeight = Utils.findRequiredViewAsType(source, R.id.ruler_height, "field 'rulerHeight'", CustormRulerView.class);
        target.tvProfileAgeTo = Utils.findRequiredViewAsType(source, R.id.tv_profile_age_to, "field 'tvProfileAgeTo'", TextView.class);
        target.tvProfileTargetWeightTo = Utils.findRequiredViewAsType(source, R.id.tv_profile_target_weight_to, "field 'tvProfileTargetWeightTo'", TextView.class);
        target.rulerWeight = Utils.findRequiredViewAsType(source, R.id.ruler_weight, "field 'rulerWeight'", RulerView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_save, "field 'tvProgileSave' and method 'onViewClicked'");
        target.tvProgileSave = Utils.castView(view, R.id.tv_user_save, "field 'tvProgileSave'", TextView.class);
        viewUserSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rulerAge = Utils.findRequiredViewAsType(source, R.id.ruler_age, "field 'rulerAge'", AgeRulerView.class);
        target.rbProfileMale = Utils.findRequiredViewAsType(source, R.id.rb_profile_male, "field 'rbProfileMale'", RadioButton.class);
        target.rbProfileFemale = Utils.findRequiredViewAsType(source, R.id.rb_profile_female, "field 'rbProfileFemale'", RadioButton.class);
        target.rgSelectSex = Utils.findRequiredViewAsType(source, R.id.rg_SelectSex, "field 'rgSelectSex'", RadioGroup.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        // Bound for its click only: the description names no field, and the view is stored in
        // viewImage alone.
        view = Utils.findRequiredView(source, R.id.rl_imageView, "method 'onViewClicked'");
        viewImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads and clears target first, so a second unbind fails on the null check instead of
        // clearing the fields again.
        UserInfoEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each of the twenty fields the constructor assigned, so the activity no longer
        // holds its destroyed views; any use of these fields after unbind meets null.
        target.tvLoginBack = null;
        target.tvTitle = null;
        target.ivTitleShare = null;
        target.tv_tab_et = null;
        target.tvTabEtTo = null;
        target.ivProfileIcon = null;
        target.ivProfileSex = null;
        target.tvProfileName = null;
        target.tvProfileHeightTo = null;
        target.tvheightUnit = null;
        target.rulerHeight = null;
        target.tvProfileAgeTo = null;
        target.tvProfileTargetWeightTo = null;
        target.rulerWeight = null;
        target.tvProgileSave = null;
        target.rulerAge = null;
        target.rbProfileMale = null;
        target.rbProfileFemale = null;
        target.rgSelectSex = null;
        target.tvUnit = null;

        // The anonymous listeners capture the activity through the final target parameter, so
        // removing them drops the views' references back to it; any new clickable view bound above
        // must also be released here.
        viewLoginBack.setOnClickListener(null);
        viewLoginBack = null;
        viewTabEt.setOnClickListener(null);
        viewTabEt = null;
        viewTabEtTo.setOnClickListener(null);
        viewTabEtTo = null;
        viewUserSave.setOnClickListener(null);
        viewUserSave = null;
        viewImage.setOnClickListener(null);
        viewImage = null;
    }
}
