/*
 * Shows the signed-in user's own card (avatar, name and referrer code) above a paged list of that
 * user's fans. initView wires the views, draws the header from the cached user and asks for page
 * 1. Scrolling to the last row bumps page and calls getFans again, until haveMore turns false.
 * getFans builds the request on a worker thread and parses the reply there. It then either
 * replaces listData (page 1) or appends to it on the UI thread, and on failure completeOnUi steps
 * page back. onResume re-reads the user from the server so the header and the referrer code passed
 * to the edit screen stay current.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.adapter.FansAdapter;
import com.solveto.lebuy.bean.FansBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的推荐：我的感恩人和我的粉丝列表，粉丝分页加载
 */
public class MyRecommendActivity extends ToolBarActivity {

    /**
     * Sent as "size" and also compared with the length of the returned page to decide haveMore, so
     * changing it changes both.
     */
    private static final int PAGE_SIZE = 10;

    private LinearLayout llHead;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvGan;
    private TextView tvCount;
    private ListenListView lv;

    private FansAdapter adapter;
    private List<FansBean> listData = new ArrayList<>();
    /**
     * One-based page number, raised before each next-page request and lowered again by
     * completeOnUi when that request fails, so a failed page is asked for again on the next
     * scroll.
     */
    private int page = 1;
    /**
     * Once false, reaching the list end only ends the list's refresh state and sends no request.
     */
    private boolean haveMore = true;
    /**
     * Kept non-null by showUser and passed to the edit screen as "oldid", so that screen gets an
     * empty string when no code is set.
     */
    private String ganEnRen = "";//感恩人编号，未填写为空

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_recommend;
    }

    @Override
    protected void initView() {
        setToolBarTitle("我的推荐");
        setSubTitle("感恩人");
        setSubClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyRecommendActivity.this, AddGanEnRenActivity.class);
                intent.putExtra("oldid", ganEnRen);
                startActivity(intent);
            }
        });
        llHead = (LinearLayout) findViewById(R.id.myrecommend_ll_head);
        ivHead = (ImageView) findViewById(R.id.myrecommend_iv_head);
        tvName = (TextView) findViewById(R.id.myrecommend_tv_name);
        tvGan = (TextView) findViewById(R.id.myrecommend_tv_gan);
        tvCount = (TextView) findViewById(R.id.myrecommend_tv_count);
        lv = (ListenListView) findViewById(R.id.myrecommend_lv);

        //点头部看自己的推荐统计
        llHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header opens the same detail screen a fan row would, but with the user's own
                // avatar and id.
                UserBean user = getUser_2();
                ToDetails(user.getWx_head_image(), user.getId());
            }
        });
        adapter = new FansAdapter(this);
        lv.setAdapter(adapter);
        lv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void beforeRefresh() {
            }

            @Override
            public void doRefresh() {
                if (haveMore) {
                    page++;
                    getFans();
                } else {
                    lv.completeRefresh();
                }
            }
        });
        // The header is drawn at once from the cached user; onResume later redraws it from server
        // data.
        showUser(getUser_2());
        if (checkLoggedIn(true)) {
            getFans();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从填写感恩人页回来时刷新
        if (checkLoggedIn(false)) {
            // onResume also runs on first display, so the server copy of the user is fetched then
            // as well as after returning from the edit screen.
            getUserInfo();
        }
    }

    /**
     * 粉丝详情（FansAdapter 调用）
     */
    public void ToDetails(String img, String userId) {
        Intent intent = new Intent(this, MyRecommentDetailActivity.class);
        intent.putExtra("img", img);
        intent.putExtra("id", userId);
        startActivity(intent);
    }

    private void showUser(UserBean user) {
        GlideImgManager.loadCircleImage(this, user.getWx_head_image(), ivHead, R.drawable.ico_bigboy);
        // Real name is shown when set, otherwise the mobile number.
        tvName.setText(TextUtils.isEmpty(user.getReal_name()) ? user.getMobile() : user.getReal_name());
        // Null and empty codes both become "", which the label turns into 未填写.
        ganEnRen = TextUtils.isEmpty(user.getReg_first_code()) ? "" : user.getReg_first_code();
        tvGan.setText("我的感恩人：" + (TextUtils.isEmpty(ganEnRen) ? "未填写" : ganEnRen));
    }

    private void getUserInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking call on the worker thread; a null reply, a code other than "200" or
                // empty data leaves the header unchanged.
                String data = UserCenterController.userMess(getTokenId(), getUser_2().getId());
                if (data == null) {
                    return;
                }
                final OkGoBean<UserBean> ogb = JsonHelper.parse(data, new TypeReference<OkGoBean<UserBean>>() {
                });
                if (ogb == null || !"200".equals(ogb.getCode()) || ogb.getData() == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUser(ogb.getData());
                    }
                });
            }
        }).start();
    }

    /**
     * 我的粉丝，每页10条
     */
    private void getFans() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Request body has the shape {"condition":{"userId":id},"current":page,"size":10}.
                JSONObject param = new JSONObject();
                JSONObject condition = new JSONObject();
                try {
                    condition.put("userId", getUser_2().getId());
                    param.put("condition", condition);
                    param.put("current", page);
                    param.put("size", PAGE_SIZE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String data = UserCenterController.myUser(getTokenId(), getUser_2().getId(), param.toString());
                if (data == null) {
                    // A null reply, a parse failure and an error code all end with completeOnUi,
                    // which rolls back the page number.
                    checkBackService();
                    completeOnUi();
                    return;
                }
                final OkGoBean<List<FansBean>> ogb = JsonHelper.parse(data, new TypeReference<OkGoBean<List<FansBean>>>() {
                });
                if (ogb == null) {
                    checkBackService();
                    completeOnUi();
                    return;
                }
                if (!"200".equals(ogb.getCode())) {
                    checkError(ogb.getCode());
                    completeOnUi();
                    return;
                }
                // Null data counts as an empty page, which also makes haveMore false.
                final List<FansBean> pageData = ogb.getData() == null ? new ArrayList<FansBean>() : ogb.getData();
                // 例：每页10条，第2页、共15条，20 >= 15 没有下一页
                haveMore = pageData.size() == PAGE_SIZE && page * PAGE_SIZE < ogb.getCount();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Page 1 replaces the list with a fresh copy, so a reload drops old rows;
                        // later pages append.
                        if (page == 1) {
                            listData = new ArrayList<>(pageData);
                        } else {
                            listData.addAll(pageData);
                        }
                        adapter.setList(listData);
                        // Shows the larger of the server count and the rows loaded, e.g. a count
                        // of 0 with 3 rows loaded shows 3.
                        tvCount.setText("我的粉丝：" + Math.max(ogb.getCount(), listData.size()) + "人");
                        lv.completeRefresh();
                    }
                });
            }
        }).start();
    }

    //请求失败：页码退回，下次滑到底再取这一页
    private void completeOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Never lowers the page below 1.
                if (page > 1) {
                    page--;
                }
                // Runs on every failure path so the list does not stay in its loading state.
                lv.completeRefresh();
            }
        });
    }
}
