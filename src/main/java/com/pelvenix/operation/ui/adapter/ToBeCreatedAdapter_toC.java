/*
 * Drives a one-item RecyclerView through three stages of a service order: an editable form, a
 * confirmation summary and a read-only review. The status field picks the layout. The edit holder
 * validates its input and fills operationOrder, then switches the status to confirm. The confirm
 * holder's commit button compresses and watermarks each picked photo into Base64 on the calling
 * thread. It then posts the results to the shared Handler, which joins them into photoBuffer and,
 * once the count is reached, builds a multipart request with the recorded audio file and passes it
 * to getOpOrderImp. Recording state, the audio path, the photo adapter and the plant location are
 * adapter fields shared by all three holders.
 */
package com.pelvenix.operation.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.Impview.ImpOpSendOrder;
import com.pelvenix.operation.api.bean.OpMember;
import com.pelvenix.operation.api.imp.GetOpOrderImp;
import com.pelvenix.operation.api.imp.OpSendOrderImp;
import com.pelvenix.operation.api.response.GetDeviceBrandResponse;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.helper.timepicker.TimePickerView;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.OpProblemBean;
import com.pelvenix.operation.model.OperationOrder;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.activity.GetGoogleMapLocationActivity;
import com.pelvenix.operation.ui.activity.PlantList4bActivity;
import com.pelvenix.operation.ui.activity.WebViewActivity;
import com.norverio.connection.common.listener.CustomCallBack;
import com.pelvenix.operation.utils.ButtonUtils;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.ViewUtils;
import com.pelvenix.operation.utils.audiohelp.AudioCountDownTimer;
import com.pelvenix.operation.utils.audiohelp.DialogManager2;
import com.pelvenix.operation.utils.audiohelp.UPlayer;
import com.pelvenix.operation.utils.audiohelp.URecorder;
import com.pelvenix.operation.utils.imageutil.adapter.PickAdapter;
import com.pelvenix.operation.widget.ExpandGridView;
import com.pelvenix.operation.widget.ParentLinearLayout;
import com.pelvenix.operation.widget.PointLimitEditText;
import com.pelvenix.operation.widget.PoupListBean;
import com.nanchen.compresshelper.CompressHelper;
import com.norverio.connection.widget.toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Adapter for a single-row form whose row type follows status; it also receives distance results
 * through the ImpOpSendOrder callbacks.
 */
public class ToBeCreatedAdapter_toC extends ListBaseAdapter<Object> implements ImpOpSendOrder {

    /**
     * Accumulates the Base64 photos separated by commas; it is reset on each commit and read by
     * post_file, which does nothing while it is null.
     */
    StringBuffer photoBuffer;
    /*
     *是否有配置过后的工单需要传递
     */
    OperationOrder operationOrder;

    /**
     * The callback is invoked from the Handler with true when photo compression starts and false
     * when the order is handed to the commit step, so it must be set before a commit with photos.
     */
    public void setCreateOrderCall(CreateOrderCall createOrderCall) {
        this.createOrderCall = createOrderCall;
    }

    /**
     * Receiver of start and end notifications for order creation, used without a null check in the
     * Handler and in the commit's error path.
     */
    CreateOrderCall createOrderCall;
    private int status;
    /**
     * Status values double as view types: 0 shows the edit form, 1 the review layout and 2 the
     * confirmation layout.
     */
    private final int STATUS_EDIT = 0; //创建中
    private final int STATUS_REVIEW = 1;//已创建待审核
    private final int STATUS_COMFIRM = 2;  //确认信息

    public int getStatus() {
        return status;
    }

    /**
     * Notifying here makes the list rebind, so getItemViewType picks the layout for the new stage
     * and the matching holder reads operationOrder again.
     */
    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    /**
     * Replacing the order and notifying rebinds whichever holder the current status shows, so
     * review and confirm pick up the new values.
     */
    public void setOpOrder(OperationOrder opOrder) {
        this.operationOrder = null;
        this.operationOrder = opOrder;
        this.notifyDataSetChanged();
    }

    /**
     * Lets the caller clear the commit guard so that the confirm button can send again after a
     * request finishes.
     */
    public void hasClick(boolean b) {
        isClick = b;
    }

    /**
     * Set to true when a commit starts; while it is true, further taps on the confirm commit
     * button return at once.
     */
    public boolean isClick;

    public boolean isCreate() {
        return isCreate;
    }

    /**
     * Controls whether the confirm layout shows its commit button; the edit holder's constructor
     * sets it to true.
     */
    public void setCreate(boolean create) {
        isCreate = create;
    }

    boolean isCreate;
    Plant_java plant_java;

    /**
     * If the edit form already exists its plant name, address and coordinates are refilled at
     * once; otherwise the edit holder's constructor applies plant_java when it is created.
     */
    public void setPlant(Plant_java plant_java) {
        this.plant_java = plant_java;
        if (itemEditHolder != null) {
            itemEditHolder.initPlant();
        }
    }

    ItemEditHolder itemEditHolder;

    /**
     * Stores the brand list for the brand popup without notifying; the popup shows it only when it
     * is non-empty.
     */
    public void setBeanList(List<GetDeviceBrandResponse.BrandBean> beanList) {
        this.beanList = null;
        this.beanList = beanList;
    }

    List<GetDeviceBrandResponse.BrandBean> beanList;

    @Override
    public void getOpMemberListStart() {
    }

    @Override
    public void getOpMemberList(List<OpMember> data) {
    }

    @Override
    public void getOpMemberListFaild(Throwable throwable) {
    }

    /**
     * Writes straight into the edit holder, so it must be called only after that holder exists.
     * The two-element array replaces the location that the commit validation reads as latitude
     * then longitude.
     */
    public void setPlantAddress(String address, String[] location) {
        itemEditHolder.tv_plant_adress.setText(address);
        this.location = location;
        getPlantDistance();
    }

    String[] location = new String[2];

    public void getPlantDistance() {}

    /**
     * Maps status to a view type. For example, status 1 gives type 1, the review layout, and any
     * value other than 0 or 1 gives the confirmation type 2.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        if (status == STATUS_EDIT) {
            type = 0;
        } else if (status == STATUS_REVIEW) {
            type = 1;
        } else {
            type = STATUS_COMFIRM;
        }
        return type;
    }

    /**
     * Types 0 to 2 come from getItemViewType; any other value falls back to the review layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        switch (i) {
            case 0:
                inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_tobe_created_toc, viewGroup, false);
                // Only the first edit holder is built; later calls return that same holder and
                // leave the newly inflated view unused. Its typed input, recorder, timer and photo
                // adapter therefore persist across rebinds.
                if (itemEditHolder == null) {
                    itemEditHolder = new ItemEditHolder(inflate);
                }
                return itemEditHolder;//包括未编辑和编辑中
            case 1:
                inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_tohas_created_toc, viewGroup, false);
                return new ItemReViewHolder(inflate);
            case STATUS_COMFIRM:
                inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_to_comfirm_created_toc, viewGroup, false);
                return new ItemComfirmHolder(inflate);
            default:
                inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_tohas_created_toc, viewGroup, false);
                return new ItemReViewHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemEditHolder) {
            ItemEditHolder itemHolder = null;
            // Keeps a reference to the bound edit holder so that setPlant, setPicCall, getDistance
            // and setPlantAddress can reach the form from outside.
            itemEditHolder = itemHolder = (ItemEditHolder) holder;
            itemHolder.bind(position, itemHolder);
        } else if (holder instanceof ItemReViewHolder) {
            ItemReViewHolder itemHolder = (ItemReViewHolder) holder;
            itemHolder.bind(position, itemHolder);
        } else {
            ItemComfirmHolder comfirmHolder = (ItemComfirmHolder) holder;
            comfirmHolder.bind(position, comfirmHolder);
        }
    }

    //关于录音
    private UPlayer player;
    /**
     * Recorder and player both work on audioPath, the single file that the edit holder records
     * into and the commit uploads.
     */
    private URecorder recorder;
    private DialogManager2 dialogManager2;
    AnimationDrawable animationDrawableCreate;
    List<AnimationDrawable> mAnimationDrawablesCreate;
    /**
     * Fixed file under the external cache directory, set by the edit holder's constructor;
     * deleteOldAudio and the commit step build the same path on their own.
     */
    private String audioPath;
    private AudioFinishRecorderListener mListener;
    private PickAdapter pickAdapter;
    /**
     * Recording start time in whole seconds, compared with the release time to reject clips
     * shorter than a second.
     */
    private long startTime = 0;
    /**
     * Recorded length in seconds: 0 means no clip. It is shown on the confirm screen, sent as
     * voiceLen and reset when the clip is deleted.
     */
    private int audioTime = 0;
    /**
     * Handler message code: it tells createOrderCall that compression has started.
     */
    private final int CreateOpOrder = 101;
    String plantDistance;
    PoupListBean poupListBean;
    //报修和保养
    private String PlantRepair = "71A311C7-4162-4223-8386-988962A66DA4";
    private String PlantMainTain = "23F736B7-E3B3-4CF0-84A7-BF9879BA5ABB";


    /**
     * The list always holds exactly one row, the form for the current stage.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    public class ItemComfirmHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.tv_inverter_brands)
        TextView tv_inverter_brands;
        @BindView(R.id.tv_plant_name)
        TextView tv_plant_name;
        @BindView(R.id.tv_plant_adress)
        TextView tv_plant_adress;
        @BindView(R.id.tv_contact_name)
        TextView tv_contact_name;
        @BindView(R.id.tv_contact_phone)
        TextView tv_contact_phone;
        @BindView(R.id.ll_distance_toplant)
        LinearLayout ll_distance_toplant;  //和方案商的距离，只展示
        @BindView(R.id.tv_distance_toplant)
        TextView tv_distance_toplant;
        @BindView(R.id.tv_operation_type)
        TextView tv_operation_type;
        @BindView(R.id.tv_problem_type)
        TextView tv_problem_type;
        @BindView(R.id.tv_problem_description)
        TextView tv_problem_description;
        @BindView(R.id.tv_voice_description)
        TextView tv_voice_description;
        @BindView(R.id.tv_order_endtime)
        TextView tv_order_endtime;
        @BindView(R.id.ll_voice)
        LinearLayout ll_voice;
        @BindView(R.id.tv_order_price)
        TextView tv_order_price;
        @BindView(R.id.tv_opera_commit)
        TextView tv_opera_commit;
        @BindView(R.id.gv_photo_review)
        ExpandGridView gv_photo_review;
        @BindView(R.id.img_record_wave)
        ImageView img_record_wave;
        @BindView(R.id.row_order_no)
        TableRow row_order_no;
        /**
         * Built again on every bind that has an order, so photos from an earlier bind do not carry
         * over.
         */
        PickAdapter pickAdapter_comfirm;//设置图片的适配器
        private UPlayer playerComfirm;
        List<AnimationDrawable> mAnimationDrawablesComfirm;
        AnimationDrawable animationDrawableComfirm;

        /**
         * Buttons are wired once here. The wave image's background must be an AnimationDrawable or
         * the cast fails.
         */
        public ItemComfirmHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tv_opera_commit.setOnClickListener(this);
            tv_voice_description.setOnClickListener(this);
            mAnimationDrawablesComfirm = new ArrayList<>();
            animationDrawableComfirm = (AnimationDrawable) img_record_wave.getBackground();
            row_order_no.setVisibility(View.GONE);//确认位置时不显示工单号
        }

        /**
         * Fills the summary from operationOrder and the edit holder's shared state. The end time
         * is always 24 hours from this bind, not a stored value, and a player is built only when a
         * clip was recorded.
         */
        void bind(int pos, ItemComfirmHolder viewHolder) {
            if (operationOrder != null) {
                pickAdapter_comfirm = new PickAdapter(mContext, false, 10, false);
                gv_photo_review.setAdapter(pickAdapter_comfirm);
                tv_inverter_brands.setText(getBrands(operationOrder.getBrandId()));
                tv_plant_name.setText(operationOrder.getPlantName());
                tv_plant_adress.setText(operationOrder.getPlantAddress());
                tv_contact_name.setText(operationOrder.getContacts());
                tv_contact_phone.setText(operationOrder.getContactPhone());
                tv_operation_type.setText(operationOrder.getPerationTypeId().equals(PlantRepair) ? mContext.getString(R.string.opera_plant_repair) : mContext.getString(R.string.opera_plant_maintain));
                tv_problem_type.setText(operationOrder.getQuestionTypeNames());
                tv_problem_description.setText(operationOrder.getRemarks());
                tv_voice_description.setText(operationOrder.getVoiceLen() + "''");
                tv_order_endtime.setText(getEndtime(24));//工单截止时间为24小时之后
                // Offer type "1" is the fixed price set on the form; any other type, such as the
                // "2" set for provider assessment, shows the evaluation text.
                if (operationOrder.getOfferType().equals("1")) {
                    tv_order_price.setText(mContext.getString(R.string.unit_price) + operationOrder.getOfferPrice());
                } else {
                    tv_order_price.setText(R.string.op_service_evaluate);
                }
                // A clip of zero seconds hides the voice row, so the play tap that uses
                // playerComfirm can only occur when the player was built.
                ll_voice.setVisibility(audioTime == 0 ? View.GONE : View.VISIBLE);
                if (audioTime != 0) {
                    playerComfirm = new UPlayer(audioPath, mContext, tv_voice_description, mAnimationDrawablesComfirm, animationDrawableComfirm);
                }
            }
            // Copies the paths from the edit holder's photo adapter, including any empty
            // placeholder entry, so the summary grid shows the same pictures.
            if (pickAdapter != null && pickAdapter.getStringData().size() > 0) {
                List<String> imgPicture = new ArrayList<>();
                for (String path : pickAdapter.getStringData()) {
                    imgPicture.add(path);
                }
                pickAdapter_comfirm.setNewData(imgPicture);
            }
            if (isCreate) {
                tv_opera_commit.setVisibility(View.VISIBLE);
            } else {
                tv_opera_commit.setVisibility(View.GONE);
            }
        }

        /**
         * Commit reads its photos from the edit holder's adapter, not from the summary grid, and
         * the voice tap toggles playback.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_opera_commit:
                    // Guards against repeated taps: once set, only hasClick(false) from outside
                    // lets this path run again.
                    if (isClick) {
                        return;
                    }
                    isClick = true;
                    stopPlay();
                    // Resets the counters and buffer that the Handler uses to decide when the last
                    // photo has arrived.
                    numCompressor = 0;
                    photoBuffer = null;
                    photoBuffer = new StringBuffer();
                    List<String> mData = pickAdapter.getStringData();
                    picTotal = 0;
                    // Counts non-empty paths only. For example, the list ["a","b",""] gives
                    // picTotal 2, so the Handler commits after the second message.
                    for (int pictureNum = 0; pictureNum < mData.size(); pictureNum++) {
                        if (!TextUtils.isEmpty(mData.get(pictureNum))) {
                            picTotal++;
                        }
                    }
                    // With no photos the order is committed at once, and photoBuffer stays empty,
                    // so post_file leaves out launchPhotos.
                    if (mData == null || mData.size() == 0) {//判断是否有添加图片
                        handler.sendEmptyMessage(104);
                        break;//不发图片，直接上传工单
                    } else {
                        // A list holding only the empty placeholder is treated the same as no
                        // photos.
                        if (!(mData.size() == 1 && TextUtils.isEmpty(mData.get(0)))) {//判断添加的图片是否为空
                            compressorImage = null;
                            compressorImage = new String[mData.size()];
                            // Message 101 reaches the Handler before the delayed photo messages,
                            // so createOrderCall hears that creation started before any result
                            // arrives.
                            handler.sendEmptyMessage(101);
                            // Stops at the first empty path, which assumes that empty entries come
                            // after the real photos.
                            for (int i = 0; i < mData.size(); i++) {
                                if (!TextUtils.isEmpty(mData.get(i))) {
                                    try {
                                        File file = new File(mData.get(i));
                                        // Each picture is scaled to at most 720 by 960 and written
                                        // as a JPEG at quality 80 into the app's external pictures
                                        // directory, on the thread handling this click.
                                        File compressToBitmap = new CompressHelper.Builder(mContext)
                                                .setMaxWidth(720f)
                                                .setMaxHeight(960f)
                                                .setQuality(80)    // 压缩质量为80
                                                .setFileName("sajCreateOpPic") // 压缩后的文件名
                                                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                                                .setDestinationDirectoryPath(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                                .build()
                                                .compressToFile(file);
                                        String path = compressToBitmap.getAbsolutePath();
                                        // The compressed file is decoded again so that a timestamp
                                        // can be drawn near its bottom-right corner before
                                        // encoding.
                                        Bitmap bitmap = BitmapFactory.decodeFile(path);//文件流
                                        Date date = (new Date(System.currentTimeMillis()));
                                        String waterMark = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                                        // The watermark is the current time to the second, drawn
                                        // in red, then the bitmap is turned into bytes for Base64.
                                        byte[] bb = Utils.Bitmap2Bytes(Utils.drawTextToRightBottom(mContext, bitmap, waterMark, 4, Color.RED, 20, 35));//添加水印+转化为字节
                                        String img = Base64.encodeToString(bb, Base64.DEFAULT);//压缩图片更改为base64
                                        Message msg = Message.obtain();
                                        msg.what = ToBeCreatedAdapter_toC.this.CompressorMsg;
                                        msg.obj = img;
                                        // Photo i is posted after (i + 1) × 50 ms, so messages
                                        // arrive in list order: 50 ms, 100 ms and so on. If the
                                        // Handler runs on the same thread as this click, every
                                        // compression ends, and picTotal is final, before the
                                        // first message is handled.
                                        handler.sendMessageDelayed(msg, (i + 1) * 50);//每张图片隔50ms发送
                                    } catch (Exception e) {
                                        Log.d("", "" + e);
                                        // A failed photo is dropped from the expected count. If
                                        // none remain, the order is committed without photos and
                                        // the creation callback is told that it ended.
                                        picTotal--;//该图片不上传
                                        if (picTotal == 0) {
                                            handler.sendEmptyMessage(CommitOpOrder);
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    createOrderCall.createStartCallback(false);
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    // Leaves the loop at the first empty path; the break after the
                                    // loop then ends the commit case, so it does not fall into the
                                    // voice case.
                                    break;
                                }
                            }
                            break;
                        } else {
                            handler.sendEmptyMessage(104);
                            break;//添加的图片没有数据内容
                        }
                    }
                // Plays or stops the recorded clip; resetAnim puts every tracked wave back on its
                // first frame before this one starts.
                case R.id.tv_voice_description:
                    if (ButtonUtils.isFastDoubleClick(R.id.tv_voice_description)) {
                        return;
                    }
                    if (playerComfirm.isPlaying()) {
                        playerComfirm.stop();
                        playerComfirm.isPlaying = false;
                        animationDrawableComfirm.stop();
                        animationDrawableComfirm.selectDrawable(0);
                    } else {
                        playerComfirm.start();
                        playerComfirm.isPlaying = true;
                        resetAnim(mAnimationDrawablesComfirm, animationDrawableComfirm);
                        animationDrawableComfirm.start();
                    }
                default:
            }

        }
    }

    //已创建待审核的表
    class ItemReViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.group_has_create_toc)
        ViewGroup group_has_create_toc;
        @BindView(R.id.gv_photo_review)
        ExpandGridView gv_photo_review;
        @BindView(R.id.img_record_wave)
        ImageView img_record_wave;
        @BindView(R.id.ll_has_create_toc_contacts)
        ParentLinearLayout ll_has_create_toc_contacts;
        @BindView(R.id.ll_has_create_toc_plant_info)
        ParentLinearLayout ll_has_create_toc_plant_info;
        @BindView(R.id.ll_launch_photos)
        LinearLayout ll_launch_photos;
        @BindView(R.id.ll_voice)
        LinearLayout ll_voice;
        @BindView(R.id.row_order_no)
        TableRow row_order_no;
        @BindView(R.id.row_problem_description)
        TableRow row_problem_description;
        @BindView(R.id.row_voice)
        TableRow row_voice;
        @BindView(R.id.tv_contact_name)
        TextView tv_contact_name;
        @BindView(R.id.tv_contact_phone)
        TextView tv_contact_phone;
        @BindView(R.id.tv_inverter_brands)
        TextView tv_inverter_brands;
        @BindView(R.id.tv_operation_type)
        TextView tv_operation_type;
        @BindView(R.id.tv_order_endtime)
        TextView tv_order_endtime;
        @BindView(R.id.tv_order_no)
        TextView tv_order_no;
        @BindView(R.id.tv_order_price)
        TextView tv_order_price;
        @BindView(R.id.tv_plant_adress)
        TextView tv_plant_adress;
        @BindView(R.id.tv_plant_name)
        TextView tv_plant_name;
        @BindView(R.id.tv_problem_description)
        TextView tv_problem_description;
        @BindView(R.id.tv_problem_type)
        TextView tv_problem_type;
        @BindView(R.id.tv_voice_description)
        TextView tv_voice_description;
        String audioUrl;
        PickAdapter pickAdapter_view;//设置图片的适配器
        private UPlayer uPlayer;
        List<AnimationDrawable> mAnimationDrawablesRe;
        AnimationDrawable animationDrawableRe;

        /**
         * Review layout for an order already created; it shows photos five per row, and the
         * address cannot be focused.
         */
        public ItemReViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            gv_photo_review.setNumColumns(5);
            tv_voice_description.setOnClickListener(this);
            mAnimationDrawablesRe = new ArrayList<>();
            animationDrawableRe = (AnimationDrawable) img_record_wave.getBackground();
            tv_plant_adress.setFocusable(false);
            row_order_no.setVisibility(View.VISIBLE);
        }

        /**
         * Fills every field from operationOrder. Rows with no remarks or no voice URL are hidden
         * instead of showing blanks.
         */
        void bind(int pos, ItemReViewHolder viewHolder) {
            if (operationOrder != null) {
                tv_inverter_brands.setText(operationOrder.getBrandName());
                tv_operation_type.setText(operationOrder.getPerationTypeId().equals(PlantRepair) ? mContext.getString(R.string.opera_plant_repair) : mContext.getString(R.string.opera_plant_maintain));
                tv_problem_type.setText(operationOrder.getQuestionTypeNames());
                if (!TextUtils.isEmpty(operationOrder.getRemarks())) {
                    tv_problem_description.setText(operationOrder.getRemarks());
                } else {
                    row_problem_description.setVisibility(View.GONE);
                }
                // On the review layout, offer type "2" means the provider assesses the price. Any
                // other type shows the price after the currency sign.
                if (operationOrder.getOfferType().equals("2")) {
                    tv_order_price.setText(R.string.opera_providers_assess);
                } else {
                    tv_order_price.setText(mContext.getString(R.string.unit_price) + operationOrder.getOfferPrice());
                }
                tv_order_endtime.setText(operationOrder.getEndTime());
                tv_plant_name.setText(operationOrder.getPlantName());
                tv_plant_adress.setText(operationOrder.getPlantAddress());
                tv_contact_name.setText(operationOrder.getContacts());
                tv_contact_phone.setText(operationOrder.getContactPhone());
                tv_order_no.setText(operationOrder.getOrderNo());
                // A fresh read-only photo adapter per bind, so the grid holds only this order's
                // launch photos.
                pickAdapter_view = new PickAdapter(mContext, false, 10, false);
                gv_photo_review.setAdapter(pickAdapter_view);
                // The review plays the server's voice URL, not the local file, and a player exists
                // only when that URL is non-empty.
                audioUrl = operationOrder.getVoice();
                ll_voice.setVisibility(TextUtils.isEmpty(audioUrl) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(audioUrl)) {
                    uPlayer = new UPlayer(audioUrl, mContext, tv_voice_description, mAnimationDrawablesRe, animationDrawableRe);
                } else {
                    row_voice.setVisibility(View.GONE);
                }
                // launchPhotos is a comma-separated list. For example, "a,b" gives [a, b], "a"
                // gives [a], and an empty value hides the section and sets an empty list.
                String launchPhotos = operationOrder.getLaunchPhotos();
                String[] photos = null;
                List<String> photoList = new ArrayList<>();
                if (!TextUtils.isEmpty(launchPhotos) && launchPhotos.contains(",")) {
                    photos = launchPhotos.split(",");
                } else if (!TextUtils.isEmpty(launchPhotos)) {
                    photoList.add(launchPhotos);
                } else {
                    ll_launch_photos.setVisibility(View.GONE);
                }
                if (photos != null) {
                    photoList.clear();
                    for (String photo : photos) {
                        photoList.add(photo);
                    }
                }
                pickAdapter_view.setNewData(photoList);
            }
        }

        /**
         * Adds the drawable to the tracked list once, then stops every tracked animation on frame
         * 0, so the caller can start just one wave.
         */
        private void resetAnim(List<AnimationDrawable> mAnimationDrawables, AnimationDrawable drawable) {
            if (!mAnimationDrawables.contains(drawable)) {
                mAnimationDrawables.add(drawable);
            }
            for (AnimationDrawable animationDrawable : mAnimationDrawables) {
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
            }
        }

        /**
         * Taps act only when a player was built, that is, when the order has a voice URL.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_voice_description && uPlayer != null) {
                if (ButtonUtils.isFastDoubleClick(R.id.ll_repair_voice)) {
                    return;
                }
                if (uPlayer.isPlaying()) {
                    uPlayer.stop();
                    uPlayer.isPlaying = false;
                    animationDrawableRe.stop();
                    animationDrawableRe.selectDrawable(0);
                } else {
                    uPlayer.start();
                    uPlayer.isPlaying = true;
                    resetAnim(mAnimationDrawablesRe, animationDrawableRe);
                    animationDrawableRe.start();
                }
            }
        }
    }

    /**
     * Stores the listener; this adapter does not call it.
     */
    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.mListener = listener;
    }

    /**
     * Forwards picked photo paths into the edit form's grid; before the edit holder exists the
     * result is dropped.
     */
    public void setPicCall(List<String> listPhotoUrl) {
        if (itemEditHolder != null) {
            itemEditHolder.setPicResult(listPhotoUrl);
        }
    }

    //创建吧的表
    class ItemEditHolder extends RecyclerView.ViewHolder {
        /**
         * Edit form. Each field below is read and validated when the form's commit button is
         * tapped.
         */
        @BindView(R.id.tv_inverter_brands)
        TextView tv_inverter_brands;  //逆变器品牌
        @BindView(R.id.et_plant_name)
        EditText et_plant_name;
        @BindView(R.id.tv_plant_adress)
        TextView tv_plant_adress;
        @BindView(R.id.et_contact_name)
        EditText et_contact_name;
        @BindView(R.id.et_contact_phone)
        EditText et_contact_phone;

        @BindView(R.id.ll_distance_toplant)
        LinearLayout ll_distance_toplant;  //和方案商的距离，只展示
        @BindView(R.id.tv_distance_toplant)
        TextView tv_distance_toplant;
        @BindView(R.id.tv_plant_repair)
        TextView tv_plant_repair;
        @BindView(R.id.tv_plant_maintain)
        TextView tv_plant_maintain;
        @BindView(R.id.gv_problem_type)
        GridView gv_problem_type;
        @BindView(R.id.et_problem_descrip)
        EditText et_problem_descrip;
        @BindView(R.id.audio_rec_btn)
        TextView audio_rec_btn;
        @BindView(R.id.ll_play_record)
        View ll_play_record;
        @BindView(R.id.img_record_delete)
        ImageView img_record_delete;
        @BindView(R.id.tv_record_second)
        TextView tv_record_second;
        @BindView(R.id.cb_order_custom_price)
        CheckBox cb_order_custom_price;
        @BindView(R.id.cb_providers_assess)
        CheckBox cb_providers_assess;
        @BindView(R.id.et_order_custom_price)
        PointLimitEditText et_order_custom_price;
        @BindView(R.id.gv_scene_photos)
        ExpandGridView gv_scene_photos;
        @BindView(R.id.tv_closing_date)
        TextView tv_closing_date;
        @BindView(R.id.cb_opera_agreement)
        CheckBox cb_opera_agreement;
        @BindView(R.id.tv_onlicne_agreement)
        TextView tv_onlicne_agreement;
        @BindView(R.id.tv_opera_commit)
        TextView tv_opera_commit;
        @BindView(R.id.img_record_wave)
        ImageView img_record_wave;
        @BindView(R.id.ll_group_gv)
        LinearLayout ll_group_gv;  //图片GroupView
        /**
         * Identifier of the chosen brand, set by the brand popup and stored on the order; it
         * starts empty.
         */
        String brandsCode = "";
        /**
         * Maps each problem's grid position to whether it is selected. switchTvBackground rebuilds
         * it with every key set to false each time the repair type changes, and onConvert and the
         * commit loop rely on every position having a key.
         */
        private Map<Integer, Boolean> opProbleamCheckMap = new HashMap<>();
        private String repairTypeID = "";

        /**
         * Set when the 60-second timer stops the recording, so the following release keeps the
         * full length instead of measuring it.
         */
        boolean isTimeUP;
        List<String> listPhotoUrl;
        /**
         * Recording limit in milliseconds, set to 60000 in the constructor; the timer callback
         * reports it as 60 seconds.
         */
        int timeLimit = 0;

        TimePickerView pvTime;
        String format;
        /**
         * Handles every tap on the form. The commit case checks the fields in order and stops with
         * a toast at the first one that fails.
         */
        @OnClick({R.id.cb_order_custom_price, R.id.cb_providers_assess, R.id.ll_play_record, R.id.tv_inverter_brands,
                R.id.tv_plant_adress, R.id.tv_plant_name, R.id.tv_opera_commit,
                R.id.tv_onlicne_agreement, R.id.img_record_delete, R.id.tv_plant_repair, R.id.tv_plant_maintain, R.id.ll_plant_adress,
                R.id.tv_record_second})
        public void onClick(View view) {
            switch (view.getId()) {
                // The brand popup opens only when the brand list is non-empty and the popup is not
                // already showing. It is anchored to a view found through mContext, which acts
                // here as an activity.
                case R.id.tv_inverter_brands:
                    if (beanList != null && !beanList.isEmpty() && !poupListBean.isShowing()) {
                        poupListBean.showAtLocation(mContext.findViewById(R.id.ll_repair_group), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        poupListBean.setListData(beanList);
                    }
                    break;
                // Sets the plant list screen's static searchMode before launching it; the callback
                // fills the plant name and stores the chosen plant.
                case R.id.tv_plant_name:
                    PlantList4bActivity.searchMode = 1;
                    PlantList4bActivity.launch_toC(mContext, 1, new PlantNameCallback() {
                        @Override
                        public void getPlantnameCall(Plant_java mdata) {
                            et_plant_name.setText(mdata.getPlantname());
                            plant_java = mdata;
                            getPlantDistance();
                            // The address and coordinates are taken only when both coordinates
                            // parse to non-zero floats and an address exists; a parse failure
                            // leaves them unchanged.
                            if (!TextUtils.isEmpty(plant_java.getLatitude()) && !TextUtils.isEmpty(plant_java.getLongitude())) {
                                try {
                                    if (Float.valueOf(plant_java.getLatitude()) != 0 && Float.valueOf(plant_java.getLongitude()) != 0 && !TextUtils.isEmpty(plant_java.getAddress())) {
                                        tv_plant_adress.setText(plant_java.getAddress());
                                        location[0] = plant_java.getLatitude();
                                        location[1] = plant_java.getLongitude();
                                        AuthManager.getInstance().getUser();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
                    break;
                // Choosing repair or maintenance swaps the problem list and clears every
                // selection, as well as setting the type identifier.
                case R.id.tv_plant_repair:
                    switchTvBackground(true);
                    repairTypeID = PlantRepair;
                    break;
                case R.id.tv_plant_maintain:
                    switchTvBackground(false);
                    repairTypeID = PlantMainTain;
                    break;
                // After confirmation, playback is stopped, the file is deleted, the record button
                // returns and audioTime goes to 0, so the confirm screen hides the voice row.
                case R.id.img_record_delete:           //删除录音文件
                    String title = mContext.getString(R.string.reminder);
                    String message = mContext.getString(R.string.delete_audio_tips);
                    // Runs in the dialog's click listener, so nothing changes if the user
                    // dismisses the dialog.
                    ViewUtils.buildSimpleDialog(mContext, title, message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //与删除按钮绑定的时间，停止播放录音
                            if (player.isPlaying()) {
                                player.stop();
                                player.isPlaying = false;
                                animationDrawableCreate.stop();
                                animationDrawableCreate.selectDrawable(0);
                            }
                            deleteOldAudio();
                            showRecord(true);
                            dialog.dismiss();
                            audioTime = 0;
                        }

                    }).show();
                    break;
                // Opens the location picker with request code 2; its result is expected to come
                // back through setPlantAddress.
                case R.id.ll_plant_adress:
                case R.id.tv_plant_adress:
                    Intent intent = new Intent(mContext, GetGoogleMapLocationActivity.class);
                    mContext.startActivityForResult(intent, 2);
                    break;
                // Both the seconds label and the play row toggle playback. The fast-double-click
                // check ignores quick repeated taps.
                case R.id.tv_record_second:
                case R.id.ll_play_record:
                    if (ButtonUtils.isFastDoubleClick(R.id.ll_play_record)) {
                        return;
                    }
                    if (player.isPlaying()) {
                        player.stop();
                        player.isPlaying = false;
                        animationDrawableCreate.stop();
                        animationDrawableCreate.selectDrawable(0);
                    } else {
                        player.start();
                        player.isPlaying = true;
                        resetAnim(mAnimationDrawablesCreate, animationDrawableCreate);
                        animationDrawableCreate.start();
                    }
                    break;

                // The two price boxes act as a radio pair: custom price enables the field, and
                // provider assessment clears and disables it.
                case R.id.cb_order_custom_price:
                    switchPriceBox(true);
                    et_order_custom_price.setEnabled(true);
                    break;
                case R.id.cb_providers_assess:
                    switchPriceBox(false);
                    et_order_custom_price.setText("");
                    et_order_custom_price.setEnabled(false);
                    break;
                // Builds the agreement page from the API base URL, asking for "zh" in a Chinese
                // locale and "en" otherwise.
                case R.id.tv_onlicne_agreement:
                    String agreementUrl = new StringBuilder().append(ApiConstants.getBaseUrl())
                            .append("agreement/onlineTechnicalServiceRule?lang=")
                            .append(Utils.isChineseEnv() ? "zh" : "en").toString();
                    WebViewActivity.launch(mContext, "", agreementUrl);
                    break;
                // Validation order: brand, plant name, address, coordinates, contact name, phone,
                // problems, description or audio, price, agreement. Only when every check passes
                // is a new operationOrder built and the stage moved to confirmation.
                case R.id.tv_opera_commit:
                    if (TextUtils.isEmpty(tv_inverter_brands.getText().toString())) {
                        ToastUtils.showShort(R.string.opera_inverter_brands);
                        return;
                    }
                    String plantName = et_plant_name.getText().toString();
                    if (TextUtils.isEmpty(plantName)) {
                        ToastUtils.showShort(R.string.register_message_enter_name);
                        return;
                    } else {
                        if (plantName.length() < 2) {
                            ToastUtils.showShort(R.string.register_message_plant_length3);
                            return;
                        }
                        if (plantName.length() > 60) {
                            ToastUtils.showShort(R.string.register_message_plant_length4);
                            return;
                        }
                    }
                    String plantAdress = tv_plant_adress.getText().toString();
                    if (TextUtils.isEmpty(plantAdress)) {
                        ToastUtils.showShort(R.string.register_message_enter_adress);
                        return;
                    }
                    // The coordinates must be present, parse as doubles and not both be 0. For
                    // example, "0" and "0" are rejected, while "0" and "12.5" pass.
                    if (TextUtils.isEmpty(location[0]) || TextUtils.isEmpty(location[1])) {
                        ToastUtils.showShort(R.string.register_message_error_adress);
                        return;
                    } else {
                        if (!TextUtils.isEmpty(location[0]) && !TextUtils.isEmpty(location[1])) {
                            try {
                                double latitude = Double.valueOf(location[0]);
                                double longitude = Double.valueOf(location[1]);
                                if (latitude == 0 && longitude == 0) {
                                    ToastUtils.showShort(R.string.register_message_error_adress);
                                    return;
                                }
                            } catch (Exception e) {
                                ToastUtils.showShort(R.string.register_message_error_adress);
                                return;
                            }
                        }
                    }
                    String contactName = et_contact_name.getText().toString();
                    if (TextUtils.isEmpty(contactName)) {
                        ToastUtils.showShort(R.string.opera_input_contact_name);
                        return;
                    } else {
                        if (contactName.length() < 2) {
                            ToastUtils.showShort(R.string.opera_input_contact_name2);
                            return;
                        }
                        if (contactName.length() > 20) {
                            ToastUtils.showShort(R.string.opera_input_contact_name3);
                            return;
                        }
                    }
                    // The phone must be exactly 11 characters; the watcher set up in the
                    // constructor already stops input beyond 11.
                    String contactPhone = et_contact_phone.getText().toString();
                    if (TextUtils.isEmpty(contactPhone)) {
                        ToastUtils.showShort(R.string.opera_contact_name_phone);
                        return;
                    } else {
                        if (contactPhone.length() != 11) {
                            ToastUtils.showShort(R.string.opera_contact_name_phone_length);
                            return;
                        }
                    }
                    // Builds comma-separated ids and names for the ticked problems, taken from the
                    // list that matches the current repair type.
                    int problemTotal = 0;
                    String problemId = "",problemName = "";
                    // Keys run from 0 to size - 1, matching the positions of the list shown in the
                    // grid.
                    for (int i = 0; i < opProbleamCheckMap.size(); i++) {
                        if (opProbleamCheckMap.get(i)) {
                            problemTotal++;
                            if (repairTypeID.equals(PlantRepair)) {
                                problemId = problemId + repairProblems.get(i).getId() + ",";
                                problemName=problemName+repairProblems.get(i).getName()+",";
                            } else {
                                problemId = problemId + maintainProblems.get(i).getId() + ",";
                                problemName=problemName+maintainProblems.get(i).getName()+",";
                            }
                        }
                    }
                    if (problemTotal == 0) {
                        ToastUtils.showShort(R.string.opera_select_problem);
                        return;
                    }
                    // At least one problem is ticked by now, so the strings end with a comma. For
                    // example, "idA,idB," becomes "idA,idB".
                    if (problemId.substring(problemId.length() - 1).equals(",")) {
                        problemId = problemId.substring(0, problemId.length() - 1);
                    }
                    if (problemName.substring(problemName.length() - 1).equals(",")) {
                        problemName = problemName.substring(0, problemName.length() - 1);
                    }
                    String problemDescription = et_problem_descrip.getText().toString();
                    // Either typed text or an existing recording file is enough to describe the
                    // problem.
                    File file = new File(audioPath);
                    if (TextUtils.isEmpty(problemDescription) && !file.exists()) {
                        ToastUtils.showShort(R.string.opera_description_tips);
                        return;
                    }
                    // A new order object is made for every successful pass, so values from an
                    // earlier attempt do not carry over.
                    operationOrder = new OperationOrder();
                    String price = et_order_custom_price.getText().toString();
                    // Provider assessment sends offer type "2" with price "0.00"; otherwise custom
                    // price must be ticked and filled in, and it is sent as offer type "1".
                    if (cb_providers_assess.isChecked()) {
                        operationOrder.setOfferType("2");//方案商评估
                        operationOrder.setOfferPrice("0.00");
                    } else {
                        if (cb_order_custom_price.isChecked() && TextUtils.isEmpty(price)) {
                            ToastUtils.showShort(R.string.opera_input_price);
                            return;
                        }
                        // The price field keeps at most 9 digits with no decimals, so the value
                        // fits in an int. For example, "49" is below the floor of 50 and "500001"
                        // is above the ceiling of 500000.
                        if (cb_order_custom_price.isChecked()) {
                            try {
                                int priceInteger = Integer.valueOf(price);
                                if (priceInteger < 50) {
                                    ToastUtils.showShort(R.string.op_price_range_lower);
                                    return;
                                }
                                if (priceInteger > 500000) {
                                    ToastUtils.showShort(R.string.op_price_range_upper);
                                    return;
                                }

                            } catch (Exception e) {

                            }

                        }
                        // With neither box ticked, the user is asked to choose a price type.
                        if (!cb_order_custom_price.isChecked()) {
                            ToastUtils.showShort(R.string.opera_input_price_type);
                            return;
                        }
                        operationOrder.setOfferType("1");//指定价格
                        operationOrder.setOfferPrice(price);
                    }
                    if (!cb_opera_agreement.isChecked()) {
                        ToastUtils.showShort(R.string.opera_accept_agreement_tips);
                        return;
                    }
                    // Copies the checked inputs into the order, which the confirm holder and the
                    // Handler's commit read later.
                    operationOrder.setBrandId(brandsCode);
                    operationOrder.setPlantName(plantName);
                    operationOrder.setPlantAddress(plantAdress);
                    operationOrder.setContacts(contactName);
                    operationOrder.setContactPhone(contactPhone);
                    operationOrder.setPerationTypeId(repairTypeID);
                    operationOrder.setQuestionTypeIds(problemId);
                    operationOrder.setQuestionTypeNames(problemName);
                    operationOrder.setRefId(plant_java == null ? "" : plant_java.getPlantuid());
                    operationOrder.setVoiceLen("" + audioTime);
                    if (!TextUtils.isEmpty(location[0]) && !TextUtils.isEmpty(location[1])) {
                        operationOrder.setLatitude(location[0]);
                        operationOrder.setLongitude(location[1]);
                    } else {
                        if (plant_java != null) {
                            operationOrder.setLatitude(plant_java.getLatitude());
                            operationOrder.setLongitude(plant_java.getLongitude());
                        }
                    }
                    operationOrder.setRemarks(problemDescription);
                    operationOrder.setVoiceLen("" + audioTime);
                    // Moving to the confirmation status rebinds the row with the summary layout,
                    // built from the order just filled in.
                    setStatus(STATUS_COMFIRM);
                    stopPlay();
                    break;
                default:
                    break;
            }
        }


        void bind(int pos, ItemEditHolder editHolder) {
        }

        /**
         * Applies plant_java to the form when both it and the bound views exist. The latitude and
         * longitude go into location for the commit checks.
         */
        private void initPlant() {
            if (plant_java != null && et_plant_name != null) {
                et_plant_name.setText(plant_java.getPlantname());
                tv_plant_adress.setText(plant_java.getAddress());
                location[0] = plant_java.getLatitude();
                location[1] = plant_java.getLongitude();
            }
        }

        /**
         * Shows the distance row with the value formatted in kilometres through a string resource.
         */
        public void setPlantDistance(String distance) {
            ll_distance_toplant.setVisibility(View.VISIBLE);
            tv_distance_toplant.setText(mContext.getString(R.string.unit_distance_km, distance));
        }

        /**
         * Sets up the form once: recorder and player on a fixed cache file, the 60-second
         * countdown, the price limits, both problem lists, the photo grid with one empty entry and
         * the length watchers.
         */
        public ItemEditHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initPlant();
            mAnimationDrawablesCreate = new ArrayList<>();
            animationDrawableCreate = (AnimationDrawable) img_record_wave.getBackground();
            dialogManager2 = new DialogManager2(mContext);
            // Needs external cache storage; the file name is fixed, so every recording overwrites
            // the same file.
            audioPath = mContext.getExternalCacheDir().getAbsolutePath();//获取缓存路径
            audioPath = audioPath + "/sajAudio/record/saj_op_create.aac";//完整路径
            recorder = new URecorder(audioPath);
            player = new UPlayer(audioPath, mContext, null, mAnimationDrawablesCreate, animationDrawableCreate);//播放器
            deleteOldAudio();
            // Marks the flow as a new order, so the confirm layout shows its commit button.
            isCreate = true;
            poupListBean = new PoupListBean(mContext);  //逆变器品牌的选择器
            timeLimit = 60000;
            // Runs when the countdown ends. It stops the recorder and shows the play row,
            // recording the full 60 seconds as the clip length.
            aduioStopCall = new CustomCallBack() {
                @Override
                public void customCallback(boolean b) {
                    dialogManager2.dimissDialog();
                    try {
                        isTimeUP = true;
                        recorder.stop();
                        showRecord(false);
                        audioTime = timeLimit / 1000;
                        tv_record_second.setText((timeLimit / 1000) + "''");
                    } catch (Exception e) {
                        Log.d("Audio>>>", "" + e);
                    }
                }
            };
            // A 60000 ms timer ticking every 1000 ms; it starts on press and is cancelled when the
            // user releases before the end.
            audioCountDownTimer = new AudioCountDownTimer(timeLimit, 1000, aduioStopCall);//创建录音文件的时候才启动录音计时器
            initListener();
            repairTypeID = PlantRepair;//默认是报修
            // No decimal places are allowed in the custom price.
            et_order_custom_price.setPointNum(mContext, 0);//设置小数的位数
            et_order_custom_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Cuts input longer than 9 characters back to 9. Setting the text calls the
                    // watcher again, but the length is then 9, so it stops.
                    if (s.length() > 9) {
                        s = s.toString().subSequence(0, 9);
                        et_order_custom_price.setText(s);
                        et_order_custom_price.setSelection(9);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Fixed problem choices: six for repair and four for maintenance, each with an
            // identifier sent to the server and a localised name.
            repairProblems = new ArrayList<>();
            OpProblemBean inverterBean = new OpProblemBean("546543B9-967A-4A52-AE49-2982B1C90DDA", mContext.getString(R.string.opera_problem_inverter));
            OpProblemBean componentBean = new OpProblemBean("5746C641-2059-480E-8EF0-A84C69BCE867", mContext.getString(R.string.opera_problem_component));
            OpProblemBean confluenceBean = new OpProblemBean("50883208-BAE5-4845-AEAA-2774D7F03CA9", mContext.getString(R.string.opera_problem_Confluence));
            OpProblemBean meterBean = new OpProblemBean("C4ECA09B-5DF7-4F6E-8F38-A2FD31493BC8", mContext.getString(R.string.opera_problem_meter));
            OpProblemBean cableBean = new OpProblemBean("95248964-BCBF-4384-9730-29AF8EDE5F18", mContext.getString(R.string.opera_problem_Cable));
            OpProblemBean otherBean = new OpProblemBean("6352E8DB-441E-425D-BD05-E3E0F23C2145", mContext.getString(R.string.opera_problem_other));
            repairProblems.add(inverterBean);
            repairProblems.add(componentBean);
            repairProblems.add(confluenceBean);
            repairProblems.add(meterBean);
            repairProblems.add(cableBean);
            repairProblems.add(otherBean);
            maintainProblems = new ArrayList<>();
            OpProblemBean problemComponent = new OpProblemBean("781F6F42-3356-4B1A-BAC4-BBCC82C3ABF2", mContext.getString(R.string.opera_maintenance_component));
            OpProblemBean problemScavenging = new OpProblemBean("89B2EF1E-A585-426D-99B2-84AA59CF1A75", mContext.getString(R.string.opera_maintenance_scavenging));
            OpProblemBean problemPlant = new OpProblemBean("533EB03A-EE95-4348-85B1-F48F6C5F4DFA", mContext.getString(R.string.opera_maintenance_plant));
            OpProblemBean problemOther = new OpProblemBean("196DBC26-061E-4A82-A345-5D94892EE38B", mContext.getString(R.string.opera_maintenance_other));
            maintainProblems.add(problemComponent);
            maintainProblems.add(problemScavenging);
            maintainProblems.add(problemPlant);
            maintainProblems.add(problemOther);
            // The single empty entry is the starting photo list, which the commit step treats as
            // having no photos.
            listPhotoUrl = new ArrayList<>();
            listPhotoUrl.add("");
            // The problem grid uses three columns; switchTvBackground sets its height from the
            // number of rows.
            opAdapter_wenti = new OpTypeAdapter(mContext, R.layout.view_grid_order_item);
            gv_problem_type.setAdapter(opAdapter_wenti);
            gv_problem_type.setNumColumns(3);
            switchTvBackground(true);//默认显示报修
            pvTime = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY_HOUR, false);
            format = "yyyy-MM-dd HH";
            // Editable photo adapter holding up to 10 pictures, shared with the confirm holder and
            // the commit step.
            pickAdapter = new PickAdapter(mContext, true, 10, false);
            gv_scene_photos.setAdapter(pickAdapter);
            pickAdapter.setNewData(listPhotoUrl);
            deleteOldAudio();
            // Length rules: plant name 2 to 60 characters, contact name 2 to 20, phone up to 11
            // with a warning when it is shorter.
            setFiniteLengthWatching(et_plant_name, 2, 60, mContext.getString(R.string.register_message_plant_length3), mContext.getString(R.string.register_message_plant_length4));
            setFiniteLengthWatching(et_contact_name, 2, 20, mContext.getString(R.string.opera_input_contact_name2), mContext.getString(R.string.opera_input_contact_name3));
            setFiniteLengthWatching(et_contact_phone, 0, 11, "", mContext.getString(R.string.opera_contact_name_phone_length));
        }

        /**
         * While the field has focus, text beyond right is cut off with the tips2 toast. When focus
         * leaves a non-empty field, text shorter than left shows tips1, or, when left is 0, text
         * shorter than right shows tips2.
         */
        private void setFiniteLengthWatching(final EditText editText, final int left, final int right, final String tips1, final String tips2) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (editText.hasFocus() && !TextUtils.isEmpty(s.toString())) {
                        if (s.length() > right) {
                            s = s.toString().subSequence(0, right);
                            editText.setText(s);
                            editText.setSelection(right);
                            ToastUtils.showShort(tips2);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // For example, the phone field (left 0, right 11) warns with tips2 when it
                    // loses focus holding 1 to 10 characters.
                    if (editText.getText().toString().length() > 0 && !hasFocus) {
                        if (left != 0 && editText.getText().toString().length() < left) {
                            ToastUtils.showShort(tips1);
                        } else if (left == 0 && editText.getText().toString().length() > 0 && editText.getText().toString().length() < right) {
                            ToastUtils.showShort(tips2);
                        }
                    }
                }
            });
        }

        /**
         * Replaces the grid's photo list with the picked paths.
         */
        public void setPicResult(List<String> listPhotoUrl) {
            if (pickAdapter != null) {
                pickAdapter.setNewData(listPhotoUrl);
            }
        }

        List<OpProblemBean> repairProblems;
        List<OpProblemBean> maintainProblems;
        OpTypeAdapter opAdapter_wenti;
        AudioCountDownTimer audioCountDownTimer;  //录音计时器
        CustomCallBack aduioStopCall; //录音倒计时回调
        /**
         * Wires the description length warning, the brand popup's selection and the
         * press-to-record button.
         */
        private void initListener() {
            et_problem_descrip.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    //判断编辑框文字长度
                    String passwordHint = et_problem_descrip.getText().toString();
                    // Only warns at 200 or more characters; the text itself is not shortened here.
                    if (!TextUtils.isEmpty(passwordHint) && passwordHint.length() >= 200) {
                        ToastUtils.showShort(R.string.op_text_length_tips);
                        return;
                    }

                }
            });
            // Selecting a brand writes its name to the field and keeps its id in brandsCode for
            // the order.
            if (poupListBean != null) {
                poupListBean.setPositionSelectCallback(new PoupListBean.PtionSelectCallback() {
                    @Override
                    public void itemSelectCallback(int position) {
                        if (!beanList.isEmpty()) {
                            tv_inverter_brands.setText(beanList.get(position).getName());
                            brandsCode = beanList.get(position).getId();
                        }
                    }

                    @Override
                    public void setItemName(int position, View itemView) {
                        if (!beanList.isEmpty()) {
                            TextView tv = (TextView) itemView;
                            tv.setText(beanList.get(position).getName());
                        }
                    }
                });
            }
            // Recording runs for as long as the button is held. The clip length is taken from
            // whole-second timestamps or from the timer's limit.
            audio_rec_btn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Both flags must be true; otherwise the touch is consumed with a toast and
                    // nothing is recorded.
                    boolean hasRecordPromission = AppContext.getInstance().hasRecordPromission;
                    boolean hasStoraPromission = AppContext.getInstance().hasStoragePromission;
                    if (!(hasRecordPromission && hasStoraPromission)) {
                        ToastUtils.showShort(R.string.permission_audio);
                        return true;
                    }
                    switch (event.getAction()) {
                        // Returning true from the down event keeps the later move and up events
                        // coming to this listener.
                        case MotionEvent.ACTION_DOWN:
                            if (ButtonUtils.isFastDoubleClick(R.id.audio_rec_btn)) {
                                return true;
                            }
                            try {
                                isTimeUP = false;
                                // Seconds are truncated. For example, pressing at 1000.9 s stores
                                // 1000, and releasing at 1001.1 s gives 1001, so a 0.2 s press
                                // passes the one-second check.
                                startTime = System.currentTimeMillis() / 1000;
                                recorder.start();
                                dialogManager2.showRecordingDialog();
                                dialogManager2.recording();
                                // If starting fails, the recorder is reset and a toast is shown,
                                // but the down event is still consumed.
                                audioCountDownTimer.start();
                            } catch (Exception e) {
                                Log.e("SAJAudio>>>>", "" + e);
                                ToastUtils.showShort(R.string.op_audio_time_error_tips);
                                recorder.reset();
                            }
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        // Cancel is handled like release, so a gesture taken over by a parent
                        // still stops the recording.
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            long endTIme = System.currentTimeMillis() / 1000;
                            dialogManager2.dimissDialog();
                            try {
                                recorder.stop();
                                // A clip shorter than one truncated second is deleted, the timer
                                // is cancelled and the button is disabled for a second.
                                if (endTIme - startTime < 1) {
                                    setRecordEnable();
                                    audioCountDownTimer.cancel();
                                    deleteOldAudio();
                                    ToastUtils.showShort(R.string.op_audio_time_tips);
                                    return false;//防止没有录制时候，播放或者录制界面失效
                                } else {
                                    showRecord(false);
                                    // After the timer has fired, its callback has already set
                                    // audioTime to 60, so the measured length is not used.
                                    if (!isTimeUP) {
                                        audioTime = (int) (endTIme - startTime);//audioTime
                                        tv_record_second.setText(audioTime + "''");
                                        audioCountDownTimer.cancel();//时间未到则停止计时器
                                    }

                                }
                            } catch (Exception e) {
                                Log.d("Audio>>>", "" + e);
                            }
                            break;
                    }
                    // Move and completed up events fall through here and are not consumed, so
                    // parent views can still see the touch.
                    return false;//返回false使其不拦截子控件事件
                }
            });
        }

        /**
         * Dims the record button to 30% opacity and disables it, then restores it after 1000 ms on
         * the app's shared handler.
         */
        private void setRecordEnable() {
            audio_rec_btn.setEnabled(false);
            float alphaInit = 0.3f;
            audio_rec_btn.setAlpha(alphaInit);
            AppContext.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    audio_rec_btn.setEnabled(true);
                    float alphaInit = 1.0f;
                    audio_rec_btn.setAlpha(alphaInit);
                }
            }, 1000);

        }

        /**
         * Keeps exactly one of the two price boxes ticked.
         */
        private void switchPriceBox(boolean price) {
            cb_order_custom_price.setChecked(price);
            cb_providers_assess.setChecked(!price);
        }

        /**
         * True shows the record button and hides the play row; false does the reverse once a clip
         * exists.
         */
        void showRecord(boolean isRecord) {
            if (isRecord) {
                ll_play_record.setVisibility(View.GONE);
                audio_rec_btn.setVisibility(View.VISIBLE);
            } else {
                ll_play_record.setVisibility(View.VISIBLE);
                audio_rec_btn.setVisibility(View.GONE);
            }
        }

        /**
         * Highlights the chosen type and loads its problem list with every selection cleared. The
         * grid height is then set to the number of rows needed.
         */
        private void switchTvBackground(boolean isRepair) {
            if (isRepair) {
                tv_plant_repair.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_plant_repair.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_pink_solid));
                tv_plant_maintain.setTextColor(ContextCompat.getColor(mContext, R.color.regist_test_content));
                tv_plant_maintain.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_textview_gray_round));
                if (opAdapter_wenti != null) {
                    opAdapter_wenti.setData(repairProblems);
                    opProbleamCheckMap.clear();
                    for (int j = 0; j < repairProblems.size(); j++) {
                        opProbleamCheckMap.put(j, false);
                    }
                    int totalNum = repairProblems.size();
                    int googNum = 3;
                    // Rows are rounded up. For example, 6 repair problems over 3 columns give 2
                    // rows, and 4 maintenance problems give ceil(4 / 3) = 2.
                    int num = (int) Math.ceil(totalNum / (float) googNum);
                    setGridviewHeigh(gv_problem_type, num);
                }
            } else {
                tv_plant_repair.setTextColor(ContextCompat.getColor(mContext, R.color.regist_test_content));
                tv_plant_repair.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_textview_gray_round));
                tv_plant_maintain.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_plant_maintain.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_pink_solid));
                if (opAdapter_wenti != null) {
                    opAdapter_wenti.setData(maintainProblems);
                    opProbleamCheckMap.clear();
                    for (int j = 0; j < maintainProblems.size(); j++) {
                        opProbleamCheckMap.put(j, false);
                    }
                    int totalNum = maintainProblems.size();
                    int num = (int) Math.ceil(totalNum / (float) 3);
                    setGridviewHeigh(gv_problem_type, num);
                }
            }
        }


        /**
         * Grid adapter for the problem choices; each tile's highlight comes from
         * opProbleamCheckMap.
         */
        class OpTypeAdapter extends GridBaseAdapter<OpProblemBean> {

            public OpTypeAdapter(Context context, int infalte) {
                super(context, infalte);
            }

            @Override
            public void onConvert(final GridBaseAdapter.ViewHolder holder,final OpProblemBean data, final int position) {
                TextView textView = (TextView) holder.getView(R.id.tv_grid_single);
                LinearLayout layoutTab = (LinearLayout) holder.getView(R.id.ll_alarm_tab_bg);
                textView.setText(data.getName());
                // Relies on the map holding a key for every position, which switchTvBackground
                // sets up before the data is shown.
                if (opProbleamCheckMap.get(position)) {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    layoutTab.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_pink_solid));
                } else {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.regist_test_content));
                    layoutTab.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_textview_gray_round));
                }
                layoutTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the tile's selection and redraws the grid so that the highlight
                        // follows.
                        opProbleamCheckMap.put(position, !opProbleamCheckMap.get(position));
                        notifyDataSetChanged();
                    }
                });
            }
        }

    }

    /**
     * The distance is kept only when it is non-empty and the edit form exists to show it.
     */
    @Override
    public void getDistance(String plantDistance) {
        if (!TextUtils.isEmpty(plantDistance)) {
            if (itemEditHolder != null) {
                itemEditHolder.setPlantDistance(plantDistance);
                this.plantDistance = plantDistance;
            }
        }
    }

    @Override
    public void getDistanceFaild(Throwable throwable) {
    }

    /**
     * Removes any earlier recording at the fixed path, so an old clip does not count as a
     * description or get uploaded.
     */
    private void deleteOldAudio() {
        File file = new File(mContext.getExternalCacheDir().getAbsolutePath() + "/sajAudio/record/saj_op_create.aac");
        try {
            // A directory at that path is removed too, though File.delete only succeeds on an
            // empty one.
            if (file.isDirectory()) {
                file.delete();
            }
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Number of photos expected by the Handler, lowered by one for each photo that fails to
     * compress.
     */
    int picTotal;
    String[] compressorImage;
    /**
     * Number of photo messages the Handler has received; it is reset to 0 at each commit.
     */
    int numCompressor;
    private final int CommitOpOrder = 104;
    private final int CompressorMsg = 105;
    /**
     * Runs on the looper of the thread that built the adapter and turns message codes into the
     * order's stages: 101 for start, 105 for each photo and 104 for the upload.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CompressorMsg:
                    numCompressor++;
                    String image = (String) msg.obj;
                    // picTotal counts the non-empty photo paths. The last photo closes the list
                    // without a trailing comma and triggers the commit. For example, with 3
                    // photos, messages 1 and 2 append "a," and "b,", and message 3 appends "c" and
                    // sends 104. If a compression throws, its message never arrives and picTotal
                    // is lowered by one, so the remaining photos still complete the order.
                    if (numCompressor == picTotal) {
                        photoBuffer.append(image);
                        handler.sendEmptyMessage(CommitOpOrder);
                        createOrderCall.createStartCallback(false);
                    } else {
                        photoBuffer.append(image + ",");
                    }
                    break;
                // Tells the caller that compression has begun.
                case CreateOpOrder:
                    createOrderCall.createStartCallback(true);
                    break;
                // Ensures that the audio file exists, creating an empty one if needed, so the
                // upload always has a voice part even without a recording.
                case CommitOpOrder:
                    String token = AuthManager.getInstance().getUser().getToken();
                    String userUid = AuthManager.getInstance().getUser().getUserUid();
                    File file = new File(mContext.getExternalCacheDir().getAbsolutePath() + "/sajAudio/record/saj_op_create.aac");
                    try {
                        if (file.isDirectory()) {
                            file.delete();
                        }
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A missing user reference is sent as an empty string.
                    String orderId = operationOrder.getOrderUserRef();
                    if (TextUtils.isEmpty(orderId)) {
                        orderId = "";
                    }
                    // The field map comes from the order together with the current user's token
                    // and id, and post_file adds the voice file and photos.
                    Map<String, Object> fieldMap = operationOrder.getCreateOrderRequestMap(token, userUid, orderId);
                    post_file(fieldMap, file);
                    break;

            }
        }
    };

    private GetOpOrderImp getOpOrderImp;

    /**
     * The status chooses the first layout shown; getOpOrderImp receives the finished request.
     */
    public ToBeCreatedAdapter_toC(RecyclerView recyclerView, int status, GetOpOrderImp getOpOrderImp) {
        super(recyclerView);
        this.status = status;
        this.getOpOrderImp = getOpOrderImp;
        this.opSendOrderImp = new OpSendOrderImp(this);
    }

    /**
     * Sends nothing unless photoBuffer and getOpOrderImp are set. Then the audio file, voiceLen,
     * launchPhotos when non-empty, and every map entry become string form fields.
     */
    protected void post_file(Map<String, Object> paramMap, File file) {
        if (photoBuffer != null && getOpOrderImp != null) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            //添加文件
            if (file != null) {
                RequestBody body = RequestBody.create(MediaType.parse("aac/*"), file);
                builder.addFormDataPart("voiceFile", file.getName(), body);
                builder.addFormDataPart("voiceLen", audioTime + "");
            }
            // An empty buffer means no photos, and the launchPhotos field is then left out.
            String photoString = photoBuffer.toString();
            if (photoBuffer.length() > 0) {
                paramMap.put("launchPhotos", photoString);
            }
            if (null != paramMap) {
                Iterator<Map.Entry<String, Object>> iterator = paramMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> param = iterator.next();
                    // String.valueOf turns a null value into the text "null", so null entries are
                    // sent as that word.
                    String value = String.valueOf(param.getValue());
                    builder.addFormDataPart(String.valueOf(param.getKey()), value);
                }
            }
            //构建请求体
            MultipartBody multipartBody = builder.build();//构建请求体
            getOpOrderImp.createOrder(multipartBody);
        }
    }
    /**
     * Told true when photo compression starts and false once the order is handed to the upload.
     */
    public interface CreateOrderCall {
        void createStartCallback(boolean isStartCreate);
    }


    /**
     * 提供一个回调，当录音结束，动画停止后返回录音的时间length 、录音的path
     */
    public interface AudioFinishRecorderListener {
        /**
         * Declared for a recording-finished event; setAudioFinishRecorderListener stores such a
         * listener.
         */
        void onFinished(float seconds, String filePath);
    }

    /**
     * Receives the plant picked on the plant list screen.
     */
    public interface PlantNameCallback {
        void getPlantnameCall(Plant_java mdata);
    }

    public void stopPlay() {

    }

    /**
     * Shared reset for the edit and confirm waves: tracks the drawable once, then puts every
     * tracked animation on frame 0 and stops it.
     */
    private void resetAnim(List<AnimationDrawable> mAnimationDrawables, AnimationDrawable drawable) {
        if (!mAnimationDrawables.contains(drawable)) {
            mAnimationDrawables.add(drawable);
        }
        for (AnimationDrawable animationDrawable : mAnimationDrawables) {
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        }
    }

    /**
     * Sets a fixed grid height equal to the first item's natural height times rowNum. For example,
     * items 48 px tall over 2 rows give 96 px.
     */
    private void setGridviewHeigh(GridView gridView, int rowNum) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Measures item 0 with unspecified size, so the adapter must hold at least one item when
        // this runs.
        View view = listAdapter.getView(0, null, gridView);
        view.measure(0, 0);
        int itemHeight = view.getMeasuredHeight();
        int totalHeight = itemHeight * rowNum;
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        layoutParams.height = totalHeight;
        gridView.setLayoutParams(layoutParams);
    }


    /**
     * Turns brand codes "0" to "5" into display strings; any other code shows the same string as
     * "0". A null code throws, because switching on a null String does.
     */
    private String getBrands(String brandsCode) {
        String Brands = "";
        switch (brandsCode) {
            case "0":
                Brands = mContext.getString(R.string.brand_saj);
                break;
            case "1":
                Brands = mContext.getString(R.string.brand_sungrow);
                break;
            case "2":
                Brands = mContext.getString(R.string.brand_huawei);
                break;
            case "3":
                Brands = mContext.getString(R.string.brand_growatt);
                break;
            case "4":
                Brands = mContext.getString(R.string.brand_goodwe);
                break;
            case "5":
                Brands = mContext.getString(R.string.brand_other);
                break;
            default:
                Brands = mContext.getString(R.string.brand_saj);
                break;

        }
        return Brands;
    }

    OpSendOrderImp opSendOrderImp;

    /**
     * Adds the given number of hours to the current time. For example, 24 on a 10:15:00 reading
     * gives the next day at 10:15:00.
     */
    private String getEndtime(int time) {
        Calendar currentTime = Calendar.getInstance();
        currentTime.add(Calendar.HOUR, time);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime.getTimeInMillis());
    }


}
