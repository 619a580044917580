/*
 * Collects identity details for a person or company verification request and hands them to
 * AuditPresenter. The type comes from the launch intent, selects which form section is visible,
 * and is kept in mCurrAuditType. Typing and image results both re-run updateNextButtonState to
 * decide whether the next button is enabled. Tapping an image checks storage and camera
 * permissions, then shows a bottom popup for the camera or the gallery; currIDCardDirection
 * records which of three images the result belongs to. onActivityResult stores the path and shows
 * the image with Glide, and the presenter's callbacks drive the progress state, toasts, and a
 * dialog that closes the screen on success.
 */
package com.pelvenix.operation.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.ui.presenter.AuditPresenter;
import com.pelvenix.operation.ui.view.AuditView;
import com.pelvenix.operation.utils.CommonAlertDialog;
import com.pelvenix.operation.utils.permission.PermissionListener;
import com.pelvenix.operation.utils.permission.PermissionsUtil;
import com.nanchen.compresshelper.StringUtil;
import com.norverio.connection.widget.toast.ToastUtils;

import java.io.File;

public class AuditActivity extends BaseActivity implements AuditView {
    /**
     * Intent extra key that launch writes and initViews reads.
     */
    public static final String AUDIT_TYPE_NAME = "type";
    public static final int AUDIT_TYPE_PERSON = 1;
    public static final int AUDIT_TYPE_COMPANY = 2;

    /**
     * Marker annotation with no members, placed on the type field and the launch parameter to flag
     * values meant to be AUDIT_TYPE_PERSON or AUDIT_TYPE_COMPANY; it checks nothing by itself.
     */
    public @interface AuditType {
    }

    /**
     * Request codes for startActivityForResult; for REQUEST_CAPTURE the target path is chosen
     * before the camera starts, so onActivityResult reads a returned URI only for REQUEST_PICK.
     */
    private static final int REQUEST_CAPTURE = 100;//拍照
    private static final int REQUEST_PICK = 101;//相册
    private static final int REQUEST_CROP_PHOTO = 102;//截图

    /**
     * Values for currIDCardDirection; they are compared only with that field, never with a request
     * code, even though the numbers overlap.
     */
    private static final int REQUEST_IDCARD_FRONT = 1;
    private static final int REQUEST_IDCARD_BACK = 2;
    private static final int REQUEST_LICENSE_BACK = 3;

    private @interface IDCardDirection {
    }

    /**
     * Stays 0 when the intent carries a type other than 1 or 2, because the switch in initViews
     * has no default; in that case updateNextButtonState takes its company branch and btn_next
     * matches neither submit branch.
     */
    @AuditType
    private int mCurrAuditType;

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.audit_iv_id_card_front)
    ImageView auditIvIdCardFront;
    @BindView(R.id.audit_iv_id_card_back)
    ImageView auditIvIdCardBack;
    @BindView(R.id.audit_et_id)
    EditText auditEtId;
    @BindView(R.id.audit_et_name)
    EditText auditEtName;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.audit_iv_license_front)
    ImageView auditIvLicenseFront;
    @BindView(R.id.audit_et_license_number)
    EditText auditEtLicenseNumber;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;

    /**
     * Progress overlay helper attached to this activity; used by showGetStarted and showGetFinish.
     */
    private UIHelper uiHelper;
    /**
     * Receives submissions and reports back through the AuditView callbacks implemented below.
     */
    private AuditPresenter mPresenter;

    /**
     * Starts the screen with the requested verification type stored under AUDIT_TYPE_NAME.
     */
    public static void launch(Context context, @AuditType int auditType) {
        Intent intent = new Intent(context, AuditActivity.class);
        intent.putExtra(AUDIT_TYPE_NAME, auditType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audit;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);

        uiHelper = UIHelper.attachToActivity(mContext);

        // The null check keeps an existing presenter if initViews runs again.
        if (null == mPresenter) {
            mPresenter = new AuditPresenter(this);
        }

        // Defaults to the person form when the extra is missing.
        int auditType = getIntent().getIntExtra(AUDIT_TYPE_NAME, AUDIT_TYPE_PERSON);
        switch (auditType) {
            case AUDIT_TYPE_PERSON:
                tvTitle.setText("个人实名认证");
                llCompany.setVisibility(View.GONE);
                llPerson.setVisibility(View.VISIBLE);
                mCurrAuditType = AUDIT_TYPE_PERSON;
                break;

            case AUDIT_TYPE_COMPANY:
                tvTitle.setText("企业实名认证");
                llCompany.setVisibility(View.VISIBLE);
                llPerson.setVisibility(View.GONE);
                mCurrAuditType = AUDIT_TYPE_COMPANY;
                break;
        }
    }

    @Override
    public void setListeners() {
        // One watcher is shared by all three fields, so any edit rechecks every condition; only
        // onTextChanged does work.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                updateNextButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        // The license field is watched in person mode too, but updateNextButtonState ignores it
        // there.
        auditEtId.addTextChangedListener(textWatcher);
        auditEtName.addTextChangedListener(textWatcher);
        auditEtLicenseNumber.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.btn_next, R.id.iv_action_1, R.id.audit_iv_id_card_front, R.id.audit_iv_id_card_back,R.id.audit_iv_license_front})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.btn_next:
                // Text is sent as typed; the image paths are whatever the last camera or gallery
                // result left in the path fields.
                if (mCurrAuditType == AUDIT_TYPE_PERSON) {
                    String idNo = auditEtId.getText().toString();
                    String name = auditEtName.getText().toString();
                    mPresenter.PersonAuditApply(idNo, name, idCardFrontFilePath, idCardBackFilePath);
                } else if (mCurrAuditType == AUDIT_TYPE_COMPANY) {
                    String licenseNo = auditEtLicenseNumber.getText().toString();
                    mPresenter.companyAuditApply(licenseNo, businessLicenseFilePath);
                }
                break;
            case R.id.audit_iv_id_card_back:
                // The direction is set before the image flow starts because the camera handler and
                // onActivityResult read only this field to pick the target image.
                currIDCardDirection = REQUEST_IDCARD_BACK;
                if (!StringUtil.isEmpty(idCardBackFilePath) && new File(idCardBackFilePath).exists()) {
                }
                selectImage();
                break;
            case R.id.audit_iv_id_card_front:
                currIDCardDirection = REQUEST_IDCARD_FRONT;
                if (!StringUtil.isEmpty(idCardFrontFilePath) && new File(idCardFrontFilePath).exists()) {
                }
                selectImage();
                break;
            case R.id.audit_iv_license_front:
                currIDCardDirection = REQUEST_LICENSE_BACK;
                if (!StringUtil.isEmpty(businessLicenseFilePath) && new File(businessLicenseFilePath).exists()) {
                }
                selectImage();
                break;
            default:
                break;
        }
    }

    @Override
    public void showGetStarted() {
        // Disabling the button while the request runs prevents duplicate submissions.
        uiHelper.showDarkProgress();
        btnNext.setEnabled(false);
    }

    @Override
    public void showGetFinish() {
        uiHelper.hideDarkProgress();
        // Re-enables the button without rechecking the form rules.
        btnNext.setEnabled(true);
    }

    @Override
    public void showGetError(Throwable throwable) {
    }

    @Override
    public void personAuditApplyFail(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void personAuditApplySuccess(String msg) {
        // The acknowledge button closes the screen.
        CommonAlertDialog.newInstance().showDialog(mContext, msg, getString(R.string.i_known), new CommonAlertDialog.OkClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                finish();
            }
        });
    }

    @Override
    public void companyAuditApplyFail(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void companyAuditApplySuccess(int waitDays) {
        // waitDays is placed into the message text as given.
        CommonAlertDialog.newInstance().showDialog(mContext, "资料已提交完成，请等待" + waitDays + "个工作日 后查询审核结果", getString(R.string.i_known), new CommonAlertDialog.OkClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                finish();
            }
        });
    }

    /**
     * 身份证照
     */
    private String idCardFrontFilePath;
    /**
     * These paths are set either before the camera starts, to the file it will write, or after a
     * gallery pick, to the resolved path, which may be null.
     */
    private String idCardBackFilePath;
    private String businessLicenseFilePath;//营业执照

    /**
     * Holds REQUEST_IDCARD_FRONT, REQUEST_IDCARD_BACK or REQUEST_LICENSE_BACK for the image flow
     * in progress.
     */
    @IDCardDirection
    private int currIDCardDirection;


    /**
     * Both camera and gallery results end here; the image view is refreshed only on RESULT_OK, but
     * the button state is rechecked in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A camera result needs no URI here, since its path was stored when the camera was
            // launched.
            if (requestCode == REQUEST_PICK) {
                Uri uri = data.getData();
                if (currIDCardDirection == REQUEST_IDCARD_BACK) {
                    idCardBackFilePath = getRealFilePathFromUri(uri);
                } else if ((currIDCardDirection == REQUEST_IDCARD_FRONT)) {
                    idCardFrontFilePath = getRealFilePathFromUri(uri);
                } else {
                    businessLicenseFilePath = getRealFilePathFromUri(uri);
                }
            }
            // Glide shows id_card_bg instead when the path is null or the file cannot be loaded.
            if (currIDCardDirection == REQUEST_IDCARD_BACK) {
                Glide.with(mContext).load(idCardBackFilePath).error(R.drawable.id_card_bg).into(auditIvIdCardBack);
            } else if (currIDCardDirection == REQUEST_LICENSE_BACK) {
                Glide.with(mContext).load(businessLicenseFilePath).error(R.drawable.id_card_bg).into(auditIvLicenseFront);
            } else {
                Glide.with(mContext).load(idCardFrontFilePath).error(R.drawable.id_card_bg).into(auditIvIdCardFront);
            }
        }

        updateNextButtonState();
    }

    /**
     * Recomputes btnNext from the current form. Person mode needs both ID images as files with
     * length of at least 1 byte, an ID of 15 or 18 characters and a non-empty name; company mode
     * needs the license image and an 18-character license number. Example: an 18-character ID, a
     * name and both images enable the button, while a 16-character ID disables it. File.length()
     * returns 0 for a missing file, so a path to a file the camera never wrote counts as absent.
     */
    private void updateNextButtonState() {
        if (mCurrAuditType == AUDIT_TYPE_PERSON) {
            boolean nextEnable = true;
            String id = auditEtId.getText().toString();
            String name = auditEtName.getText().toString();
            if (StringUtil.isEmpty(idCardFrontFilePath) || new File(idCardFrontFilePath).length() < 1) {
                nextEnable = false;
            }
            if (StringUtil.isEmpty(idCardBackFilePath) || new File(idCardBackFilePath).length() < 1) {
                nextEnable = false;
            }
            if (id.length() != 15 && id.length() != 18) {
                nextEnable = false;
            }
            if (name.length() < 1) {
                nextEnable = false;
            }
            btnNext.setEnabled(nextEnable);
        } else {
            boolean nextEnable = true;
            String licenseNo = auditEtLicenseNumber.getText().toString();
            if (StringUtil.isEmpty(businessLicenseFilePath) || new File(businessLicenseFilePath).length() < 1) {
                nextEnable = false;
            }
            if (licenseNo.length() != 18) {
                nextEnable = false;
            }
            btnNext.setEnabled(nextEnable);
        }
    }

    /**
     * Cache subfolder for camera output; set each time the camera option is chosen.
     */
    private String imageDirPath;

    /**
     * Opens the image source popup right away when the permissions are already held; otherwise it
     * asks for them and opens the popup only if they are granted, and does nothing on denial.
     */
    private void selectImage() {
        boolean result = PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);

        if (result) {
            selectImageView();
        } else {
            PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permission) {
                            selectImageView();
                        }

                        @Override
                        public void permissionDenied(String[] permission) {
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA);
        }
    }

    private void selectImageView() {
        final View popupWindowRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow, null);

        TextView btn_camera = popupWindowRootView.findViewById(R.id.btn_camera);
        TextView btn_photo = popupWindowRootView.findViewById(R.id.btn_photo);
        TextView btn_cancel = popupWindowRootView.findViewById(R.id.btn_cancel);

        // A transparent background together with outside touch lets a tap outside the popup
        // dismiss it.
        final PopupWindow menuWindow = new PopupWindow(popupWindowRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        menuWindow.setOutsideTouchable(true);
        View activityRootView = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
        menuWindow.showAtLocation(activityRootView, Gravity.BOTTOM, 0, 0);
        // Dims the activity window to half opacity while the popup shows; the dismiss listener
        // sets the same params object back to 1.0.
        final WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = 0.5f;
        mContext.getWindow().setAttributes(params);

        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                mContext.getWindow().setAttributes(params);
            }
        });
        //拍照
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Photos go into an image folder under the external cache dir; if that folder
                // cannot be created, the handler returns and leaves the popup open.
                imageDirPath = getExternalCacheDir().getPath() + "/image/";
                File file = new File(imageDirPath);
                if (!file.exists()) {
                    if (!file.mkdirs()) {
                        return;
                    }
                }
                if (currIDCardDirection == REQUEST_IDCARD_FRONT) {
                    // The name is the current time in milliseconds plus a suffix, f, L or b,
                    // marking front, license or back, for example <millis>f.jpg.
                    String fileName = System.currentTimeMillis() + "f.jpg";
                    // The path is stored before the camera runs so onActivityResult can show and
                    // validate it after REQUEST_CAPTURE.
                    idCardFrontFilePath = imageDirPath + fileName;
                    File imageFile = new File(file, fileName);
                    gotoCamera(imageFile);
                } else if (currIDCardDirection == REQUEST_LICENSE_BACK) {
                    String fileName = System.currentTimeMillis() + "L.jpg";
                    businessLicenseFilePath = imageDirPath + fileName;
                    File imageFile = new File(file, fileName);
                    gotoCamera(imageFile);
                } else {
                    String fileName = System.currentTimeMillis() + "b.jpg";
                    idCardBackFilePath = imageDirPath + fileName;
                    File imageFile = new File(file, fileName);
                    gotoCamera(imageFile);
                }
                menuWindow.dismiss();
            }
        });
        //从相册中取
        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPhoto();
                menuWindow.dismiss();
            }
        });
        //取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //销毁弹出框
                menuWindow.dismiss();
            }
        });
    }

    /**
     * Wraps the gallery pick intent in a chooser; the picked URI comes back under REQUEST_PICK.
     */
    private void gotoPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent wrapperIntent = Intent.createChooser(intent, getString(R.string.choose_photo));
        startActivityForResult(wrapperIntent, REQUEST_PICK);
    }

    /**
     * 拍照后保存到指定的文件夹里面
     */
    private void gotoCamera(File file) {
        // EXTRA_OUTPUT tells the camera app to write the full image to this file instead of
        // returning a thumbnail.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * 获取Uri对应的真实文件路径
     */
    private String getRealFilePathFromUri(Uri contentUri) {
        if (null == contentUri) {
            return null;
        }

        String realFilePath;
        final String scheme = contentUri.getScheme();
        if (scheme == null) {
            realFilePath = contentUri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            realFilePath = contentUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // The result is null when the query returns no cursor or no rows, or when the DATA
            // column is missing.
            Cursor cursor = mContext.getContentResolver().query(contentUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        realFilePath = cursor.getString(index);
                    } else {
                        realFilePath = null;
                    }
                } else {
                    realFilePath = null;
                }
                // The cursor is closed whether or not a path was found.
                cursor.close();
            } else {
                realFilePath = null;
            }
        } else {
            realFilePath = null;
        }
        return realFilePath;
    }


}
