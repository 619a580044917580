/*
 * Feeds a menu of device operations in which each entry is an icon above a title, built from
 * parallel arrays of title string ids and drawable ids. The constructor resolves every title to
 * text at once and pairs it with its image in a Picture. getView reuses recycled row views through
 * a tagged ViewHolder and styles each row with its normal icon and title colour.
 */
package com.pelvenix.operation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvenix.operation.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceOperationMenuAdapter extends BaseAdapter {

  class ViewHolder {
    public ImageView image;
    public TextView title;
  }

  class Picture {
    private String title;
    private int imageId;

    public String getTitle() {
      return title;
    }

    /**
     * The Integer is unboxed into an int, so a null image id throws NullPointerException here.
     */
    public Picture(String title, Integer imageId) {
      super();
      this.imageId = imageId;
      this.title = title;
    }

    public int getImageId() {
      return imageId;
    }

  }

  private List<Picture> pictures;
  private Context context;
  /**
   * Gray icons are picked by list position in setGrayIcon, so only positions 0 to 7 have an entry.
   */
  private Integer[] imagesGray ={R.drawable.device_information,R.drawable.remotely_equipment_icon2,R.drawable.remotely_grid_icon,R.drawable.grid_parameters,R.drawable.protection_parameters,R.drawable.characteristic_parameters,R.drawable.power_regulation,
          R.drawable.remotely_communication_icon};

  /**
   * The loop runs over imageIds.length, so titleIds needs at least that many entries. Extra titles
   * are ignored, and a shorter array throws ArrayIndexOutOfBoundsException.
   */
  public DeviceOperationMenuAdapter(int[] titleIds, Integer[] imageIds,
                                    Context context) {
    pictures = new ArrayList<Picture>();
    this.context = context;
    for (int i = 0; i < imageIds.length; i++) {
      pictures.add(new Picture(context.getString(titleIds[i]), imageIds[i]));
    }
  }

  public int getCount() {
    if (pictures != null) {
      return pictures.size();
    } else {
      return 0;
    }
  }

  public Object getItem(int position) {
    return pictures.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A new row is inflated only when no recycled view is offered. The holder stored as the tag
    // lets later calls skip the findViewById lookups.
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = LayoutInflater.from(context).inflate(
          R.layout.device_operation_item, null);
      holder.image = (ImageView) convertView.findViewById(R.id.image);
      holder.title = (TextView) convertView.findViewById(R.id.title);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // Icon, title and colour are set on every call, so a recycled view always shows the entry for
    // its new position.
    setNormalIcon(position, holder);

    return convertView;
  }

  private void setGrayIcon(int position, ViewHolder holder) {
    Picture picture = pictures.get(position);
    holder.image.setImageResource(imagesGray[position]);
    holder.title.setText(picture.getTitle());
    holder.title.setTextColor(context.getResources().getColor(
            R.color.color_text_gray));
  }

  private void setNormalIcon(int position, ViewHolder holder) {
    Picture picture = pictures.get(position);
    holder.image.setImageResource(picture.getImageId());
    holder.title.setText(picture.getTitle());
    holder.title.setTextColor(context.getResources().getColor(R.color.color_bnt_round_text));
  }

}
