/*
 * Shows an existing comment on a store order and lets the user send a reply to it. initView reads
 * the order id from the "id" extra, and getData fetches the comment on a worker thread. disPlay
 * then fills in the text, star rating and up to four pictures on the UI thread. The submit button
 * sends the typed reply with that id, and a "200" reply sets result code 9 and closes the screen.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.github.ornolfr.ratingview.RatingView;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.bean.CommentResultBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.MineStoreController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MineStoreCommentNowActivity extends ToolBarActivity {
    /**
     * Order id from the intent; it is used both to fetch the comment and as the id sent with the
     * reply.
     */
    private String id;
    /**
     * Comment loaded by getData; it stays null unless a "200" reply arrives, and then disPlay
     * shows nothing.
     */
    private CommentResultBean bean;
    @BindView(R.id.tv_comment1)
    TextView tv1;
    @BindView(R.id.iv_comment1)
    ImageView iv1;
    @BindView(R.id.iv_comment2)
    ImageView iv2;
    @BindView(R.id.iv_comment3)
    ImageView iv3;
    @BindView(R.id.iv_comment4)
    ImageView iv4;
    @BindView(R.id.ll_comment1)
    LinearLayout linearLayout;
    @BindView(R.id.comment_start)
    RatingView start;
    @BindView(R.id.et_comment1)
    EditText et1;
    @BindView(R.id.submit_comment)
    TextView submitButton;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_store_comment_now;
    }

    @Override
    protected void initView() {
        setToolBarTitle("订单评价");
        id=getIntent().getStringExtra("id");
        getData();
    }

    /**
     * A null reply is not treated as an error here: parsing is skipped, and the UI step still
     * dismisses the loader and calls disPlay with whatever bean holds. A non-200 code goes to
     * checkError and an unparsable body to checkBackService, and either one ends the thread before
     * the UI step.
     */
    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String s = MineStoreController.getStoreOrderCommentInfo(id);
                if(s!=null) {
                    OkGoBean<CommentResultBean> bean = JsonHelper.parse(s, new TypeReference<OkGoBean<CommentResultBean>>() {
                    });
                    if (bean != null) {
                        if ("200".equals(bean.getCode())) {
                            // The outer field is named explicitly because the local bean shadows
                            // it.
                            MineStoreCommentNowActivity.this.bean=bean.getData();
                        }else{
                            checkError(bean.getCode());
                            return;
                        }
                    }else{
                        checkBackService();
                        return;
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        disPlay();
                    }
                });
            }
        }).start();
    }

    private void disPlay() {
        if(bean!=null) {
            tv1.setText(bean.getComment());
            start.setRating(bean.getCommStar());
            // TextUtils.isEmpty treats null and "" alike, so the picture row is hidden only when
            // all four are null or empty.
            if (TextUtils.isEmpty(bean.getCommPic1())&&
                    TextUtils.isEmpty(bean.getCommPic2())&&
                    TextUtils.isEmpty(bean.getCommPic3())&&
                    TextUtils.isEmpty(bean.getCommPic4())) {
                linearLayout.setVisibility(View.GONE);
            }else{
                // A null picture string is skipped here. Only
                // strings longer than 8 characters are loaded, so shorter non-empty values leave
                // their slot blank.
                if(bean.getCommPic1()!=null&&bean.getCommPic1().length()>8){
                    GlideImgManager.loadImage(this,bean.getCommPic1(),iv1);
                }
                if(bean.getCommPic2()!=null&&bean.getCommPic2().length()>8){
                    GlideImgManager.loadImage(this,bean.getCommPic2(),iv2);
                }
                if(bean.getCommPic3()!=null&&bean.getCommPic3().length()>8){
                    GlideImgManager.loadImage(this,bean.getCommPic3(),iv3);
                }
                if(bean.getCommPic4()!=null&&bean.getCommPic4().length()>8){
                    GlideImgManager.loadImage(this,bean.getCommPic4(),iv4);
                }
                // The row is made visible explicitly, since a reload through getData can follow a
                // call that hid it.
                linearLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.submit_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_comment:
                // An empty reply is rejected locally with a message, and no request is sent.
                if(!TextUtils.isEmpty(et1.getText().toString())){
                    submitComment();
                }else{
                    showInfo("请填写评论内容");
                }
                break;
        }
    }

    /**
     * Sends the order id and the typed text as busBack for the current user. After a "200" reply
     * the thread still goes on to the UI step below, which dismisses the loader.
     */
    private void submitComment() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json=new JSONObject();
                try {
                    json.put("id",id);
                    json.put("busBack",et1.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String s=MineStoreController.shopperComment(getTokenId(),getUser_2().getId(),json.toString());
                if(s!=null){
                    OkGoBean<CommentResultBean> bean= JsonHelper.parse(s,new TypeReference<OkGoBean<CommentResultBean>>(){});
                    if(bean==null){
                        checkBackService();
                        return;
                    }
                    if("200".equals(bean.getCode())){
                        // Result code 9 is the same value this class's onActivityResult treats as
                        // success.
                        setResult(9);
                        finish();
                    }else{
                        checkError(bean.getCode());
                        return;
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();

                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the login screen with result 9 reloads the comment.
        if(requestCode==111&&resultCode==9){
            getData();
        }
    }
}
