/*
 * Builds the app's custom views directly on the Robolectric application and checks how each turns
 * input into state or text. That covers touches on MySwitchButton, attributes on MyItemView, chart
 * entries on MyMarkerView and dial settings on MyWatchCustomView. No activity is started, so the
 * test gives views a parent or a layout where it needs one.
 */
package cn.ralravik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.ModifyWatchInfo;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;
import cn.ralravik.HomeHistory.HistoryDataActivity;
import cn.ralravik.entity.BarExtraData;
import cn.ralravik.home.HeartEntry;

import com.github.mikephil.charting.data.BarEntry;
import com.watch.yfitpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A single-pointer event at x, with y fixed at 10 and both the down time and the meta state
     * set to 0.
     */
    private static MotionEvent touch(int action, float x) {
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0);
    }

    @Test
    public void switchButtonTapsDragsAndSets() {
        MySwitchButton button = new MySwitchButton(app);
        // The button gets a parent inside a second frame and is laid out 100 by 40 px, so every
        // touch x used here falls inside it.
        new FrameLayout(app).addView(wrap(button));
        button.layout(0, 0, 100, 40);
        List<Boolean> told = new ArrayList<>();
        button.setmOnSwithButonChangedListener(told::add);

        // A press at 20 and a release at 23 move only 3 px, which counts as a tap and opens the
        // switch.
        button.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 20));
        button.onTouchEvent(touch(MotionEvent.ACTION_UP, 23));
        assertTrue(button.isOpen());

        // Dragging from 20 to 80 of the 100 px leaves it open, and the listener is told true
        // again, so a drag notifies even when the state does not change.
        button.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 20));
        button.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 80));
        button.onTouchEvent(touch(MotionEvent.ACTION_UP, 80));
        assertTrue(button.isOpen());

        // setOpen does not call the listener, which still holds only the two trues from the tap
        // and the drag.
        button.setOpen(false);
        assertFalse(button.isOpen());
        assertEquals(List.of(true, true), told);
    }

    private FrameLayout wrap(View view) {
        FrameLayout parent = new FrameLayout(app);
        parent.addView(view);
        return parent;
    }

    @Test
    public void itemViewTakesItsAttributes() {
        // No content color is given, so the content text takes the title color 0xFF445566. The
        // icon, set from a color resource, comes back as a ColorDrawable.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.item_bg_color, "#FF112233")
                .addAttribute(R.attr.item_title_color, "#FF445566")
                .addAttribute(R.attr.item_icon, "@color/green_50")
                .addAttribute(R.attr.item_content, "On")
                .addAttribute(R.attr.item_subtitle_color, "#FF778899")
                .addAttribute(R.attr.item_title, "Alarms")
                .addAttribute(R.attr.item_line_color, "#FFAABBCC")
                .build();
        MyItemView item = new MyItemView(app, attrs);
        TextView title = item.findViewById(R.id.title);
        TextView subTitle = item.findViewById(R.id.subTitle);
        TextView content = item.findViewById(R.id.content);
        assertEquals("Alarms", title.getText().toString());
        assertEquals(0xFF445566, title.getCurrentTextColor());
        assertEquals(0xFF445566, content.getCurrentTextColor());
        assertEquals("On", content.getText().toString());
        assertEquals(0xFF778899, subTitle.getCurrentTextColor());
        assertEquals(0xFF112233, ((ColorDrawable) item.findViewById(R.id.rootView).getBackground()).getColor());
        assertEquals(0xFFAABBCC, ((ColorDrawable) item.findViewById(R.id.v_line).getBackground()).getColor());
        assertTrue(((ImageView) item.findViewById(R.id.icon)).getDrawable() instanceof ColorDrawable);
        // item_subtitle is not set: the subtitle stays visible with no text until it is given one
        assertEquals(View.VISIBLE, subTitle.getVisibility());

        // An empty item_subtitle hides the subtitle, and with this icon attribute the icon is
        // hidden too. A later setSubTitle shows the subtitle again with its text.
        MyItemView hidden = new MyItemView(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.item_subtitle, "").addAttribute(R.attr.item_icon, "@mipmap/ic_launcher").build());
        TextView hiddenSub = hidden.findViewById(R.id.subTitle);
        assertEquals(View.GONE, hiddenSub.getVisibility());
        assertEquals(View.GONE, hidden.findViewById(R.id.icon).getVisibility());
        hidden.setSubTitle("Connected");
        assertEquals(View.VISIBLE, hiddenSub.getVisibility());
        assertEquals("Connected", hiddenSub.getText().toString());
    }

    @Test
    public void markerShowsCaloriesAndHeartRate() {
        MyMarkerView marker = new MyMarkerView(app, R.layout.custom_marker_view);
        TextView content = marker.findViewById(R.id.tvContent);
        TextView time = marker.findViewById(R.id.tvContent_time);

        // For a calorie entry, 1234.9 shows as 1.2kcal, matching 1234.9 / 1000 with one decimal.
        // The extra 600 shows as 10min, matching 600 / 60.
        marker.refreshContent(new BarEntry(0, 1234.9f,
                new BarExtraData(HistoryDataActivity.DataType.CALORIE, 600)), null);
        assertEquals("1.2kcal", content.getText().toString());
        assertEquals("10min", time.getText().toString());

        // A HeartEntry switches the same marker to bpm text, its own time label and the heart red
        // color.
        marker.refreshContent(new HeartEntry(0, 128, "12:30", 2), null);
        assertEquals("128 bpm", content.getText().toString());
        assertEquals("12:30", time.getText().toString());
        assertEquals(app.getResources().getColor(R.color.common_heart_red), content.getCurrentTextColor());
        // The offset centers the marker above its point: x is minus half its width and y is minus
        // its full height.
        assertEquals(-(marker.getWidth() / 2), marker.getOffset().x, 0f);
        assertEquals(-marker.getHeight(), marker.getOffset().y, 0f);
    }

    @Test
    public void watchCustomViewShowsTheDialSettings() {
        // The same dial is set twice, once from an edited ModifyWatchInfo and once from the
        // watch's CMD2 record, and both views must come out alike.
        ModifyWatchInfo info = new ModifyWatchInfo();
        info.setTime_pos(1);
        info.setTime_up(4);
        info.setColor(Color.RED);
        MyWatchCustomView edited = new MyWatchCustomView(app);
        edited.display(info);
        MyWatchCustomView fromWatch = new MyWatchCustomView(app);
        fromWatch.cmd2WatchInfo(new K6_DATA_TYPE_WATCH_FACE_INFO_CMD2(1, 4, 0, 0x001F));
        // Each view must anchor its info block bottom-center, show 8000 in the row above while the
        // row below stays invisible, and color both time texts red.
        for (MyWatchCustomView view : List.of(edited, fromWatch)) {
            assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
                    ((FrameLayout.LayoutParams) view.findViewById(R.id.ll_displayinfo).getLayoutParams()).gravity);
            TextView above = view.findViewById(R.id.tv_time_above);
            assertEquals("8000", above.getText().toString());
            assertEquals(View.VISIBLE, view.findViewById(R.id.ll_above).getVisibility());
            assertEquals(View.VISIBLE, view.findViewById(R.id.view_above).getVisibility());
            assertEquals(View.INVISIBLE, view.findViewById(R.id.tv_time_below).getVisibility());
            assertEquals(View.INVISIBLE, view.findViewById(R.id.view_below).getVisibility());
            assertEquals(Color.RED, above.getCurrentTextColor());
            assertEquals(Color.RED, ((TextView) view.findViewById(R.id.tv_time)).getCurrentTextColor());
        }
    }
}
