/*
 * Callbacks a screen implements to follow the requests behind adding a business account: company
 * real-name info, bank names, province, city and area lists, a bank branch lookup, and the final
 * save. Each request has a start hook, a failure hook carrying a message, and a success hook
 * carrying the parsed data where there is any.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetAreaQueryResponse;
import com.pelvenix.operation.api.response.GetBranchResponse;
import com.pelvenix.operation.api.response.GetCompanyRealNameInfResponse;
import com.pelvenix.operation.api.response.GetProvinceListResponse;

import java.util.List;

public interface AddBusinessAccountView extends IView {
    void getCompanyRealNameInfStart();
    void getCompanyRealNameInfFailed(String message);

    void getCompanyRealNameInfSuccess(GetCompanyRealNameInfResponse.DataBean dataBean);

    void getBankListStart();

    void getBankListFailed(String message);

    void getBankListSuccess(List<String> banks);

    void getProvincesStart();

    void getProvincesFail(String message);

    void getProvincesSuccess(List<GetProvinceListResponse.DataBean> provinceListDataBeans);

    void getCitysListStart();

    void getCitysListFail(String message);

    void getCitysListSuccess(List<GetAreaQueryResponse.DataBean> cities);

    void getAreasListStart();

    void getAreasListFail(String message);

    void getAreasListSuccess(List<GetAreaQueryResponse.DataBean> areas);

    void getBranchStart();

    void getBranchFailed(String message);

    /**
     * Branch success hands over one response bean, unlike the list-based province, city and area
     * hooks.
     */
    void getBranchSuccess(GetBranchResponse.DataBean dataBeans);

    void savePublicAccountStart();

    void savePublicAccountFailed(String message);

    void savePublicAccountSuccess();
}
