/*
 * Maps Android layout resource ids to binding objects in three steps. A static SparseIntArray
 * turns each R.layout id into an internal number from 1 to 89. getDataBinder then uses that number
 * to choose one of two factory methods, each a switch over at most 50 numbers. Each case compares
 * the root view's tag with the one string expected for that layout, and either constructs the
 * matching ViewDataBinding from the component and the view or throws. The table is filled once in
 * the static initializer and the shown code only reads it afterwards; collectDependencies supplies
 * one further mapper from the data binding library.
 */
package org.elmeza.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import org.elmeza.app.databinding.ArticleBinding2;
import org.elmeza.app.databinding.ArticleBindingImpl;
import org.elmeza.app.databinding.WebViewPreloaderBinding;
import org.elmeza.app.databinding.AccountSettingsBinding;
import org.elmeza.app.databinding.FoodBuilderBindingImpl;
import org.elmeza.app.databinding.SearchScreenBinding;
import org.elmeza.app.databinding.MainActivityBindingImpl;
import org.elmeza.app.databinding.PreloaderFrameBinding;
import org.elmeza.app.databinding.AccountSettingsBinding2;
import org.elmeza.app.databinding.VideoPlayerBinding3;
import org.elmeza.app.databinding.HomePageBinding;
import org.elmeza.app.databinding.LoginBinding;
import org.elmeza.app.databinding.MetricsOverviewImplBinding;
import org.elmeza.app.databinding.DescIconBindingImpl;
import org.elmeza.app.databinding.UnitSettingsFullBinding;
import org.elmeza.app.databinding.TopTitleBindingImpl;
import org.elmeza.app.databinding.OnboardingProgressBindingImpl;
import org.elmeza.app.databinding.IconsTitlesBinding;
import org.elmeza.app.databinding.ProfileBindingImpl;
import org.elmeza.app.databinding.GeneralBindingImpl;
import org.elmeza.app.databinding.AccountSettingsBindingImpl;
import org.elmeza.app.databinding.PreloaderFrameAltBinding;
import org.elmeza.app.databinding.ToolbarPreloaderBinding;
import org.elmeza.app.databinding.WebViewBinding;
import org.elmeza.app.databinding.WeekViewBinding2;
import org.elmeza.app.databinding.PreloaderDialogBinding;
import org.elmeza.app.databinding.FoodCategoryBindingImpl;
import org.elmeza.app.databinding.ChatPanelBinding;
import org.elmeza.app.databinding.ExerciseListBindingImpl;
import org.elmeza.app.databinding.ExerciseItemBindingImpl;
import org.elmeza.app.databinding.ExerciseColorPickerBinding;
import org.elmeza.app.databinding.CardItemBindingImpl;
import org.elmeza.app.databinding.FeedShareBarBinding;
import org.elmeza.app.databinding.ProfileHeaderBindingImpl;
import org.elmeza.app.databinding.RecipeCardBinding;
import org.elmeza.app.databinding.RecyclerLayoutBinding;
import org.elmeza.app.databinding.ColorPickerFoodBinding;
import org.elmeza.app.databinding.RecyclerPreloaderBinding;
import org.elmeza.app.databinding.ScrollFormBinding;
import org.elmeza.app.databinding.DaySelectorBindingImpl;
import org.elmeza.app.databinding.ResetPasswordFormBinding;
import org.elmeza.app.databinding.OkButtonBindingImpl;
import org.elmeza.app.databinding.RecyclerBindingImpl;
import org.elmeza.app.databinding.ParentTabLayoutBinding;
import org.elmeza.app.databinding.SeekBarItemBindingImpl;
import org.elmeza.app.databinding.SeekBarBinding3;
import org.elmeza.app.databinding.LayoutPreloaderBindingImpl;
import org.elmeza.app.databinding.RecyclerListBinding;
import org.elmeza.app.databinding.ConfidenceSeekBarBinding;
import org.elmeza.app.databinding.ProfileFormBinding;
import org.elmeza.app.databinding.IconTextRowBinding;
import org.elmeza.app.databinding.ListViewBinding;
import org.elmeza.app.databinding.ImportanceSeekBarBindingImpl;
import org.elmeza.app.databinding.VideoPlayerBinding;
import org.elmeza.app.databinding.ExerciseChartBindingImpl;
import org.elmeza.app.databinding.GoalItemBindingImpl;
import org.elmeza.app.databinding.MeasurementsBinding;
import org.elmeza.app.databinding.ProfileRelativeBindingImpl;
import org.elmeza.app.databinding.RedsGreensChartBinding;
import org.elmeza.app.databinding.SettingsBindingImpl;
import org.elmeza.app.databinding.ProgressOverviewBinding;
import org.elmeza.app.databinding.CircleProgressBinding;
import org.elmeza.app.databinding.ColorPickerCardBinding;
import org.elmeza.app.databinding.CountryAgeFormBinding;
import org.elmeza.app.databinding.SettingsBinding2;
import org.elmeza.app.databinding.ScrollSettingsImplBinding;
import org.elmeza.app.databinding.SettingsFormBinding;
import org.elmeza.app.databinding.SignupPermissionBindingImpl;
import org.elmeza.app.databinding.ProfileCountryAgeBinding;
import org.elmeza.app.databinding.ToolbarImageBinding;
import org.elmeza.app.databinding.ToolbarBindingImpl;
import org.elmeza.app.databinding.ToolbarTitleBinding;
import org.elmeza.app.databinding.ToolbarBindingImpl2;
import org.elmeza.app.databinding.ToolbarScreenBinding;
import org.elmeza.app.databinding.ToolbarImagesBinding;
import org.elmeza.app.databinding.ToolbarLayoutBinding;
import org.elmeza.app.databinding.DualRecyclerBinding;
import org.elmeza.app.databinding.HomeTrackBinding;
import org.elmeza.app.databinding.NoTrackImplBinding;
import org.elmeza.app.databinding.StatusItemBinding;
import org.elmeza.app.databinding.StatusRowBindingImpl;
import org.elmeza.app.databinding.FoodsBulletsBinding;
import org.elmeza.app.databinding.MinutesPickerBinding2;
import org.elmeza.app.databinding.FeedShareBarBindingImpl;
import org.elmeza.app.databinding.TrackPortionsBinding;
import org.elmeza.app.databinding.DateHeaderBindingImpl;
import org.elmeza.app.databinding.LinearLabelBinding;
import org.elmeza.app.databinding.WeekCalendarBinding;
import org.elmeza.app.databinding.WeekTrackerBinding;

/**
 * Subclass of the library's DataBinderMapper whose public overrides are the entry points. The two
 * private batch methods are reached only through the single-view getDataBinder, which must run the
 * table lookup and the null-tag check before either batch method sees the arguments.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Internal numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it
   * does not hold. getDataBinder reads 0 as "not a layout of this mapper" through its id > 0 test,
   * so a constant with value 0 would never be dispatched.
   */
  private static final int LAYOUT_ACTIVITYAPPRATE = 1;

  /**
   * Each constant is distinct, and its value alone decides which factory method serves it.
   * getDataBinder computes (id - 1) / 50, so for this value, 2, the result is 1 / 50 = 0 and the
   * id goes to createBatchOneBinding.
   */
  private static final int LAYOUT_ACTIVITYARTICLEVIEW = 2;

  private static final int LAYOUT_ACTIVITYBMIFAIL = 3;

  private static final int LAYOUT_ACTIVITYCOACHPLANS = 4;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 5;

  private static final int LAYOUT_ACTIVITYFOODBUILDER = 6;

  private static final int LAYOUT_ACTIVITYFOODTRACK = 7;

  private static final int LAYOUT_ACTIVITYFOODTRACKHIDDEN = 8;

  private static final int LAYOUT_ACTIVITYGAME = 9;

  private static final int LAYOUT_ACTIVITYGOALSSETTINGS = 10;

  private static final int LAYOUT_ACTIVITYHELPVIDEO = 11;

  private static final int LAYOUT_ACTIVITYHOME = 12;

  private static final int LAYOUT_ACTIVITYLOGIN = 13;

  private static final int LAYOUT_ACTIVITYMAINTENANCE = 14;

  private static final int LAYOUT_ACTIVITYMEASUREMENTENTRY = 15;

  private static final int LAYOUT_ACTIVITYOKTA = 16;

  private static final int LAYOUT_ACTIVITYONBOARDING = 17;

  private static final int LAYOUT_ACTIVITYPORTIONS = 18;

  private static final int LAYOUT_ACTIVITYPROFILE = 19;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 20;

  private static final int LAYOUT_ACTIVITYSETTINGS = 21;

  private static final int LAYOUT_ACTIVITYSIGNUP = 22;

  private static final int LAYOUT_ACTIVITYUSERSELECTION = 23;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 24;

  private static final int LAYOUT_ACTIVITYWEEKVIEW = 25;

  /**
   * The values run without gaps; the code needs only that they are distinct, that each appears
   * once in the table, and that each has a case in the batch method its value selects. Here 26
   * gives (26 - 1) / 50 = 0, the first batch.
   */
  private static final int LAYOUT_ACTIVITYWELCOME = 26;

  /**
   * The numbering continues past the activity_ layouts with no reset. This value, 27, still gives
   * 26 / 50 = 0, so its case belongs in createBatchOneBinding with the activity layouts.
   */
  private static final int LAYOUT_CATEGORYTRACKSTATUS = 27;

  private static final int LAYOUT_CHATFRAGMENT = 28;

  private static final int LAYOUT_EXERCISEENTRYFRAGMENT = 29;

  private static final int LAYOUT_EXERCISEENTRYITEM = 30;

  private static final int LAYOUT_EXERCISESEARCHITEM = 31;

  private static final int LAYOUT_FEEDBREATHESECTIONROW = 32;

  private static final int LAYOUT_FEEDVIEWERHEADER = 33;

  private static final int LAYOUT_FITBITDEVICEITEM = 34;

  private static final int LAYOUT_FITBITFRAGMENT = 35;

  private static final int LAYOUT_FOODBUILDERFRAGMENT = 36;

  private static final int LAYOUT_FOODENTRYITEM = 37;

  private static final int LAYOUT_FRAGMENTDISCOVER = 38;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 39;

  private static final int LAYOUT_FRAGMENTEMPTY = 40;

  private static final int LAYOUT_FRAGMENTRESETPASS = 41;

  private static final int LAYOUT_FRAGMENTRESETPASSSUCCESS = 42;

  private static final int LAYOUT_FRAGMENTUSERSELECTION = 43;

  private static final int LAYOUT_HOMETABVIEW = 44;

  /**
   * The two seek bar layouts take neighbouring values 45 and 46, and each has its own case and
   * tag. A view tagged for one of them but looked up under the other's resource id fails the
   * equals test and throws.
   */
  private static final int LAYOUT_LAYOUTCUSTOMSEEKBAR1 = 45;

  private static final int LAYOUT_LAYOUTCUSTOMSEEKBAR2 = 46;

  private static final int LAYOUT_LAYOUTPRELOADER = 47;

  private static final int LAYOUT_ONBOARDINGAVATARFRAGMENT = 48;

  private static final int LAYOUT_ONBOARDINGCONFIDENCEFRAGMENT = 49;

  /**
   * 50 is the last value served by createBatchOneBinding, since (50 - 1) / 50 = 0. If this
   * layout's case sat in the other method while the split stayed the same, getDataBinder would
   * reach a switch with no case 50 and return null.
   */
  private static final int LAYOUT_ONBOARDINGDEMOGRAPHICSFRAGMENT = 50;

  /**
   * 51 is the first value of the second batch, since (51 - 1) / 50 = 1, so its case lives in
   * createBatchTwoBinding.
   */
  private static final int LAYOUT_ONBOARDINGFINISHEDFRAGMENT = 51;

  private static final int LAYOUT_ONBOARDINGGOALFRAGMENT = 52;

  private static final int LAYOUT_ONBOARDINGIMPORTANCEFRAGMENT = 53;

  private static final int LAYOUT_ONBOARDINGVIDEOFRAGMENT = 54;

  private static final int LAYOUT_PROFILEEXERCISE = 55;

  private static final int LAYOUT_PROFILEGOAL = 56;

  private static final int LAYOUT_PROFILEMEASUREMENTS = 57;

  private static final int LAYOUT_PROFILEPICTUREITEM = 58;

  private static final int LAYOUT_PROFILEREDSGREENS = 59;

  private static final int LAYOUT_PROFILESETTINGS = 60;

  private static final int LAYOUT_PROFILESTREAKS = 61;

  private static final int LAYOUT_ROWUSERSELECTION = 62;

  private static final int LAYOUT_SEARCHITEM = 63;

  private static final int LAYOUT_SIGNUPBIRTHDAYFRAGMENT = 64;

  private static final int LAYOUT_SIGNUPCOPPAFRAGMENT = 65;

  private static final int LAYOUT_SIGNUPCOPPAFRAGMENTSHOWN = 66;

  private static final int LAYOUT_SIGNUPFORMFRAGMENT = 67;

  private static final int LAYOUT_SIGNUPPERMISSIONFRAGMENT = 68;

  private static final int LAYOUT_SIGNUPTYPEFRAGMENT = 69;

  /**
   * The toolbar layouts hold 70 to 76, all above 50, so every toolbar case is in
   * createBatchTwoBinding; for example, 70 gives 69 / 50 = 1.
   */
  private static final int LAYOUT_TOOLBARACCOUNTSETTINGS = 70;

  private static final int LAYOUT_TOOLBARCLOSEDONE = 71;

  private static final int LAYOUT_TOOLBARFOODBUILDER = 72;

  private static final int LAYOUT_TOOLBARGENERAL = 73;

  private static final int LAYOUT_TOOLBARHOME = 74;

  private static final int LAYOUT_TOOLBARPROFILE = 75;

  private static final int LAYOUT_TOOLBARWEEKVIEW = 76;

  private static final int LAYOUT_TRACKENTRYFRAGMENT = 77;

  private static final int LAYOUT_TRACKHOMEPAGE = 78;

  private static final int LAYOUT_TRACKHOMEPAGENODATA = 79;

  private static final int LAYOUT_VIEWCOLORCOUNTER = 80;

  private static final int LAYOUT_VIEWDAYACTIVITY = 81;

  private static final int LAYOUT_VIEWDAYOFWEEK = 82;

  private static final int LAYOUT_VIEWEXERCISECOLORPICKER = 83;

  private static final int LAYOUT_VIEWFEEDITEMLAYOUTSHORT = 84;

  private static final int LAYOUT_VIEWFOODCOLORPICKER = 85;

  private static final int LAYOUT_VIEWHEADERWEEKTRACKER = 86;

  private static final int LAYOUT_VIEWTRACKERLISTSECTIONHEADER = 87;

  private static final int LAYOUT_WEEKACTIVITYFRAGMENT = 88;

  /**
   * 89 is the highest value, and (89 - 1) / 50 = 1 keeps it in the second batch. A value of 101 or
   * more would give 2, which getDataBinder's switch has no case for, so that layout would return
   * null instead of a binding.
   */
  private static final int LAYOUT_WEEKTRACKERFRAGMENT = 89;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. The initial
   * capacity, 89, equals the number of put calls in the static block.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(89);

  static {
    // Runs once when the class is initialised, so the table is complete before either
    // getDataBinder can read it. SparseIntArray.put overwrites an existing key, so a resource id
    // listed twice would keep only its later number. A layout not listed here is never matched,
    // and getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_app_rate, LAYOUT_ACTIVITYAPPRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_article_view, LAYOUT_ACTIVITYARTICLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_bmi_fail, LAYOUT_ACTIVITYBMIFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_coach_plans, LAYOUT_ACTIVITYCOACHPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_food_builder, LAYOUT_ACTIVITYFOODBUILDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_food_track, LAYOUT_ACTIVITYFOODTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_food_track_hidden, LAYOUT_ACTIVITYFOODTRACKHIDDEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_game, LAYOUT_ACTIVITYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_goals_settings, LAYOUT_ACTIVITYGOALSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_help_video, LAYOUT_ACTIVITYHELPVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_maintenance, LAYOUT_ACTIVITYMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_measurement_entry, LAYOUT_ACTIVITYMEASUREMENTENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_okta, LAYOUT_ACTIVITYOKTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_portions, LAYOUT_ACTIVITYPORTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_signup, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_user_selection, LAYOUT_ACTIVITYUSERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_week_view, LAYOUT_ACTIVITYWEEKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    // From here on the keys are layouts other than activity_ screens, but they are stored and
    // looked up the same way: resource id in, internal number out.
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.category_track_status, LAYOUT_CATEGORYTRACKSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.chat_fragment, LAYOUT_CHATFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.exercise_entry_fragment, LAYOUT_EXERCISEENTRYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.exercise_entry_item, LAYOUT_EXERCISEENTRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.exercise_search_item, LAYOUT_EXERCISESEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.feed_breathe_section_row, LAYOUT_FEEDBREATHESECTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.feed_viewer_header, LAYOUT_FEEDVIEWERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.fitbit_device_item, LAYOUT_FITBITDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.fitbit_fragment, LAYOUT_FITBITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.food_builder_fragment, LAYOUT_FOODBUILDERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.food_entry_item, LAYOUT_FOODENTRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.fragment_discover, LAYOUT_FRAGMENTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.fragment_empty, LAYOUT_FRAGMENTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.fragment_reset_pass, LAYOUT_FRAGMENTRESETPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.fragment_reset_pass_success, LAYOUT_FRAGMENTRESETPASSSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.fragment_user_selection, LAYOUT_FRAGMENTUSERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.home_tab_view, LAYOUT_HOMETABVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.layout_custom_seek_bar_1, LAYOUT_LAYOUTCUSTOMSEEKBAR1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.layout_custom_seek_bar_2, LAYOUT_LAYOUTCUSTOMSEEKBAR2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.layout_preloader, LAYOUT_LAYOUTPRELOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.onboarding_avatar_fragment, LAYOUT_ONBOARDINGAVATARFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.onboarding_confidence_fragment, LAYOUT_ONBOARDINGCONFIDENCEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.onboarding_demographics_fragment, LAYOUT_ONBOARDINGDEMOGRAPHICSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.onboarding_finished_fragment, LAYOUT_ONBOARDINGFINISHEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.onboarding_goal_fragment, LAYOUT_ONBOARDINGGOALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.onboarding_importance_fragment, LAYOUT_ONBOARDINGIMPORTANCEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.onboarding_video_fragment, LAYOUT_ONBOARDINGVIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.profile_exercise, LAYOUT_PROFILEEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.profile_goal, LAYOUT_PROFILEGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.profile_measurements, LAYOUT_PROFILEMEASUREMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.profile_picture_item, LAYOUT_PROFILEPICTUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.profile_reds_greens, LAYOUT_PROFILEREDSGREENS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.profile_settings, LAYOUT_PROFILESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.profile_streaks, LAYOUT_PROFILESTREAKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.row_user_selection, LAYOUT_ROWUSERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.search_item, LAYOUT_SEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.signup_birthday_fragment, LAYOUT_SIGNUPBIRTHDAYFRAGMENT);
    // signup_coppa_fragment and signup_coppa_fragment_shown are separate resources with separate
    // numbers, 65 and 66. A lookup for one never yields the other's number, so each reaches its
    // own case and tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.signup_coppa_fragment, LAYOUT_SIGNUPCOPPAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.signup_coppa_fragment_shown, LAYOUT_SIGNUPCOPPAFRAGMENTSHOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.signup_form_fragment, LAYOUT_SIGNUPFORMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.signup_permission_fragment, LAYOUT_SIGNUPPERMISSIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.signup_type_fragment, LAYOUT_SIGNUPTYPEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.toolbar_account_settings, LAYOUT_TOOLBARACCOUNTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.toolbar_close_done, LAYOUT_TOOLBARCLOSEDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.toolbar_food_builder, LAYOUT_TOOLBARFOODBUILDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.toolbar_general, LAYOUT_TOOLBARGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.toolbar_home, LAYOUT_TOOLBARHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.toolbar_profile, LAYOUT_TOOLBARPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.toolbar_week_view, LAYOUT_TOOLBARWEEKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.track_entry_fragment, LAYOUT_TRACKENTRYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.track_homepage, LAYOUT_TRACKHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.track_homepage_no_data, LAYOUT_TRACKHOMEPAGENODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.view_color_counter, LAYOUT_VIEWCOLORCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.view_day_activity, LAYOUT_VIEWDAYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.view_day_of_week, LAYOUT_VIEWDAYOFWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.view_exercise_color_picker, LAYOUT_VIEWEXERCISECOLORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.view_feed_item_layout_short, LAYOUT_VIEWFEEDITEMLAYOUTSHORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.view_food_color_picker, LAYOUT_VIEWFOODCOLORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.view_header_week_tracker, LAYOUT_VIEWHEADERWEEKTRACKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.view_tracker_list_section_header, LAYOUT_VIEWTRACKERLISTSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.week_activity_fragment, LAYOUT_WEEKACTIVITYFRAGMENT);
    // Last of 89 entries. Each internal constant is used as a value exactly once in this block,
    // which makes the mapping from resource id to internal number one to one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.elmeza.app.R.layout.week_tracker_fragment, LAYOUT_WEEKTRACKERFRAGMENT);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. getDataBinder has already rejected a null
   * tag, so tag is non-null here. Each case compares the tag with its expected string through
   * String.equals, which is false for any object that is not an equal String (for example an
   * Integer tag), and such a tag leads to that case's exception.
   */
  private final ViewDataBinding createBatchOneBinding(DataBindingComponent e,
      View v, int id, Object tag) {
    switch(id) {
      // Worked path: a root view of activity_app_rate carries the tag
      // "layout/activity_app_rate_0". getDataBinder maps its R.layout id to 1, and (1 - 1) / 50 =
      // 0 sends it here. The string matches, and a MetricsOverviewImplBinding is constructed from
      // component e and view v.
      case  LAYOUT_ACTIVITYAPPRATE: {
        if ("layout/activity_app_rate_0".equals(tag)) {
          return new MetricsOverviewImplBinding(e, v);
        }
        // The message carries the received tag so that the mismatched view can be identified.
        // Throwing here, rather than returning null, makes a wrong tag fail loudly instead of
        // looking like an unknown layout.
        throw new IllegalArgumentException("The tag for activity_app_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYARTICLEVIEW: {
        if ("layout/activity_article_view_0".equals(tag)) {
          return new ArticleBinding2(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_article_view is invalid. Received: " + tag);
      }
      // Every case has the same shape: one tag literal made of "layout/", the resource name and
      // "_0"; one constructor call with (e, v); and one throw. A tag such as
      // "layout/activity_game_0" arriving with id 3 fails the equals test and throws here.
      case  LAYOUT_ACTIVITYBMIFAIL: {
        if ("layout/activity_bmi_fail_0".equals(tag)) {
          return new ArticleBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_bmi_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOACHPLANS: {
        if ("layout/activity_coach_plans_0".equals(tag)) {
          return new WebViewPreloaderBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_coach_plans is invalid. Received: " + tag);
      }
      // activity_edit_profile (5) builds AccountSettingsBinding, while activity_goals_settings
      // (10) builds AccountSettingsBinding2 and activity_settings (21) builds
      // AccountSettingsBindingImpl. Each layout is tied to its class only by its own case, so
      // renaming a class means editing exactly the case that constructs it.
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new AccountSettingsBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOODBUILDER: {
        if ("layout/activity_food_builder_0".equals(tag)) {
          return new FoodBuilderBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_food_builder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOODTRACK: {
        if ("layout/activity_food_track_0".equals(tag)) {
          return new SearchScreenBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_food_track is invalid. Received: " + tag);
      }
      // activity_food_track and activity_food_track_hidden have separate numbers, 7 and 8, and
      // separate tags. equals is an exact match, not a prefix test, so
      // "layout/activity_food_track_0" never satisfies this case even though the names share a
      // prefix.
      case  LAYOUT_ACTIVITYFOODTRACKHIDDEN: {
        if ("layout/activity_food_track_hidden_0".equals(tag)) {
          return new MainActivityBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_food_track_hidden is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAME: {
        if ("layout/activity_game_0".equals(tag)) {
          return new PreloaderFrameBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOALSSETTINGS: {
        if ("layout/activity_goals_settings_0".equals(tag)) {
          return new AccountSettingsBinding2(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_goals_settings is invalid. Received: " + tag);
      }
      // activity_help_video builds VideoPlayerBinding3, while onboarding_video_fragment (54)
      // builds VideoPlayerBinding in the second batch. They are distinct classes, reached through
      // different numbers and different tags.
      case  LAYOUT_ACTIVITYHELPVIDEO: {
        if ("layout/activity_help_video_0".equals(tag)) {
          return new VideoPlayerBinding3(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_help_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new HomePageBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINTENANCE: {
        if ("layout/activity_maintenance_0".equals(tag)) {
          return new DescIconBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_maintenance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEASUREMENTENTRY: {
        if ("layout/activity_measurement_entry_0".equals(tag)) {
          return new UnitSettingsFullBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_measurement_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOKTA: {
        if ("layout/activity_okta_0".equals(tag)) {
          return new TopTitleBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_okta is invalid. Received: " + tag);
      }
      // The constructor receives the same DataBindingComponent that the caller passed to
      // getDataBinder, unchanged. This method adds nothing to it and keeps no reference to the
      // result.
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new OnboardingProgressBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPORTIONS: {
        if ("layout/activity_portions_0".equals(tag)) {
          return new IconsTitlesBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_portions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ProfileBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETPASSWORD: {
        if ("layout/activity_reset_password_0".equals(tag)) {
          return new GeneralBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new AccountSettingsBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUP: {
        if ("layout/activity_signup_0".equals(tag)) {
          return new PreloaderFrameAltBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
      }
      // Worked path for 23: (23 - 1) / 50 = 0 routes it here. Only the tag
      // "layout/activity_user_selection_0" yields a ToolbarPreloaderBinding; any other non-null
      // tag throws IllegalArgumentException naming activity_user_selection.
      case  LAYOUT_ACTIVITYUSERSELECTION: {
        if ("layout/activity_user_selection_0".equals(tag)) {
          return new ToolbarPreloaderBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_user_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new WebViewBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEEKVIEW: {
        if ("layout/activity_week_view_0".equals(tag)) {
          return new WeekViewBinding2(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_week_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new PreloaderDialogBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      // 27 is the first non-activity layout in this batch, and it uses the same
      // check-then-construct rule; the resource name inside the tag literal matches the resource
      // of the table entry that produced 27.
      case  LAYOUT_CATEGORYTRACKSTATUS: {
        if ("layout/category_track_status_0".equals(tag)) {
          return new FoodCategoryBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for category_track_status is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATFRAGMENT: {
        if ("layout/chat_fragment_0".equals(tag)) {
          return new ChatPanelBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for chat_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXERCISEENTRYFRAGMENT: {
        if ("layout/exercise_entry_fragment_0".equals(tag)) {
          return new ExerciseListBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for exercise_entry_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXERCISEENTRYITEM: {
        if ("layout/exercise_entry_item_0".equals(tag)) {
          return new ExerciseItemBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for exercise_entry_item is invalid. Received: " + tag);
      }
      // exercise_search_item (31) and exercise_entry_item (30) are neighbouring cases that build
      // different classes. Because the tag decides, a recycled view tagged for one cannot be bound
      // as the other.
      case  LAYOUT_EXERCISESEARCHITEM: {
        if ("layout/exercise_search_item_0".equals(tag)) {
          return new ExerciseColorPickerBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for exercise_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDBREATHESECTIONROW: {
        if ("layout/feed_breathe_section_row_0".equals(tag)) {
          return new CardItemBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for feed_breathe_section_row is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDVIEWERHEADER: {
        if ("layout/feed_viewer_header_0".equals(tag)) {
          return new FeedShareBarBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for feed_viewer_header is invalid. Received: " + tag);
      }
      case  LAYOUT_FITBITDEVICEITEM: {
        if ("layout/fitbit_device_item_0".equals(tag)) {
          return new ProfileHeaderBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for fitbit_device_item is invalid. Received: " + tag);
      }
      // Each case returns as soon as its binding is constructed or its exception is thrown, so no
      // case falls through into the next. Removing a return or throw would let control run into
      // the following case's body.
      case  LAYOUT_FITBITFRAGMENT: {
        if ("layout/fitbit_fragment_0".equals(tag)) {
          return new RecipeCardBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for fitbit_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FOODBUILDERFRAGMENT: {
        if ("layout/food_builder_fragment_0".equals(tag)) {
          return new RecyclerLayoutBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for food_builder_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FOODENTRYITEM: {
        if ("layout/food_entry_item_0".equals(tag)) {
          return new ColorPickerFoodBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for food_entry_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVER: {
        if ("layout/fragment_discover_0".equals(tag)) {
          return new RecyclerPreloaderBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITPROFILE: {
        if ("layout/fragment_edit_profile_0".equals(tag)) {
          return new ScrollFormBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
      }
      // fragment_empty, number 40, still gets a binding and a tag check like every other layout
      // here. The code treats no layout as a special case.
      case  LAYOUT_FRAGMENTEMPTY: {
        if ("layout/fragment_empty_0".equals(tag)) {
          return new DaySelectorBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for fragment_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESETPASS: {
        if ("layout/fragment_reset_pass_0".equals(tag)) {
          return new ResetPasswordFormBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESETPASSSUCCESS: {
        if ("layout/fragment_reset_pass_success_0".equals(tag)) {
          return new OkButtonBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_pass_success is invalid. Received: " + tag);
      }
      // Worked path for 43: (43 - 1) / 50 = 0. The tag "layout/fragment_user_selection_0" yields a
      // RecyclerBindingImpl; a null tag never gets this far because getDataBinder throws first.
      case  LAYOUT_FRAGMENTUSERSELECTION: {
        if ("layout/fragment_user_selection_0".equals(tag)) {
          return new RecyclerBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for fragment_user_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMETABVIEW: {
        if ("layout/home_tab_view_0".equals(tag)) {
          return new ParentTabLayoutBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for home_tab_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMSEEKBAR1: {
        if ("layout/layout_custom_seek_bar_1_0".equals(tag)) {
          return new SeekBarItemBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for layout_custom_seek_bar_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMSEEKBAR2: {
        if ("layout/layout_custom_seek_bar_2_0".equals(tag)) {
          return new SeekBarBinding3(e, v);
        }
        throw new IllegalArgumentException("The tag for layout_custom_seek_bar_2 is invalid. Received: " + tag);
      }
      // layout_preloader has number 47. Like the others it is reached only if its resource id is
      // present in the static table, and the table and this case must carry the same constant.
      case  LAYOUT_LAYOUTPRELOADER: {
        if ("layout/layout_preloader_0".equals(tag)) {
          return new LayoutPreloaderBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for layout_preloader is invalid. Received: " + tag);
      }
      // Numbers 48 to 50 are onboarding screens in this batch, while 51 to 54 continue in
      // createBatchTwoBinding. The onboarding layouts are split across the two methods purely by
      // number.
      case  LAYOUT_ONBOARDINGAVATARFRAGMENT: {
        if ("layout/onboarding_avatar_fragment_0".equals(tag)) {
          return new RecyclerListBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for onboarding_avatar_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGCONFIDENCEFRAGMENT: {
        if ("layout/onboarding_confidence_fragment_0".equals(tag)) {
          return new ConfidenceSeekBarBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for onboarding_confidence_fragment is invalid. Received: " + tag);
      }
      // Number 50 is the last case here. Any layout numbered 51 or more belongs in
      // createBatchTwoBinding, because that is where the dispatcher sends it.
      case  LAYOUT_ONBOARDINGDEMOGRAPHICSFRAGMENT: {
        if ("layout/onboarding_demographics_fragment_0".equals(tag)) {
          return new ProfileFormBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for onboarding_demographics_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only when id matches none of the cases above. getDataBinder passes only 1 to 50 here
    // and each of those has a case, so through that path this return is not reached.
    return null;
  }

  /**
   * Builds bindings for internal numbers 51 to 89, using the same exact-tag rule as the first
   * batch. Worked path: onboarding_video_fragment maps to 54, and (54 - 1) / 50 = 1 sends it here,
   * where the tag "layout/onboarding_video_fragment_0" yields a VideoPlayerBinding.
   */
  private final ViewDataBinding createBatchTwoBinding(DataBindingComponent e,
      View v, int id, Object tag) {
    switch(id) {
      // 51 is the smallest number in this method. Its tag check behaves like every other: a wrong
      // non-null tag throws IllegalArgumentException naming onboarding_finished_fragment.
      case  LAYOUT_ONBOARDINGFINISHEDFRAGMENT: {
        if ("layout/onboarding_finished_fragment_0".equals(tag)) {
          return new IconTextRowBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for onboarding_finished_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGGOALFRAGMENT: {
        if ("layout/onboarding_goal_fragment_0".equals(tag)) {
          return new ListViewBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for onboarding_goal_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGIMPORTANCEFRAGMENT: {
        if ("layout/onboarding_importance_fragment_0".equals(tag)) {
          return new ImportanceSeekBarBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for onboarding_importance_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGVIDEOFRAGMENT: {
        if ("layout/onboarding_video_fragment_0".equals(tag)) {
          return new VideoPlayerBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for onboarding_video_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEEXERCISE: {
        if ("layout/profile_exercise_0".equals(tag)) {
          return new ExerciseChartBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for profile_exercise is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEGOAL: {
        if ("layout/profile_goal_0".equals(tag)) {
          return new GoalItemBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for profile_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEMEASUREMENTS: {
        if ("layout/profile_measurements_0".equals(tag)) {
          return new MeasurementsBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for profile_measurements is invalid. Received: " + tag);
      }
      // profile_picture_item (58) builds ProfileRelativeBindingImpl. The layout-to-class pairing
      // is fixed here and nowhere else in this file.
      case  LAYOUT_PROFILEPICTUREITEM: {
        if ("layout/profile_picture_item_0".equals(tag)) {
          return new ProfileRelativeBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for profile_picture_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEREDSGREENS: {
        if ("layout/profile_reds_greens_0".equals(tag)) {
          return new RedsGreensChartBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for profile_reds_greens is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILESETTINGS: {
        if ("layout/profile_settings_0".equals(tag)) {
          return new SettingsBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for profile_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILESTREAKS: {
        if ("layout/profile_streaks_0".equals(tag)) {
          return new ProgressOverviewBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for profile_streaks is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWUSERSELECTION: {
        if ("layout/row_user_selection_0".equals(tag)) {
          return new CircleProgressBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for row_user_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHITEM: {
        if ("layout/search_item_0".equals(tag)) {
          return new ColorPickerCardBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPBIRTHDAYFRAGMENT: {
        if ("layout/signup_birthday_fragment_0".equals(tag)) {
          return new CountryAgeFormBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for signup_birthday_fragment is invalid. Received: " + tag);
      }
      // signup_coppa_fragment (65) builds SettingsBinding2, and signup_coppa_fragment_shown (66)
      // builds ScrollSettingsImplBinding. Because the tags differ only by the "_shown" part and
      // equals needs an exact match, neither tag satisfies the other case.
      case  LAYOUT_SIGNUPCOPPAFRAGMENT: {
        if ("layout/signup_coppa_fragment_0".equals(tag)) {
          return new SettingsBinding2(e, v);
        }
        throw new IllegalArgumentException("The tag for signup_coppa_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPCOPPAFRAGMENTSHOWN: {
        if ("layout/signup_coppa_fragment_shown_0".equals(tag)) {
          return new ScrollSettingsImplBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for signup_coppa_fragment_shown is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPFORMFRAGMENT: {
        if ("layout/signup_form_fragment_0".equals(tag)) {
          return new SettingsFormBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for signup_form_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPPERMISSIONFRAGMENT: {
        if ("layout/signup_permission_fragment_0".equals(tag)) {
          return new SignupPermissionBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for signup_permission_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPTYPEFRAGMENT: {
        if ("layout/signup_type_fragment_0".equals(tag)) {
          return new ProfileCountryAgeBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for signup_type_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARACCOUNTSETTINGS: {
        if ("layout/toolbar_account_settings_0".equals(tag)) {
          return new ToolbarImageBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for toolbar_account_settings is invalid. Received: " + tag);
      }
      // toolbar_close_done (71) builds ToolbarBindingImpl, and toolbar_general (73) builds
      // ToolbarBindingImpl2. Similar names still mean separate classes, each chosen only by its
      // own case.
      case  LAYOUT_TOOLBARCLOSEDONE: {
        if ("layout/toolbar_close_done_0".equals(tag)) {
          return new ToolbarBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for toolbar_close_done is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARFOODBUILDER: {
        if ("layout/toolbar_food_builder_0".equals(tag)) {
          return new ToolbarTitleBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for toolbar_food_builder is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARGENERAL: {
        if ("layout/toolbar_general_0".equals(tag)) {
          return new ToolbarBindingImpl2(e, v);
        }
        throw new IllegalArgumentException("The tag for toolbar_general is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARHOME: {
        if ("layout/toolbar_home_0".equals(tag)) {
          return new ToolbarScreenBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for toolbar_home is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARPROFILE: {
        if ("layout/toolbar_profile_0".equals(tag)) {
          return new ToolbarImagesBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for toolbar_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARWEEKVIEW: {
        if ("layout/toolbar_week_view_0".equals(tag)) {
          return new ToolbarLayoutBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for toolbar_week_view is invalid. Received: " + tag);
      }
      // Worked path for 77: (77 - 1) / 50 = 1. The tag "layout/track_entry_fragment_0" yields a
      // DualRecyclerBinding; a tag for track_homepage, which is 78, would throw here.
      case  LAYOUT_TRACKENTRYFRAGMENT: {
        if ("layout/track_entry_fragment_0".equals(tag)) {
          return new DualRecyclerBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for track_entry_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TRACKHOMEPAGE: {
        if ("layout/track_homepage_0".equals(tag)) {
          return new HomeTrackBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for track_homepage is invalid. Received: " + tag);
      }
      // track_homepage_no_data has its own number, 79, so it is never confused with
      // track_homepage, 78, even though one resource name extends the other.
      case  LAYOUT_TRACKHOMEPAGENODATA: {
        if ("layout/track_homepage_no_data_0".equals(tag)) {
          return new NoTrackImplBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for track_homepage_no_data is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOLORCOUNTER: {
        if ("layout/view_color_counter_0".equals(tag)) {
          return new StatusItemBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for view_color_counter is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDAYACTIVITY: {
        if ("layout/view_day_activity_0".equals(tag)) {
          return new StatusRowBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for view_day_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDAYOFWEEK: {
        if ("layout/view_day_of_week_0".equals(tag)) {
          return new FoodsBulletsBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for view_day_of_week is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEXERCISECOLORPICKER: {
        if ("layout/view_exercise_color_picker_0".equals(tag)) {
          return new MinutesPickerBinding2(e, v);
        }
        throw new IllegalArgumentException("The tag for view_exercise_color_picker is invalid. Received: " + tag);
      }
      // view_feed_item_layout_short (84) builds FeedShareBarBindingImpl, while feed_viewer_header
      // (33) builds FeedShareBarBinding in the first batch. The two classes are distinct and are
      // reached through different numbers.
      case  LAYOUT_VIEWFEEDITEMLAYOUTSHORT: {
        if ("layout/view_feed_item_layout_short_0".equals(tag)) {
          return new FeedShareBarBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for view_feed_item_layout_short is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFOODCOLORPICKER: {
        if ("layout/view_food_color_picker_0".equals(tag)) {
          return new TrackPortionsBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for view_food_color_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHEADERWEEKTRACKER: {
        if ("layout/view_header_week_tracker_0".equals(tag)) {
          return new DateHeaderBindingImpl(e, v);
        }
        throw new IllegalArgumentException("The tag for view_header_week_tracker is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTRACKERLISTSECTIONHEADER: {
        if ("layout/view_tracker_list_section_header_0".equals(tag)) {
          return new LinearLabelBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for view_tracker_list_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_WEEKACTIVITYFRAGMENT: {
        if ("layout/week_activity_fragment_0".equals(tag)) {
          return new WeekCalendarBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for week_activity_fragment is invalid. Received: " + tag);
      }
      // 89 is the last case, matching the highest constant and the last table entry. (89 - 1) / 50
      // = 1 confirms that it belongs in this method.
      case  LAYOUT_WEEKTRACKERFRAGMENT: {
        if ("layout/week_tracker_fragment_0".equals(tag)) {
          return new WeekTrackerBinding(e, v);
        }
        throw new IllegalArgumentException("The tag for week_tracker_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in this method. getDataBinder sends 51 to 100 here, and
    // only 90 to 100, which no constant uses, would arrive at this null.
    return null;
  }

  /**
   * Returns a new list on each call, holding one fresh mapper from the library's baseAdapters
   * package, so the data binding framework can consult that mapper alongside this one. Because the
   * list is built per call, a caller that modifies it does not affect later calls.
   */
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single add that follows.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-root lookup. A layout id missing from the table yields null. A known layout whose view
   * has no tag throws RuntimeException. Otherwise the internal number is routed to the batch
   * method that holds its case, which either returns the binding or throws on a wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent e, View v, int layoutId) {
    // SparseIntArray.get returns 0 for a layoutId not in the table, for example a layout of
    // another module. That 0 fails the next test, and the method returns null without touching the
    // view.
    int id = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(id > 0) {
      // The tag is read only after the id is known to belong to this mapper, so views of foreign
      // layouts are never inspected.
      final Object tag = v.getTag();
      // A null tag would also fail every equals test in the batch methods, but checking it here
      // throws RuntimeException with its own message before dispatch. That distinguishes a view
      // with no tag at all from one carrying the wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in batches of 50 per factory method.
      switch((id - 1) / 50) {
        // The subtraction maps 1 to 50 onto 0 and 51 to 100 onto 1. Without it, 50 would give 1
        // and reach the second batch, which has no case 50. Example: id 50 gives 49 / 50 = 0, and
        // id 51 gives 50 / 50 = 1.
        case 0: {
          return createBatchOneBinding(e, v, id, tag);
        }
        // Ids 51 to 89 land here. A result of 2 or more, which needs an id of at least 101,
        // matches neither case and falls through to the null below.
        case 1: {
          return createBatchTwoBinding(e, v, id, tag);
        }
      }
    }
    // Returned when layoutId is not in the table or when the computed batch index has no case.
    // Every id from 1 to 89 has a batch and a case, so it never reaches this line.
    return null;
  }

  /**
   * Multi-view lookup. A null or empty array returns null immediately. For a known layout, only
   * the first view's tag is checked, and a missing tag throws RuntimeException. Every other path
   * returns null, so this overload never constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent e, View[] views, int layoutId) {
    // The length test must come before views[0] below; an empty array would otherwise throw
    // ArrayIndexOutOfBoundsException there.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view overload: 0 means the layout is not in the table, so
    // the tag check is skipped.
    int id = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(id > 0) {
      // Only element 0 is examined. Tags on later views are never read, and a null element 0 would
      // fail when getTag is called on it.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that passes the tag check ends here as well. For a known layout this overload
    // therefore either throws on a missing first tag or returns null; it never returns a binding.
    return null;
  }
}
