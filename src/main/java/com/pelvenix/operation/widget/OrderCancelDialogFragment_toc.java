/*
 * Collects a reason for cancelling an order or asking for a refund, with an optional text remark
 * and an optional voice recording, and sends it as a multipart form through a GetOpOrderImp
 * callback. Before showing the dialog, the caller supplies the reason list, hidden items, the
 * callback and the cancel type. Type 3 or 4 selects the refund layout and applicationDrawback,
 * type 5 selects cancelOrderReceive, and any other type selects cancelOrder. Recording is
 * press-and-hold on audio_rec_btn, capped at sixty seconds by a countdown timer, and writes to one
 * fixed AAC path in the external cache. That same path is played back, deleted and uploaded. The
 * order number and status come from the static RepairOrderActivity.opOrderData.
 */
package com.pelvenix.operation.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.imp.GetOpOrderImp;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.manager.AuthManager;
import com.norverio.connection.common.bean.OrderCancelReason;
import com.pelvenix.operation.ui.activity.RepairOrderActivity;
import com.norverio.connection.common.listener.CustomCallBack;
import com.pelvenix.operation.utils.ButtonUtils;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.audiohelp.AudioCountDownTimer;
import com.pelvenix.operation.utils.audiohelp.DialogManager2;
import com.pelvenix.operation.utils.audiohelp.UPlayer;
import com.pelvenix.operation.utils.audiohelp.URecorder;
import com.norverio.connection.widget.toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OrderCancelDialogFragment_toc extends DialogFragment {
    private Activity mContext = null;
    @BindView(R.id.tv_edit_title)
    TextView tv_edit_title;
    @BindView(R.id.tv_edit_close)
    TextView tv_edit_close;
    @BindView(R.id.tv_cancel_reason)
    TextView tv_cancel_reason;
    @BindView(R.id.et_acceptance_opinion)
    EditText et_acceptance_opinion;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_cancel_reason_title)
    TextView tv_cancel_reason_title;
    @BindView(R.id.tv_cancel_remarks)
    TextView tv_cancel_remarks;
    @BindView(R.id.tv_cancel_tips)
    TextView tv_cancel_tips;

    @BindView(R.id.tv_receive_cancel_remarks)
    TextView tv_receive_cancel_remarks;
    @BindView(R.id.tv_reason_words)
    TextView tv_reason_words;
    @BindView(R.id.tv_reason_voice)
    TextView tv_reason_voice;
    @BindView(R.id.audio_rec_btn)
    TextView audio_rec_btn;
    @BindView(R.id.ll_play_record)
    LinearLayout ll_play_record;
    @BindView(R.id.tv_record_second)
    TextView tv_record_second;
    @BindView(R.id.img_record_delete)
    ImageView img_record_delete;
    @BindView(R.id.img_record_wave)
    ImageView img_record_wave;
    /**
     * Voice length in whole seconds, sent as the voice-length field. It is set when the button is
     * released or the timer runs out, and reset to 0 when the recording is deleted.
     */
    int audioTime = 0;
    String userUid, orderNo, token, passKey;
    private View powerSetView;
    PoupListReason listReason;
    int cancelOrderType;
    GetOpOrderImp getOpOrderImp;
    private View view;
    /**
     * Reason items given by setPoupList; while this is empty, tapping the reason field does
     * nothing.
     */
    List arrayList = new ArrayList();
    String[] hides;
    /**
     * Stays empty until a reason is picked, and commit refuses to submit while it is empty.
     */
    String cancelType = "";
    private String audioPath = null;
    private URecorder recorder;
    List<AnimationDrawable> mAnimationDrawables;
    private UPlayer player;
    DialogManager2 dialogManager2;
    /**
     * Seconds since the epoch at the moment of pressing, compared with the release time to get the
     * recording length.
     */
    long startTime = 0;
    AudioCountDownTimer audioCountDownTimer;
    CustomCallBack aduioStopCall;
    /**
     * Recording cap in milliseconds, set to 60000 in onCreateView.
     */
    int timeLimit = 0;
    /**
     * Set by the timer callback so that the later release keeps the full-limit length instead of
     * overwriting it.
     */
    boolean isTimeUP;
    AnimationDrawable animationDrawable;
    private DarkProgressDialog darkProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only while this field is null; onDismiss clears it, so a
        // dialog shown again after dismissal gets fresh bindings and listeners.
        if (view == null) {
            view = inflater.inflate(R.layout.view_order_cancel_toc, null);
            mContext = getActivity();
            darkProgressDialog = new DarkProgressDialog(mContext);
            ButterKnife.bind(this, view);
            listReason = new PoupListReason(mContext);
            tv_edit_close.setText(R.string.back);
            tv_add.setVisibility(View.INVISIBLE);
            token = AuthManager.getInstance().getUser().getToken();
            // passKey and userUid both hold the user's UID and are sent as separate form fields.
            userUid = passKey = AuthManager.getInstance().getUser().getUserUid();
            orderNo = RepairOrderActivity.opOrderData.getOrderNo();
            audioPath = mContext.getExternalCacheDir().getAbsolutePath();
            // One fixed file name means each new recording replaces the last, and playback, delete
            // and upload all act on the same file.
            audioPath = audioPath + "/sajAudio/record/saj_ordercancel_toc.aac";
            recorder = new URecorder(audioPath);
            mAnimationDrawables = new ArrayList<>();
            // The wave image's background must be an AnimationDrawable, or this cast throws.
            animationDrawable = (AnimationDrawable) img_record_wave.getBackground();
            player = new UPlayer(audioPath, mContext, null, mAnimationDrawables,animationDrawable );
            dialogManager2 = new DialogManager2(mContext);
            timeLimit = 60 * 1000;
            // Runs when the countdown finishes while the button is still held: it stops recording,
            // shows the playback row and records the full limit, 60000 / 1000 = 60 seconds.
            aduioStopCall = new CustomCallBack() {
                @Override
                public void customCallback(boolean pkey) {
                    dialogManager2.dimissDialog();
                    try {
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

            audioCountDownTimer = new AudioCountDownTimer(timeLimit, 1000, aduioStopCall);
            audio_rec_btn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true on ACTION_DOWN keeps this listener receiving the matching UP
                    // or CANCEL event.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            try {
                                isTimeUP = false;
                                // Truncating to whole seconds makes the length a difference of
                                // second counts. For example, pressing at 100.9 s and releasing at
                                // 101.1 s gives 1 and is kept, while 100.1 s to 100.9 s gives 0
                                // and is rejected.
                                startTime = System.currentTimeMillis() / 1000;
                                recorder.start();
                                dialogManager2.showRecordingDialog();
                                dialogManager2.recording();
                                audioCountDownTimer.start();
                            } catch (Exception e) {
                                Log.e("SAJAudio>>>>", "" + e);
                                ToastUtils.showShort(R.string.op_audio_time_error_tips);
                            }
                            return true;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            long endTime = System.currentTimeMillis() / 1000;
                            dialogManager2.dimissDialog();
                            try {
                                recorder.stop();
                                // Recordings shorter than one second are rejected
                                if ((endTime - startTime) < 1) {
                                    // A too-short press disables the button for a second, the
                                    // timer is cancelled and the partial file is removed.
                                    setRecordEnable();
                                    audioCountDownTimer.cancel();
                                    Utils.deleteOldAudio(audioPath);
                                    ToastUtils.showShort(R.string.op_audio_time_tips);
                                    return false;
                                }

                                showRecord(false);
                                // If the timer already fired, audioTime already holds 60 and the
                                // timer has finished, so both are left alone. Otherwise a
                                // five-second hold shows 5''.
                                if (!isTimeUP) {
                                    audioTime = (int) (endTime - startTime);
                                    tv_record_second.setText(audioTime + "''");
                                    audioCountDownTimer.cancel();
                                }

                            } catch (Exception e) {
                                Log.d("Audio>>>", "" + e);
                            }

                    }
                    return false;
                }
            });

            listReason.setPtionSelectCallback(new PoupListReason.PtionSelectCallback() {
                @Override
                public void itemSelectCallback(int key) {
                    // key indexes the popup's own list data, whose items are cast to
                    // OrderCancelReason.
                    tv_cancel_reason.setText(((OrderCancelReason) listReason.getListData().get(key)).getName());
                    cancelType = ((OrderCancelReason) listReason.getListData().get(key)).getId();
                    // The reason id is parsed as an integer and sent plus one, so id "0" becomes
                    // "1"; a non-numeric id makes Integer.valueOf throw.
                    cancelType = String.valueOf(Integer.valueOf(cancelType) + 1);
                }
            });

        }
        // Any recording left from an earlier showing is removed each time the view is created, so
        // the file exists only if it was recorded in this showing.
        Utils.deleteOldAudio(audioPath);
        // Applies the layout for the current type; setCancelOrderType repeats the same branches
        // for calls made after the views are bound.
        if (cancelOrderType == 3 || cancelOrderType == 4) {
            tv_reason_words.setVisibility(View.VISIBLE);
            tv_reason_voice.setVisibility(View.VISIBLE);
            tv_cancel_tips.setVisibility(View.VISIBLE);
            tv_cancel_remarks.setVisibility(View.VISIBLE);
            tv_edit_title.setText(R.string.opera_refund);
            tv_add.setVisibility(View.VISIBLE);
            tv_add.setText(R.string.opera_refund_agreement);
            tv_cancel_reason_title.setText(R.string.op_refund_reason);

        } else if (cancelOrderType == 5) {
            tv_edit_title.setText(R.string.opera_cancel);
            tv_add.setVisibility(View.INVISIBLE);
            tv_cancel_tips.setVisibility(View.GONE);
            tv_cancel_remarks.setVisibility(View.GONE);
            tv_reason_words.setVisibility(View.VISIBLE);
            // Status "2" hides the receive-cancel remark and "3" shows it; any other status leaves
            // its visibility unchanged.
            String status = RepairOrderActivity.opOrderData.getStatus();
            if ("2".equals(status)) {
                tv_receive_cancel_remarks.setVisibility(View.GONE);
            } else if ("3".equals(status)) {
                tv_receive_cancel_remarks.setVisibility(View.VISIBLE);
            }

        } else {
            tv_edit_title.setText(R.string.opera_cancel);
            tv_add.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * Greys out the record button and re-enables it one second later through the application
     * handler.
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

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the cached view forces the next onCreateView to inflate and bind again.
        view = null;
    }

    public void setPoupList(List list) {
        arrayList = list;
    }

    /**
     * A null array is ignored, so any previously set hidden items stay in force.
     */
    public void setHideItem(String[] array) {
        if (array != null) {
            hides = array;
        }
    }

    public void setGetOpOrderImp(GetOpOrderImp callBack) {
        getOpOrderImp = callBack;
    }

    /**
     * Can be called before the views are bound; then it only stores the type, and onCreateView
     * applies the matching layout later.
     */
    public void setCancelOrderType(int type) {
        cancelOrderType = type;
        if (tv_receive_cancel_remarks == null || tv_reason_words == null || tv_reason_voice == null) {
            return;
        }
        if (cancelOrderType == 3 || cancelOrderType == 4) {
            tv_reason_words.setVisibility(View.VISIBLE);
            tv_reason_voice.setVisibility(View.VISIBLE);
            tv_cancel_tips.setVisibility(View.VISIBLE);
            tv_cancel_remarks.setVisibility(View.VISIBLE);
            tv_edit_title.setText(R.string.opera_refund);
            tv_add.setVisibility(View.VISIBLE);
            tv_add.setText(R.string.opera_refund_agreement);
            tv_cancel_reason_title.setText(R.string.op_refund_reason);

        } else if (cancelOrderType == 5) {
            tv_edit_title.setText(R.string.opera_cancel);
            tv_add.setVisibility(View.INVISIBLE);
            tv_cancel_tips.setVisibility(View.GONE);
            tv_cancel_remarks.setVisibility(View.GONE);
            tv_reason_words.setVisibility(View.VISIBLE);
            String status = RepairOrderActivity.opOrderData.getStatus();
            if ("2".equals(status)) {
                tv_receive_cancel_remarks.setVisibility(View.GONE);
            } else if ("3".equals(status)) {
                tv_receive_cancel_remarks.setVisibility(View.VISIBLE);
            }

        } else {
            tv_edit_title.setText(R.string.opera_cancel);
            tv_add.setVisibility(View.INVISIBLE);
        }
    }


    @OnClick({R.id.tv_edit_close, R.id.tv_opera_commit, R.id.tv_cancel_reason, R.id.tv_add, R.id.img_record_delete, R.id.ll_play_record})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Agreement page in Chinese or English depending on the device language, shown in
                // a dialog sized to the app's stored width and height.
                String urlLang = Utils.isChineseEnv() ? "zh" : "en";
                String URL = ApiConstants.getBaseUrl() + "agreement/refundsRule?lang=" + urlLang;
                RefundAgreementDialog agreementDialog = new RefundAgreementDialog(mContext);
                agreementDialog.show();
                agreementDialog.setDialogHeigh(AppContext.W, AppContext.H);
                agreementDialog.setWebviewUrl(URL);
                break;
            case R.id.tv_cancel_reason:
                if (arrayList.isEmpty()) {
                    return;
                }
                if (listReason.isShowing()) {
                    return;
                }
                // The popup is anchored at the bottom centre of this dialog's root view. Its data
                // and hidden items are set after it is shown.
                if (OrderCancelDialogFragment_toc.this.view != null) {
                    listReason.showAtLocation(OrderCancelDialogFragment_toc.this.view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    listReason.setListData(arrayList);
                    listReason.setHideItem(hides);
                }
                break;

            case R.id.ll_play_record:
                // A fast repeated tap on the playback row is ignored.
                if (ButtonUtils.isFastDoubleClick(R.id.ll_play_record)) {
                    return;
                }
                if (!player.isPlaying()) {
                    player.start();
                    // The player's isPlaying field is set here alongside start and stop, and
                    // isPlaying() is checked on the next tap to choose between starting and
                    // stopping.
                    player.isPlaying = true;
                    // Resets the wave animation before starting it, so playback always begins from
                    // the first frame.
                    Utils.resetAnim(mAnimationDrawables, animationDrawable);
                    animationDrawable.start();
                } else {
                    player.stop();
                    player.isPlaying = false;
                    animationDrawable.stop();
                    // selectDrawable(0) returns the wave to its first frame after stopping.
                    animationDrawable.selectDrawable(0);
                }
                break;

            case R.id.img_record_delete:
                if (player.isPlaying()) {
                    player.stop();
                    player.isPlaying = false;
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                }
                // Deleting stops any playback, clears the length and file, and swaps the playback
                // row back to the record button.
                audioTime = 0;
                Utils.deleteOldAudio(audioPath);
                showRecord(true);
                break;

            case R.id.tv_edit_close:
                dismiss();
                break;

            case R.id.tv_opera_commit:
                // A reason must be chosen for every type before anything is sent.
                if (TextUtils.isEmpty(cancelType)) {
                    ToastUtils.showShort(R.string.op_cancel_order_tips);
                    return;
                }

                String cancelMsg = et_acceptance_opinion.getText().toString();
                // Refunds need a recording or a remark, and type 5 needs a remark. Other types
                // need nothing beyond the reason.
                if ((cancelOrderType == 3 || cancelOrderType == 4)) {
                    File filmPath = new File(audioPath);
                    // A refund needs either a voice recording or a written remark
                    if (!filmPath.exists() && TextUtils.isEmpty(cancelMsg)) {
                        ToastUtils.showShort(R.string.opera_cancel_tips2);
                        return;
                    }
                } else if (cancelOrderType == 5 && TextUtils.isEmpty(cancelMsg)) {
                    ToastUtils.showShort(R.string.opera_receive_cancel_info);
                    return;
                }

                // Identity and order fields are sent as plain form fields on every request.
                Map<String, String> post = new HashMap<>();
                post.put("token", token);
                post.put("passKey", passKey);
                post.put("userUid", userUid);
                post.put("orderNo", orderNo);

                // Refunds use refundType and refundRemarks, while all other types use cancelType
                // and cancelComment for the same values.
                if (cancelOrderType == 3 || cancelOrderType == 4) {
                    post.put("refundType", cancelType);
                    post.put("refundRemarks", cancelMsg);
                } else {
                    post.put("cancelType", cancelType);
                    post.put("cancelComment", cancelMsg);
                }

                post_file(post, audioPath, getOpOrderImp);
                break;

            default:
                break;
        }
    }

    /**
     * true shows the record button and false shows the playback row; exactly one of the two is
     * visible afterwards.
     */
    void showRecord(boolean flag) {
        if (flag) {
            ll_play_record.setVisibility(View.GONE);
            audio_rec_btn.setVisibility(View.VISIBLE);
        } else {
            ll_play_record.setVisibility(View.VISIBLE);
            audio_rec_btn.setVisibility(View.GONE);
        }
    }

    protected void post_file(Map<String, String> maps, String path, GetOpOrderImp callBack) {
        // With no callback set, for example when setGetOpOrderImp was never called, commit returns
        // without sending anything.
        if (maps == null || callBack == null) {
            return;
        }
        File file = new File(path);
        try {
            if (!file.exists()) {
                // When no recording exists, an empty file is created so the voice part can still
                // be built. That empty file is then uploaded with a length of 0, and a failure to
                // create it is only printed.
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        RequestBody body = null;
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // Every type except 5 always attaches voiceFile, with the length under refundVoiceLen for
        // refunds or cancelVoiceLen otherwise.
        if (cancelOrderType != 5) {
            body = RequestBody.create(MediaType.parse("aac/*"), file);
            builder.addFormDataPart("voiceFile", file.getName(), body);
            maps.put("suffix", "aac");
            if (cancelOrderType == 3 || cancelOrderType == 4) {
                maps.put("refundVoiceLen", audioTime + "");
            } else {
                maps.put("cancelVoiceLen", audioTime + "");
            }

        } else if (cancelOrderType == 5) {
            // The voice file is only sent when the order status is "3"
            if (RepairOrderActivity.opOrderData.getStatus().equals("3")) {
                body = RequestBody.create(MediaType.parse("aac/*"), file);
                builder.addFormDataPart("voiceFile", file.getName(), body);
                maps.put("suffix", "aac");
                maps.put("cancelVoiceLen", audioTime + "");
            }

        }

        // Every map entry, including the suffix and length added above, becomes a text part;
        // String.valueOf turns a null value into the text "null".
        if (maps != null) {
            for (Map.Entry<String, String> entry : maps.entrySet()) {
                builder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }

        MultipartBody multipartBody = builder.build();
        // The cancel type chooses which callback method receives the built multipart body,
        // matching the branches used for the layout.
        if (cancelOrderType == 5) {
            callBack.cancelOrderReceive(multipartBody);

        } else if (cancelOrderType == 3 || cancelOrderType == 4) {
            callBack.applicationDrawback(multipartBody);

        } else {
            callBack.cancelOrder(multipartBody);

        }

    }

}
