/*
 * Maps Android layout resource ids and root-view tags to concrete data-binding classes for 43
 * layouts, and names the mappers of two library modules it depends on. A binding request arrives
 * with a layout resource id. INTERNAL_LAYOUT_ID_LOOKUP turns it into a local constant from 1 to
 * 43, and the switch in getDataBinder picks the matching case. The root view's tag is then checked
 * against the expected "layout/<name>_0" string before the binding is built. getLayoutId goes the
 * other way, from tag string back to resource id, through a map held in a nested class that is
 * filled on first use. All tables are static and are written only in static initializers, so every
 * instance shares them, and adding a layout means keeping a constant, an entry in each table and a
 * switch case in step.
 */
package cn.dortafen.sport;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.databinding.ActivityContainerBindingImpl;
import cn.dortafen.sport.databinding.ActivityContainerWithoutTitleBindingImpl;
import cn.dortafen.sport.databinding.ActivityImagePreviewBindingImpl;
import cn.dortafen.sport.databinding.ActivityLoginNewBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityAutomaticHeartMonitoringBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBackGroundPermissionBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBaseBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBloodOxygenBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBloodPressureBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityChoiceClockDialBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityChooseSportBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityCountbackwordsBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityDrinkRemindBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityEcgBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityFiledownloadBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityForceOtaUpdateBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportDetailBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportRecordBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportSettingBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityLiftWristBrightBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityLoginBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMainBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMarkRemindBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMenstrualCalendarBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMenstrualCycleBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMixSportHistoryBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityModifyClockDialBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMusicControlBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityPhoneSwitchBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityPhoto1BindingImpl;
import cn.dortafen.sport.databinding.V2ActivityPhotoBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityRemindersModeBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityThreePartAccessBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityTimeFormatBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentBaseBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentConnectBtBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentDemoBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentEquipmentBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentGpsSportDetailMapBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentGpsSportDetailTimerBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentHomeBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentSportBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data-binding library's DataBinderMapper. Each override answers one question: which
 * binding to build for a view, which layout a tag names, which name a BR id has, and which other
 * mappers exist. The class keeps no instance state, so any two instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants run from 1 to 43 without gaps and must stay distinct and above zero.
   * SparseIntArray.get returns 0 for an unknown key, so 0 is left free to mean "layout not handled
   * here". Two equal constants would not compile, because they would be duplicate case labels in
   * the switch below.
   */
  private static final int LAYOUT_ACTIVITYCONTAINER = 1;

  private static final int LAYOUT_ACTIVITYCONTAINERWITHOUTTITLE = 2;

  private static final int LAYOUT_ACTIVITYIMAGEPREVIEW = 3;

  private static final int LAYOUT_ACTIVITYLOGINNEW = 4;

  private static final int LAYOUT_V2ACTIVITYAUTOMATICHEARTMONITORING = 5;

  private static final int LAYOUT_V2ACTIVITYBACKGROUNDPERMISSION = 6;

  private static final int LAYOUT_V2ACTIVITYBASE = 7;

  private static final int LAYOUT_V2ACTIVITYBLOODOXYGEN = 8;

  private static final int LAYOUT_V2ACTIVITYBLOODPRESSURE = 9;

  private static final int LAYOUT_V2ACTIVITYCHOICECLOCKDIAL = 10;

  private static final int LAYOUT_V2ACTIVITYCHOOSESPORT = 11;

  private static final int LAYOUT_V2ACTIVITYCOUNTBACKWORDS = 12;

  private static final int LAYOUT_V2ACTIVITYDRINKREMIND = 13;

  private static final int LAYOUT_V2ACTIVITYECG = 14;

  private static final int LAYOUT_V2ACTIVITYFILEDOWNLOAD = 15;

  private static final int LAYOUT_V2ACTIVITYFORCEOTAUPDATE = 16;

  private static final int LAYOUT_V2ACTIVITYGPSSPORT = 17;

  private static final int LAYOUT_V2ACTIVITYGPSSPORTDETAIL = 18;

  private static final int LAYOUT_V2ACTIVITYGPSSPORTRECORD = 19;

  private static final int LAYOUT_V2ACTIVITYGPSSPORTSETTING = 20;

  private static final int LAYOUT_V2ACTIVITYLIFTWRISTBRIGHT = 21;

  private static final int LAYOUT_V2ACTIVITYLOGIN = 22;

  private static final int LAYOUT_V2ACTIVITYMAIN = 23;

  private static final int LAYOUT_V2ACTIVITYMARKREMIND = 24;

  private static final int LAYOUT_V2ACTIVITYMENSTRUALCALENDAR = 25;

  private static final int LAYOUT_V2ACTIVITYMENSTRUALCYCLE = 26;

  private static final int LAYOUT_V2ACTIVITYMIXSPORTHISTORY = 27;

  private static final int LAYOUT_V2ACTIVITYMODIFYCLOCKDIAL = 28;

  private static final int LAYOUT_V2ACTIVITYMUSICCONTROL = 29;

  private static final int LAYOUT_V2ACTIVITYPHONESWITCH = 30;

  private static final int LAYOUT_V2ACTIVITYPHOTO = 31;

  private static final int LAYOUT_V2ACTIVITYPHOTO1 = 32;

  private static final int LAYOUT_V2ACTIVITYREMINDERSMODE = 33;

  private static final int LAYOUT_V2ACTIVITYTHREEPARTACCESS = 34;

  private static final int LAYOUT_V2ACTIVITYTIMEFORMAT = 35;

  private static final int LAYOUT_V2FRAGMENTBASE = 36;

  private static final int LAYOUT_V2FRAGMENTCONNECTBT = 37;

  private static final int LAYOUT_V2FRAGMENTDEMO = 38;

  private static final int LAYOUT_V2FRAGMENTEQUIPMENT = 39;

  private static final int LAYOUT_V2FRAGMENTGPSSPORTDETAILMAP = 40;

  private static final int LAYOUT_V2FRAGMENTGPSSPORTDETAILTIMER = 41;

  private static final int LAYOUT_V2FRAGMENTHOME = 42;

  /**
   * The highest constant, 43, equals the entry count given as initial capacity to both lookup
   * tables, so neither has to grow while it is filled.
   */
  private static final int LAYOUT_V2FRAGMENTSPORT = 43;

  /**
   * Translates the app's R.layout resource ids, whose values are set at build time, into the small
   * constants 1 to 43 that the switch in getDataBinder can branch on. It is filled once by the
   * static block below, before any method of the class can run, and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Each put pairs one R.layout id with its constant. A layout missing from this block makes
    // getDataBinder return null for it even if a switch case exists, because the lookup then
    // yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_container, LAYOUT_ACTIVITYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_container_without_title, LAYOUT_ACTIVITYCONTAINERWITHOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_image_preview, LAYOUT_ACTIVITYIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_login_new, LAYOUT_ACTIVITYLOGINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_automatic_heart_monitoring, LAYOUT_V2ACTIVITYAUTOMATICHEARTMONITORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_back_ground_permission, LAYOUT_V2ACTIVITYBACKGROUNDPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_base, LAYOUT_V2ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_blood_oxygen, LAYOUT_V2ACTIVITYBLOODOXYGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_blood_pressure, LAYOUT_V2ACTIVITYBLOODPRESSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_choice_clock_dial, LAYOUT_V2ACTIVITYCHOICECLOCKDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_choose_sport, LAYOUT_V2ACTIVITYCHOOSESPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_countbackwords, LAYOUT_V2ACTIVITYCOUNTBACKWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_drink_remind, LAYOUT_V2ACTIVITYDRINKREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_ecg, LAYOUT_V2ACTIVITYECG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_filedownload, LAYOUT_V2ACTIVITYFILEDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_force_ota_update, LAYOUT_V2ACTIVITYFORCEOTAUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_gps_sport, LAYOUT_V2ACTIVITYGPSSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_gps_sport_detail, LAYOUT_V2ACTIVITYGPSSPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_gps_sport_record, LAYOUT_V2ACTIVITYGPSSPORTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_gps_sport_setting, LAYOUT_V2ACTIVITYGPSSPORTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_lift_wrist_bright, LAYOUT_V2ACTIVITYLIFTWRISTBRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_login, LAYOUT_V2ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_main, LAYOUT_V2ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_mark_remind, LAYOUT_V2ACTIVITYMARKREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_menstrual_calendar, LAYOUT_V2ACTIVITYMENSTRUALCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_menstrual_cycle, LAYOUT_V2ACTIVITYMENSTRUALCYCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_mix_sport_history, LAYOUT_V2ACTIVITYMIXSPORTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_modify_clock_dial, LAYOUT_V2ACTIVITYMODIFYCLOCKDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_music_control, LAYOUT_V2ACTIVITYMUSICCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_phone_switch, LAYOUT_V2ACTIVITYPHONESWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_photo, LAYOUT_V2ACTIVITYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_photo1, LAYOUT_V2ACTIVITYPHOTO1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_reminders_mode, LAYOUT_V2ACTIVITYREMINDERSMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_three_part_access, LAYOUT_V2ACTIVITYTHREEPARTACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_time_format, LAYOUT_V2ACTIVITYTIMEFORMAT);
    // Fragment layouts share this table with the activity layouts and take constants 36 to 43; the
    // mapper treats activity and fragment roots the same way.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_base, LAYOUT_V2FRAGMENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_connect_bt, LAYOUT_V2FRAGMENTCONNECTBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_demo, LAYOUT_V2FRAGMENTDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_equipment, LAYOUT_V2FRAGMENTEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_map, LAYOUT_V2FRAGMENTGPSSPORTDETAILMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_timer, LAYOUT_V2FRAGMENTGPSSPORTDETAILTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_home, LAYOUT_V2FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_sport, LAYOUT_V2FRAGMENTSPORT);
  }

  /**
   * Builds the binding for a layout inflated with a single root view. The resource id is turned
   * into a local constant, and the root view's tag is read and compared with the one string that
   * layout must carry. Only on an exact match is the binding constructed from the given component
   * and view. Unknown layouts give null, not an exception, while a known layout with a missing or
   * wrong tag fails at once.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id that is not in the table, SparseIntArray.get yields 0, so such an id skips
    // all checks and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to this mapper, so views of other layouts
      // are never required to carry one.
      final Object tag = view.getTag();
      // On a known layout, a null tag raises RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. The lookup yields only 1 to 43 or 0, and 0 never gets here, so
      // every value reaching the switch has a case, and every case either returns a binding or
      // throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONTAINER: {
          // equals is called on the literal, not on the tag, so a tag that is not a String simply
          // fails the comparison and leads to the exception below, with no ClassCastException.
          if ("layout/activity_container_0".equals(tag)) {
            return new ActivityContainerBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the received tag. For example, a view
          // tagged "layout/activity_login_new_0" passed with the activity_container id reports
          // that tag here.
          throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTAINERWITHOUTTITLE: {
          if ("layout/activity_container_without_title_0".equals(tag)) {
            return new ActivityContainerWithoutTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_container_without_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEPREVIEW: {
          if ("layout/activity_image_preview_0".equals(tag)) {
            return new ActivityImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINNEW: {
          if ("layout/activity_login_new_0".equals(tag)) {
            return new ActivityLoginNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_new is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYAUTOMATICHEARTMONITORING: {
          if ("layout/v2_activity_automatic_heart_monitoring_0".equals(tag)) {
            return new V2ActivityAutomaticHeartMonitoringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_automatic_heart_monitoring is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYBACKGROUNDPERMISSION: {
          if ("layout/v2_activity_back_ground_permission_0".equals(tag)) {
            return new V2ActivityBackGroundPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_back_ground_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYBASE: {
          if ("layout/v2_activity_base_0".equals(tag)) {
            return new V2ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYBLOODOXYGEN: {
          if ("layout/v2_activity_blood_oxygen_0".equals(tag)) {
            return new V2ActivityBloodOxygenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_blood_oxygen is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYBLOODPRESSURE: {
          if ("layout/v2_activity_blood_pressure_0".equals(tag)) {
            return new V2ActivityBloodPressureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_blood_pressure is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYCHOICECLOCKDIAL: {
          if ("layout/v2_activity_choice_clock_dial_0".equals(tag)) {
            return new V2ActivityChoiceClockDialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_choice_clock_dial is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYCHOOSESPORT: {
          if ("layout/v2_activity_choose_sport_0".equals(tag)) {
            return new V2ActivityChooseSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_choose_sport is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYCOUNTBACKWORDS: {
          if ("layout/v2_activity_countbackwords_0".equals(tag)) {
            return new V2ActivityCountbackwordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_countbackwords is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYDRINKREMIND: {
          if ("layout/v2_activity_drink_remind_0".equals(tag)) {
            return new V2ActivityDrinkRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_drink_remind is invalid. Received: " + tag);
        }
        // Worked case: a view inflated from R.layout.v2_activity_ecg looks up to 14 and lands
        // here. With the tag "layout/v2_activity_ecg_0" it yields a new V2ActivityEcgBindingImpl;
        // the same id with the tag "layout/v2_activity_ecg_1" throws below, since only the _0 form
        // is accepted.
        case  LAYOUT_V2ACTIVITYECG: {
          if ("layout/v2_activity_ecg_0".equals(tag)) {
            return new V2ActivityEcgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_ecg is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYFILEDOWNLOAD: {
          if ("layout/v2_activity_filedownload_0".equals(tag)) {
            return new V2ActivityFiledownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_filedownload is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYFORCEOTAUPDATE: {
          if ("layout/v2_activity_force_ota_update_0".equals(tag)) {
            return new V2ActivityForceOtaUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_force_ota_update is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYGPSSPORT: {
          if ("layout/v2_activity_gps_sport_0".equals(tag)) {
            return new V2ActivityGpsSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_gps_sport is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYGPSSPORTDETAIL: {
          if ("layout/v2_activity_gps_sport_detail_0".equals(tag)) {
            return new V2ActivityGpsSportDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_gps_sport_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYGPSSPORTRECORD: {
          if ("layout/v2_activity_gps_sport_record_0".equals(tag)) {
            return new V2ActivityGpsSportRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_gps_sport_record is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYGPSSPORTSETTING: {
          if ("layout/v2_activity_gps_sport_setting_0".equals(tag)) {
            return new V2ActivityGpsSportSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_gps_sport_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYLIFTWRISTBRIGHT: {
          if ("layout/v2_activity_lift_wrist_bright_0".equals(tag)) {
            return new V2ActivityLiftWristBrightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_lift_wrist_bright is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYLOGIN: {
          if ("layout/v2_activity_login_0".equals(tag)) {
            return new V2ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMAIN: {
          if ("layout/v2_activity_main_0".equals(tag)) {
            return new V2ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMARKREMIND: {
          if ("layout/v2_activity_mark_remind_0".equals(tag)) {
            return new V2ActivityMarkRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_mark_remind is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMENSTRUALCALENDAR: {
          if ("layout/v2_activity_menstrual_calendar_0".equals(tag)) {
            return new V2ActivityMenstrualCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_menstrual_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMENSTRUALCYCLE: {
          if ("layout/v2_activity_menstrual_cycle_0".equals(tag)) {
            return new V2ActivityMenstrualCycleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_menstrual_cycle is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMIXSPORTHISTORY: {
          if ("layout/v2_activity_mix_sport_history_0".equals(tag)) {
            return new V2ActivityMixSportHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_mix_sport_history is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMODIFYCLOCKDIAL: {
          if ("layout/v2_activity_modify_clock_dial_0".equals(tag)) {
            return new V2ActivityModifyClockDialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_modify_clock_dial is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMUSICCONTROL: {
          if ("layout/v2_activity_music_control_0".equals(tag)) {
            return new V2ActivityMusicControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_music_control is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYPHONESWITCH: {
          if ("layout/v2_activity_phone_switch_0".equals(tag)) {
            return new V2ActivityPhoneSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_phone_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYPHOTO: {
          if ("layout/v2_activity_photo_0".equals(tag)) {
            return new V2ActivityPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_photo is invalid. Received: " + tag);
        }
        // Matching is by whole string, so this case accepts only "layout/v2_activity_photo1_0". A
        // view tagged "layout/v2_activity_photo_0" but passed with the photo1 id is rejected, not
        // quietly given the photo binding, even though one name is a prefix of the other.
        case  LAYOUT_V2ACTIVITYPHOTO1: {
          if ("layout/v2_activity_photo1_0".equals(tag)) {
            return new V2ActivityPhoto1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_photo1 is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYREMINDERSMODE: {
          if ("layout/v2_activity_reminders_mode_0".equals(tag)) {
            return new V2ActivityRemindersModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_reminders_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYTHREEPARTACCESS: {
          if ("layout/v2_activity_three_part_access_0".equals(tag)) {
            return new V2ActivityThreePartAccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_three_part_access is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYTIMEFORMAT: {
          if ("layout/v2_activity_time_format_0".equals(tag)) {
            return new V2ActivityTimeFormatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_time_format is invalid. Received: " + tag);
        }
        // From here on the fragment layouts follow the same tag rule as the activity layouts:
        // name, "_0" suffix, exact comparison.
        case  LAYOUT_V2FRAGMENTBASE: {
          if ("layout/v2_fragment_base_0".equals(tag)) {
            return new V2FragmentBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_base is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTCONNECTBT: {
          if ("layout/v2_fragment_connect_bt_0".equals(tag)) {
            return new V2FragmentConnectBtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_connect_bt is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTDEMO: {
          if ("layout/v2_fragment_demo_0".equals(tag)) {
            return new V2FragmentDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTEQUIPMENT: {
          if ("layout/v2_fragment_equipment_0".equals(tag)) {
            return new V2FragmentEquipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_equipment is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTGPSSPORTDETAILMAP: {
          if ("layout/v2_fragment_gps_sport_detail_map_0".equals(tag)) {
            return new V2FragmentGpsSportDetailMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_gps_sport_detail_map is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTGPSSPORTDETAILTIMER: {
          if ("layout/v2_fragment_gps_sport_detail_timer_0".equals(tag)) {
            return new V2FragmentGpsSportDetailTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_gps_sport_detail_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTHOME: {
          if ("layout/v2_fragment_home_0".equals(tag)) {
            return new V2FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_home is invalid. Received: " + tag);
        }
        // Last case, constant 43. A layout added after it needs constant 44, an entry in each
        // lookup table and a case of this same shape.
        case  LAYOUT_V2FRAGMENTSPORT: {
          if ("layout/v2_fragment_sport_0".equals(tag)) {
            return new V2FragmentSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_sport is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown to this mapper, because every case above returns
    // or throws.
    return null;
  }

  /**
   * Handles layouts inflated with several root views. Only views[0] is inspected, and for every
   * layout in this mapper the method returns null after the tag check, so none of them yields a
   * binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] from being
    // read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same id-to-constant step as in the single-view method; unknown ids skip the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout still needs a tag on its first root view, and a null tag throws just as in
      // the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root view's tag string back into its R.layout resource id, the reverse of the tag
   * checks in getDataBinder; 0 means "not a tag of this mapper". For example,
   * "layout/v2_fragment_home_0" gives R.layout.v2_fragment_home, while "layout/v2_fragment_home_1"
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the nested map is touched, so such a call does not cause that
    // map to be built.
    if (tag == null) {
      return 0;
    }
    // The first access here runs InnerLayoutIdLookup's static initializer, so the 43-entry map is
    // built on first use and reused afterwards. The Java language runs a class initializer once
    // per loaded class and makes concurrent first users wait for it to finish.
    Integer tmpVal = InnerLayoutIdLookup.layoutTagToId.get(tag);
    // The null test is needed: unboxing a missing Integer straight into the int return value would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is registered, so 0 gives "_all" and any other id gives null, which is what
   * SparseArray.get returns for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.brIdToName.get(localId);
    return tmpVal;
  }

  /**
   * Returns one instance of the base-adapter mapper and one of the com.chad.library mapper. Each
   * call builds a new list holding new instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the BR-id-to-name table in its own class, so the table is created only when
   * convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below.
     */
    static final SparseArray<String> brIdToName = new SparseArray<String>(1);

    static {
      brIdToName.put(0, "_all");
    }
  }

  /**
   * Keeps the tag-to-layout-id map apart from the outer class, so its 43 string keys are built
   * only if getLayoutId is called with a non-null tag, not when the mapper itself is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings tested in getDataBinder, and values are the R.layout ids used
     * as keys of INTERNAL_LAYOUT_ID_LOOKUP. A tag added in one place but not the other makes
     * getLayoutId and getDataBinder disagree about that layout.
     */
    static final HashMap<String, Integer> layoutTagToId = new HashMap<String, Integer>(43);

    static {
      // Every key ends in "_0", the same single tag form the switch accepts, so only that form
      // resolves to a layout id.
      layoutTagToId.put("layout/activity_container_0", cn.dortafen.sport.R.layout.activity_container);
      layoutTagToId.put("layout/activity_container_without_title_0", cn.dortafen.sport.R.layout.activity_container_without_title);
      layoutTagToId.put("layout/activity_image_preview_0", cn.dortafen.sport.R.layout.activity_image_preview);
      layoutTagToId.put("layout/activity_login_new_0", cn.dortafen.sport.R.layout.activity_login_new);
      layoutTagToId.put("layout/v2_activity_automatic_heart_monitoring_0", cn.dortafen.sport.R.layout.v2_activity_automatic_heart_monitoring);
      layoutTagToId.put("layout/v2_activity_back_ground_permission_0", cn.dortafen.sport.R.layout.v2_activity_back_ground_permission);
      layoutTagToId.put("layout/v2_activity_base_0", cn.dortafen.sport.R.layout.v2_activity_base);
      layoutTagToId.put("layout/v2_activity_blood_oxygen_0", cn.dortafen.sport.R.layout.v2_activity_blood_oxygen);
      layoutTagToId.put("layout/v2_activity_blood_pressure_0", cn.dortafen.sport.R.layout.v2_activity_blood_pressure);
      layoutTagToId.put("layout/v2_activity_choice_clock_dial_0", cn.dortafen.sport.R.layout.v2_activity_choice_clock_dial);
      layoutTagToId.put("layout/v2_activity_choose_sport_0", cn.dortafen.sport.R.layout.v2_activity_choose_sport);
      layoutTagToId.put("layout/v2_activity_countbackwords_0", cn.dortafen.sport.R.layout.v2_activity_countbackwords);
      layoutTagToId.put("layout/v2_activity_drink_remind_0", cn.dortafen.sport.R.layout.v2_activity_drink_remind);
      layoutTagToId.put("layout/v2_activity_ecg_0", cn.dortafen.sport.R.layout.v2_activity_ecg);
      layoutTagToId.put("layout/v2_activity_filedownload_0", cn.dortafen.sport.R.layout.v2_activity_filedownload);
      layoutTagToId.put("layout/v2_activity_force_ota_update_0", cn.dortafen.sport.R.layout.v2_activity_force_ota_update);
      layoutTagToId.put("layout/v2_activity_gps_sport_0", cn.dortafen.sport.R.layout.v2_activity_gps_sport);
      layoutTagToId.put("layout/v2_activity_gps_sport_detail_0", cn.dortafen.sport.R.layout.v2_activity_gps_sport_detail);
      layoutTagToId.put("layout/v2_activity_gps_sport_record_0", cn.dortafen.sport.R.layout.v2_activity_gps_sport_record);
      layoutTagToId.put("layout/v2_activity_gps_sport_setting_0", cn.dortafen.sport.R.layout.v2_activity_gps_sport_setting);
      layoutTagToId.put("layout/v2_activity_lift_wrist_bright_0", cn.dortafen.sport.R.layout.v2_activity_lift_wrist_bright);
      layoutTagToId.put("layout/v2_activity_login_0", cn.dortafen.sport.R.layout.v2_activity_login);
      layoutTagToId.put("layout/v2_activity_main_0", cn.dortafen.sport.R.layout.v2_activity_main);
      layoutTagToId.put("layout/v2_activity_mark_remind_0", cn.dortafen.sport.R.layout.v2_activity_mark_remind);
      layoutTagToId.put("layout/v2_activity_menstrual_calendar_0", cn.dortafen.sport.R.layout.v2_activity_menstrual_calendar);
      layoutTagToId.put("layout/v2_activity_menstrual_cycle_0", cn.dortafen.sport.R.layout.v2_activity_menstrual_cycle);
      layoutTagToId.put("layout/v2_activity_mix_sport_history_0", cn.dortafen.sport.R.layout.v2_activity_mix_sport_history);
      layoutTagToId.put("layout/v2_activity_modify_clock_dial_0", cn.dortafen.sport.R.layout.v2_activity_modify_clock_dial);
      layoutTagToId.put("layout/v2_activity_music_control_0", cn.dortafen.sport.R.layout.v2_activity_music_control);
      layoutTagToId.put("layout/v2_activity_phone_switch_0", cn.dortafen.sport.R.layout.v2_activity_phone_switch);
      layoutTagToId.put("layout/v2_activity_photo_0", cn.dortafen.sport.R.layout.v2_activity_photo);
      layoutTagToId.put("layout/v2_activity_photo1_0", cn.dortafen.sport.R.layout.v2_activity_photo1);
      layoutTagToId.put("layout/v2_activity_reminders_mode_0", cn.dortafen.sport.R.layout.v2_activity_reminders_mode);
      layoutTagToId.put("layout/v2_activity_three_part_access_0", cn.dortafen.sport.R.layout.v2_activity_three_part_access);
      layoutTagToId.put("layout/v2_activity_time_format_0", cn.dortafen.sport.R.layout.v2_activity_time_format);
      layoutTagToId.put("layout/v2_fragment_base_0", cn.dortafen.sport.R.layout.v2_fragment_base);
      layoutTagToId.put("layout/v2_fragment_connect_bt_0", cn.dortafen.sport.R.layout.v2_fragment_connect_bt);
      layoutTagToId.put("layout/v2_fragment_demo_0", cn.dortafen.sport.R.layout.v2_fragment_demo);
      layoutTagToId.put("layout/v2_fragment_equipment_0", cn.dortafen.sport.R.layout.v2_fragment_equipment);
      layoutTagToId.put("layout/v2_fragment_gps_sport_detail_map_0", cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_map);
      layoutTagToId.put("layout/v2_fragment_gps_sport_detail_timer_0", cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_timer);
      layoutTagToId.put("layout/v2_fragment_home_0", cn.dortafen.sport.R.layout.v2_fragment_home);
      layoutTagToId.put("layout/v2_fragment_sport_0", cn.dortafen.sport.R.layout.v2_fragment_sport);
    }
  }
}
