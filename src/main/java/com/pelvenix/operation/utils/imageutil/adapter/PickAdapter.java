/*
 * Backs a grid of picked image paths in which an empty string at the end marks the add-image slot.
 * setNewData merges or replaces paths while keeping at most picMaxNum images plus that slot, and
 * getView draws each path with Glide and the empty slot as a camera icon. In edit mode, tapping
 * the slot launches SImagePicker with the current image count, tapping an image opens
 * ClipImageActivity, and the delete icon removes an entry and restores the slot. The picker is
 * started for a result under REQUEST_CODE_IMAGE in the hosting Activity.
 */
package com.pelvenix.operation.utils.imageutil.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.ui.activity.ClipImageActivity;
import com.imnjh.imagepicker.SImagePicker;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多功能选择适配器
 */
public class PickAdapter extends BaseAdapter {
    /**
     * The hosting Activity must match this code when the picker result arrives.
     */
    public static final int REQUEST_CODE_IMAGE = 101;

    Context context;

    private List<String> data = new ArrayList<>();

    private LayoutInflater layoutInflater;

    /**
     * Intent extra key under which ClipImageActivity receives the tapped path.
     */
    private String imgUrl = "ImgUrl";
    private String Position = "Position";
    private String Total = "Total";

    //传入当前图片已经拥有的数量（比如有八张 还可以传两张）
    private int currCount = 0;
    /**
     * Cap on real images; the list can briefly reach picMaxNum + 1 entries before setNewData trims
     * the last one.
     */
    private int picMaxNum = 10;

    //是否可编辑  查看详情和添加时可用
    private boolean canEdit = true;
    //是否为报修状态
    private boolean repairState = false;

    /**
     * Only context and canEdit are kept, and the list starts empty, so nothing shows until
     * setNewData is called.
     */
    public PickAdapter(Context context, boolean canEdit, int currCount, boolean canClose) {
        this.context = context;
        this.canEdit = canEdit;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 快速添加集合
     */
    public void setNewData(List<String> add) {
        if (add != null && canEdit) {
            // A single empty string is appended as is, which seeds the add slot, for example []
            // becoming [""].
            if (add.size() == 1 && TextUtils.isEmpty(add.get(0))) {
                data.addAll(add);
            } else if (data.size() + add.size() > picMaxNum + 1) {
                if (data.size() >= 1 && TextUtils.isEmpty(data.get(data.size() - 1))) {
                    data.remove(data.size() - 1);
                }
                for (int i = 0; i < add.size() && data.size() < picMaxNum; i++) {
                    data.add(add.get(i));
                }
            } else if (data.size() + add.size() == picMaxNum + 1) {
                data.remove(data.size() - 1);
                data.addAll(add);
            } else {
                // Under the cap the trailing slot is moved to the end: [a, ""] plus [b, c] gives
                // [a, b, c, ""].
                if (data.size() >= 1 && TextUtils.isEmpty(data.get(data.size() - 1))) {
                    data.remove(data.size() - 1);
                    data.addAll(add);
                    if (repairState) {
                        if (data.size() < 4) {
                            data.add("");
                        }
                    } else {
                        data.add("");
                    }
                } else {
                    data.addAll(add);
                    if (repairState) {
                        if (data.size() < 4) {
                            data.add("");
                        }
                    } else {
                        data.add("");
                    }
                }
            }
        } else if (add != null) {
            // Empty strings are stripped from the caller's own list; i-- rechecks the index that
            // the next element shifted into.
            if (add.size() > 0) {
                for (int i = 0; i < add.size(); i++) {
                    if (TextUtils.isEmpty(add.get(i))) {
                        add.remove(i);
                        i--;
                    }
                }
            }
            data.clear();
            data.addAll(add);
        }
        // A list that ends up at picMaxNum + 1 entries loses its last entry.
        if (data.size() == (picMaxNum + 1)) {
            data.remove(data.size() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置是否可编辑
     *
     * @param canEdit
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public List<String> getStringData() {
        return data;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        public ImageView imageView;
        public ImageView img_photo_delete;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.image_item, null, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.img_photo_delete = (ImageView) convertView.findViewById(R.id.img_photo_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (canEdit) {
            //最后一张为添加按钮时隐藏删除图标
            if (TextUtils.isEmpty(data.get(data.size() - 1))
                    && position == data.size() - 1) {
                holder.img_photo_delete.setVisibility(View.GONE);
            } else {
                holder.img_photo_delete.setVisibility(View.VISIBLE);
            }
        } else {
            holder.img_photo_delete.setVisibility(View.GONE);
        }
        // Default image that Glide replaces once its load finishes.
        holder.imageView.setImageResource(R.drawable.ic_album_tick_blue);
        //根据数据加载图片
        if (data.size() == (picMaxNum + 1)) {
            Glide.with(AppContext.getInstance()).load(data.get(position)).error(R.drawable.ic_placeholder).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate().
                    into(holder.imageView);
        } else {
            if (!TextUtils.isEmpty(data.get(position))) {
                Glide.with(AppContext.getInstance()).load(data.get(position)).error(R.drawable.ic_placeholder).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate().
                        into(holder.imageView);
            } else {
                Glide.with(AppContext.getInstance()).load(R.drawable.camera_icon).error(R.drawable.ic_placeholder).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate().
                        into(holder.imageView);
                holder.imageView.setBackground(null);
            }
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canEdit) {
                    //有访问相册权限才能进入到该Activity，所以在这里做判断
                    if (!AppContext.getInstance().hasCameraPromission && !AppContext.getInstance().hasStoragePromission) {
                        ToastUtils.showShort(R.string.hint_open_camera);
                        return;
                    }
                    //打开相册
                    if (position == data.size() - 1 && TextUtils.isEmpty(data.get(position))) {
                        currCount = data.size() - 1;

                        SImagePicker.from((Activity) context)
                                //设置最大选择图片数目
                                .maxCount(picMaxNum)
                                //设置行数
                                .rowCount(3)
                                //设置当前图片数目
                                .currCount(currCount)
                                //是否是自定义报修状态使用
                                .setRepairSate(repairState)

                                //设置是否启用拍照功能
                                .showCamera(true)

                                .pickMode(1)
                                //设置结果回调
                                .forResult(REQUEST_CODE_IMAGE);
                    } else {
                        // In edit mode any other row, including an empty entry that is not last,
                        // opens the viewer with its path.
                        Intent intent = new Intent(context, ClipImageActivity.class);
                        intent.putExtra(imgUrl, data.get(position));
                        context.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, ClipImageActivity.class);
                    intent.putExtra(imgUrl, data.get(position));
                    context.startActivity(intent);
                }
            }
        });
        // position is the value captured when this row was bound.
        holder.img_photo_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.requestFocus();
                boolean hasEmpty = false;
                if (data.size() >= 1) {
                    // The slot is removed here if its delete icon is tapped, which only read-only
                    // binds would allow, and the block below then puts it back.
                    data.remove(position);
                    notifyDataSetChanged();
                }
                //没有添加按钮时补上一个
                if (data.size() < 10) {
                    for (int i = 0; i < data.size(); i++) {
                        if (TextUtils.isEmpty(data.get(i))) {
                            hasEmpty = true;
                            break;
                        }
                    }
                }
                // When 10 or more entries remain, no search runs and hasEmpty stays false, so a
                // slot is appended anyway. Removing one image from 10 gives 9 with no empty entry,
                // so "" is added. The slot is added after notifyDataSetChanged has already run.
                if (!hasEmpty) {
                    data.add("");
                }
            }
        });
        return convertView;
    }
}
