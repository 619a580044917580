/*
 * Shows a single operation order as one detail card inside a RecyclerView. Callers push data
 * through setOpOrder, setLaunchInfo and setStatus, and each of these triggers a full redraw;
 * setPlant and setCreate only store values. On every bind, the one ItemReViewHolder fills the card
 * from the adapter's current order: masked plant and contact details, price, photos split from a
 * comma list, optional voice playback with a wave animation, and the launcher's name, rating and
 * avatar. Its clicks post a RefreshOpOrderEvent over EventBus, toggle the audio player, or open
 * the service provider page for the launcher.
 */
package com.pelvenix.operation.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.imp.GetOpOrderImp;
import com.pelvenix.operation.api.response.GetlaunchUserDetailResponse;
import com.pelvenix.operation.event.RefreshOpOrderEvent;
import com.pelvenix.operation.model.OperationOrder;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.activity.RepairOrderActivity;
import com.pelvenix.operation.ui.activity.ServiceProviderActivity;
import com.pelvenix.operation.utils.ButtonUtils;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.audiohelp.UPlayer;
import com.pelvenix.operation.utils.imageutil.adapter.PickAdapter;
import com.pelvenix.operation.widget.CircleImageView;
import com.pelvenix.operation.widget.ExpandGridView;
import com.pelvenix.operation.widget.ratingbar.MaterialRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The item count is fixed at one, so the card's content comes from the fields below rather than
 * from the inherited list data.
 */
public class ToBeCreatedAdapter extends ListBaseAdapter<Object> {
	StringBuffer photoBuffer;
	/**
	 * Decides the view type reported to RecyclerView; any value other than STATUS_REVIEW maps to
	 * STATUS_COMFIRM.
	 */
	private int status;
	private final int STATUS_REVIEW = 1;
	private final int STATUS_COMFIRM = 2;
	private GetOpOrderImp getOpOrderImp;
	OperationOrder operationOrder;
	Plant_java plant_java;
	boolean isCreate;
	GetlaunchUserDetailResponse.DataBean dataBean;
	/**
	 * Overwritten on every bind with the holder just bound.
	 */
	ItemReViewHolder itemReViewHolder;

	/**
	 * status picks the initial view type; the GetOpOrderImp is only stored.
	 */
	public ToBeCreatedAdapter(RecyclerView recyclerView, int status, GetOpOrderImp getOpOrderImp) {
		super(recyclerView);
		this.status = status;
		this.getOpOrderImp = getOpOrderImp;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
		notifyDataSetChanged();

	}

	/**
	 * Replaces the displayed order and redraws. With a null order, bind updates nothing, so the
	 * views keep their previous content.
	 */
	public void setOpOrder(OperationOrder opOrder) {
		this.operationOrder = null;
		this.operationOrder = opOrder;
		notifyDataSetChanged();
	}

	public boolean isCreate() {
		return isCreate;
	}

	public void setCreate(boolean create) {
		isCreate = create;

	}

	/**
	 * Stored without triggering a redraw.
	 */
	public void setPlant(Plant_java plant_java) {
		this.plant_java = plant_java;

	}

	/**
	 * Both view types inflate the same layout and holder in onCreateViewHolder, so the type only
	 * separates holders in RecyclerView's pooling.
	 */
	@Override
	public int getItemViewType(int position) {
		if (status == STATUS_REVIEW) return STATUS_REVIEW;
		else return STATUS_COMFIRM;

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tohas_created, parent, false);
		return new ItemReViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof ItemReViewHolder) {
			ItemReViewHolder reViewHolder = (ItemReViewHolder) holder;
			this.itemReViewHolder = reViewHolder;
			reViewHolder.bind(position, reViewHolder);
		}
	}

	/**
	 * Stores the launcher details for the next bind, where setLauncherInfo copies them into the
	 * service info view; the redraw makes that bind happen.
	 */
	public void setLaunchInfo(GetlaunchUserDetailResponse.DataBean dataBean) {
		this.dataBean = dataBean;

		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// Always one row: the card for the current order, present even before an order is set.
		return 1;
	}

	class ItemReViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		@BindView(R.id.tv_inverter_brands)
		TextView tv_inverter_brands;

		@BindView(R.id.tv_operation_type)
		TextView tv_operation_type;

		@BindView(R.id.tv_problem_type)
		TextView tv_problem_type;

		@BindView(R.id.tv_problem_description)
		TextView tv_problem_description;
		@BindView(R.id.tv_voice_description)
		TextView tv_voice_description;

		@BindView(R.id.img_record_wave)
		ImageView img_record_wave;
		@BindView(R.id.gv_photo_review)
		ExpandGridView gv_photo_review;
		@BindView(R.id.tv_order_price)
		TextView tv_order_price;
		@BindView(R.id.tv_order_endtime)
		TextView tv_order_endtime;
		@BindView(R.id.tv_plant_name)
		TextView tv_plant_name;
		@BindView(R.id.tv_plant_adress)
		TextView tv_plant_adress;
		@BindView(R.id.tv_contact_name)
		TextView tv_contact_name;
		@BindView(R.id.tv_contact_phone)
		TextView tv_contact_phone;
		@BindView(R.id.ll_voice)
		LinearLayout ll_voice;
		@BindView(R.id.tv_opera_commit)
		TextView tv_opera_commit;
		@BindView(R.id.view_service_info)
		View view_service_info;
		@BindView(R.id.row_voice_description)
		TableRow row_voice_description;
		@BindView(R.id.row_problem_description)
		TableRow row_problem_description;
		@BindView(R.id.ll_scene_photos)
		LinearLayout ll_scene_photos;
		@BindView(R.id.group_has_create_tob)
		ViewGroup group_has_create_tob;
		@BindView(R.id.img_tobe_send)
		ImageView img_tobe_send;
		@BindView(R.id.tv_order_no)
		TextView tv_order_no;

		/**
		 * Children of view_service_info, looked up again each time launcher details are shown.
		 */
		TextView tv_company_name;
		TextView tv_order_num;
		CircleImageView iv_company_icon;
		MaterialRatingBar mratingbar_order_comfirm;
		PickAdapter pickAdapter_view;
		String audioUrl;

		private UPlayer uPlayer;
		List<AnimationDrawable> mAnimationDrawables;
		AnimationDrawable animationDrawable;
		String launcherId;


		/**
		 * ButterKnife.bind must run first, since every following line uses views it assigns.
		 */
		public ItemReViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			gv_photo_review.setNumColumns(5);
			tv_voice_description.setOnClickListener(this);
			tv_opera_commit.setOnClickListener(this);
			view_service_info.setOnClickListener(this);
			mAnimationDrawables=new ArrayList<>();
			// Casts the wave image's background to AnimationDrawable. The same instance is handed
			// to UPlayer and driven by the click handler.
			animationDrawable =(AnimationDrawable) img_record_wave.getBackground();
		}

		/**
		 * Does nothing for a null launcher, leaving earlier values on screen.
		 */
		public void setLauncherInfo(GetlaunchUserDetailResponse.DataBean dataBean) {
			if (dataBean!=null) {
				tv_company_name = view_service_info.findViewById(R.id.tv_company_name);
				tv_order_num = view_service_info.findViewById(R.id.tv_order_num);
				iv_company_icon = view_service_info.findViewById(R.id.iv_company_icon);
				mratingbar_order_comfirm = view_service_info.findViewById(R.id.mratingbar_order_comfirm);
				tv_company_name.setText(dataBean.getName());
				tv_order_num.setText("" + dataBean.getHistoryOrderNum());
				String headUrl = dataBean.getHead();
				launcherId=dataBean.getLaunchUserId();
				double score = dataBean.getScore();
				// The score is halved for the rating bar; for example, a score of 9 shows 4.5.
				mratingbar_order_comfirm.setRating((float) (score / 2));
				// An empty head URL loads the default photo directly, and a failed load falls back
				// to the same drawable.
				Glide.with(mContext).load(TextUtils.isEmpty(headUrl) ? R.drawable.personal_photo : headUrl).error(R.drawable.personal_photo).into(iv_company_icon);
			}
		}

		/**
		 * Card content depends only on operationOrder and dataBean, not on the position.
		 */
		void bind(int position, ItemReViewHolder itemReViewHolder) {
			if (operationOrder != null) {
				view_service_info.setVisibility(View.VISIBLE);
				tv_inverter_brands.setText(operationOrder.getBrandName());
				String operaType = operationOrder.getPerationTypeId();
				// One fixed type id selects the repair label; every other id shows the maintain
				// label.
				tv_operation_type.setText(operaType.equals("71A311C7-4162-4223-8386-988962A66DA4") ?
						mContext.getString(R.string.opera_plant_repair) :
						mContext.getString(R.string.opera_plant_maintain));
				tv_problem_type.setText(operationOrder.getQuestionTypeNames());
				// An empty remark hides the whole description row instead of showing a blank
				// value.
				if (!TextUtils.isEmpty(operationOrder.getRemarks())) {
					tv_problem_description.setText(operationOrder.getRemarks());
				} else {
					row_problem_description.setVisibility(View.GONE);
				}
				String mp3Second = operationOrder.getAudioTime();
				// Seconds are shown with a double apostrophe, so 12 becomes 12''. This text is
				// replaced below when a voice URL exists.
				tv_voice_description.setText(TextUtils.isEmpty(mp3Second) ? "" : operationOrder.getAudioTime() + "''");
				// Offer type 2 shows a provider assessment label in place of a unit price.
				if (operationOrder.getOfferType().equals("2"))
					tv_order_price.setText(R.string.opera_providers_assess);
				else
					tv_order_price.setText(mContext.getString(R.string.unit_price) + operationOrder.getOfferPrice());

				tv_order_endtime.setText(operationOrder.getEndTime());
				// Only the contact name uses name masking. Plant name, address and phone use the
				// other branch of showContactInfo.
				tv_plant_name.setText(showContactInfo(false,operationOrder.getPlantName()));
				tv_plant_adress.setText(showContactInfo(false,operationOrder.getPlantAddress()));
				tv_contact_name.setText(showContactInfo(true,operationOrder.getContacts()));
				tv_contact_phone.setText(showContactInfo(false,operationOrder.getContactPhone()));
				tv_order_no.setText(operationOrder.getOrderNo());
				// A fresh photo adapter is created on each bind and receives the parsed photo list
				// at the end.
				pickAdapter_view = new PickAdapter(mContext,false,10,false);
				gv_photo_review.setAdapter(pickAdapter_view);
				audioUrl = operationOrder.getVoice();
				ll_voice.setVisibility(TextUtils.isEmpty(audioUrl) ? View.GONE : View.VISIBLE);
				if (!TextUtils.isEmpty(audioUrl)) {
					// A new player is built on each bind, sharing the wave animation and the list
					// that resetAnim rewinds.
					uPlayer=new UPlayer(audioUrl,mContext,tv_voice_description,mAnimationDrawables,animationDrawable);
					// The shown length comes from RepairOrderActivity's static order data, not
					// from operationOrder.
					tv_voice_description.setText(RepairOrderActivity.opOrderData.getVoiceLen() + "''");
				} else {
					row_voice_description.setVisibility(View.GONE);
				}
				String stutsV = operationOrder.getCurrentStatus();
				//显示下单
				if (operationOrder.getStatus().equals("1")&&!"12".equals(stutsV)) {
					tv_opera_commit.setVisibility(View.VISIBLE);
				} else {
					tv_opera_commit.setVisibility(View.GONE);
				}

				String photoStr = operationOrder.getLaunchPhotos();
				String[] imgarr = null;
				List<String> strings=new ArrayList<>();
				// A comma list becomes one entry per part, so a,b gives two photos. A single value
				// without commas becomes one entry. An empty value hides the photo section and
				// passes an empty list.
				if (!TextUtils.isEmpty(photoStr) && photoStr.contains(",")) {
					imgarr = photoStr.split(",");
				} else if (!TextUtils.isEmpty(photoStr)) {
					strings.add(photoStr);
				} else {
					ll_scene_photos.setVisibility(View.GONE);
				}

				// strings is still empty on this path, so the list holds only the split parts.
				if (imgarr != null) {
					strings.clear();
					for (int i = 0; i < imgarr.length; i++) {
						strings.add(imgarr[i]);
					}
				}
				pickAdapter_view.setNewData(strings);
				setLauncherInfo(dataBean);
			}
			// Everything after this needs an order.
			if (operationOrder == null) {
				return;
			}
			String statusV = operationOrder.getCurrentStatus();

			// Current statuses 12, 7 and 11 pass the container and context to Utils.traversalView.
			if (statusV.equals("12")  || statusV.equals("7") || statusV.equals("11")) {
				Utils.traversalView(group_has_create_tob, mContext);
			}
			// The pending-send badge appears for an order with status 1 that is marked as sent and
			// is not in current status 12. bringToFront lifts it above overlapping siblings.
			if (!"12".equals(statusV)&&"1".equals(operationOrder.getStatus())&&"1".equals(operationOrder.getIsSendOrder())){
				img_tobe_send.setVisibility(View.VISIBLE);
				img_tobe_send.bringToFront();
			}
		}

		/**
		 * With order status 1, masks a non-empty value. Names keep only the first character, so
		 * Alice becomes A****. Other values of up to 4 characters are masked the same way (abcd
		 * becomes a***), while longer ones lose their last four, so 12345678 becomes 1234****. Any
		 * other status, or an empty value, returns s unchanged.
		 */
		private String showContactInfo(boolean isName, String s) {
			String orderStatus=operationOrder.getStatus();
			String asterisk="";
			if (isName){
				if (!TextUtils.isEmpty(s)&&"1".equals(orderStatus)){
					for (int i = 0; i < s.length()-1; i++) {
						asterisk+="*";
					}
					s=s.substring(0,1)+asterisk;
				}
			}else {
				if (!TextUtils.isEmpty(s)&&"1".equals(orderStatus)){
					if(s.length()<=4){
						for (int i = 0; i < s.length()-1; i++) {
							asterisk+="*";
						}
						s=s.substring(0,1)+asterisk;
					}else{

						s=	s.substring(0,s.length()-4)+"****";
					}
				}
			}

			return s;
		}

		/**
		 * Adds the given animation to the shared list if absent, then rewinds every listed
		 * animation to its first frame and stops it.
		 */
		private void resetAnim(List<AnimationDrawable> quoteTypes, AnimationDrawable animationDrawable) {
			if (!quoteTypes.contains(animationDrawable))
				quoteTypes.add(animationDrawable);
			for (AnimationDrawable ad : quoteTypes
			) {
				ad.selectDrawable(0);
				ad.stop();
			}
		}


		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				// Hides the button at once and posts an event with status 1 for subscribers to act
				// on.
				case R.id.tv_opera_commit://立即下单
				 	tv_opera_commit.setVisibility(View.GONE);
					RefreshOpOrderEvent event = new RefreshOpOrderEvent();
					event.setSttus(1);
					EventBus.getDefault().post(event);
					break;
				case R.id.tv_voice_description:
					if (uPlayer!=null){
						// Rapid repeated taps are ignored; the check is keyed on a fixed id rather
						// than this view's id.
						if (ButtonUtils.isFastDoubleClick(R.id.ll_repair_voice))return;
						// Stopping rewinds the wave to its first frame. Starting first resets
						// every shared animation, so only this one runs.
						if (uPlayer.isPlaying()){
							uPlayer.stop();
							uPlayer.isPlaying = false;
							animationDrawable.stop();
							animationDrawable.selectDrawable(0);
						}else{
							uPlayer.start();
							uPlayer.isPlaying = true;
							resetAnim(mAnimationDrawables, animationDrawable);
							animationDrawable.start();
						}
					}

					break;
				case R.id.view_service_info:
					// Opens the provider page only after setLauncherInfo has stored a non-empty
					// launcher id.
					if (!TextUtils.isEmpty(launcherId))
						ServiceProviderActivity.launch(mContext,launcherId, "", "",2,true);
					break;

				default:
					break;
			}
		}
	}

}
