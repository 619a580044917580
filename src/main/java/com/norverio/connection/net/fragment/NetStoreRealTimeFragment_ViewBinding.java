/*
 * Looks up the views of a fragment's layout by resource id and stores each in a field of
 * NetStoreRealTimeFragment, then clears those fields again on request. The constructor takes the
 * fragment and the root view it inflated, and fills every listed field from that root's view tree.
 * unbind() reverses this by setting the same fields to null and dropping its own reference to the
 * fragment. The only state it keeps is that reference, which also guards against a second unbind.
 * Construct it only once the layout exists, and call unbind at most once after that.
 */
package com.norverio.connection.net.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norverio.connection.R;
import com.norverio.connection.widget.DashView;

/**
 * Implements ButterKnife's Unbinder, so the holder of this object can release the views through
 * that interface without knowing the fragment's concrete field list.
 */
public class NetStoreRealTimeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; it stays non-null from construction until
   * unbind() runs, and a null value is how unbind() tells that clearing already happened.
   */
  private NetStoreRealTimeFragment target;

  /**
   * Binds the fields directly, so every target field named below must be visible in this package
   * and not private. The source view must already contain every id used here; a single missing or
   * mistyped view aborts the whole constructor, leaving the fields set before it filled and the
   * rest unset.
   */
  public NetStoreRealTimeFragment_ViewBinding(NetStoreRealTimeFragment target, View source) {
    // Stored before any lookup so that unbind() can later reach the same fragment it was built
    // for.
    this.target = target;

    // Each lookup finds the view with the given id under source and casts it to the class passed
    // last. If the id is absent or the view is of another type, ButterKnife throws an
    // IllegalStateException whose message includes the quoted field text, so that text should keep
    // naming the field it fills.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tvIn = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tvIn'", TextView.class);
    // DashView is the project's own widget class. The layout's dash1 view must really be a
    // DashView or a subclass of it, or the cast check fails at bind time.
    target.dash1 = Utils.findRequiredViewAsType(source, R.id.dash1, "field 'dash1'", DashView.class);
    target.brv = Utils.findRequiredViewAsType(source, R.id.brv, "field 'brv'", ImageView.class);
    target.ivTo1 = Utils.findRequiredViewAsType(source, R.id.iv_to1, "field 'ivTo1'", ImageView.class);
    target.dash5 = Utils.findRequiredViewAsType(source, R.id.dash5, "field 'dash5'", DashView.class);
    target.ivTo2 = Utils.findRequiredViewAsType(source, R.id.iv_to2, "field 'ivTo2'", ImageView.class);
    target.dash6 = Utils.findRequiredViewAsType(source, R.id.dash6, "field 'dash6'", DashView.class);
    target.ivTo4 = Utils.findRequiredViewAsType(source, R.id.iv_to4, "field 'ivTo4'", ImageView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv6'", ImageView.class);
    target.brv5 = Utils.findRequiredViewAsType(source, R.id.brv5, "field 'brv5'", ImageView.class);
    target.brv6 = Utils.findRequiredViewAsType(source, R.id.brv6, "field 'brv6'", ImageView.class);
    // Container views such as this RelativeLayout are bound with their exact layout class.
    // Changing the tag in the XML to another container type needs the class here and the field
    // type in the fragment changed together.
    target.rlBatteryIcon = Utils.findRequiredViewAsType(source, R.id.rl_battery_icon, "field 'rlBatteryIcon'", RelativeLayout.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    // A LinearLayout, bound the same way as the image and text views around it. The declared type
    // passed here has to match both the XML tag and the fragment's field type.
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    target.tvOut = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tvOut'", TextView.class);
    target.acToLeftIv = Utils.findRequiredViewAsType(source, R.id.ac_to_left_iv, "field 'acToLeftIv'", ImageView.class);
    target.dash2 = Utils.findRequiredViewAsType(source, R.id.dash2, "field 'dash2'", DashView.class);
    target.ivTo5 = Utils.findRequiredViewAsType(source, R.id.iv_to5, "field 'ivTo5'", ImageView.class);
    target.brv2 = Utils.findRequiredViewAsType(source, R.id.brv2, "field 'brv2'", ImageView.class);
    target.acBrvRightIv = Utils.findRequiredViewAsType(source, R.id.ac_brv_right_iv, "field 'acBrvRightIv'", ImageView.class);
    target.dash3 = Utils.findRequiredViewAsType(source, R.id.dash3, "field 'dash3'", DashView.class);
    target.dash4 = Utils.findRequiredViewAsType(source, R.id.dash4, "field 'dash4'", DashView.class);
    target.ivTo3 = Utils.findRequiredViewAsType(source, R.id.iv_to3, "field 'ivTo3'", ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
    target.brv3 = Utils.findRequiredViewAsType(source, R.id.brv3, "field 'brv3'", ImageView.class);
    target.brv4 = Utils.findRequiredViewAsType(source, R.id.brv4, "field 'brv4'", ImageView.class);
    target.rlHomeIcon = Utils.findRequiredViewAsType(source, R.id.rl_home_icon, "field 'rlHomeIcon'", RelativeLayout.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    // The field and id share the same prefix here, rllDeviceRunning and rll_device_running, and
    // the lookup uses them exactly as spelled, so neither may be renamed alone.
    target.rllDeviceRunning = Utils.findRequiredViewAsType(source, R.id.rll_device_running, "field 'rllDeviceRunning'", RelativeLayout.class);
    target.llDeviceInfo = Utils.findRequiredViewAsType(source, R.id.ll_device_info, "field 'llDeviceInfo'", LinearLayout.class);
    // From here the text views come in numbered groups with suffixes 1, 2 and 3. Groups 2 and 3
    // each end with a LinearLayout for that number, but group 1 has no such container bound here.
    target.tvStorePv1V = Utils.findRequiredViewAsType(source, R.id.tv_store_pv1_v, "field 'tvStorePv1V'", TextView.class);
    target.tvStorePv1A = Utils.findRequiredViewAsType(source, R.id.tv_store_pv1_a, "field 'tvStorePv1A'", TextView.class);
    target.tvStorePv1As1 = Utils.findRequiredViewAsType(source, R.id.tv_store_pv1_as1, "field 'tvStorePv1As1'", TextView.class);
    target.tvStorePv2V = Utils.findRequiredViewAsType(source, R.id.tv_store_pv2_v, "field 'tvStorePv2V'", TextView.class);
    target.tvStorePv2A = Utils.findRequiredViewAsType(source, R.id.tv_store_pv2_a, "field 'tvStorePv2A'", TextView.class);
    target.tvStorePv2As2 = Utils.findRequiredViewAsType(source, R.id.tv_store_pv2_as2, "field 'tvStorePv2As2'", TextView.class);
    target.llStorePvInfo2 = Utils.findRequiredViewAsType(source, R.id.ll_store_pv_info2, "field 'llStorePvInfo2'", LinearLayout.class);
    target.tvStorePv3V = Utils.findRequiredViewAsType(source, R.id.tv_store_pv3_v, "field 'tvStorePv3V'", TextView.class);
    target.tvStorePv3A = Utils.findRequiredViewAsType(source, R.id.tv_store_pv3_a, "field 'tvStorePv3A'", TextView.class);
    target.tvStorePv3As3 = Utils.findRequiredViewAsType(source, R.id.tv_store_pv3_as3, "field 'tvStorePv3As3'", TextView.class);
    target.llStorePvInfo3 = Utils.findRequiredViewAsType(source, R.id.ll_store_pv_info3, "field 'llStorePvInfo3'", LinearLayout.class);
    // The groups prefixed tvStoreAc each bind four text fields per number, with suffixes V, A, W
    // and Hz. Groups 2 and 3 again close with their own LinearLayout.
    target.tvStoreAc1V = Utils.findRequiredViewAsType(source, R.id.tv_store_ac1_v, "field 'tvStoreAc1V'", TextView.class);
    target.tvStoreAc1A = Utils.findRequiredViewAsType(source, R.id.tv_store_ac1_a, "field 'tvStoreAc1A'", TextView.class);
    target.tvStoreAc1W = Utils.findRequiredViewAsType(source, R.id.tv_store_ac1_w, "field 'tvStoreAc1W'", TextView.class);
    target.tvStoreAc1Hz = Utils.findRequiredViewAsType(source, R.id.tv_store_ac1_hz, "field 'tvStoreAc1Hz'", TextView.class);
    target.tvStoreAc2V = Utils.findRequiredViewAsType(source, R.id.tv_store_ac2_v, "field 'tvStoreAc2V'", TextView.class);
    target.tvStoreAc2A = Utils.findRequiredViewAsType(source, R.id.tv_store_ac2_a, "field 'tvStoreAc2A'", TextView.class);
    target.tvStoreAc2W = Utils.findRequiredViewAsType(source, R.id.tv_store_ac2_w, "field 'tvStoreAc2W'", TextView.class);
    target.tvStoreAc2Hz = Utils.findRequiredViewAsType(source, R.id.tv_store_ac2_hz, "field 'tvStoreAc2Hz'", TextView.class);
    target.llStoreAcInfo2 = Utils.findRequiredViewAsType(source, R.id.ll_store_ac_info2, "field 'llStoreAcInfo2'", LinearLayout.class);
    target.tvStoreAc3V = Utils.findRequiredViewAsType(source, R.id.tv_store_ac3_v, "field 'tvStoreAc3V'", TextView.class);
    target.tvStoreAc3A = Utils.findRequiredViewAsType(source, R.id.tv_store_ac3_a, "field 'tvStoreAc3A'", TextView.class);
    target.tvStoreAc3W = Utils.findRequiredViewAsType(source, R.id.tv_store_ac3_w, "field 'tvStoreAc3W'", TextView.class);
    target.tvStoreAc3Hz = Utils.findRequiredViewAsType(source, R.id.tv_store_ac3_hz, "field 'tvStoreAc3Hz'", TextView.class);
    target.llStoreAcInfo3 = Utils.findRequiredViewAsType(source, R.id.ll_store_ac_info3, "field 'llStoreAcInfo3'", LinearLayout.class);
    // tvLoadNum1 has no counterpart for numbers 2 or 3, unlike the five-field groups that follow
    // it.
    target.tvLoadNum1 = Utils.findRequiredViewAsType(source, R.id.tv_load_num1, "field 'tvLoadNum1'", TextView.class);
    target.tvStoreLoadV1 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_v1, "field 'tvStoreLoadV1'", TextView.class);
    target.tvStoreLoadAc1 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_ac1, "field 'tvStoreLoadAc1'", TextView.class);
    target.tvStoreLoadApw1 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_apw1, "field 'tvStoreLoadApw1'", TextView.class);
    target.tvStoreLoadCurw1 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_curw1, "field 'tvStoreLoadCurw1'", TextView.class);
    target.tvStoreLoadHz1 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_hz1, "field 'tvStoreLoadHz1'", TextView.class);
    target.tvStoreLoadV2 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_v2, "field 'tvStoreLoadV2'", TextView.class);
    target.tvStoreLoadAc2 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_ac2, "field 'tvStoreLoadAc2'", TextView.class);
    target.tvStoreLoadApw2 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_apw2, "field 'tvStoreLoadApw2'", TextView.class);
    target.tvStoreLoadCurw2 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_curw2, "field 'tvStoreLoadCurw2'", TextView.class);
    target.tvStoreLoadHz2 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_hz2, "field 'tvStoreLoadHz2'", TextView.class);
    target.llStoreLoadInfo2 = Utils.findRequiredViewAsType(source, R.id.ll_store_load_info2, "field 'llStoreLoadInfo2'", LinearLayout.class);
    target.tvStoreLoadV3 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_v3, "field 'tvStoreLoadV3'", TextView.class);
    target.tvStoreLoadAc3 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_ac3, "field 'tvStoreLoadAc3'", TextView.class);
    target.tvStoreLoadApw3 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_apw3, "field 'tvStoreLoadApw3'", TextView.class);
    target.tvStoreLoadCurw3 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_curw3, "field 'tvStoreLoadCurw3'", TextView.class);
    target.tvStoreLoadHz3 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_hz3, "field 'tvStoreLoadHz3'", TextView.class);
    target.llStoreLoadInfo3 = Utils.findRequiredViewAsType(source, R.id.ll_store_load_info3, "field 'llStoreLoadInfo3'", LinearLayout.class);
    // The tvStoreBatteryType through tvStoreBatteryPow block has a single set of five fields with
    // no numbered repeats.
    target.tvStoreBatteryType = Utils.findRequiredViewAsType(source, R.id.tv_store_battery_type, "field 'tvStoreBatteryType'", TextView.class);
    target.tvStoreBatteryCapacity = Utils.findRequiredViewAsType(source, R.id.tv_store_battery_capacity, "field 'tvStoreBatteryCapacity'", TextView.class);
    target.tvStoreBatteryV = Utils.findRequiredViewAsType(source, R.id.tv_store_battery_v, "field 'tvStoreBatteryV'", TextView.class);
    target.tvStoreBatteryAc = Utils.findRequiredViewAsType(source, R.id.tv_store_battery_ac, "field 'tvStoreBatteryAc'", TextView.class);
    target.tvStoreBatteryPow = Utils.findRequiredViewAsType(source, R.id.tv_store_battery_pow, "field 'tvStoreBatteryPow'", TextView.class);
    target.llStoreRuninfo = Utils.findRequiredViewAsType(source, R.id.ll_store_runinfo, "field 'llStoreRuninfo'", LinearLayout.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    // The SwipeRefreshLayout class comes from AndroidX, so the layout must use that class or a
    // subclass for this cast to succeed.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Meant to run when the fragment's views are torn down, so the fragment stops holding views from
   * a layout it no longer shows.
   */
  @Override
  public void unbind() {
    // Copied into a local before the field is cleared so the rest of the method can still reach
    // the fragment after this.target becomes null.
    NetStoreRealTimeFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    // Callers must therefore unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding releases its hold on the fragment itself as
    // well as on the views.
    this.target = null;

    // The resets mirror the constructor's list field for field and in the same order. Any field
    // added to or removed from the constructor needs the same change here, or that view stays
    // referenced after unbinding.
    target.iv1 = null;
    target.tvIn = null;
    target.dash1 = null;
    target.brv = null;
    target.ivTo1 = null;
    target.dash5 = null;
    target.ivTo2 = null;
    target.dash6 = null;
    target.ivTo4 = null;
    target.iv6 = null;
    target.brv5 = null;
    target.brv6 = null;
    target.rlBatteryIcon = null;
    target.iv3 = null;
    target.llMiddle = null;
    target.tvOut = null;
    target.acToLeftIv = null;
    target.dash2 = null;
    target.ivTo5 = null;
    target.brv2 = null;
    target.acBrvRightIv = null;
    target.dash3 = null;
    target.dash4 = null;
    target.ivTo3 = null;
    target.iv5 = null;
    target.brv3 = null;
    target.brv4 = null;
    target.rlHomeIcon = null;
    target.iv4 = null;
    target.rllDeviceRunning = null;
    target.llDeviceInfo = null;
    target.tvStorePv1V = null;
    target.tvStorePv1A = null;
    target.tvStorePv1As1 = null;
    target.tvStorePv2V = null;
    target.tvStorePv2A = null;
    target.tvStorePv2As2 = null;
    target.llStorePvInfo2 = null;
    target.tvStorePv3V = null;
    target.tvStorePv3A = null;
    target.tvStorePv3As3 = null;
    target.llStorePvInfo3 = null;
    target.tvStoreAc1V = null;
    target.tvStoreAc1A = null;
    target.tvStoreAc1W = null;
    target.tvStoreAc1Hz = null;
    target.tvStoreAc2V = null;
    target.tvStoreAc2A = null;
    target.tvStoreAc2W = null;
    target.tvStoreAc2Hz = null;
    target.llStoreAcInfo2 = null;
    target.tvStoreAc3V = null;
    target.tvStoreAc3A = null;
    target.tvStoreAc3W = null;
    target.tvStoreAc3Hz = null;
    target.llStoreAcInfo3 = null;
    target.tvLoadNum1 = null;
    target.tvStoreLoadV1 = null;
    target.tvStoreLoadAc1 = null;
    target.tvStoreLoadApw1 = null;
    target.tvStoreLoadCurw1 = null;
    target.tvStoreLoadHz1 = null;
    target.tvStoreLoadV2 = null;
    target.tvStoreLoadAc2 = null;
    target.tvStoreLoadApw2 = null;
    target.tvStoreLoadCurw2 = null;
    target.tvStoreLoadHz2 = null;
    target.llStoreLoadInfo2 = null;
    target.tvStoreLoadV3 = null;
    target.tvStoreLoadAc3 = null;
    target.tvStoreLoadApw3 = null;
    target.tvStoreLoadCurw3 = null;
    target.tvStoreLoadHz3 = null;
    target.llStoreLoadInfo3 = null;
    target.tvStoreBatteryType = null;
    target.tvStoreBatteryCapacity = null;
    target.tvStoreBatteryV = null;
    target.tvStoreBatteryAc = null;
    target.tvStoreBatteryPow = null;
    target.llStoreRuninfo = null;
    target.tvUpdateTime = null;
    // Last reset. After this the fragment holds none of the views bound above, and any of its code
    // that reads them without a null check would fail.
    target.swipeRefreshLayout = null;
  }
}
