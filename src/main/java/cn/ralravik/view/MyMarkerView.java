/*
 * Fills in the tooltip that an MPAndroidChart chart shows over a highlighted point. refreshContent
 * picks a format from the entry's runtime type. Candle entries show their high value, bar entries
 * read a BarExtraData payload to choose value, unit and duration text, and any other entry is
 * treated as a heart-rate point. typeToUnit supplies the unit suffix, and getOffset places the
 * marker centred above the touched point.
 */
package cn.ralravik.view;

import android.content.Context;
import android.widget.TextView;

import cn.ralravik.HomeHistory.HistoryDataActivity;
import cn.ralravik.entity.BarExtraData;
import cn.ralravik.home.HeartEntry;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.watch.yfitpro.R;

public class MyMarkerView extends MarkerView {

    private TextView tvContent;
    private TextView tvTime;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        tvContent = (TextView) findViewById(R.id.tvContent);
        tvTime = (TextView) findViewById(R.id.tvContent_time);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {


        // Candle entries show the high value with zero decimals and thousands separators.
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            tvContent.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else if (e instanceof BarEntry) {

            BarEntry be = (BarEntry) e;
            // Bar entries must carry a BarExtraData payload; its data type chooses both the number
            // format and the second line.
            BarExtraData beD = (BarExtraData)be.getData();
            if(beD.getDataType() == HistoryDataActivity.DataType.DURATION){
                // For duration bars the Y value itself is a time, so the second line shows only
                // the minute label.
                tvContent.setText(TimeUtil.tranMin(be.getY()));
                tvTime.setText(getResources().getString(R.string.Comment_Minute));
            }else{
                if(beD.getDataType() == HistoryDataActivity.DataType.CALORIE) {
                    // Calorie values go through cal2Kcal before the unit string is appended.
                    tvContent.setText(UnitUtil.cal2Kcal((int) e.getY()) + this.typeToUnit(beD.getDataType()));
                }
                else{
                    tvContent.setText((int) e.getY() + this.typeToUnit(beD.getDataType()));
                }
                // For non-duration bars, the second line shows the duration stored in the payload.
                tvTime.setText(TimeUtil.tranMin(beD.getDuration()) + getResources().getString(R.string.Comment_Minute));

            }

        } else {
            tvContent.setText((int) e.getY() + " bpm");
            // Any entry that is neither a candle nor a bar is cast to HeartEntry, so no other
            // entry type is expected here.
            HeartEntry entry = (HeartEntry) e;
            tvTime.setText(entry.mHeartDate);
            // Type 2 heart points are drawn in heart red. Every other type resets both lines to
            // white, because the views keep the colours from the previous highlight.
            if(entry.mHeartType == 2) {
                tvContent.setTextColor(getResources().getColor(R.color.common_heart_red));
                tvTime.setTextColor(getResources().getColor(R.color.common_heart_red));
            }else{
                tvContent.setTextColor(getResources().getColor(R.color.white));
                tvTime.setTextColor(getResources().getColor(R.color.white));
            }
        }
        // Called last so the base class measures and lays out the marker with the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height. For a 120 by 60
        // marker the offset is (-60, -60), so it sits centred just above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    public String typeToUnit(HistoryDataActivity.DataType type){
        if(type == HistoryDataActivity.DataType.DISTANCE) {
            return UnitUtil.getDistanceUnitm();
        }else if(type == HistoryDataActivity.DataType.CALORIE) {
            return getResources().getString(R.string.Comment_CalorieBig);
        }else if(type == HistoryDataActivity.DataType.DURATION){
            return getResources().getString(R.string.Comment_Minute);
        }else if(type == HistoryDataActivity.DataType.STEP){
            return getResources().getString(R.string.Comment_Step);
        }
        // Any other type gets no unit suffix.
        return "";
    }
}
