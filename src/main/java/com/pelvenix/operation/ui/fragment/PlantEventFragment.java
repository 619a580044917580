/*
 * Shows one plant's event history as a paged list whose first row is an empty header item.
 * PlantEventPresenter loads pages and reports back through getPlantEventsStarted,
 * getPlantEventsSuccess and getPlantEventsFailed. pageIndex and the scroll listener's attachment
 * decide whether results replace or extend the list. An EventBus subscription, held from onCreate
 * to onDestroy, updates the header's image. refreshTitle writes the event count, excluding the
 * header, into a subtitle in the host activity.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.event.UploadPlantImageEvent;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.activity.PlantStoreDetailActivity;
import com.pelvenix.operation.ui.adapter.PlantEventListAdapter;
import com.pelvenix.operation.ui.presenter.PlantEventPresenter;
import com.pelvenix.operation.ui.view.IPlantEventView;
import com.pelvenix.operation.ui.viewmodel.PlantEventViewModel;
import com.norverio.connection.widget.toast.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlantEventFragment extends BaseFragment implements IPlantEventView
{
    private Plant_java                 plant;
    private PlantEventPresenter        plantEventPresenter;
    private PlantEventListAdapter      plantEventListAdapter;
    /**
     * Starts at 1, so the request in initView asks for page 1; onLoadMore raises it, refresh
     * resets it, and a failed later page lowers it.
     */
    private int                        pageIndex     = 1;
    @BindView(R.id.recyclerView)
    RecyclerView                       recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout                 swipeRefreshLayout;
    private String                     mLang;
    @BindView(R.id.ll_nodata)
    ViewGroup                          ll_nodata;
    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener()
    {

        @Override
        public void onLoadMore()
        {
            // While a refresh runs, scroll loads are dropped and pageIndex is left unchanged.
            if (swipeRefreshLayout.isRefreshing())
            {
                return;
            }
            pageIndex++;
            // Sent 100 ms later on the fragment's handler, and reads pageIndex at run time.
            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    plantEventPresenter.getPlantEventList(pageIndex, plant.getPlantuid(), mLang);
                }
            }, 100);
        }
    };
    private TextView tv_subTitle;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_plant_event;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so image events arrive for the fragment's whole
        // life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        // Taken from the host activity's layout, not this fragment's; only refreshTitle writes to
        // it.
        tv_subTitle = getActivity().findViewById(R.id.tv_subTitle);
        plantEventPresenter = new PlantEventPresenter(this);
        if (savedInstanceState == null)
        {
            plant = (Plant_java) getActivity().getIntent().getSerializableExtra("PLANT");
        }
        else
        {
            plant = (Plant_java) savedInstanceState.getSerializable("PLANT");
        }
        plantEventListAdapter = new PlantEventListAdapter(recyclerView, plant);
        recyclerView.setAdapter(plantEventListAdapter);
        recyclerView.addOnScrollListener(onScrollListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        plantEventPresenter.getPlantEventList(pageIndex, plant.getPlantuid(), mLang);
        initNoDataView();
    }

    /**
     * Runs on the main thread and redraws only position 0, the header row that the success and
     * failure paths insert.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlantImageUpdated(UploadPlantImageEvent event)
    {
        plantEventListAdapter.setIcData(event.getImage());
        plantEventListAdapter.notifyItemChanged(0);
    }

    private void initNoDataView()
    {
        TextView textView = ll_nodata.findViewById(R.id.tv_nodata_message);
        textView.setText(R.string.chart_tv_no_data);
    }

    private void toggleRecycleViewVisibility(boolean visible)
    {
        // Only the placeholder changes; the RecyclerView keeps its own visibility.
        ll_nodata.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setListener()
    {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                recyclerView.removeOnScrollListener(onScrollListener);
                recyclerView.addOnScrollListener(onScrollListener);
                pageIndex = 1;
                plantEventPresenter.getPlantEventList(pageIndex, plant.getPlantuid(), mLang);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putSerializable("PLANT", plant);
    }

    @Override
    public void getPlantEventsSuccess(List<PlantEventViewModel> models)
    {
        swipeRefreshLayout.setRefreshing(false);
        // Null and an empty list are both treated as no data.
        if (models != null && !models.isEmpty())
        {
            toggleRecycleViewVisibility(true);
            if (pageIndex == 1)
            {
                // Page 1 replaces the data and then puts an empty model at index 0, so 10 events
                // give 11 items.
                plantEventListAdapter.setData(models);
                plantEventListAdapter.addItem(0, new PlantEventViewModel());
            }
            else
            {
                // Later pages are appended after the existing rows, so the header stays at index
                // 0.
                plantEventListAdapter.addAll(models);
            }
            recyclerView.removeOnScrollListener(onScrollListener);
            recyclerView.addOnScrollListener(onScrollListener);
        }
        else
        {
            if (pageIndex == 1)
            {
                toggleRecycleViewVisibility(false);
            }
            else
            {
                ToastUtils.showShort(R.string.no_more);
            }
            recyclerView.removeOnScrollListener(onScrollListener);
        }
    }

    @Override
    public void getPlantEventsStarted()
    {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getPlantEventsFailed(Throwable throwable)
    {
        swipeRefreshLayout.setRefreshing(false);
        // An IOException keeps scrolling able to retry. Any other throwable, or null, detaches the
        // listener until a refresh.
        if (!(throwable instanceof IOException))
        {
            recyclerView.removeOnScrollListener(onScrollListener);
        }
        if (pageIndex == 1)
        {
            // On page 1, the placeholder is shown and the adapter is reset to just the header
            // item.
            toggleRecycleViewVisibility(false);
            //插入数据头
            plantEventListAdapter.setData(new ArrayList<PlantEventViewModel>());
            plantEventListAdapter.addItem(0, new PlantEventViewModel());
        }
        else
        {
            ToastUtils.showShort(R.string.no_more);
            // Steps back, so the next scroll asks for the page that failed.
            pageIndex--;
        }
    }

    public void refreshTitle()
    {
        try
        {
            // The minus one leaves out the header, so 11 items show "(10)". The count is shown
            // only when it is above 0 and the host's current position is 4. A host of another type
            // throws on the cast, the exception is printed, and the subtitle is left as it was.
            if (plantEventListAdapter.getItemCount() - 1 > 0 && ((PlantStoreDetailActivity) getActivity()).getCurrentPosition() == 4)
            {
                tv_subTitle.setText("(" + (plantEventListAdapter.getItemCount() - 1) + ")");
                tv_subTitle.setVisibility(View.VISIBLE);
            }
            else
            {
                tv_subTitle.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
