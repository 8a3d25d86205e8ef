/*
 * Picker screen that offers nine avatar names for the sex passed in the intent and hands the
 * chosen name back to the caller as the "typeImg" result extra. The adapter receives the list,
 * plus the intent's current "typeImg" as the current selection when one is present. Tapping an
 * avatar icon returns its name with RESULT_OK. Tapping the llParent layout closes the screen
 * without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.adapter.SelectUserHeadAdapter;
import com.dornenex.taiwuhealth.utils.ActivityManager;
import com.dornenex.taiwuhealth.utils.LogUtil;

import java.util.ArrayList;

public class HeadSelectActivity extends Activity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.family_rcv_2)
    RecyclerView familyRcv2;
    @BindView(R.id.llParent)
    LinearLayout llParent;
    private ArrayList<String> headList;
    private SelectUserHeadAdapter userHeadAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_headselect);
        // Views must be bound before initView uses them. initData must also run before initEvent,
        // because initEvent registers on the adapter that initData creates.
        ButterKnife.bind(this);
        ActivityManager.getInstance().pushActivity(this);
        initView();
        initData();
        initEvent();

    }

    protected void initView() {


        // Three columns lay out the nine avatars as three rows of three.
        familyRcv2.setLayoutManager(new GridLayoutManager(this, 3));

    }

    protected void initData() {

        // A missing "sex" extra reads as 0 and so selects the female list; any nonzero value
        // selects the male list.
        int sex = getIntent().getIntExtra("sex", 0);
        String typeImg = getIntent().getStringExtra("typeImg");
        // Each sex gets nine names: three skin tones for each of three avatar styles, ordered
        // light, mid, dark.
        headList = new ArrayList<>();
        if (sex == 0) {
            headList.add("female_avatar_1_lightskin_large");
            headList.add("female_avatar_1_midskin_large");
            headList.add("female_avatar_1_darkskin_large");

            headList.add("female_avatar_2_lightskin_large");
            headList.add("female_avatar_2_midskin_large");
            headList.add("female_avatar_2_darkskin_large");

            headList.add("female_avatar_3_lightskin_large");
            headList.add("female_avatar_3_midskin_large");
            headList.add("female_avatar_3_darkskin_large");


        } else {
            headList.add("male_avatar_1_lightskin_large");
            headList.add("male_avatar_1_midskin_large");
            headList.add("male_avatar_1_darkskin_large");

            headList.add("male_avatar_2_lightskin_large");
            headList.add("male_avatar_2_midskin_large");
            headList.add("male_avatar_2_darkskin_large");

            headList.add("male_avatar_3_lightskin_large");
            headList.add("male_avatar_3_midskin_large");
            headList.add("male_avatar_3_darkskin_large");

        }

        userHeadAdapter = new SelectUserHeadAdapter(this);
        // An empty or missing typeImg leaves the adapter with no current name set.
        if (!TextUtils.isEmpty(typeImg)) {
            userHeadAdapter.setCurrentName(typeImg);
        }

        userHeadAdapter.setNewData(headList);
        familyRcv2.setAdapter(userHeadAdapter);

    }

    protected void initEvent() {

        userHeadAdapter.setOnItemChildClickListener(this);

        llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int index) {
        switch (view.getId()) {
            case R.id.iv_family_icon:
                // The index comes from the adapter, whose data is headList, so it falls within
                // the list.
                if (headList != null && headList.size() > 0) {
                    Intent intent = new Intent();
                    // For example, in the male list index 4 returns "male_avatar_2_midskin_large".
                    String position = headList.get(index);
                    intent.putExtra("typeImg", position);
                    LogUtil.d(" position value = " + position);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }

    }
}
