/*
 * Shows the user's profile and lets the user edit the avatar, nickname, sex, birthday and region.
 * On every resume UserInfoPresenter fetches the profile and showUserResult fills the text views.
 * Each edit sends a TreeMap of the changed fields through ChangeUserPresenter, and its result
 * triggers a fresh fetch. A new avatar goes through a permission check, then the camera or
 * gallery, a crop in ClipImageActivity, scaling and a JPEG save, then an UpLoadPresenter upload
 * and a headImg change. Region picker data is parsed from the bundled province.json on a
 * background thread and swapped into three list fields on the main thread.
 */
package com.syvitix.syvitix.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.http.core.bitmap.ImageLoaderUtils;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.ChangeUserBean;
import com.syvitix.syvitix.pojo.RegionBean;
import com.syvitix.syvitix.pojo.UpLoadBean;
import com.syvitix.syvitix.pojo.UserInfoBean;
import com.syvitix.syvitix.presenter.ChangeUserPresenter;
import com.syvitix.syvitix.presenter.UpLoadPresenter;
import com.syvitix.syvitix.presenter.UserInfoPresenter;
import com.syvitix.syvitix.presenter.contract.ChangeUserContract;
import com.syvitix.syvitix.presenter.contract.UpLoadContract;
import com.syvitix.syvitix.presenter.contract.UserInfoContract;
import com.syvitix.syvitix.utils.BitmapUtils;
import com.syvitix.syvitix.utils.FileUtil;
import com.syvitix.syvitix.utils.Utils;
import com.syvitix.syvitix.widget.photo.CircleImageView;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;

/**
 * 用户信息
 */
public class UserMessageActivity extends BaseActivity implements ChangeUserContract.ChangeUserView,
        UserInfoContract.UserView, UpLoadContract.upLoadView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.user_head_icon)
    CircleImageView mUserHeadIcon;
    @BindView(R.id.head_ioc_but)
    RelativeLayout mHeadIocBut;
    @BindView(R.id.nick_name_but)
    RelativeLayout mNickNameBut;
    @BindView(R.id.sex_but)
    RelativeLayout mSexBut;
    @BindView(R.id.birthday_but)
    RelativeLayout mBirthdayBut;
    @BindView(R.id.region_but)
    RelativeLayout mRegionBut;
    @BindView(R.id.nick_name)
    TextView mNickName;
    @BindView(R.id.sex_text)
    TextView mSexText;
    @BindView(R.id.birthday_text)
    TextView mBirthdayText;
    @BindView(R.id.region_text)
    TextView mRegionText;

    /**
     * The three presenters are handed out through getPresenterArray, and their results come back
     * through the show... callbacks near the end of the class.
     */
    private ChangeUserPresenter mChangeUserPresenter = new ChangeUserPresenter();
    private UserInfoPresenter mUserInfoPresenter = new UserInfoPresenter();
    private UpLoadPresenter mUpLoadPresenter = new UpLoadPresenter();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Toolbar back arrow closes the screen without any extra state handling.
        mToolbar.setNavigationOnClickListener(v -> finish());
        // The camera's file outlives a recreation while the camera app is in front.
        if (savedInstanceState != null) {
            // Restores the camera output path saved in onSaveInstanceState, so a REQUEST_CAPTURE
            // result delivered to a recreated activity can still build its URI.
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in initView. Without it, a recreated activity would have a null
        // tempFile when the camera returns, and Uri.fromFile would fail.
        outState.putSerializable("tempFile", tempFile);
    }

    @Override
    protected void initData() {
        // Parsing starts at most once per activity instance, because the thread field is only
        // assigned here.
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    //子线程中解析省市区数据
                    initRegionData();
                }
            });
            thread.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume picks up edits made in ChangeNickNameActivity when the user
        // comes back from it, not only edits made on this screen.
        mUserInfoPresenter.getUserInfo();
    }


    /**
     * Distinct request codes let onActivityResult tell the camera, gallery and crop results apart.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    /**
     * Path the camera writes to. It is set in gotoCamera and read back when REQUEST_CAPTURE
     * returns, because the camera result Intent carries no URI for it.
     */
    private File tempFile;

    /**
     * These codes route permission answers: the write code resumes the camera and the read code
     * resumes the gallery.
     */
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;

    /**
     * Background parser for the region data; see initData.
     */
    private Thread thread;

    /**
     * 去相册获取
     */
    private void gotoPhoto() {
        //系统相册
        Intent photoIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chooser lets the user pick which installed gallery app handles ACTION_PICK, and the
        // chosen image URI returns under REQUEST_PICK.
        Intent chooserIntent = Intent.createChooser(photoIntent, "请选择图片");
        startActivityForResult(chooserIntent, REQUEST_PICK);
    }

    /**
     * 去拍照
     */
    private void gotoCamera() {
        //获取系统版本
        int currentapiVersion = Build.VERSION.SDK_INT;
        //创建目录 在sd卡中创建一个临时文件，名字为当前时间
        String path = Environment.getExternalStorageDirectory().getPath() + "/image/";
        // Each capture gets a new file named by System.currentTimeMillis() in this directory, so
        // earlier photos are not overwritten.
        File imageDir = FileUtil.checkDirPath(path);
        tempFile = new File(imageDir, System.currentTimeMillis() + ".jpg");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (currentapiVersion >= Build.VERSION_CODES.N) {
            // 针对Android7.0，需要通过FileProvider封装过的路径，提供给外部调用
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri fileUri = FileProvider.getUriForFile(this, "com.syvitix.syvitix.fileProvider", tempFile);
            //通过FileProvider创建一个content类型的Uri，进行封装
            cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, fileUri);
        } else {//7.0以下
            // Before API 24 the camera app can be given the raw file URI directly.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(cameraIntent, REQUEST_CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each case resumes only the action that asked for the permission. A denial, or an empty
        // result array from a cancelled request, does nothing.
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //同意权限
                    //去拍照
                    gotoCamera();
                }
                break;
            case READ_EXTERNAL_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //同意权限
                    //去相册
                    gotoPhoto();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // With EXTRA_OUTPUT set, the camera writes to tempFile and the result Intent
                    // has no URI, so the URI is rebuilt from the saved path.
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery returns a content URI in the result Intent. If it is null,
                    // gotoClipActivity returns without starting the crop.
                    gotoClipActivity(data.getData());
                }
                break;
            case REQUEST_CROP_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // ClipImageActivity returns the cropped image's URI; with no URI there is
                    // nothing to upload.
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    //压缩裁剪后的图片并上传
                    String imgPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] buffer = baos.toByteArray();

                    try {
                        String key = System.currentTimeMillis() + "";
                        //压缩
                        Bitmap bitmapIoc = BitmapUtils.compressScale(bitmap);
                        saveBitmapFile(bitmapIoc, FileUtil.showFileUrl(this) + "/stscname.jpg");
                        File file = new File(FileUtil.showFileUrl(this) + "/stscname.jpg");
                        // Reached only if saveBitmapFile did not throw, so the upload never runs
                        // after a failed save.
                        mUpLoadPresenter.upLoad(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100. An IOException is printed and passed on, so the
     * caller does not upload whatever is at the path.
     */
    public void saveBitmapFile(Bitmap bitmap, String path) throws IOException {

        File file = new File(path);//将要保存图片的路径
        try {
            // FileOutputStream creates the file or truncates an existing one before the JPEG bytes
            // are written.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 裁剪图片
     */
    public void gotoClipActivity(Uri uri) {
        // A null URI, such as a gallery result with no data, ends the flow here without starting
        // the crop.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", 1);
        intent.setData(uri);
        // The cropped result comes back under REQUEST_CROP_PHOTO, which resolves it to a file path
        // and uploads it.
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    @OnClick({R.id.head_ioc_but, R.id.nick_name_but, R.id.sex_but, R.id.birthday_but, R.id.region_but})
    public void onClick(View view) {
        // Each row of the profile screen maps to one editor. Nickname opens a separate screen; the
        // others open a dialog or picker here.
        switch (view.getId()) {
            case R.id.head_ioc_but:
                //显示更改头像菜单
                showPhoto();
                break;
            case R.id.nick_name_but:
                //显示更改昵称
                //转跳到昵称设置
                Intent intent = new Intent(mContext, ChangeNickNameActivity.class);
                intent.putExtra("title", getResources().getString(R.string.change_nick_name));
                // The editor screen receives a title string and the type "user".
                intent.putExtra("type", "user");
                goActivity(intent);

                break;
            case R.id.sex_but:
                //弹出底部选择菜单
                showSex();
                break;
            case R.id.birthday_but:
                //弹出选择器
                showBirthdayTime();
                break;
            case R.id.region_but:
                //弹出选择器
                showRegion();
                break;
            default:
                break;
        }
    }

    /**
     * 显示更改性别
     */
    private void showSex() {
        // Bottom sheet with three choices. A choice updates the label at once and sends the
        // change; the server copy is reloaded after the change result arrives.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_content_sex, null);
        dialog.setContentView(contentView);
        contentView.findViewById(R.id.man_but).setOnClickListener(v -> {
            //男
            String sex = getResources().getString(R.string.man);
            mSexText.setText(sex);
            TreeMap<String, Object> params = new TreeMap<>();
            if (!TextUtils.isEmpty(sex)) {
                // Man is sent as 0 and woman as 1, the same mapping showUserResult uses to turn
                // the server value back into a label.
                params.put("sex", 0);
            }
            mChangeUserPresenter.changeUser(params);

            dialog.dismiss();
        });

        contentView.findViewById(R.id.wo_man_but).setOnClickListener(v -> {
            //女
            String sex = getResources().getString(R.string.wo_man);
            mSexText.setText(sex);
            TreeMap<String, Object> params = new TreeMap<>();
            if (!TextUtils.isEmpty(sex)) {
                params.put("sex", 1);
            }
            mChangeUserPresenter.changeUser(params);
            dialog.dismiss();
        });

        contentView.findViewById(R.id.cancel_but).setOnClickListener(view -> dialog.dismiss());
        // Widening the content to the full screen width makes the sheet span the bottom edge
        // instead of wrapping its content.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    /**
     * 更改头像
     */
    private void showPhoto() {
        // Offers the gallery or the camera. If the needed storage permission is missing it is
        // requested first, and the answer continues in onRequestPermissionsResult.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_content_phone, null);
        dialog.setContentView(contentView);
        contentView.findViewById(R.id.photo_ben_but).setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission
                        .READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);

            } else {
                //去相册
                gotoPhoto();
            }

            // The sheet closes whether the gallery opened or a permission prompt was shown.
            dialog.dismiss();
        });

        contentView.findViewById(R.id.can_photo_but).setOnClickListener(v -> {
            //去拍照
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //申请存储权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            } else {
                //去拍照
                gotoCamera();
            }
            dialog.dismiss();
        });

        contentView.findViewById(R.id.cancel_but).setOnClickListener(view -> dialog.dismiss());
        // Same full-width setup as showSex, here reading the params as MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

    }


    /**
     * These three lists are index-aligned: cityListItems.get(i) holds the city names of
     * provinceList.get(i), and areaListItems.get(i).get(j) holds that city's areas. They stay
     * empty until parsing finishes, so opening the region picker earlier shows no options.
     */
    private List<RegionBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityListItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaListItems = new ArrayList<>();

    /**
     * 地区json解析
     */
    private void initRegionData() {
        // If parsing fails, parseData returns the entries read before the error, or an empty list.
        // The loops below then build matching shorter lists. They are built apart and handed to the
        // picker on the main thread only once all three are complete.
        List<RegionBean> provinceList = parseData(Utils.getJson(this, "province.json"));
        ArrayList<ArrayList<String>> cityListItems = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> areaListItems = new ArrayList<>();

        for (int i = 0; i < provinceList.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();

            ArrayList<ArrayList<String>> areaList = new ArrayList<>();

            // For a province with 2 cities of 3 areas each, cityList gets 2 names and areaList
            // gets 2 lists of 3 names.
            for (int j = 0; j < provinceList.get(i).getCityList().size(); j++) {
                cityList.add(provinceList.get(i).getCityList().get(j).getName());
                ArrayList<String> cityAreas = new ArrayList<>();
                cityAreas.addAll(provinceList.get(i).getCityList().get(j).getArea());
                areaList.add(cityAreas);
            }
            cityListItems.add(cityList);
            areaListItems.add(areaList);
        }
        // The fields are only read on the main thread (by showRegion), so replacing them here
        // makes all three change together.
        runOnUiThread(() -> {
            this.provinceList = provinceList;
            this.cityListItems = cityListItems;
            this.areaListItems = areaListItems;
        });
    }


    /**
     * 解析地区json
     */
    public ArrayList<RegionBean> parseData(String result) {
        // Each array element is mapped to a RegionBean through Gson. Any exception ends the loop,
        // and the entries added before it are still returned.
        ArrayList<RegionBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                RegionBean entity = gson.fromJson(data.optJSONObject(i).toString(), RegionBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    /**
     * 时间选择器
     */
    private void showBirthdayTime() {

        //时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month argument 1 is February and 2 is March. These
        // calls bound the scrollable range while keeping today's time of day.
        startDate.set(1900, 1, 23);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2300, 2, 28);

        TimePickerView pvCustomTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // getTime formats as yyyy-MM-dd with zero padding, so day 5 of month 3 ends in
            // "-03-05"; this string is both shown and sent.
            String birthDate = getTime(date);//正确格式
            mBirthdayText.setText(birthDate);
            //修改生日
            TreeMap<String, Object> params = new TreeMap<>();
            if (!TextUtils.isEmpty(birthDate)) {
                params.put("birthDate", birthDate);
            }
            mChangeUserPresenter.changeUser(params);

        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDecorView(null)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(getResources().getColor(R.color.qian_hui_color))
                .build();

        // The picker opens on today's date and only shows year, month and day columns.
        pvCustomTime.show();
    }

    /**
     * 显示区域
     */
    private void showRegion() {
        //弹出地区选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String province = "";
            // Each level is read only if its list is non-empty. For example, a province with no
            // cities gives an empty city and area, so only "province" goes into the request. The
            // label joins the parts with no separator.
            if (provinceList.size() > 0) {
                province = provinceList.get(options1).getPickerViewText();
            }
            String city = "";
            if (cityListItems.size() > 0 && cityListItems.get(options1).size() > 0) {
                city = cityListItems.get(options1).get(option2);
            }
            String qu = "";
            if (cityListItems.size() > 0 && areaListItems.get(options1).size() > 0 && areaListItems
                    .get(options1).get(option2).size() > 0) {
                qu = areaListItems.get(options1).get(option2).get(options3);
            }
            String region = province + city + qu;

            //修改区域
            TreeMap<String, Object> params = new TreeMap<>();
            if (!TextUtils.isEmpty(province)){
                params.put("province", province);
            }
            if (!TextUtils.isEmpty(city)){
                params.put("city", city);
            }
            if (!TextUtils.isEmpty(qu)){
                params.put("area", qu);
            }

            // The label is set after the request is sent, and showChangeUserResult reloads the
            // profile afterwards.
            mChangeUserPresenter.changeUser(params);

            mRegionText.setText(region);
        })
                .setDividerColor(getResources().getColor(R.color.qian_hui_color))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();

        //三级联动效果
        pvOptions.setPicker(provinceList, cityListItems, areaListItems);
        // The three aligned lists give the picker linked columns: changing the province
        // repopulates the city column, and changing the city repopulates the area column.
        pvOptions.show();
    }

    /**
     * 转换字符串
     */
    private String getTime(Date date) {
        // A new formatter is built on each call, using the device's default time zone for the
        // picked Date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    //修改用户信息
    @Override
    public void showChangeUserResult(ChangeUserBean bean) {
        // Any successful change, whether sex, birthday, region or avatar, reloads the whole
        // profile, so the views reflect what the server stored.
        mUserInfoPresenter.getUserInfo();
    }

    //返回用户信息
    @Override
    public void showUserResult(UserInfoBean bean) {
        // When the response has no user object, every view keeps its current text.
        UserInfoBean.UserBean user = bean.getUser();
        if (user != null) {
            //用户头像
            String headImg = user.getHeadImg();
            ImageLoaderUtils.load(mContext, headImg, mUserHeadIcon);

            //用户昵称
            String nickname = user.getNickname();
            mNickName.setText(nickname == null ? "" : nickname);
            //用户性别
            Integer sex = user.getSex();
            // Only 0 and 1 change the label; any other value leaves the previous text.
            if (sex != null) {
                if (sex == 0) {
                    //男
                    mSexText.setText(getResources().getString(R.string.man));
                } else if (sex == 1) {
                    //女
                    mSexText.setText(getResources().getString(R.string.wo_man));
                }
            }
            //用户生日
            String birthDate = user.getBirthDate();
            // A null birthday keeps the current text instead of clearing it.
            if (birthDate != null) {
                mBirthdayText.setText(birthDate);
            }

            //用户地址
            String province = user.getProvince() == null ? "" : user.getProvince();
            String city = user.getCity() == null ? "" : user.getCity();
            String area = user.getArea() == null ? "" : user.getArea();
            // Missing parts become empty strings and are joined with no separator, the same way
            // showRegion builds its label.
            mRegionText.setText(province + city + area);
        }
    }

    @Override
    public void showUpLoadResult(UpLoadBean bean) {
        String url = bean.getUrl();
        // An empty or null URL counts as a failed upload.
        if (TextUtils.isEmpty(url)) {
            showToast("上传失败");
        } else {
            showToast("上传成功");
        }

        //上传图片返回后进行头像的修改
        TreeMap<String, Object> params = new TreeMap<>();
        // headImg is only sent when a URL came back; the later refetch then loads the new avatar.
        if (!TextUtils.isEmpty(url)) {
            params.put("headImg", url);
        }
        mChangeUserPresenter.changeUser(params);

    }

    @Override
    public void showError(int errorCode, String message) {
        // Appending "" turns a null message into the text "null" rather than passing null to
        // showToast.
        showToast(message + "");
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{
                mChangeUserPresenter,
                mUserInfoPresenter,
                mUpLoadPresenter,
        };
    }

    /**
     * No progress indicator is shown for any of the requests.
     */
    @Override
    public void showProgressView() {

    }

    @Override
    public void dismissProgressView() {

    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        // The activity is its own LifecycleProvider, so presenters can bind their requests to its
        // lifecycle.
        return this;
    }
}
