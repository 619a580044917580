/*
 * Lists a distributor's or installer's end users and runs account actions on them through
 * ProxyUserPresenter, whose answers come back through the IProxyUserView methods. The list has two
 * modes, kept apart by searching. The full list is loaded page by page with pageIndex and
 * PAGE_SIZE as the user scrolls, while search hits are loaded at once. refresh and search switch
 * the mode before asking the presenter, and each success callback checks the mode, so a late
 * answer for the other mode is dropped. Adding a user, sending a notice and resetting a password
 * go through dialogs that check the input first. The per-user buttons in ProxyUserAdapter open the
 * last two and the plant creation screen.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.ProxyUserBean;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.ui.presenter.ProxyUserPresenter;
import com.pelvenix.operation.ui.view.IProxyUserView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * End users of a distributor or installer: the list (paged, or the hits of a search), adding an
 * end user, and per user: create a plant on the user's behalf, reset the user's password, send
 * the user a notice.
 */
public class ProxyUserActivity extends BaseSimpleActivity<ProxyUserPresenter> implements IProxyUserView {

    /**
     * Number of rows requested per page of the full list.
     */
    public static final int PAGE_SIZE = 20;
    /** Kind of the notices sent from here: plain text. */
    public static final String NOTICE_TYPE_TEXT = "1";

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_action_2)
    TextView tvAction2;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nodata_message)
    TextView tvNoData;

    private ProxyUserAdapter adapter;
    /** 1-based page of the full list last asked for. */
    private int pageIndex = 1;
    /** True while the list shows search hits, which are not paged. */
    private boolean searching;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ProxyUserActivity.class));
    }

    @Override
    public void initPresenter() {
        mPresenter = new ProxyUserPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_proxy_user;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.proxy_user_title);
        tvAction2.setVisibility(View.VISIBLE);
        tvAction2.setText(R.string.proxy_user_add);
        adapter = new ProxyUserAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        tvNoData.setText(R.string.chart_tv_no_data);
        // The first page is loaded as soon as the views are set up.
        refresh();
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh clears the keyword and goes back to page 1 of the full list.
                // Clearing the text does not start a search, since only the editor action and the
                // button do.
                etSearch.setText("");
                refresh();
            }
        });
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Search hits are not paged, and a refresh in progress is already reloading page
                // 1, so reaching the end asks for nothing in either case.
                if (searching || swipeRefreshLayout.isRefreshing()) {
                    return;
                }
                // The index is raised before the answer arrives. getProxyUserListFail and an empty
                // page in showList lower it again.
                pageIndex++;
                mPresenter.getProxyUserList(pageIndex, PAGE_SIZE);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                // Both the search key and the done key of the keyboard start the search. Other
                // actions are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void refresh() {
        // Leaving search mode before the request makes getProxyUserListSuccess accept the answer
        // and getSearchProxyUserSuccess drop any late hits.
        searching = false;
        pageIndex = 1;
        mPresenter.getProxyUserList(pageIndex, PAGE_SIZE);
    }

    /**
     * An empty keyword goes back to the full list.
     */
    private void search() {
        String keyWord = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            refresh();
            return;
        }
        // Set before the request so the hits are shown and any list answers still on the way are
        // dropped.
        searching = true;
        mPresenter.getSearchProxyUser(keyWord);
    }

    @OnClick({R.id.iv_action_1, R.id.tv_action_2, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.tv_action_2:
                showAddUserDialog();
                break;
            case R.id.btn_search:
                search();
                break;
        }
    }

    /**
     * Adds a full-width field to the form below the ones added before it, and returns it.
     */
    private EditText newField(LinearLayout parent, int hint, int inputType) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setInputType(inputType);
        parent.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    /**
     * Name and country code are required, and at least one of phone and e-mail.
     */
    private void showAddUserDialog() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText etName = newField(form, R.string.proxy_user_name_hint, InputType.TYPE_CLASS_TEXT);
        final EditText etCountry = newField(form, R.string.proxy_user_country_code_hint, InputType.TYPE_CLASS_TEXT);
        final EditText etPhone = newField(form, R.string.register_message_enter_phone, InputType.TYPE_CLASS_PHONE);
        final EditText etMail = newField(form, R.string.register_message_enter_email,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The positive button gets a null listener here and its real one in onShow. AlertDialog
        // closes the dialog after a listener set in the builder, whereas with the button's own
        // click listener the dialog stays open when a check fails.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.proxy_user_add)
                .setView(form)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = etName.getText().toString().trim();
                        String country = etCountry.getText().toString().trim();
                        String phone = etPhone.getText().toString().trim();
                        String mail = etMail.getText().toString().trim();
                        // The checks run in this order and stop at the first failure, with a toast
                        // that reuses the field's hint. For example, a name, a country code and
                        // only an e-mail pass all three.
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.showShort(R.string.proxy_user_name_hint);
                            return;
                        }
                        if (TextUtils.isEmpty(country)) {
                            ToastUtils.showShort(R.string.proxy_user_country_code_hint);
                            return;
                        }
                        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(mail)) {
                            ToastUtils.showShort(R.string.proxy_user_phone_or_mail);
                            return;
                        }
                        // The dialog closes right after the request is sent. The result comes back
                        // in addProxyUserSuccess or addProxyUserFail.
                        mPresenter.addProxyUser(name, country, phone, mail);
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    private void showSendNoticeDialog(final ProxyUserBean user) {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText etTitle = newField(form, R.string.proxy_user_notice_title_hint, InputType.TYPE_CLASS_TEXT);
        final EditText etContent = newField(form, R.string.proxy_user_notice_content_hint,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.proxy_user_send_notice)
                .setView(form)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // Uses the same pattern as the add dialog: the dialog stays open until both title
                // and content are filled.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = etTitle.getText().toString().trim();
                        String content = etContent.getText().toString().trim();
                        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                            ToastUtils.showShort(R.string.proxy_user_notice_empty);
                            return;
                        }
                        // Notices sent from here are always of the text kind.
                        mPresenter.getProxySendNotice2EndUser(user.getEndUserId(), title, content, NOTICE_TYPE_TEXT);
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    private void confirmResetPwd(final ProxyUserBean user) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.proxy_user_reset_pwd_confirm, user.getEndUserName()))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only after the user confirms. The answer comes back in
                        // getProxyResetPwdSuccess or getProxyResetPwdFail.
                        mPresenter.proxyResetPwd(user.getEndUserId());
                    }
                })
                .show();
    }

    private void showList(List<ProxyUserBean> list, boolean append) {
        // A null answer is treated as an empty page.
        List<ProxyUserBean> page = list == null ? new ArrayList<ProxyUserBean>() : list;
        if (append) {
            // An empty further page means the end of the list, so the index goes back and
            // scrolling again asks for the same page. For example, an empty page 3 leaves
            // pageIndex at 2.
            if (page.isEmpty()) {
                pageIndex--;
                ToastUtils.showShort(R.string.no_more);
            } else {
                adapter.addData(page);
            }
        } else {
            adapter.setData(page);
        }
        // The no-data text depends on the whole list, not on the last page.
        tvNoData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showGetStarted() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showGetError(Throwable e) {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showShort(R.string.data_error);
    }

    @Override
    public void showGetFinish() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getProxyUserListSuccess(List<ProxyUserBean> proxyUserBeanList) {
        swipeRefreshLayout.setRefreshing(false);
        // A page that arrives after a search has started is dropped, so it cannot overwrite the
        // hits.
        if (searching) {
            return;
        }
        // Page 1 replaces the list, and any later page is appended.
        showList(proxyUserBeanList, pageIndex > 1);
    }

    @Override
    public void getProxyUserListFail(String info) {
        swipeRefreshLayout.setRefreshing(false);
        // A failed later page lowers the index so the next scroll asks for it again. Page 1 stays
        // at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // A server message is shown as given; an empty one falls back to the generic data error
        // text, as in the other failure callbacks.
        ToastUtils.showShort(TextUtils.isEmpty(info) ? getString(R.string.data_error) : info);
    }

    @Override
    public void getSearchProxyUserSuccess(List<ProxyUserBean> proxyUserBeanList) {
        swipeRefreshLayout.setRefreshing(false);
        // Hits that arrive after the user went back to the full list are dropped.
        if (searching) {
            showList(proxyUserBeanList, false);
        }
    }

    @Override
    public void getSearchProxyUserFail(String info) {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showShort(TextUtils.isEmpty(info) ? getString(R.string.data_error) : info);
    }

    @Override
    public void getProxyResetPwdSuccess() {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showShort(R.string.proxy_user_reset_pwd_success);
    }

    @Override
    public void getProxyResetPwdFail(int code, String message) {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showShort(TextUtils.isEmpty(message) ? getString(R.string.data_error) : message);
    }

    @Override
    public void getProxySendNotice2EndUserSuccess() {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showShort(R.string.proxy_user_notice_sent);
    }

    @Override
    public void getProxySendNotice2EndUserFail(int code, String message) {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showShort(TextUtils.isEmpty(message) ? getString(R.string.data_error) : message);
    }

    /**
     * The new user is in the list once it is loaded again.
     */
    @Override
    public void addProxyUserSuccess(String msg, String id, String pwd, String name) {
        // The search is cleared and the list reloaded from page 1, where the new user appears once
        // the server includes it.
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showShort(R.string.proxy_user_added);
        etSearch.setText("");
        refresh();
    }

    @Override
    public void addProxyUserFail(int code, String info) {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showShort(TextUtils.isEmpty(info) ? getString(R.string.data_error) : info);
    }

    class ProxyUserAdapter extends RecyclerView.Adapter<ProxyUserAdapter.Holder> {

        private final List<ProxyUserBean> data = new ArrayList<>();

        /**
         * Replaces all rows. Used for page 1 and for search hits.
         */
        void setData(List<ProxyUserBean> list) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }

        void addData(List<ProxyUserBean> list) {
            // Rows are appended and only the new range is announced, so existing rows are not
            // bound again.
            int start = data.size();
            data.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_proxy_user, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.bind(data.get(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvPhone;
            TextView tvEmail;
            TextView tvDate;
            Button btnCreatePlant;
            Button btnResetPwd;
            Button btnSendNotice;

            Holder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_user_name);
                tvPhone = itemView.findViewById(R.id.tv_user_phone);
                tvEmail = itemView.findViewById(R.id.tv_user_email);
                tvDate = itemView.findViewById(R.id.tv_user_date);
                btnCreatePlant = itemView.findViewById(R.id.btn_create_plant);
                btnResetPwd = itemView.findViewById(R.id.btn_reset_pwd);
                btnSendNotice = itemView.findViewById(R.id.btn_send_notice);
            }

            /**
             * A missing phone, e-mail or date shows as empty text. Click listeners are set again
             * on every bind because holders are reused for other users.
             */
            void bind(final ProxyUserBean user) {
                tvName.setText(user.getEndUserName());
                tvPhone.setText(TextUtils.isEmpty(user.getEndUserPhoneNumber()) ? "" : user.getEndUserPhoneNumber());
                tvEmail.setText(TextUtils.isEmpty(user.getEndUserEmailAddress()) ? "" : user.getEndUserEmailAddress());
                tvDate.setText(TextUtils.isEmpty(user.getEndUserCreationDate()) ? "" : user.getEndUserCreationDate());
                btnCreatePlant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens plant creation on behalf of this end user.
                        ProxyPlantActivity.launch(ProxyUserActivity.this, user);
                    }
                });
                btnResetPwd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmResetPwd(user);
                    }
                });
                btnSendNotice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSendNoticeDialog(user);
                    }
                });
            }
        }
    }
}
