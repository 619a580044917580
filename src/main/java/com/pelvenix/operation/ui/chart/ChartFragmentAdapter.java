/*
 * Supplies chart fragments as pages to a ViewPager from the list held in chartFragmentList.
 * updateData copies the caller's list before installing it. setChartFragmentList first removes the
 * old fragments from the FragmentManager and then keeps the caller's own list. Because
 * getItemPosition returns POSITION_NONE, every notifyDataSetChanged makes the pager drop and
 * re-create all of its pages instead of reusing them.
 */
package com.pelvenix.operation.ui.chart;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/*
  Description:图表操作公用adapter
*/
public class ChartFragmentAdapter extends FragmentStatePagerAdapter {

    private final FragmentManager fm;
    private List<BaseChartFragment> chartFragmentList;

    public ChartFragmentAdapter(FragmentManager fm, List<BaseChartFragment> list) {
        super(fm);
        this.fm = fm;
        updateData(list);
    }

    public void updateData(List<BaseChartFragment> list){
        // Copying means the list passed here is not the one that a later setFragmentList call will
        // clear.
        ArrayList<BaseChartFragment> fgtList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            fgtList.add(list.get(i));
        }
        setFragmentList(fgtList);
    }

    private void setFragmentList(ArrayList<BaseChartFragment> chartFragmentList) {
        // Empties the previously held list before swapping it out; if that list came from
        // setChartFragmentList, the caller's list is emptied too.
        if (this.chartFragmentList != null) {
            this.chartFragmentList.clear();
        }
        this.chartFragmentList = chartFragmentList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return chartFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return chartFragmentList.size();
    }

  public  void  setChartFragmentList(List<BaseChartFragment> list){
        if(chartFragmentList != null){
            // Removes every old fragment in one transaction and executes it immediately, so they
            // are gone from the manager before the new list is shown.
            FragmentTransaction ft = fm.beginTransaction();
            for(Fragment f:chartFragmentList){
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        chartFragmentList = list;
        notifyDataSetChanged();
    }

    public void addFirstFragment(BaseChartFragment chartFragmentFirst) {
      chartFragmentList.add(0,chartFragmentFirst);
        notifyDataSetChanged();
    }

    /**
     * Appends without notifying, so the pager only sees the new page at the next
     * notifyDataSetChanged.
     */
    public void addLastFragment(BaseChartFragment chartFragmentCurrentY) {
        chartFragmentList.add(chartFragmentCurrentY);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every item as gone forces a full rebuild, which is what lets list swaps and
        // insertions at index 0 show up.
        return POSITION_NONE;
    }



}
