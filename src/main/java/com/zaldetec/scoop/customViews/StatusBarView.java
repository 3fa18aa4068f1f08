/*
 * Shows a one-line status bar with an icon, a message and an optional progress bar, coloured by
 * the status type. Each Status constant bundles its type, icon, message resource and whether it
 * shows progress. The bar starts hidden, appears on any non-null setStatus, and hides again on
 * setStatus(null).
 */
package com.zaldetec.scoop.customViews;

import static com.joanzapata.android.iconify.Iconify.IconValue.fa_check_square;
import static com.joanzapata.android.iconify.Iconify.IconValue.fa_download;
import static com.joanzapata.android.iconify.Iconify.IconValue.fa_info;
import static com.joanzapata.android.iconify.Iconify.IconValue.fa_refresh;
import static com.joanzapata.android.iconify.Iconify.IconValue.fa_warning;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.IconTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joanzapata.android.iconify.Iconify.IconValue;
import com.zaldetec.scoop.R;

public class StatusBarView extends FrameLayout {

    private IconTextView icon;
    private ProgressBar progressBar;
    private TextView text;

    public StatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_status_bar, this, true);

        icon = (IconTextView) findViewById(R.id.icon);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        text = (TextView) findViewById(R.id.text);

        // Hides the bar until the first real status is set.
        setStatus(null);
    }

    public void setProgress(int progress) {
        // Values outside 0 to 100 are ignored; setProgress(150) keeps the previous value.
        if (progress < 0 || progress > 100) {
            return;
        }

        progressBar.setProgress(progress);
    }

    public void setStatus(Status status) {

        setStatus(status,null);
    }

    public void setStatus(Status status, String arg){
        if (status == null) {
            setVisibility(GONE);

            return;
        }

        StatusType statusType = status.getStatusType();
        int colorResId = statusType.getColorResId();
        // The colour comes from the status type and is applied to both the icon and the message.
        int color = getResources().getColor(colorResId);

        icon.setTextColor(color);
        icon.setText(status.getIcon().formattedName());

        text.setTextColor(color);

        // A null or empty arg shows the raw message; otherwise arg is passed as a format argument
        // to the message resource.
        text.setText(TextUtils.isEmpty(arg) ? getResources().getText(status.getTextResId())
                : getResources().getString(status.getTextResId(), arg));

        progressBar.setVisibility(status.hasProgress() ? VISIBLE : GONE);
        // The progress restarts at 0 on every call, even when the status is the same as before.
        progressBar.setProgress(0);

        setVisibility(VISIBLE);
    }

    /**
     * Maps each kind of status to the colour resource used for its icon and text.
     */
    private enum StatusType {
        INFO(R.color.status_bar_info),
        SUCCESS(R.color.status_bar_success),
        WARNING(R.color.status_bar_warning);

        public int getColorResId() {
            return colorResId;
        }

        private int colorResId;

        StatusType(int colorResId) {
            this.colorResId = colorResId;
        }
    }

    /**
     * RETRIEVING_SCOOP_DATA and SYNCHRONIZING_DATA are the only statuses that show the progress
     * bar.
     */
    public enum Status {
        AUTHENTICATING(StatusType.INFO, fa_refresh, R.string.status_authenticating, false),
        CONNECTION_TIMEOUT(StatusType.WARNING, fa_warning, R.string.status_connection_timeout, false),
        LAST_SYNC(StatusType.SUCCESS, fa_check_square, R.string.status_last_sync, false),
        LOST_CONNECTION(StatusType.WARNING, fa_warning, R.string.status_lost_internet_connection, false),
        NO_CONNECTION(StatusType.WARNING, fa_warning, R.string.status_no_internet_connection, false),
        NO_CONNECTION_WAITING_FOR_SYNC(StatusType.WARNING, fa_warning, R.string.status_no_internet_connection_waiting_for_sync, false),
        RETRIEVING_SCOOP_DATA(StatusType.INFO, fa_refresh, R.string.status_retrieving_scoop_data, true),
        FETCHING_REPORT_TEMPLATES(StatusType.INFO, fa_download, R.string.status_fetching_report_templates, false),
        REPORT_TEMPLATES_RECEIVED(StatusType.SUCCESS, fa_check_square, R.string.status_report_templates_received, false),
        REPORT_TEMPLATES_NOT_RECEIVED(StatusType.WARNING, fa_warning, R.string.status_report_templates_not_received, false),
        SYNCHRONIZING_DATA(StatusType.INFO, fa_refresh, R.string.status_synchronizing_data, true),
        SEARCHING_SCOOPS(StatusType.INFO, fa_refresh, R.string.search_loading, false),
        SEARCH_TYPE_OFFLINE(StatusType.INFO, fa_info, R.string.search_offline_results, false),
        SEARCH_SCOOPS_FOUND(StatusType.SUCCESS, fa_check_square, R.string.search_items_found, false);

        private StatusType statusType;
        private IconValue icon;
        private int textResId;
        private boolean hasProgress;

        Status(StatusType statusType, IconValue icon, int textResId, boolean hasProgress) {
            this.statusType = statusType;
            this.icon = icon;
            this.textResId = textResId;
            this.hasProgress = hasProgress;
        }

        public StatusType getStatusType() {
            return statusType;
        }

        public IconValue getIcon() {
            return icon;
        }

        public int getTextResId() {
            return textResId;
        }

        public boolean hasProgress() {
            return hasProgress;
        }
    }
}
