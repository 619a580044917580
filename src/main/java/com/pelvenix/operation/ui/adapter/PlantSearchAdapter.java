/*
 * Backs a plant-search screen in a RecyclerView: position 0 is a header form of search filters and
 * every later position is one Plant_java row. The constructor and setData each put an empty
 * placeholder plant at index 0, and getItemViewType maps position 0 to the header layout, so real
 * plants start at position 1. The header holder gathers text filters and codes picked from list
 * dialogs, then passes them to PlantSearchPresenter when search is tapped. Province, city and area
 * choices for China are loaded in order on an IO thread by getProvinces, getCitysList and
 * getAreasList into adapter-level lists that the header's pickers read. Row holders show a plant's
 * figures and hand detail, update, share and delete actions to PlantOperationPresenter.
 */
package com.pelvenix.operation.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.GetProvincesListResponse;
import com.pelvenix.operation.manager.GlobalDataManager;
import com.pelvenix.operation.model.CountryStore;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.sp.GlobalSharedPreference;
import com.pelvenix.operation.ui.activity.PlantGridDetailActivity;
import com.pelvenix.operation.ui.activity.PlantStoreDetailActivity;
import com.pelvenix.operation.ui.presenter.PlantOperationPresenter;
import com.pelvenix.operation.ui.presenter.PlantSearchPresenter;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.ViewUtils;
import com.pelvenix.operation.widget.DarkProgressDialog;
import com.pelvenix.operation.widget.DeleteAlertDialog;
import com.pelvenix.operation.widget.ListDialog;
import com.pelvenix.operation.widget.PlantOperationDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 电站搜索
 */
public class PlantSearchAdapter extends ListBaseAdapter<Plant_java> {
    /**
     * Maps each bound plant's uid to the ImageView its picture was last loaded into; bind
     * overwrites the entry whenever a row for that uid is bound again. It is public, so code
     * outside this adapter can reach the views.
     */
    public HashMap<String, ImageView> hashMap = new HashMap<>();
    public int totalPage;
    /**
     * Shared by all three region loaders, which show it before a request and hide it on result or
     * error. It stays null until a header holder is built, which is why every use is null-checked.
     */
    private DarkProgressDialog darkProgressDialog;
    private PlantSearchPresenter plantSearchPresenter;
    private PlantOperationPresenter plantOperationPresenter;
    /**
     * These three pickers are created by the header holder's constructor and reused for every
     * province, city and area choice, so each new click replaces the data and click listener of
     * the same dialog.
     */
    private ListDialog currencyProvinces;
    private ListDialog currencyCitys;
    private ListDialog currencyAreas;
    /**
     * The three lists are filled on the main thread by the async loaders and read by the header's
     * pickers. The same list objects are cleared and refilled rather than replaced, so the pickers
     * always read the latest contents.
     */
    private List<GetProvincesListResponse.Provinces_area> provincesList = new ArrayList<>();
    private List<GetProvincesListResponse.Provinces_area> citysList = new ArrayList<>();
    private List<GetProvincesListResponse.Provinces_area> areasList = new ArrayList<>();
    /**
     * getItemViewType returns TYPE_HEADER for position 0 and TYPE_ITEM for every other position;
     * onCreateViewHolder picks the layout from these.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Both presenters are kept for the holders: the search presenter receives header queries, and
     * the operation presenter, which may be null, turns row actions on or off.
     */
    public PlantSearchAdapter(RecyclerView recyclerView, PlantSearchPresenter plantSearchPresenter, PlantOperationPresenter plantOperationPresenter) {
        super(recyclerView);
        this.plantSearchPresenter = plantSearchPresenter;
        this.plantOperationPresenter = plantOperationPresenter;
        // The empty plant fills position 0 so the header is shown even before any search result
        // arrives.
        addItem(new Plant_java());
    }

    @Override
    public synchronized void setData(List<Plant_java> data) {
        // The placeholder is inserted into the caller's own list, shifting its plants by one; a
        // plant at index 0 of the passed list ends up at adapter position 1.
        data.add(0,new Plant_java());
        super.setData(data);
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than TYPE_HEADER gets the plant row layout.
        if (viewType != TYPE_HEADER) {
            View itemView =  LayoutInflater.from(parent.getContext()).inflate(R.layout.view_storeplant_item, parent, false);
            return new ItemViewHolder(itemView);
        }

        // Position 0 gets the search form layout.
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.view_plant_search, parent, false);
        return new HeaderViewHolder(view);
    }
    //电站搜索的头部
    private class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private EditText et_plant_name;
        private EditText et_sn_code;
        private EditText et_capacity;
        private EditText et_owner;
        private TextView et_country;
        private EditText et_city;
        private TextView et_status;
        private TextView et_plant_status;
        private ImageView iv_search;

        TableRow row_forgien_city;
        TableRow row_china_province;
        TableRow row_china_city;
        TableRow row_china_area;

        TextView tv_china_province;
        TextView tv_china_city;
        TextView tv_china_area;

        /**
         * Unlike the other codes, status has no initial value, so it stays null until an entry is
         * picked from the status dialog, and a search before that passes null.
         */
        private String status;
        private String plantType = "";
        /**
         * The selected country code, empty until a country is picked. Inside onClick the country
         * case declares a local array with the same name, so that case writes this field through
         * HeaderViewHolder.this.
         */
        private String countryCode = "";
        private String provinceCode = "";
        private String cnCityCode = "";
        private String areaCode = "";

        /**
         * Builds the progress dialog into the adapter field before getProvinces runs, so the first
         * province request can show it. The three picker dialogs are also created here, so each
         * newly built header holder replaces the adapter's dialogs.
         */
        HeaderViewHolder(View itemView) {
            super(itemView);
            darkProgressDialog = new DarkProgressDialog(mContext);
            et_plant_name = itemView.findViewById(R.id.et_plant_name);
            et_sn_code = itemView.findViewById(R.id.et_sn_code);
            et_capacity = itemView.findViewById(R.id.et_capacity);
            et_owner = itemView.findViewById(R.id.et_owner);
            et_country = itemView.findViewById(R.id.et_country);
            et_city = itemView.findViewById(R.id.et_city);
            et_status = itemView.findViewById(R.id.et_status);
            et_plant_status = itemView.findViewById(R.id.et_plant_status);
            iv_search = itemView.findViewById(R.id.iv_search);

            row_forgien_city = itemView.findViewById(R.id.row_forgien_city);
            row_china_province = itemView.findViewById(R.id.row_china_province);
            row_china_city = itemView.findViewById(R.id.row_china_city);
            row_china_area = itemView.findViewById(R.id.row_china_area);

            tv_china_province = itemView.findViewById(R.id.tv_china_province);
            tv_china_city = itemView.findViewById(R.id.tv_china_city);
            tv_china_area = itemView.findViewById(R.id.tv_china_area);

            currencyProvinces = new ListDialog(mContext);
            currencyCitys = new ListDialog(mContext);
            currencyAreas = new ListDialog(mContext);
            // The province list is requested as soon as the header is built, so it is usually
            // ready by the time the province picker is opened.
            getProvinces();

            // No country has been chosen yet while the holder is being built, so this check takes
            // the second branch: the free-text city row is shown and the three China rows are
            // hidden.
            if (countryCode.equalsIgnoreCase("CN")) {
                row_forgien_city.setVisibility(View.GONE);
                row_china_province.setVisibility(View.VISIBLE);
                row_china_city.setVisibility(View.VISIBLE);
                row_china_area.setVisibility(View.VISIBLE);
            } else {
                row_forgien_city.setVisibility(View.VISIBLE);
                row_china_province.setVisibility(View.GONE);
                row_china_city.setVisibility(View.GONE);
                row_china_area.setVisibility(View.GONE);
            }

            // One listener, this holder, serves every clickable view, and onClick tells them apart
            // by view id.
            iv_search.setOnClickListener(this);
            et_country.setOnClickListener(this);
            et_status.setOnClickListener(this);
            et_plant_status.setOnClickListener(this);
            tv_china_province.setOnClickListener(this);
            tv_china_city.setOnClickListener(this);
            tv_china_area.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.iv_search:
                    // resetPage runs before searchPlant on every search click. The text fields are
                    // read at click time, while the country, province, city, area, status and type
                    // codes come from the holder fields set by the pickers.
                    plantSearchPresenter.resetPage();
                    plantSearchPresenter.searchPlant(
                            et_plant_name.getText().toString(),
                            et_sn_code.getText().toString(),
                            et_capacity.getText().toString(),
                            et_owner.getText().toString(),
                            countryCode,
                            provinceCode,
                            cnCityCode,
                            areaCode,
                            et_city.getText().toString(),
                            status,
                            plantType,
                            "",
                            "",
                            1,0);
                    break;
                case R.id.et_status:
                    // A new dialog is built on each click. Its items come from the
                    // plant_status_list array, and the click listener maps each position to the
                    // status code sent with the search.
                    ListDialog listDialog = new ListDialog(mContext);
                    listDialog.show();
                    listDialog.setData(mContext.getResources().getStringArray(R.array.plant_status_list));
                    listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            et_status.setText(listDialog.getData()[position]);
                            listDialog.dismiss();
                            // Position 1 sends "Y" and position 2 sends "N"; position 0 and any
                            // position past 2 send an empty status.
                            if (position == 0){
                                status = "";
                            }else if (position == 1){
                                status = "Y";
                            }else if (position == 2){
                                status = "N";
                            }else {
                                status = "";
                            }
                        }
                    });
                    break;
                case R.id.et_plant_status:
                    // Same pattern as the status picker, with items taken from the plant_type
                    // array.
                    ListDialog invertDialog = new ListDialog(mContext);
                    invertDialog.show();
                    invertDialog.setData(mContext.getResources().getStringArray(R.array.plant_type));
                    invertDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            et_plant_status.setText(invertDialog.getData()[position]);
                            invertDialog.dismiss();
                            // Positions 1, 2 and 3 map to type codes "0", "1" and "2"; position 0
                            // and anything past 3 send an empty type. For example, tapping the
                            // third item (position 2) sets plantType to "1".
                            if (position == 0){
                                plantType = "";
                            }else if (position == 1){
                                plantType = "0";
                            }else if (position == 2){
                                plantType = "1";
                            }else if (position == 3){
                                plantType = "2";
                            }else {
                                plantType = "";
                            }
                        }
                    });
                    break;
                case R.id.et_country:
                    ListDialog countryDialog = new ListDialog(mContext);
                    countryDialog.show();
                    // Builds parallel name and code arrays one longer than the store list. Index 0
                    // is the "all" entry with an empty code, and store entry i sits at index i +
                    // 1, so a dialog position maps straight to a code.
                    List<CountryStore> countryStoreList = GlobalDataManager.getInstance().getCountryStoreList();
                    String[] countryName = new String[countryStoreList.size() + 1];
                    String[] countryCode= new String[countryStoreList.size() + 1];
                    countryName[0] = mContext.getString(R.string.search_plant_tv_all);
                    countryCode[0] = "";
                    for (int i = 0; i < countryStoreList.size(); i++) {
                        countryName[i + 1] = countryStoreList.get(i).getCountryName();
                        countryCode[i + 1] = countryStoreList.get(i).getCode();
                    }
                    countryDialog.setData(countryName);
                    countryDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            et_country.setText(countryDialog.getData()[position]);
                            // Choosing "all" only clears the country code. The province, city and
                            // area codes, the text fields and the row visibility all stay as they
                            // were.
                            if (position == 0){
                                HeaderViewHolder.this.countryCode = "";
                            }else {
                                // Picking a real country clears every region choice and all region
                                // texts, so no code from the previous country is sent with the
                                // next search.
                                HeaderViewHolder.this.countryCode = countryCode[position];
                                provinceCode = "";
                                cnCityCode = "";
                                areaCode = "";
                                tv_china_province.setText("");
                                tv_china_city.setText("");
                                tv_china_area.setText("");
                                et_city.setText("");
                                // The match ignores case, so "cn" and "CN" both switch the form to
                                // the China rows (province, city and area pickers) and hide the
                                // free-text city row.
                                if (HeaderViewHolder.this.countryCode.equalsIgnoreCase("CN")) {
                                    row_forgien_city.setVisibility(View.GONE);
                                    row_china_province.setVisibility(View.VISIBLE);
                                    row_china_city.setVisibility(View.VISIBLE);
                                    row_china_area.setVisibility(View.VISIBLE);
                                } else {
                                    row_forgien_city.setVisibility(View.VISIBLE);
                                    row_china_province.setVisibility(View.GONE);
                                    row_china_city.setVisibility(View.GONE);
                                    row_china_area.setVisibility(View.GONE);
                                }
                            }
                            countryDialog.dismiss();
                        }
                    });
                    break;
                case R.id.tv_china_province:
                    // The province picker opens only after a country has been picked and the
                    // province list has loaded; otherwise the click does nothing and shows no
                    // message.
                    if (TextUtils.isEmpty(et_country.getText().toString())){
                        return;
                    }
                    if (provincesList == null || provincesList.size() < 1){
                        return;
                    }
                    currencyProvinces.show();
                    // Same "all" at index 0 plus offset-by-one layout as the country arrays, built
                    // fresh from provincesList on each click.
                    String[] names = new String[provincesList.size() + 1];
                    String[] codes = new String[provincesList.size() + 1];
                    names[0] = mContext.getString(R.string.search_plant_tv_all);
                    codes[0] = "";
                    for (int i = 0; i < provincesList.size(); i++) {
                        names[i + 1] = provincesList.get(i).getName();
                        codes[i + 1] = provincesList.get(i).getCode();
                    }

                    currencyProvinces.setData(names);
                    currencyProvinces.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            tv_china_province.setText(currencyProvinces.getData()[position]);
                            // codes is captured by the listener, so the chosen position is read
                            // from the array built when the dialog opened, not from provincesList
                            // as it stands now.
                            provinceCode = codes[position];

                            // Choosing "all" gives an empty province code and empties the city
                            // list, so the city picker then refuses to open. Any real province
                            // starts an async city request.
                            if (TextUtils.isEmpty(provinceCode)){
                                citysList.clear();
                            }else {
                                getCitysList(provinceCode,tv_china_city);
                            }

                            // Any province choice resets the city and area selections, so a city
                            // or area code from another province is never sent with the search.
                            tv_china_city.setText("");
                            tv_china_area.setText("");
                            cnCityCode = "";
                            areaCode = "";

                            currencyProvinces.dismiss();
                        }
                    });
                    break;
                case R.id.tv_china_city:
                    // The city picker needs a chosen province first, shown by non-empty province
                    // text.
                    if (TextUtils.isEmpty(tv_china_province.getText().toString())) {
                        ToastUtils.showShort(R.string.select_province);
                        return;
                    }
                    // With no cities loaded yet, it shows the same prompt, asks for the province
                    // list again and returns without opening the picker.
                    if (citysList == null || citysList.size() < 1) {
                        ToastUtils.showShort(R.string.select_province);
                        getProvinces();
                        return;
                    }
                    currencyCitys.show();
                    String[] namescity = new String[citysList.size() + 1];
                    String[] codecity = new String[citysList.size() + 1];
                    namescity[0] = mContext.getString(R.string.search_plant_tv_all);
                    codecity[0] = "";
                    for (int i = 0; i < citysList.size(); i++) {
                        namescity[i + 1] = citysList.get(i).getName();
                        codecity[i + 1] = citysList.get(i).getCode();
                    }

                    currencyCitys.setData(namescity);
                    currencyCitys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            tv_china_city.setText(currencyCitys.getData()[position]);
                            // As with provinces, "all" gives an empty code and empties the area
                            // list, while a real city starts an async area request. The area
                            // selection is cleared in both cases.
                            cnCityCode = codecity[position];

                            if (TextUtils.isEmpty(cnCityCode)){
                                areasList.clear();
                            }else {
                                getAreasList(codecity[position]);
                            }

                            tv_china_area.setText("");
                            areaCode = "";
                            currencyCitys.dismiss();
                        }
                    });
                    break;
                case R.id.tv_china_area:
                    // The area picker needs both a province and a city text. It also needs a
                    // loaded area list; when the list is empty it shows the city prompt and
                    // returns.
                    if (TextUtils.isEmpty(tv_china_province.getText().toString())) {
                        ToastUtils.showShort(R.string.select_province);
                        return;
                    }
                    if (TextUtils.isEmpty(tv_china_city.getText().toString())) {
                        ToastUtils.showShort(R.string.select_city);
                        return;
                    }
                    if (areasList == null || areasList.size() < 1) {
                        ToastUtils.showShort(R.string.select_city);
                        return;
                    }
                    currencyAreas.show();
                    String[] namesarea = new String[areasList.size() + 1];
                    String[] codearea = new String[areasList.size() + 1];
                    namesarea[0] = mContext.getString(R.string.search_plant_tv_all);
                    codearea[0] = "";
                    for (int i = 0; i < areasList.size(); i++) {
                        namesarea[i + 1] = areasList.get(i).getName();
                        codearea[i + 1] = areasList.get(i).getCode();
                    }

                    currencyAreas.setData(namesarea);
                    currencyAreas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            tv_china_area.setText(currencyAreas.getData()[position]);
                            // Only the area code changes here; there is no lower level to reset.
                            areaCode = codearea[position];
                            currencyAreas.dismiss();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    //电站Adapter
    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView iv_operation;
        RelativeLayout relativeLayout;
        ImageView img_plant_icon;
        TextView tv_num;
        TextView tv_system_power;
        TextView tv_name;
        TextView tv_running_power;
        TextView tv_etoday;
        TextView tv_etotal;
        TextView tv_address;
        ImageView iv_status;
        ImageView iv_picture;

        ItemViewHolder(View itemView) {
            super(itemView);
            tv_num = itemView.findViewById(R.id.tv_num);
            img_plant_icon = itemView.findViewById(R.id.img_plant_icon);
            tv_system_power = itemView.findViewById(R.id.tv_system_power);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_running_power = itemView.findViewById(R.id.tv_running_power);
            tv_etoday = itemView.findViewById(R.id.tv_etoday);
            tv_etotal = itemView.findViewById(R.id.tv_etotal);
            tv_address = itemView.findViewById(R.id.tv_address);
            iv_status = itemView.findViewById(R.id.iv_status);
            iv_operation = itemView.findViewById(R.id.iv_operation);
            iv_picture = itemView.findViewById(R.id.iv_picture);
            relativeLayout =  itemView.findViewById(R.id.relativeLayout);

            // Draws the operation button container above its siblings in the row layout, so it
            // stays visible and receives its own clicks.
            relativeLayout.bringToFront();
            
            // The operation button is hidden when there is no operation presenter or the app is in
            // demo mode.
            if (plantOperationPresenter == null || Utils.isDemo()){
                relativeLayout.setVisibility(View.GONE);
            }
            // Listeners are attached only when a presenter exists. In demo mode the row stays
            // clickable for details even though the button is hidden; without a presenter the row
            // does not respond at all.
            if (plantOperationPresenter != null) {
                relativeLayout.setOnClickListener(this);
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.ll_item:
                    // The position is read when the click happens, so it reflects the holder's
                    // current place in the list rather than the one it had when bound.
                    Plant_java plantUp = getItem(getAdapterPosition());

                    // Only type "0" opens the grid detail screen; "1" and every other value open
                    // the store detail screen.
                    if (plantUp.getType().equals("0")) {
                        PlantGridDetailActivity.launch(mContext,plantUp);
                    } else if (plantUp.getType().equals("1")) {
                        PlantStoreDetailActivity.launch(mContext,plantUp);
                    }else{
                        PlantStoreDetailActivity.launch(mContext,plantUp);
                    }
                    break;
                case R.id.relativeLayout:
                    // The operation menu decides store mode from getPlantType being "2", while the
                    // detail branch above and the icon in bind use getType instead.
                    boolean isStoreType = getItem(getAdapterPosition()).getPlantType().equals("2");
                     PlantOperationDialog plantOperationDialog =
                             new PlantOperationDialog(mContext,isStoreType,0,0);
                    plantOperationDialog.setPlantOperationClickListener(new PlantOperationDialog.PlantOperationClickListener() {
                        @Override
                        public void remote() {

                        }

                        @Override
                        public void onUpdate() {
                            // Each callback reads getAdapterPosition again at the moment it fires,
                            // so the action targets the plant the holder shows when the menu item
                            // is tapped.
                            plantOperationPresenter.update(getItem(getAdapterPosition()));
                            plantOperationDialog.dismiss();
                        }

                        @Override
                        public void onDelete() {
                            // The menu is closed before the confirmation dialog opens, so only one
                            // popup is on screen at a time.
                            plantOperationDialog.dismiss();
                            DeleteAlertDialog deleteAlertDialog=new DeleteAlertDialog(mContext).builder();
                            // Auto-dismiss and outside-touch cancel are off, so the dialog closes
                            // only through cancel or a successful password check.
                            deleteAlertDialog.setTitle(R.string.inverter_message_delete)
                                    .setAutoDissmiss(false)
                                    .setCanceledOnTouchOutside(false)
                                    .setNegativeButton(R.string.cancel, new View.OnClickListener() {//取消按钮
                                        @Override
                                        public void onClick(View v) {
                                            deleteAlertDialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton(R.string.confirm, new View.OnClickListener() {//确定按钮
                                        @Override
                                        public void onClick(View v) {
                                            // The soft keyboard is hidden after a 100 ms delay
                                            // posted on the app handler, not at once, and this
                                            // runs before the password is even checked.
                                            AppContext.getInstance().getHandler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //隐藏软键盘
                                                    ViewUtils.hiddenKeyBoard(mContext);
                                                }
                                            },100);
                                            // An empty entry shows a prompt and keeps the dialog
                                            // open for another try.
                                            String msg = deleteAlertDialog.getMsg();
                                            if (TextUtils.isEmpty(msg)) {
                                                ToastUtils.showShort(R.string.register_message_enter_password);
                                                return;
                                            }
                                            GlobalSharedPreference globalSharedPreference=new GlobalSharedPreference();
                                            // The typed text is compared with the password stored
                                            // in GlobalSharedPreference. Only an exact match asks
                                            // the presenter to delete the plant; a mismatch shows
                                            // an error and leaves the dialog open.
                                            if(msg.equals(globalSharedPreference.getPassword())) {
                                                plantOperationPresenter.deletePlant(getItem(getAdapterPosition()));
                                            }else {
                                                ToastUtils.showShort(R.string.password_error);
                                                return;
                                            }
                                            // The dialog is dismissed only after the delete
                                            // request has been handed to the presenter.
                                            deleteAlertDialog.dismiss();
                                        }
                                    })
                                    .show();
                        }

                        @Override
                        public void onShare() {
                            // The plant's type from getPlantType is passed along with the plant
                            // itself.
                            plantOperationPresenter.sharePlant(getItem(getAdapterPosition()),getItem(getAdapterPosition()).getPlantType());
                            plantOperationDialog.dismiss();
                        }

                        @Override
                        public void onUpdatePower() {
                            plantOperationDialog.dismiss();
                        }
                    });
                    // Anchors the menu under the operation icon, moved 60 dp to the left, with the
                    // dp value turned into pixels for the current screen.
                    plantOperationDialog.showAsDropDown(iv_operation, ViewUtils.getPxFromDp(-60.0F), 0);//设置偏移量
                    break;
            }
        }

        /**
         * Fills a row from the plant at the same adapter position, which is offset by one from the
         * data because the header placeholder sits at position 0.
         */
        void bind(int position) {
            Plant_java plantUp = getItem(position);

            double now = plantUp.getNowPower();
            String str_today_power;
            String str_total_power;
            String str_now_power = "";
            // A current power of zero or less is shown as the power label followed by "N/A". A
            // positive value goes into the formatted string as text; for example, 3.5 is passed as
            // "3.5".
            if (now <= 0) {
                String now_power = AppContext.getInstance().getResources().getString(R.string.power_now);
                str_now_power = now_power + "N/A";
            } else {
                str_now_power = AppContext.getInstance().getString(R.string.plant_tv_power_now, "" + plantUp.getNowPower());
            }

            // Today's and total energy follow the same rule: a value above zero is formatted into
            // its string, and zero or less shows the label with "N/A".
            if (plantUp.getTodayElectricity() > 0) {
                str_today_power = AppContext.getInstance().getString(R.string.plant_tv_today_energy,
                        String.valueOf(plantUp.getTodayElectricity()));
            } else {
                str_today_power = AppContext.getInstance().getResources().getString(R.string.today_energy) + "N/A";
            }
            if (plantUp.getTotalElectricity() > 0) {
                str_total_power = AppContext.getInstance().getString(R.string.plant_tv_total_energy,
                        String.valueOf(plantUp.getTotalElectricity()));
            } else {
                str_total_power = AppContext.getInstance().getResources().getString(R.string.total_energy) + "N/A";
            }
            // The row number is the adapter position itself, so the first plant shows 1 because
            // the header holds position 0.
            tv_num.setText(String.valueOf(position));
            // Icon by type: "2" uses the mixing station icon, "1" the energy storage icon, and any
            // other value the network icon.
            if (plantUp.getType().equals("2")){
                img_plant_icon.setImageResource(R.drawable.mixing_power_station);
            }else if (plantUp.getType().equals("1")){
                img_plant_icon.setImageResource(R.drawable.energy_storage_icon);
            }else {
                img_plant_icon.setImageResource(R.drawable.network_icon);
            }
            // A non-empty system power gets "kWp" appended, so "12.5" shows as "12.5kWp"; an empty
            // or null value shows "N/A".
            tv_system_power.setText((!TextUtils.isEmpty(plantUp.getSystemPower())) ? (plantUp.getSystemPower() + "kWp") : "N/A");
            tv_name.setText(plantUp.getPlantname());
            tv_running_power.setText(str_now_power);
            tv_etoday.setText(str_today_power);
            tv_etotal.setText(str_total_power);
            tv_address.setText(mContext.getString(R.string.plant_tv_address, plantUp.getAddress()));
            // Only an online value of exactly "Y" shows the enabled icon; any other value shows
            // the disabled one.
            iv_status.setImageResource(plantUp.getIsOnline().equals("Y") ? com.pelvenix.operation.R.drawable.ic_plant_enable : com.pelvenix.operation.R.drawable.ic_plant_unable);

            String imageUrl = plantUp.getProjectpic();
            // With no picture URL, Glide loads the placeholder drawable itself; otherwise it loads
            // the URL and shows the same placeholder while loading and if loading fails.
            Glide.with(mContext)
                    .load(TextUtils.isEmpty(plantUp.getProjectpic()) ? R.drawable.ic_placeholder : imageUrl)
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(iv_picture);
            hashMap.put(plantUp.getPlantuid(), iv_picture);
        }
    }

   
    /**
     * Only row holders are bound. The header holder keeps its field values and picker state on its
     * own across rebinds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(position);
        }
    }

    /**
     * Loads the province list for the fixed country code "CN" on the IO scheduler and delivers it
     * on the main thread. It is called from the header constructor and again when the city picker
     * finds no cities.
     */
    private void getProvinces() {
        if (darkProgressDialog != null){
            darkProgressDialog.show();
        }
        Observable.fromCallable(new Callable<List<GetProvincesListResponse.Provinces_area>>() {
            @Override
            public List<GetProvincesListResponse.Provinces_area> call() throws Exception {
                // Runs the Retrofit call synchronously inside the callable. Any exception thrown
                // here, such as a network failure, goes to onError instead of onNext.
                return JsonHttpClient.getInstence().getJsonApiService().loadProvinces("CN").execute()
                        .body().getProvincesList();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<GetProvincesListResponse.Provinces_area>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (darkProgressDialog != null){
                            darkProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(List<GetProvincesListResponse.Provinces_area> provinces_areas) {
                        if (darkProgressDialog != null){
                            darkProgressDialog.dismiss();
                        }
                        // An empty or null result leaves the previous list in place.
                        if (provinces_areas == null || provinces_areas.isEmpty()){
                            return;
                        }
                        provincesList.clear();
                        provincesList.addAll(provinces_areas);
                    }
                });
    }

    /**
     * Loads the children of a province code. It uses the same loadAreas endpoint as getAreasList,
     * but it writes into citysList and takes a view whose text names a city to follow up with.
     */
    private void getCitysList(String code,TextView textView) {
        if (darkProgressDialog != null){
            darkProgressDialog.show();
        }
        Observable.fromCallable(new Callable<List<GetProvincesListResponse.Provinces_area>>() {
            @Override
            public List<GetProvincesListResponse.Provinces_area> call() throws Exception {
                return JsonHttpClient.getInstence().getJsonApiService().loadAreas(code).execute()
                        .body().getProvincesList();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<GetProvincesListResponse.Provinces_area>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (darkProgressDialog != null){
                            darkProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(List<GetProvincesListResponse.Provinces_area> citysList) {
                        if (darkProgressDialog != null){
                            darkProgressDialog.dismiss();
                        }
                        // An empty or null result empties the list, so the city picker offers no
                        // city of the province chosen before.
                        PlantSearchAdapter.this.citysList.clear();
                        if (citysList == null || citysList.isEmpty()){
                            return;
                        }
                        PlantSearchAdapter.this.citysList.addAll(citysList);

                        // After the cities load, a non-empty text in the passed view is matched by
                        // exact name against the new list. A match starts an area request for that
                        // city's code.
                        String cityName = textView.getText().toString();
                        if (TextUtils.isEmpty(cityName)) {
                            return;
                        }

                        // The loop does not stop at the first match, so every city with that exact
                        // name triggers its own area request.
                        for (int i = 0; i < PlantSearchAdapter.this.citysList.size(); i++) {
                            if (cityName.equals(PlantSearchAdapter.this.citysList.get(i).getName())) {
                                getAreasList(PlantSearchAdapter.this.citysList.get(i).getCode());
                            }
                        }
                    }
                });
    }

    /**
     * Loads the children of a city code into areasList, using the same loadAreas endpoint as
     * getCitysList.
     */
    private void getAreasList(String code) {
        if (darkProgressDialog != null){
            darkProgressDialog.show();
        }
        Observable.fromCallable(new Callable<List<GetProvincesListResponse.Provinces_area>>() {
            @Override
            public List<GetProvincesListResponse.Provinces_area> call() throws Exception {
                // As in the other loaders, the request runs synchronously on the IO thread, and
                // any exception it throws goes to onError.
                return JsonHttpClient.getInstence().getJsonApiService().loadAreas(code).execute()
                        .body().getProvincesList();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<GetProvincesListResponse.Provinces_area>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (darkProgressDialog != null){
                            darkProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(List<GetProvincesListResponse.Provinces_area> areasList) {
                        if (darkProgressDialog != null){
                            darkProgressDialog.dismiss();
                        }
                        // An empty or null result empties the list, so the area picker offers no
                        // area of the city chosen before.
                        PlantSearchAdapter.this.areasList.clear();
                        if (areasList == null || areasList.isEmpty()){
                            return;
                        }
                        PlantSearchAdapter.this.areasList.addAll(areasList);
                    }
                });
    }

    /**
     * Only position 0 is the header, which matches the placeholder that the constructor and
     * setData keep at index 0.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }
}
