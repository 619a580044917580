/*
 * Turns one wallet-list entry from GetWalletListResponse into display strings for a wallet detail
 * row. The constructor does all the work. It builds the row name from the remarks and the wallet
 * type and copies the amount. It then splits the creation time into a year-or-month heading and a
 * short time label, using localized year and month words from the app resources. After
 * construction the getters and setters only hold those strings.
 */
package com.pelvenix.operation.model;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetWalletListResponse;

public class WalletDetailModel {
    private String yearOrMonth;
    private String name;
    private String time;
    private String amount;
    private String userWalletType;
    /**
     * createTime must be a dash-separated date, whitespace, then a time. A value with no
     * whitespace leaves dateAndTime with one element, so reading dateAndTime[1] throws and the
     * constructor fails.
     */
    public WalletDetailModel(GetWalletListResponse.ListBean model)throws Exception{

        if(model.getUserWalletType().isEmpty()){
            this.name = model.getRemarks();
        }else {
            this.name=model.getRemarks()+"-"+model.getUserWalletType();
        }
        this.amount=model.getAmount();
        String[] dateAndTime =model.getCreateTime().split("\\s+");
        String[] dateParts=dateAndTime[0].split("\\-");
        // month with a leading zero: show only the second digit
        if("0".equals(String.valueOf(dateParts[1].charAt(0)))) {
            // An isThisYear value of 1 drops the year, so a month part "07" gives just "7" plus
            // the month word. Any other value puts the year part and the year word in front of the
            // month.
            if (model.getIsThisYear() == 1) {
                this.yearOrMonth = String.valueOf(dateParts[1].charAt(1)) + AppContext.getInstance().getResources().getString(R.string.chart_tv_month);
            } else {
                this.yearOrMonth = dateParts[0]+AppContext.getInstance().getResources().getString(R.string.chart_tv_year)+String.valueOf(dateParts[1].charAt(1)) + AppContext.getInstance().getResources().getString(R.string.chart_tv_month);
            }
        }else{
            if (model.getIsThisYear() == 1) {
                this.yearOrMonth = dateParts[1] + AppContext.getInstance().getResources().getString(R.string.chart_tv_month);
            } else {
                this.yearOrMonth =dateParts[0]+AppContext.getInstance(). getResources().getString(R.string.chart_tv_year)+ dateParts[1] +AppContext.getInstance(). getResources().getString(R.string.chart_tv_month);
            }
        }

        // The time label keeps the month as written, leading zero included, then a dash, the day,
        // two spaces and the time part, so the pattern is month-day followed by the time.
        this.time=dateParts[1]+"-"+dateParts[2]+"  "+dateAndTime[1];
    }

    public String getYearOrMonth() {
        return yearOrMonth;
    }

    public void setYearOrMonth(String yearOrMonth) {
        this.yearOrMonth = yearOrMonth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUserWalletType() {
        return userWalletType;
    }

    public void setUserWalletType(String userWalletType) {
        this.userWalletType = userWalletType;
    }
}
