/*
 * Lets the user rate an order with one to five stars, write comment text and attach up to four
 * cropped photos, then posts the comment. initView reads the order id and busId from the launching
 * intent, wires the rating listener and starts getData, which fetches the upload token and order
 * info on a worker thread and then shows the item name and picture. Images picked or captured for
 * a slot go through UCrop, and the cropped file is sent with qiniuUpIcon. photoType is the shared
 * cursor for the next slot, and each successful upload appends its URL to ImgList, which
 * submitComment sends along with the text and rating.
 */
package com.solveto.lebuy.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.ornolfr.ratingview.RatingView;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.bean.CommentOrderInfoBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.UserCommentController;
import com.solveto.lebuy.controller.UserUpGradeController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.PermissionHelper;
import com.solveto.lebuy.widget.dialog.RxDialogChooseImage;
import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxtool.RxSPTool;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen state lives in fields shared between the UI thread, worker threads started here and
 * upload callbacks, so the field comments below give their ranges.
 */
public class ShopCommentOrderActivity extends ToolBarActivity {

    @BindView(R.id.ct_iv_icon)
    ImageView ivIcon;
    @BindView(R.id.ct_iv_add)
    ImageView ivAdd;
    @BindView(R.id.ct_iv_comment1)
    ImageView iv1;
    @BindView(R.id.ct_iv_comment2)
    ImageView iv2;
    @BindView(R.id.ct_iv_comment3)
    ImageView iv3;
    @BindView(R.id.ct_iv_comment4)
    ImageView iv4;
    @BindView(R.id.ct_v1)
    View v1;
    @BindView(R.id.ct_v4)
    View v4;
    @BindView(R.id.ct_name)
    TextView tvName;
    @BindView(R.id.ct_tv_status)
    TextView tvStatus;
    @BindView(R.id.ct_start)
    RatingView rvStart;
    @BindView(R.id.ct_et_comment)
    EditText et;

    /**
     * Stays null until getData parses a reply with code "200"; disPlay does nothing while it is
     * null.
     */
    private CommentOrderInfoBean bean;
    private Uri resultUri;
    private Uri destinationUri;
    //圖片文件名
    private String picName1,picName2,picName3,picName4;
    /**
     * Array copy of ImgList, rebuilt at the start of each submitComment call.
     */
    private String[] list;
    /**
     * qiniuToken is the token response with its first and last characters removed, so a
     * 6-character response becomes its middle 4 characters; it stays null if the token fetch
     * returned null.
     */
    private String comment, qiniuToken;
    /**
     * busId comes from the intent, while goodsId is filled later by disPlay from the order info's
     * getBusId.
     */
    private String goodsId, busId, id;
    private String picUrl1, picUrl2, picUrl3, picUrl4;
    /**
     * Each flag records whether the last upload for that slot succeeded.
     */
    private boolean hasPicStatus1, hasPicStatus2, hasPicStatus3, hasPicStatus4;
    /**
     * 0 means no rating yet, and submit is refused while it is 0.
     */
    private int rat = 0;
    /**
     * Slot the next crop and upload go to: 1 to 4, or 5 once the fourth upload succeeds. A failed
     * upload leaves it unchanged, so the next crop retries the same slot.
     */
    private int photoType = 1;

    /**
     * URLs of successful uploads, in upload order; failed uploads add nothing.
     */
    private List<String> ImgList = new ArrayList<>();

    @Override
    protected void initView() {
        setToolBarTitle("我的评价");

        id = getIntent().getStringExtra("id");
        busId = getIntent().getStringExtra("busId");

        // The cast drops any fractional part, so a rating of 3.5 is stored as 3.
        rvStart.setOnRatingChangedListener(new RatingView.OnRatingChangedListener() {
            @Override
            public void onRatingChange(float ratingCount, float newRatingCount) {
                rat = (int) newRatingCount;
                // Values 1 to 5 each get a label and 0 clears it; any other value leaves the
                // previous label in place.
                switch (rat) {
                    case 0:
                        tvStatus.setText("");
                        break;
                    case 1:
                        tvStatus.setText("非常差");
                        break;
                    case 2:
                        tvStatus.setText("差");
                        break;
                    case 3:
                        tvStatus.setText("一般");
                        break;
                    case 4:
                        tvStatus.setText("好");
                        break;
                    case 5:
                        tvStatus.setText("非常好");
                        break;
                }
            }
        });

        getData();
    }

    /**
     * Both network calls block, so they run on a worker thread; results are written to fields, and
     * only the display step is posted back to the UI thread.
     */
    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String qiniuK = UserUpGradeController.getQiniuToken();
                String json = UserCommentController.getOrderInfo(getTokenId(), getUser_2().getId(), id);
                // A null token response leaves qiniuToken unchanged, and later uploads use
                // whatever it holds.
                if (qiniuK != null) {
                    qiniuToken = qiniuK.substring(1, qiniuK.length() - 1);
                }
                // With a null order reply the field bean is not touched, but the UI post below
                // still runs, and disPlay then shows nothing.
                if (json != null) {
                    CommentOrderInfoBean bean = JsonHelper.parse(json, new TypeReference<CommentOrderInfoBean<CommentOrderInfoBean>>() {
                    });
                    // Both failure branches return before the UI post, so disPlay is not called
                    // and the outcome is left to checkBackService or checkError.
                    if (bean == null) {
                        checkBackService();
                        return;
                    }
                    if (!"200".equals(bean.getCode())) {
                        checkError(bean.getCode());
                        return;
                    }
                    // The local bean shadows the field, so the qualified name is needed to store
                    // it.
                    ShopCommentOrderActivity.this.bean = bean;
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
     * Runs on the UI thread after getData.
     */
    private void disPlay() {
        if (bean != null) {
            tvName.setText(bean.getGAname());
            GlideImgManager.loadImage(this, bean.getGApic(), ivIcon);
            // goodsId is only set here, so a submit made before order info loads sends it as null.
            goodsId = bean.getBusId();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_order;
    }

    private void initDialogChooseImage() {
        RxDialogChooseImage dialog = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
        dialog.show();
    }

    /**
     * One handler serves both views; each case is keyed by the clicked view's id.
     */
    @OnClick({R.id.ct_iv_add, R.id.ct_submit_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ct_iv_add:
                // The chooser dialog opens only after the permission request succeeds; a denial
                // just shows a message.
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

            case R.id.ct_submit_comment:
                // The rating is checked before the text, so with both missing only the rating
                // message appears.
                if (rat == 0) {
                    showInfo("请为我们的服务做出评价！");
                } else {
                    // Only an exactly empty string is refused; text made only of spaces passes.
                    if (et.getText().toString().equals("")) {
                        showInfo("请输入评论内容");
                    } else {
                        submitComment();
                    }
                }
                break;
        }
    }

    /**
     * Sends the comment on a worker thread. On a reply with code "200" the screen finishes with
     * result 9.
     */
    private void submitComment() {
        // Copies ImgList as it stands now; uploads that finish after this call are not sent.
        list = new String[ImgList.size()];
        for (int i = 0; i < ImgList.size(); i++) {
            list[i] = ImgList.get(i);
        }

        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The rating goes as a string, so 4 becomes "4"; the argument order is token,
                // images, text, rating, id, busId, goodsId.
                String json = UserCommentController.userCommentOrder(getTokenId(),
                        list, et.getText().toString(), rat + "", id,busId, goodsId );
                OkGoBean bean = null;
                if (json != null) {
                    bean = JsonHelper.parse(json, new TypeReference<OkGoBean<OkGoBean>>() {
                    });
                    if (bean == null) {
                        checkBackService();
                        return;
                    }
                    if (!"200".equals(bean.getCode())) {
                        checkError(bean.getCode());
                        return;
                    }
                    // Result code 9 tells the caller the comment was posted; this class uses the
                    // same code with request 111 to reload.
                    setResult(9);
                    finish();
                }
                // Reached after a successful post or when the reply is null; in both cases it only
                // hides the loading view.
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
     * Routes picker, camera, crop and child-screen results by request code; super is called
     * afterwards for every code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        switch (requestCode) {
            case RxPhotoTool.GET_IMAGE_FROM_PHONE:
                if (resultCode == Activity.RESULT_OK) {
                    // A gallery pick delivers its image as the intent data, which is passed
                    // straight to the cropper.
                    initUCrop(result.getData());
                }
                break;
            case RxPhotoTool.GET_IMAGE_BY_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // A camera shot is read from RxPhotoTool.imageUriFromCamera, not from the
                    // intent.
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            // This branch only shows RxPhotoTool.cropImageUri in the current slot and uploads
            // nothing; when photoType is 5 no case matches and nothing is shown.
            case RxPhotoTool.CROP_IMAGE:
                RequestOptions gildeOptions = new RequestOptions()
                        .placeholder(R.drawable.ico_id1)
                        .error(R.drawable.ico_id1)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                switch (photoType) {
                    case 1:
                        Glide
                                .with(this)
                                .load(RxPhotoTool.cropImageUri)
                                .apply(gildeOptions)
                                .thumbnail(0.5f)
                                .into(iv1);
                        break;
                    case 2:
                        Glide
                                .with(this)
                                .load(RxPhotoTool.cropImageUri)
                                .apply(gildeOptions)
                                .thumbnail(0.5f)
                                .into(iv2);
                        break;
                    case 3:
                        Glide
                                .with(this)
                                .load(RxPhotoTool.cropImageUri)
                                .apply(gildeOptions)
                                .thumbnail(0.5f)
                                .into(iv3);
                        break;
                    case 4:
                        Glide
                                .with(this)
                                .load(RxPhotoTool.cropImageUri)
                                .apply(gildeOptions)
                                .thumbnail(0.5f)
                                .into(iv4);
                        break;
                }
                break;
            // Only a UCrop result leads to an upload; its output URI is both shown in the slot's
            // view and sent.
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    resultUri = UCrop.getOutput(result);
                    // The cropped URI is saved under the "AVATAR" key in shared preferences before
                    // uploading.
                    RxSPTool.putContent(this, "AVATAR", resultUri.toString());
                    showLoading();
                    // All four cases follow the same pattern: success stores the URL, sets the
                    // flag, moves photoType to the next slot and appends to ImgList, while failure
                    // clears the flag and keeps photoType.
                    switch (photoType) {
                        case 1:
                            // roadImageView shows the crop in iv1 and returns its file; picName1
                            // is the file name initUCrop chose for this slot.
                            qiniuUpIcon(roadImageView(resultUri, iv1), picName1, qiniuToken, new QiNiuListener() {
                                @Override
                                public void onComplete(String imgUrl) {
                                    showInfo("图片上传成功");
                                    picUrl1 = imgUrl;
                                    hasPicStatus1 = true;
                                    photoType = 2;
                                    ImgList.add(imgUrl);
                                    dismissLoading();
                                }

                                @Override
                                public void onFailed() {
                                    showInfo("图片上传失败");
                                    hasPicStatus1 = false;
                                    photoType = 1;
                                    dismissLoading();
                                }
                            });
                            break;
                        case 2:
                            qiniuUpIcon(roadImageView(resultUri, iv2), picName2, qiniuToken, new QiNiuListener() {
                                @Override
                                public void onComplete(String imgUrl) {
                                    showInfo("图片上传成功");
                                    picUrl2 = imgUrl;
                                    hasPicStatus2 = true;
                                    photoType = 3;
                                    ImgList.add(imgUrl);
                                    dismissLoading();
                                }

                                @Override
                                public void onFailed() {
                                    showInfo("图片上传失败");
                                    hasPicStatus2 = false;
                                    photoType = 2;
                                    dismissLoading();
                                }
                            });
                            break;
                        case 3:
                            qiniuUpIcon(roadImageView(resultUri, iv3), picName3, qiniuToken, new QiNiuListener() {
                                @Override
                                public void onComplete(String imgUrl) {
                                    showInfo("图片上传成功");
                                    picUrl3 = imgUrl;
                                    hasPicStatus3 = true;
                                    photoType = 4;
                                    ImgList.add(imgUrl);
                                    dismissLoading();
                                }

                                @Override
                                public void onFailed() {
                                    showInfo("图片上传失败");
                                    hasPicStatus3 = false;
                                    photoType = 3;
                                    dismissLoading();
                                }
                            });
                            break;
                        case 4:
                            qiniuUpIcon(roadImageView(resultUri, iv4), picName4, qiniuToken, new QiNiuListener() {
                                @Override
                                public void onComplete(String imgUrl) {
                                    showInfo("图片上传成功");
                                    picUrl4 = imgUrl;
                                    hasPicStatus4 = true;
                                    // After the fourth image the add button and v1 are hidden, v4
                                    // and iv4 are shown, and photoType becomes 5, which matches
                                    // none of the slot cases.
                                    v1.setVisibility(View.GONE);
                                    v4.setVisibility(View.VISIBLE);
                                    ivAdd.setVisibility(View.GONE);
                                    iv4.setVisibility(View.VISIBLE);
                                    photoType = 5;
                                    ImgList.add(imgUrl);
                                    dismissLoading();
                                }

                                @Override
                                public void onFailed() {
                                    showInfo("图片上传失败");
                                    hasPicStatus4 = false;
                                    photoType = 4;
                                    dismissLoading();
                                }
                            });
                            break;
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // The error is fetched but not used, so a failed crop just ends without an
                    // upload.
                    UCrop.getError(result);
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(result);
                break;
            // Request 111 with result 9 reloads the order info by calling getData again.
            case 111:
                if (resultCode == 9) {
                    //刷新页面
                    getData();
                }

                break;
        }
        super.onActivityResult(requestCode, resultCode, result);
    }

    /**
     * Starts an async load of the image into the view and, in the same call, returns a File built
     * from the URI's absolute path; that file is what gets uploaded.
     */
    private File roadImageView(Uri result, ImageView imageView) {
        //圖形截加載緩存
        RequestOptions gildeOptions = new RequestOptions()
                .placeholder(R.drawable.ico_id1)
                .error(R.drawable.ico_id1)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide
                .with(this)
                .load(result)
                .apply(gildeOptions)
                .thumbnail(0.5f)
                .into(imageView);
        return new File(RxPhotoTool.getImageAbsolutePath(this, result));
    }

    /**
     * 初始化UCrop配置
     */
    private void initUCrop(Uri uri) {
        // Names have eight date digits, an underscore and six time digits plus ".jpeg", so two
        // crops for one slot within the same second reuse the same cache file name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String newTime = sdf.format(new Date(time));
        // For a photoType outside 1 to 4, destinationUri keeps its previous value.
        switch (photoType) {
            case 1:
                picName1 = newTime + ".jpeg";
                destinationUri = Uri.fromFile(new File(getCacheDir(), picName1));
                break;
            case 2:
                picName2 = newTime + ".jpeg";
                destinationUri = Uri.fromFile(new File(getCacheDir(), picName2));

                break;
            case 3:
                picName3 = newTime + ".jpeg";
                destinationUri = Uri.fromFile(new File(getCacheDir(), picName3));

                break;
            case 4:
                picName4 = newTime + ".jpeg";
                destinationUri = Uri.fromFile(new File(getCacheDir(), picName4));

                break;
        }

        // Gestures are scale, rotate and all; the crop grid is shown, the crop frame is hidden,
        // the dimmed layer is not a circle, and zoom is capped at 5x.
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        //设置toolBar颜色
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        //设置toolBar的Logo颜色
        options.setLogoColor(getResources().getColor(R.color.txt_grey));

        //显示裁剪网格
        options.setShowCropGrid(true);

        options.setCircleDimmedLayer(false);
        //不显示裁剪框
        options.setShowCropFrame(false);

        //toolBar控件的颜色
        options.setToolbarWidgetColor(Color.parseColor("#120000"));
        //最大缩放倍数
        options.setMaxScaleMultiplier(5);
        //动画时间
        options.setImageToCropBoundsAnimDuration(666);
        // Forces a square 1:1 crop of at most 1000 by 1000 pixels; UCrop returns the result to
        // onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                //设置裁剪参数
                .withOptions(options)
                .start(this);
    }
}
