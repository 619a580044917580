/*
 * Shows the signed-in user's profile screen: name, avatar, wallet balance, real-name status, and a
 * set of entry rows whose visibility depends on the user type string. initView fills the header
 * from the user cached by AuthManager and then sets row visibility. onResume asks
 * UserInfoPresenter for fresh data, and getUserInfoSuccess writes the returned wallet and audit
 * status back into that cached user and the views. Every bound row goes through one onClick, which
 * drops rapid repeat taps, runs a demo-mode check that returns early, and then opens the matching
 * screen. The view fields exist only between the ButterKnife bind in onCreateView and the unbind
 * in onDestroyView.
 */
package com.pelvenix.operation.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetIfSetPasswordResponse;
import com.pelvenix.operation.api.response.GetUserInfoResponse;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.ui.activity.AuditActivity;
import com.pelvenix.operation.ui.activity.CouponsActivity;
import com.pelvenix.operation.ui.activity.FavoritePlantsActivity;
import com.pelvenix.operation.ui.activity.MyNetworkCardActivity;
import com.pelvenix.operation.ui.activity.PlantList4bActivity;
import com.pelvenix.operation.ui.activity.ProxyUserActivity;
import com.pelvenix.operation.ui.activity.WalletActivity;
import com.pelvenix.operation.ui.activity.WarrantyActivity;
import com.pelvenix.operation.ui.activity.WebViewFullSreenActivity;
import com.pelvenix.operation.ui.presenter.UserInfoPresenter;
import com.pelvenix.operation.ui.view.UserInfoView;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.ActionSheetDialog;
import com.pelvenix.operation.widget.CircleImageView;
import com.norverio.connection.net.activity.ConnectTypeActivity;
import com.norverio.connection.widget.toast.ToastUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

/**
 * Implements UserInfoView so the presenter created in onResume can call back into this fragment;
 * only the user-info success callback does any work.
 */
public class UserFragment extends BaseFragment implements UserInfoView {
    /**
     * Handle returned by ButterKnife.bind in onCreateView; unbinding it in onDestroyView nulls
     * every bound view field and removes the click listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.layout_data_recharge)
    LinearLayout mLayoutNetworkCard;
    @BindView(R.id.layout_user_feedback)
    LinearLayout mLayoutUserFeedback;
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.layout_quality)
    LinearLayout layout_quality;
    @BindView(R.id.layout_user_remotely)
    LinearLayout layout_user_remotely;
    @BindView(R.id.iv_user_photo)
    CircleImageView iv_user_photo;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_real_name_status)
    TextView tv_real_name_status;
    @BindView(R.id.iv_next)
    ImageView iv_next;
    @BindView(R.id.tv_real_name)
    TextView tv_real_name;
    @BindView(R.id.layout_real_name)
    LinearLayout layoutRealName;
    @BindView(R.id.layout_end_user)
    LinearLayout layoutEndUser;
    @BindView(R.id.layout_my_collection)
    LinearLayout layout_my_collection;
    @BindView(R.id.rl_user_wallet)
    RelativeLayout rl_user_wallet;
    @BindView(R.id.layout_coupon)
    LinearLayout layout_coupon;
    @BindView(R.id.layout_my_share)
    LinearLayout layoutMyShare;
    /**
     * Last audit status seen by getUserInfoSuccess, written only when Utils.isChineseEnv() is
     * true, and 0 until then; onClick reads it to block the real-name form while a review is
     * pending.
     */
    private int auditStatus;
    private UserInfoPresenter userInfoPresenter;
    /**
     * User type string taken from the cached user; setUserPermission matches it by substring, so
     * one value can fall into several groups at once.
     */
    private String userTypeEN;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }


    /**
     * setViewShowType runs first so setUserPermission can override its defaults. Any exception in
     * the block is logged and swallowed, which skips every step after the one that threw.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        //模块显示
        try {
            setViewShowType();
            if(AuthManager.getInstance().getUser()!=null) {
                String name = AuthManager.getInstance().getUser().getName();
                // Falls back to the login name when the display name is null or empty, since
                // TextUtils.isEmpty treats both alike.
                mTvUserName.setText(TextUtils.isEmpty(name) ? AuthManager.getInstance().getUser().getLoginName() : name);
                //钱包
                tv_money.setText(String.format(getString(R.string.wallet_rmb), Utils.setRounded( AuthManager.getInstance().getUser().getWallet())));
            }
            //用户头像
            Glide.with(mContext).load(AuthManager.getInstance().getUser().getHeadImg()).error(R.drawable.personal_photo).into(iv_user_photo);
            // Registers a Glide-backed loader with the ISNav singleton, which the picker screens
            // call to draw images.
            ISNav.getInstance().init(new ImageLoader() {
                @Override
                public void displayImage(Context context, String path, ImageView imageView) {
                    Glide.with(context).load(path).into(imageView);
                }
            });
            setUserPermission();
        }catch (Exception e){
            AppLog.e(e.toString());
        }
    }
    /**
     * Default visibility before permissions apply: feedback hidden, collection, share, remote
     * operation and end-user rows shown; setUserPermission may then hide some of them.
     */
    private void setViewShowType(){
        //可以关闭的功能
        layout_my_collection.setVisibility(View.VISIBLE);
        layoutMyShare.setVisibility(View.VISIBLE);
        mLayoutUserFeedback.setVisibility(View.GONE);
        layout_user_remotely.setVisibility(View.VISIBLE);
        layoutEndUser.setVisibility(View.VISIBLE);
    }
    private void setUserPermission(){
        //用户权限校验
        userTypeEN = AuthManager.getInstance().getUser().getUserTypeEN();
        // Types that are neither distributor nor installer lose end-user management. Distributors
        // and installers keep it, and keep the real-name row their verification starts from.
        if (!userTypeEN.contains("DirectDistributor") && !userTypeEN.contains("Installer")) {
            layoutEndUser.setVisibility(View.GONE);
        } else {
            //经销商 及安装商
            layoutEndUser.setVisibility(View.VISIBLE);
        }
        //合作伙伴不显示图标
        if (userTypeEN.contains("PartnerUser") || userTypeEN.contains("IndependentPartner") || userTypeEN.contains("PartnerOffice")) {
            // Partner types lose the recharge, warranty and collection rows and have the real-name
            // row shown.
            mLayoutNetworkCard.setVisibility(View.GONE);
            layout_quality.setVisibility(View.GONE);
            layout_my_collection.setVisibility(View.GONE);
            layoutRealName.setVisibility(View.VISIBLE);
        }
        // Runs after the partner block, so it wins on overlap: a type string containing both
        // PartnerUser and TechnicalSupport ends with recharge, warranty and collection all visible
        // again.
        if (userTypeEN.contains("TechnicalSupport") ||
                userTypeEN.contains("DirectDistributor") ||
                userTypeEN.contains("Superadministrator") ||
                userTypeEN.contains("SAJInnerAccount")) {
            mLayoutNetworkCard.setVisibility(View.VISIBLE);
            layout_quality.setVisibility(View.VISIBLE);
            layout_my_collection.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void setListener() {
        super.setListener();
    }


    /**
     * One handler for thirteen ids, each reached through the binding's debouncing listener;
     * tv_user_type, tv_money and rl_user_wallet share the wallet branch.
     */
    @OnClick({R.id.layout_data_recharge, R.id.layout_user_feedback,
            R.id.layout_quality, R.id.iv_user_photo, R.id.layout_real_name, R.id.layout_end_user, R.id.layout_my_collection,
            R.id.rl_user_wallet, R.id.tv_money, R.id.layout_coupon, R.id.layout_user_remotely, R.id.layout_my_share, R.id.tv_user_type})
    public void onClick(View view) {
        // Second guard against repeated taps, on top of the binding's debounce: a tap that
        // Utils.isFastClick reports as too fast does nothing.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.layout_coupon:
                //优惠券
                if (Utils.demoCheck()) {
                    return;
                }
                CouponsActivity.launch(mContext);
                break;
            case R.id.layout_data_recharge:
                //流量充值中心
                if (demoCheck()) {
                    return;
                }
                MyNetworkCardActivity.launch(mContext);

                break;
            case R.id.layout_user_feedback:
                if (demoCheck()) {
                    return;
                }
                //意见反馈
                if (AuthManager.getInstance().getUser() != null) {
                    String U_token = AuthManager.getInstance().getUser().getToken();
                    String U_passKey = AuthManager.getInstance().getUser().getUserUid();
                    String versionName = Utils.getPackageVersionName();
                    // Token and uid go into the query string, the uid as passKey, with lang fixed
                    // to en and the current version name; if no user is cached, nothing opens.
                    String url = ApiConstants.getBaseUrl()+"suggestion/ssgSuggestion?token="+U_token+"&passKey="+U_passKey+"&lang="+"en"+"&appVersion="+versionName+"&appProjectName=oem4SSG_B";
                    WebViewFullSreenActivity.launch(mContext,url);
                }
                break;
            case R.id.layout_quality:
                //质量保证
                if (demoCheck()) {
                    return;
                }
                startActivity(new Intent(mContext, WarrantyActivity.class));
                break;
            case R.id.layout_user_remotely:
                //远程运维入口
                if (demoCheck()) {
                    return;
                }
                // Hands the base URL, project name, mode 1, and the user's uid and token to the
                // connection module; without a cached user, the tap is ignored.
                User user = AuthManager.getInstance().getUser();
                if (user != null) {
                    AppLog.d("getBaseUrl" + ApiConstants.getBaseUrl());
                    ConnectTypeActivity.launch(mContext, ApiConstants.getBaseUrl(), "oem4SSG_B", 1, user.getUserUid(), user.getToken());
                }
                break;
            case R.id.iv_user_photo:
                //头像
                if (demoCheck()) {
                    return;
                }
                // Only shows the photo action sheet; the camera or album picker starts from the
                // chosen item.
                initmPopupWindowView();
                break;
            case R.id.tv_user_type:
            case R.id.tv_money:
            case R.id.rl_user_wallet:
                //钱包
                if (Utils.demoCheck()) {
                    return;
                }
                // Outside a Chinese environment, the wallet tap does nothing after the demo check.
                if (Utils.isChineseEnv()) {
                    startActivity(new Intent(getActivity(), WalletActivity.class));
                }
                break;
            case R.id.layout_real_name:
                //实名认证
                if (Utils.demoCheck()) {
                    return;
                }
                // Status 1 is the one getUserInfoSuccess labels under_review, so the user gets a
                // wait message instead of a second audit form.
                if (auditStatus == 1) {
                    ToastUtils.showShort(R.string.trying_to_review_it_please_wait_patiently);
                    return;
                }
                if (Utils.isChineseEnv()) {
                    // Opens the audit form only in a Chinese environment; an identity value of 1
                    // is passed as 1, and any other value as 2.
                    AuditActivity.launch(mContext, AuthManager.getInstance().getUser().getUserIdentify() == 1 ? 1 : 2);
                }
                break;
            case R.id.layout_end_user:
                //终端用户管理
                if (Utils.demoCheck()) {
                    return;
                }
                ProxyUserActivity.launch(mContext);
                break;
            case R.id.layout_my_collection:
                //我的收藏
                if (demoCheck()) {
                    return;
                }
                FavoritePlantsActivity.launch(mContext);
                break;
            case R.id.layout_my_share:
                //我的分享
                if (demoCheck()) {
                    return;
                }
                Intent intent2 = new Intent(mContext, PlantList4bActivity.class);
                // Reuses the plant list screen with the isShare extra set to true.
                intent2.putExtra("isShare", true);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is created lazily once and reused on later resumes; each resume asks for
        // the user info.
        if (userInfoPresenter == null) {
            userInfoPresenter = new UserInfoPresenter(this);
        }
        userInfoPresenter.getUserInfo();
    }

    /**
     * Returns true after showing the do_not_edit toast when Utils.isDemo() is set; callers return
     * on true.
     */
    private boolean demoCheck() {
        if (Utils.isDemo()) {
            ToastUtils.showShort(R.string.do_not_edit);
            return true;
        }
        return false;
    }

    /**
     * Redraws only the name label each time the fragment starts, using the same fallback to the
     * login name as initView; wallet and status wait for the request made in onResume.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            if(AuthManager.getInstance().getUser()!=null) {
                String name = AuthManager.getInstance().getUser().getName();
                mTvUserName.setText(TextUtils.isEmpty(name) ? AuthManager.getInstance().getUser().getLoginName() : name);
            }
        }catch (Exception e){
            AppLog.e(e.toString());
        }
    }

    /**
     * Request codes for the picker results. The results go to the host activity, because
     * getActivity() is passed as the caller.
     */
    private static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 10005;
    private static final int REQUEST_CODE_TAKE_PICTURE = 10006;

    /**
     * After unbind the view fields are null, so getUserInfoSuccess keeps its view updates inside a
     * try that logs any failure.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Builds a cancelable two-item sheet that also closes on an outside touch: take photo calls
     * Camera, and choose photo calls getPic.
     */
    public void initmPopupWindowView() {
        new ActionSheetDialog(mContext).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem(getResources().getString(R.string.take_photo), ActionSheetDialog.SheetItemColor.Gray,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Camera();
                            }
                        })
                .addSheetItem(getResources().getString(R.string.choose_photo), ActionSheetDialog.SheetItemColor.Gray,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                getPic();
                            }
                        }).show();

    }

    /**
     * @Description 进入相册
     */
    private void getPic() {
        // Single-image album picker with no camera tile and no remembered selection, cropping to a
        // 1:1 ratio at 200 by 200 output.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .btnText(getString(R.string.confirm))
                .btnTextColor(Color.WHITE)
                .statusBarColor(getResources().getColor(R.color.colorPrimary))
                .title(getString(R.string.image))
                .titleColor(Color.WHITE)
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                .allImagesText(getString(R.string.all_images))
                .needCrop(true)
                .cropSize(1, 1, 200, 200)
                .needCamera(false)
                .maxNum(1)
                .rememberSelected(false)
                .build();
        ISNav.getInstance().toListActivity(getActivity(), config, REQUEST_CODE_GETIMAGE_BYSDCARD);
    }

    /**
     * @Description 开始拍照
     */
    public void Camera() {
        // Camera capture with the same 1:1, 200 by 200 crop as getPic, so both paths produce an
        // avatar of the same size.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true)
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(getActivity(), config, REQUEST_CODE_TAKE_PICTURE);
    }

    /**
     * Lets BaseFragment build the view, then binds the annotated fields to it and keeps the
     * unbinder for onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void getUserInfoStart() {

    }

    /**
     * A null dataBean changes nothing. Otherwise the wallet and audit status are stored on the
     * cached user before the balance is redrawn, so later reads of AuthManager's user see the new
     * values.
     */
    @Override
    public void getUserInfoSuccess(GetUserInfoResponse.DataBean dataBean) {
        if (dataBean != null) {
            try{
                AuthManager.getInstance().getUser().setWallet(dataBean.getWallet());
                AuthManager.getInstance().getUser().setAuditStatus(dataBean.getAuditStatus());
                tv_money.setText(String.format(getString(R.string.wallet_rmb), Utils.setRounded( AuthManager.getInstance().getUser().getWallet())));
                // The status label and the auditStatus field are updated only in a Chinese
                // environment; elsewhere only the balance refreshes.
                if (Utils.isChineseEnv()) {
                    auditStatus=dataBean.getAuditStatus();
                    switch (auditStatus) {
                        // Statuses 0 and 3 render the same not_set_real_name text; a value outside
                        // 0 to 3 leaves both labels as they were.
                        case 0:
                            //未实名
                            tv_real_name_status.setText(R.string.not_set_real_name);
                            tv_real_name.setVisibility(View.GONE);
                            break;
                        case 1:
                            //审核中
                            tv_real_name_status.setText(R.string.under_review);
                            tv_real_name.setVisibility(View.GONE);
                            break;
                        case 2:
                            //已实名
                            tv_real_name_status.setText(R.string.have_real_name);
                            tv_real_name.setVisibility(View.VISIBLE);
                            // Status 2 also hides the whole real-name row, so its click branch can
                            // no longer be reached, and no other status here shows the row again.
                            layoutRealName.setVisibility(View.GONE);
                            break;
                        case 3:
                            tv_real_name_status.setText(R.string.not_set_real_name);
                            tv_real_name.setVisibility(View.GONE);
                            break;
                    }
                }
            }catch (Exception e){
                AppLog.e(e.toString());
            }
        }
    }

    /**
     * This and the password callbacks are empty, so a failed refresh leaves the values from
     * initView or the last success on screen.
     */
    @Override
    public void getUserInfoFail(String msg) {

    }

    @Override
    public void getIfSetPasswordStart() {

    }

    @Override
    public void getIfSetPasswordSuccess(GetIfSetPasswordResponse o) {

    }

    @Override
    public void getIfSetPasswordFail(String msg) {

    }
}
