/*
 * Lets the user go back, continue an application, or open IntentionToApplyActivity. The screen the
 * first button opens depends on the "type" string this activity was started with. A
 * ToBeMakerActivity started from here can also close this screen by returning result code 9.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.home.ToBeMakerActivity;

/**
 *
 * 意向申请
 * */
public class IntentionApplyActivity extends BaseActivity {


    private String type;
    private String relaName;
    private String idCard;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_intention_apply;
    }

    @Override
    protected void initView() {


    }

    @OnClick({R.id.intentionapply_bt_back, R.id.intentionapply_bt1, R.id.intentionapply_bt2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.intentionapply_bt_back:
                finish();
                break;
            case R.id.intentionapply_bt1:
                // This local reads the launching Intent each time and shadows the field of the
                // same name.
                String type = getIntent().getStringExtra("type");
                // With "1", ToBeMakerActivity receives it as the int 1 and is started for a
                // result. Any other value, say "2", is forwarded unchanged as a string together
                // with the rela_name and id_card extras. That activity is started without a
                // result, so this one stays open.
                if (type.equals("1")) {
                   Intent intentM = new Intent(this,ToBeMakerActivity.class);
                    intentM.putExtra("type", Integer.parseInt(type));
                    startActivityForResult(intentM,111);
                }else{
                    Intent intentV2 = new Intent(this,RenewMakerOrMemberActivity.class);
                    intentV2.putExtra("type",type);
                    intentV2.putExtra("rela_name",getIntent().getStringExtra("rela_name"));
                    intentV2.putExtra("id_card",getIntent().getStringExtra("id_card"));
                    startActivity(intentV2);
                }
                break;
            case R.id.intentionapply_bt2:
                skipAnotherActivity(this, IntentionToApplyActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes only when both codes match. Any other result, including a cancel,
        // leaves it showing.
        if (requestCode == 111 & resultCode == 9) {
            finish();
        }
    }
}
