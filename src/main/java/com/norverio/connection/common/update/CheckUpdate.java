/*
 * Decides whether to prompt for an app update and shows the matching dialog. Callers take the
 * shared instance from getInstance() and call checkVersion. That stores the activity, the server's
 * UpdateContent, the check type and the China flag in fields, then runs download() unless storage
 * permission must be requested first. download() routes by type: automatic checks prompt for
 * optional updates only if the prompt was not dismissed today, while manual checks always prompt
 * or report that there is no update. Closing an optional prompt saves today's date through
 * ApkUpdateSp, and the update button hands off to AppUpdateUtils.updateApp.
 */
package com.norverio.connection.common.update;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CheckUpdate {
    /**
     * 更新版本要用到的一些信息
     */
    private UpdateContent result;

    private Activity mActivity;
    private  boolean isChina=false;

    //自动更新检查
    public static final  int NORMAL_CHECK_UPDATE=0;
    //用户手动更新检查
    public static final  int USER_CHECK_UPDATE=1;
    //没有检查更新 -只提示是否
    public static final  int NO_CHECK_UPDATE=2;

    /**
     * Selects the branch in download() and also decides in noUpdate() whether a "no new version"
     * dialog appears.
     */
    private  int UPDATE_CHECK_TYPE=NORMAL_CHECK_UPDATE;

    /**
     * One shared instance. Dialog callbacks read result and mActivity from the fields at click
     * time, so a later checkVersion call changes what an already open dialog's buttons use.
     */
    private static CheckUpdate checkUpdate=null;
    public synchronized static CheckUpdate getInstance(){
        if (checkUpdate==null){
            checkUpdate=new CheckUpdate();
        }
        return checkUpdate;
    }

    /**
     * Permission is requested only when both write and read storage are denied. In that case
     * download() is not called here, so the flow continues only if download() is invoked after the
     * permission result for REQUEST_CODE arrives. Below Android M there are no runtime permissions
     * and download() runs at once.
     */
    public  void checkVersion(Activity activity, UpdateContent result,final int checkType, boolean isChina,int REQUEST_CODE){
        mActivity=activity;
        this.result=result;
        UPDATE_CHECK_TYPE=checkType;
        this.isChina=isChina;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    &&ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
            }else {
                download();
            }
        }else {
            download();
        }

    }

    public void download() {
        // A check type other than the three constants matches no case and shows nothing.
        switch (UPDATE_CHECK_TYPE){
            case NORMAL_CHECK_UPDATE:
                //自动更新
                normalCheckUpdate();
                break;
            case USER_CHECK_UPDATE:
                //用户手动更新检查
                userCheckUpdate();
                break;

            case NO_CHECK_UPDATE:
               //没有检查更新
                noUpdate();
                break;
        }
    }



    /**
     * 自动更新检查
     */
    private void normalCheckUpdate() {
        if (result != null && result.getDownloadurl() != null && !result.getDownloadurl().isEmpty()) {
            //强制更新
            if (result.getForceUpdate() != null&&"true".equals(result.getForceUpdate())) {
                updateDialog(true);
            }else {
                if (mActivity!=null) {
                    // For optional updates the stored dismissal day gates the prompt. Nothing
                    // stored shows it, and a stored day equal to today suppresses it. Any other or
                    // unparseable value shows it again. With a null mActivity nothing is shown.
                    if (ApkUpdateSp.getTimeStr(mActivity,"").equals("")){
                        updateDialog(false);
                    }else {
                        if (!isToday(ApkUpdateSp.getTimeStr(mActivity,""))) {
                            updateDialog(false);
                        }
                    }
                }

            }

        } else {
            //最新版本
            noUpdate();
        }
    }



    /**
     * 用户手动检查
     */
    private  void  userCheckUpdate(){
        // Unlike the automatic check, this ignores the stored dismissal day, so a manual check
        // always shows an available update.
        if (result != null && result.getDownloadurl() != null && !result.getDownloadurl().isEmpty()) {
            if (result.getForceUpdate() != null&&"true".equals(result.getForceUpdate())) {
                updateDialog(true);
            } else {
                updateDialog(false);
            }
        } else {
            //最新版本
          noUpdate();
        }
    }




    /**
     * 没有最新版本(通知)
     */
    private void noUpdate(){
        // Automatic checks stay silent when there is no update. Manual and NO_CHECK_UPDATE calls
        // show the "no new version" dialog, which closes on an outside touch but not on the back
        // key.
        if(UPDATE_CHECK_TYPE==NORMAL_CHECK_UPDATE){return;}
        final UpdateAlertDialog updateAlertDialog =new UpdateAlertDialog(mActivity);
        updateAlertDialog.builder();
        updateAlertDialog.setCanceledOnTouchOutside(true);
        updateAlertDialog.setCancelable(false);
        updateAlertDialog.hasNewVersion(false);
        updateAlertDialog.setPositiveButton(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Auto-dismiss is left on, so the wrapper dismisses
                                                    // again after this; UpdateAlertDialog.dismiss() does
                                                    // nothing once the dialog is hidden.
                                                    updateAlertDialog.dismiss();
                                                }
                                            });
        updateAlertDialog.setNegativeButton(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    updateAlertDialog.dismiss();
                                                }
                                            });
        updateAlertDialog.show();

    }

    /**
     * 更新app 弹窗
     */
    private void updateDialog(final boolean isForce){
        // A forced dialog has no close icon and ignores the back key and outside touches, so the
        // update button is the only way out. Auto-dismiss is off so the button's own listener
        // decides whether to close.
        final UpdateAlertDialog updateAlertDialog =new UpdateAlertDialog(mActivity);
        updateAlertDialog.builder();
        updateAlertDialog.setCanceledOnTouchOutside(false);
        updateAlertDialog.setCancelable(isForce? false: true);//是否强制更新
        updateAlertDialog.setForceUpdate(isForce);
        updateAlertDialog.setAutoDissmiss(false);//点击更新后是否自动隐藏
        updateAlertDialog.hasNewVersion(true);
        updateAlertDialog.setMsg(result.getCharacteristic());
        updateAlertDialog.setNewVersion(result.getVersionnumber());
        updateAlertDialog.setPositiveButton(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    AppUpdateUtils.updateApp(mActivity,isChina,result.getDownloadurl());
                                                    // For a forced update the dialog stays open after
                                                    // the store or web page opens, so it is still there
                                                    // when the user returns.
                                                    if (!isForce){
                                                        updateAlertDialog.dismiss();
                                                    }
                                                }
                                            });
        updateAlertDialog.setNegativeButton(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (mActivity!=null) {
                                                        // Saving today's yyyy-MM-dd date here is what makes
                                                        // normalCheckUpdate skip the optional prompt for the
                                                        // rest of the day. Closing with the back key saves
                                                        // nothing.
                                                        ApkUpdateSp.putTimeStr(mActivity,getNowDateShort());
                                                    }
                                                    updateAlertDialog.dismiss();
                                                }
                                            });
        updateAlertDialog.show();
    }

    /**
     * @return 当前日期的简短表示，格式为yyyy-MM-dd
     */
    private static String getNowDateShort() {
        // Same pattern and locale as getDateFormat, so isToday can parse the stored value.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(date);
    }


    /**
     * 判断一个时间是否为今天
     *
     * @param time 格式为yyyy-MM-dd的时间
     * @return 与今天为同一天时返回true
     */

    private static boolean isToday(String time) {
        Calendar todayCal = Calendar.getInstance();
        todayCal.setTime(new Date(System.currentTimeMillis()));
        Calendar otherCal = Calendar.getInstance();
        Date date = null;
        try {
            // On a parse failure date stays null and the stored day is treated as not today.
            date = getDateFormat().parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.d("", "==>>" + e.toString());
        }
        if (date == null) {
            return false;
        }
        otherCal.setTime(date);

        boolean isToday = false;
        // Both calendars use the default time zone. Equal year and day-of-year mean the same
        // calendar day; a different year returns false without comparing days.
        if(otherCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)) {
            int day = otherCal.get(Calendar.DAY_OF_YEAR) - todayCal.get(Calendar.DAY_OF_YEAR);
            if(day == 0) {
                isToday = true;
            } else{
                isToday = false;
            }
        }
        return isToday;
    }

    /**
     * 获取yyyy-MM-dd格式的日期格式化器
     * @return SimpleDateFormat
     */
    private static SimpleDateFormat getDateFormat() {
        ThreadLocal<SimpleDateFormat> stringThreadLocal = new ThreadLocal<>();
        if (null == stringThreadLocal.get()) {
            stringThreadLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return stringThreadLocal.get();
    }



}
