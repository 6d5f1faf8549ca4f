/*
 * Collects a merchant recommendation (name, phone, address, remark, a two-level category,
 * province/city/area and two photos) and posts it as one JSON object. getData loads the
 * first-level categories and an upload token on a worker thread. Picking a first level clears the
 * second level and fetches its list. The region pickers read getProvinceList, getCityList and
 * getEreaList, and changing a higher level auto-fills the levels below it. A photo goes from
 * choosePhoto through the chooser to onActivityResult, then UCrop, then upload, which writes the
 * returned URL into picUrl1 or picUrl2 according to photoType. available checks fields in page
 * order and refuses to submit while an upload is running.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.adapter.CityAdapter;
import com.solveto.lebuy.adapter.EreaAdapter;
import com.solveto.lebuy.adapter.FirstLevelAdapter;
import com.solveto.lebuy.adapter.ProvinceAdapter;
import com.solveto.lebuy.bean.CityBean;
import com.solveto.lebuy.bean.EreaBean;
import com.solveto.lebuy.bean.LevelBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.ProviceBean;
import com.solveto.lebuy.controller.BusTypeController;
import com.solveto.lebuy.controller.UserUpGradeController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.PermissionHelper;
import com.solveto.lebuy.utils.ValidationUtil;
import com.solveto.lebuy.widget.dialog.RxDialogChooseImage;
import com.vondear.rxtool.RxPhotoTool;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 创客推荐商户：填写商家信息、分类、区域和两张照片后提交申请
 */
public class ToBeMechantActivity extends ToolBarActivity {

    /**
     * These labels double as click targets in onClick; initView puts their placeholder text in
     * place.
     */
    @BindView(R.id.tbm_tv2)
    TextView tv2;//一级分类
    @BindView(R.id.tbm_tv3)
    TextView tv3;//二级分类
    @BindView(R.id.tbm_tv4)
    TextView tv4;//省
    @BindView(R.id.tbm_tv5)
    TextView tv5;//市
    @BindView(R.id.tbm_tv6)
    TextView tv6;//区
    @BindView(R.id.tbm_et1)
    EditText et1;//商家名称
    @BindView(R.id.tbm_et2)
    EditText et2;//联系电话
    @BindView(R.id.tbm_et3)
    EditText et3;//详细地址
    @BindView(R.id.tbm_et4)
    EditText et4;//备注
    @BindView(R.id.tbm_ic1)
    ImageView img1;//营业执照
    @BindView(R.id.tbm_ic2)
    ImageView img2;//门店照片

    /**
     * Item clicks index these lists by position, so each pop-up must show the same list object its
     * listener reads.
     */
    private List<LevelBean> listFirst = new ArrayList<>();
    private List<LevelBean> listSecond = new ArrayList<>();
    /**
     * Holds only the pop-up shown last; each item listener dismisses through this field.
     */
    private PopupWindow popLogis;
    /**
     * Empty means not chosen; onClick and available both test for emptiness.
     */
    private String typeOne = "";
    private String typeTwo = "";
    /**
     * Zero means not chosen; the city and area pickers refuse to open while the level above is 0.
     */
    private int privinceCode;
    private int cityCode;
    private int ereaCode;

    private String qiniuToken;
    /**
     * Set by choosePhoto before the chooser opens, then read by initUCrop for the file name and
     * captured by upload for the target slot.
     */
    private int photoType;//1 营业执照，2 门店照片
    /**
     * Name of the last cropped file, also passed to qiniuUpIcon.
     */
    private String picName = "";
    /**
     * Stay empty until an upload succeeds and are submitted as they are; available does not
     * require them.
     */
    private String picUrl1 = "";
    private String picUrl2 = "";
    /**
     * True from the start of an upload until its success or failure callback.
     */
    private boolean uploading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_be_mechant;
    }

    @Override
    protected void initView() {
        setToolBarTitle("推荐商户");
        tv2.setText("请选择一级分类");
        tv3.setText("请选择二级分类");
        tv4.setText("省");
        tv5.setText("市");
        tv6.setText("区");
        et1.setHint("商家名称");
        et2.setHint("联系电话");
        et3.setHint("详细地址");
        et4.setHint("备注（选填）");
        getData();
    }

    /**
     * 一级分类和七牛上传凭证
     */
    private void getData() {
        // The category list and the token are fetched one after the other on the same worker
        // thread, then handled together on the UI thread.
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // "0" is passed as the parent type number to get the top-level list.
                final String levels = BusTypeController.selectLevle("0");
                String token = UserUpGradeController.getQiniuToken();
                // The length test keeps substring from failing on a reply shorter than two
                // characters; with no usable token qiniuToken stays empty and upload reports
                // failure.
                if (token != null && token.length() >= 2) {
                    //返回的凭证带引号，如 "abc"
                    qiniuToken = token.substring(1, token.length() - 1);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // The token is already stored by this point, even when the category call
                        // returned null.
                        if (levels == null) {
                            checkBackService();
                            return;
                        }
                        List<LevelBean> list = JsonHelper.parseArray(levels, LevelBean.class);
                        // A reply that does not parse keeps the previous listFirst.
                        if (list != null) {
                            listFirst = list;
                        }
                    }
                });
            }
        }).start();
    }

    private void getSecondLevel(final String typeNum) {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // typeNum is the typeNum of the chosen first-level item.
                final String levels = BusTypeController.selectLevle(typeNum);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (levels == null) {
                            checkBackService();
                            return;
                        }
                        List<LevelBean> list = JsonHelper.parseArray(levels, LevelBean.class);
                        // A reply that does not parse empties the list, so the pop-up shows no
                        // stale second-level items.
                        listSecond = list == null ? new ArrayList<LevelBean>() : list;
                    }
                });
            }
        }).start();
    }

    @OnClick({R.id.tbm_tv2, R.id.tbm_tv3, R.id.tbm_tv4, R.id.tbm_tv5, R.id.tbm_tv6, R.id.tbm_ic1, R.id.tbm_ic2, R.id.tbm_tv7})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tbm_tv2:
                showFirstLevel();
                break;
            case R.id.tbm_tv3:
                //先选一级分类
                if (TextUtils.isEmpty(typeOne)) {
                    showInfo("请先选择一级分类");
                    return;
                }
                showSecondLevel();
                break;
            case R.id.tbm_tv4:
                showProvince();
                break;
            case R.id.tbm_tv5:
                // Area needs a city and city needs a province; province is always selectable.
                if (privinceCode == 0) {
                    showInfo("请先选择省");
                    return;
                }
                showCity();
                break;
            case R.id.tbm_tv6:
                if (cityCode == 0) {
                    showInfo("请先选择市");
                    return;
                }
                showErea();
                break;
            case R.id.tbm_ic1:
                choosePhoto(1);
                break;
            case R.id.tbm_ic2:
                choosePhoto(2);
                break;
            case R.id.tbm_tv7:
                // Nothing is sent unless every check in available passes.
                if (available()) {
                    apply();
                }
                break;
        }
    }

    /**
     * 校验按页面顺序，只提示第一个问题
     */
    private boolean available() {
        // Checks run top to bottom and stop at the first failure, so only one message shows at a
        // time.
        if (TextUtils.isEmpty(et1.getText().toString().trim())) {
            showInfo("商家名称不能为空");
            return false;
        }
        if (TextUtils.isEmpty(et2.getText().toString().trim())) {
            showInfo("联系电话不能为空");
            return false;
        }
        // The phone is tested for emptiness first so an empty field gets its own message.
        if (!ValidationUtil.isMobile(et2.getText().toString().trim())) {
            showInfo("请输入正确的联系电话");
            return false;
        }
        if (TextUtils.isEmpty(typeOne)) {
            showInfo("请选择一级分类");
            return false;
        }
        if (TextUtils.isEmpty(typeTwo)) {
            showInfo("请选择二级分类");
            return false;
        }
        // Only the province is tested; city and area codes are not checked here and are sent as
        // "0" when unset.
        if (privinceCode == 0) {
            showInfo("请选择所在区域");
            return false;
        }
        if (TextUtils.isEmpty(et3.getText().toString().trim())) {
            showInfo("请输入详细地址");
            return false;
        }
        // Checked last so field errors are reported before the upload wait.
        if (uploading) {
            showInfo("图片上传中，请稍后");
            return false;
        }
        return true;
    }

    private void apply() {
        showLoading();
        final JSONObject object = new JSONObject();
        // The same user id fills both the applicant and the recommender fields.
        object.put("userId", getUser_2().getId());
        object.put("busRecommender", getUser_2().getId());
        object.put("busapplyName", et1.getText().toString().trim());
        object.put("busapplyTel", et2.getText().toString().trim());
        object.put("typeOne", typeOne);
        object.put("typeTwo", typeTwo);
        // Codes are sent as strings, so an unset one becomes "0".
        object.put("province", String.valueOf(privinceCode));
        object.put("city", String.valueOf(cityCode));
        object.put("area", String.valueOf(ereaCode));
        object.put("busapplyAddress", et3.getText().toString().trim());
        object.put("busapplyRemark", et4.getText().toString().trim());
        // Empty string when that photo was never uploaded.
        object.put("busapplyLicense", picUrl1);
        object.put("busapplyPic", picUrl2);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = UserUpGradeController.applyToBusiness(getTokenId(), object.toJSONString());
                if (data == null) {
                    checkBackService();
                    return;
                }
                final OkGoBean<Object> ogb = JsonHelper.parse(data, new TypeReference<OkGoBean<Object>>() {
                });
                if (ogb == null) {
                    checkBackService();
                    return;
                }
                // Code "0002" goes to checkError without touching the UI; any other code other
                // than "200" shows the server message.
                if ("0002".equals(ogb.getCode())) {
                    checkError(ogb.getCode());
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if ("200".equals(ogb.getCode())) {
                            // Only the dialog's ok button leaves the page; cancel keeps the form
                            // as it is.
                            showInfo(new OnClickInfoListener() {
                                @Override
                                public void ok() {
                                    //去看我的申请
                                    startActivity(new Intent(ToBeMechantActivity.this, MineApplyStoreListActivity.class));
                                    finish();
                                }

                                @Override
                                public void cancel() {
                                }
                            }, "提交成功，请等待审核");
                        } else {
                            showInfo(ogb.getMessage());
                        }
                    }
                });
            }
        }).start();
    }

    // ---------------- 选择弹窗 ----------------

    private void showPop(TextView anchor, BaseAdapter adapter, AdapterView.OnItemClickListener listener, int height) {
        // All pickers share this layout; the pop-up is placed at the anchor's screen x and just
        // under its bottom edge (its screen y plus its measured height).
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_logis_company, null);
        ListView lv = (ListView) inflate.findViewById(R.id.lv);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(listener);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The caller sets the height: a fixed 600 for the longer lists and WRAP_CONTENT for the
        // second level.
        popLogis = new PopupWindow(inflate, WindowManager.LayoutParams.WRAP_CONTENT, height);
        // Focusable so the pop-up takes key and touch input while it is shown.
        popLogis.setFocusable(true);
        popLogis.setBackgroundDrawable(new BitmapDrawable());
        popLogis.setOutsideTouchable(false);
        popLogis.setTouchable(true);
        popLogis.showAtLocation(anchor, 0, location[0], location[1] + anchor.getMeasuredHeight());
    }

    private void showFirstLevel() {
        // Both category levels hold LevelBean items, so one adapter type serves both.
        FirstLevelAdapter adapter = new FirstLevelAdapter(this);
        adapter.setList(listFirst);
        showPop(tv2, adapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv2.setText(listFirst.get(position).getTypeName());
                // The typeNum is stored, while the label shows typeName.
                typeOne = listFirst.get(position).getTypeNum();
                //换了一级分类，二级重选
                tv3.setText("请选择二级分类");
                typeTwo = "";
                listSecond = new ArrayList<>();
                // Until this request returns, listSecond is empty and the second-level pop-up
                // shows nothing.
                getSecondLevel(typeOne);
                popLogis.dismiss();
            }
        }, 600);
    }

    private void showSecondLevel() {
        FirstLevelAdapter adapter = new FirstLevelAdapter(this);
        adapter.setList(listSecond);
        showPop(tv3, adapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv3.setText(listSecond.get(position).getTypeName());
                typeTwo = listSecond.get(position).getTypeNum();
                popLogis.dismiss();
            }
        }, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void showProvince() {
        final List<ProviceBean> list = getProvinceList();
        ProvinceAdapter adapter = new ProvinceAdapter(this);
        adapter.setList(list);
        showPop(tv4, adapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv4.setText(list.get(position).getArea_name());
                privinceCode = list.get(position).getId_();
                //换省后市、区取第一个
                List<CityBean> cities = getCityList(privinceCode);
                if (cities.size() > 0) {
                    tv5.setText(cities.get(0).getArea_name());
                    cityCode = cities.get(0).getId_();
                } else {
                    tv5.setText("市");
                    cityCode = 0;
                }
                // Runs after cityCode is updated so the area list matches the new city.
                selectFirstErea();
                popLogis.dismiss();
            }
        }, 600);
    }

    private void showCity() {
        final List<CityBean> list = getCityList(privinceCode);
        CityAdapter adapter = new CityAdapter(this);
        adapter.setList(list);
        showPop(tv5, adapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv5.setText(list.get(position).getArea_name());
                cityCode = list.get(position).getId_();
                // Changing only the city re-picks the first area of that city.
                selectFirstErea();
                popLogis.dismiss();
            }
        }, 600);
    }

    /**
     * Keeps area in step with the current province and city; an empty list puts back the 区
     * placeholder and code 0.
     */
    private void selectFirstErea() {
        List<EreaBean> areas = getEreaList(privinceCode, cityCode);
        if (areas.size() > 0) {
            tv6.setText(areas.get(0).getArea_name());
            ereaCode = areas.get(0).getId_();
        } else {
            tv6.setText("区");
            ereaCode = 0;
        }
    }

    private void showErea() {
        final List<EreaBean> list = getEreaList(privinceCode, cityCode);
        EreaAdapter adapter = new EreaAdapter(this);
        adapter.setList(list);
        showPop(tv6, adapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv6.setText(list.get(position).getArea_name());
                ereaCode = list.get(position).getId_();
                popLogis.dismiss();
            }
        }, 600);
    }

    // ---------------- 照片：拍照或相册 -> 裁剪 -> 上传七牛 ----------------

    private void choosePhoto(int type) {
        // Recorded before the permission request so every later result knows which slot it fills.
        photoType = type;
        PermissionHelper.requestRecord(new PermissionHelper.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // The chooser's camera and gallery results come back through onActivityResult by
                // request code.
                new RxDialogChooseImage(ToBeMechantActivity.this, RxDialogChooseImage.LayoutType.TITLE).show();
            }

            @Override
            public void onPermissionDenied() {
                showInfo("此功能需要相机,储存空间等权限");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The camera result carries no image in its Intent; the URI comes from
            // RxPhotoTool.imageUriFromCamera.
            case RxPhotoTool.GET_IMAGE_BY_CAMERA://拍照
                if (resultCode == RESULT_OK) {
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            case RxPhotoTool.GET_IMAGE_FROM_PHONE://相册
                // The gallery result needs a non-null Intent for its image URI.
                if (resultCode == RESULT_OK && data != null) {
                    initUCrop(data.getData());
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // UCrop.getOutput reads the cropped file's URI from the result; upload ignores
                    // a null URI.
                    upload(UCrop.getOutput(data));
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    showInfo("图片裁剪失败");
                }
                break;
        }
    }

    /**
     * Starts an upload only when a token is present; with no token it fails before showing a
     * preview or changing any URL.
     */
    private void upload(Uri resultUri) {
        if (resultUri == null) {
            return;
        }
        if (TextUtils.isEmpty(qiniuToken)) {
            showInfo("图片上传失败");
            return;
        }
        // Copied into a final local so the callback fills the slot chosen at upload start, even if
        // photoType changes before it returns.
        final int type = photoType;
        File file = new File(RxPhotoTool.getImageAbsolutePath(this, resultUri));
        // The preview is shown from the local file before the upload finishes.
        GlideImgManager.loadImage(this, file, type == 1 ? img1 : img2);
        uploading = true;
        showLoading();
        // The cropped file's name is passed along with the file and token.
        qiniuUpIcon(file, picName, qiniuToken, new QiNiuListener() {
            @Override
            public void onComplete(String url) {
                uploading = false;
                dismissLoading();
                if (type == 1) {
                    picUrl1 = url;
                } else {
                    picUrl2 = url;
                }
                showToast("图片上传成功");
            }

            @Override
            public void onFailed() {
                uploading = false;
                dismissLoading();
                showInfo("图片上传失败");
            }
        });
    }

    /**
     * Sends the picked image to UCrop; the cropped file comes back under UCrop.REQUEST_CROP.
     */
    private void initUCrop(Uri uri) {
        if (uri == null) {
            return;
        }
        // Names follow mechant_<yyyyMMdd_HHmmss>_<type>.jpeg, so the two slots get distinct files
        // even within the same second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        picName = "mechant_" + sdf.format(new Date()) + "_" + photoType + ".jpeg";
        // The crop output is written into the app's cache directory.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), picName));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        options.setLogoColor(getResources().getColor(R.color.txt_grey));
        options.setShowCropGrid(true);
        options.setCircleDimmedLayer(false);
        options.setShowCropFrame(false);
        options.setToolbarWidgetColor(Color.parseColor("#120000"));
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        // Crops to a 4:3 frame and limits the result to 1000 by 1000 pixels.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(4, 3)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(this);
    }
}
