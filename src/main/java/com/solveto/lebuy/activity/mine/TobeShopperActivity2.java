/*
 * Lets a user edit and resubmit an existing merchant application. getData runs four requests on
 * one worker thread (upload token, category list, user profile, application status), and then
 * disPlay fills the form and pre-ticks the saved categories. Each of the three image slots goes
 * through a permission request, the picker, cropping via onActivityResult and initUCrop, and then
 * upload in upPhoto, which records the slot's URL. Submitting checks the protocol box, name and
 * ID, photos, store name and categories in that order. upInfo then posts the form with the loaded
 * application's id and closes the screen with result 9 on success.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SpanUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.login.UserProtocolActivity;
import com.solveto.lebuy.adapter.StoreCatogeryInfoAdapter2;
import com.solveto.lebuy.bean.ApplyBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.StoreCatogeyBean;
import com.solveto.lebuy.bean.TobeShopperBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.bean.WechatInfoBean;
import com.solveto.lebuy.controller.MassageController;
import com.solveto.lebuy.controller.ToBeShopperController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.controller.UserUpGradeController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.PermissionHelper;
import com.solveto.lebuy.utils.ValidationUtil;
import com.solveto.lebuy.widget.GridViewForScrollView;
import com.solveto.lebuy.widget.dialog.RxDialogChooseImage;
import com.vondear.rxtool.RxPhotoTool;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TobeShopperActivity2 extends ToolBarActivity {


    @BindView(R.id.et_rn)
    EditText etRn;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.et_storeName)
    EditText etStoreName;
    @BindView(R.id.store_category_gv)
    GridViewForScrollView gv;
    @BindView(R.id.id_icon_ps)
    ImageView ivPs;
    @BindView(R.id.id_icon_ng)
    ImageView ivNg;
    @BindView(R.id.id_icon)
    ImageView idCard;
    @BindView(R.id.iv_store_checkbox)
    ImageView ivBox;
    @BindView(R.id.tv_store_protocol)
    TextView tvStorePro;
    @BindView(R.id.tv_application)
    TextView tv_applica;
    @BindView(R.id.tv_warning)
    TextView tvWaining;
    @BindView(R.id.ll_pro)
    LinearLayout llPro;
    /**
     * Grid adapter for the categories; it is handed list again after every change to a checked
     * state.
     */
    private StoreCatogeryInfoAdapter2 adapter;
    private List<StoreCatogeyBean> list = new ArrayList<>();
    /**
     * Ids of ticked categories in the order they were ticked. upInfo joins them with commas, so
     * ticking "4" and then "2" sends "4,2".
     */
    private List<String> strList = new ArrayList();
    private String id;
    private TobeShopperBean tobeShopperBean;
    private boolean isReadProtocol;
    private boolean isCheckBox;
    private WechatInfoBean wechatInfoBean;
    private boolean hasPicStatus1 = true;
    private boolean hasPicStatus2 = true;
    private boolean hasPicStatus3 = true;

    /**
     * Upload token for qiniuUpIcon, filled in by getData; it stays null until that request
     * returns.
     */
    private String qiniuToken;
    private Uri resultUri;
    private Uri destinationUri;
    /**
     * Image slot of the current pick: 1 for ivPs, 2 for ivNg, and 3 (any other value) for idCard.
     * It is set on tap and read again in initUCrop and upPhoto, so picks must finish one at a
     * time.
     */
    private int photoType;
    /**
     * Cache file names of the latest crop in each slot, used as the upload name.
     */
    private String picName1;
    private String picName2;
    private String picName3;
    /**
     * URLs sent as goPic1 to goPic3. disPlay seeds them from the loaded application, and a
     * successful upload replaces the value for its slot.
     */
    private String picUrl1;
    private String picUrl2;
    private String picUrl3;
    /**
     * Profile of the signed-in user; upInfo sends its mobile number as goApplyTel.
     */
    private UserBean userBean;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_tobe_shopper2;
    }

    @Override
    protected void initView() {
        setToolBarTitle("商家申请");

        tvStorePro.setText(new SpanUtils()
                .append("我已同意").setForegroundColor(Color.parseColor("#FFA1A6BB"))
                .append("《乐购乐享电商平台服务协议》")
                .setForegroundColor(Color.parseColor("#FF120000")).create());


        adapter = new StoreCatogeryInfoAdapter2(this);
        gv.setAdapter(adapter);
        getData();
    }

    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // All four replies are fetched before any of them is parsed, so one slow request
                // delays the whole screen.
                String qiniuToken = UserUpGradeController.getQiniuToken();
                String shopperCatogeryList = ToBeShopperController.getShopperCatogeryList();
				String userJson = UserCenterController.userMess(getTokenId(),getUser_2().getId());
                String json  = MassageController.getMakerStoreStaus(getUser_2().getId(), getTokenId 
                ());
		        if(json!=null){
                    OkGoBean<List<TobeShopperBean>> okGoBean = JsonHelper.parse(json,new TypeReference<OkGoBean<List<TobeShopperBean>>>(){});
                    // An early return on any parse or code failure skips the UI step, so the
                    // category list is not shown; checkBackService and checkError dismiss the
                    // loading indicator.
                    if (okGoBean == null) {
                        checkBackService();
                        return;
                    }
                    if (!"200".equals(okGoBean.getCode())) {
                        checkError(okGoBean.getCode());
                        return;
                    }
                    if (okGoBean.getData()!=null && !okGoBean.getData().isEmpty()){
                        // Only the first application is edited.
                        tobeShopperBean = okGoBean.getData().get(0);
                    }
                }
				if (userJson != null) {
                    OkGoBean<UserBean> okGoBean = JsonHelper.parse(userJson,
                            new TypeReference<OkGoBean<UserBean>>() {
                            });
                    if (okGoBean == null) {
                        checkBackService();
                        return;
                    }
                    if (!"200".equals(okGoBean.getCode())) {
                        checkError(okGoBean.getCode());
                        return;
                    }
                    userBean = okGoBean.getData();
                }
                if (qiniuToken != null) {
                    // Drops the first and last characters of the reply, so a 7-character reply
                    // leaves its middle 5 as the token.
                    TobeShopperActivity2.this.qiniuToken = qiniuToken.substring(1, qiniuToken.length() - 1);
                }
                if (shopperCatogeryList != null) {
                    OkGoBean<List<StoreCatogeyBean>> okGoBean = JsonHelper
                            .parse(shopperCatogeryList, new TypeReference<OkGoBean<List<StoreCatogeyBean>>>() {
                            });
                    if (okGoBean == null) {
                        checkBackService();
                        return;
                    }
                    // A non-200 category reply is ignored and the grid keeps its previous list,
                    // whereas the other replies stop the load.
                    if ("200".equals(okGoBean.getCode())) {
                        list = okGoBean.getData();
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

    /**
     * Shows the categories first, so the grid fills even when no application was loaded. The
     * current photo URLs are copied into picUrl1 to picUrl3, so photos the user does not replace
     * are resubmitted unchanged.
     */
    private void disPlay() {
        adapter.setList(list);
        if (tobeShopperBean!=null){
            etRn.setText(tobeShopperBean.getRealName());
            etStoreName.setText(tobeShopperBean.getGoName());
            etId.setText(tobeShopperBean.getCardNo());
            GlideImgManager.loadImage(this,tobeShopperBean.getGoPic1(),ivPs);
            GlideImgManager.loadImage(this,tobeShopperBean.getGoPic2(),ivNg);
            GlideImgManager.loadImage(this,tobeShopperBean.getGoPic3(),idCard);
                picUrl1 = tobeShopperBean.getGoPic1();
                picUrl2 = tobeShopperBean.getGoPic2();
                picUrl3 = tobeShopperBean.getGoPic3();
            // The saved categories start ticked and selected, as if the user had ticked them.
            List<String> saved = Arrays.asList(String.valueOf(tobeShopperBean.getGoAround()).split(","));
            for (StoreCatogeyBean category : list) {
                if (saved.contains(category.getId())) {
                    category.setChecked(true);
                    // disPlay runs again after a reload that follows a re-login, and this check
                    // keeps an id from being added to strList twice.
                    if (!strList.contains(category.getId())) {
                        strList.add(category.getId());
                    }
                }
            }
            adapter.setList(list);
        }
    }


    /**
     * Toggles the category at position and keeps strList in step: ticking appends its id, and
     * unticking removes one copy of it. For example, with ids ["1","2","3"] and only "2" ticked,
     * tapping position 0 ticks "1" and strList becomes ["2","1"].
     */
    public void onItemBoxChecked(int position) {
        for (int i = 0; i < list.size(); i++) {
            StoreCatogeyBean storeCatogeyBean = list.get(i);
            if (position == i) {
                if (storeCatogeyBean.isChecked()) {
                    storeCatogeyBean.setChecked(false);
                    strList.remove(storeCatogeyBean.getId());
                } else {
                    storeCatogeyBean.setChecked(true);
                    strList.add(storeCatogeyBean.getId());
                }
            }
        }
        adapter.setList(list);
    }


    @OnClick({R.id.id_icon_ps, R.id.id_icon_ng, R.id.id_icon, R.id.iv_store_checkbox, R.id.tv_store_protocol, R.id.tv_application})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_application:
                {

			        // Checks run in a fixed order and stop at the first failure, which shows one
			        // prompt: protocol, name and ID, the three photo flags, store name, and then
			        // at least one category.
			        if (isReadProtocol) {
                        if (available()) {
                            if (hasPicStatus1) {
                                if (hasPicStatus2) {
                                    if (hasPicStatus3) {
                                        if (!TextUtils.isEmpty(etStoreName.getText().toString())) {
                                            if (strList.size() != 0) {

                                                // The form only updates an application that getData
                                                // loaded; without one, a click that passes every
                                                // check does nothing.
                                                if (tobeShopperBean !=null){
                                                    upInfo();
                                                }

                                            } else {
                                                showInfo("请选择经营内容");
                                            }
                                        } else {
                                            showInfo("请输入店铺名称");
                                        }
                                    } else {
                                        showInfo("请上传手持证件照");
                                    }
                                } else {
                                    showInfo("请上传反面证件照");
                                }
                            } else {
                                showInfo("请上传正面证件照");
                            }
                        }
                    } else {
                        showInfo("请阅读并同意《乐购乐享电商平台服务协议》");
                    }
                }


                break;
            case R.id.id_icon_ps:
                // photoType is set before permissions are requested, so the later crop and upload
                // know which slot to fill.
                photoType = 1;
                PermissionHelper.requestRecord(new PermissionHelper.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        initDialogChooseImage();
                    }

                    @Override
                    public void onPermissionDenied() {
                        showInfo("此功能需要相机,储存空间等权限");
                    }
                });
                break;
            case R.id.id_icon_ng:
                photoType = 2;
                PermissionHelper.requestRecord(new PermissionHelper.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        initDialogChooseImage();
                    }

                    @Override
                    public void onPermissionDenied() {
                        showInfo("此功能需要相机,储存空间等权限");
                    }
                });
                break;
            case R.id.id_icon:
                photoType = 3;
                PermissionHelper.requestRecord(new PermissionHelper.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        initDialogChooseImage();
                    }

                    @Override
                    public void onPermissionDenied() {
                        showInfo("此功能需要相机,储存空间等权限");
                    }
                });
                break;
            case R.id.iv_store_checkbox:
                // The box and the submit button change together. Unticking greys the button and
                // makes it unclickable, and ticking turns it red and enables it. isReadProtocol
                // follows the box and starts false.
                if (isCheckBox) {
                    ivBox.setImageResource(R.drawable.ico_uncheck_grey_rec);
                    tv_applica.setBackgroundResource(R.drawable.bg_gray_solide_r12);
                    tv_applica.setClickable(false);
                    isCheckBox = false;
                    isReadProtocol = false;
                } else {
                    ivBox.setImageResource(R.drawable.ico_check_red_rec);
                    tv_applica.setBackgroundResource(R.drawable.bg_red_r12);
                    tv_applica.setClickable(true);
                    isCheckBox = true;
                    isReadProtocol = true;
                }
                break;
            case R.id.tv_store_protocol:
                Intent intent = new Intent(this, UserProtocolActivity.class);
                intent.putExtra("type", "3");
                startActivityForResult(intent, 500);
                break;
            default:
                break;
        }
    }
    /**
     * Shows the image picker; the camera and gallery results handled in onActivityResult continue
     * the flow.
     */
    private void initDialogChooseImage() {
        RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.show();
    }

    /**
     * Returns true only when the name and ID are filled in and the ID passes ValidationUtil; each
     * failure shows its own prompt.
     */
    private boolean available() {
        if (TextUtils.isEmpty(etRn.getText().toString())) {
            showInfo("请填写真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(etId.getText().toString())) {
            showInfo("请填写身份证号");
            return false;
        }
        // ValidationUtil.checkIDCard returns an empty string for a valid number, and otherwise a
        // message that is shown to the user.
        if (ValidationUtil.checkIDCard(etId.getText().toString()).equals("")) {
            return true;
        } else {
            showInfo(ValidationUtil.checkIDCard(etId.getText().toString()));
        }

        return false;
    }


    /**
     * Posts the form on a worker thread. The JSON keys are the names the update request expects,
     * and id selects which application is updated.
     */
    private void upInfo() {
		showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                object.put("cardNo",etId.getText().toString());
                object.put("goApplyPerson",getUser_2().getId());
                object.put("goApplyTel",userBean.getMobile());
                // strList is non-empty here because onClick refuses to submit without a category.
                // The loop appends from the second element on, so ["3","8","1"] becomes "3,8,1".
                String goAround = strList.get(0);
                for (int i = 0; i < strList.size(); i++) {
                    String t = strList.get(i);
                    if (i > 0) {
                        goAround = goAround + "," + t;
                    }
                }
                object.put("goAround",goAround);
                object.put("goName",etStoreName.getText().toString());
                object.put("goPic1",picUrl1);
                object.put("goPic2",picUrl2);
                object.put("goPic3",picUrl3);
                object.put("realName",etRn.getText().toString());
                object.put("id",tobeShopperBean.getId());
                String resultJson = ToBeShopperController.upDataApplicateShopperInfo(getTokenId(), object.toString());
                if (resultJson != null) {
                    ApplyBean<ApplyBean> okGoBean = JsonHelper.parse(resultJson,
                            new TypeReference<ApplyBean<ApplyBean>>() {
                            });
                    // An unparsable reply is reported on the UI thread.
                    if (okGoBean == null) {
                        checkBackService();
                    } else if ("200".equals(okGoBean.getCode())) {
                            // Result 9 tells the caller that the application was saved; the
                            // dismiss step below still runs after finish.
                            setResult(9);
                            finish();
                    } else {
                        // Code "0002" is passed to checkError; any other failure shows the
                        // server's message.
                        if ("0002".equals(okGoBean.getCode())) {
                            checkError(okGoBean.getCode());
                            // Returns before the dismiss below; checkError has already dismissed
                            // the loading indicator.
                            return;
                        }else {
                            final String message = okGoBean.getMessage();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showInfo(message);
                                }
                            });
                        }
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
        // This check comes before the RESULT_OK filter, because 9 is not RESULT_OK and the reload
        // would otherwise be skipped.
        if (requestCode==111&&resultCode==9){
            getData();
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case RxPhotoTool.GET_IMAGE_BY_CAMERA:
                // A camera shot is read from the URI that RxPhotoTool keeps in a static field,
                // while a gallery pick arrives in data.
                initUCrop(RxPhotoTool.imageUriFromCamera);
                break;
            case RxPhotoTool.GET_IMAGE_FROM_PHONE:
                initUCrop(data.getData());
                break;
            case UCrop.REQUEST_CROP:
                // A finished crop is uploaded for the slot held in photoType.
                resultUri = UCrop.getOutput(data);
                upPhoto();
                break;
        }
    }

    /**
     * 裁剪所选照片，文件名按照片位置区分
     */
    private void initUCrop(Uri uri) {
        // The name is a timestamp plus the slot, in the form yyyyMMdd_HHmmss_2.jpeg for slot 2, so
        // the three slots get distinct files even within the same second.
        String picName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + "_" + photoType + ".jpeg";
        if (photoType == 1) {
            picName1 = picName;
        } else if (photoType == 2) {
            picName2 = picName;
        } else {
            picName3 = picName;
        }
        // Output goes to the app's cache directory, and the crop result comes back under
        // UCrop.REQUEST_CROP.
        destinationUri = Uri.fromFile(new File(getCacheDir(), picName));
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        options.setToolbarWidgetColor(Color.parseColor("#120000"));
        options.setShowCropGrid(true);
        // Crops to a 4:3 ratio and scales the result to at most 1000 by 1000 pixels.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(4, 3)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(this);
    }

    /**
     * 显示并上传七牛，成功后记下该位置的照片地址
     */
    private void upPhoto() {
        // photoType is copied so the callback writes to the slot this upload started for, even if
        // photoType changes before it returns.
        final int type = photoType;
        ImageView imageView = type == 1 ? ivPs : type == 2 ? ivNg : idCard;
        String picName = type == 1 ? picName1 : type == 2 ? picName2 : picName3;
        File file = new File(RxPhotoTool.getImageAbsolutePath(this, resultUri));
        // Shows the local file at once, before the upload finishes.
        GlideImgManager.loadImage(this, file, imageView);
        showLoading();
        qiniuUpIcon(file, picName, qiniuToken, new QiNiuListener() {
            @Override
            public void onComplete(String url) {
                dismissLoading();
                if (type == 1) {
                    picUrl1 = url;
                } else if (type == 2) {
                    picUrl2 = url;
                } else {
                    picUrl3 = url;
                }
                showInfo("图片上传成功");
            }

            // On failure the slot keeps its previous URL, so the earlier photo is submitted, or
            // null if the slot never had one.
            @Override
            public void onFailed() {
                dismissLoading();
                showInfo("图片上传失败");
            }
        });
    }

}
