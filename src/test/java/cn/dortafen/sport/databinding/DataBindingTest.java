/*
 * Checks under Robolectric that the generated data-binding classes inflate their layouts and
 * expose the same views that findViewById finds. The only shared state is the themed inflater;
 * each test inflates fresh views. The last test covers the mapper's refusals: a layout with no
 * binding gives null, a root tagged for another layout raises IllegalArgumentException, and an
 * untagged root raises a RuntimeException.
 */
package cn.dortafen.sport.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import cn.dortafen.sport.DataBinderMapperImpl;
import cn.dortafen.sport.R;
import cn.ralravik.view.MyItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    /**
     * Wraps the application in AppTheme so themed attributes in the layouts resolve as they do in
     * the app.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.watch.yfitpro.R.style.AppTheme));

    @Test
    public void equipmentLayoutBindsItsViews() {
        V2FragmentEquipmentBinding binding = V2FragmentEquipmentBinding.inflate(inflater);
        // The static inflate hands back the generated Impl subclass, not only the abstract binding
        // type.
        assertTrue(binding instanceof V2FragmentEquipmentBindingImpl);
        assertTrue(binding.getRoot() instanceof RelativeLayout);
        // rootView is a separate field for an inner CoordinatorLayout, distinct from getRoot,
        // which is the outer RelativeLayout.
        assertTrue(binding.rootView instanceof CoordinatorLayout);
        assertSame(binding.getRoot().findViewById(R.id.watch_face), binding.watchFace);
        assertSame(binding.getRoot().findViewById(R.id.btn_unbind), binding.btnUnbind);
        assertTrue(binding.findBracelet instanceof MyItemView);
        // a second bind of the same root finds the binding it is tagged with
        assertSame(binding, V2FragmentEquipmentBinding.bind(binding.getRoot()));
    }

    @Test
    public void mainLayoutBindsItsTabs() {
        // Going through DataBindingUtil looks the binding up by layout id rather than calling the
        // class's own inflate.
        V2ActivityMainBinding binding = DataBindingUtil.inflate(inflater, R.layout.v2_activity_main, null, false);
        assertSame(binding.getRoot().findViewById(R.id.tabs), binding.tabs);
        assertEquals(V2FragmentGpsSportDetailMapBindingImpl.class,
                V2FragmentGpsSportDetailMapBinding.inflate(inflater).getClass());
    }

    @Test
    public void unknownLayoutGivesNullAndForeignTagThrows() {
        // view_my_item has no binding, so the lookup yields null instead of throwing.
        assertNull(DataBindingUtil.inflate(inflater, R.layout.view_my_item, null, false));
        View root = inflater.inflate(R.layout.v2_fragment_equipment, null);
        // The view tree is the equipment layout, but the tag names the home layout, and the mapper
        // must refuse that mismatch.
        root.setTag("layout/v2_fragment_home_0");
        try {
            new DataBinderMapperImpl().getDataBinder(null, root, R.layout.v2_fragment_equipment);
            fail("a root with another layout's tag was bound");
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A plain FrameLayout carries no layout tag at all; the test accepts any
            // RuntimeException, so the exact type is left open.
            new DataBinderMapperImpl().getDataBinder(null, new FrameLayout(inflater.getContext()), R.layout.v2_fragment_home);
            fail("a root without a tag was bound");
        } catch (RuntimeException expected) {
        }
    }
}
