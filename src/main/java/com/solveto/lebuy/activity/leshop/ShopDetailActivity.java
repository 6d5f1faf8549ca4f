/*
 * Shows one shop's page. On each resume a background thread fetches three things: the shop record
 * with its goods list, the follow status when the user is logged in, and the follower count. A
 * UI-thread task then fills the header, follow button, description and goods grid. The shop id
 * read from the launching intent in initView keys every request, the share link, and the goods and
 * more screens. The fields sb, listData, isCare and numCare are written on worker threads and read
 * by later UI-thread tasks and click handlers. Tapping follow posts a toggle and, on success,
 * flips isCare and moves the shown count by one.
 */
package com.solveto.lebuy.activity.leshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.adapter.ShopBuyAdapter;
import com.solveto.lebuy.bean.CollectBean;
import com.solveto.lebuy.bean.GoodsBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.ShopBean;
import com.solveto.lebuy.controller.HappygoController;
import com.solveto.lebuy.controller.UserCollectionController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.GridViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺详细
 */
public class ShopDetailActivity extends BaseActivity {

    @BindView(R.id.shopdetail_tv_title)
    TextView shopdetailTvTitle;
    @BindView(R.id.shopdetail_bt_back)
    ImageView shopdetailBtBack;
    @BindView(R.id.shopdetail_iv_bg)
    ImageView shopdetailIvBg;
    @BindView(R.id.shopdetail_iv_logo)
    ImageView shopdetailIvLogo;
    @BindView(R.id.shopdetail_tv_name)
    TextView shopdetailTvName;
    @BindView(R.id.shopdetail_tv_area)
    TextView shopdetailTvArea;
    @BindView(R.id.shopdetail_iv_head)
    ImageView shopdetailIvHead;
    @BindView(R.id.shopdetail_tv_manager)
    TextView shopdetailTvManager;
    @BindView(R.id.shopdetail_iv_care)
    ImageView shopdetailIvCare;
    @BindView(R.id.shopdetail_tv_care)
    TextView shopdetailTvCare;
    @BindView(R.id.shopdetail_bt_care)
    LinearLayout shopdetailBtCare;
    @BindView(R.id.shopdetail_iv_share)
    ImageView shopdetailIvShare;
    @BindView(R.id.shopdetail_tv_share)
    TextView shopdetailTvShare;
    @BindView(R.id.shopdetail_bt_share)
    LinearLayout shopdetailBtShare;
    @BindView(R.id.shopdetail_tv_detail)
    TextView shopdetailTvDetail;
    @BindView(R.id.shopdetail_bt_more)
    LinearLayout shopdetailBtMore;
    @BindView(R.id.shopdetail_gv)
    GridViewForScrollView shopdetailGv;
    @BindView(R.id.goodsdetail_lsv)
    ListenScrollView goodsdetailLsv;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.fl_null)
    FrameLayout flNull;

    /**
     * Shop id from the launching intent's "id" extra. It is sent with every query and with the
     * follow toggle, and is passed on to the more screen.
     */
    private String id;//商铺id
    /**
     * Shop record from the last query answered with code "200". It stays null until then, and
     * every header update and the share action depend on it being set.
     */
    private ShopBean sb;
    /**
     * Follow state shown on the button. It stays false unless a logged-in status query or a
     * successful toggle sets it.
     */
    private Boolean isCare = false;//是否关注
    /**
     * Goods list returned with the shop query. The adapter is given this same list, so a grid
     * position indexes straight into it in the item click handler.
     */
    private List<GoodsBean> listData;
    private ShopBuyAdapter adapter;
    /**
     * Displayed follower count. It is loaded from the count query, then moved by one locally on
     * each successful toggle rather than fetched again.
     */
    private int numCare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and attaches the @OnClick handler for this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        adapter = new ShopBuyAdapter(this);
        shopdetailGv.setAdapter(adapter);
        // Opens goods detail for the tapped item, passing the goods id and the shop id stored on
        // that goods record.
        shopdetailGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShopDetailActivity.this, TescoGoodsDetailActivity.class);
                intent.putExtra("id", listData.get(position).getId());
                intent.putExtra("shopId", listData.get(position).getGoId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the follow status and count after the user comes back
        // from another screen.
        getData();
    }

    private void getData() {
        showLoadingLater();
        // Network calls run one after another off the main thread. Their results land in fields
        // and are applied together in a single runOnUiThread task at the end.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String str = HappygoController.query(id);
                String strQuery = null;
                // The status request needs a logged-in user and token. For guests strQuery stays
                // null and isCare keeps its previous value.
                if (checkLoggedIn(false)) {
                    strQuery = UserCollectionController.iscollection(getUser_2().getId(), "4", id, getTokenId());
                }
                String strCollect = UserCollectionController.collectionCount(id, "4");
                if (str != null) {
                    OkGoBean<String> ret = JsonHelper.parse(str, new TypeReference<OkGoBean<String>>() {
                    });
                    // A response that fails to parse ends the thread here. In that case neither
                    // the UI update nor dismissLoading below runs for this load, and the status
                    // and count parses below exit the same way.
                    if (ret == null) {
                        checkBackService();//解析不成功
                        return;
                    }
                    // Only a "200" code replaces sb and listData. Any other code leaves the values
                    // from an earlier load in place.
                    if ("200".equals(ret.getCode())) {
                        sb = ret.getQuery();
                        listData = ret.getList();
                    }
                }
                if (strQuery != null) {
                    OkGoBean<Boolean> ret = JsonHelper.parse(strQuery, new TypeReference<OkGoBean<Boolean>>() {
                    });
                    if (ret == null) {
                        checkBackService();//解析不成功
                        return;
                    }
                    if ("200".equals(ret.getCode())) {
                        isCare = ret.getData();
                    }
                }
                if (strCollect != null) {
                    OkGoBean<Integer> ret = JsonHelper.parse(strCollect, new TypeReference<OkGoBean<Integer>>() {
                    });
                    if (ret == null) {
                        checkBackService();//解析不成功
                        return;
                    }
                    if ("200".equals(ret.getCode())) {
                        numCare = ret.getData();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Without a shop record nothing is drawn, but the loading indicator is
                        // still dismissed below.
                        if (sb != null) {
                            GlideImgManager.loadImage(ShopDetailActivity.this, sb.getGoPic(),
                                    shopdetailIvBg);
                            GlideImgManager.loadImage(ShopDetailActivity.this, sb.getGoLogo(),
                                    shopdetailIvLogo);
                            // The logo URL is loaded twice: once as the plain logo and once as the
                            // circular head image.
                            GlideImgManager.loadCircleImage(ShopDetailActivity.this, sb.getGoLogo(),
                                    shopdetailIvHead);
                            shopdetailTvTitle.setText(sb.getGoName());
                            shopdetailTvName.setText(sb.getGoName());
                            // Province and city arrive as strings and are converted with
                            // Integer.valueOf, so they must be decimal integers for getCity to be
                            // reached.
                            shopdetailTvArea.setText(getCity(Integer.valueOf(sb.getProvince()), Integer.valueOf(sb.getCity())));
                            if (isCare) {
                                shopdetailIvCare.setImageResource(R.drawable.ico_buscare_checked);
                            } else {
                                shopdetailIvCare.setImageResource(R.drawable.ico_buscare);
                            }
                            // The count is shown followed by the label, so 12 gives "12人关注".
                            shopdetailTvCare.setText(numCare + "人关注");
                            shopdetailTvDetail.setText(sb.getGoDesc());
                            // A null or empty goods list shows the fl_null placeholder in place of
                            // the grid.
                            if (listData == null || listData.size() == 0) {
                                flNull.setVisibility(View.VISIBLE);
                                shopdetailGv.setVisibility(View.GONE);
                            } else {
                                flNull.setVisibility(View.GONE);
                                shopdetailGv.setVisibility(View.VISIBLE);
                                adapter.setList(listData);
                            }
                        }
                        dismissLoading();
                    }
                });
            }
        }).start();
    }


    @OnClick({R.id.shopdetail_bt_back, R.id.shopdetail_bt_care, R.id.shopdetail_bt_share, R.id.shopdetail_bt_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopdetail_bt_back:
                finish();
                break;
            case R.id.shopdetail_bt_care:
                // checkLoggedIn(true) gates the toggle; when it returns false the click ends here.
                if (!checkLoggedIn(true)) {
                    return;
                }
                changeCollect();
                break;
            case R.id.shopdetail_bt_share:
                // shop data not loaded yet
                if (sb == null) {
                    break;
                }
                // The share link carries the shop id as goId and the id from getUser_2() as
                // regCode.
                showShare(parent, sb.getShareTitle(), sb.getShareContent(),
                        "https://app.shop.example/shop/shopDetails.html?goId=" + id + "&regCode=" + getUser_2().getId(), null);
                break;
            case R.id.shopdetail_bt_more:
                Intent intent = new Intent(ShopDetailActivity.this, ShopMoreActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }

    /**
     * 切换收藏
     */
    private void changeCollect() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request body holds the fixed colleType, the shop id under goodsId, and the
                // user id. A JSONException is only printed, and the body is sent with whatever
                // keys were set.
                JSONObject json = new JSONObject();
                try {
                    json.put("colleType", "4");
                    json.put("goodsId", id);
                    json.put("userId", getUser_2().getId());
                }catch (JSONException e){
                    e.printStackTrace();
                }

                // When str is null, only the loading indicator is dismissed.
                String str = UserCollectionController.collecttoggle(json.toString(), getTokenId());
                if (str != null) {
                    OkGoBean<CollectBean> ret = JsonHelper.parse(str, new TypeReference<OkGoBean<CollectBean>>() {});
                    boolean success = false;
                    // isCare is flipped on the worker thread before the UI task reads it, and only
                    // when the response parses and carries code "200".
                    if (ret != null) {
                        if ("200".equals(ret.getCode())) {
                            isCare = !isCare;
                            success = true;
                        }
                    }
                    // Copied into a final local because the anonymous Runnable can only capture
                    // final or effectively final locals.
                    final boolean toggled = success;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            // keep the counter unchanged when the toggle failed
                            if (!toggled) {
                                return;
                            }
                            // Example: with isCare false and numCare 12, a successful toggle gives
                            // isCare true, numCare 13 and the label "13人关注". Toggling again brings
                            // it back to 12.
                            if (isCare) {
                                shopdetailIvCare.setImageResource(R.drawable.ico_buscare_checked);
                                numCare++;
                                shopdetailTvCare.setText(numCare + "人关注");
                            } else {
                                shopdetailIvCare.setImageResource(R.drawable.ico_buscare);
                                numCare--;
                                shopdetailTvCare.setText(numCare + "人关注");
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });
                }
            }
        }).start();
    }


}
