/*
 * Confirms signing up for an activity that is paid from one of three balances. It loads the user's
 * balances and the activity on a background thread, then shows the cost and a service fee in the
 * balance picked by the activity's trade type. On pay it checks that balance before posting an
 * order. getData fills actBean and userBean, and display and ctreatOrder both do nothing until
 * both are set. Worker results reach the views through runOnUiThread, and a successful order
 * reopens EnjoyDetailActivity for the same activity.
 */
package com.solveto.lebuy.activity.enjoy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.bean.ActBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.ActivityController;
import com.solveto.lebuy.controller.GoodsOrderController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.DoubleUtil;
import com.solveto.lebuy.utils.JsonHelper;

public class CreateActOrderActivity extends BaseActivity {

    @BindView(R.id.cao_bt_back)
    ImageView caoBtBack;
    @BindView(R.id.cao_tv_actname)
    TextView caoTvActname;
    @BindView(R.id.cao_tv_need)
    TextView caoTvNeed;
    @BindView(R.id.cao_tv_legoubi)
    TextView caoTvLegoubi;
    @BindView(R.id.cao_bt_legoubi)
    LinearLayout caoBtLegoubi;
    @BindView(R.id.cao_bt_pay)
    TextView caoBtPay;
    private String id;
    /**
     * Written on the worker thread and read on the UI thread after runOnUiThread hands over.
     */
    private ActBean actBean;
    private UserBean userBean;
    private String orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked through
        // CreateActOrderActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_act_order;
    }

    @Override
    protected void initView() {
        // If the extra is missing, id stays null and is still passed to ActivityController.select.
        id=getIntent().getStringExtra("id");
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data reloads only for request 111 returning result 9; any other result leaves the shown
        // values unchanged.
        if (requestCode==111&&resultCode==9){
            getData();
        }
    }

    /**
     * Runs the user request, then the activity request, on one new thread. A null response string
     * skips that part and keeps the earlier bean. An unparseable response, or a non-200 user code,
     * returns through checkBackService or checkError without calling display. A non-200 activity
     * code leaves actBean null, so display dismisses the loading indicator but draws nothing.
     */
    private void getData() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String userResult= UserCenterController.userMess(getTokenId(),getUser_2().getId());
                String actRusult = ActivityController.select(id);
                if (userResult!=null){
                    // Cleared first so a rejected response cannot leave a user from an earlier
                    // load on screen.
                    userBean=null;
                    OkGoBean ogb=JsonHelper.parse(userResult,new TypeReference<OkGoBean<UserBean>>(){});
                    if (ogb==null){
                        checkBackService();
                        return;
                    }else if ("200".equals(ogb.getCode())){
                        userBean= (UserBean) ogb.getData();
                    }else {
                        checkError(ogb.getCode());
                        return;
                    }
                }
                if (actRusult!=null){
                    actBean=null;
                    OkGoBean ogb=JsonHelper.parse(actRusult,new TypeReference<OkGoBean<ActBean>>(){});
                    if (ogb==null){
                        checkBackService();
                        return;
                    }else if ("200".equals(ogb.getCode())){
                        actBean= (ActBean) ogb.getData();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        display();
                    }
                });
            }
        }).start();
    }

    private void display() {
        dismissLoading();
        // Nothing is drawn until both the user and the activity have loaded.
        if (actBean!=null&&userBean!=null){
            caoTvActname.setText( "活动名称："+actBean.getTitle());
            // Trade type '0' uses account_money, '1' account_point and '2' account_diamond; any
            // other value leaves both lines as they were. Fee = activityNum × servicePoint / 100
            // and deduction = activityNum × (servicePoint + 100) / 100. For example, activityNum
            // 200 and servicePoint 5 give a fee of 10 and a deduction of 210.
            switch (actBean.getTradeType()){
                case "0":
                    caoTvNeed.setText(Html.fromHtml("活动所需乐购币："+actBean.getActivityNum()+"<font color='#FFB045'>  (手续费所需乐购币："+DoubleUtil.div(DoubleUtil.mul(actBean.getActivityNum(),actBean.getServicePoint()),100)+")</font>"));
                    caoTvLegoubi.setText(Html.fromHtml("可用乐购币：<font color='#EB4854'>"+userBean.getAccount_money()+"    </font>抵用乐购币：<font color='#EB4854'>-"+DoubleUtil.div(DoubleUtil.mul(actBean.getActivityNum(),(actBean.getServicePoint()+100)),100)+"</font>"));
                    break;
                case "1":
                    caoTvNeed.setText(Html.fromHtml("活动所需乐享金："+actBean.getActivityNum()+"<font color='#FFB045'>  (手续费所需乐享金："+DoubleUtil.div(DoubleUtil.mul(actBean.getActivityNum(),actBean.getServicePoint()),100)+")</font>"));
                    caoTvLegoubi.setText(Html.fromHtml("可用乐享金：<font color='#EB4854'>"+userBean.getAccount_point()+"    </font>抵用乐享金：<font color='#EB4854'>-"+DoubleUtil.div(DoubleUtil.mul(actBean.getActivityNum(),(actBean.getServicePoint()+100)),100)+"</font>"));
                    break;
                case "2":
                    caoTvNeed.setText(Html.fromHtml("活动所需乐钻："+actBean.getActivityNum()+"<font color='#FFB045'>  (手续费所需乐钻："+DoubleUtil.div(DoubleUtil.mul(actBean.getActivityNum(),actBean.getServicePoint()),100)+")</font>"));
                    caoTvLegoubi.setText(Html.fromHtml("可用乐钻：<font color='#EB4854'>"+userBean.getAccount_diamond()+"    </font>抵用乐钻：<font color='#EB4854'>-"+DoubleUtil.div(DoubleUtil.mul(actBean.getActivityNum(),(actBean.getServicePoint()+100)),100)+"</font>"));
                    break;
            }
        }
    }

    @OnClick({R.id.cao_bt_back, R.id.cao_bt_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cao_bt_back:
            finish();
                break;
            case R.id.cao_bt_pay:
                ctreatOrder();
                break;
        }
    }

    /**
     * Nothing happens until both beans are loaded. The balance check uses the same fee-inclusive
     * deduction as display: with 210 needed, 209.5 is refused and exactly 210 passes. An unknown
     * trade type skips the check and still posts the order.
     */
    private void ctreatOrder() {
        if (actBean==null||userBean==null){
            return;
        }
        switch (actBean.getTradeType()){
            case "0":
                //检查乐购币够否
                if (userBean.getAccount_money()<DoubleUtil.div(DoubleUtil.mul(actBean.getActivityNum(),(actBean.getServicePoint()+100)),100)){
                    showInfo("乐购币不足");
                    return;
                }
                break;
            case "1":
                if (userBean.getAccount_point()<DoubleUtil.div(DoubleUtil.mul(actBean.getActivityNum(),(actBean.getServicePoint()+100)),100)){
                    showInfo("乐享金不足");
                    return;
                }
                break;
            case "2":
                if (userBean.getAccount_diamond()<DoubleUtil.div(DoubleUtil.mul(actBean.getActivityNum(),(actBean.getServicePoint()+100)),100)){
                    showInfo("乐钻不足");
                    return;
                }
                break;
        }

        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The amount sent is activityNum alone; the fee-inclusive figure is used only for
                // the local balance check above.
                String result= GoodsOrderController.insert(getTokenId(),getUser_2().getId(),userBean.getMobile(),"3","2",actBean.getId(),actBean.getTradeType(),""+actBean.getActivityNum());
                // A null response dismisses the loading indicator and reports a service error.
                if (result!=null){
                    orderBean=null;
                    OkGoBean ogb=JsonHelper.parse(result,new TypeReference<OkGoBean<String>>(){});
                    if (ogb==null){
                        checkBackService();
                        return;
                    }
                    if ("200".equals(ogb.getCode())){
                        //自动报名成功
                        orderBean= (String) ogb.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                showInfo(new OnClickInfoListener() {
                                    @Override
                                    public void ok() {
                                        // Closes any EnjoyDetailActivity the app holds, then opens
                                        // a new one for this activity id with 'from' set to 4, and
                                        // finishes this screen.
                                        getApp().finishActivity(EnjoyDetailActivity.class);
                                        Intent intent=new Intent(CreateActOrderActivity.this,EnjoyDetailActivity.class);
                                        intent.putExtra("id",actBean.getId());
                                        intent.putExtra("from",4);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                },"报名成功");
                            }
                        });
                    }else {
                        // The server's message is shown on the UI thread after the loading
                        // indicator is dismissed.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                showInfo(ogb.getMessage());
                            }
                        });
                    }
                }else {
                    checkBackService();
                }
            }
        }).start();
    }
}
