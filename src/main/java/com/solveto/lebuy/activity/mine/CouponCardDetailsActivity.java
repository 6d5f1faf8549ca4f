/*
 * Shows one coupon's details, looked up by the "cardId" intent extra. getData fetches the details
 * on a new thread and stores the parsed bean only when its code is "200", then posts to the UI
 * thread to dismiss loading and call disPlay. disPlay loads the background image and sets the
 * coupon number. It also styles the text and the action button (tv5) by status, and builds one row
 * per remark segment. Tapping tv5 opens DiamondBuyActivity with the coupon type, and the matching
 * results reload the same card.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.home.DiamondBuyActivity;
import com.solveto.lebuy.adapter.StringAdapter;
import com.solveto.lebuy.bean.DiscountCardDetailBean;
import com.solveto.lebuy.controller.UserDiscountCardController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;

/**
 * 优惠卡详情
 */

public class CouponCardDetailsActivity extends ToolBarActivity {
    @BindView(R.id.iv_ccd1)
    ImageView iv1;
    @BindView(R.id.tv_ccd1)
    TextView tv1;
    @BindView(R.id.tv_ccd2)
    TextView tv2;
    @BindView(R.id.tv_ccd3)
    TextView tv3;
    @BindView(R.id.tv_ccd4)
    TextView tv4;
    @BindView(R.id.tv_ccd5)
    TextView tv5;
    /**
     * Filled in disPlay with one inflated row per remark segment.
     */
    @BindView(R.id.listview)
    LinearLayout lsv;

    /**
     * Read once from the intent and reused for every reload. It is null when the extra is absent.
     */
    private String cardId;
    private StringAdapter adapter;
    /**
     * Set only after a reply with code "200". Until then disPlay and the tv5 click both do
     * nothing.
     */
    private DiscountCardDetailBean bean;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_card_details;
    }

    @Override
    protected void initView() {
        setToolBarTitle("优惠券详情");
        cardId = getIntent().getStringExtra("cardId");
        getData(cardId);

    }

    private void getData(String cardId) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The blocking call takes the user id, the token and the card id, which is why it
                // runs on a worker thread.
                String result = UserDiscountCardController.getDiscountCardDetails(getUser_2().getId(), getTokenId(), cardId);
                // A null reply skips parsing, but the UI update still runs, dismissing loading and
                // redrawing whatever bean is already stored.
                if (result != null) {
                    DiscountCardDetailBean bean = JsonHelper.parse(result, new TypeReference<DiscountCardDetailBean<DiscountCardDetailBean>>() {
                    });
                    if (bean == null) {
                        // On a parse failure or an error code this returns early; checkBackService
                        // or checkError dismisses the loading indicator.
                        checkBackService();
                        return;
                    } else {
                        // The code is compared as the string "200". Any other code goes to
                        // checkError and returns before the UI update.
                        if (!"200".equals(bean.getCode())) {
                            checkError(bean.getCode());
                            return;
                        }
                        // The qualified name writes the activity field, because the local bean
                        // shadows it.
                        CouponCardDetailsActivity.this.bean = bean;
                    }

                }
                // Loading is dismissed and the views are updated only on the UI thread.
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
        if (bean != null) {
            GlideImgManager.loadImage(CouponCardDetailsActivity.this, bean.getCoupon().getBackPic(), iv1);
            // The caret is escaped because split takes a regex. For example, "A^B" gives ["A",
            // "B"] and so two rows, "*A" and "*B". Trailing empty pieces are dropped, so "A^B^"
            // also gives two rows, while an empty remark gives one row showing just "*".
            String[] s = bean.getCoupon().getRemark().split("\\^");
            // Appending an empty string passes text to setText, so a numeric coupon number is not
            // taken as a resource id.
            tv1.setText(bean.getCoupon().getCouponNum() + "");
            // 状态 0.平台禁用(用户不能使用) 1.正常可使用状态(用户可使用) 2.已使用 3.过期(失效)
            switch (bean.getCoupon().getStatus()) {
                // A disabled coupon greys three text views and hides the action button.
                case "0"://平台禁用
                    tv1.setTextColor(getResources().getColor(R.color.txt_grey5));
                    tv2.setTextColor(getResources().getColor(R.color.txt_grey5));
                    tv3.setTextColor(getResources().getColor(R.color.txt_grey5));
                    tv5.setVisibility(View.GONE);
                    break;
                // A usable coupon shows the button with its layout text and its click still
                // active.
                case "1"://可用
                    tv5.setVisibility(View.VISIBLE);
                    break;
                // For a used coupon the button stays visible as a non-clickable red label, so
                // onClick no longer fires from it. Statuses outside 0 to 3 leave the views
                // unchanged.
                case "2"://已使用
                    tv5.setVisibility(View.VISIBLE);
                    tv5.setText("已使用");
                    tv5.setBackgroundResource(R.drawable.bg_red_r12);
                    tv5.setClickable(false);
                    break;
                case "3"://过期
                    tv5.setVisibility(View.VISIBLE);
                    tv1.setTextColor(getResources().getColor(R.color.txt_grey5));
                    tv2.setTextColor(getResources().getColor(R.color.txt_grey5));
                    tv3.setTextColor(getResources().getColor(R.color.txt_grey5));
                    tv5.setText("已过期");
                    tv5.setBackgroundResource(R.drawable.bg_grey_r12);
                    tv5.setClickable(false);
                    break;
            }
            // Old rows are removed first, so a reload does not duplicate them.
            lsv.removeAllViews();
            for (int i = 0; i < s.length; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_string, null);
                View vblank = view.findViewById(R.id.v_blank);
                TextView tv_item = (TextView) view.findViewById(R.id.tv_item_str);
                // The spacer view is shown only under the last row.
                if (i == s.length - 1) {
                    vblank.setVisibility(View.VISIBLE);
                } else {
                    vblank.setVisibility(View.GONE);
                }
                tv_item.setText("*" + s[i]);
                lsv.addView(view);
            }
        }

    }


    @OnClick(R.id.tv_ccd5)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ccd5:
                if (bean != null) {
                    Intent intent = new Intent(this, DiamondBuyActivity.class);
                    // The coupon type is sent as "discount" with request code 500, which
                    // onActivityResult checks.
                    intent.putExtra("discount", bean.getCoupon().getCouponType());
                    startActivityForResult(intent, 500);

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two result pairs trigger a reload of the same card: 500 with 250, and 111 with 9.
        if (requestCode == 500 && resultCode == 250) {
            getData(cardId);
        }
        if (requestCode == 111 && resultCode == 9) {
            getData(cardId);
        }
    }


}
