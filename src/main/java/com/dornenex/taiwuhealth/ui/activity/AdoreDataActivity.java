/*
 * Builds one row per record from the mapList intent extra. Each row has a spinner whose first
 * choice discards the record and whose later choices follow the order of
 * DBManager.queryUserInfoAll. On save, the position chosen in each row picks a member and the
 * record map is updated. The kept maps go to MyUtil.saveBodyFat when logged in and online, or to
 * DBManager.insertAdoreBodyFat otherwise.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornenex.sdk.lefusdk.lefuPeopleGeneral.LFPeopleGeneral;
import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.UserInfo;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.MyUtil;
import com.dornenex.taiwuhealth.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Offline records of an ADORE scale that matched no user: each one is given to a family member
 * or discarded, then the given ones are saved as MainActivity saves matched records.
 */
public class AdoreDataActivity extends BaseActivity {
    /** The scale type that the records are saved under. */
    private static final String SCALE_TYPE = "CF";
    /**
     * One spinner per record, in the same order as mapList, so index i in both lists refers to the
     * same row.
     */
    private final List<Spinner> spinners = new ArrayList<>();
    private ArrayList<Map<String, Object>> mapList;
    /**
     * Matches the spinner choices shifted by one, because position 0 is the discard entry.
     */
    private List<UserInfo> users;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adore_data;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.adore_title);
        // A missing extra gives an empty list; the screen then shows no rows, and save stores
        // nothing.
        mapList = (ArrayList<Map<String, Object>>) getIntent().getSerializableExtra("mapList");
        if (mapList == null) {
            mapList = new ArrayList<>();
        }
        users = DBManager.queryUserInfoAll();
        List<String> choices = new ArrayList<>();
        choices.add(getString(R.string.adore_discard));
        for (UserInfo user : users) {
            choices.add(user.getUserName());
        }
        LinearLayout list = findViewById(R.id.ll_adore_list);
        for (Map<String, Object> map : mapList) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_adore_record, list, false);
            ((TextView) row.findViewById(R.id.tv_adore_record)).setText(map.get("date") + "  " + map.get("weight") + map.get("unit"));
            Spinner spinner = row.findViewById(R.id.sp_adore_user);
            spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, choices));
            spinners.add(spinner);
            list.addView(row);
        }
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.tv_loginBack).setOnClickListener(v -> CommonKit.finishActivity(this));
        findViewById(R.id.tv_adore_save).setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
    }

    /**
     * Puts the chosen member's uid in each record given to one, then saves those records.
     */
    void save() {
        ArrayList<Map<String, Object>> given = new ArrayList<>();
        for (int i = 0; i < mapList.size(); i++) {
            int choice = spinners.get(i).getSelectedItemPosition();
            // Position 0 means discard. Position 2, for example, maps to users.get(1), the second
            // member.
            if (choice > 0) {
                Map<String, Object> map = mapList.get(i);
                // Adds or replaces the uid key in the record map itself, not in a copy.
                map.put("uid", users.get(choice - 1).getUid());
                given.add(map);
            }
        }
        // When every record was discarded, neither store is called.
        if (!given.isEmpty()) {
            if (settingManager.getLoginStatus() && NetworkUtil.isConnectNet(this)) {
                MyUtil.saveBodyFat(this, SCALE_TYPE, 0, settingManager, new LFPeopleGeneral(), given);
            } else {
                DBManager.insertAdoreBodyFat(new LFPeopleGeneral(), settingManager, 0, 0, SCALE_TYPE, given);
            }
        }
        // RESULT_OK is set even when every record was discarded, so the result code does not tell
        // a save from a full discard.
        setResult(RESULT_OK);
        CommonKit.finishActivity(this);
    }
}
