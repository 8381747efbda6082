/*
 * Wraps one DtcCode as a row in a FastAdapter list and fills the row's views from it. The adapter
 * makes a ViewHolder through getViewHolder for the layout from getLayoutRes, then calls bindView,
 * which reads code, description, extra and status from the DtcCode and sizes the text from the
 * item's font offset. unbindView clears the texts when the row is recycled. A change made by
 * setFontOffset shows only at the next bind.
 */
package it.gmg.android.alfadpf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * List item that shows one DtcCode; fontOffset is added to every text size when the item is bound.
 */
public class DtcItem extends AbstractItem<DtcItem, DtcItem.ViewHolder> {

    private DtcCode dtcData;
    private int fontOffset = 0;

    DtcItem(DtcCode dtcData) {
        this.dtcData = dtcData;
    }

    private int getFontOffset() {
        return fontOffset;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dtc_item;
    }

    @Override
    public int getType() {
        // FastAdapter uses this id as the view type, so every DtcItem shares one pool of recycled
        // rows.
        return R.id.dtc_item;
    }

    public DtcCode getDtcData() {
        return dtcData;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public void setFontOffset(int fontOffset) {
        this.fontOffset = fontOffset;
    }

    public static class ViewHolder extends FastAdapter.ViewHolder<DtcItem> {

        @BindView(R.id.tv_error_code)
        TextView tvErrorCode;
        @BindView(R.id.tv_error_description)
        TextView tvErrorDescription;
        @BindView(R.id.tv_error_extra)
        TextView tvErrorExtra;

        @BindView(R.id.iv_severity)
        ImageView ivSeverity;

        ViewHolder(View view) {
            super(view);
            //this binds the icon & the text to the layout
            ButterKnife.bind(this, view);
        }


        //This method binds the ViewHolder data to the layout
        @Override
        public void bindView(DtcItem item, List<Object> payloads) {
            tvErrorCode.setText(item.getDtcData().getCode());
            // Text size is 12 plus the offset, in scaled pixels as setTextSize(float) takes it, so
            // an offset of 4 gives 16 for all three texts.
            tvErrorCode.setTextSize(item.getFontOffset() + 12);

            tvErrorDescription.setText(item.getDtcData().getDescription());
            tvErrorDescription.setTextSize(item.getFontOffset() + 12);

            tvErrorExtra.setText(item.getDtcData().getExtra());
            tvErrorExtra.setTextSize(item.getFontOffset() + 12);

            // Status bits are checked in order; a later matching bit overrides the icon
            if (item.getDtcData().getStatus() == (DtcCode.DtcStatus.NONE.getValue()))
                ivSeverity.setImageResource(R.drawable.ic_info_black_24dp);
            // Status is a bit set: a status with both TEST_FAILED and CONFIRMED_DTC gets the
            // warning icon first, which is then replaced by the red one. A status that neither
            // equals NONE nor has any listed bit leaves the icon untouched, so a recycled row
            // keeps its old image.
            if ((item.getDtcData().getStatus() & DtcCode.DtcStatus.TEST_FAILED.getValue()) != 0)
                ivSeverity.setImageResource(R.drawable.ic_warning_24dp);
            if ((item.getDtcData().getStatus() & DtcCode.DtcStatus.TEST_FAILED_THIS_OPERATION_CYCLE.getValue()) != 0)
                ivSeverity.setImageResource(R.drawable.ic_info_violet_24dp);
            if ((item.getDtcData().getStatus() & DtcCode.DtcStatus.PENDING_DTC.getValue()) != 0)
                ivSeverity.setImageResource(R.drawable.ic_warning_orange_24dp);
            if ((item.getDtcData().getStatus() & DtcCode.DtcStatus.CONFIRMED_DTC.getValue()) != 0)
                ivSeverity.setImageResource(R.drawable.ic_warning_red_24dp);
            if ((item.getDtcData().getStatus() & DtcCode.DtcStatus.TEST_NOTCOMPLETED_SINCE_LASTCLEAR.getValue()) != 0)
                ivSeverity.setImageResource(2131230895);
            if ((item.getDtcData().getStatus() & DtcCode.DtcStatus.TEST_FAILED_SINCE_LAST_CLEAR.getValue()) != 0)
                ivSeverity.setImageResource(2131230895);
            if ((item.getDtcData().getStatus() & DtcCode.DtcStatus.TEST_NOT_COMPLETED_THIS_OPERATION_CYCLE.getValue()) != 0)
                ivSeverity.setImageResource(2131230895);
            if ((item.getDtcData().getStatus() & DtcCode.DtcStatus.WARNING_INDICATOR_REQUESTED.getValue()) != 0)
                ivSeverity.setImageResource(2131230895);
        }

        @Override
        public void unbindView(DtcItem item) {
            // Only the texts are cleared here, so the icon and the text sizes stay as they were.
            tvErrorCode.setText(null);
            tvErrorDescription.setText(null);
            tvErrorExtra.setText(null);
        }

    }

}
