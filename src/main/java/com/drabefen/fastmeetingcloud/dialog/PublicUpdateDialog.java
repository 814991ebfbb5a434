/*
 * Fills an update prompt from either an UpdateResponse or an UpdateResultDto, then acts on two
 * buttons. Update now starts DownloadManager with this dialog as callback, so progress moves the
 * bar and result opens the installer or shows a failure toast. The other button cancels any
 * download and closes, and dismiss passes canContinue to the optional DismissCallback.
 * setUpdateResponse must be called before update now is tapped.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.callback.DownloadAPKCallback;
import com.drabefen.fastmeetingcloud.model.DownloadManager;
import com.drabefen.fastmeetingcloud.model.update.UpdateResponse;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateResultDto;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;

import java.io.File;

/**
 * Announces a new version. Updating now downloads the installer package and opens the installer; an
 * optional update may be postponed, while a forced update only allows quitting. On close,
 * DismissCallback tells the caller whether it may go on (true when postponed).
 */
public class PublicUpdateDialog extends Dialog implements View.OnClickListener, DownloadAPKCallback {

    private static final String TAG = "PublicUpdateDialog";

    /**
     * A fixed name, so every download goes to the same path in the chosen cache directory.
     */
    static final String APK_NAME = "fastmeeting_update.apk";

    private final TextView titleTextView;
    private final TextView versionTextView;
    private final TextView descTextView;
    private final ProgressBar progressBar;
    private final Button laterButton;
    private final Button updateButton;

    private UpdateResponse updateResponse;

    private DismissCallback dismissCallback;

    /**
     * Only the later button sets this. Any other close reports the default false.
     */
    private boolean canContinue = false;

    public PublicUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_update);
        // The back key cannot close it, so a close comes from the later button or from an explicit
        // dismiss call.
        setCancelable(false);
        titleTextView = findViewById(R.id.tv_update_title);
        versionTextView = findViewById(R.id.tv_update_version);
        descTextView = findViewById(R.id.tv_update_desc);
        progressBar = findViewById(R.id.pb_update_download);
        laterButton = findViewById(R.id.btn_update_later);
        updateButton = findViewById(R.id.btn_update_now);
        laterButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Copies the update-centre fields into an UpdateResponse so both sources share one display
     * path.
     */
    public void setUpdateResponse(UpdateResultDto updateResultDto) {
        UpdateResponse response = new UpdateResponse();
        response.title = updateResultDto.getTitle();
        response.desc = updateResultDto.getDesc();
        response.downloadUrl = updateResultDto.getUpdateUrl();
        response.newVersion = updateResultDto.getNewVersion();
        response.optionalUpdate = updateResultDto.isOptionalUpdate();
        setUpdateResponse(response);
    }

    /**
     * Stores the response that startDownload reads downloadUrl from and that the later button
     * reads optionalUpdate from.
     */
    public void setUpdateResponse(UpdateResponse updateResponse) {
        this.updateResponse = updateResponse;
        // A null or empty title falls back to the default title resource.
        titleTextView.setText(TextUtils.isEmpty(updateResponse.title)
                ? getContext().getString(R.string.meetingscreens_update_title) : updateResponse.title);
        versionTextView.setText(getContext().getString(R.string.meetingscreens_update_version, updateResponse.newVersion));
        descTextView.setText(updateResponse.desc);
        // The left button reads later for an optional update and exit for a forced one; both go
        // through the same handler.
        laterButton.setText(updateResponse.optionalUpdate ? R.string.meetingscreens_update_later : R.string.meetingscreens_update_exit);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_update_later) {
            // Going on is allowed only for an optional update; a forced update, or none set, gives
            // false so the caller stops.
            canContinue = updateResponse != null && updateResponse.optionalUpdate;
            // Cancels any running download before closing, so leaving does not keep the download
            // going.
            DownloadManager.cancelDown();
            dismiss();
        } else if (v.getId() == R.id.btn_update_now) {
            startDownload();
        }
    }

    private void startDownload() {
        // Disabled during the download so a second tap cannot start another; result enables it
        // again.
        updateButton.setEnabled(false);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        DownloadManager.downloadAPK(updateResponse.downloadUrl, getApkFile(getContext()), this);
    }

    static File getApkFile(Context context) {
        // Uses the external cache when getExternalCacheDir returns a directory, otherwise the
        // internal cache.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, APK_NAME);
    }

    @Override
    public void progress(Long current, Long total) {
        // Skips null, zero or -1 totals, which avoids dividing by zero. Example: 3,000,000 of
        // 12,000,000 bytes gives 3,000,000 * 100 / 12,000,000 = 25 percent.
        if (total != null && total > 0) {
            progressBar.setProgress((int) (current * 100 / total));
        }
    }

    @Override
    public void result(Boolean isSuccess, File file) {
        // Re-enabled on both outcomes, so the user can try again after a failure.
        updateButton.setEnabled(true);
        if (isSuccess) {
            // Forced to 100 because the last progress call may have been skipped or rounded down.
            progressBar.setProgress(100);
            installApk(getContext(), file);
        } else {
            // Hidden on failure; startDownload resets it to 0 and shows it again on retry.
            progressBar.setVisibility(View.GONE);
            ToastUtils.shortToast(R.string.meetingscreens_update_download_fail);
        }
    }

    /**
     * Opens the system installer screen.
     */
    static void installApk(Context context, File apkFile) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            // From Android 7.0 a file URI passed to another app throws, so a FileProvider content
            // URI is used, with read permission granted to the installer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must equal the one of the app's FileProvider declaration, or
                // getUriForFile throws IllegalArgumentException.
                uri = FileProvider.getUriForFile(context, "com.drabefen.fastmeetingcloud.fileProvider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Needed when starting an activity from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // A failure here is only logged; the dialog stays open with the bar at 100 and no
            // message to the user.
            Logger.error(TAG, e);
        }
    }

    @Override
    public void dismiss() {
        // The callback runs after the window closes and gets canContinue as it stands at that
        // point.
        super.dismiss();
        if (dismissCallback != null) {
            dismissCallback.canContinueAfterDismiss(canContinue);
        }
    }

    public interface DismissCallback {
        void canContinueAfterDismiss(boolean canContinue);
    }
}
