/*
 * Collects a live broadcast's cover and share images, title, intro, start time, goods, helpers,
 * visibility and up to four tags, then submits them to the presenter as one map. Each picked image
 * is cropped and then uploaded, and submit accepts an image only after its upload succeeds and
 * stores the remote URL. Title, intro, goods and helpers are edited on other screens and come back
 * as RxBus events, which initListener turns into field and text updates. The start-time picker
 * works out the end time from a stored setting, and the presenter's result decides whether the
 * screen closes or shows a dialog.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.TimeUtils;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.bisinuolan.module.update.InstallUtil;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.base.util.CollectionUtil;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.AlertDialog;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.BaseCommonDialog;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.CommonDialog;
import com.elnovio.BSLiveStreaming.base.widget.picker.CommonTimePicker;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.CreateLive;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.HelperPersonInfo;
import com.elnovio.BSLiveStreaming.module.createLive.ui.contract.ICreateLiveContract;
import com.elnovio.BSLiveStreaming.module.createLive.ui.holder.CreatLiveTagHolder;
import com.elnovio.BSLiveStreaming.module.createLive.ui.presenter.CreateLivePresenter;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.bean.ReportBean;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.elnovio.BSLiveStreaming.sdks.LiveSettingSDK;
import com.elnovio.BSLiveStreaming.sdks.image.ImageSelectSDK;
import com.elnovio.BSLiveStreaming.sdks.image.ImageUploadSDK;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.yalantis.ucrop.UCrop;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.widget.PickerView;

/**
 * MVP view whose presenter comes from createPresenter and is used as mPresenter for the settings
 * fetch and the create request.
 */
public class CreateLiveActivity extends BaseMVPActivity<CreateLivePresenter> implements ICreateLiveContract.View {

    @BindView(R2.id.tg_open)
    ToggleButton tg_open;
    @BindView(R2.id.iv_live_pic)
    ImageView iv_live_pic;
    @BindView(R2.id.iv_share_pic)
    ImageView iv_share_pic;
    @BindView(R2.id.edt_title)
    TextView edt_title;
    @BindView(R2.id.edt_content)
    TextView edt_content;
    @BindView(R2.id.edt_goods)
    TextView edt_goods;
    @BindView(R2.id.edt_helper)
    TextView edt_helper;
    @BindView(R2.id.edt_start)
    TextView edt_start;
    @BindView(R2.id.edt_end)
    TextView edt_end;
    @BindView(R2.id.edt_end_tip)
    TextView edt_end_tip;
    @BindView(R2.id.layout_live_add)
    View layout_live_add;
    @BindView(R2.id.layout_share_add)
    View layout_share_add;
    @BindView(R2.id.tv_share_modify)
    View tv_share_modify;
    @BindView(R2.id.tv_live_modify)
    View tv_live_modify;
    @BindView(R2.id.btn_submit)
    Button btn_submit;
    @BindView(R2.id.tv_status)
    TextView tv_status;
    @BindView(R2.id.layout_end_time)
    View layout_end_time;
    @BindView(R2.id.layout_show_status)
    View layout_show_status;

    /**
     * Goods picked on the goods screen; the bus event refills it in place, and submit serializes
     * it to JSON.
     */
    private List<LiveGoods> liveGoods;
    /**
     * Helpers and their uids are kept side by side, but only the uid list is sent on submit.
     */
    private List<HelperPersonInfo> liveHelper;
    private List<String> liveHelperUid;
    /**
     * Position picked in chooseStatus; it stays 0 until the user picks, and 0 is sent as showApp
     * 1.
     */
    private int status;

    /**
     * Start and end times formatted as "yyyy/MM/dd HH:mm" and sent as beginTimeRound and
     * endTimeRound; a start time in the past resets both to empty.
     */
    String startTime,endTime;
    @BindView(R2.id.recyclerview_tag)
    RecyclerView recyclerview_tag;
    /**
     * The tag items shown in the grid; liveTags holds the names of the selected ones, in the order
     * they were picked.
     */
    List<ReportBean> list = new ArrayList<>();
    List<String> liveTags = new ArrayList<>();

    /**
     * Every row of the tag grid is a CreatLiveTagHolder.
     */
    private BaseNewAdapter adapter = new BaseNewAdapter(){
        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new CreatLiveTagHolder(parent);
        }
    };

    @Override
    protected CreateLivePresenter createPresenter() {
        return new CreateLivePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_live;
    }

    @Override
    protected void initListener() {
        // Subscribes to every BaseBus event and branches on its integer type; the subscription
        // goes into the base activity's disposables.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBus -> {
                    if (baseBus != null) {
                        // Each branch casts data to the kind it expects for its code: text for the
                        // title and intro codes, lists for the goods and helper codes.
                        if (baseBus.type == 768) {
                            edt_title.setText((CharSequence) baseBus.data);
                        } else if (baseBus.type == 769) {
                            edt_content.setText((CharSequence) baseBus.data);
                        } else if (baseBus.type == 265) {
                            // The existing list is reused and only created here if it is still
                            // null.
                            if (liveGoods != null) {
                                liveGoods.clear();
                            } else {
                                liveGoods = new ArrayList<>();
                            }
                            liveGoods.addAll((Collection<LiveGoods>) baseBus.data);
                            if (liveGoods.isEmpty()) {
                                edt_goods.setText("");
                            } else {
                                // Only the first entry is flagged with is_bubble 1 before
                                // serialization; for example, three goods flag index 0 and the
                                // label shows a count of 3.
                                liveGoods.get(0).setIs_bubble(1);
                                edt_goods.setText(String.format(getResources().getString(R.string.select_live_goods), liveGoods.size()));
                            }
                        } else if (baseBus.type == 272) {
                            // Both lists are cleared or created together, so each helper keeps the
                            // same index as its uid.
                            if (liveHelper != null) {
                                liveHelper.clear();
                                liveHelperUid.clear();
                            } else {
                                liveHelper = new ArrayList<>();
                                liveHelperUid = new ArrayList<>();
                            }
                            liveHelper.addAll((Collection<HelperPersonInfo>) baseBus.data);
                            // Reads the same payload as PersonInfo to collect one uid per helper,
                            // in list order.
                            for (PersonInfo personInfo : (List<PersonInfo>) baseBus.data) {
                                liveHelperUid.add(personInfo.uid);
                            }
                            if (liveHelper.isEmpty()) {
                                edt_helper.setText("");
                            } else {
                                edt_helper.setText(String.format(getResources().getString(R.string.select_live_helper), liveHelper.size()));
                            }
                        }
                    }

                }));
    }

    @Override
    protected void initData() {
        // Starting with empty lists makes submit send "[]" for goods and helpers that were never
        // chosen.
        liveGoods = new ArrayList<>();
        liveHelper = new ArrayList<>();
        liveHelperUid = new ArrayList<>();
        // The result reaches onGetLiveSetting, which saves it; the start-time picker later reads
        // binding_hours from that store.
        mPresenter.getLiveSetting();
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("创建预告");
        GridLayoutManager gridLayoutManager;
        // Four columns, so the four tags below fit on one row.
        gridLayoutManager = new GridLayoutManager(CreateLiveActivity.this, 4);
        recyclerview_tag.setLayoutManager(gridLayoutManager);
        
        adapter.bindToRecyclerView(recyclerview_tag);
        // The second argument is stored as reportType; only the first, the name, ends up in
        // liveTags.
        addTagData("美妆","1");
        addTagData("母婴","2");
        addTagData("美食","3");
        addTagData("健康","4");
        
        // Set after all four tags are added, so the adapter shows them all.
        adapter.setNewData(list);

        adapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<CreatLiveTagHolder, ReportBean>() {
            @Override
            public void onItemClick(CreatLiveTagHolder holder, ReportBean baseBean) {
                // Deselecting clears the flag on the adapter item at the holder's current position
                // and removes the name from liveTags by value.
                if (baseBean.isSelect()) {
                    ((ReportBean) adapter.getData().get(holder.getCurPosition())).setSelect(false);
                    adapter.notifyItemChanged(holder.getCurPosition());
                    liveTags.remove(baseBean.getName());
                } else {
                    // at most 4 tags can be selected
                    if (liveTags != null && liveTags.size() >= 4) {
                        // With four tags already chosen, a fifth tap only shows this toast and
                        // selects nothing.
                        ToastUtils.showShort(R.string.hint_tag_max_4);
                    } else {
                        baseBean.setSelect(!baseBean.isSelect());
                        adapter.notifyItemChanged(holder.getCurPosition());
                        // Names are added in tap order, which is the order they are joined in on
                        // submit.
                        liveTags.add(baseBean.getName());
                    }
                }

            }
        });
        
    }

    @OnClick({R2.id.iv_live_pic, R2.id.tv_live_modify})
    public void toSelectPic() {
        // The callback is registered before start; onActivityResult forwards to ImageSelectSDK,
        // which calls it with the chosen paths.
        ImageSelectSDK.setMageSelect(new ImageSelectSDK.IIMageSelect() {
            @Override
            public void onSelect(List<String> list) {
                if (!CollectionUtil.isEmptyOrNull(list) && !TextUtils.isEmpty(list.get(0))) {
                    // The local file is wrapped by getUriForFile and cropped into the shared temp
                    // file at a 359:436 ratio; request code 1 later routes the upload to the cover
                    // image.
                    startCrop(getUriForFile(context,new File(list.get(0))), getTempPhotoFileUri(), 359, 436, 1);
                }
            }
        });
        ImageSelectSDK.start(this, 1);
    }

    @OnClick({R2.id.iv_share_pic,R2.id.tv_share_modify})
    public void getSharePic() {
        ImageSelectSDK.setMageSelect(new ImageSelectSDK.IIMageSelect() {
            @Override
            public void onSelect(List<String> list) {
                if (!CollectionUtil.isEmptyOrNull(list) && !TextUtils.isEmpty(list.get(0))) {
                    // Same flow as the cover, but at a 750:600 ratio and with request code 2, so
                    // the upload fills the share image.
                    startCrop(getUriForFile(context,new File(list.get(0))), getTempPhotoFileUri(), 750, 600, 2);
                }
            }
        });
        ImageSelectSDK.start(this, 1);
    }

    TimePicker mTimePicker;
    Date startTimeDate ,endTimeDate;
    @OnClick(R2.id.edt_start)
    public void openTimePicker(){

        try {
            // Selectable range runs from now to one month ahead; Calendar is lenient, so December
            // plus one rolls over to January of the next year.
            long timeFromMill = Calendar.getInstance().getTimeInMillis();
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.MONTH, instance.get(Calendar.MONTH) + 1);
            long timeToMill = instance.getTimeInMillis();

            mTimePicker = new TimePicker.Builder(context, 31, new TimePicker.OnTimeSelectListener() {

                        @Override
                        public void onTimeSelect(TimePicker picker, Date date) {
                            // A time at or before now clears start and end and hides the end row,
                            // so submit stops at its empty start-time check.
                            if (System.currentTimeMillis()>=date.getTime()){
                                ToastUtils.showShort("您要穿越直播了吗?");
                                edt_start.setText("");
                                startTime = endTime = "";
                                startTimeDate = endTimeDate = null;
                                layout_end_time.setVisibility(View.GONE);
                                return;
                            }
                            startTimeDate = date;
                            String timeString = TimeUtils.getTime(date,"yyyy/MM/dd HH:mm");
                            startTime = timeString;
                            edt_start.setText(timeString);

                            // End time is the start plus binding_hours from the saved settings,
                            // and 0 falls back to 3; for example, a start of 20:00 with a setting
                            // of 2 gives 22:00, and a setting of 0 gives 23:00.
                            int hoursSupport = Integer.parseInt(LiveSettingSDK.get("binding_hours"));
                            if (hoursSupport==0){
                                hoursSupport = 3;
                            }
                            // The product is computed in int and then widened to long, so it stays
                            // exact only up to 596 hours.
                            long timeHoursOff = hoursSupport * 60 * 60 * 1000;
                            endTimeDate = new Date(startTimeDate.getTime()+timeHoursOff);
                            String endTimeString = TimeUtils.getTime(endTimeDate,"yyyy/MM/dd HH:mm");
                            edt_end.setText(endTimeString);
                            endTime = endTimeString;
                            // The tip shows the hour count that was actually used, including the
                            // fallback of 3.
                            edt_end_tip.setText(String.format(getString(R.string.max_live_time),hoursSupport));
                            layout_end_time.setVisibility(View.VISIBLE);
                        }
                    }).setRangDate(timeFromMill, timeToMill)
                    .setTimeMinuteOffset(15)
                    .setInterceptor(new BasePicker.Interceptor() {
                        @Override
                        public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                            // Each picker wheel shows three rows.
                            pickerView.setVisibleItemCount(3);
                        }
                    })
                    .create();

            mTimePicker.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R2.id.edt_goods)
    public void openSetGoods() {
        // Passes the current goods so the goods screen starts from them; its result comes back
        // through the bus.
        LiveGoodsActivity.start(context, liveGoods);
    }

    @OnClick(R2.id.edt_content)
    public void openSetContent() {
        // The current intro is passed as the starting text; the edited text returns through the
        // bus.
        CreateContentActivity.start(context, edt_content.getText().toString());
    }

    @OnClick(R2.id.edt_helper)
    public void openLiveHelper() {
        // The current helpers are passed in; the updated list returns through the bus.
        LiveHelperActivity.start(context, -1, liveHelper);
    }

    @OnClick(R2.id.edt_title)
    public void openSetTitle() {
        // The current title is passed as the starting text; the edited text returns through the
        // bus.
        CreateTitleActivity.start(context, edt_title.getText().toString());
    }

    @OnClick(R2.id.layout_show_status)
    public void chooseStatus(){
        new XPopup.Builder(this).asCenterList("公开直播间", new String[]{
                        "是", "否"},

                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Position 0 is the first option and 1 the second; submit maps them to
                        // showApp 1 and 2.
                        status = position;
                        tv_status.setText(text);
                    }
                })
                .show();
    }

    @OnClick(R2.id.btn_submit)
    public void onCreateLive() {

        // Checks run in order, and the first failure shows a toast and stops; the URLs are set
        // only by a successful upload, so a null URL, or an empty one left by a failed upload, is
        // rejected here.
        if (TextUtils.isEmpty(livePicUrl) || !livePicUrl.startsWith("http")
                ) {
            ToastUtils.showShort("请上传主播封面");
            return;
        }

        if (TextUtils.isEmpty(sharePicUrl) || !sharePicUrl.startsWith("http")
        ) {
            ToastUtils.showShort("请上传分享海报");
            return;
        }

        // Title and intro are trimmed, so text that is only spaces counts as empty.
        if (TextUtils.isEmpty(edt_title.getText().toString().trim())) {
            ToastUtils.showShort(R.string.hint_live_title);
            return;
        }

        if (TextUtils.isEmpty(edt_content.getText().toString().trim())) {
            ToastUtils.showShort(R.string.hint_live_content);
            return;
        }

        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showShort(R.string.hint_live_time);
            return;
        }
        // A start time that was valid when picked can pass while the form is filled in, so it is
        // checked against the clock again.
        if (startTime!=null && startTimeDate.getTime()<System.currentTimeMillis()){
            ToastUtils.showShort("您要穿越直播了吗?");
            return;
        }
        // At least one tag must be selected.
        if (liveTags!=null && liveTags.size()==0){
            ToastUtils.showShort(R.string.hint_tag_null);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // With no helpers the literal string "[]" is sent; otherwise a JSON array of uids is sent.
        map.put("assistantItemsJson", CollectionUtil.isEmptyOrNull(liveHelperUid) ? "[]" : new Gson().toJson(liveHelperUid));
        map.put("beginTimeRound", startTime);
        map.put("endTimeRound", endTime);
        map.put("coverImg", livePicUrl);
        // Goods go out as full Gson-serialized objects, including the is_bubble flag set on the
        // first one.
        map.put("goodsItemsJson", CollectionUtil.isEmptyOrNull(liveGoods) ? "[]" : new Gson().toJson(liveGoods));
        map.put("intro", edt_content.getText().toString().trim());
        map.put("liveTitle", edt_title.getText().toString().trim());
        map.put("shareImg", sharePicUrl);
        map.put("showApp",status == 0 ? 1 : 2);
        // Selected names are joined with commas in tap order; for example, two tags become
        // "name1,name2".
        map.put("liveTags", TextUtils.join(",", liveTags));
        mPresenter.onCreateLive(map);
    }

    @Override
    public void onGetLiveSetting(List<LiveSetting> list) {
        if (!CollectionUtil.isEmptyOrNull(list)) {
            // Settings are saved only when the list is non-empty, so an empty or null response
            // leaves the stored values as they are.
            LiveSettingSDK.saveNewVersion(list);    //存入本地
        }
    }

    /**
     * Remote URLs of the uploaded cover and share images; they stay null until an upload succeeds.
     */
    String livePicUrl,sharePicUrl;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so the image picker's own results reach its registered callback.
        ImageSelectSDK.onActivityResult(requestCode, resultCode, data);
        Uri cropUri;
        try {
            if (resultCode == RESULT_OK) {
                // Codes 1 and 2 are the crop requests started from toSelectPic and getSharePic.
                if (requestCode == 1 || requestCode == 2) {
                    cropUri = UCrop.getOutput(data);
                    if (cropUri != null) {
                        // The bitmap is decoded before the upload so the success callback can show
                        // it without reading the file again.
                        Bitmap bmp = MediaStore.Images.Media.getBitmap(context.getContentResolver(), cropUri);
                        List<String> imgList = new ArrayList<>();
                        // The crop output is a file Uri from getTempPhotoFileUri, so getPath gives
                        // the local file to upload.
                        imgList.add(cropUri.getPath());
                        if (requestCode == 1) {
                            ImageUploadSDK.uploadsRealTime(context, imgList, new ImageUploadSDK.OnListener() {
                                @Override
                                public void onSuccess(List<String> listPath, List<String> list) {
                                    // One image is uploaded, so the first returned URL is the one
                                    // kept.
                                    livePicUrl = list.get(0);
                                    setShowStatus(true,iv_live_pic, layout_live_add,tv_live_modify);
                                    iv_live_pic.setImageBitmap(bmp);
                                }

                                @Override
                                public void onError() {
                                    // Failure clears the URL, so submit refuses the cover until an
                                    // upload succeeds.
                                    livePicUrl = "";
                                    setShowStatus(false,iv_live_pic, layout_live_add,tv_live_modify);
                                }
                            });
                        } else {
                            ImageUploadSDK.uploadsRealTime(context, imgList, new ImageUploadSDK.OnListener() {
                                @Override
                                public void onSuccess(List<String> listPath, List<String> list) {
                                    sharePicUrl = list.get(0);
                                    setShowStatus(true,iv_share_pic,layout_share_add,tv_share_modify);
                                    iv_share_pic.setImageBitmap(bmp);
                                }
                                @Override
                                public void onError() {
                                    sharePicUrl = "";
                                    setShowStatus(false,iv_share_pic,layout_share_add,tv_share_modify);
                                    iv_share_pic.setImageBitmap(null);
                                }
                            });
                        }
                    }
                }

            } else if (resultCode == UCrop.RESULT_ERROR) {
                ToastUtils.showShort(R.string.hint_pic_fail);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.hint_pic_fail);
        }
    }

    /**
     * The add placeholder is hidden in both cases; the modify link is shown only on success, and
     * failure also clears the image.
     */
    private void setShowStatus(boolean status, ImageView iv_pic,View line_add,View line_modify){
        if (!status){
            iv_pic.setImageBitmap(null);
        }
        line_add.setVisibility(View.GONE);
        line_modify.setVisibility(status?View.VISIBLE:View.GONE);
    }

    /**
     * Aspect ratio and maximum output size both use width and height; for example, the cover is
     * cropped at 359:436 and capped at 359×436 pixels, then saved as PNG at quality 100.
     */
    public void startCrop(Uri srcUri, Uri destinationUri, int width, int height, int reqCode) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG); //设置结果图片类型
        // Caps the size of the bitmap UCrop decodes for editing at 1024.
        options.setMaxBitmapSize(1024); //设置图片最大分辨率
        options.setCompressionQuality(100);   // 图像压缩质量(0-100)

        UCrop.of(srcUri, destinationUri)
                .withOptions(options)
                .withAspectRatio(width, height)  //固定比例
                .withMaxResultSize(width, height)
                .start(this, reqCode);
    }
    private String IMAGE_FILE_URI_PATH = "";
    private String IMAGE_NAME = "temp";

    /**
     * Every crop writes to the same file, named "temp", in the external cache, so a later crop
     * overwrites an earlier one; by then the earlier bitmap has already been decoded.
     */
    private Uri getTempPhotoFileUri() {
        IMAGE_FILE_URI_PATH = getExternalCacheDir().getPath();
        File cacheDirFile = new File(IMAGE_FILE_URI_PATH);
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
        File tempFile = new File(cacheDirFile, IMAGE_NAME);
        return Uri.fromFile(tempFile);
    }
    public static Uri getUriForFile(Context context,File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(),InstallUtil.getAuthority(context),file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    CommonDialog commonDialog;
    CommonTimePicker commonTimePicker;
    @Override
    public void createLiveStatus(boolean status, CreateLive createLive) {
        if (status) {
            switch (createLive.code) {
                case 0:
                    ToastUtils.showShort("创建成功");
                    RxBus.getDefault().post(new BaseBus(1025));
                    finish();
                    break;
                case 4: {
                    AlertDialog dialog = new AlertDialog(context);
                    dialog.show();
                    dialog.setWait("本日直播次数已用完", "预计1个工作日内审核完毕，审核结果会短信通知到您的手机上。", "好的", view -> {
                        finish();
                    });
                    break;
                }
                // The break after this block also ends case 5, so it does not fall through to
                // default.
                case 5: {
                    AlertDialog dialog = new AlertDialog(context);
                    dialog.show();
                    dialog.setWait("本周直播次数已用完", "预计1个工作日内审核完毕，审核结果会短信通知到您的手机上。", "好的", view -> {
                        finish();
                    });
                }
                break;
                default:

                    // The confirm button only dismisses this dialog; the activity stays open.
                    commonDialog = new CommonDialog(context,
                            getString(R.string.tip),
                            createLive.name,
                            0,
                            com.elnovio.BSLiveStreaming.base.R.string.i_konw,
                            4, new BaseCommonDialog.IBaseDialogAction() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            commonDialog.dismissDialog();
                        }

                        @Override
                        public boolean isDismiss() {
                            return true;
                        }
                    });
                    commonDialog.showDialog();
                    break;
            }
        }

    }
    /**
     * Adds an unselected tag item to list; it has to run before setNewData for the tag to be
     * shown.
     */
    public void addTagData(String name, String reportType) {
        ReportBean baseBean = new ReportBean();
        baseBean.setName(name);
        baseBean.setSelect(false);
        baseBean.setReportType(reportType);
        list.add(baseBean);
    }
}
