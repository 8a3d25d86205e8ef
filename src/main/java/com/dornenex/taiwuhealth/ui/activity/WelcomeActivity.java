/*
 * Offers three entry buttons and opens the matching screen through CommonKit.startActivity:
 * registration, login, or a skip path that depends on whether settingManager reports a first
 * launch. Clicks reach clickEvent through WelcomeActivity_ViewBinding.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.utils.CommonKit;

/**app 引导页
 *
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        setStartBarIsDark(false);
    }

    /**
     * Dispatches on the clicked view's id; an id outside the three cases does nothing.
     */
    @OnClick({R.id.btn_join_us, R.id.btn_login, R.id.btn_skip})
    public void clickEvent(View view){
        switch (view.getId()){
            case R.id.btn_join_us:
                // These extras are flags for RegisterActivity; their keys must match the ones that
                // screen reads.
                Bundle bundleJoin = new Bundle();
                bundleJoin.putInt("PARAMS_LOGIN",1);
                bundleJoin.putBoolean("PARAMS_REPAIR_PASSWORD",false);
                CommonKit.startActivity(this, RegisterActivity.class,bundleJoin,false);
                break;
            case R.id.btn_login:
                // Login opens with no extras, as the bundle is null.
                CommonKit.startActivity(this, LoginActivity.class,null,false);
                break;
            case R.id.btn_skip:
                // On a first launch the user sees HelloViewPageActivity with PARAMS_SPLASH set to
                // 1; otherwise UserInfoEditActivity opens with both UPDATE_ADD_DELETE_USER and
                // FLAG_ADD_NEW_FIRST_LAUNCH set to 1.
                if(settingManager.getFirstLauncher()){
                    Bundle bundle = new Bundle();
                    bundle.putInt("PARAMS_SPLASH",1);
                    CommonKit.startActivity(this,HelloViewPageActivity.class,bundle,false);
                }else{
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("UPDATE_ADD_DELETE_USER",1);
                    bundle1.putInt("FLAG_ADD_NEW_FIRST_LAUNCH",1);
                    CommonKit.startActivity(this, UserInfoEditActivity.class,bundle1,false);
                }
                break;

        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    protected void onClick(View v) {

    }
}
