/*
 * Lets the user add a business bank account. It shows the verified company name, lets the user
 * pick the opening bank, then finds a branch through a province, city and district picker, and
 * finally submits the name, account, bank, branch and branch code. Clicks and picker events call
 * AddBusinessAccountPresenter, and the presenter's callbacks into this view fill fields, lists and
 * dialogs, with progress shown through AddAccountActivity.uiHelper when it is not null. The
 * presenter is created only in showData, so showData must run before any click or picker request.
 * Branch results come in pages: pageNo goes back to 1 for each district choice and rises in
 * onLoadMore while it is below pageTotal.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetAreaQueryResponse;
import com.pelvenix.operation.api.response.GetBranchResponse;
import com.pelvenix.operation.api.response.GetCompanyRealNameInfResponse;
import com.pelvenix.operation.api.response.GetProvinceListResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.model.CityImpl;
import com.pelvenix.operation.ui.activity.AddAccountActivity;
import com.pelvenix.operation.ui.presenter.AddBusinessAccountPresenter;
import com.pelvenix.operation.ui.view.AddBusinessAccountView;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.AddAccountAlertDialog;
import com.pelvenix.operation.widget.GoodAlertDialog;
import com.pelvenix.operation.widget.ListDialog;
import com.pelvenix.operation.widget.SingleListSheetDialog;
import com.pelvenix.operation.widget.addressselector.AddressSelector;
import com.pelvenix.operation.widget.addressselector.CityInterface;
import com.pelvenix.operation.widget.addressselector.OnItemClickListener;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加企业账户
 */
public class AddBusinessAccountFragment extends BaseFragment implements AddBusinessAccountView, SingleListSheetDialog.OnDialogListner {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_bank_account)
    EditText etBankAccount;
    @BindView(R.id.tv_belongs_to_the_bank)
    TextView tvBelongsToTheBank;
    @BindView(R.id.tv_choose_bank)
    TextView tvChooseBank;
    @BindView(R.id.et_bank_code)
    TextView etBankCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.rl_choose_bank)
    RelativeLayout rlChooseBank;
    @BindView(R.id.address)
    AddressSelector addressSelectorView;
    @BindView(R.id.fragment_register_ll_address)
    LinearLayout fragmentRegisterLlAddress;


    private AddBusinessAccountPresenter addBusinessAccountPresenter;
    /**
     * Set by the tips icon so that the next company-info result opens the tips dialog instead of
     * filling tvName; the result handler clears it again.
     */
    private boolean tipsClick = false;
    /**
     * The 1-based branch page to request. It is reset to 1 when a district is picked, and
     * getBranchStart and getBankInfo(data) test it to tell the first page from later ones.
     */
    private int pageNo = 1;
    /**
     * Page count from the latest branch response; onLoadMore compares pageNo with it.
     */
    private int pageTotal;
    private String pageNow;
    private SingleListSheetDialog singleListSheetDialog;

    /**
     * Picker items for the three tabs. ChooseBankInfo reuses provincesList when it is not empty
     * instead of asking the presenter again.
     */
    private ArrayList<CityInterface> provincesList = new ArrayList<>();
    private ArrayList<CityInterface> citysList = new ArrayList<>();
    private ArrayList<CityInterface> areasList = new ArrayList<>();
    /**
     * The names picked on tabs 0, 1 and 2, sent as the location of every branch request.
     */
    private String provinceAreaName;
    private String cityAreaName;
    private String districtAreaName;
    /**
     * Copied from the inputs by ChooseBankInfo and submit, then reused by every later branch page
     * request.
     */
    private String bankAccount;
    private String belongsToTheBank;
    private ListDialog banksListDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_business_account;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        initAddressSelector();
    }

    /**
     * Clears the inputs, hides the picker and resets it, then asks for the company's verified
     * info; the result fills tvName unless tipsClick is set.
     */
    public void showData() {
        etBankAccount.setText("");
        etBankCode.setText("");
        tvBelongsToTheBank.setText("");
        tvChooseBank.setText("");
        fragmentRegisterLlAddress.setVisibility(View.GONE);
        addressSelectorView.resetTabState();
        // Created only here and kept across calls, so running showData again reuses the same
        // presenter.
        if (addBusinessAccountPresenter == null) {
            addBusinessAccountPresenter = new AddBusinessAccountPresenter(this);
        }
        //查询用户公司认证信息
        addBusinessAccountPresenter.getCompanyRealNameInf();
    }

    /**
     * Butter Knife sends the listed views here; tapping the address panel container only hides it.
     */
    @OnClick({R.id.tv_submit, R.id.iv_tips, R.id.rl_belongs_to_the_bank, R.id.rl_choose_bank, R.id.fragment_register_ll_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                //保存用户银行卡信息
                submit();
                break;
            case R.id.iv_tips:
                // Marks the pending result for the tips dialog, so it does not overwrite tvName.
                tipsClick = true;
                addBusinessAccountPresenter.getCompanyRealNameInf();
                break;
            case R.id.rl_belongs_to_the_bank://开户银行
                chooseBlelongsBank();
                break;
            case R.id.rl_choose_bank://银行网点
                ChooseBankInfo();
                break;
            case R.id.fragment_register_ll_address:
                fragmentRegisterLlAddress.setVisibility(View.GONE);
                break;
        }
    }

    private void chooseBlelongsBank() {
        addBusinessAccountPresenter.getBankList();
    }


    /**
     * Opens the location picker for the branch search only after an account number and an opening
     * bank are entered, because the branch request sends both. Cached provinces are shown at once;
     * otherwise provinces are requested and getProvincesSuccess fills the picker.
     */
    private void ChooseBankInfo() {
        belongsToTheBank = tvBelongsToTheBank.getText().toString().trim();
        bankAccount = etBankAccount.getText().toString().trim();

        if (TextUtils.isEmpty(bankAccount)) {
            ToastUtils.showShort(R.string.please_input_bank_card_num);
            return;
        }
        if (TextUtils.isEmpty(belongsToTheBank)) {
            ToastUtils.showShort(R.string.please_shoose_bank_name);
            return;
        }


        // The enter animation is attached before the panel turns visible so it plays as the panel
        // appears.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.appeal_pop_anim_enter);
        fragmentRegisterLlAddress.setAnimation(animation);

        fragmentRegisterLlAddress.setVisibility(View.VISIBLE);
        if (provincesList.size() > 0) {
            addressSelectorView.setCityList(provincesList, citysList, areasList);
        } else {
            addBusinessAccountPresenter.getProvinces();
        }
    }

    /**
     * Requests page pageNo of branches for the chosen district, filtered by the bank and account
     * last copied from the inputs.
     */
    private void getBankInfo(String provinceAreaName, String cityAreaName, String districtAreaName) {
        addBusinessAccountPresenter.getBranch(provinceAreaName, cityAreaName, districtAreaName, belongsToTheBank, bankAccount,pageNo);
    }


    /**
     * Masks the company name and registration number with Utils.hideCompanyName and Utils.hideInfo
     * before showing them; the button's own listener does nothing.
     */
    private void showTips(GetCompanyRealNameInfResponse.DataBean data) {
        new AddAccountAlertDialog(getActivity())
                .builder()
                .setTitle(R.string.account_name)
                .setNameContent(Utils.hideCompanyName(data.getCompanyName()))
                .setCardName(getString(R.string.registration_number))
                .setCardNum(Utils.hideInfo(data.getRegNumber()))
                .setMsg(R.string.real_name_business_notice)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.i_known, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * Checks the five values in the order they appear on screen and shows a toast for the first
     * empty one, then saves the account. tvName is empty until company info has loaded, which
     * gives the real-name failure message; the branch and code come from onItemOnTouched.
     */
    private void submit() {
        String name = tvName.getText().toString().trim();
        bankAccount = etBankAccount.getText().toString().trim();
        belongsToTheBank = tvBelongsToTheBank.getText().toString().trim();
        String chooseBank = tvChooseBank.getText().toString().trim();
        String bankCode = etBankCode.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.check_real_name_failed);
            return;
        }

        if (TextUtils.isEmpty(bankAccount)) {
            ToastUtils.showShort(R.string.please_input_bank_card_num);
            return;
        }
        if (TextUtils.isEmpty(belongsToTheBank)) {
            ToastUtils.showShort(R.string.please_shoose_bank_name);
            return;
        }
        if (TextUtils.isEmpty(chooseBank)) {
            ToastUtils.showShort(R.string.please_select_the_bank_to_which_the_card_belongs);
            return;
        }

        if (TextUtils.isEmpty(bankCode)) {
            ToastUtils.showShort(R.string.please_enter_bank_code);
            return;
        }
        addBusinessAccountPresenter.savePublicAccount(name, bankAccount, belongsToTheBank, chooseBank, bankCode);
    }

    @Override
    public void savePublicAccountStart() {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.showDarkProgress();
        }
    }

    /**
     * Hides the dark progress that savePublicAccountStart showed. A server message is shown in a
     * dialog; a null or empty message falls back to a generic toast.
     */
    @Override
    public void savePublicAccountFailed(String errorMsg) {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.hideDarkProgress();
        }
        if (errorMsg != null && !TextUtils.isEmpty(errorMsg)) {
            new GoodAlertDialog(getActivity())
                    .builder()
                    .setTitle(R.string.failed)
                    .setMsg(errorMsg)
                    .setPositiveButton(R.string.i_known, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
        } else {
            ToastUtils.showShort(R.string.bind_account_failed);
        }

    }

    /**
     * The dialog's button sends the user back to page 0 of AddAccountActivity; the cast throws
     * ClassCastException if the host activity is of any other type.
     */
    @Override
    public void savePublicAccountSuccess() {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.hideDarkProgress();
        }
        new GoodAlertDialog(getActivity())
                .builder()
                .setTitle(R.string.success)
                .setMsg(R.string.save_account_success)
                .setPositiveButton(R.string.i_known, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AddAccountActivity) getActivity()).changePage(0);
                    }
                })
                .show();
    }

    @Override
    public void getCompanyRealNameInfStart() {

    }

    @Override
    public void getCompanyRealNameInfFailed(String errorMsg) {
        if (errorMsg != null && !TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showShort(errorMsg);
        } else {
            ToastUtils.showShort(R.string.check_real_name_failed);
        }
    }

    /**
     * A null payload goes through the failure path with an empty message, so the generic real-name
     * toast appears.
     */
    @Override
    public void getCompanyRealNameInfSuccess(GetCompanyRealNameInfResponse.DataBean data) {
        if (data != null) {
            if (tipsClick) {
                tipsClick = false;
                showTips(data);
            } else {
                tvName.setText(data.getCompanyName());
            }
        } else {
            getCompanyRealNameInfFailed("");
        }
    }

    @Override
    public void getProvincesStart() {

    }

    @Override
    public void getProvincesFail(String errorMsg) {

    }


    /**
     * City and district requests show the plain progress, and their success and fail callbacks
     * hide it again.
     */
    @Override
    public void getCitysListStart() {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.showProgress();
        }

    }

    @Override
    public void getCitysListFail(String errorMsg) {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.hideProgress();
        }
    }

    @Override
    public void getAreasListStart() {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.showProgress();
        }

    }

    @Override
    public void getAreasListFail(String errorMsg) {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.hideProgress();
        }
    }

    /**
     * Progress appears only for the first page; for later pages the sheet's load-more state stands
     * in for it, and getBankInfo(data) ends that state.
     */
    @Override
    public void getBranchStart() {
        if (AddAccountActivity.uiHelper != null && pageNo==1) {
            AddAccountActivity.uiHelper.showProgress();
        }
    }

    /**
     * A null or empty message falls back to the no-branch-in-this-area toast; getBranchSuccess
     * also uses this path for an empty list or an error while showing results.
     */
    @Override
    public void getBranchFailed(String errorMsg) {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.hideProgress();
        }
        if (errorMsg!=null && !TextUtils.isEmpty(errorMsg)){
            ToastUtils.showShort(errorMsg);
        }else{
            ToastUtils.showShort(R.string.no_corresponding_bank_in_the_area_was_found);
        }

    }

    @Override
    public void getBranchSuccess(GetBranchResponse.DataBean data) {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.hideProgress();
        }

        // A missing payload or an empty list is reported as no branch found, whatever the page
        // number.
        if (data == null || data.getList().isEmpty()) {
            getBranchFailed("");
            return;
        }

        // An exception while reading the paging or building the sheet, such as a
        // NullPointerException from a null paging object, becomes the same no-branch message.
        try {
            getBankInfo(data);
        } catch (Exception e) {
            e.printStackTrace();
            getBranchFailed("");
        }
    }

    @Override
    public void getBankListStart() {

    }

    @Override
    public void getBankListFailed(String errorMsg) {
        ToastUtils.showShort(R.string.data_error);
    }

    /**
     * The work is posted to the app's shared Handler before any view is touched. The bank names
     * are copied into an array for ListDialog, and picking a row puts that name into
     * tvBelongsToTheBank and closes the list.
     */
    @Override
    public void getBankListSuccess(List<String> bankList) {
        AppContext.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (bankList == null || bankList.isEmpty()) {
                    getBranchFailed("");
                    return;
                }
                String[] data = new String[bankList.size()];
                for (int i = 0; i < bankList.size(); i++) {
                    data[i] = bankList.get(i);
                }
                banksListDialog = new ListDialog(getActivity());
                banksListDialog.show();
                banksListDialog.setData(data);
                banksListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tvBelongsToTheBank.setText(banksListDialog.getData()[position]);
                        banksListDialog.dismiss();

                    }
                });
            }
        });
    }

    /**
     * Sets up a picker with three tabs: 0 province, 1 city, 2 district. Each click stores the name
     * for its level, and a district click starts the branch search. When a tab needs data, the
     * selector calls onCityDataQuest with the tab and a tag, and the presenter's matching success
     * callback fills that tab's list.
     */
    private void initAddressSelector() {
        addressSelectorView.setTabAmount(3);

        addressSelectorView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface province, CityInterface city, CityInterface area, int currentTab, int id1) {
                switch (currentTab) {
                    case 0:
                        provinceAreaName = province.getCityName();
                        break;
                    case 1:
                        cityAreaName = city.getCityName();
                        break;
                    case 2:
                        // Reset before the request so getBranchStart shows progress and
                        // getBankInfo(data) opens a new sheet instead of adding to the old one.
                        pageNo = 1;
                        districtAreaName = area.getCityName();
                        fragmentRegisterLlAddress.setVisibility(View.GONE);
                        getBankInfo(provinceAreaName, cityAreaName, districtAreaName);
                        break;
                }
            }
        });

        addressSelectorView.setDataQuest(new AddressSelector.OnDataQuest() {
            @Override
            public void onCityDataQuest(int currentTab, String tag) {
                switch (currentTab) {
                    case 0:
                        addBusinessAccountPresenter.getProvinces();
                        break;
                    case 1:
                        addBusinessAccountPresenter.getCitysList(tag);
                        break;
                    case 2:
                        addBusinessAccountPresenter.getAreasList(tag);
                        break;
                }
            }
        });
    }

    /**
     * Replaces the cached provinces and passes all three lists back to the selector.
     */
    @Override
    public void getProvincesSuccess(List<GetProvinceListResponse.DataBean> data) {
        provincesList.clear();
        provincesList.addAll(updateSelectorView(0, data));
        addressSelectorView.setCityList(provincesList, citysList, areasList);
    }

    @Override
    public void getCitysListSuccess(List<GetAreaQueryResponse.DataBean> data) {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.hideProgress();
        }
        if (data != null && !data.isEmpty()) {
            citysList.clear();
        }
        citysList.addAll(updateSelectorView2(1, data));
        addressSelectorView.setCityList(provincesList, citysList, areasList);
    }

    @Override
    public void getAreasListSuccess(List<GetAreaQueryResponse.DataBean> data) {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.hideProgress();
        }
        areasList.clear();
        areasList.addAll(updateSelectorView2(2, data));
        addressSelectorView.setCityList(provincesList, citysList, areasList);
    }


    /**
     * Turns provinces into picker items as (tab, parentId, name, id), with the ids converted to
     * strings. Returns an empty list for a null or empty list.
     */
    private ArrayList<CityImpl> updateSelectorView(
            int currentTab, List<GetProvinceListResponse.DataBean> data) {
        if (data == null || data.size() < 1) {
            return new ArrayList<>();
        }
        ArrayList<CityImpl> cityList = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            cityList.add(new CityImpl(currentTab, data.get(i).getParentId() + "", data.get(i).getName(), data.get(i).getId() + ""));
        }

        return cityList;
    }

    /**
     * Does the same conversion as updateSelectorView for the city and district response type; for
     * example, tab 1 with parentId 5 and id 12 becomes CityImpl(1, "5", name, "12").
     */
    private ArrayList<CityImpl> updateSelectorView2(
            int currentTab, List<GetAreaQueryResponse.DataBean> data) {
        if (data == null || data.size() < 1) {
            return new ArrayList<>();
        }
        ArrayList<CityImpl> cityList = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            cityList.add(new CityImpl(currentTab, data.get(i).getParentId() + "", data.get(i).getName(), data.get(i).getId() + ""));
        }

        return cityList;
    }

    /**
     * Stores the paging info. On page 1 it closes any open sheet and shows a new one that lists
     * the results and reports back to this fragment. On later pages it appends the results to the
     * open sheet and ends its loading state. If the sheet was closed in the meantime, the
     * later-page results are dropped.
     */
    private void getBankInfo(GetBranchResponse.DataBean data) throws Exception {
        pageTotal = data.getPaging().getPageTotal();
        pageNow = data.getPaging().getPageNow();
        if (pageNo == 1) {
            if (singleListSheetDialog != null && singleListSheetDialog.isShowing()) {
                singleListSheetDialog.dismiss();
            }
            singleListSheetDialog = new SingleListSheetDialog(getActivity())
                    .builder();
            singleListSheetDialog.setData(data.getList());
            singleListSheetDialog.setOnDialogListner(this);
            singleListSheetDialog.show();
        } else {
            if (singleListSheetDialog != null && singleListSheetDialog.isShowing()) {
                singleListSheetDialog.addAllData(data.getList());
                singleListSheetDialog.loadmoreFinished();
            }
        }
    }

    /**
     * The sheet calls this when it wants more rows. With pageTotal 3, pages 2 and 3 are requested
     * in turn; once pageNo is 3, the next call ends the loading state and shows a no-more toast.
     */
    @Override
    public void onLoadMore() {
        if (pageNo < pageTotal) {
            pageNo = pageNo + 1;
            getBankInfo(provinceAreaName, cityAreaName, districtAreaName);
        } else {
            singleListSheetDialog.loadmoreFinished();
            ToastUtils.showShort(R.string.no_more);
        }
    }

    /**
     * Fills the branch name and its number into the two fields that submit checks last.
     */
    @Override
    public void onItemOnTouched(int position, GetBranchResponse.DataBean.ListBean dataBean) {
        if (singleListSheetDialog != null) {
            singleListSheetDialog.dismiss();
        }
        tvChooseBank.setText(dataBean.getBranchname());
        etBankCode.setText(dataBean.getNumber());

    }


}
