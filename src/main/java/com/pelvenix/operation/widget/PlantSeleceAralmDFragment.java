/*
 * Shows a dialog for searching alarms by name, combining a stored search history with live
 * matching against a list the caller supplies. onCreateView inflates and caches the layout once.
 * initSearchList then loads history from AlarmDao into adapter2, and setListeners wires the
 * controls. Typing switches lv_alarm from adapter2 (history, type 0) to adapterMatcher (matches
 * from alarmAllList, type 1), and clearing the text reloads history. Submitting records the name
 * in history, dismisses the dialog and passes the name to searchAlarmCallBack.
 */
package com.pelvenix.operation.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvenix.operation.R;
import com.pelvenix.operation.utils.OrmliteHelper.AlarmDao;
import com.pelvenix.operation.utils.OrmliteHelper.AlarmHistoryBean;
import com.pelvenix.operation.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PlantSeleceAralmDFragment extends DialogFragment implements View.OnClickListener {


    /**
     * The root view is cached across onCreateView calls. onDismiss resets it to null, so the next
     * show inflates and binds again.
     */
    private View view;
    @BindView(R.id.tv_search_alarm_cancel)
    TextView tv_search_alarm_cancel;
    @BindView(R.id.et_search_alarm)
    EditText et_search_alarm;
    @BindView(R.id.iv_search_alarm)
    ImageView iv_search_alarm;
    /**
     * Receives the chosen name. It is called without a null check, so it must be set before the
     * user can submit or tap a row.
     */
    SearchAlarmCallBack searchAlarmCallBack;
    @BindView(R.id.lv_alarm)
    ListView lv_alarm;
    /**
     * tv_clear_all lives in the list footer, not in the bound layout, so initSearchList looks it
     * up directly.
     */
    TextView tv_clear_all;
    View viewFooter;
    /**
     * adapter2 shows stored history with delete icons, and adapterMatcher shows matches with the
     * icons hidden. Only one of them is set on lv_alarm at a time.
     */
    LocalHistoryAdapter2 adapter2;
    LocalHistoryAdapter2 adapterMatcher;
    /**
     * Holds the candidate names that matchesAlarm searches.
     */
    List<String> alarmAllList = new ArrayList<>();
    AlarmDao dao;
    Activity mContext;

    public void setSearchAlarmCallBack(SearchAlarmCallBack searchAlarmCallBack) {
        this.searchAlarmCallBack = searchAlarmCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set in onCreate because setStyle only takes effect before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflating only when view is null keeps the same view tree if onCreateView runs again.
        // adapterMatcher is created before setListeners because the text watcher uses it.
        if (view == null) {
            view = inflater.inflate(R.layout.view_pop_select_alarm, null);
            ButterKnife.bind(this, view);
            mContext = getActivity();
            adapterMatcher = new LocalHistoryAdapter2(mContext, 1);
            adapterMatcher.setHideDelete(true);
            initSearchList();
            setListeners();
            if (!TextUtils.isEmpty(et_search_alarm.getText().toString())) {
                et_search_alarm.setSelection(et_search_alarm.getText().toString().length());
            }
        }

        return view;
    }

    /**
     * 初始化历史清单
     */
    private void initSearchList() {
        // The footer is added once here. It stays at the end of the list when the adapters are
        // swapped later.
        viewFooter = LayoutInflater.from(mContext).inflate(R.layout.view_item_clear_history,null);
        tv_clear_all = viewFooter.findViewById(R.id.tv_clear_all);
        lv_alarm.addFooterView(viewFooter);
        dao = new AlarmDao(mContext);
        List<AlarmHistoryBean> list = dao.queryAll();
        adapter2 = new LocalHistoryAdapter2(mContext,0);
        lv_alarm.setAdapter(adapter2);
        adapter2.setList(list);
        // When there is no history, the whole list is hidden, footer included, so no clear-all
        // control appears.
        if (null != lv_alarm && adapter2.getCount() >= 1) {
            lv_alarm.setVisibility(View.VISIBLE);
        } else {
            lv_alarm.setVisibility(View.GONE);
        }
    }

    public List<String> getAlarmAllList() {
        return alarmAllList;
    }

    /**
     * A null argument leaves the current list unchanged. Otherwise the contents are copied in, so
     * later changes to the caller's list do not affect matching.
     */
    public void setAlarmAllList(List<String> alarmAllList) {
        if (null != alarmAllList) {
            this.alarmAllList.clear();
            this.alarmAllList.addAll(alarmAllList);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Hides the keyboard using the cached root's window token, then drops the root so the next
        // show rebuilds everything, including a fresh history query.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        view = null;
        Utils.resetClickTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * view点击事件
     */
    private void setListeners() {
        iv_search_alarm.setOnClickListener(this);
        tv_clear_all.setOnClickListener(this);
        tv_search_alarm_cancel.setOnClickListener(this);
        et_search_alarm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text over 60 characters is cut to 60 and a toast is shown. setText fires this
                // watcher again with the 60-character text, which then passes the length check and
                // is matched. Non-empty text entered without focus does nothing.
                if (et_search_alarm.hasFocus() && !TextUtils.isEmpty(s.toString())) {
                    if(s.length() > 60){
                        CharSequence newName = s.toString().subSequence(0, 60);
                        et_search_alarm.setText(newName);
                        et_search_alarm.setSelection(60);
                        ToastUtils.showShort(R.string.alarm_name_over_error);
                        return;
                    }
                    matchesAlarm(s.toString());
                } else if (TextUtils.isEmpty(s.toString())) {
                    adapterMatcher.getList().clear();
                    adapterMatcher.notifyDataSetChanged();
                    lv_alarm.setVisibility(View.GONE);

                    List<AlarmHistoryBean> list = dao.queryAll();
                    // A new adapter is built here because matchesAlarm emptied adapter2's list.
                    adapter2 = new LocalHistoryAdapter2(mContext,0);
                    lv_alarm.setAdapter(adapter2);
                    adapter2.setList(list);
                    adapter2.notifyDataSetChanged();
                    if(lv_alarm!=null&&adapter2.getCount()>=1) {
                        lv_alarm.setVisibility(View.VISIBLE);
                        // The clear-all control is shown again here because matchesAlarm hid it.
                        tv_clear_all.setVisibility(View.VISIBLE);
                    }else {
                        lv_alarm.setVisibility(View.GONE);
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search_alarm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the Send or Done action, or Enter only on its down event, so one key
                // press is handled once and not on both down and up.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE|| (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    String name = et_search_alarm.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showShort(R.string.alarm_search_error);
                        return false;
                    }

                    if(Utils.hasEmoji(name)){
                        ToastUtils.showShort(R.string.user_edit_nickname_deny_emoji_toast);
                        return false;
                    }
                    // Trims history before adding the name, then dismisses and reports it, the
                    // same steps as the search icon.
                    deleteLastdata();
                    AlarmHistoryBean alarmHistoryBean = new AlarmHistoryBean();
                    alarmHistoryBean.setName(name);
                    dao.add(alarmHistoryBean);
                    dismiss();
                    searchAlarmCallBack.searchAlarmCall(name);
                    return false;
                }
                return false;
            }
        });
    }


    /**
     * 判断数据库的历史记录是不是达到5条，达到则删除第5条数据
     */

    private void deleteLastdata()
    {
        // Which entry sits at index 4 depends on the order queryAll returns. Example: with five
        // stored, one is deleted here and the caller adds one, leaving five.
        List<AlarmHistoryBean> list = dao.queryAll();
        if(null != list && list.size() >= 5){
            AlarmHistoryBean bean = list.get(4);
            dao.delete(bean.getId());
        }
    }
    /**
     * 清除所有的历史记录
     */
    private void clearHisData() {
        // Only the list is hidden. adapter2 keeps its rows until the text watcher or the next show
        // reloads them.
        dao.deleteAll();
        lv_alarm.setVisibility(View.GONE);
    }


    /**
     * 输入框匹配告警
     * @param name
     */
    private void matchesAlarm(String name) {
        // With no input or no candidates, nothing is matched and the current list stays as it is.
        if (TextUtils.isEmpty(name) || alarmAllList.isEmpty()) return;
        List<AlarmHistoryBean> matchList = new ArrayList<>();
        // The test is a case-sensitive substring match: "Grid" matches "Grid fault" but not "grid
        // fault".
        for (String alarm : alarmAllList) {
            if (alarm.contains(name)) {
                AlarmHistoryBean mBean = new AlarmHistoryBean();
                mBean.setName(alarm);
                matchList.add(mBean);
            }
        }

        // Emptying adapter2 here is why the text watcher must rebuild history once the text is
        // cleared.
        adapter2.getList().clear();
        adapter2.notifyDataSetChanged();
        lv_alarm.setAdapter(adapterMatcher);
        tv_clear_all.setVisibility(View.GONE);

        adapterMatcher.setList(matchList);
        adapterMatcher.notifyDataSetChanged();
        if (matchList.size() > 0) {
            lv_alarm.setVisibility(View.VISIBLE);
        } else {
            lv_alarm.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_alarm_cancel:
                dismiss();
                Utils.resetClickTime();
                break;
            case R.id.tv_clear_all:
                clearHisData();
                break;
            case R.id.iv_search_alarm:
                // Uses the same checks and steps as the keyboard action: empty text or emoji stops
                // with a toast.
                String name = et_search_alarm.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(R.string.alarm_search_error);
                    break;
                }

                if(Utils.hasEmoji(name)){
                    ToastUtils.showShort(R.string.user_edit_nickname_deny_emoji_toast);
                    break;
                }

                deleteLastdata();
                AlarmHistoryBean alarmHistoryBean = new AlarmHistoryBean();
                alarmHistoryBean.setName(name);
                dao.add(alarmHistoryBean);
                dismiss();
                searchAlarmCallBack.searchAlarmCall(name);
                break;
        }
    }

    /**
     * 历史清单adapter
     */
    class LocalHistoryAdapter2 extends BaseAdapter {
        List<AlarmHistoryBean> beanList = new ArrayList<>();
        Context context;
        boolean hideDelete;
        /**
         * 0 marks history rows and 1 marks match rows. Only type 1 adds a tapped name to history.
         */
        int type;

        public LocalHistoryAdapter2(Context context,int type) {
            this.context = context;
            this.type = type;
        }

        public void setList(List<AlarmHistoryBean> list) {
            if (null == list || list.size() < 0) return;
            beanList.clear();
            beanList.addAll(list);
            notifyDataSetChanged();
        }

        public boolean isHideDelete() {
            return hideDelete;
        }

        public void setHideDelete(boolean hideDelete) {
            this.hideDelete = hideDelete;
        }

        public List<AlarmHistoryBean> getList() {
            return this.beanList;
        }


        @Override
        public int getCount() {
            return beanList.size();
        }

        @Override
        public Object getItem(int position) {
            return beanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when rows are removed.
            return position;
        }


        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row's holder comes from its tag. The child views are looked up only when
            // a new row is inflated.
            final LocalHistoryAdapter2.ViewHolder holder;
            if (convertView == null) {
                holder = new LocalHistoryAdapter2.ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.view_item_search_history, null);
                holder.tv_alarm = convertView.findViewById(R.id.tv_history);
                holder.img_delete =  convertView.findViewById(R.id.iv_delete_history);
                convertView.setTag(holder);
            } else {
                holder = (LocalHistoryAdapter2.ViewHolder) convertView.getTag();
            }
            if (null != beanList && beanList.size() > 0) {
                holder.tv_alarm.setText(beanList.get(position).getName());
            }
            if (null != beanList && beanList.size() == 0) {
                lv_alarm.setVisibility(View.GONE);
            }
            // Listeners are reattached on every call, so a recycled row acts on its current text
            // and position.
            holder.tv_alarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = holder.tv_alarm.getText().toString();
                    et_search_alarm.setText(name);
                    et_search_alarm.setSelection(name.length());
                    searchAlarmCallBack.searchAlarmCall(name);
                    dismiss();
                    if(LocalHistoryAdapter2.this.type==1) {
                        deleteLastdata();
                        AlarmHistoryBean alarmHistoryBean = new AlarmHistoryBean();
                        alarmHistoryBean.setName(name);
                        dao.add(alarmHistoryBean);
                    }

                }
            });

            if (hideDelete) {
                holder.img_delete.setVisibility(View.INVISIBLE);
            } else {
                holder.img_delete.setVisibility(View.VISIBLE);
            }

            holder.img_delete.setTag(position);
            holder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == (Integer) v.getTag()) {
                        // Deletes by the row's stored id and then reloads from the database, so
                        // the rows always mirror storage.
                        dao.delete(beanList.get(position).getId());
                        List<AlarmHistoryBean> list = dao.queryAll();
                        setList(list);
                        if (null != list && list.size() == 0) {
                            lv_alarm.setVisibility(View.GONE);
                        }
                    }
                }
            });


            return convertView;
        }

        class ViewHolder {
            TextView tv_alarm;
            ImageView img_delete;
        }
    }

    public interface SearchAlarmCallBack {
        /**
         * Receives the chosen name. On submit it is called after dismiss; on a row tap it is
         * called before dismiss.
         */
        public void searchAlarmCall(String value);
    }
}
