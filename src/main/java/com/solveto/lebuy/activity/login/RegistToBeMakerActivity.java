/*
 * Runs the upgrade application. The user enters a real name, an ID card number and a recommender
 * number, may upload an ID photo, and accepts the protocol, then applies either as maker (role
 * "3", fee "399") or as member (role "2", fee "199", photo required). initView registers this
 * screen as a payment listener, and getQiNiuToken loads the upload token and user profile on a
 * worker thread. A submitted application returns an order number, getPayInfo turns it into WeChat
 * payment parameters, and wechatPay starts the payment; onPaySuccess then sets result 9 and
 * closes. The photo goes from the gallery or camera through a UCrop square crop to qiniuUpIcon,
 * whose completion key becomes qiNiuUrl.
 */
package com.solveto.lebuy.activity.login;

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
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.ToolBarActivity;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RegistToBeMakerActivity extends ToolBarActivity implements PayResultListener {

    @BindView(R.id.maker_checkbox)
    ImageView ivBox;
    @BindView(R.id.et_rn)
    EditText etRealName;
    @BindView(R.id.et_id)
    EditText etIDcardNum;
    @BindView(R.id.et_recommend)
    EditText etRecommendNum;
    @BindView(R.id.id_icon)
    ImageView ivIDico;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    private int type;//判断从哪个入口进来
    private RegistToBeMakerActivity activity;
    /**
     * isCheckBox and isReadProtocol are set together, by the checkbox tap and by a 250 result from
     * the protocol screen; the submit branches test isReadProtocol.
     */
    private boolean isCheckBox;//勾选状态
    /**
     * Set by the upload callbacks in onActivityResult; only the member branch requires it.
     */
    private boolean isUpDataPhoto;//判断是否有成功上传图片 默认false
    private boolean isReadProtocol;//是否阅读同意协议
    /**
     * Set in initUCrop to the crop file's name and passed to qiniuUpIcon with the upload.
     */
    private String picName = "";
    /**
     * Filled from the token reply with its first and last characters removed; it stays null if
     * that reply is null.
     */
    private String qiniuToken;
    private Uri resultUri;
    /**
     * Replaced by the key from a completed upload and sent as is with either application.
     */
    private String qiNiuUrl = "";
    /**
     * Loaded by getQiNiuToken; its member type becomes fromRole when an application is sent.
     */
    private UserBean userBean;//记录用户身份角色
    private String applyRole;//声明角色
    private String appleyMoney;//申请费用
    private String appleyNo;
    /**
     * Assigned only when userBean is loaded, so otherwise it keeps its previous value, null at
     * first.
     */
    private String fromRole;
    /**
     * Set only when getPayInfo parses its reply; wechatPay does nothing while it is null.
     */
    private WechatInfoBean wechatInfoBean;//得到微信支付返回的信息

    @Override
    protected void initView() {
        setToolBarTitle("加入创客");
        // Paired with removeListener in onDestroy; until then, payment results arrive through
        // onPaySuccess, onPayError and onPayCancel.
        PayListenerUtils.getInstance(this).addListener(this);
        activity = this;
        type = getIntent().getIntExtra("type", 0);
        tvProtocol.setText(new SpanUtils()
                .append("我已同意").setForegroundColor(Color.parseColor("#FFFFFFFF"))
                .append("《乐购乐享创客开通协议》").setForegroundColor(Color.parseColor("#FFFFFFFF"))
                .create());
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
        }
        getQiNiuToken();
    }

    //得到七牛Token
    private void getQiNiuToken() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both requests run one after another on this thread, and a null token reply does
                // not stop the profile handling.
                String token = UserUpGradeController.getQiniuToken();
                String userMess = UserCenterController.userMess(getTokenId(), getUser_2().getId());
                // substring(1, length - 1) drops one character at each end: a five-character reply
                // made of abc in quotes yields the three characters abc.
                if (token != null) {
                    // 去掉首尾引号
                    qiniuToken = token.substring(1, token.length() - 1);
                }
                // When the profile reply is null, userBean is left as it was and execution falls
                // through to dismiss the loading indicator.
                if (userMess != null) {
                    OkGoBean<UserBean> okBean = JsonHelper.parse(userMess, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    if (okBean != null) {
                        if ("200".equals(okBean.getCode())) {
                            userBean = okBean.getData();
                        } else {
                            // On a non-200 code checkError, like checkBackService() below, dismisses the
                            // loading indicator; the method then returns.
                            checkError(okBean.getCode());
                            return;
                        }
                    } else {
                        checkBackService();
                        return;
                    }
                }
                // Reached only on a null profile reply or a "200" code, because the error paths
                // above return before it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }
        }).start();
    }

    @OnClick({R.id.tv_back, R.id.tv_maker, R.id.maker_checkbox, R.id.id_icon, R.id.tv_protocol, R.id.tv_member})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_maker://成为创客
                // Checks run in order: protocol accepted, then available(), and only after both
                // pass are the maker values set.
                if (isReadProtocol) {
                    if (available()) {
                        // Maker application uses apply number "3", role "3" and fee "399". No
                        // uploaded photo is required, so qiNiuUrl keeps its initial value unless
                        // an upload has completed.
                        appleyNo = "3";
                        applyRole = "3";
                        appleyMoney = "399";
                        if (userBean != null) {
                            fromRole = "" + userBean.getMember_type();
                        }
                        // recommendId is the recommender field's text as typed, possibly empty.
                        toBeMakerOrMember(getTokenId(), getUser_2().getId(), applyRole, appleyMoney, qiNiuUrl, fromRole, etRecommendNum.getText().toString(), appleyNo);
                    }
                } else {
                    showInfo("请阅读并同意《乐购乐享创客开通协议》");
                }
                break;
            case R.id.maker_checkbox:
                // Each tap flips the icon and both flags together.
                if (isCheckBox) {
                    ivBox.setImageResource(R.drawable.ico_box_un_check);
                    isCheckBox = false;
                    isReadProtocol = false;
                } else {
                    ivBox.setImageResource(R.drawable.ico_box_checked);
                    isCheckBox = true;
                    isReadProtocol = true;
                }
                break;
            case R.id.tv_member://成为会员
                if (isReadProtocol) {
                    if (available()) {
                        // The member path additionally requires isUpDataPhoto, which only the
                        // upload's onComplete callback sets to true.
                        if (isUpDataPhoto) {
                            // Member application uses apply number "1", role "2" and fee "199".
                            appleyNo = "1";
                            applyRole = "2";
                            appleyMoney = "199";
                            if (userBean != null) {
                                fromRole = "" + userBean.getMember_type();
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
            // The image picker dialog opens only after PermissionHelper.requestRecord reports the
            // permissions granted; a denial shows a message instead.
            case R.id.id_icon:
                //动态拍照权限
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
            case R.id.tv_protocol:
                Intent intent = new Intent(activity, UserProtocolActivity.class);
                intent.putExtra("type", "2");
                // Request code 500 is handled in onActivityResult, where result 250 ticks the box
                // as if it had been tapped.
                startActivityForResult(intent, 500);
                break;
        }
    }

    //成为会员或者创客
    private void toBeMakerOrMember(final String tokenId, final String userId, final String applyRole, final String appleyMoney, final String qiNiuUrl, final String fromRole, final String recommendId, final String appleyNo) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // etRealName and etIDcardNum are read here at send time; the other values were
                // captured by the click handler.
                final String data = UserUpGradeController.toBeMakerOrMember(tokenId, userId, applyRole, appleyMoney, qiNiuUrl, fromRole, recommendId, appleyNo, etRealName.getText().toString(), etIDcardNum.getText().toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // A null reply only dismisses the loading indicator, with no message.
                        if (data != null) {
                            // A null okGoBean is handled like the other parses in this class.
                            OkGoBean okGoBean = JsonHelper.parse(data, new TypeReference<OkGoBean<OkGoBean>>() {
                            });
                            // A "200" reply carries the order number that getPayInfo needs; "0002"
                            // goes to checkError, and any other code shows the server's message.
                            if (okGoBean == null) {
                                checkBackService();
                            } else if ("200".equals(okGoBean.getCode())) {
                                getPayInfo(okGoBean.getOrderNo());
                            } else if ("0002".equals(okGoBean.getCode())) {
                                checkError(okGoBean.getCode());
                            } else {
                                showInfo(okGoBean.getMessage());
                            }
                        }
                    }
                });
            }
        }).start();
    }

    //获取微信支付参数
    private void getPayInfo(final String orderNo) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // wechatPay is called on the UI thread whether or not this reply was present and
                // parsed.
                String makerAndMember = UserUpGradeController.getMakerAndMember(orderNo);
                if (makerAndMember != null) {
                    WechatInfoBean payInfo = JsonHelper.parse(makerAndMember, new TypeReference<WechatInfoBean<WechatInfoBean>>() {
                    });
                    if (payInfo != null) {
                        wechatInfoBean = payInfo;
                    }

                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        wechatPay();
                    }
                });
            }

        }).start();
    }


    //微信支付
    private void wechatPay() {
        if (wechatInfoBean != null) {
            // PayUtils starts the payment, and the outcome comes back later through the
            // PayResultListener methods below.
            PayUtils.getInstance(activity).wechatPay(wechatInfoBean);
        }
    }

    //对话框选择相册
    private void initDialogChooseImage() {
        RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(activity, RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.show();
    }

    //判断信息是否正确
    private boolean available() {
        // The name must pass ValidationUtil.isChinese. Then the ID number must be non-empty and
        // checkIDCard must return an empty string; otherwise the text it returns is shown as the
        // message.
        if (!ValidationUtil.isChinese(etRealName.getText().toString())) {
            showInfo("请填写正确姓名");
            return false;
        } else if (TextUtils.isEmpty(etIDcardNum.getText().toString())) {
            showInfo("请填写身份证号");
            return false;
        } else if (!ValidationUtil.checkIDCard(etIDcardNum.getText().toString()).equals("")) {
            // checkIDCard is called a second time to get the message to display.
            showInfo(ValidationUtil.checkIDCard(etIDcardNum.getText().toString()));
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request codes GET_IMAGE_BY_CAMERA and GET_IMAGE_FROM_PHONE are the camera and gallery
        // results, which are assumed to come from the dialog opened in initDialogChooseImage.
        switch (requestCode) {
            //呼起相册
            case RxPhotoTool.GET_IMAGE_FROM_PHONE:
                if (resultCode == RESULT_OK) {
                    // The gallery intent's data URI is the picked image and is passed on to
                    // cropping.
                    initUCrop(intent.getData());
                }
                break;
            //呼起相机
            case RxPhotoTool.GET_IMAGE_BY_CAMERA:
                if (resultCode == RESULT_OK) {
                    // For the camera, the image URI comes from RxPhotoTool.imageUriFromCamera, not
                    // from the intent.
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            case RxPhotoTool.CROP_IMAGE:
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ico_id1)//设置图片在加载中的时候显示的图片
                        .error(R.drawable.ico_id1)//设置加载失败的图片
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//设置缓存机制的方式

                // Loads RxPhotoTool.cropImageUri into the ID image view with the same placeholder
                // and cache options as roadImageView.
                Glide.with(activity)
                        .load(RxPhotoTool.cropImageUri)
                        .apply(options)
                        .thumbnail(0.5f)//缩略图显示的比例
                        .into(ivIDico);
                break;
            //裁剪回调
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // A successful crop is saved under "AVATAR", shown and uploaded; the loading
                    // indicator started here is dismissed by either upload callback.
                    resultUri = UCrop.getOutput(intent);
                    RxSPTool.putContent(activity, "AVATAR", resultUri.toString());
                    showLoading();
                    // roadImageView both displays the image and returns its file, which is
                    // uploaded with picName from initUCrop and the qiniuToken loaded at start.
                    qiniuUpIcon(roadImageView(resultUri, ivIDico), picName, qiniuToken, new BaseActivity.QiNiuListener() {
                        @Override
                        public void onComplete(String key) {
                            showInfo("图片上传成功");
                            isUpDataPhoto = true;
                            // The upload key is stored as qiNiuUrl and sent with the next
                            // application.
                            qiNiuUrl = key;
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
                    UCrop.getError(intent);
                }
                break;
            //裁剪出错回调
            case UCrop.RESULT_ERROR:
                UCrop.getError(intent);
                break;
            case 500:
                // Result 250 from UserProtocolActivity, started with request 500 from onClick,
                // marks the protocol as accepted.
                if (resultCode == 250) {
                    ivBox.setImageResource(R.drawable.ico_box_checked);
                    isCheckBox = true;
                    isReadProtocol = true;
                }
                break;
            case 111:
                // Result 9 reloads the upload token and profile; LoginActivity sets this result
                // after a successful sign-in.
                if (resultCode == 9) {
                    getQiNiuToken();
                }
                break;
        }
        // super runs for every request code, after the cases above.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    //展示返回路径
    private File roadImageView(Uri uri, final ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ico_id1)//设置图片在加载中的时候显示的图片
                .error(R.drawable.ico_id1)//设置加载失败的图片
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//设置缓存机制的方式

        Glide.with(activity)
                .load(uri)
                .apply(options)
                .thumbnail(0.5f)//缩略图显示的比例
                .into(imageView);
        // The returned File uses the path RxPhotoTool.getImageAbsolutePath gives for the uri, and
        // this is the file that gets uploaded.
        return new File(RxPhotoTool.getImageAbsolutePath(this, uri));

    }

    //裁剪图片
    private void initUCrop(Uri uri) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);//日期转字符串
        long time = System.currentTimeMillis();
        String date = sdf.format(new Date(time));
        // The name is the current time to the second plus ".jpeg", so two crops within one second
        // write the same cache file.
        picName = date + ".jpeg";
        // The crop output goes into the app cache directory under picName.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), picName));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        options.setLogoColor(getResources().getColor(R.color.txt_grey));
        options.setShowCropGrid(true);
        options.setCircleDimmedLayer(false);
        options.setShowCropFrame(false);
        options.setToolbarWidgetColor(Color.parseColor("#120000"));
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        // Output is forced to a 1:1 aspect ratio and at most 1000 by 1000 pixels, and the result
        // returns under UCrop.REQUEST_CROP.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initView, so payment callbacks stop reaching this
        // destroyed screen.
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    @Override
    public void onPaySuccess() {
        showInfo("支付成功");
        // Sets result code 9, the same value LoginActivity returns on sign-in, then closes the
        // screen.
        setResult(9);
        finish();
    }

    @Override
    public void onPayError() {
        showInfo("支付失败");
    }

    @Override
    public void onPayCancel() {
        showInfo("支付取消了");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_to_be_maker;
    }
}
