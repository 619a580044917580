package com.pelvenix.operation.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.pelvenix.operation.ui.callback.GetUserNameLengthCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户名输入过滤器 中文占两个字符
 */
public class NameLengthFilter implements InputFilter {
    String regEx = "[\\u4e00-\\u9fa5]";
    int temp;
    Context mContext;
    EditText mEtUsername;
    int MAX_EN;
    int MIN_EN;
    int length=0;
    /**
     * Weights pushed by insertions and popped one per deletion; it is shared across every filter
     * call.
     */
    List<Integer> list = new ArrayList();
    private int mCount;
    GetUserNameLengthCallBack mGetUserNameLengthCallBack;
    boolean isChinese;

    /**
     * Must be set before any input arrives, since every path through filter calls this callback.
     */
    public void setUserNameLengthCallBack(GetUserNameLengthCallBack believAllCallBack) {
        this.mGetUserNameLengthCallBack = believAllCallBack;
    }

    public NameLengthFilter(Context mContext, EditText edittext, int max, int min) {
        MAX_EN = max;
        MIN_EN = min;
        this.mContext = mContext;
        this.mEtUsername = edittext;
        list.clear();
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Weighted length of the text left after removing the replaced span. For dest "ab" with an
        // insertion at the end, this is 2.
        int destCount = dest.length()-(dend-dstart)+getChineseCount(dest.toString())-getChineseCount(dest.subSequence(dstart, dend).toString());
        // Inserting "中" gives 1 + 1 = 2, so mCount becomes 4.
        int sourceCount = source.toString().length()+getChineseCount(source.toString());
        mCount = destCount + sourceCount;
        if (sourceCount != 0 && sourceCount%2 == 0){
            temp = sourceCount;
            if (sourceCount >= 2){
                length = sourceCount/2-1;
            }
            for (int i = 0; i < length; i++) {
                list.add(2);
            }
            list.add(2);
        }else if (sourceCount != 0 && sourceCount%2 == 1){
            temp = sourceCount;
            for (int i = 0; i < sourceCount / 2; i++) {
                list.add(2);
            }
            list.add(1);
        }
        // An empty source means a pure deletion. The total is then rebuilt from the list, not from
        // dest.
        if (mCount >= 0 && sourceCount == 0) {
            if (list.size()>0) {
                list.remove(list.size() - 1);
                int x = 0;
                for (int i = 0; i < list.size(); i++) {
                    x = x + list.get(i);
                }
                mCount = x;
            }else {
                mCount=0;
                return "";
            }
        }

        // The source is returned unchanged in all three branches, so limits are only reported,
        // never enforced.
        if (mCount > MAX_EN) {
            mGetUserNameLengthCallBack.over(mCount);
            return source;
        } else if (mCount < MIN_EN) {
            mGetUserNameLengthCallBack.less(mCount);
            return source;
        } else {
            mGetUserNameLengthCallBack.other(mCount);
            return source;
        }
    }
    //得到汉字的个数
    private int getChineseCount(String string) {
        int n = 0;
        Matcher m = Pattern.compile(this.regEx).matcher(string);
        while (m.find()) {
            isChinese = true;
            // The pattern has no groups, so groupCount() is 0 and each match adds exactly one.
            for (int i = 0; i <= m.groupCount(); i++) {
                n = n + 1;
            }
        }
        return n;
    }
}
