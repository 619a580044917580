/*
 * initViews builds the rows once, from GlobalDataManager's country list joined with a calling-code
 * table in resources. The rows are kept sorted in allCountries, with each row's backend code kept
 * in countryCodes, and the list is handed to the adapter. Each edit of the search box shows either
 * the whole list or a search result from GetCountryNameSort. A tap reads the row from the adapter
 * and returns its data. allCountries changes only in buildCountries, so clearing the search always
 * restores every row.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.manager.GlobalDataManager;
import com.pelvenix.operation.model.CountryStore;
import com.pelvenix.operation.utils.CountryCodeTools.CharacterParserUtil;
import com.pelvenix.operation.utils.CountryCodeTools.CountryComparator;
import com.pelvenix.operation.utils.CountryCodeTools.CountrySortAdapter;
import com.pelvenix.operation.utils.CountryCodeTools.CountrySortModel;
import com.pelvenix.operation.utils.CountryCodeTools.GetCountryNameSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the country of a phone number. The countries are the ones the backend serves
 * (GlobalDataManager's country list), each with its calling code; the list is grouped by first
 * letter and can be searched by name, spelling or code. The pick is returned as RESULT_OK with
 * "countryName", "phoneCode" (digits only, e.g. "86") and "countryCode" (the backend's code).
 */
public class CountrySelectActivity extends BaseActivity {

    public static final String COUNTRY_NAME = "countryName";
    public static final String PHONE_CODE = "phoneCode";
    /**
     * Read from countryCodes, because the row model is built with names and calling code only.
     */
    public static final String COUNTRY_CODE = "countryCode";

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.lv_country)
    ListView lvCountry;
    @BindView(R.id.tv_nodata_message)
    TextView tvNoData;

    /**
     * The sorted full list. filter shows subsets of it but never changes it.
     */
    private final List<CountrySortModel> allCountries = new ArrayList<>();
    /** Backend country code of each row, by row object. */
    private final Map<CountrySortModel, String> countryCodes = new HashMap<>();
    private final GetCountryNameSort countryNameSort = new GetCountryNameSort();
    private CountrySortAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_country_select;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.country_select_title);

        buildCountries(GlobalDataManager.getInstance().getCountryStoreList());
        adapter = new CountrySortAdapter(this, allCountries);
        lvCountry.setAdapter(adapter);
        // The no-data text shows when the served list was null or empty, or when no country had a
        // calling code.
        showNoData(allCountries.isEmpty());
    }

    /**
     * One row per served country whose calling code is known; rows are sorted by letter group.
     */
    private void buildCountries(List<CountryStore> countryStores) {
        Map<String, String[]> callingCodes = readCallingCodes();
        allCountries.clear();
        countryCodes.clear();
        if (countryStores == null) {
            return;
        }
        for (CountryStore store : countryStores) {
            // A row needs both a code and a name; blank or null entries are skipped.
            if (store == null || TextUtils.isEmpty(store.getCode()) || TextUtils.isEmpty(store.getCountryName())) {
                continue;
            }
            // The code is trimmed and upper-cased the same way as the table keys, so " cn "
            // matches "CN". A code that is not in the table drops the country.
            String[] calling = callingCodes.get(store.getCode().trim().toUpperCase());
            if (calling == null) {
                continue;
            }
            String name = store.getCountryName();
            // The calling code is passed with a leading "+", and calling[1], the table's third
            // column, is the next argument.
            CountrySortModel model = new CountrySortModel(name, "+" + calling[0], calling[1], name);
            String letter = countryNameSort.getSortLetter(name);
            // A null or empty letter puts the name in the "#" group.
            model.sortLetters = TextUtils.isEmpty(letter) ? "#" : letter;
            // Chinese names are also found by their spelling.
            model.sortToken.wholeSpell = CharacterParserUtil.getInstance().getSelling(name);
            // A null letter is stored as "", so the short spelling token is never null.
            model.sortToken.simpleSpell = letter == null ? "" : letter;
            model.sortToken.chName = name;
            allCountries.add(model);
            countryCodes.put(model, store.getCode());
        }
        // Sorted once with CountryComparator, after every row has been added.
        Collections.sort(allCountries, new CountryComparator());
    }

    /**
     * Reads the calling-code table: each entry is "ISO,calling code,longest local number".
     */
    private Map<String, String[]> readCallingCodes() {
        Map<String, String[]> map = new HashMap<>();
        for (String entry : getResources().getStringArray(R.array.country_calling_codes)) {
            // An entry such as "CN,86,11" becomes key "CN" with {"86", "11"}. Entries with fewer
            // than three fields are skipped, and a later duplicate key replaces the earlier one.
            String[] parts = entry.split(",");
            if (parts.length >= 3) {
                map.put(parts[0].trim().toUpperCase(), new String[]{parts[1].trim(), parts[2].trim()});
            }
        }
        return map;
    }

    @Override
    public void setListeners() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit with the spaces trimmed, so a box holding only spaces shows
                // every row.
                filter(s.toString().trim());
            }
        });
        lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was last given the shown list in filter, so the position indexes the
                // filtered rows, not allCountries.
                CountrySortModel model = (CountrySortModel) adapter.getItem(position);
                Intent data = new Intent();
                data.putExtra(COUNTRY_NAME, model.countryName);
                data.putExtra(PHONE_CODE, model.simpleCountryNumber);
                data.putExtra(COUNTRY_CODE, countryCodes.get(model));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void filter(String keyword) {
        // An empty keyword hands back allCountries itself; otherwise the search result is shown.
        List<CountrySortModel> shown = TextUtils.isEmpty(keyword) ? allCountries
                : countryNameSort.search(keyword, allCountries);
        adapter.updateListView(shown);
        showNoData(shown.isEmpty());
    }

    private void showNoData(boolean empty) {
        // The text is set on every call, so the same view always carries the no-data message.
        tvNoData.setText(R.string.chart_tv_no_data);
        tvNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_action_1)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_action_1) {
            finish();
        }
    }
}
