/*
 * Lets the user submit a new value in place of the one passed in as the "oldid" extra. The back
 * button closes the screen without sending anything. The ok button runs doChange, which sends the
 * token, the current user's id and the typed text through UserCenterController.userMessReg on a
 * worker thread. It then parses the reply as an OkGoBean<String> and, back on the UI thread,
 * either shows a success dialog or shows the server's message.
 */
package com.solveto.lebuy.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.JsonHelper;

/**
 * 给予感恩人ID
 */
public class AddGanEnRenActivity extends BaseActivity {

    @BindView(R.id.ager_bt_back)
    ImageView agerBtBack;
    @BindView(R.id.ager_tv_old)
    TextView agerTvOld;
    @BindView(R.id.ager_ed_new)
    EditText agerEdNew;
    @BindView(R.id.ager_bt_ok)
    TextView agerBtOk;
    private String oldid;

    @Override
    protected void initView() {
        // The old value is only displayed; doChange sends the new text and never this field.
        oldid = getIntent().getStringExtra("oldid");
        agerTvOld.setText(oldid);
    }

    @OnClick({R.id.ager_bt_back, R.id.ager_bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ager_bt_back:
                finish();
                break;
            case R.id.ager_bt_ok:
                doChange();
                break;
        }
    }

    private void doChange(){
        showLoadingLater();
        // The request runs off the UI thread, and every later UI change is posted back with
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The text is sent as typed, with no local check; an empty field is sent as an
                // empty string.
                String s=UserCenterController.userMessReg(getTokenId(),getUser_2().getId(),agerEdNew.getText().toString());
                // A null response dismisses the loading indicator and goes through checkBackService.
                if (s!=null){
                    final OkGoBean<String> okGoBean= JsonHelper.parse(s,new TypeReference<OkGoBean<String>>(){});
                    if (okGoBean!=null){
                        // The code is compared as a string; calling equals on the literal also
                        // covers a null code without throwing.
                        if ("200".equals(okGoBean.getCode())){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    // Confirming the success dialog closes the screen, and
                                    // cancelling leaves it open with the typed value.
                                    showInfo(new OnClickInfoListener() {
                                        @Override
                                        public void ok() {
                                            finish();
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    },"修改成功");
                                }
                            });
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    // A non-200 reply keeps the screen open and shows the server's
                                    // message as it is.
                                    showInfo(okGoBean.getMessage());
                                }
                            });
                        }
                    }else {
                        // Reached when the response could not be parsed; checkBackService dismisses
                        // the loading indicator.
                        checkBackService();
                    }
                }else {
                    checkBackService();
                }
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_gan_en_ren;
    }
}
