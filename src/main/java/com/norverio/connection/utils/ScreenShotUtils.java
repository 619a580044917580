/*
 * Captures screen content as Bitmaps and writes them into a "pelvenix" folder under the activity's
 * external cache directory. A capture comes either from the decor view's drawing cache (the whole
 * window minus the status bar, or one view's screen region) or from drawing a ScrollView, ListView
 * or every RecyclerView item onto an offscreen canvas. The shoot methods pair a capture with
 * savePic, which reports failures as a toast. A lazily created shared instance holds one listener
 * that receives each saved bitmap and its path.
 */
package com.norverio.connection.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.widget.toast.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ScreenShotUtils {
    private static ScreenShotUtils instancce;
    private OnScreenShotListener onScreenShotListener;


    public interface OnScreenShotListener {
        void onComplete(Bitmap bitmap, String savePath);
    }

    /**
     * Created on first call and reused; every shoot method goes through this instance, so the
     * listener set on it is the one notified.
     */
    public static ScreenShotUtils getInstancce() {
        if (instancce == null)
            instancce = new ScreenShotUtils();
        return instancce;
    }

    /**
     * 截取指定 view 所在区域并保存，失败时返回空字符串
     */
    public String saveImage(Activity activity, View view) {
        // checkDirPath creates the folder before the file is opened; with a clock reading of 12345
        // the file is ".../pelvenix/sreenshot12345.jpg".
        String screenshot = checkDirPath(activity.getExternalCacheDir().getPath() + "/pelvenix/") + "sreenshot" + System.currentTimeMillis() + ".jpg";
        // 1.构建Bitmap
        View decorView = activity.getWindow().getDecorView();
        // The drawing cache of the decor view covers the whole window and is the source that the
        // view's region is cropped from.
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bitmap = decorView.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        int location[] = new int[2];
        // The view's on-screen top-left is used directly as the crop origin in the decor bitmap;
        // for a 1080x600 view at (0,240), the crop takes rows 240 to 839.
        view.getLocationOnScreen(location);

        // 2.获取屏幕缓存
        try {
            // createBitmap throws IllegalArgumentException when the width or height is zero or the
            // region runs past the source, which the handler below turns into an empty return.
            Bitmap temp = Bitmap.createBitmap(bitmap, location[0], location[1], view.getWidth(), view.getHeight());

            // 3.保存Bitmap
            FileOutputStream fos = new FileOutputStream(screenshot);
            temp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // The listener is told only after compress has run, and it receives the cropped
            // bitmap, not the full window.
            if (onScreenShotListener != null) {
                onScreenShotListener.onComplete(temp, screenshot);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            screenshot = "";
            ToastUtils.showShort(R.string.local_load_failed);
        } catch (IllegalArgumentException e) {
            Log.e("ScreenShotUtils", "width is <= 0, or height is <= 0");
            screenshot = "";
            ToastUtils.showShort(R.string.local_load_failed);
        } finally {
            // The cache is destroyed on success and on failure alike, so the next capture rebuilds
            // it from the current screen.
            decorView.destroyDrawingCache();
        }
        return screenshot;
    }

    /**
     * 截取当前屏幕
     *
     * @param a
     * @return
     */
    public Bitmap takeScreenShot(Activity a) {
        // 获取windows中最顶层的view
        View view = a.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        // 获取状态栏高度
        Rect rect = new Rect();
        a.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The top of the visible display frame equals the status bar height, for example 72
        // pixels.
        int statusBarHeights = rect.top;

        System.out.println(statusBarHeights);

        // 获取屏幕宽和高
        int widths = a.getWindowManager().getDefaultDisplay().getWidth();
        int heights = a.getWindowManager().getDefaultDisplay().getHeight();

        // 去掉状态栏
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0,
                statusBarHeights, widths, heights - statusBarHeights);
        view.destroyDrawingCache();

        return bmp;
    }

    public void savePic(Activity activity, Bitmap bitmap) {

        try {
            String screenshot = checkDirPath(activity.getExternalCacheDir().getPath() + "/pelvenix/") + "sreenshot" + System.currentTimeMillis() + ".jpg";
            FileOutputStream fos = new FileOutputStream(screenshot);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            // Runs only after the stream is flushed and closed without error.
            if (onScreenShotListener != null) {
                onScreenShotListener.onComplete(bitmap, screenshot);
            }


        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.local_load_failed);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.local_load_failed);
        }
    }

    /**
     * scrollview 截图
     *
     * @param scrollView
     * @return
     */
    public Bitmap getScrollViewBitmap(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        // 获取ScrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * listview截屏
     *
     * @param listview 需要截屏的listview
     */
    public static Bitmap getListViewBitmap(ListView listview) {
        Bitmap bigbitmap = null;
        // 获取listview实际高度
        int h = 0;
        // A ListView's children are only the rows currently attached, so the bitmap covers those
        // rows, not the whole adapter.
        for (int i = 0; i < listview.getChildCount(); i++) {
            h += listview.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bigbitmap = Bitmap.createBitmap(listview.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas bigcanvas = new Canvas(bigbitmap);
        listview.draw(bigcanvas);// 把一个View绘制到一个bitmap上
        return bigbitmap;
    }

    /**
     * 将RecyclerView的全部条目拼接成一张长图，没有adapter时返回null
     */
    public Bitmap getRecyclerView(RecyclerView view) {
        int h = 0;
        Bitmap bitmap = null;
        // getAdapter() Get the adapter associated with this view.
        RecyclerView.Adapter adpter = view.getAdapter();
        if (adpter == null) {
            return null;
        }
        // 获取RecyclerView的条目数
        int viewCount = adpter.getItemCount();

        // 离屏绘制开始
        final Paint paint = new Paint();
        // 缓存大小取最大可用内存(KB)的1/8
        final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
        // With no sizeOf override, LruCache counts each entry as 1, so entries are evicted only
        // once more than cacheSize items are stored.
        final LruCache<String, Bitmap> lruCache = new LruCache<String, Bitmap>(
                cacheSize);

        // Each position gets a fresh holder that is bound, measured at the list's exact width with
        // unlimited height so it takes its natural height, laid out, then rendered to its drawing
        // cache.
        for (int i = 0; i < viewCount; i++) {
            // getItemViewType() Return the view type of the item at position for the purposes

            // createViewHolder(ViewGroup viewGroup, int type) Create a new ViewHolder which
            // constructs list-item view and it defines the children to populate data in the
            // view
            RecyclerView.ViewHolder holder = adpter.createViewHolder(view, adpter.getItemViewType(i));

            adpter.onBindViewHolder(holder, i);
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(
                    view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(),
                    holder.itemView.getMeasuredHeight());
            holder.itemView.setDrawingCacheEnabled(true);
            holder.itemView.buildDrawingCache();
            Bitmap drawingCache = holder.itemView.getDrawingCache();
            // A null cache leaves the position out of the second loop, yet its measured height is
            // still added to h below.
            if (drawingCache != null) {
                lruCache.put(String.valueOf(i), drawingCache);
            }
            h += holder.itemView.getMeasuredHeight();
        }

        // No items, or items that all measured zero height, give null instead of an empty bitmap.
        if (h <= 0) {
            return null;
        }
        bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), h,
                Bitmap.Config.ARGB_8888);
        Canvas bigCanvas = new Canvas(bitmap);
        Drawable lBackground = view.getBackground();
        // Only a plain color background is painted under the items; any other background leaves
        // the canvas transparent.
        if (lBackground instanceof ColorDrawable) {
            ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
            int lColor = lColorDrawable.getColor();
            bigCanvas.drawColor(lColor);
        }
        int top = 0;
        // Items are stacked in position order, each drawn at the running top offset; a missing
        // cache entry is skipped without adding height.
        for (int i = 0; i < viewCount; i++) {
            Bitmap bitmap2 = lruCache.get(String.valueOf(i));
            if (bitmap2 == null) {
                continue;
            }
            bigCanvas.drawBitmap(bitmap2, 0f, top, paint);
            top += bitmap2.getHeight();
            // Each item bitmap is recycled once it has been drawn, since it is not needed after
            // stitching.
            bitmap2.recycle();
        }
        return bitmap;
    }

    private static String checkDirPath(String dirPath) {
        // An empty path returns "" without touching the file system; a failed mkdirs is not
        // checked and surfaces later as a FileNotFoundException when the file is opened.
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    public void shootLoacleView(Activity activity) {
        ScreenShotUtils.getInstancce().savePic(activity, ScreenShotUtils
                .getInstancce().takeScreenShot(activity));
    }

    /**
     * 截取指定 view 所在区域并保存
     *
     * @param activity
     * @param view
     */
    public void shoot(Activity activity, View view) {
        // The path returned by saveImage is discarded; callers learn the path only through the
        // listener.
        ScreenShotUtils.getInstancce().saveImage(activity, view);
    }

    public void shootScrollView(Activity activity, ScrollView scrollView) {
        ScreenShotUtils.getInstancce().savePic(activity,
                getScrollViewBitmap(scrollView));
    }

    public void shootListView(Activity activity, ListView listView) {
        ScreenShotUtils.getInstancce().savePic(activity,
                getListViewBitmap(listView));
    }

    public void shotRecyclerView(Activity activity, RecyclerView mRecyclerView) {
        ScreenShotUtils.getInstancce().savePic(activity,
                getRecyclerView(mRecyclerView));
    }

    /**
     * Only one listener is held, so setting a new one replaces the old, and passing null stops
     * notifications.
     */
    public void setOnScreenShotListener(OnScreenShotListener onScreenShotListener) {
        this.onScreenShotListener = onScreenShotListener;
    }
}
