/*
 * Collects a real name, ID-card number, referrer number and a cropped ID photo, then submits an
 * upgrade application and pays for it through WeChat Pay. On start, a background thread fetches an
 * upload token and the current user's profile. The token is used for photo uploads, and the
 * profile supplies fromRole. The photo path runs from the chooser dialog to the camera or gallery
 * result, then to UCrop, then to the upload, which sets qiNiuUrl and isUpDataPhoto. Submitting
 * validates the form, then runs toBeMakerOrMember, getPayInfo and wechatPay in order, and
 * onPaySuccess closes the screen with result code 9.
 */
package com.solveto.lebuy.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.login.UserProtocolActivity;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.bean.WechatInfoBean;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.controller.UserUpGradeController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.PermissionHelper;
import com.solveto.lebuy.utils.ValidationUtil;
import com.solveto.lebuy.utils.wechatpay.PayListenerUtils;
import com.solveto.lebuy.utils.wechatpay.PayResultListener;
import com.solveto.lebuy.utils.wechatpay.PayUtils;
import com.solveto.lebuy.widget.dialog.RxDialogChooseImage;
import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxtool.RxSPTool;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 加入创客，会员
 */

public class ToBeMakerActivity extends ToolBarActivity implements PayResultListener {
    @BindView(R.id.et_rn)
    EditText etRealName;
    @BindView(R.id.et_id)
    EditText etIDcardNum;
    @BindView(R.id.et_recommend)
    EditText etRecommendNum;//推荐人编号
    @BindView(R.id.id_icon)
    ImageView ivIDico;
    @BindView(R.id.maker_checkbox)
    ImageView ivBox;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    /**
     * Last UCrop output; it is also stored under the "AVATAR" key before the upload starts.
     */
    private Uri resultUri;
    /**
     * Same object as this, kept so anonymous callbacks can pass the activity as a Context.
     */
    private ToBeMakerActivity activity;
    private int type;
    /**
     * isCheckBox only mirrors the checkbox image, while isReadProtocol gates both submit buttons;
     * every path sets the two together.
     */
    private boolean isCheckBox;
    private boolean isReadProtocol;
    /**
     * Becomes true only in the upload onComplete callback. The member button requires it, but the
     * maker button does not.
     */
    private boolean isUpDataPhoto;
    /**
     * Stays null if the profile fetch fails; fromRole is then left unset when submitting.
     */
    private UserBean userBean;// 查询用户信息
    private WechatInfoBean wechatInfoBean;
    /**
     * These four are filled with fixed values by the clicked submit button just before
     * toBeMakerOrMember is called.
     */
    private String appleyMoney;
    private String fromRole;
    private String applyRole;
    private String appleyNo;
    /**
     * Null until getQiNiuToken finishes; it holds the raw response with its first and last
     * characters removed.
     */
    private String qiniuToken;
    /**
     * Crop output file name set by initUCrop; it is also passed as the upload name.
     */
    private String picName = "";
    /**
     * Empty until an upload succeeds, and is sent as the application's url either way, so a maker
     * application without a photo sends "".
     */
    private String qiNiuUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_be_maker;
    }

    @Override
    protected void initView() {
        setToolBarTitle("加入创客");
        // Registers for payment callbacks; onDestroy removes the same registration.
        PayListenerUtils.getInstance(this).addListener(this);
        activity = this;
        type = getIntent().getIntExtra("type", 0);

        // Two-colour label: a grey lead-in followed by the dark protocol title; tapping it opens
        // the protocol screen.
        tvProtocol.setText(new SpanUtils()
                .append("我已同意").setForegroundColor(Color.parseColor("#FFA1A6BB"))
                .append("《乐购乐享创客开通协议》").setForegroundColor(Color.parseColor("#FF120000"))
                .create());
        switch (type) {
            case 1:
                break;
        }
        // Starts the token and profile fetch as soon as the view is set up.
        getQiNiuToken();
    }

    private void getQiNiuToken() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both calls block, which is why they run on this worker thread rather than the UI
                // thread.
                String token = UserUpGradeController.getQiniuToken();
                String info = UserCenterController.userMess(getTokenId(), getUser_2().getId());
                if (token != null) {
                    // Removes one character from each end, e.g. a 5-character "\"abc\"" becomes
                    // abc (substring 1 to 4).
                    qiniuToken = token.substring(1, token.length() - 1);
                }
                if (info != null) {
                    OkGoBean<UserBean> parse = JsonHelper.parse(info, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    // An unparseable body goes to checkBackService, and any code other than "200"
                    // goes to checkError; both return before userBean is set.
                    if (parse == null) {
                        checkBackService();
                        return;
                    }
                    if (!"200".equals(parse.getCode())) {
                        checkError(parse.getCode());
                        return;
                    }
                    // Written on the worker thread and read later by the submit buttons in
                    // onClick.
                    userBean = parse.getData();
                }
                // The loading indicator must be dismissed on the UI thread, so it is posted back
                // here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }
        }).start();
    }

    /**
     * One handler for five views; the binding class wires each of these ids to it.
     */
    @OnClick({R.id.tv_maker, R.id.tv_member, R.id.id_icon, R.id.tv_protocol, R.id.maker_checkbox})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_icon://点击选择身份证照片
                // Permissions are requested first; the chooser's camera or gallery result comes
                // back through onActivityResult.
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
            // Flips the checkbox image and both protocol flags together.
            case R.id.maker_checkbox:
                if (isCheckBox) {
                    ivBox.setImageResource(R.drawable.ico_uncheck_grey_rec);
                    isCheckBox = false;
                    isReadProtocol = false;
                } else {
                    ivBox.setImageResource(R.drawable.ico_check_red_rec);
                    isCheckBox = true;
                    isReadProtocol = true;
                }
                break;
            // Maker path: requires the protocol to be accepted and the form to be valid, but not
            // an uploaded photo.
            case R.id.tv_maker:
                if (isReadProtocol) {
                    if (available()) {
                        appleyNo = "3";
                        applyRole = "3";
                        appleyMoney = "399";
                        if (userBean != null) {
                            // Member level from the profile as a string, e.g. 1 becomes "1"; if
                            // userBean is null, the previous fromRole is kept.
                            fromRole = userBean.getMember_type() + "";//当前用户的会员等级
                        }
                        toBeMakerOrMember(getTokenId(), getUser_2().getId(), applyRole, appleyMoney, qiNiuUrl, fromRole, etRecommendNum.getText().toString(), appleyNo);
                    }
                } else {
                    showInfo("请阅读并同意《乐购乐享创客开通协议》");
                }
                break;
            // Member path: the same checks as maker plus an uploaded photo, and it sends appleyNo
            // "1", role "2" and amount "199".
            case R.id.tv_member:
                if (isReadProtocol) {
                    if (available()) {
                        if (isUpDataPhoto) {
                            appleyNo = "1";
                            applyRole = "2";
                            appleyMoney = "199";
                            if (userBean != null) {
                                fromRole = userBean.getMember_type() + "";//当前用户的会员等级
                            }
                            toBeMakerOrMember(getTokenId(), getUser_2().getId(), applyRole, appleyMoney, qiNiuUrl, fromRole, etRecommendNum.getText().toString(), appleyNo);
                        } else {
                            showInfo("请上传图片");
                        }
                    }
                } else {
                    showInfo("请阅读并同意《乐购乐享会员创客开通协议》");
                }
                break;
            // Opens the protocol screen with type "2" under request code 500; a result of 250
            // ticks the checkbox in onActivityResult.
            case R.id.tv_protocol:
                Intent intent = new Intent(activity, UserProtocolActivity.class);
                intent.putExtra("type", "2");
                startActivityForResult(intent, 500);
                break;
        }
    }

    /**
     * 成为创客，会员
     */
    private void toBeMakerOrMember(final String userToken,
                                   final String userId,
                                   final String applyRole,
                                   final String money,
                                   final String url,
                                   final String fromRole,
                                   final String recordNo,
                                   final String appleyNo) {
        // Sends the application on a worker thread, reading the name and ID fields there. On the
        // UI thread, "200" continues to getPayInfo with the order number, "0002" goes to
        // checkError, and any other code shows the server message. A null response shows nothing
        // beyond dismissing the loader.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String data = UserUpGradeController.toBeMakerOrMember(userToken, userId, applyRole, money, url, fromRole, recordNo, appleyNo, etRealName.getText().toString(), etIDcardNum.getText().toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (data != null) {
                            OkGoBean<OkGoBean> parse = JsonHelper.parse(data, new TypeReference<OkGoBean<OkGoBean>>() {
                            });
                            if (parse == null) {
                                checkBackService();
                                return;
                            }
                            if ("200".equals(parse.getCode())) {
                                getPayInfo(parse.getOrderNo());
                            } else if ("0002".equals(parse.getCode())) {
                                checkError(parse.getCode());
                            } else {
                                showInfo(parse.getMessage());
                            }
                        }
                    }
                });
            }
        }).start();
    }

    private void getPayInfo(final String orderNum) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fetches payment parameters for the order; if the body is null or unparseable,
                // the previous wechatInfoBean is kept.
                String infoOrder = UserUpGradeController.getMakerAndMember(orderNum);
                if (infoOrder != null) {
                    WechatInfoBean parse = JsonHelper.parse(infoOrder, new TypeReference<WechatInfoBean<WechatInfoBean>>() {
                    });
                    if (parse != null) {
                        wechatInfoBean = parse;
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Always runs after the fetch, even if it failed; wechatPay does nothing
                        // while wechatInfoBean is null.
                        wechatPay();//调取微信支付
                    }
                });
            }
        }).start();
    }

    /**
     * 微信支付
     */
    private void wechatPay() {
        // Without payment info no payment starts, and none of the pay callbacks fire from here.
        if (wechatInfoBean != null) {
            PayUtils.getInstance(activity).wechatPay(wechatInfoBean);
        }
    }

    private void initDialogChooseImage() {
        new RxDialogChooseImage(activity, RxDialogChooseImage.LayoutType.TITLE).show();
    }

    /**
     * 验证信息
     */
    private boolean available() {
        // Checks run in order and stop at the first failure: the name must pass isChinese, the ID
        // must be non-empty, and checkIDCard must return "".
        if (!ValidationUtil.isChinese(etRealName.getText().toString())) {
            showInfo("请填写正确姓名");
            return false;
        }
        if (TextUtils.isEmpty(etIDcardNum.getText().toString())) {
            showInfo("请填写身份证号");
            return false;
        }
        // checkIDCard returns "" for a valid number and otherwise the message to show, so it is
        // called again to display that text.
        if (!ValidationUtil.checkIDCard(etIDcardNum.getText().toString()).equals("")) {
            showInfo(ValidationUtil.checkIDCard(etIDcardNum.getText().toString()));
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            // After a successful crop, the preview is shown and the file is uploaded under picName
            // with the stored token; the callback sets isUpDataPhoto and qiNiuUrl.
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    resultUri = UCrop.getOutput(data);
                    RxSPTool.putContent(activity, "AVATAR", resultUri.toString());
                    showLoading();
                    // roadImageView both loads the preview into ivIDico and returns the file to
                    // upload.
                    qiniuUpIcon(roadImageView(resultUri, ivIDico), picName, qiniuToken, new QiNiuListener() {
                        @Override
                        public void onComplete(String result) {
                            showInfo("图片上传成功");
                            isUpDataPhoto = true;
                            qiNiuUrl = result;
                            dismissLoading();
                        }

                        @Override
                        public void onFailed() {
                            showInfo("图片上传失败");
                            isUpDataPhoto = false;
                            dismissLoading();
                        }
                    });
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // The returned error is not used further; the screen just stays as it was.
                    UCrop.getError(data);
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            // A result of 9 under request 111 refetches the upload token and user profile.
            case 111:
                if (resultCode == 9) {
                    getQiNiuToken();
                }
                break;
            // A camera photo is read from RxPhotoTool.imageUriFromCamera, since the result intent
            // is not used here.
            case RxPhotoTool.GET_IMAGE_BY_CAMERA://拍照选择图片
                if (resultCode == RESULT_OK) {
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            case RxPhotoTool.GET_IMAGE_FROM_PHONE://获取相册图片
                if (resultCode == RESULT_OK) {
                    initUCrop(data.getData());
                }
                break;
            // A crop made through RxPhotoTool is only previewed from cropImageUri and is not
            // uploaded.
            case RxPhotoTool.CROP_IMAGE://裁剪结果
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ico_id1)
                        .error(R.drawable.ico_id1)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(activity)
                        .load(RxPhotoTool.cropImageUri)
                        .apply(options)
                        .thumbnail(0.5f)
                        .into(ivIDico);
                break;
            // Acceptance returned from the protocol screen ticks the box with a different drawable
            // than a manual tick, but sets the same flags.
            case 500:
                if (resultCode == 250) {
                    ivBox.setImageResource(R.drawable.ico_check_select);
                    isCheckBox = true;
                    isReadProtocol = true;
                }
                break;
        }
        // The superclass receives every result after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载图片
     */
    private File roadImageView(Uri resultUri, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ico_id1)
                .error(R.drawable.ico_id1)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(activity)
                .load(resultUri)
                .apply(options)
                .thumbnail(0.5f)
                .into(imageView);
        // Resolves the URI to an absolute file path; the image load above runs separately and does
        // not affect the return value.
        return new File(RxPhotoTool.getImageAbsolutePath(this, resultUri));
    }

    private void initUCrop(Uri uri) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        // Timestamp name in yyyyMMdd_HHmmss format plus ".jpeg", 20 characters in all; two crops
        // in the same second reuse the same name.
        picName = sdf.format(new Date(time)) + ".jpeg";
        // The crop output is written into the app cache directory under picName.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), picName));
        UCrop.Options options = new UCrop.Options();
        /*
         * 手势缩放旋转
         * */
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);

        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        options.setLogoColor(getResources().getColor(R.color.txt_grey));
        /*
         * 显示裁剪网格线
         * */
        options.setShowCropGrid(true);
        /*
         * 不使用圆形遮罩
         * */
        options.setCircleDimmedLayer(false);
        /*
         * 是否显示裁剪框架和裁剪点，默认显示
         * */
        options.setShowCropFrame(false);
        /*
         * 标题栏文字颜色
         * */
        options.setToolbarWidgetColor(Color.parseColor("#120000"));

        /*
         * 图片最大缩放倍数
         * */
        options.setMaxScaleMultiplier(5);

        /*
         * 裁剪动画时长
         * */
        options.setImageToCropBoundsAnimDuration(666);
        // Square crop, scaled to at most 1000 by 1000; the result arrives as UCrop.REQUEST_CROP.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)//裁剪的比例
                .withMaxResultSize(1000, 1000)//裁剪大小
                .withOptions(options)
                .start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener that initView added.
        PayListenerUtils.getInstance(this).removeListener(this);//释放监听
    }

    @Override
    public void onPaySuccess() {
        showInfo("支付成功");
        // Result code 9 is returned to the caller, the same code the request-111 branch waits for.
        setResult(9);
        finish();
    }

    @Override
    public void onPayError() {
        // The screen stays open, so the user can submit again.
        showInfo("支付失败");
    }

    @Override
    public void onPayCancel() {
        // Like an error, a cancel leaves the form and flags as they were.
        showInfo("支付取消了");
    }
}
