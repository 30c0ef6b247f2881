/*
 * Holds final references to thirty-five views of a settings screen: thirteen RelativeLayouts,
 * eight AppCompatTextViews, seven AppCompatImageViews, three AppCompatCheckBoxes, two
 * SwitchCompats, one LinearLayout and one plain View. No logic lives here. The protected
 * constructor receives every view in a fixed order and stores each one in the field of the same
 * name, and nothing after that can reassign them.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
    public final LinearLayout appearanceLL;
    public final AppCompatTextView appearanceSectionTitle;
    public final RelativeLayout browseCoachPlansRL;
    public final RelativeLayout cookbookRL;
    public final AppCompatImageView coppaIcon;
    public final RelativeLayout coppaRL;
    public final AppCompatTextView copyrightTextView;
    /**
     * darkCheckBox, defaultCheckBox and lightCheckBox are independent fields. Nothing in this
     * class ties their checked states together, so any rule that only one of them is checked has
     * to be kept by the code that uses them.
     */
    public final AppCompatCheckBox darkCheckBox;
    public final RelativeLayout darkRL;
    public final AppCompatCheckBox defaultCheckBox;
    public final RelativeLayout faqRL;
    public final RelativeLayout fitbitRL;
    public final AppCompatTextView fitbitSectionTitle;
    /**
     * leftIcon, leftIcon1, leftIcon3 and leftIcon4 are four separate fields of the same type, so
     * mixing them up in the constructor call compiles without error.
     */
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView leftIcon1;
    public final AppCompatImageView leftIcon3;
    public final AppCompatImageView leftIcon4;
    public final AppCompatTextView legalSectionTitle;
    public final AppCompatCheckBox lightCheckBox;
    public final RelativeLayout lightModeRL;
    public final View line3;
    public final RelativeLayout logoutRL;
    public final RelativeLayout newMessageAlertsRL;
    public final AppCompatTextView notificationsSectionTitle;
    public final AppCompatImageView openSourceIcon;
    public final RelativeLayout openSourceRL;
    public final AppCompatImageView privacyPolicyIcon;
    public final RelativeLayout privacyPolicyRL;
    /**
     * pushNotificationsTitle and reminderTitle sit near switchMessages and switchReminder only by
     * name; no code here links a title to a switch.
     */
    public final AppCompatTextView pushNotificationsTitle;
    public final AppCompatTextView reminderTitle;
    public final AppCompatTextView resourcesSectionTitle;
    /**
     * Both switches are plain SwitchCompat references, so reading or changing their checked state
     * goes straight to the view.
     */
    public final SwitchCompat switchMessages;
    public final SwitchCompat switchReminder;
    public final RelativeLayout systemDefaultRL;
    public final RelativeLayout trackingReminderRL;

    /**
     * All thirty-five view parameters are positional and many neighbours share a type, such as the
     * runs of RelativeLayouts. The concrete subclass must list the views in exactly this order, or
     * a wrong view ends up in a field with no compile error.
     */
    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout appearanceLL
            , AppCompatTextView appearanceSectionTitle
            , RelativeLayout browseCoachPlansRL
            , RelativeLayout cookbookRL
            , AppCompatImageView coppaIcon
            , RelativeLayout coppaRL
            , AppCompatTextView copyrightTextView
            , AppCompatCheckBox darkCheckBox
            , RelativeLayout darkRL
            , AppCompatCheckBox defaultCheckBox
            , RelativeLayout faqRL
            , RelativeLayout fitbitRL
            , AppCompatTextView fitbitSectionTitle
            , AppCompatImageView leftIcon
            , AppCompatImageView leftIcon1
            , AppCompatImageView leftIcon3
            , AppCompatImageView leftIcon4
            , AppCompatTextView legalSectionTitle
            , AppCompatCheckBox lightCheckBox
            , RelativeLayout lightModeRL
            , View line3
            , RelativeLayout logoutRL
            , RelativeLayout newMessageAlertsRL
            , AppCompatTextView notificationsSectionTitle
            , AppCompatImageView openSourceIcon
            , RelativeLayout openSourceRL
            , AppCompatImageView privacyPolicyIcon
            , RelativeLayout privacyPolicyRL
            , AppCompatTextView pushNotificationsTitle
            , AppCompatTextView reminderTitle
            , AppCompatTextView resourcesSectionTitle
            , SwitchCompat switchMessages
            , SwitchCompat switchReminder
            , RelativeLayout systemDefaultRL
            , RelativeLayout trackingReminderRL
    ) {
        // Java requires the super call first; each of the thirty-five final fields must then be
        // assigned exactly once below, or the class does not compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.appearanceLL = appearanceLL;
        this.appearanceSectionTitle = appearanceSectionTitle;
        this.browseCoachPlansRL = browseCoachPlansRL;
        this.cookbookRL = cookbookRL;
        this.coppaIcon = coppaIcon;
        this.coppaRL = coppaRL;
        this.copyrightTextView = copyrightTextView;
        this.darkCheckBox = darkCheckBox;
        this.darkRL = darkRL;
        this.defaultCheckBox = defaultCheckBox;
        this.faqRL = faqRL;
        this.fitbitRL = fitbitRL;
        this.fitbitSectionTitle = fitbitSectionTitle;
        this.leftIcon = leftIcon;
        this.leftIcon1 = leftIcon1;
        this.leftIcon3 = leftIcon3;
        this.leftIcon4 = leftIcon4;
        this.legalSectionTitle = legalSectionTitle;
        this.lightCheckBox = lightCheckBox;
        this.lightModeRL = lightModeRL;
        this.line3 = line3;
        this.logoutRL = logoutRL;
        this.newMessageAlertsRL = newMessageAlertsRL;
        this.notificationsSectionTitle = notificationsSectionTitle;
        this.openSourceIcon = openSourceIcon;
        this.openSourceRL = openSourceRL;
        this.privacyPolicyIcon = privacyPolicyIcon;
        this.privacyPolicyRL = privacyPolicyRL;
        this.pushNotificationsTitle = pushNotificationsTitle;
        this.reminderTitle = reminderTitle;
        this.resourcesSectionTitle = resourcesSectionTitle;
        this.switchMessages = switchMessages;
        this.switchReminder = switchReminder;
        this.systemDefaultRL = systemDefaultRL;
        // This is the last assignment; a field added above needs a matching parameter and an
        // assignment here as well.
        this.trackingReminderRL = trackingReminderRL;
    }

}
