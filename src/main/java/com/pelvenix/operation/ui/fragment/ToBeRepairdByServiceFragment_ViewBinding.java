/*
 * Binds the widgets of the repair order screen of ToBeRepairdByServiceFragment to the fragment's
 * fields: the two section containers, the repair form with its voice recording row, the finished
 * repair details, and the cancellation and settlement rows. Seven views also get a click listener,
 * and each listener forwards to the fragment's single onClick with the clicked view, so any
 * per-view behaviour has to be chosen from that view. The constructor must run before the fragment
 * reads any field. unbind must run once afterwards; it clears every field and removes all seven
 * listeners, using the view handles this class keeps for that purpose.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.ExpandGridView;

/**
 * Tied to one fragment and one view tree; once unbind has run, the instance is spent and a second
 * unbind throws.
 */
public class ToBeRepairdByServiceFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to detect a repeated
     * call.
     */
    private ToBeRepairdByServiceFragment target;

    /**
     * One handle per clickable view, held only so unbind can remove each listener; none of them is
     * read anywhere else in this class.
     */
    private View repairResultView;
    private View repairCommitView;
    private View playRecordView;
    private View recordDeleteView;
    private View voiceView;
    private View voiceTimeView;
    private View refundVoiceTimeView;

    /**
     * Every lookup searches under source by id and throws an IllegalStateException naming the
     * field if the id is absent or, where a type is given, if the view has another class; a
     * failure part way through leaves the later fields unset.
     */
    public ToBeRepairdByServiceFragment_ViewBinding(final ToBeRepairdByServiceFragment target, View source) {
        this.target = target;

        View view;
        // These two are kept as plain View with no cast, so any widget class under these ids is
        // accepted.
        target.view_be_repair = Utils.findRequiredView(source, R.id.view_be_repair, "field 'view_be_repair'");
        target.view_has_repair = Utils.findRequiredView(source, R.id.view_has_repair, "field 'view_has_repair'");
        // Same pattern for every clickable view below: find it, cast it, store it in the field,
        // keep the handle, then attach a debouncing listener that calls onClick.
        view = Utils.findRequiredView(source, R.id.tv_repair_result, "field 'tv_repair_result' and method 'onClick'");
        target.tv_repair_result = Utils.castView(view, R.id.tv_repair_result, "field 'tv_repair_result'", TextView.class);
        repairResultView = view;
        // Debouncing drops a click that arrives while a previous debounced click is still being
        // handled, so a rapid double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The type check requires an EditText here, so the fragment can read the typed repair
        // opinion from this field.
        target.et_repair_opinion = Utils.findRequiredViewAsType(source, R.id.et_repair_opinion, "field 'et_repair_opinion'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_repair_commit, "field 'tv_repair_commit' and method 'onClick'");
        target.tv_repair_commit = Utils.castView(view, R.id.tv_repair_commit, "field 'tv_repair_commit'", TextView.class);
        repairCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ExpandGridView is the app's own grid class; the layout must declare exactly that class
        // under gv_to_repair_photos.
        target.gv_to_repair_photos = Utils.findRequiredViewAsType(source, R.id.gv_to_repair_photos, "field 'gv_to_repair_photos'", ExpandGridView.class);
        // A LinearLayout is clickable too; the whole play-record row, not just its text, forwards
        // taps to onClick.
        view = Utils.findRequiredView(source, R.id.ll_play_record, "field 'll_play_record' and method 'onClick'");
        target.ll_play_record = Utils.castView(view, R.id.ll_play_record, "field 'll_play_record'", LinearLayout.class);
        playRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.img_record_wave = Utils.findRequiredViewAsType(source, R.id.img_record_wave, "field 'img_record_wave'", ImageView.class);
        target.tv_record_second = Utils.findRequiredViewAsType(source, R.id.tv_record_second, "field 'tv_record_second'", TextView.class);
        // The delete icon is bound for both a field and a click, like the play row above it.
        view = Utils.findRequiredView(source, R.id.img_record_delete, "field 'img_record_delete' and method 'onClick'");
        target.img_record_delete = Utils.castView(view, R.id.img_record_delete, "field 'img_record_delete'", ImageView.class);
        recordDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // audio_rec_btn gets no listener here, so any touch handling for it has to be set up by
        // the fragment itself.
        target.audio_rec_btn = Utils.findRequiredViewAsType(source, R.id.audio_rec_btn, "field 'audio_rec_btn'", TextView.class);
        // These views show a finished repair and are bound only as fields; the cast requires a
        // TableLayout under this id.
        target.tabLayout_has_repaired_tob = Utils.findRequiredViewAsType(source, R.id.tabLayout_has_repaired_tob, "field 'tabLayout_has_repaired_tob'", TableLayout.class);
        target.tv_repairman_name = Utils.findRequiredViewAsType(source, R.id.tv_repairman_name, "field 'tv_repairman_name'", TextView.class);
        target.tv_has_repaird_result = Utils.findRequiredViewAsType(source, R.id.tv_has_repaird_result, "field 'tv_has_repaird_result'", TextView.class);
        target.tv_has_repaird_opinion = Utils.findRequiredViewAsType(source, R.id.tv_has_repaird_opinion, "field 'tv_has_repaird_opinion'", TextView.class);
        target.tv_has_record_time = Utils.findRequiredViewAsType(source, R.id.tv_has_record_time, "field 'tv_has_record_time'", TextView.class);
        target.img_tohas_repair = Utils.findRequiredViewAsType(source, R.id.img_tohas_repair, "field 'img_tohas_repair'", ImageView.class);
        target.gv_has_repaird_photos = Utils.findRequiredViewAsType(source, R.id.gv_has_repaird_photos, "field 'gv_has_repaird_photos'", ExpandGridView.class);
        // ll_voice and tv_voice_time both forward to onClick, so a tap on either the row or its
        // time label reaches the fragment.
        view = Utils.findRequiredView(source, R.id.ll_voice, "field 'll_voice' and method 'onClick'");
        target.ll_voice = Utils.castView(view, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
        voiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_voice_time, "field 'tv_voice_time' and method 'onClick'");
        target.tv_voice_time = Utils.castView(view, R.id.tv_voice_time, "field 'tv_voice_time'", TextView.class);
        voiceTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Start of the cancellation and refund views, which are bound as fields except for the
        // voice time label below.
        target.tabLayout_cancel_order_tob = Utils.findRequiredViewAsType(source, R.id.tabLayout_cancel_order_tob, "field 'tabLayout_cancel_order_tob'", TableLayout.class);
        target.tv_refund_reason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tv_refund_reason'", TextView.class);
        target.tv_refund_text_description = Utils.findRequiredViewAsType(source, R.id.tv_refund_text_description, "field 'tv_refund_text_description'", TextView.class);
        target.ll_refund_voice = Utils.findRequiredViewAsType(source, R.id.ll_refund_voice, "field 'll_refund_voice'", LinearLayout.class);
        target.img_refund_record_wave = Utils.findRequiredViewAsType(source, R.id.img_refund_record_wave, "field 'img_refund_record_wave'", ImageView.class);
        // The seventh and last clickable view; its handle is the last listener that unbind
        // removes.
        view = Utils.findRequiredView(source, R.id.tv_refund_voice_time, "field 'tv_refund_voice_time' and method 'onClick'");
        target.tv_refund_voice_time = Utils.castView(view, R.id.tv_refund_voice_time, "field 'tv_refund_voice_time'", TextView.class);
        refundVoiceTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_refund_time = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tv_refund_time'", TextView.class);
        target.tv_settlement_sate = Utils.findRequiredViewAsType(source, R.id.tv_settlement_sate, "field 'tv_settlement_sate'", TextView.class);
        target.tv_settlement_amount = Utils.findRequiredViewAsType(source, R.id.tv_settlement_amount, "field 'tv_settlement_amount'", TextView.class);
        // The rows are bound as TableRow so the fragment can show or hide whole rows of the
        // tables.
        target.row_settlement_amount = Utils.findRequiredViewAsType(source, R.id.row_settlement_amount, "field 'row_settlement_amount'", TableRow.class);
        target.row_has_repair_opinion_tob = Utils.findRequiredViewAsType(source, R.id.row_has_repair_opinion_tob, "field 'row_has_repair_opinion_tob'", TableRow.class);
        target.row_has_repair_voice_tob = Utils.findRequiredViewAsType(source, R.id.row_has_repair_voice_tob, "field 'row_has_repair_voice_tob'", TableRow.class);
        target.ll_scene_photos_tob = Utils.findRequiredViewAsType(source, R.id.ll_scene_photos_tob, "field 'll_scene_photos_tob'", LinearLayout.class);
        target.row_repair_cancel_description = Utils.findRequiredViewAsType(source, R.id.row_repair_cancel_description, "field 'row_repair_cancel_description'", TableRow.class);
        target.row_repair_cancel_voice = Utils.findRequiredViewAsType(source, R.id.row_repair_cancel_voice, "field 'row_repair_cancel_voice'", TableRow.class);
    }

    /**
     * Reverses the constructor, and must be called once, after which the fragment should not use
     * these fields.
     */
    @Override
    public void unbind() {
        // Clearing target before anything else means a repeated call finds null and throws instead
        // of clearing again.
        ToBeRepairdByServiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each assignment matches one binding in the constructor; a new binding needs a line here
        // too, or the fragment keeps a reference to a released view.
        target.view_be_repair = null;
        target.view_has_repair = null;
        target.tv_repair_result = null;
        target.et_repair_opinion = null;
        target.tv_repair_commit = null;
        target.gv_to_repair_photos = null;
        target.ll_play_record = null;
        target.img_record_wave = null;
        target.tv_record_second = null;
        target.img_record_delete = null;
        target.audio_rec_btn = null;
        target.tabLayout_has_repaired_tob = null;
        target.tv_repairman_name = null;
        target.tv_has_repaird_result = null;
        target.tv_has_repaird_opinion = null;
        target.tv_has_record_time = null;
        target.img_tohas_repair = null;
        target.gv_has_repaird_photos = null;
        target.ll_voice = null;
        target.tv_voice_time = null;
        target.tabLayout_cancel_order_tob = null;
        target.tv_refund_reason = null;
        target.tv_refund_text_description = null;
        target.ll_refund_voice = null;
        target.img_refund_record_wave = null;
        target.tv_refund_voice_time = null;
        target.tv_refund_time = null;
        target.tv_settlement_sate = null;
        target.tv_settlement_amount = null;
        target.row_settlement_amount = null;
        target.row_has_repair_opinion_tob = null;
        target.row_has_repair_voice_tob = null;
        target.ll_scene_photos_tob = null;
        target.row_repair_cancel_description = null;
        target.row_repair_cancel_voice = null;

        // Each listener captured target, so removing it breaks the link from the view back to the
        // fragment; the handle must be used before it is set to null, and all seven pairs follow
        // this order.
        repairResultView.setOnClickListener(null);
        repairResultView = null;
        repairCommitView.setOnClickListener(null);
        repairCommitView = null;
        playRecordView.setOnClickListener(null);
        playRecordView = null;
        recordDeleteView.setOnClickListener(null);
        recordDeleteView = null;
        voiceView.setOnClickListener(null);
        voiceView = null;
        voiceTimeView.setOnClickListener(null);
        voiceTimeView = null;
        refundVoiceTimeView.setOnClickListener(null);
        refundVoiceTimeView = null;
    }
}
