/*
 * Binds wallet detail rows to a RecyclerView and marks where each year-or-month group starts, so a
 * header can be shown at the top of each group. onBindViewHolder compares each row's yearOrMonth
 * with the previous row's. It then shows or hides the inline header text and records the outcome
 * as an integer tag on the row view. setData and addAll change the list passed to the constructor
 * in place and then refresh the whole list.
 */
package com.pelvenix.operation.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.model.WalletDetailModel;

import java.util.List;

public class WalletDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * This is the same list object the caller passed in, so setData and addAll mutate it directly.
   * If it is null, both become no-ops and getItemCount stays 0.
   */
  private List<WalletDetailModel> stickyExampleModels;
  /**
   * Used only to obtain the LayoutInflater for new rows.
   */
  private Context context;

  public WalletDetailAdapter(Context context, List<WalletDetailModel> stickyExampleModels) {
    this.context = context;
    this.stickyExampleModels = stickyExampleModels;
  }

  /**
   * These are the tag values placed on each itemView: 1 for the first row, 2 for a row that starts
   * a new group, and 3 for a row that continues the previous group. For labels A, A, B the rows
   * get tags 1, 3, 2.
   */
  public static final int FIRST_STICKY_VIEW = 1;
  public static final int HAS_STICKY_VIEW = 2;
  public static final int NONE_STICKY_VIEW = 3;

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Every row uses the same layout, and viewType is ignored.
    View view = LayoutInflater.from(context).inflate(R.layout.layout_list_item, parent, false);
    return new RecyclerViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof RecyclerViewHolder) {
      RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
      WalletDetailModel stickyExampleModel = stickyExampleModels.get(position);
      recyclerViewHolder.tvName.setText(stickyExampleModel.getName());
      recyclerViewHolder.tvGender.setText(stickyExampleModel.getTime());
      recyclerViewHolder.tvProfession.setText(stickyExampleModel.getAmount());
      if (position == 0) { //首个item应该是有title的，因此对它进行特殊处理
        recyclerViewHolder.tvStickyHeader.setVisibility(View.VISIBLE);
        recyclerViewHolder.tvStickyHeader.setText(stickyExampleModel.getYearOrMonth());
        recyclerViewHolder.itemView.setTag(FIRST_STICKY_VIEW);
      } else {  //只有当上一个item的yearOrMonth不等于当前item时，才显示标题
        // TextUtils.equals treats two nulls as equal, so consecutive rows without a label fall
        // into one group and hide their header.
        if (!TextUtils.equals(stickyExampleModel.getYearOrMonth(),
            stickyExampleModels.get(position - 1).getYearOrMonth())) { //利用tag表示对应位置item的吸顶类型
          recyclerViewHolder.tvStickyHeader.setVisibility(View.VISIBLE);
          recyclerViewHolder.tvStickyHeader.setText(stickyExampleModel.getYearOrMonth());
          recyclerViewHolder.itemView.setTag(HAS_STICKY_VIEW);
        } else {
          // Holders are recycled, so a view that showed a header for an earlier row must be set to
          // GONE here or it would keep that header.
          recyclerViewHolder.tvStickyHeader.setVisibility(View.GONE);
          recyclerViewHolder.itemView.setTag(NONE_STICKY_VIEW);
        }
      }
      // Every row carries its group label as content description, whether or not its header is
      // visible.
      recyclerViewHolder.itemView.setContentDescription(stickyExampleModel.getYearOrMonth());
    }

  }

  @Override
  public int getItemCount() {
    return stickyExampleModels == null ? 0 : stickyExampleModels.size();
  }

  public void addAll(List<WalletDetailModel> walletDetailModels) {
    // Null or empty input returns before notifyDataSetChanged, so no redraw happens.
    if (walletDetailModels == null || walletDetailModels.isEmpty()) {
      return;
    }
    if (stickyExampleModels != null) {
      stickyExampleModels.addAll(walletDetailModels);
      notifyDataSetChanged();
    }
  }

  private class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private TextView tvName;
    private TextView tvGender;
    private TextView tvProfession;
    private TextView tvStickyHeader;
    private RelativeLayout rlContentWrapper;

    private RecyclerViewHolder(@NonNull View itemView) {
      super(itemView);
      tvStickyHeader = itemView.findViewById(R.id.tv_sticky_header_view);
      rlContentWrapper = itemView.findViewById(R.id.rl_content_wrapper);
      tvName = itemView.findViewById(R.id.tv_name);
      tvGender = itemView.findViewById(R.id.tv_gender);
      tvProfession = itemView.findViewById(R.id.tv_profession);
    }
  }

  /**
   * A null argument leaves the current rows untouched, while an empty list clears them. In both
   * cases the backing list from the constructor is reused rather than replaced.
   */
  public void setData(List<WalletDetailModel> walletDetailModelList) {
    if (walletDetailModelList != null && stickyExampleModels != null) {
      stickyExampleModels.clear();
      stickyExampleModels.addAll(walletDetailModelList);
      notifyDataSetChanged();
    }
  }

}
