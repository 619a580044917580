/*
 * Shows a repair order either as an editable form for submitting the repair result or as a
 * read-only summary of a finished or returned order, chosen by setState. In the form, the user
 * picks a result from a dropdown, types an opinion, holds a button to record up to 60 seconds of
 * audio into one fixed cache file, and adds photos. Commit validates these and asks for
 * confirmation. compressBitmap then shrinks, timestamps and Base64-encodes the photos off the main
 * thread, and post_file sends everything as one multipart form through getOpOrderImp. The
 * read-only views read the static RepairOrderActivity.opOrderData, and createOpMap and photoBuffer
 * carry state from the click handler through compression to the upload.
 */
package com.pelvenix.operation.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.imp.GetOpOrderImp;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.activity.RepairOrderActivity;
import com.norverio.connection.common.listener.CustomCallBack;
import com.pelvenix.operation.utils.ButtonUtils;
import com.pelvenix.operation.utils.CompatUtils;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.ViewUtils;
import com.pelvenix.operation.utils.audiohelp.AudioCountDownTimer;
import com.pelvenix.operation.utils.audiohelp.DialogManager2;
import com.pelvenix.operation.utils.audiohelp.UPlayer;
import com.pelvenix.operation.utils.audiohelp.URecorder;
import com.pelvenix.operation.utils.imageutil.adapter.PickAdapter;
import com.pelvenix.operation.widget.DarkProgressDialog;
import com.pelvenix.operation.widget.DropdownDialog;
import com.pelvenix.operation.widget.ExpandGridView;
import com.nanchen.compresshelper.CompressHelper;
import com.norverio.connection.widget.toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends BaseFragment, which supplies mContext, mRootView and the initView, setListener and
 * getLayoutId hooks overridden below; none of them is declared in this class.
 */
public class ToBeRepairdByServiceFragment extends BaseFragment {
    /**
     * Wave animations taken from the backgrounds of three ImageViews: the local recording, the
     * refund voice and the review voice. Each one is started and stopped together with its
     * matching UPlayer in onClick.
     */
    AnimationDrawable animationDrawable, animationDrawableRefund, animationDrawableReview;
    @BindView(R.id.audio_rec_btn)
    TextView audio_rec_btn;
    @BindView(R.id.img_record_wave)
    ImageView img_record_wave;
    @BindView(R.id.img_refund_record_wave)
    ImageView img_refund_record_wave;
    @BindView(R.id.img_tohas_repair)
    ImageView img_tohas_repair;
    @BindView(R.id.gv_to_repair_photos)
    ExpandGridView gv_to_repair_photos;
    @BindView(R.id.gv_has_repaird_photos)
    ExpandGridView gv_has_repaird_photos;
    @BindView(R.id.ll_play_record)
    LinearLayout ll_play_record;
    @BindView(R.id.ll_refund_voice)
    LinearLayout ll_refund_voice;
    @BindView(R.id.tv_record_second)
    TextView tv_record_second;
    @BindView(R.id.img_record_delete)
    ImageView img_record_delete;
    @BindView(R.id.view_be_repair)
    View view_be_repair;
    @BindView(R.id.view_has_repair)
    View view_has_repair;
    @BindView(R.id.tv_has_repaird_result)
    TextView tv_has_repaird_result;
    @BindView(R.id.et_repair_opinion)
    EditText et_repair_opinion;
    @BindView(R.id.tv_has_repaird_opinion)
    TextView tv_has_repaird_opinion;
    @BindView(R.id.tv_voice_time)
    TextView tv_voice_time;
    @BindView(R.id.tv_repairman_name)
    TextView tv_repairman_name;
    @BindView(R.id.tv_has_record_time)
    TextView tv_has_record_time;
    @BindView(R.id.tv_repair_result)
    TextView tv_repair_result;

    @BindView(R.id.row_has_repair_opinion_tob)
    TableRow row_has_repair_opinion_tob;
    @BindView(R.id.row_has_repair_voice_tob)
    TableRow row_has_repair_voice_tob;
    @BindView(R.id.ll_scene_photos_tob)
    LinearLayout ll_scene_photos_tob;
    @BindView(R.id.ll_voice)
    LinearLayout ll_voice;
    @BindView(R.id.tabLayout_has_repaired_tob)
    TableLayout tabLayout_has_repaired_tob;
    @BindView(R.id.tabLayout_cancel_order_tob)
    TableLayout tabLayout_cancel_order_tob;
    @BindView(R.id.row_repair_cancel_voice)
    TableRow row_repair_cancel_voice;
    @BindView(R.id.row_repair_cancel_description)
    TableRow row_repair_cancel_description;
    @BindView(R.id.tv_repair_commit)
    TextView tv_repair_commit;
    /**
     * dialogManager2 shows the recording dialog while the button is held, and audioCountDownTimer
     * calls aduioStopCall once timeLimit elapses without a release.
     */
    DialogManager2 dialogManager2;
    AudioCountDownTimer audioCountDownTimer;
    CustomCallBack aduioStopCall;
    DropdownDialog dropdownDialog;
    @BindView(R.id.tv_refund_reason)
    TextView tv_refund_reason;
    @BindView(R.id.tv_refund_voice_time)
    TextView tv_refund_voice_time;
    @BindView(R.id.tv_refund_text_description)
    TextView tv_refund_text_description;
    @BindView(R.id.tv_refund_time)
    TextView tv_refund_time;
    @BindView(R.id.tv_settlement_sate)
    TextView tv_settlement_sate;
    @BindView(R.id.tv_settlement_amount)
    TextView tv_settlement_amount;
    @BindView(R.id.row_settlement_amount)
    TableRow row_settlement_amount;

    /**
     * Called at the very end of initView, so it must be set before the views are initialised or it
     * is never invoked.
     */
    private CompleteUICallback completeCallback;
    private DarkProgressDialog darkProgressDialog;
    private PickAdapter pickAdapter;
    /**
     * Filled from the item_repair_result string array in initView; the position picked in the
     * dropdown becomes op_result.
     */
    List<String> dialoglist = new ArrayList<>();
    /**
     * One fixed file path: every new recording overwrites it, deleting the recording removes it,
     * and post_file always uploads whatever is there.
     */
    private String audioPath = null;
    /**
     * Wall-clock time in whole seconds, taken on ACTION_DOWN and compared with the release time on
     * ACTION_UP.
     */
    long startTime = 0;
    /**
     * Length of the current recording in seconds; 0 means no usable recording, which makes commit
     * require a typed opinion instead, and the value is sent as opVoiceLen.
     */
    int audioTime = 0;
    /**
     * Maximum recording length in milliseconds, set to 60000 in initView before the countdown
     * timer is built with it.
     */
    int timeLimit = 0;
    /**
     * setState compares only against REPAIR_COMMIT; any other value, including REPAIR_REVIEW,
     * selects the read-only view.
     */
    private final int REPAIR_COMMIT = 0;
    private final int REPAIR_REVIEW = 1;
    private int state;
    GetOpOrderImp getOpOrderImp;

    private UPlayer player;
    private UPlayer refundPlayer;
    private UPlayer reviewPlayer;
    String token;
    String passkey;
    private URecorder recorder;
    /**
     * Starts with a single empty string; the commit check treats a photo list whose only entry is
     * empty the same as having no photos.
     */
    List<String> listPhotoUrl;
    String opResult;
    String opDescription;
    /**
     * Set to true by aduioStopCall when the 60-second limit fires, so the later ACTION_UP keeps
     * audioTime at the limit instead of recomputing it.
     */
    boolean isTimeUP;
    /**
     * 1-based index of the dropdown choice, for example position 0 gives 1; it stays 0 until
     * something is picked and is sent as opResults.
     */
    int op_result;
    CustomCallBack customCallBack;
    PickAdapter pickAdapter_view;
    /**
     * Request fields built in the commit click handler and extended in post_file; it is cleared at
     * the start of each commit so fields from an earlier attempt do not carry over.
     */
    Map<String, String> createOpMap = new HashMap<String, String>();
    private final int MSG_COMMIT = 101;

    /**
     * Runs on the thread that created the fragment; a MSG_COMMIT message triggers the same upload
     * that compressBitmap triggers, using the current createOpMap.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_COMMIT) {
                post_file(createOpMap);
            }
        }
    };


    /**
     * Lets the host learn that initView has finished, so that it can safely call setters that
     * touch bound views.
     */
    public interface CompleteUICallback {
        void CompleteCallback();
    }

    public void setCompleteCallback(CompleteUICallback completeCallback) {
        this.completeCallback = completeCallback;
    }

    public void setCustomCallBack(CustomCallBack customCallBack) {
        this.customCallBack = customCallBack;
    }

    /**
     * Sets up the photo picker, the result dropdown, the wave animations and the audio recorder
     * and player, then notifies completeCallback; the form view is visible until setState says
     * otherwise.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        view_be_repair.setVisibility(View.VISIBLE);
        view_has_repair.setVisibility(View.GONE);
        darkProgressDialog = new DarkProgressDialog(mContext);
        // Read once here; passkey is sent both as passKey and as receiveId in the commit request.
        token = AuthManager.getInstance().getUser().getToken();
        passkey = AuthManager.getInstance().getUser().getUserUid();
        listPhotoUrl = new ArrayList<>();
        listPhotoUrl.add("");
        pickAdapter = new PickAdapter(mContext, true, 10, true);
        gv_to_repair_photos.setAdapter(pickAdapter);
        // Seeds the picker with the one empty entry from listPhotoUrl.
        pickAdapter.setNewData(listPhotoUrl);
        String[] item = mContext.getResources().getStringArray(R.array.item_repair_result);
        for (int i = 0; i < item.length; i++) {
            dialoglist.add(item[i]);
        }
        dropdownDialog = new DropdownDialog(mContext);
        dropdownDialog.setSelectItemListener(new DropdownDialog.SelectItemListener() {
            @Override
            public void selectItemCall(int position, String code) {
                // Stores the 1-based position for the request and shows the chosen label, whose
                // non-empty text is what the commit check tests.
                op_result = position + 1;
                tv_repair_result.setText(code);
            }
        });


        mAnimationDrawables = new ArrayList<AnimationDrawable>();
        animationDrawable = (AnimationDrawable) img_record_wave.getBackground();

        mAnimationDrawablesReview = new ArrayList<AnimationDrawable>();
        animationDrawableReview = (AnimationDrawable) img_tohas_repair.getBackground();


        ll_play_record.setVisibility(View.GONE);
        audio_rec_btn.setVisibility(View.VISIBLE);

        // 60 * 1000 = 60000 ms, and the countdown ticks every 1000 ms, so the automatic stop comes
        // after 60 seconds of holding.
        timeLimit = 60 * 1000;

        // Fires when the countdown ends while the button is still held: it dismisses the dialog,
        // stops the recorder, shows the playback row and sets audioTime to 60000 / 1000 = 60,
        // displayed as 60''. isTimeUP is set first so the release handler will not overwrite the
        // value.
        aduioStopCall = new CustomCallBack() {
            @Override
            public void customCallback(boolean mark) {
                dialogManager2.dimissDialog();
                try {
                    isTimeUP = true;
                    recorder.stop();
                    showRecord(false);
                    audioTime = (timeLimit / 1000);
                    tv_record_second.setText(audioTime + "''");
                } catch (Exception e) {
                    Log.d("Audio>>>", "" + e);
                }
            }
        };
        audioCountDownTimer = new AudioCountDownTimer(timeLimit, 1000, aduioStopCall);
        dialogManager2 = new DialogManager2(mContext);
        // Recordings live under the app's external cache directory at a fixed relative path, so
        // each recording replaces the one before it.
        audioPath = mContext.getExternalCacheDir().getAbsolutePath();
        audioPath = audioPath + "/sajAudio/record/saj_to_repair.aac";
        recorder = new URecorder(audioPath);
        // The player is bound to the same path as the recorder, so playback always plays the
        // latest recording.
        player = new UPlayer(audioPath, mContext, null, mAnimationDrawables, animationDrawable);
        // Removes any file left from an earlier session, so an old recording is neither played nor
        // uploaded with a new commit.
        deleteOldAudio();

        if (completeCallback != null)
            completeCallback.CompleteCallback();
    }

    public void setOpOrderImp(GetOpOrderImp getOpOrderImp) {
        this.getOpOrderImp = getOpOrderImp;
    }

    /**
     * Needs the views bound and, for any state other than REPAIR_COMMIT,
     * RepairOrderActivity.opOrderData set. Cancellation info is shown only when status is "3" and
     * the current status is "12", "11" or "7"; any other combination shows the finished-repair
     * info. For those three current statuses, the whole root view is also passed to
     * Utils.traversalView.
     */
    public void setState(int state) {
        this.state = state;
        if (state == REPAIR_COMMIT) {
            view_be_repair.setVisibility(View.VISIBLE);
            view_has_repair.setVisibility(View.GONE);
        } else {
            //已经完成维修的、到退回的
            view_be_repair.setVisibility(View.GONE);
            view_has_repair.setVisibility(View.VISIBLE);
            String currentState = RepairOrderActivity.opOrderData.getCurrentStatus();
            if (RepairOrderActivity.opOrderData.getStatus().equals("3") && (currentState.equals("12") || currentState.equals("11") || currentState.equals("7"))) {
                initRepairCancelInfo();
            } else {
                initHasRepair();
            }
            if (currentState.equals("12") || currentState.equals("11") || currentState.equals("7")) {
                Utils.traversalView((ViewGroup) mRootView, mContext);
            }
        }
    }

    /**
     * Fills the read-only finished-repair table from opOrderData and hides the opinion, voice or
     * photo rows that have no data; it does nothing when opOrderData is null.
     */
    public void initHasRepair() {
        if (RepairOrderActivity.opOrderData != null) {
            tabLayout_has_repaired_tob.setVisibility(View.VISIBLE);
            tabLayout_cancel_order_tob.setVisibility(View.GONE);
            tv_repairman_name.setText(RepairOrderActivity.opOrderData.getReceiveName());
            // Only "1", "2" and "3" set a label; any other value leaves the result text as it is
            // in the layout.
            switch (RepairOrderActivity.opOrderData.getOpResults()) {
                case "1":
                    tv_has_repaird_result.setText(R.string.op_repair_finish);
                    break;
                case "2":
                    tv_has_repaird_result.setText(R.string.op_repair_finish_half);
                    break;
                case "3":
                    tv_has_repaird_result.setText(R.string.op_repair_unfinish);
                    break;
            }
            if (!TextUtils.isEmpty(RepairOrderActivity.opOrderData.getOpOpinion())) {
                tv_has_repaird_opinion.setText(RepairOrderActivity.opOrderData.getOpOpinion());
            } else {
                row_has_repair_opinion_tob.setVisibility(View.GONE);
            }

            tv_has_record_time.setText(RepairOrderActivity.opOrderData.getOpTime());
            String reviewAudioPath = RepairOrderActivity.opOrderData.getOpVoice();

            // reviewPlayer is created only when a voice path exists; otherwise it stays null, and
            // the ll_voice and tv_voice_time clicks do nothing.
            if (!TextUtils.isEmpty(reviewAudioPath)) {
                reviewPlayer = new UPlayer(reviewAudioPath, mContext, tv_voice_time, mAnimationDrawablesReview, animationDrawableReview);
                tv_voice_time.setText(RepairOrderActivity.opOrderData.getOpVoiceLen() + "''");
            } else {
                row_has_repair_voice_tob.setVisibility(View.GONE);
            }

            pickAdapter_view = new PickAdapter(mContext, false, 10, false);
            gv_has_repaird_photos.setAdapter(pickAdapter_view);

            // Example: "a.jpg,b.jpg" splits into two entries, "a.jpg" becomes one entry, and null
            // hides the photo section while the adapter receives an empty list.
            String photos = RepairOrderActivity.opOrderData.getReceivePhotos();
            String[] photoArr = null;
            List<String> photoList = new ArrayList<>();
            if (photos != null && photos.contains(",")) {
                photoArr = photos.split(",");
            } else if (photos != null) {
                photoList.add(photos);
            } else {
                ll_scene_photos_tob.setVisibility(View.GONE);
            }
            if (photoArr != null) {
                photoList.clear();
                for (int i = 0; i < photoArr.length; i++) {
                    photoList.add(photoArr[i]);
                }
            }
            pickAdapter_view.setNewData(photoList);
        }
    }

    /**
     * Fills the cancellation table: reason, remarks, time, an optional refund voice note and the
     * settlement status. Rows for an empty description or voice are hidden.
     */
    public void initRepairCancelInfo() {
        if (RepairOrderActivity.opOrderData == null)
            return;
        tabLayout_has_repaired_tob.setVisibility(View.GONE);
        tabLayout_cancel_order_tob.setVisibility(View.VISIBLE);
        tv_refund_reason.setText(RepairOrderActivity.opOrderData.getRefundTypeName());
        // The raw length is shown first; when a refund voice exists it is overwritten below with
        // the '' seconds suffix.
        tv_refund_voice_time.setText(RepairOrderActivity.opOrderData.getRefundVoiceLen());

        // The refund animation list and drawable are created only here, so refund playback is
        // possible only after this method has run and refundPlayer has been built.
        mAnimationDrawableRefund = new ArrayList<AnimationDrawable>();
        animationDrawableRefund = (AnimationDrawable) img_refund_record_wave.getBackground();
        if (!TextUtils.isEmpty(RepairOrderActivity.opOrderData.getRefundRemarks())) {
            tv_refund_text_description.setText(RepairOrderActivity.opOrderData.getRefundRemarks());
        } else {
            row_repair_cancel_description.setVisibility(View.GONE);
        }
        tv_refund_time.setText(RepairOrderActivity.opOrderData.getRefundTime());
        String refundVoice = RepairOrderActivity.opOrderData.getRefundVoice();
        if (!TextUtils.isEmpty(refundVoice)) {
            refundPlayer = new UPlayer(refundVoice, mContext, tv_refund_voice_time, mAnimationDrawableRefund, animationDrawableRefund);
            tv_refund_voice_time.setText(RepairOrderActivity.opOrderData.getRefundVoiceLen() + "''");
        } else {
            row_repair_cancel_voice.setVisibility(View.GONE);
        }

        // Current status "12" shows the completed-settlement label and the refund price prefixed
        // with ￥; every other status shows the op_settlement label and hides the amount row.
        if (RepairOrderActivity.opOrderData.getCurrentStatus().equals("12")) {
            tv_settlement_sate.setText(R.string.op_settlement_complete);
            row_settlement_amount.setVisibility(View.VISIBLE);
            tv_settlement_amount.setText("￥" + RepairOrderActivity.opOrderData.getRefundPrice());
        } else {
            tv_settlement_sate.setText(R.string.op_settlement);
            row_settlement_amount.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the picker's photo list; it is ignored before initView has created the adapter.
     */
    public void setPicResult(List<String> list) {
        if (pickAdapter != null) {
            pickAdapter.setNewData(list);
        }
    }

    /**
     * true shows the record button and hides the playback row, meaning no recording is held; false
     * shows the playback row for an existing recording.
     */
    void showRecord(boolean isReady) {
        if (isReady) {
            ll_play_record.setVisibility(View.GONE);
            audio_rec_btn.setVisibility(View.VISIBLE);
        } else {
            ll_play_record.setVisibility(View.VISIBLE);
            audio_rec_btn.setVisibility(View.GONE);
        }
    }

    List<AnimationDrawable> mAnimationDrawables;
    List<AnimationDrawable> mAnimationDrawablesReview;
    List<AnimationDrawable> mAnimationDrawableRefund;

    /**
     * Adds the drawable to the list if it is not already there, then rewinds every drawable in the
     * list to frame 0 and stops it; callers start their own drawable right after this.
     */
    private void resetAnim(List<AnimationDrawable> mAnimationDrawables, AnimationDrawable animationDrawable) {
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }
        for (AnimationDrawable animationDrawable1 : mAnimationDrawables) {
            animationDrawable1.selectDrawable(0);
            animationDrawable1.stop();
        }
    }

    /**
     * Deletes the recording file at audioPath if it exists; any exception is only printed, so a
     * failed delete leaves the old file in place.
     */
    private void deleteOldAudio() {
        File file = new File(audioPath);
        try {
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
     * Press-and-hold recording: ACTION_DOWN starts the recorder, the dialog and the 60-second
     * timer, and ACTION_UP or ACTION_CANCEL stops them and keeps or discards the take.
     */
    @Override
    public void setListener() {
        super.setListener();
        audio_rec_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without the app-wide record permission flag, the touch is consumed with a hint
                // and nothing is recorded.
                if (!AppContext.getInstance().hasRecordPromission) {
                    ToastUtils.showShort(R.string.permission_audio_tips);
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        try {
                            isTimeUP = false;
                            startTime = System.currentTimeMillis() / 1000;
                            recorder.start();
                            dialogManager2.showRecordingDialog();
                            dialogManager2.recording();
                            audioCountDownTimer.start();
                        } catch (Exception e) {
                            Log.e("SAJAudio>>>>", "" + e);
                            ToastUtils.showShort(R.string.op_audio_time_error_tips);
                        }
                        // Returning true from ACTION_DOWN is what makes Android deliver the later
                        // ACTION_UP or ACTION_CANCEL events to this listener.
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Times are whole seconds, so the check is coarse. A press at 10.9 s (10)
                        // and release at 11.1 s (11) gives 1 and is kept, while a press at 10.1 s
                        // and release at 10.9 s gives 0 and is discarded.
                        long endTime = System.currentTimeMillis() / 1000;
                        dialogManager2.dimissDialog();
                        try {
                            recorder.stop();
                            //短于1s
                            if (endTime - startTime < 1) {
                                // Too short: the button is disabled for one second, the timer is
                                // cancelled and the file is deleted, so no recording is held.
                                setRecordEnable();
                                audioCountDownTimer.cancel();
                                deleteOldAudio();
                                ToastUtils.showShort(R.string.op_audio_time_tips);
                                return false;
                            }
                            showRecord(false);
                            // When the timer has already stopped recording, aduioStopCall has set
                            // audioTime to 60. Otherwise the difference is used, for example 12,
                            // shown as 12''.
                            if (!isTimeUP) {
                                audioTime = (int) (endTime - startTime);
                                tv_record_second.setText(audioTime + "''");
                                audioCountDownTimer.cancel();
                            }
                        } catch (Exception e) {
                            Log.d("Audio>>>", "" + e);
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Greys the record button to 30% alpha and disables it, then re-enables it 1000 ms later
     * through the app-wide handler.
     */
    private void setRecordEnable() {
        audio_rec_btn.setEnabled(false);
        audio_rec_btn.setAlpha(0.3f);
        AppContext.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                audio_rec_btn.setEnabled(true);
                audio_rec_btn.setAlpha(1f);
            }
        }, 1000);
    }

    /**
     * One handler for deleting and playing the recording, playing the review and refund voices,
     * opening the result dropdown and committing.
     */
    @OnClick({R.id.img_record_delete, R.id.ll_play_record, R.id.tv_repair_commit, R.id.tv_repair_result, R.id.ll_voice, R.id.tv_voice_time, R.id.tv_refund_voice_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_record_delete: {
                String title = mContext.getString(R.string.reminder);
                String content = mContext.getString(R.string.delete_audio_tips);
                // After confirmation it stops any playback, deletes the file, shows the record
                // button again and resets audioTime to 0, so commit again requires either text or
                // a new recording.
                ViewUtils.buildSimpleDialog(mContext, title, content, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (player.isPlaying()) {
                            player.stop();
                            player.isPlaying = false;
                            animationDrawable.stop();
                            animationDrawable.selectDrawable(0);
                        }
                        deleteOldAudio();
                        showRecord(true);
                        dialog.dismiss();
                        audioTime = 0;
                    }
                }).show();
                break;
            }
            case R.id.ll_play_record: {
                // Taps in quick succession are ignored so that start and stop do not fire twice.
                if (ButtonUtils.isFastDoubleClick(R.id.ll_play_record)) {
                    return;
                }
                // Toggles playback; the isPlaying field is set by hand next to each start or stop,
                // and the animation is rewound to frame 0 when stopped.
                if (player.isPlaying()) {
                    player.stop();
                    player.isPlaying = false;
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                } else {
                    player.start();
                    player.isPlaying = true;
                    resetAnim(mAnimationDrawables, animationDrawable);
                    animationDrawable.start();
                }
                break;
            }
            case R.id.ll_voice:
            case R.id.tv_voice_time: {
                if (reviewPlayer != null) {
                    if (ButtonUtils.isFastDoubleClick(R.id.ll_voice)) {
                        return;
                    }
                    if (reviewPlayer.isPlaying()) {
                        reviewPlayer.stop();
                        reviewPlayer.isPlaying = false;
                        animationDrawableReview.stop();
                        animationDrawableReview.selectDrawable(0);
                    } else {
                        reviewPlayer.start();
                        reviewPlayer.isPlaying = true;
                        resetAnim(mAnimationDrawablesReview, animationDrawableReview);
                        animationDrawableReview.start();
                    }
                }
                break;
            }
            case R.id.tv_refund_voice_time: {
                if (refundPlayer != null) {
                    if (ButtonUtils.isFastDoubleClick(R.id.tv_refund_voice_time)) {
                        return;
                    }
                    if (refundPlayer.isPlaying()) {
                        refundPlayer.stop();
                        refundPlayer.isPlaying = false;
                        animationDrawableRefund.stop();
                        animationDrawableRefund.selectDrawable(0);
                    } else {
                        refundPlayer.start();
                        refundPlayer.isPlaying = true;
                        resetAnim(mAnimationDrawableRefund, animationDrawableRefund);
                        animationDrawableRefund.start();
                    }
                }
                break;
            }
            // Commit is refused when the result is empty, when both the opinion and the recording
            // are missing, or when there is no photo. Example: [""] or [] is refused, ["/a.jpg"]
            // passes, and in ["/a.jpg", ""] the empty entry is skipped later during compression.
            case R.id.tv_repair_commit: {
                opResult = tv_repair_result.getText().toString();
                if (TextUtils.isEmpty(opResult)) {
                    ToastUtils.showShort(R.string.op_input_repair_result);
                    return;
                }
                opDescription = et_repair_opinion.getText().toString();
                if (TextUtils.isEmpty(opDescription) && audioTime == 0) {
                    ToastUtils.showShort(R.string.opera_repair_description_tips);
                    return;
                }
                final List<String> picPathList = pickAdapter.getStringData();
                if (!picPathList.isEmpty()) {
                    if (picPathList.size() == 1) {
                        if (TextUtils.isEmpty(picPathList.get(0))) {
                            ToastUtils.showShort(R.string.op_repair_take_photo);
                            return;
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.op_repair_take_photo);
                    return;
                }
                // receiveId is filled with the same user uid as passKey.
                createOpMap.clear();
                createOpMap.put("token", token);
                createOpMap.put("passKey", passkey);
                createOpMap.put("receiveId", passkey);
                createOpMap.put("orderNo", RepairOrderActivity.opOrderData.getOrderNo());
                createOpMap.put("opResults", op_result + "");
                createOpMap.put("opOpinion", opDescription);
                // On confirm, nothing happens if getOpOrderImp was never set. Otherwise the host,
                // which must be a RepairOrderActivity for the cast to succeed, is told the request
                // is starting, photoBuffer is reset, and compression begins.
                ViewUtils.buildSimpleDialog(mContext, mContext.getString(R.string.reminder), mContext.getString(R.string.op_ccommit_repair_result), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (null == getOpOrderImp) {
                            return;
                        }
                        ((RepairOrderActivity) mContext).getMyOpOrderStart();
                        photoBuffer = new StringBuffer();
                        compressBitmap(picPathList);
                    }
                }).show();

                break;
            }
            case R.id.tv_repair_result: {
                // The dropdown items are set right after it is shown, from the list built in
                // initView.
                dropdownDialog.showAsDropDown(tv_repair_result, 0, 0);
                dropdownDialog.setDialogData(dialoglist);
                break;
            }
        }
    }

    /**
     * Comma-joined Base64 photos built by compressBitmap and read by post_file; it is replaced
     * with an empty buffer before each compression.
     */
    StringBuffer photoBuffer;

    /**
     * Shows the progress dialog and runs the photo work on an IO thread; the result is delivered
     * on the main thread, which hides the dialog and, on success, calls post_file.
     */
    private void compressBitmap(List<String> picPathList) {
        darkProgressDialog.show();
        Observable.create(new Observable.OnSubscribe<StringBuffer>() {
            @Override
            public void call(Subscriber<? super StringBuffer> subscriber) {
                if (null != picPathList && picPathList.size() > 0) {
                    for (int i = 0; i < picPathList.size(); i++) {
                        if (!TextUtils.isEmpty(picPathList.get(i))) {
                            File originalFile = new File(picPathList.get(i));
                            // Each photo is written as JPEG of at most 720x960 at quality 80,
                            // always under the same file name; it is decoded right away, before
                            // the next iteration overwrites that file.
                            String destPath = new CompressHelper.Builder(mContext)
                                    .setMaxWidth(720f)  // 最大宽度720
                                    .setMaxHeight(960f) // 最大高度960
                                    .setQuality(80)    // 压缩质量80
                                    .setFileName("ToRepairByService") // 设置你需要修改的文件名
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                                    .setDestinationDirectoryPath(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                    .build()
                                    .compressToFile(originalFile)
                                    .getAbsolutePath();
                            Bitmap bitmap = BitmapFactory.decodeFile(destPath);
                            SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String text = simple.format(new Date(System.currentTimeMillis()));
                            // Stamps the current time in red near the bottom-right corner, then
                            // turns the bitmap into bytes and Base64 with Base64.DEFAULT, which
                            // breaks the output into lines.
                            bitmap = Utils.drawTextToRightBottom(mContext, bitmap, text, 4, Color.RED, 20, 35);
                            byte[] bytes = Utils.Bitmap2Bytes(bitmap);
                            String str = Base64.encodeToString(bytes, Base64.DEFAULT);
                            // The comma goes after every entry except the one at the last index.
                            // Example: three valid photos give "A,B,C".
                            if (i == picPathList.size() - 1) {
                                photoBuffer.append(str);
                            } else {
                                photoBuffer.append(str + ",");
                            }
                        }
                    }
                }
                // The emitted value is null; onNext ignores its argument and post_file reads
                // photoBuffer directly, so the buffer content is what matters.
                if (photoBuffer.length() > 0) {
                    subscriber.onNext(null);
                } else {
                    subscriber.onError(null);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<StringBuffer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                darkProgressDialog.hide();
            }

            // Runs on the main thread after at least one photo has been encoded, sends the
            // request, then unsubscribes.
            @Override
            public void onNext(StringBuffer sb) {
                darkProgressDialog.hide();
                post_file(createOpMap);
                unsubscribe();
            }
        });
    }

    /**
     * Makes sure a file exists at audioPath, creating an empty one when nothing was recorded, so
     * the voiceFile part is always attached. It then adds suffix, opVoiceLen and the photos,
     * copies every map entry into a form field, notifies the host via createOrderField and hands
     * the built body to getOpOrderImp.
     */
    protected void post_file(Map<String, String> createOpMap) {
        File file = new File(audioPath);
        try {
            file.getParentFile();
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody body = RequestBody.create(MediaType.parse("aac/*"), file);
        requestBody.addFormDataPart("voiceFile", file.getName(), body);
        createOpMap.put("suffix", "aac");
        // audioTime is 0 when the recording was deleted or never made, alongside the possibly
        // empty voice file.
        createOpMap.put("opVoiceLen", "" + audioTime);
        String photoUrl = photoBuffer.toString();
        // receivePhotos is added only when at least one photo was encoded.
        if (photoBuffer.length() > 0) {
            createOpMap.put("receivePhotos", photoUrl);
        }
        if (createOpMap != null) {
            for (Map.Entry<String, String> param : createOpMap.entrySet()) {
                requestBody.addFormDataPart(String.valueOf(param.getKey()), String.valueOf(param.getValue()));
            }
        }
        ((RepairOrderActivity) mContext).createOrderField(null);
        MultipartBody multipartBody = requestBody.build();
        getOpOrderImp.createOperationResult(multipartBody);
    }

    /**
     * 从bitmap的右下角开始画文字
     */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap bitmap, String text,
                                               int padding, int color, int offsetX, int offsetY) {

        // Measures the text at a 14 px size and places it so that its right edge sits
        // dp2px(offsetX) pixels from the right edge and its baseline sits dp2px(offsetY) pixels
        // above the bottom edge.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(14);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Example: a 720 px wide bitmap, 130 px of text and offsetX 20 dp at density 2 (40 px)
        // give x = 720 - 130 - 40 = 550.
        int x = bitmap.getWidth() - bounds.width() - CompatUtils.dp2px(context, offsetX);
        int y = bitmap.getHeight() - CompatUtils.dp2px(context, offsetY);
        return drawTextToBitmap(context, bitmap, text, paint, bounds, x, y);
    }

    /**
     * 给bitmap 画上文字
     */
    private static Bitmap drawTextToBitmap(Context gContext,
                                           Bitmap bitmap,
                                           String gText,
                                           Paint paint,
                                           Rect bounds,
                                           int paddingLeft,
                                           int paddingTop) {
        // Draws on a mutable copy, because Canvas needs a mutable bitmap; the copy keeps the
        // source config, or uses ARGB_8888 when getConfig returns null, and the text is drawn with
        // its baseline at the given y.
        android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setFilterBitmap(true);// 过滤一些
        if (bitmapConfig == null) {
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(gText, paddingLeft, paddingTop, paint);
        return bitmap;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_repaird_by_service;
    }
}
