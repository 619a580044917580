/*
 * Shows an order's existing remark (text, photos and an optional voice clip) in a dialog and lets
 * the user record, play back and delete a voice clip of up to 60 seconds. onCreateView inflates
 * the layout once and reuses it until onDismiss drops it. It binds the views, sets up the photo
 * grid, the recorder writing to audioPath, a countdown timer and a press-and-hold listener on
 * audio_rec_btn, then calls setParam and setEditStatus. setOrderRemarks may come before or after
 * the views exist, because setParam only fills the rows once they are bound. Taps go through
 * onClick, and tv_add hands control back to the host through RemarkCallback.
 */
package com.pelvenix.operation.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.imp.GetOpOrderImp;
import com.pelvenix.operation.manager.AuthManager;
import com.norverio.connection.common.listener.CustomCallBack;
import com.pelvenix.operation.utils.ButtonUtils;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.audiohelp.AudioCountDownTimer;
import com.pelvenix.operation.utils.audiohelp.DialogManager2;
import com.pelvenix.operation.utils.audiohelp.UPlayer;
import com.pelvenix.operation.utils.audiohelp.URecorder;
import com.pelvenix.operation.utils.imageutil.adapter.PickAdapter;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderRemarkDialogFragment_toc extends DialogFragment {


    @BindView(R.id.tv_edit_close)
    TextView tv_edit_close;
    @BindView(R.id.tv_edit_title)
    TextView tv_edit_title;
    @BindView(R.id.audio_rec_btn)
    TextView audio_rec_btn;
    @BindView(R.id.tv_reason_words)
    TextView tv_reason_words;
    @BindView(R.id.tv_reason_voice)
    TextView tv_reason_voice;
    @BindView(R.id.tv_text_remark)
    TextView tv_text_remark;   //文本备注
    @BindView(R.id.img_record_wave)
    ImageView img_record_wave;
    @BindView(R.id.img_record_delete)
    ImageView img_record_delete;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_record_second)
    TextView tv_record_second;
    @BindView(R.id.ll_play_record)
    LinearLayout ll_play_record;
    @BindView(R.id.ll_remark_photo)
    LinearLayout ll_remark_photo;             //图像
    @BindView(R.id.gv_repaird_photos_remark_toc)
    ExpandGridView gv_repaird_photos_remark_toc;
    @BindView(R.id.row_description_text)
    TableRow row_description_text;
    @BindView(R.id.row_description_voice)
    TableRow row_description_voice;              //音频

    /**
     * token, userUid and passKey are filled from the signed-in user in onCreateView; passKey and
     * userUid get the same value.
     */
    String orderNo, userUid, passKey, token;
    List<String> listPhotoUrl;

    private PickAdapter pickAdapter;
    /**
     * Plays either the remark's voice URL or the local clip at audioPath. It stays null until
     * setParam finds a voice URL, deleteRecord runs with remarks present, or the play row is first
     * tapped.
     */
    private UPlayer player;

    private View view;
    private Activity mContext = null;

    GetOpOrderImp getOpOrderImp;

    OrderRemarks orderRemarks;
    StringBuffer photoBuffer;

    RemarkCallback remarkCallback;
    Map<String, String> addRemarkMap = new HashMap<>();

    public void setAddRemarkCallback(RemarkCallback remarkCallback) {
        this.remarkCallback = remarkCallback;
    }

    private URecorder recorder;
    /**
     * All recordings use this one fixed path in the app's external cache dir, and setParam and
     * deleteRecord delete the file there.
     */
    private String audioPath = AppContext.getInstance().getExternalCacheDir().getAbsolutePath() + "/sajAudio/record/saj_orderremark_toc.aac";
    /**
     * startTime holds whole seconds since the epoch, taken at press time. audioTime is the clip
     * length in seconds, shown as 12'' for example. timeLimit is the recording cap in
     * milliseconds.
     */
    long startTime = 0;
    int audioTime = 0;
    int timeLimit = 0;

    AudioCountDownTimer audioCountDownTimer;
    /**
     * Set by the timer's stop callback so the release handler knows the capped length is already
     * recorded and must not be overwritten.
     */
    boolean isTimeUP;
    AnimationDrawable animationDrawable;
    DialogManager2 dialogManager2;
    List<AnimationDrawable> mAnimationDrawables;
    CustomCallBack aduioStopCall;
    boolean hasRemarks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //样式
        int style = DialogFragment.STYLE_NORMAL;
        //主题
        int theme = android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar;
        // setStyle has to run before the dialog is created, which is why it is in onCreate and not
        // onCreateView.
        setStyle(style, theme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            //dismiss里面它把 view设置为了null，所以判断不为空则直接返回，避免重新生成dialog
            return view;
        }
        view = inflater.inflate(R.layout.view_order_remark_toc, null);
        mContext = getActivity();
        darkProgressDialog = new DarkProgressDialog(mContext);
        ButterKnife.bind(this, view);

        tv_edit_close.setText(R.string.back);
        tv_edit_title.setText(R.string.warranty_remark);
        tv_add.setVisibility(View.VISIBLE);
        tv_add.setText(R.string.op_edit_remark);
        token = AuthManager.getInstance().getUser().getToken();
        passKey = userUid = AuthManager.getInstance().getUser().getUserUid();

        listPhotoUrl = new ArrayList<>();
        // The grid starts with a single empty-string entry; setParam swaps in the remark's photo
        // list when it has any.
        listPhotoUrl.add("");
        pickAdapter = new PickAdapter(mContext, true, 4, false);//默认能编辑
        gv_repaird_photos_remark_toc.setAdapter(pickAdapter);
        pickAdapter.setNewData(listPhotoUrl);
        recorder = new URecorder(audioPath);  //URecorder录音类

        mAnimationDrawables = new ArrayList<>();
        // The wave icon's background must be an AnimationDrawable or this cast throws; the same
        // drawable is started and reset whenever playback toggles.
        animationDrawable = (AnimationDrawable) img_record_wave.getBackground();

        dialogManager2 = new DialogManager2(mContext);//录音对话框类
        // 60 * 1000 = 60000 ms; the stop callback later turns this into an audioTime of 60
        // seconds.
        timeLimit = 60 * 1000;
        //录音时间一共60s
        aduioStopCall = new CustomCallBack() {
            @Override
            public void customCallback(boolean success) {
                dialogManager2.dimissDialog();
                try {
                    // Setting the flag first stops the later ACTION_UP from replacing audioTime
                    // with the measured press length or cancelling the timer again.
                    isTimeUP = true;
                    recorder.stop();
                    showRecord(false);
                    audioTime = timeLimit / 1000;
                    tv_record_second.setText(audioTime + "''");
                } catch (Exception e) {
                    Log.d("Audio>>>", "" + e);
                }
            }
        };

        // Counts down timeLimit in 1000 ms steps and is handed aduioStopCall, which ends the
        // recording at the cap.
        audioCountDownTimer = new AudioCountDownTimer(timeLimit, 1000, aduioStopCall);
        //开始录音
        audio_rec_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean hasRecordPromission = AppContext.hasRecordPromission;
                boolean hasStoragePromission = AppContext.hasStoragePromission;
                // While either permission is missing, every event of the gesture is consumed here,
                // so the recorder is never started or stopped.
                if (!hasRecordPromission || !hasStoragePromission) {
                    ToastUtils.showShort(R.string.permission_audio);
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        try {
                            // Cleared on each press so a cap reached on an earlier press has no
                            // effect on this one.
                            isTimeUP = false;
                            startTime = System.currentTimeMillis() / 1000;
                            recorder.start();
                            dialogManager2.showRecordingDialog();
                            dialogManager2.recording();
                            audioCountDownTimer.start();
                        } catch (Exception e) {
                            Log.e("SAJAudio>>>>", "" + e);
                            ToastUtils.showShort(R.string.op_audio_time_tips);
                        }
                        // Returning true for ACTION_DOWN makes Android deliver the later ACTION_UP
                        // or ACTION_CANCEL of this press to this listener.
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        long endTime = System.currentTimeMillis() / 1000;
                        dialogManager2.dimissDialog();
                        try {
                            recorder.stop();
                            // Lengths are compared in whole seconds. A press from 100.1 s to 100.9
                            // s gives 0 and is rejected, while one from 100.9 s to 101.2 s gives 1
                            // and is kept, although it lasted only 0.3 s.
                            if (endTime - startTime < 1) {
                                // The button is locked for a second and the timer cancelled, so
                                // its stop callback cannot fire for this aborted press.
                                setRecordEnable();
                                audioCountDownTimer.cancel();
                                ToastUtils.showShort(R.string.op_audio_time_tips);
                                return false;
                            }

                            showRecord(false);
                            // If the cap already fired, audioTime is 60 from the callback and the
                            // timer has finished. Only a release before the cap measures the
                            // length and cancels the timer.
                            if (!isTimeUP) {
                                audioTime = (int) (endTime - startTime);
                                tv_record_second.setText(audioTime + "''");
                                audioCountDownTimer.cancel();
                            }

                        } catch (Exception e) {
                            Log.d("Audio>>>", "" + e);
                        }

                    }
                    break;
                }
                return false;
            }
        });
        setParam();
        setEditStatus();
        return view;
    }

    /**
     * Disables and dims audio_rec_btn, then restores it 1000 ms later on the app handler, so a
     * rejected short press cannot be retried at once.
     */
    private void setRecordEnable() {
        audio_rec_btn.setEnabled(false);
        audio_rec_btn.setAlpha(0.3f);
        AppContext.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                audio_rec_btn.setEnabled(true);
                audio_rec_btn.setAlpha(1.0f);
            }
        }, 1000);
    }

    private void setParam() {
        // These views are null until ButterKnife.bind has run. A call from setOrderRemarks before
        // onCreateView therefore only deletes the cached clip, and onCreateView calls setParam
        // again once the views exist. With no remarks, the cached clip from an earlier use is also
        // removed.
        if (orderRemarks == null || tv_text_remark == null || ll_remark_photo == null) {
            Utils.deleteOldAudio(audioPath);
            return;
        }
        String remark = orderRemarks.getContent();

        if (!TextUtils.isEmpty(remark)) {  //设置备注
            tv_text_remark.setText(remark);
        } else {
            row_description_text.setVisibility(View.GONE);
        }

        // audioTime comes from the remark even when it has no voice URL.
        audioTime = orderRemarks.getAudioTime();
        //图片
        if (!orderRemarks.getListPhotos().isEmpty()) {
            // Existing photos are shown read-only; with none, the whole photo block is hidden.
            pickAdapter.setCanEdit(false);
            pickAdapter.setNewData(orderRemarks.getListPhotos());
        } else {
            ll_remark_photo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderRemarks.getVoiceUrl())) {   //录音
            // A saved voice clip takes over the play row. The record button is hidden and the
            // delete icon made INVISIBLE, keeping its space, so the clip can be played but not
            // removed here.
            player = new UPlayer(orderRemarks.getVoiceUrl(), mContext, null, mAnimationDrawables, animationDrawable);
            tv_record_second.setText(orderRemarks.getAudioTime() + "''");
            ll_play_record.setVisibility(View.VISIBLE);
            audio_rec_btn.setVisibility(View.GONE);
            img_record_delete.setVisibility(View.INVISIBLE);
        } else {
            row_description_voice.setVisibility(View.GONE);
        }
    }

    private void setEditStatus() {
        // Returns early when called before the views are bound.
        if (null == tv_reason_words || null == tv_reason_voice)
            return;
        // INVISIBLE keeps the labels' layout space so the rows do not shift, and tv_text_remark is
        // disabled.
        tv_reason_words.setVisibility(View.INVISIBLE);
        tv_reason_voice.setVisibility(View.INVISIBLE);
        tv_text_remark.setEnabled(false);
    }

    /**
     * May be called before or after onCreateView; setParam handles both cases.
     */
    public void setOrderRemarks(OrderRemarks orderRemarks) {
        this.orderRemarks = orderRemarks;
        setParam();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops playback and the wave animation so they do not continue after the dialog closes;
        // selectDrawable(0) resets the wave to its first frame.
        if (null != player) {
            if (player.isPlaying()) {
                player.stop();
                player.isPlaying = false;
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
        }
        //移除view
        view = null;
    }


    private DarkProgressDialog darkProgressDialog;  //加载进度展示框

    public void setGetOpOrderImp(GetOpOrderImp getOpOrderImp) {
        this.getOpOrderImp = getOpOrderImp;
    }


    @OnClick({R.id.tv_edit_close, R.id.tv_add, R.id.img_record_delete, R.id.ll_play_record})
    public void onClick(View view) {

        // All four ids share this handler and are told apart by getId.
        switch (view.getId()) {
            case R.id.tv_edit_close:
                dismiss();
                break;
            case R.id.tv_add:
                // Reapplies the read-only state, then lets the host react through RemarkCallback;
                // without a callback nothing more happens.
                setEditStatus();
                if (null != remarkCallback)
                    remarkCallback.addRemarkCall();
                break;
            case R.id.img_record_delete:
                deleteRecord();
                break;

            case R.id.ll_play_record: //点击要播放的音频
                // Taps that ButtonUtils.isFastDoubleClick reports as a double click are ignored.
                if (ButtonUtils.isFastDoubleClick(R.id.ll_play_record))
                    return;
                // player is created when a voice url is set, or in deleteRecord when remarks
                // exist; otherwise it is created here for the local recording.
                if (player == null)
                    player = new UPlayer(audioPath, mContext, null, mAnimationDrawables, animationDrawable);
                // Toggles playback. A playing clip is stopped with its wave reset to the first
                // frame; otherwise playback and the wave animation start together, and
                // player.isPlaying is set by hand each way.
                if (player.isPlaying()) {
                    player.stop();
                    player.isPlaying = false;
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                } else {
                    player.start();
                    player.isPlaying = true;
                    Utils.resetAnim(mAnimationDrawables, animationDrawable);
                    animationDrawable.start();
                }
                break;
        }


    }



    /**
     * Implemented by the host to react when tv_add is tapped.
     */
    public interface RemarkCallback {
        void addRemarkCall();
    }

    /**
     * Stops playback, deletes the cached recording and shows the record button again. player may
     * be null here.
     */
    private void deleteRecord() {
        if (player != null && player.isPlaying()) {
            player.stop();
            player.isPlaying = false;
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }

        // audioTime returns to 0 and the record button comes back, so the next press starts from
        // an empty clip.
        audioTime = 0;
        Utils.deleteOldAudio(audioPath);
        showRecord(true);
        // With remarks present, player is pointed at the local cache path, so a later play tap
        // plays the new recording instead of the remark's voice URL.
        if (orderRemarks != null) {
            audioPath = mContext.getExternalCacheDir().getAbsolutePath();
            audioPath += "/sajAudio/record/saj_orderremark_toc.aac";
            player = new UPlayer(audioPath, mContext, null, mAnimationDrawables, animationDrawable);
        }
    }


    /**
     * true shows the record button and hides the play row; false shows the play row with its
     * delete icon and hides the record button.
     */
    void showRecord(boolean isShow) {
        if (isShow) {
            ll_play_record.setVisibility(View.GONE);
            audio_rec_btn.setVisibility(View.VISIBLE);

        } else {
            ll_play_record.setVisibility(View.VISIBLE);
            img_record_delete.setVisibility(View.VISIBLE);
            audio_rec_btn.setVisibility(View.GONE);
        }
    }

    public void setHasRemarks(boolean hasRemarks) {
        this.hasRemarks = hasRemarks;
    }

    /**
     * Holder for one remark, passed in through setOrderRemarks and read by setParam.
     */
    public static class OrderRemarks {
        String content, voiceUrl;
        List<String> listPhotos;
        int audioTime;

        public OrderRemarks() {
            // listPhotos starts empty so setParam's isEmpty check works when no photos were set.
            this.listPhotos = new ArrayList<>();
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
        }

        public List<String> getListPhotos() {
            return listPhotos;
        }

        public void setListPhotos(List<String> listPhotos) {
            this.listPhotos = listPhotos;
        }

        public int getAudioTime() {
            return audioTime;
        }

        public void setAudioTime(int audioTime) {
            this.audioTime = audioTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
