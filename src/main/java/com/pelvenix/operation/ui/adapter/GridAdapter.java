/*
 * Shows four permission-dependent tiles in a grid. Each tile is drawn with its normal icon and
 * text colour when the matching flag on the current user equals 1, and with a gray icon and gray
 * text otherwise. The constructor pairs titles with image ids into Picture entries. getView then
 * inflates a cell or reuses one through its tagged ViewHolder, and picks the normal or gray look
 * by position. An exception while reading the user also gives the gray look.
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
import com.pelvenix.operation.manager.AuthManager;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends BaseAdapter {
    private List<Picture> pictures;
    private Context context;
    /**
     * Gray icons are indexed by grid position, so their order must follow the images passed to the
     * constructor; only positions 0 to 3 have an entry.
     */
    private Integer[] imagesGray = {
            R.drawable.remotely_equipment_icon_gray,
            R.drawable.remotely_grid_icon_gray,
            R.drawable.remotely_expert_icon_gray,
            R.drawable.remotely_communication_icon_gray,
    };

    /**
     * Creates one Picture per image. titles must be at least as long as images or an
     * ArrayIndexOutOfBoundsException is thrown, and extra titles are ignored; for example, 4
     * images and 5 titles give 4 tiles.
     */
    public GridAdapter(String[] titles, Integer[] images, Context context) {
        pictures = new ArrayList<>();
        this.context = context;
        for (int i = 0; i < images.length; i++) {
            pictures.add(new Picture(titles[i], images[i]));
        }
    }

    @Override
    public int getCount() {
        return pictures != null ? pictures.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return pictures.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, since entries are fixed after construction.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new cell is inflated only when there is no recycled view; a recycled view carries its
        // ViewHolder in its tag, so findViewById runs once per cell.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.device_control_item, null);
            holder.image = view.findViewById(R.id.image);
            holder.title = view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The position decides which user flag is checked: 0 uses getIfDeviceMaintenance, 1
        // getIfGridParameters, 2 getIfExpertMode and 3 getIfComConfig.
        switch (i) {
            case 0:
                // If getUser returns null, the NullPointerException, like any other exception
                // here, is caught and the tile falls back to the gray look.
                try {
                    if (AuthManager.getInstance().getUser().getIfDeviceMaintenance() == 1) {
                        setNormalIcon(i, holder);
                    } else {
                        setGrayIcon(i, holder);
                    }
                } catch (Exception e) {
                    setGrayIcon(i, holder);
                }
                break;
            case 1:
                try {
                    if (AuthManager.getInstance().getUser().getIfGridParameters() == 1) {
                        setNormalIcon(i, holder);
                    } else {
                        setGrayIcon(i, holder);
                    }
                } catch (Exception e) {
                    setGrayIcon(i, holder);
                }
                break;
            case 2:
                try {
                    if (AuthManager.getInstance().getUser().getIfExpertMode() == 1) {
                        setNormalIcon(i, holder);
                    } else {
                        setGrayIcon(i, holder);
                    }
                } catch (Exception e) {
                    setGrayIcon(i, holder);
                }

                break;
            case 3:
                try {
                    if (AuthManager.getInstance().getUser().getIfComConfig() == 1) {
                        setNormalIcon(i, holder);
                    } else {
                        setGrayIcon(i, holder);
                    }
                } catch (Exception e) {
                    setGrayIcon(i, holder);
                }

                break;
            // Positions above 3 set nothing, so a recycled cell would keep whatever image and text
            // it showed before.
            default:
                break;
        }

        return view;
    }

    /**
     * Takes the icon from imagesGray but the title from pictures, so the text stays the same in
     * both looks; an i of 4 or more throws ArrayIndexOutOfBoundsException.
     */
    private void setGrayIcon(int i, ViewHolder holder) {
        Picture picture = pictures.get(i);
        holder.image.setImageResource((imagesGray[i]));
        holder.title.setText(picture.getTitle());
        holder.title.setTextColor(context.getResources().getColor(R.color.color_text_gray));
    }

    /**
     * Uses the image id given to the constructor for this position, with the normal text colour.
     */
    private void setNormalIcon(int i, ViewHolder holder) {
        Picture picture = pictures.get(i);
        holder.image.setImageResource((picture.getImageId()));
        holder.title.setText(picture.getTitle());
        holder.title.setTextColor(context.getResources().getColor(R.color.color_bnt_round_text));
    }

    /**
     * Holds the two views of one cell so a recycled cell skips findViewById.
     */
    class ViewHolder {
        public ImageView image;
        public TextView title;
    }

    /**
     * One tile's title and normal icon resource id; the Integer argument is unboxed into imageId,
     * so a null image throws NullPointerException.
     */
    class Picture {
        private int imageId;
        private String title;

        public Picture(String title, Integer imageId) {
            this.imageId = imageId;
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public int getImageId() {
            return imageId;
        }

    }
}
