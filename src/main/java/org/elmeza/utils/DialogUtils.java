package org.elmeza.utils;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.elmeza.R;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.interfaces.LifecycleListener;
import org.elmeza.interfaces.RefreshListener;

/**
 * DialogUtils - Dialog Creation and Display Utilities
 * 
 * This utility class provides static methods for creating and displaying
 * various types of dialogs.
 * 
 * Features:
 * - Message dialogs with HTML support and link linkification
 * - Resource-based dialogs using string resources
 * - String-based dialogs for dynamic content
 * - Callback-enabled dialogs for custom actions
 * - Choice dialogs with positive/negative buttons
 * - Single-button dialogs
 * 
 * All dialogs support:
 * - Custom button text
 * - Suppression to prevent dialog display
 * - Automatic dialog show() call
 * - Return of the created AlertDialog
 * 
 * Dialog types:
 * - showMessageDialog: HTML content with links
 * - showResourceDialog: Based on string resources
 * - showStringDialog: Based on a message string
 * - showChoiceDialog: Two button options (positive/negative)
 * - showSingleButtonDialog: Single button, no title
 * - RefreshListener callbacks for button handling
 */
public class DialogUtils {

    /**
     * Shows message dialog with HTML content support
     * 
     * Creates dialog with:
     * - HTML content support via Html.fromHtml()
     * - Link linkification with proper movement method
     * - Custom padding and text appearance
     * - Single button for dismissal
     * 
     * @param title Dialog title text
     * @param text Dialog message content (supports HTML)
     * @param ctx Context for dialog creation
     * @param btnText Button text for dismissal
     * @param suppress Whether to suppress dialog display
     * @return Created AlertDialog instance, or null if suppressed
     */
    public static AlertDialog showMessageDialog(final String title, final String text, final Context ctx,
                                                  final String btnText, final Boolean suppress){

        Boolean showDialog = true;

        // suppress is a boxed Boolean, so a null argument throws a NullPointerException when it is
        // unboxed here. When it is true, no view or dialog is built and the method returns null,
        // so callers must check the result before using it.
        if(suppress) {
            showDialog = false;
        }
        if(showDialog) {
            // ctx also supplies the dialog's window below. Showing a dialog needs a context that
            // can host a window, normally an Activity.
            final TextView tv = new TextView(ctx);// instantiate the text view

            // set text view's properties
            final SpannableString s = new SpannableString(Html.fromHtml(text));
            // getDimension returns the resource already converted to pixels for the current
            // density. The cast below truncates it, so 36.75 becomes 36.
            final float scale = ctx.getResources().getDimension(R.dimen.padding_18);
            final int pixels = (int) (scale);
            // Linkify can only attach URL spans to a Spannable, which is why the Html result is
            // wrapped in a SpannableString. Only web URLs are linked; email addresses and phone
            // numbers are not.
            final URLSpan[] htmlLinks = s.getSpans(0, s.length(), URLSpan.class);
            final int[][] htmlRanges = new int[htmlLinks.length][];
            for (int i = 0; i < htmlLinks.length; i++) {
                htmlRanges[i] = new int[]{s.getSpanStart(htmlLinks[i]), s.getSpanEnd(htmlLinks[i]), s.getSpanFlags(htmlLinks[i])};
            }
            Linkify.addLinks(s, Linkify.WEB_URLS);
            for (int i = 0; i < htmlLinks.length; i++) {
                s.setSpan(htmlLinks[i], htmlRanges[i][0], htmlRanges[i][1], htmlRanges[i][2]);
            }
            tv.setText(s);
            // Without a LinkMovementMethod the URL spans are drawn but taps on them do nothing.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            // The left padding is one and a half times the others: with pixels at 36 it is 54 px,
            // while top, right and bottom are 36 px.
            tv.setPadding((int)(pixels*1.5), pixels, pixels, pixels);

            // setTextAppearance(int) exists only from API 23 (M), so older devices need the
            // overload that takes a Context.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                tv.setTextAppearance(ctx, android.R.style.TextAppearance);
            }
            else
            {
                tv.setTextAppearance(android.R.style.TextAppearance);
            }


            // This dialog uses ctx's default dialog theme rather than AppThemeDialogs. Unlike the
            // other dialogs in this class it stays cancellable, so a back press or a touch outside
            // closes it without the button.
            final AlertDialog alertDialogBuilder = new AlertDialog.Builder(ctx)
                    .setTitle(title)
                    .setPositiveButton(btnText, (dialog, id) -> dialog.cancel())
                    .setView(tv)
                    .create();

            // show the alert dialog
            alertDialogBuilder.show();
            // The dialog is already showing when it is returned; the caller may keep it to dismiss
            // it later.
            return alertDialogBuilder;
        }
        return null;
    }

    /**
     * Shows resource-based dialog with string resources
     * 
     * Creates a non-cancellable dialog using string resources resolved
     * through the ElmezaApplication context for:
     * - Title
     * - Message
     * - Button text
     * 
     * @param title String resource ID for dialog title
     * @param text String resource ID for dialog message
     * @param ctx Context for dialog creation
     * @param btnText String resource ID for button text
     * @param suppress Whether to suppress dialog display
     * @return Created AlertDialog instance, or null if suppressed
     */
    public static AlertDialog showResourceDialog(final int title, final int text, final Context ctx,
                                                 final int btnText, final Boolean suppress){

        Boolean showDialog = true;

        // As in showMessageDialog, a null suppress throws when unboxed, and true returns null
        // without building anything.
        if(suppress) {
            showDialog = false;
        }
        if(showDialog) {

            // ctx supplies the window and the AppThemeDialogs theme, but every string is resolved
            // through ElmezaApplication.getAppContext(). Each id must exist there, or getString
            // throws Resources.NotFoundException. setCancelable(false) below leaves the button as
            // the only way to close the dialog from the UI.
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.AppThemeDialogs);

            //set title
            builder.setTitle(ElmezaApplication.getAppContext().getString(title));

            //set message
            builder.setMessage(ElmezaApplication.getAppContext().getString(text)).setCancelable(false).setPositiveButton(ElmezaApplication.getAppContext().getString(btnText), (dialog, id) -> dialog.cancel());


            //create alert dialog
            AlertDialog dialogs = builder.create();

            //show it
            dialogs.show();
            return dialogs;
        }
        return null;
    }

    /**
     * Shows resource-based dialog with callback for button actions
     * 
     * Similar to showResourceDialog but the button click cancels the
     * dialog and then notifies the RefreshListener.
     * 
     * @param title String resource ID for dialog title
     * @param text String resource ID for dialog message
     * @param ctx Context for dialog creation
     * @param btnText String resource ID for button text
     * @param suppress Whether to suppress dialog display
     * @param listener RefreshListener for button click callbacks
     * @return Created AlertDialog instance, or null if suppressed
     */
    public static AlertDialog showResourceDialogWithCallback(final int title, final int text, final Context ctx,
                                                 final int btnText, final Boolean suppress, final RefreshListener listener){

        Boolean showDialog = true;

        // Same suppress rule as above: null throws, true returns null.
        if(suppress) {
            showDialog = false;
        }
        if(showDialog) {

            // Same resource lookup and non-cancellable rules as showResourceDialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.AppThemeDialogs);

            //set title
            builder.setTitle(ElmezaApplication.getAppContext().getString(title));

            //set message
            builder.setMessage(ElmezaApplication.getAppContext().getString(text)).setCancelable(false).setPositiveButton(ElmezaApplication.getAppContext().getString(btnText), (dialog, id) -> {
                // The dialog is cancelled before the listener runs, so onRefresh sees it already
                // closing. The listener is only dereferenced on click; a null listener throws
                // then, after the dialog has been cancelled.
                dialog.cancel();
                listener.onRefresh();
            });


            //create alert dialog
            AlertDialog dialogs = builder.create();

            //show it
            dialogs.show();
            return dialogs;
        }
        return null;
    }

    /**
     * Shows string-based dialog with title resource and message string
     * 
     * Creates a non-cancellable dialog using:
     * - Title from string resource
     * - Message from direct string parameter
     * - Button text from string resource
     * 
     * @param title String resource ID for dialog title
     * @param text Direct string for dialog message content
     * @param ctx Context for dialog creation
     * @param btnText String resource ID for button text
     * @param suppress Whether to suppress dialog display
     * @return Created AlertDialog instance, or null if suppressed
     */
    public static AlertDialog showStringDialog(final int title, final String text, final Context ctx,
                                               final int btnText, final Boolean suppress){

        Boolean showDialog = true;

        // Same suppress rule: null throws, true returns null.
        if(suppress) {
            showDialog = false;
        }
        if(showDialog) {

            // The title and button text come from resource ids through the application context.
            // The message is shown exactly as given, with no HTML parsing or linking.
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.AppThemeDialogs);

            //set title
            builder.setTitle(ElmezaApplication.getAppContext().getString(title));

            //set message
            builder.setMessage(text).setCancelable(false).setPositiveButton(ElmezaApplication.getAppContext().getString(btnText), (dialog, id) -> dialog.cancel());


            //create alert dialog
            AlertDialog dialogs = builder.create();

            //show it
            dialogs.show();
            return dialogs;
        }
        return null;
    }

    /**
     * Shows string-based dialog with callback for button actions
     * 
     * Similar to showStringDialog but the button click cancels the
     * dialog and then notifies the RefreshListener.
     * 
     * @param title String resource ID for dialog title
     * @param text Direct string for dialog message content
     * @param ctx Context for dialog creation
     * @param btnText String resource ID for button text
     * @param suppress Whether to suppress dialog display
     * @param listener RefreshListener for button click callbacks
     * @return Created AlertDialog instance, or null if suppressed
     */
    public static AlertDialog showStringDialogWithCallback(final int title, final String text, final Context ctx,
                                                           final int btnText, final Boolean suppress,
                                                           final RefreshListener listener){

        Boolean showDialog = true;

        // Same suppress rule: null throws, true returns null.
        if(suppress) {
            showDialog = false;
        }
        if(showDialog) {

            AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.AppThemeDialogs);

            //set title
            builder.setTitle(ElmezaApplication.getAppContext().getString(title));

            //set message
            builder.setMessage(text).setCancelable(false).setPositiveButton(ElmezaApplication.getAppContext().getString(btnText), (dialog, id) -> {
                // Same order as in showResourceDialogWithCallback: cancel first, then onRefresh. A
                // null listener fails only when the button is pressed.
                dialog.cancel();
                listener.onRefresh();
            });


            //create alert dialog
            AlertDialog dialogs = builder.create();

            //show it
            dialogs.show();
            return dialogs;
        }
        return null;
    }

    /**
     * Shows single-button dialog
     * 
     * Creates minimal non-cancellable dialog with:
     * - Message-only content (no title)
     * - Single button for acknowledgment
     * 
     * @param text Message content for the dialog
     * @param ctx Context for dialog creation
     * @param btnText String resource ID for button text
     * @param suppress Whether to suppress dialog display
     * @return Created AlertDialog instance, or null if suppressed
     */
    public static AlertDialog showSingleButtonDialog(final String text, final Context ctx,
                                               final int btnText, final Boolean suppress){

        Boolean showDialog = true;

        // Same suppress rule: null throws, true returns null.
        if(suppress) {
            showDialog = false;
        }
        if(showDialog) {

            // There is no setTitle call, so the dialog shows only the message and the button.
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.AppThemeDialogs);


            //set message
            builder.setMessage(text).setCancelable(false).setPositiveButton(ElmezaApplication.getAppContext().getString(btnText), (dialog, id) -> dialog.cancel());


            //create alert dialog
            AlertDialog dialogs = builder.create();

            //show it
            dialogs.show();
            return dialogs;
        }
        return null;
    }

    /**
     * Shows choice dialog with two button options
     * 
     * Creates non-cancellable dialog with:
     * - Title and message content
     * - Two buttons for user choice (positive/negative)
     * - Button clicks forwarded to the LifecycleListener
     * 
     * @param title Dialog title text
     * @param text Dialog message text
     * @param ctx Context for dialog creation
     * @param btn1Text Text for positive button
     * @param btn2Text Text for negative button
     * @param suppress Whether to suppress dialog display
     * @param listener LifecycleListener for button click callbacks
     * @return Created AlertDialog instance, or null if suppressed
     */
    public static AlertDialog showChoiceDialog(final String title, final String text, final Context ctx,
                                               final String btn1Text, final String btn2Text, final Boolean
                                                       suppress, final LifecycleListener listener){

        Boolean showDialog = true;

        // Same suppress rule: null throws, true returns null.
        if(suppress) {
            showDialog = false;
        }
        if(showDialog) {

            // Uses AppThemeNbDialogs rather than AppThemeDialogs. Positive maps to onResume2 and
            // negative to onDialogDismiss, and a null listener throws only when a button is pressed.
            // Neither handler calls cancel, but AlertDialog dismisses itself after a button click.
            // Because the dialog is not cancellable, a back press cannot close it.
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.AppThemeNbDialogs);

            //set title
            builder.setTitle(title);

            //set message
            builder.setMessage(text).setCancelable(false).setPositiveButton(btn1Text, (dialog, id) -> listener.onResume2()).setNegativeButton(btn2Text, (dialog, id) -> listener.onDialogDismiss());


            //create alert dialog
            AlertDialog dialogs = builder.create();

            //show it
            dialogs.show();
            return dialogs;
        }
        return null;
    }


}
