/*
 * Lists the user's discount cards for one status taken from the launching intent, ten per page,
 * and lets the user narrow the list by coupon type or sort it by a time field through two
 * drop-down pop-ups. The three loaders, getData, getDisCount and getTimeData, each post the shared
 * page number to the card-list endpoint on a worker thread, update haveMore and cardList from the
 * response, then hand cardList to the adapter on the UI thread. Each loader records its filter in
 * couponType or orderByField and clears the other, so the scroll listener's next-page request
 * keeps the last chosen filter. page and haveMore go back to the first page through recover() and
 * onResume, and are saved when a tab is tapped so that closing a pop-up by its background can
 * restore them.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.home.DiamondBuyActivity;
import com.solveto.lebuy.adapter.DiscountCardAdapter2;
import com.solveto.lebuy.bean.DiscountCardBean;
import com.solveto.lebuy.controller.UserDiscountCardController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponUnUseeActivity extends ToolBarActivity {
    @BindView(R.id.ll_coupon_all)
    LinearLayout llAll;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.ll_bg)
    LinearLayout bg;
    @BindView(R.id.tv_coupon_all)
    TextView tvAll;
    @BindView(R.id.tv_coupon_expire_date)
    TextView tvExpire;
    @BindView(R.id.v_coupon1)
    View view1;
    @BindView(R.id.v_coupon2)
    View view2;
    @BindView(R.id.discount_lv)
    ListenListView lv;


    /**
     * Snapshots page and haveMore before recover() resets them to 1 and true, so a background tap
     * on the pop-up can put paging back where it was. recover() also greys both tabs first, so
     * only the tapped tab ends up red with an up arrow while its pop-up is open.
     */
    @OnClick({R.id.ll_coupon_all, R.id.ll_coupon_expire_date})
    public void onClick(View view) {
        pageBeforePop = page;
        haveMoreBeforePop = haveMore;
        switch (view.getId()) {
            case R.id.ll_coupon_all:
                recover();
                tvAll.setTextColor(getResources().getColor(R.color.red));
                view1.setBackgroundResource(R.drawable.ico_coupon_up_red_arrow);
                //全部弹窗
                showDiscount();
                break;
            case R.id.ll_coupon_expire_date:
                recover();
                tvExpire.setTextColor(getResources().getColor(R.color.red));
                view2.setBackgroundResource(R.drawable.ico_coupon_up_red_arrow);
                //到期时间弹窗
                showExpireDate();
                break;
        }
    }
    private DiscountCardAdapter2 adapter;
    /**
     * Holds whichever pop-up was opened last; showDiscount and showExpireDate both assign it, and
     * every option listener dismisses through it.
     */
    private PopupWindow popDiscount;
    /**
     * Replaced by the response list when page is 1 and appended to for later pages; the loader
     * threads write it and the UI-thread runnables pass it to the adapter.
     */
    private List<DiscountCardBean.DataBean> cardList = new ArrayList<>();
    /**
     * Starts at 1, is reset to 1 by recover() and onResume(), and is restored when a pop-up closes
     * without a choice; the scroll listener is the only place that increments it.
     */
    private int page = 1; // 当前页
    /**
     * Set from each successful response; doRefresh requests nothing more while it is false.
     */
    private boolean haveMore = true;// 是否还有更多
    /**
     * Non-null only after getDisCount, which stores "3", "4" or "5"; doRefresh checks it before
     * orderByField.
     */
    private String couponType;
    private String status;
    /**
     * Non-null only after getTimeData, which at the shown call sites stores "end_time" or
     * "start_time".
     */
    private String orderByField;
    /**
     * Copies taken in onClick before recover() runs; only the background tap of either pop-up
     * reads them.
     */
    private int pageBeforePop = 1;
    private boolean haveMoreBeforePop = true;

    private int spareCount = 0;
    private int spareIndex = 0;


    @Override
    protected void initView() {
        // Reads the status from the "type" extra. For "1", "2" or "3" it sets the title and loads
        // page 1. Any other value sets no title and starts no load here, so the first load then
        // comes from onResume.
        adapter = new DiscountCardAdapter2(CouponUnUseeActivity.this);
        lv.setAdapter(adapter);
        //卡券状态：1 未使用，2 已使用，3 已过期
        status = getIntent().getStringExtra("type");
        switch (status) {
            case "2":
                setToolBarTitle("已使用");
                getData(status);
                break;
            case "1":
                setToolBarTitle("未使用");
                getData(status);
                break;
            case "3":
                setToolBarTitle("已过期");
                getData(status);
                break;
        }

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps while no cards are loaded. position is used directly as an index
                // into cardList, so the adapter's rows must stay in the same order as that list.
                if (cardList == null || cardList.size() == 0)
                    return;
                Intent intent = new Intent(CouponUnUseeActivity.this, CouponCardDetailsActivity.class);
                intent.putExtra("cardId", cardList.get(position).getId());
                startActivity(intent);
            }
        });
        //滑到最后一项时加载下一页
        lv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void beforeRefresh() {

            }

            @Override
            public void doRefresh() {
                // Pages with the loader matching the discount filter or time sort last chosen in
                // a pop-up.
                if (haveMore) {
                    // Advanced before the loader starts, so the worker thread reads the new value:
                    // with page at 2 the request asks for current 3.
                    page++;
                    if (couponType != null) {
                        getDisCount(couponType, status);
                    } else if (orderByField != null) {
                        getTimeData(orderByField);
                    } else {
                        getData(status);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground starts over at page 1 with getData, so a type filter or
        // time sort is dropped. The tab labels that the pop-ups set are not reset here.
        cardList.clear();
        page = 1;
        getData(status);
    }


    /**
     * 获取卡券数据
     */
    private void getData(final String status) {
        // Clearing both filter fields makes doRefresh page with getData.
        couponType = null;
        orderByField = null;
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Request body is {current: page, size: 10, condition: {userId, range, status}}.
                // The JSONException catch is empty, so a failed put still sends the fields added
                // before it.
                JSONObject object = new JSONObject();
                try {
                    object.put("current", page);
                    object.put("size", 10);
                    JSONObject object1 = new JSONObject();
                    object1.put("userId", getUser_2().getId());
                    object1.put("range", "z");
                    object1.put("status", status);
                    object.put("condition", object1);
                } catch (JSONException e) {
                }
                String json = UserDiscountCardController.getAllDiscountCardList(object.toString());
                // A null response skips parsing and the list update but still falls through to
                // runOnUiThread, which re-posts the current cardList and ends the loading state.
                if (json != null) {
                    List<DiscountCardBean.DataBean> list = new ArrayList<>();
                    DiscountCardBean bean = JsonHelper.parse(json,
                            new TypeReference<DiscountCardBean<DiscountCardBean>>() {
                            });
                    // On a null parse or a non-200 code the thread returns before runOnUiThread, so
                    // completeRefresh is not called on those paths; checkBackService and checkError
                    // dismiss the loading indicator.
                    if (bean == null) {
                        checkBackService();
                        return;
                    } else if (!"200".equals(bean.getCode())) {
                        checkError(bean.getCode());
                        return;
                    } else {
                        list = bean.getData();
                    }
                    // Counts ten cards per page, the same as size. With a count of 25, current 2
                    // gives 20 < 25 and haveMore stays true, while current 3 gives 30 >= 25 and
                    // paging stops; a count of 0 stops it on page 1.
                    if (bean.getCurrent() * 10 >= bean.getCount()) {
                        haveMore = false;
                    } else {
                        haveMore = true;
                    }
                    // Page 1 replaces cardList, dropping whatever a previous filter had loaded;
                    // later pages append to it.
                    if (page == 1) {
                        cardList = list;
                    } else {
                        cardList.addAll(list);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Adapter and list view are touched only here on the UI thread;
                        // completeRefresh is called after every load that reaches this point.
                        adapter.setList(cardList);
                        dismissLoading();
                        lv.completeRefresh();
                    }
                });
            }
        }).start();
    }

    //全部的弹窗
    private void showDiscount() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_discount, null);
        // Inflates the coupon-type menu, wires its options and shows it at bg's screen position.
        // The head view and the "全部" option both reload through getData, which clears any type
        // filter. The three type options call getDisCount with "3", "4" or "5", and the background
        // only restores paging.
        final int[] location = new int[2];
        bg.getLocationOnScreen(location);
        View llHead = contentView.findViewById(R.id.v_head);
        View vBg = contentView.findViewById(R.id.v_bg);
        //头部高度与标题栏加选项卡一致
        ViewGroup.LayoutParams params = llHead.getLayoutParams();
        params.height = llTab.getMeasuredHeight() + mToolbar.getMeasuredHeight();
        llHead.setLayoutParams(params);
        TextView tvAllDiscount = (TextView) contentView.findViewById(R.id.tv_all_bt);
        TextView tvThreeDiscount = (TextView) contentView.findViewById(R.id.tv_three_bt);
        TextView tvForthDiscount = (TextView) contentView.findViewById(R.id.tv_fourth_bt);
        TextView tvFiveDiscount = (TextView) contentView.findViewById(R.id.tv_five_bt);
        llHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popDiscount != null) {
                    popDiscount.dismiss();
                }
                tvAll.setText("全部");
                // page is already 1 here because onClick ran recover() before the pop-up opened,
                // so the reload starts from the first page.
                getData(status);
            }
        });
        tvAllDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popDiscount != null) {
                    popDiscount.dismiss();
                }
                tvAll.setText("全部");
                getData(status);
            }
        });
        tvThreeDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popDiscount != null) {
                    popDiscount.dismiss();
                }
                tvAll.setText("3折卷");
                // getDisCount stores "3" as couponType, so later pages from doRefresh keep this
                // type; the "4" and "5" options below work the same way.
                getDisCount("3",status);
            }
        });
        tvForthDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popDiscount != null) {
                    popDiscount.dismiss();
                }
                tvAll.setText("4折卷");
                getDisCount("4",status);
            }
        });
        tvFiveDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popDiscount != null) {
                    popDiscount.dismiss();
                }
                tvAll.setText("5折卷");
                getDisCount("5",status);
            }
        });
        vBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popDiscount != null) {
                    popDiscount.dismiss();
                }
                // Puts back the snapshot taken in onClick, undoing the reset to 1 and true that
                // recover() made. No reload follows, so the next scroll continues from the
                // restored page with the previous filter.
                page = pageBeforePop;
                haveMore = haveMoreBeforePop;
            }
        });
        int[] popLocation = new int[2];
        bg.getLocationOnScreen(popLocation);
        //设置popupWindow
        popDiscount = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popDiscount.setFocusable(true);
        popDiscount.setBackgroundDrawable(new BitmapDrawable());
        popDiscount.setOutsideTouchable(false);
        popDiscount.setTouchable(true);
        popDiscount.setAnimationStyle(R.style.popwindow_anim_top);
        // Runs however the pop-up closes: recover() greys both tabs and resets paging, then the
        // window alpha is set back to 1.
        popDiscount.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                recover();
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });
        popDiscount.showAtLocation(bg, Gravity.NO_GRAVITY, popLocation[0], popLocation[1]);
    }

    //到期时间的弹窗
    private void showExpireDate() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_expire_date, null);
        // Built like the type pop-up but with two sort options. The head view and tv_time_over
        // both sort by "end_time", tv_time_get sorts by "start_time", and each starts from page 1
        // because recover() already ran in onClick.
        final int[] location = new int[2];
        bg.getLocationOnScreen(location);
        View llHead = contentView.findViewById(R.id.v_head);
        View vBg = contentView.findViewById(R.id.v_bg);
        //头部高度与标题栏加选项卡一致
        ViewGroup.LayoutParams params = llHead.getLayoutParams();
        params.height = llTab.getMeasuredHeight() + mToolbar.getMeasuredHeight();
        llHead.setLayoutParams(params);
        TextView tvExpireDate = (TextView) contentView.findViewById(R.id.tv_time_over);
        TextView tvGetTime = (TextView) contentView.findViewById(R.id.tv_time_get);
        llHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popDiscount != null) {
                    popDiscount.dismiss();
                }
                tvExpire.setText("到期时间");
                getTimeData("end_time");
            }
        });
        tvExpireDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popDiscount != null) {
                    popDiscount.dismiss();
                }
                tvExpire.setText("到期时间");
                getTimeData("end_time");
            }
        });
        tvGetTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popDiscount != null) {
                    popDiscount.dismiss();
                }
                tvExpire.setText("领取时间");
                getTimeData("start_time");
            }
        });
        // As in the type pop-up, a background tap only restores the paging snapshot and loads
        // nothing.
        vBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popDiscount != null) {
                    popDiscount.dismiss();
                }
                page = pageBeforePop;
                haveMore = haveMoreBeforePop;
            }
        });
        int[] popLocation = new int[2];
        bg.getLocationOnScreen(popLocation);
        //设置popupWindow
        popDiscount = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popDiscount.setFocusable(true);
        popDiscount.setBackgroundDrawable(new BitmapDrawable());
        popDiscount.setOutsideTouchable(false);
        popDiscount.setTouchable(true);
        popDiscount.setAnimationStyle(R.style.popwindow_anim_top);
        // Same dismissal handling as the type pop-up: tabs greyed, paging reset, window alpha back
        // to 1.
        popDiscount.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                recover();
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });
        popDiscount.showAtLocation(bg, Gravity.NO_GRAVITY, popLocation[0], popLocation[1]);
    }

    //按时间字段排序获取卡券
    private void getTimeData(final String orderByField) {
        // Stores the sort and clears couponType so that doRefresh keeps this sort. The field is
        // sent at the top level of the request beside current and size, not inside condition.
        this.orderByField = orderByField;
        couponType = null;
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                try {
                    object.put("current", page);
                    object.put("size", 10);
                    object.put("orderByField", orderByField);
                    JSONObject object1 = new JSONObject();
                    object1.put("userId", getUser_2().getId());
                    object1.put("range", "z");
                    object1.put("status", status);
                    object.put("condition", object1);
                } catch (JSONException e) {
                }
                String json = UserDiscountCardController.getAllDiscountCardList(object.toString());
                if (json != null) {
                    List<DiscountCardBean.DataBean> list = new ArrayList<>();
                    DiscountCardBean bean = JsonHelper.parse(json,
                            new TypeReference<DiscountCardBean<DiscountCardBean>>() {
                            });
                    // Checks null before the response code. A null parse goes to checkBackService
                    // and a non-200 code to checkError, and both return before the UI update, as
                    // in getData.
                    if (bean != null) {
                        if (!"200".equals(bean.getCode())) {
                            checkError(bean.getCode());
                            return;
                        }
                        list = bean.getData();
                    } else {
                        checkBackService();
                        return;
                    }
                    if (bean.getCurrent() * 10 >= bean.getCount()) {
                        haveMore = false;
                    } else {
                        haveMore = true;
                    }
                    if (page == 1) {
                        cardList = list;
                    } else {
                        cardList.addAll(list);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(cardList);
                        dismissLoading();
                        lv.completeRefresh();
                    }
                });
            }
        }).start();

    }

    //获取折卷
    private void getDisCount(final String couponType, final String status) {
        // Stores the type and clears orderByField so that doRefresh pages with this type. At every
        // shown call site, status is the activity's own status.
        this.couponType = couponType;
        orderByField = null;
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                try {
                    object.put("current", page);
                    object.put("size", 10);
                    JSONObject object1 = new JSONObject();
                    object1.put("userId", getUser_2().getId());
                    object1.put("range", "z");
                    object1.put("status", status);
                    // couponType goes inside condition next to status, unlike orderByField in
                    // getTimeData.
                    object1.put("couponType", couponType);
                    object.put("condition", object1);
                } catch (JSONException e) {
                }
                String json = UserDiscountCardController.getAllDiscountCardList(object.toString());
                if (json != null) {
                    List<DiscountCardBean.DataBean> list = new ArrayList<>();
                    DiscountCardBean bean = JsonHelper.parse(json,
                            new TypeReference<DiscountCardBean<DiscountCardBean>>() {
                            });
                    if (bean != null) {
                        if (!"200".equals(bean.getCode())) {
                            checkError(bean.getCode());
                            return;
                        }
                        list = bean.getData();
                    } else {
                        checkBackService();
                        return;
                    }
                    if (bean.getCurrent() * 10 >= bean.getCount()) {
                        haveMore = false;
                    } else {
                        haveMore = true;
                    }
                    if (page == 1) {
                        cardList = list;
                    } else {
                        cardList.addAll(list);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(cardList);
                        dismissLoading();
                        lv.completeRefresh();
                    }
                });
            }
        }).start();

    }

    //恢复初始的状态
    private void recover() {
        // Greys both tabs, turns their arrows down and resets paging to the first page. onClick
        // calls it before a pop-up opens, and each pop-up's onDismiss calls it again.
        tvAll.setTextColor(getResources().getColor(R.color.txt_grey2));
        view1.setBackgroundResource(R.drawable.ico_coupon_down_black_arrow);
        tvExpire.setTextColor(getResources().getColor(R.color.txt_grey2));
        view2.setBackgroundResource(R.drawable.ico_coupon_down_black_arrow);
        page = 1;
        haveMore = true;
    }


    /**
     * 去使用
     */
    public void useNow(String discount) {
        // Passes the discount string to DiamondBuyActivity under "discount". Request code 500
        // matches neither check in onActivityResult, so on return the list is reloaded only by
        // onResume.
        Intent intent = new Intent(this, DiamondBuyActivity.class);
        intent.putExtra("discount", discount);
        startActivityForResult(intent, 500);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request/result pair reloads with getData at the current page. Android then runs
        // onResume after this callback, which reloads page 1.
        if (requestCode == 55 && resultCode == 250) {
            getData(status);
        }
        if (requestCode == 111 && resultCode == 9) {
            getData(status);
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen, supplied to the base class through this override.
        return R.layout.activity_coupon_un_usee;
    }
}
