/*
 * Inflates each listed layout under Robolectric into a themed context and collects failures
 * instead of stopping at the first, so one run reports every broken layout. A Factory2 set on a
 * cloned inflater intercepts fragment tags, checks that the named class is an androidx Fragment,
 * and returns a FrameLayout in its place. Every other tag falls through to normal inflation. The
 * test passes only when the failure list is empty, and its message names each failing layout with
 * the innermost cause.
 */
package com.zaldetec.scoop;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout (legacy and newer screens) inflates with the app's theme: each view class it names
 * exists and takes its attributes, each custom view finds the views it looks up in its own layout.
 * A {@code <fragment>} tag must name a Fragment class; the fragment itself is not started.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    /**
     * Kept by hand: a layout not listed here is never checked, and an entry for a removed layout
     * stops the test from compiling.
     */
    private static final int[] LAYOUTS = {
            R.layout.actionbar, R.layout.activity_add_group, R.layout.activity_barcode_capture,
            R.layout.activity_calendar, R.layout.activity_change_company_list,
            R.layout.activity_comment_details, R.layout.activity_comment_editor,
            R.layout.activity_comment_feed, R.layout.activity_comment_list,
            R.layout.activity_crew_invite_list, R.layout.activity_crew_list,
            R.layout.activity_date_time_field, R.layout.activity_date_time_filter_picker,
            R.layout.activity_existing_group_found, R.layout.activity_filter_editor,
            R.layout.activity_form_field_address, R.layout.activity_form_section,
            R.layout.activity_form_section_expanded, R.layout.activity_form_section_fields,
            R.layout.activity_group_list, R.layout.activity_login, R.layout.activity_main,
            R.layout.activity_maps, R.layout.activity_media, R.layout.activity_new_scoop_type,
            R.layout.activity_notification_center, R.layout.activity_reset_password,
            R.layout.activity_scoop_account, R.layout.activity_scoop_details_host,
            R.layout.activity_scoop_field_selection, R.layout.activity_scoop_filter_list,
            R.layout.activity_scoops, R.layout.activity_section_list, R.layout.activity_select_dates,
            R.layout.activity_select_fields, R.layout.activity_signature, R.layout.activity_splash,
            R.layout.activity_template_selector_activity, R.layout.activity_text_input,
            R.layout.activity_text_markup, R.layout.activity_user_list,
            R.layout.activity_voice_intro_host, R.layout.activity_voice_markup,
            R.layout.activity_web_view, R.layout.camera, R.layout.choose_media_list_single,
            R.layout.comment_list_single, R.layout.company_list_single, R.layout.crew_list_single,
            R.layout.dialog_list_single, R.layout.dialog_login, R.layout.dialog_progress,
            R.layout.drawer_list_single, R.layout.filter_editor_list_single,
            R.layout.form_edit_field_item, R.layout.form_field_item,
            R.layout.form_field_selection_list_single, R.layout.form_field_text_item,
            R.layout.fragment_about, R.layout.fragment_calendar_host, R.layout.fragment_calendar_month,
            R.layout.fragment_calendar_timeline, R.layout.fragment_comment_feed,
            R.layout.fragment_comment_list, R.layout.fragment_crew_invite_list,
            R.layout.fragment_crew_list, R.layout.fragment_group_list, R.layout.fragment_scoop_details,
            R.layout.fragment_scoop_list, R.layout.fragment_select_user, R.layout.fragment_voice_intro,
            R.layout.group_list_single, R.layout.item_calendar_scoop, R.layout.item_existing_group,
            R.layout.item_form_clickable_backgroundless, R.layout.item_form_instructional_field,
            R.layout.item_form_media_field, R.layout.item_form_media_info_item,
            R.layout.item_form_media_item, R.layout.item_form_section, R.layout.item_form_subsection,
            R.layout.item_loader, R.layout.item_main_section, R.layout.item_scoop_signature_field,
            R.layout.item_scoop_text_field, R.layout.item_search_scoop, R.layout.media_list_single,
            R.layout.menu_action_calendar_month, R.layout.menu_action_calendar_today,
            R.layout.menu_action_calendar_week, R.layout.menu_badge_icon, R.layout.menu_export_button,
            R.layout.new_scoop_where_to_start_list_single, R.layout.notification_item,
            R.layout.old_activity_form_section, R.layout.old_scoop_field_heading_item,
            R.layout.old_scoop_section_item, R.layout.scoop_field_add_item,
            R.layout.scoop_field_heading_item, R.layout.scoop_field_item,
            R.layout.scoop_filter_list_single, R.layout.scoop_form_section_add_item,
            R.layout.scoop_section_add_item, R.layout.scoop_section_help, R.layout.scoop_section_item,
            R.layout.scoop_section_item_as_header, R.layout.scoop_subsection_heading_item,
            R.layout.select_app_header, R.layout.select_app_item, R.layout.select_dates_list_single,
            R.layout.select_fields_list_single, R.layout.select_user_list_single, R.layout.task_info,
            R.layout.template_list_single, R.layout.user_list_single, R.layout.video_viewer,
            R.layout.view_field_title_bar, R.layout.view_filter, R.layout.view_scoop_field_bottom_bar,
            R.layout.view_score, R.layout.view_status_bar, R.layout.viewpager_item,
            R.layout.viewpager_main,
    };

    @Test
    public void everyLayoutInflatesWithTheAppTheme() {
        // Wrapping the application in AppTheme lets theme attribute references in the layouts
        // resolve as they would in an activity; without it, views that read them can fail to
        // inflate.
        Context context = new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // A factory can be set only once per inflater, so a clone gets it and the context's shared
        // inflater stays untouched.
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        // The factory is asked first for each tag; a null answer lets the inflater create the view
        // itself.
        inflater.setFactory2(new FragmentTagChecker());

        List<String> failures = new ArrayList<>();
        for (int layout : LAYOUTS) {
            // The entry name, such as activity_login, labels the failure.
            String name = context.getResources().getResourceEntryName(layout);
            // Only RuntimeException is caught; an Error thrown while inflating ends the whole test
            // at that layout.
            try {
                // A parent to attach to, so that <merge> layouts inflate too.
                FrameLayout parent = new FrameLayout(context);
                // With attachToRoot true, the inflated views end up inside parent rather than only
                // in the return value, so the check below looks there.
                inflater.inflate(layout, parent, true);
                // A layout that adds no view, such as an empty merge, counts as a failure.
                if (parent.getChildCount() == 0) {
                    failures.add(name + ": nothing inflated");
                }
            } catch (RuntimeException e) {
                // Inflation errors arrive wrapped, often several levels deep; walking to the
                // innermost cause reports the actual missing class or bad attribute.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + cause);
            }
        }
        // The failure list is the assertion message, so a red run shows every broken layout at
        // once.
        assertEquals(failures.toString(), 0, failures.size());
    }

    /** Stands a plain frame in for each {@code <fragment>}, once its class is known to be a Fragment. */
    private static class FragmentTagChecker implements LayoutInflater.Factory2 {
        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            // Only fragment tags are handled; returning null for any other name leaves view
            // creation to the inflater.
            if (!"fragment".equals(name)) {
                return null;
            }
            // A fragment tag names its class either in android:name or in class, so both are
            // tried. With neither, Class.forName gets null and throws NullPointerException, which
            // is recorded as that layout's failure.
            String className = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
            if (className == null) {
                className = attrs.getAttributeValue(null, "class");
            }
            try {
                // Class.forName loads and initialises the class. The check also rejects names that
                // exist but are not androidx Fragments, such as an activity or a platform
                // android.app.Fragment.
                if (!Fragment.class.isAssignableFrom(Class.forName(className))) {
                    throw new IllegalStateException(className + " is not a Fragment");
                }
            } catch (ClassNotFoundException e) {
                // ClassNotFoundException is checked, so it is rethrown unchecked with the missing
                // name in the message.
                throw new IllegalStateException("no fragment class " + className, e);
            }
            // The placeholder takes the tag's attributes, so view attributes such as its id still
            // apply; no fragment is created or attached.
            return new FrameLayout(context, attrs);
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            // Delegates with a null parent, so both factory entry points check fragment tags the
            // same way.
            return onCreateView(null, name, context, attrs);
        }
    }
}
