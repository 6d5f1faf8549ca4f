/*
 * Lets the user rate a shop for one order with 1 to 5 stars, write a text comment and attach up to
 * four cropped photos, then submit everything. initView reads orderId and busId from the intent
 * and wires the rating bar; getData then fetches a Qiniu upload token and the shop info on a
 * worker thread and shows the shop on the UI thread. Photos go from the add button, through a
 * permission check and the chooser dialog, to onActivityResult, initUCrop, and back to
 * onActivityResult for the upload. photoType picks the slot for each photo, and ImgList collects
 * the uploaded URLs in order. submitComment posts ImgList with the text and rating, and on success
 * ends the activity with result 9.
 */
package com.solveto.lebuy.activity.mine;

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
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.bean.LeagueShopInfoBean;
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

public class LeagueOrderCommentActivity extends ToolBarActivity {

    @BindView(R.id.league_ct_iv_icon)
    ImageView ivIcon;

    @BindView(R.id.league_ct_iv_add)
    ImageView ivAdd;
    @BindView(R.id.league_ct_iv_comment1)
    ImageView iv1;
    @BindView(R.id.league_ct_iv_comment2)
    ImageView iv2;
    @BindView(R.id.league_ct_iv_comment3)
    ImageView iv3;
    @BindView(R.id.league_ct_iv_comment4)
    ImageView iv4;


    @BindView(R.id.league_ct_v1)
    View v1;
    @BindView(R.id.league_ct_v4)
    View v4;

    @BindView(R.id.league_ct_name)
    TextView tvName;
    @BindView(R.id.league_ct_tv_status)
    TextView tvStatus;
    @BindView(R.id.league_ct_start)
    RatingView rvStart;
    @BindView(R.id.league_ct_et_comment)
    EditText et;

    /**
     * Output of the last successful UCrop crop; it is also saved under the "AVATAR" key in shared
     * preferences.
     */
    private Uri resultUri;
    /**
     * Current star count, 0 to 5; 0 means not rated yet, and submitting is refused while it stays
     * 0.
     */
    private int rat = 0;
    /**
     * Slot (1 to 4) that the next crop and upload fill. A successful upload moves it to the next
     * slot, a failed one leaves it unchanged, and after the fourth upload it becomes 5.
     */
    private int photoType = 1;

    private String orderId, busId;
    private LeagueShopInfoBean bean;

    /**
     * qiniuToken is filled by getData; each picNameN is the file name initUCrop gave that slot,
     * and it is reused as the upload name.
     */
    private String qiniuToken,picName1,picName2,picName3,picName4;
    private Uri destinationUri;

    /**
     * URLs returned by successful uploads, in upload order; submitComment sends them as the
     * picture list.
     */
    private List<String> ImgList = new ArrayList<>();
    /**
     * Array copy of ImgList taken just before submitting.
     */
    private String[] list;
    private String comment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_league_order_comment;
    }

    @Override
    protected void initView() {

        setToolBarTitle("我的评价");

        // Both extras are sent with the comment; busId is also used to look up the shop shown at
        // the top.
        orderId = getIntent().getStringExtra("orderId");
        busId = getIntent().getStringExtra("busId");

        // The float rating is cast to an int, so 3.0 gives rat = 3 and the label "一般". Each value
        // 0 to 5 maps to a label, with 0 clearing it.
        rvStart.setOnRatingChangedListener((oldRating, newRating) -> {
            rat = (int) newRating;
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
        });

        getData();

    }

    /**
     * 访问网络
     */
    private void getData() {
        // The token request and the shop query run one after the other on a worker thread; the
        // views are updated afterwards on the UI thread.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取七牛云 token
                String TokenJson = UserUpGradeController.getQiniuToken();
                String str = UserCommentController.queryLeagueShop(busId);
                if (TokenJson != null) {
                    // Drops the first and last character of the response, so a quoted body such as
                    // "abc" becomes abc.
                    qiniuToken = TokenJson.substring(1, TokenJson.length() - 1);
                }
                if (str != null) {
                    OkGoBean<LeagueShopInfoBean> data = JsonHelper.parse(str, new TypeReference<OkGoBean<LeagueShopInfoBean>>() {
                    });
                    // An unparsable response is handed to checkBackService, and the UI-thread
                    // block below is skipped.
                    if (data == null) {
                        checkBackService();
                        return;
                    }
                    // bean is set only for code "200"; otherwise it keeps its old value (null on
                    // first load), and disPlay then shows nothing.
                    if ("200".equals(data.getCode())) {
                        bean = data.getData();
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
     * Shows the shop name and icon; does nothing while bean is null.
     */
    private void disPlay() {
        if (bean != null) {
            tvName.setText(bean.getBusName());
            GlideImgManager.loadImage(LeagueOrderCommentActivity.this,bean.getPicUrl(),ivIcon);

        }
    }

    private void initDialogChooseImage() {
        // The photo chosen in this dialog comes back through onActivityResult.
        new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE).show();
    }

    @OnClick({R.id.league_ct_iv_add, R.id.league_ct_submit_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.league_ct_iv_add:
                // The chooser opens only after the permissions are granted; otherwise a message
                // explains why the feature is unavailable.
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
            case R.id.league_ct_submit_comment:
                // The rating is checked before the text. The text check is an exact match on "",
                // so text made only of spaces passes.
                if (rat == 0) {
                    showInfo("请为我们的服务做出评价！");
                } else if (et.getText().toString().equals("")) {
                    showInfo("请输入评论内容");
                } else {
                    submitComment();
                }
                break;
        }
    }

    private void submitComment() {
        // The array is built on the UI thread before the worker starts, so it holds the URLs
        // uploaded up to this click.
        list = new String[ImgList.size()];
        for (int i = 0; i < ImgList.size(); i++) {
            list[i] = ImgList.get(i);
        }
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The rating is sent as a string (4 becomes "4"), together with the session token,
                // the text and the ids from the intent.
                String str = UserCommentController.leagueShopComment(getTokenId(),list,et.getText().toString(),rat+"",orderId,busId);
                if (str != null) {
                    OkGoBean<OkGoBean> data = JsonHelper.parse(str, new TypeReference<OkGoBean<OkGoBean>>() {
                    });
                    if (data == null) {
                        checkBackService();
                        return;
                    }
                    // On success the activity finishes with result 9 and the dismiss below still
                    // runs; on error checkError handles the code, dismisses the dialog and returns.
                    if ("200".equals(data.getCode())) {
                        setResult(9);
                        finish();
                    } else {
                        checkError(data.getCode());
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
        // Dispatches on the request code: camera or gallery results go on to cropping, a
        // RxPhotoTool crop is only displayed, and a UCrop result is displayed and uploaded.
        if (requestCode == RxPhotoTool.GET_IMAGE_BY_CAMERA) {
            //相机
            if (resultCode == RESULT_OK) {
                // The camera writes to the URI that RxPhotoTool recorded, so that URI, not the
                // intent data, is cropped.
                initUCrop(RxPhotoTool.imageUriFromCamera);
            }

        } else if (requestCode == RxPhotoTool.GET_IMAGE_FROM_PHONE) {
            //相册
            if (resultCode == RESULT_OK) {
                // A gallery pick returns the image URI in the intent data.
                initUCrop(data.getData());
            }
        } else if (requestCode == RxPhotoTool.CROP_IMAGE) {
            // This branch only loads RxPhotoTool's crop output into the current slot's view; it
            // does not upload anything.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ico_id1)
                    .error(R.drawable.ico_id1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            switch (photoType) {
                case 1:
                    Glide.with(this).load(RxPhotoTool.cropImageUri).apply(requestOptions).thumbnail(0.5f).into(iv1);
                    break;
                case 2:
                    Glide.with(this).load(RxPhotoTool.cropImageUri).apply(requestOptions).thumbnail(0.5f).into(iv2);
                    break;
                case 3:
                    Glide.with(this).load(RxPhotoTool.cropImageUri).apply(requestOptions).thumbnail(0.5f).into(iv3);
                    break;
                case 4:
                    Glide.with(this).load(RxPhotoTool.cropImageUri).apply(requestOptions).thumbnail(0.5f).into(iv4);
                    break;
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            //UCrop框架
            if (resultCode == RESULT_OK) {
                resultUri = UCrop.getOutput(data);
                RxSPTool.putContent(LeagueOrderCommentActivity.this, "AVATAR", resultUri.toString());
                // The loading dialog shown here is dismissed by whichever upload callback runs.
                showLoading();
                // Each case shows the cropped image in its slot, uploads the file under that
                // slot's picName, and on success moves photoType on and adds the URL. On failure
                // photoType stays put, so the next try refills the same slot.
                switch (photoType) {
                    case 1:
                        qiniuUpIcon(roadImageView(resultUri,iv1), picName1, qiniuToken, new BaseActivity.QiNiuListener() {
                            @Override
                            public void onComplete(String url) {
                                showInfo("图片上传成功");
                                photoType = 2;
                                ImgList.add(url);
                                dismissLoading();
                            }

                            @Override
                            public void onFailed() {
                                showInfo("图片上传失败");
                                photoType = 1;
                                dismissLoading();
                            }
                        });
                        break;
                    case 2:
                        qiniuUpIcon(roadImageView(resultUri,iv2), picName2, qiniuToken, new BaseActivity.QiNiuListener() {
                            @Override
                            public void onComplete(String url) {
                                showInfo("图片上传成功");
                                photoType = 3;
                                ImgList.add(url);
                                dismissLoading();
                            }

                            @Override
                            public void onFailed() {
                                showInfo("图片上传失败");
                                photoType = 2;
                                dismissLoading();
                            }
                        });

                        break;
                    case 3:
                        qiniuUpIcon(roadImageView(resultUri,iv3), picName3, qiniuToken, new BaseActivity.QiNiuListener() {
                            @Override
                            public void onComplete(String url) {
                                showInfo("图片上传成功");
                                photoType = 4;
                                ImgList.add(url);
                                dismissLoading();
                            }

                            @Override
                            public void onFailed() {
                                showInfo("图片上传失败");
                                photoType = 3;
                                dismissLoading();
                            }
                        });

                        break;
                    case 4:
                        qiniuUpIcon(roadImageView(resultUri,iv4), picName4, qiniuToken, new BaseActivity.QiNiuListener() {
                            @Override
                            public void onComplete(String url) {
                                showInfo("图片上传成功");
                                // After the fourth upload the add button is hidden and the views
                                // switch to the full four-image layout; photoType becomes 5, which
                                // no case handles.
                                v1.setVisibility(View.GONE);
                                v4.setVisibility(View.VISIBLE);
                                ivAdd.setVisibility(View.GONE);
                                iv4.setVisibility(View.VISIBLE);
                                photoType = 5;
                                ImgList.add(url);
                                dismissLoading();
                            }

                            @Override
                            public void onFailed() {
                                showInfo("图片上传失败");
                                photoType = 4;
                                dismissLoading();
                            }
                        });
                        break;
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                UCrop.getError(data);
            }
        } else if (requestCode == 96) {
            UCrop.getError(data);
        } else if (requestCode == 111 && resultCode == 9) {
            getData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示图片并返回对应文件
     */
    private File roadImageView(Uri uri, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ico_id1)
                .error(R.drawable.ico_id1)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(LeagueOrderCommentActivity.this)
                .load(uri).apply(requestOptions)
                .thumbnail(0.5f)
                .into(imageView);
        return new File(RxPhotoTool.getImageAbsolutePath(LeagueOrderCommentActivity.this, uri));
    }

    /**
     * 设置 Ucrop
     */
    private void initUCrop(Uri data) {
        //Ucrop配置
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        // Names have one-second resolution in the pattern yyyyMMdd_HHmmss plus ".jpeg".
        long ms = System.currentTimeMillis();
        String timeStamp = simpleDateFormat.format(new Date(ms));
        // Records the name for the current slot and points the crop output at a file of that name
        // in the app cache directory.
        switch (photoType) {
            case 1:
                picName1 = timeStamp + ".jpeg";
                destinationUri = Uri.fromFile(new File(getCacheDir(), picName1));
                break;
            case 2:
                picName2 = timeStamp + ".jpeg";
                destinationUri = Uri.fromFile(new File(getCacheDir(), picName2));
                break;
            case 3:
                picName3 = timeStamp + ".jpeg";
                destinationUri = Uri.fromFile(new File(getCacheDir(), picName3));
                break;
            case 4:
                picName4 = timeStamp + ".jpeg";
                destinationUri = Uri.fromFile(new File(getCacheDir(), picName4));
                break;
        }
        // UI settings for the crop screen: gestures, colours, grid shown, square frame hidden,
        // zoom up to 5x.
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(LeagueOrderCommentActivity.this, R.color.white));
        options.setLogoColor(getResources().getColor(R.color.txt_grey));
        options.setShowCropGrid(true);//显示裁剪框网格
        options.setCircleDimmedLayer(false);//不使用圆形遮罩
        options.setShowCropFrame(false);//隐藏大方框,点
        options.setToolbarWidgetColor(Color.parseColor("#120000"));//标题字的颜色
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        // Square crop capped at 1000x1000. Its result returns to this activity as
        // UCrop.REQUEST_CROP and is then uploaded.
        UCrop.of(data, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(LeagueOrderCommentActivity.this);
    }

}
