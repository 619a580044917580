/*
 * Shows a list of OpMember entries, one row each with an avatar, name, address, operation count,
 * distance and star rating, and reports the tapped member to a listener. The list lives in the
 * base adapter's data field. onBindViewHolder hands each position to ItemViewHolder.bind, which
 * reads data.get(position) and fills the views. A tap on a row goes through the holder's onClick,
 * which reads the row's current adapter position and passes that member to the OpMemberItemSelect
 * given to setOpMemberItemSelect, so that listener must be set before any row is tapped.
 */
package com.pelvenix.operation.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.OpMember;
import com.pelvenix.operation.widget.ratingbar.MaterialRatingBar;

import java.math.BigDecimal;

public class OpMemberAdapter extends ListBaseAdapter<OpMember> {
    /**
     * Used as the Glide context when loading avatars.
     */
    private Context mContext;
    OpMemberItemSelect opMemberItemSelect;

    public void setOpMemberItemSelect(OpMemberItemSelect opMemberItemSelect) {
        this.opMemberItemSelect = opMemberItemSelect;
    }

    public OpMemberAdapter(Context context, RecyclerView recyclerView) {
        super(recyclerView);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_op_member_list, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ItemViewHolder) viewHolder).bind(i);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_menber_icon)
        ImageView img_menber_icon;
        @BindView(R.id.tv_member_name)
        TextView tv_member_name;
        @BindView(R.id.tv_member_adress)
        TextView tv_member_adress;
        @BindView(R.id.tv_member_distance)
        TextView tv_member_distance;
        @BindView(R.id.tv_distance_unit)
        TextView tv_distance_unit;
        @BindView(R.id.tv_start_num)
        TextView tv_start_num;
        @BindView(R.id.mratingbar_member)
        MaterialRatingBar mratingbar_member;

        ItemViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching _ViewBinding class, so every listed
            // ID must exist in item_op_member_list.
            ButterKnife.bind(this, view);
        }

        void bind(int position) {
            OpMember member = data.get(position);
            // A null entry skips all binding, so the views keep whatever content they already had.
            if (member != null) {
                tv_member_name.setText(member.getName());
                tv_member_adress.setText(member.getAddress());
                tv_start_num.setText(member.getOperationNum());
                String distance = member.getDistance();
                try {
                    if (!TextUtils.isEmpty(distance)) {
                        // Only the text before the first dot is parsed, so "1523.47" becomes 1523.
                        // A string with no dot gives index -1, substring throws, and the catch
                        // leaves the distance views as they were.
                        int index = distance.indexOf(".");
                        String substring = distance.substring(0, index);
                        float f = Float.valueOf(substring);
                        float temp;
                        // metres above 1000 are shown in whole kilometres, with the km label
                        if (f > 1000) {
                            // Example: 1523 / 1000 = 1.523, which the cast truncates to 1 and
                            // which shows as "1.0". Exactly 1000 takes the metre branch and shows
                            // "1000.0".
                            temp = (int) (f / 1000);
                            tv_distance_unit.setText(R.string.distance_unit_km);
                        } else {
                            // ROUND_DOWN to two places drops extra digits; the value is already
                            // whole here, so 12 shows as 12.0, with the m label.
                            BigDecimal bigDecimal = new BigDecimal(f);
                            temp = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).floatValue();
                            tv_distance_unit.setText(R.string.distance_unit_m);
                        }
                        // Concatenating a float always yields a decimal point, so the text is
                        // "1.0" rather than "1".
                        tv_member_distance.setText(temp + "");
                        tv_distance_unit.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
                try {
                    // The score string is halved for the stars, so "7" gives 3.5. A null or
                    // unparsable score throws, and the rating is left unchanged.
                    float max = Float.valueOf(member.getSynthesizeScore());
                    mratingbar_member.setRating(max / 2);
                } catch (Exception e) {

                }

                // The same drawable serves while loading and on failure, so a missing or bad URL
                // still shows the default photo.
                Glide.with(mContext)
                        .load(member.getHeadImg())
                        .error(R.drawable.photo_my)
                        .placeholder(R.drawable.photo_my)
                        .into(img_menber_icon);
            }
        }

        @OnClick(R.id.ll_item_member)
        public void onClick(View view) {
            if (view.getId() == R.id.ll_item_member) {
                // getAdapterPosition can be NO_POSITION (-1) while a row is being removed, so such
                // taps are ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The position is read at tap time rather than captured in bind, so it accounts
                // for insertions and removals made since the row was bound.
                opMemberItemSelect.getMemberCallback(data.get(position));
            }
        }
    }

    /**
     * Callback handed the member whose row was tapped.
     */
    public interface OpMemberItemSelect {
        void getMemberCallback(OpMember opMember);
    }
}
