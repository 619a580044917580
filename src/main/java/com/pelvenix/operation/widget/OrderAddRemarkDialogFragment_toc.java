/*
 * Dialog for adding a remark to an order, made of text, a voice clip of up to 60 seconds and
 * photos. Holding the record button records to a fixed AAC file, and a countdown stops the
 * recording at the limit. Releasing the button stores the clip length in audioTime and swaps in
 * the playback row. On commit, the form fields go into addRemarkMap, and the picked photos are
 * compressed and Base64-joined into photoBuffer on an IO thread. post_file then builds a multipart
 * body and passes it to GetOpOrderImp.createRemarks, so setGetOpOrderImp must be called before
 * committing or nothing is sent.
 */
package com.pelvenix.operation.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.nanchen.compresshelper.CompressHelper;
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

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderAddRemarkDialogFragment_toc extends DialogFragment {

  @BindView(R.id.tv_edit_title) TextView tv_edit_title;
  @BindView(R.id.tv_add) TextView tv_add;
  @BindView(R.id.tv_opera_commit) TextView tv_opera_commit;
  @BindView(R.id.row_description_text) TableRow row_description_text;
  @BindView(R.id.row_description_voice) TableRow row_description_voice;
  @BindView(R.id.tv_reason_words) TextView tv_reason_words;
  @BindView(R.id.et_text_remark) EditText et_text_remark;
  @BindView(R.id.tv_reason_voice) TextView tv_reason_voice;
  @BindView(R.id.tv_record_second) TextView tv_record_second;
  @BindView(R.id.ll_play_record) LinearLayout ll_play_record;
  @BindView(R.id.img_record_delete) ImageView img_record_delete;
  @BindView(R.id.audio_rec_btn) TextView audio_rec_btn;
  @BindView(R.id.img_record_wave) ImageView img_record_wave;
  @BindView(R.id.ll_remark_photo) LinearLayout ll_remark_photo;
  @BindView(R.id.gv_repaird_photos_remark_toc) ExpandGridView gv_repaird_photos_remark_toc;
  @BindView(R.id.tv_edit_close) TextView tv_edit_close;
  AnimationDrawable animationDrawable;
  String token, userUid, passKey;
  List<String> listPhotoUrl;
  private View view;
  private Activity mContext = null;
  String orderNo;
  Map<String, String> addRemarkMap = new HashMap<>();
  private PickAdapter pickAdapter;
  private UPlayer player;
  private URecorder recorder;
  /**
   * Fixed path under the app's external cache, so each new recording overwrites the last one and
   * post_file always uploads this same file.
   */
  private String audioPath = AppContext.getInstance()
          .getExternalCacheDir()
          .getAbsolutePath()
          + "/sajAudio/record/saj_orderremark_toc.aac";
  DialogManager2 dialogManager2;
  long startTime = 0;
  int audioTime = 0;
  /**
   * Set by the countdown callback so the release handler keeps the full-limit length instead of
   * recomputing it.
   */
  boolean isTimeUP;
  boolean hasRemarks;
  AudioCountDownTimer audioCountDownTimer;
  int timeLimit = 0;
  CustomCallBack aduioStopCall;
  List<AnimationDrawable> mAnimationDrawables;
  GetOpOrderImp getOpOrderImp;
  /**
   * Static, so it is shared by all instances. onCreateView resets it to false, and onDismiss goes
   * no further unless it is true.
   */
  public static boolean editSucsess;
  /**
   * Recreated empty on every commit before compressBitmap fills it. post_file reads it, so it must
   * exist before post_file runs.
   */
  StringBuffer photoBuffer;
  private DarkProgressDialog darkProgressDialog;
  /**
   * Message 101 sends the current form through post_file without going through photo compression.
   */
  @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 101:
          post_file(addRemarkMap, audioPath, getOpOrderImp);
          break;
      }
    }
  };

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                               @Nullable Bundle savedInstanceState) {
    // The inflated view is cached. A second call returns it as it is, without rebinding or
    // resetting any state, and onDismiss clears it so the next showing inflates afresh.
    if (view == null) {
      view = inflater.inflate(R.layout.view_order_addremark_toc, null);
    } else {
      return view;
    }
    mContext = getActivity();
    darkProgressDialog = new DarkProgressDialog(mContext);
    ButterKnife.bind(this, view);
    tv_edit_close.setText(R.string.back);
    tv_add.setVisibility(View.INVISIBLE);
    tv_edit_title.setText(R.string.op_remind_edit_remark);
    token = AuthManager.getInstance().getUser().getToken();
    // The user UID is sent both as passKey and as userUid.
    passKey = AuthManager.getInstance().getUser().getUserUid();
    userUid = passKey;
    editSucsess = false;
    //photolist
    listPhotoUrl = new ArrayList<>();
    // The list starts with one empty path. compressBitmap and onDismiss skip empty entries, so it
    // is never sent as a photo.
    listPhotoUrl.add("");
    pickAdapter = new PickAdapter(mContext, true, 4, false);
    gv_repaird_photos_remark_toc.setAdapter(pickAdapter);
    pickAdapter.setNewData(listPhotoUrl);

    recorder = new URecorder(audioPath);
    mAnimationDrawables = new ArrayList<>();
    animationDrawable = (AnimationDrawable) img_record_wave.getBackground();
    player =
        new UPlayer(audioPath, mContext, null,
                mAnimationDrawables,
                animationDrawable);
    dialogManager2 = new DialogManager2(mContext);
    // The countdown runs for a 60 000 ms limit with 1000 ms ticks.
    timeLimit = 60 * 1000;
    aduioStopCall = new CustomCallBack() {
      // Runs when the countdown reaches the limit while the button is still held. Recording stops
      // and the length is fixed at 60 seconds.
      @Override public void customCallback(boolean arg) {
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
      @Override public boolean onTouch(View v, MotionEvent event) {
        //没有录音或存储权限时提示
        boolean isReocrd = AppContext.hasRecordPromission;
        boolean isStorage = AppContext.hasStoragePromission;
        // Without both permissions the touch is consumed and nothing is recorded.
        if (!isReocrd || !isStorage) {
          ToastUtils.showShort(R.string.permission_audio);
          return true;
        }
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            try {
              isTimeUP = false;
              // Times are whole seconds, so lengths are truncated. A press at 100.9 s released at
              // 101.1 s counts as 1 s and is kept, while 100.1 s to 100.9 s counts as 0 and is
              // dropped.
              startTime = System.currentTimeMillis() / 1000;
              recorder.start();
              dialogManager2.showRecordingDialog();
              dialogManager2.recording();
              audioCountDownTimer.start();
            } catch (Exception e) {
              Log.e("SAJAudio>>>>", "" + e);
              ToastUtils.showShort(R.string.op_audio_time_tips);
            }
            return true;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            long endTime = System.currentTimeMillis() / 1000;
            dialogManager2.dimissDialog();
            try {
              recorder.stop();
              // Clips under one second are dropped. The button is locked for a second, and the
              // countdown is cancelled so its callback cannot fire later.
              if (endTime - startTime < 1) {
                setRecordEnable();
                audioCountDownTimer.cancel();
                ToastUtils.showShort(R.string.op_audio_time_tips);
                return false;
              }
              showRecord(false);
              // If the countdown has already fired, it has set audioTime to 60. Otherwise the
              // length is end minus start, for example 107 − 100 = 7, shown as 7'', and the
              // countdown is cancelled.
              if (!isTimeUP) {
                audioTime = (int) (endTime - startTime);
                tv_record_second.setText(audioTime + "''");
                audioCountDownTimer.cancel();
              }
            } catch (Exception e) {
              Log.d("Audio>>>", "" + e);
            }
            break;
          default:
            break;
        }
        return false;
      }
    });
    return view;
  }

  /**
   * Disables the record button at 30% opacity and re-enables it 1000 ms later on the application
   * handler, so a too-short press cannot be retried at once.
   */
  private void setRecordEnable() {
    audio_rec_btn.setEnabled(false);
    audio_rec_btn.setAlpha(0.3f);
    AppContext.getInstance()
        .getHandler()
        .postDelayed(new Runnable() {
          @Override public void run() {
            audio_rec_btn.setEnabled(true);
            audio_rec_btn.setAlpha(1.0f);
          }
        },1000);
  }

  /**
   * Clearing view here makes onCreateView inflate and bind a new layout the next time the dialog
   * is shown.
   */
  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    view = null;
    if (!editSucsess) return;
    List<String> photoList = new ArrayList<>();
    for (String path : pickAdapter.getStringData()) {
      if (!TextUtils.isEmpty(path)){
        photoList.add(path);
      }
    }
    if (!photoList.isEmpty()) {
      String photosString = "";
      for (int i = 0; i < photoList.size(); i++) {
        if (TextUtils.isEmpty(photoList.get(i))) continue;
        if (i + 1 == photoList.size()) {
          photosString = photosString + photoList.get(i);
        } else {
          photosString = photosString + photoList.get(i) + ",";
        }
      }
    }
  }

  public void setGetOpOrderImp(GetOpOrderImp opOrderImp) {
    this.getOpOrderImp = opOrderImp;
  }

  /**
   * Takes effect only after onCreateView has created the adapter; earlier calls are ignored.
   */
  public void setPicUrls(List<String> listPhotoUrl) {
    if (pickAdapter != null) {
      pickAdapter.setNewData(listPhotoUrl);
    }
  }

  public void setHasRemarks(boolean hasRemarks) {
    this.hasRemarks = hasRemarks;
  }

  @OnClick({ 2131298862, 2131298584, 2131299102, 2131297633, 2131297027 })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_record_delete:
        deleteRecord();
        break;
      case R.id.ll_play_record:
        // Repeated taps within ButtonUtils' double-click window are ignored.
        if (ButtonUtils.isFastDoubleClick(R.id.ll_play_record)) return;
        // Toggles playback. A playing clip is stopped and the wave animation is reset to its first
        // frame; otherwise playback starts and the animation runs.
        if (player.isPlaying()) {
          player.stop();
          player.isPlaying = false;
          animationDrawable.stop();
          animationDrawable.selectDrawable(0);
          break;
        }
        player.start();
        player.isPlaying = true;

        Utils.resetAnim(mAnimationDrawables, animationDrawable);
        animationDrawable.start();
        break;
      case R.id.tv_opera_commit:
        //提交补充说明
        String contents = et_text_remark.getText().toString();
        // A remark needs either text or a recorded voice length; photos alone are not enough.
        if (TextUtils.isEmpty(contents)
                && audioTime == 0) {
          ToastUtils.showShort(R.string.opera_cancel_tips2);
          return;
        }
        // The map is cleared so keys from an earlier commit, such as the voice fields, do not
        // carry over.
        addRemarkMap.clear();
        addRemarkMap.put("token", token);
        addRemarkMap.put("passKey", passKey);
        addRemarkMap.put("userUid", passKey);
        addRemarkMap.put("desComment", contents);
        List<String> photoList = pickAdapter.getStringData();
        photoBuffer = new StringBuffer();
        compressBitmap(photoList);
        break;

      case R.id.tv_edit_close:
        dismiss();
        break;
    }
  }

  // base64的照片目录 逗号分割
  private void compressBitmap(List<String> list) {
    // Shows progress, then on an IO thread compresses each non-empty path to a JPEG of at most
    // 720×960 at quality 80. Each JPEG is Base64-encoded and the results are joined with commas in
    // photoBuffer, with the outcome delivered on the main thread.
    darkProgressDialog.show();
    Observable.create(new Observable.OnSubscribe<StringBuffer>() {
      @Override public void call(Subscriber<? super StringBuffer> subscriber) {
        if (list != null && list.size() > 0) {
          // A list holding only the empty placeholder emits onNext at once, so a remark without
          // photos is still posted.
          if (list.size() == 1 && TextUtils.isEmpty(list.get(0))) {
            subscriber.onNext(null);
          }
          for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i))) continue;
            File oldFile = new File(list.get(i));
            File file = new CompressHelper.Builder(mContext).setMaxWidth(720)
                .setMaxHeight(960)
                .setQuality(80)
                .setFileName("AddRemark_toB")
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        .getAbsolutePath())
                .build()
                .compressToFile(oldFile);
            String photoB64 = Base64.encodeToString(Utils.Bitmap2Bytes(BitmapFactory.decodeFile(file.getAbsolutePath())),
                    Base64.DEFAULT);
            // The comma is left out only at the last list index, so two photos give "A,B".
            if (i == list.size() - 1) {
              photoBuffer.append(photoB64);
            } else {
              photoBuffer.append(photoB64 + ",");
            }
          }
        }
        // A non-empty buffer emits onNext. An empty buffer ends in onError, which only hides the
        // progress dialog and posts nothing.
        if (photoBuffer.length() > 0) {
          subscriber.onNext(null);
        } else {
          subscriber.onError(null);
        }
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<StringBuffer>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            darkProgressDialog.hide();
          }

          @Override public void onNext(StringBuffer s) {
            darkProgressDialog.hide();
            // Unsubscribes after posting so any later events from the same stream are not
            // delivered.
            post_file(addRemarkMap, audioPath, getOpOrderImp);
            unsubscribe();
          }
        });
  }

  /**
   * Stops any playback and sets audioTime to zero. post_file then leaves out the voice part, and
   * commit requires text again.
   */
  private void deleteRecord() {
    if (player.isPlaying()) {
      player.stop();
      player.isPlaying = false;
      animationDrawable.stop();
      animationDrawable.selectDrawable(0);
    }
    audioTime = 0;
    showRecord(true);
  }

  /**
   * true shows the record button; false shows the playback row with its delete icon in its place.
   */
  void showRecord(boolean record) {
    if (record) {
      ll_play_record.setVisibility(View.GONE);
      audio_rec_btn.setVisibility(View.VISIBLE);
    } else {
      ll_play_record.setVisibility(View.VISIBLE);
      img_record_delete.setVisibility(View.VISIBLE);
      audio_rec_btn.setVisibility(View.GONE);
    }
  }

  protected void post_file(Map<String, String> map, String path, GetOpOrderImp getOpOrderImp) {
    if (map == null) return;
    if (getOpOrderImp == null) return;
    // The file is created empty if it is missing, so the request body always has a file to point
    // at.
    File file = new File(path);
    try {
      if (!file.exists()) {
        file.createNewFile();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
    // The voice part, suffix and desVoiceLen are added only when a length was recorded.
    if (audioTime != 0) {
      RequestBody body = RequestBody.create(MediaType.parse("aac/*"), file);
      requestBody.addFormDataPart("voiceFile", file.getName(), body);
      map.put("suffix", "aac");
      map.put("desVoiceLen", "" + audioTime);
    }
    String photoStr = photoBuffer.toString();
    if (photoBuffer.length() > 0) {
      map.put("desPhotos", photoStr);
    }
    // Every map entry becomes a plain form field, such as token, passKey, userUid, desComment and
    // any voice or photo fields.
    if (map != null) {
      for (Map.Entry<String, String> entry : map.entrySet()) {
        requestBody.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
      }
    }
    getOpOrderImp.createRemarks(requestBody.build());
  }

  /**
   * Plain holder for a voice URL, a photo list, an audio length and text, with no logic of its
   * own.
   */
  public static class CancelStatus {

    String voiceUrl;
    List<String> listPhotos = new ArrayList<>();
    int audioTime;
    String content;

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
