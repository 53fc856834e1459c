/*
 * Handles the result of the record-audio permission request and toggles recording for the tapped
 * row. If permission is granted and the activity's recorder is in the start state, it stops it and
 * resets the button. Otherwise it makes this row currentIndex, releases any old recorder and
 * starts recording into a file named after the current time in milliseconds, under the app's files
 * directory, with RecordCompleteListener receiving that path. A refusal shows a toast, and other
 * request codes are ignored.
 */
package com.nordetor.dmxgnyytbkt.phonetic;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import res.DrawableIds;

import com.nordetor.app.util.AudioRecorder;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;

import java.io.File;
import java.util.Date;

public class PermissionResultListener implements BaseActivity.PermissionCallback{
    public final PermissionClickListener permissionClickListener; // 事件监听器的引用

    public PermissionResultListener(PermissionClickListener permissionClickListener) {
        this.permissionClickListener = permissionClickListener;
    }

    @Override
    public void permissionResult(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The recorder belongs to the activity, so a tap on any row stops a recording in
                // progress, not only a tap on the row that started it.
                if (permissionClickListener.adapter.activity.recorder != null &&
                        permissionClickListener.adapter.activity.recorder.getStatus() == AudioRecorder.RecordStatus.STATUS_START) {
                    permissionClickListener.adapter.activity.recorder.stopRecording();

                    permissionClickListener.holder.star2.setImageResource(DrawableIds.ic_record);
                    permissionClickListener.holder.hintText.setVisibility(View.GONE);
                } else {
                    // Set before recording so scoreHandler and RecordFinishRunnable act on this
                    // row.
                    permissionClickListener.adapter.activity.currentIndex = permissionClickListener.position;
                    permissionClickListener.adapter.activity.resetRecording();
                    permissionClickListener.adapter.activity.recorder = AudioRecorder.getInstance();

                    // The name has no extension. RecordCompleteListener appends suffixes, so a
                    // base path ".../yinbiao/123" later gives "123_out.pcm" and "123.wav".
                    String fileName = String.valueOf(new Date().getTime());
                    String path = MyApplication.getInstance().getFilesDir().getAbsolutePath() + "/yinbiao/";
                    File file = new File(path);
                    if (!file.exists()) {
                        // Creates the folder when it does not exist yet.
                        file.mkdirs();
                    }
                    String filePath = file.getAbsolutePath() + "/" + fileName;
                    permissionClickListener.adapter.activity.recorder.setupDefault(permissionClickListener.adapter.activity, filePath, new RecordCompleteListener(this,filePath));
                    permissionClickListener.adapter.activity.recorder.startRecording(null);

                    // The animated drawable and the visible hint mark the row as recording until
                    // the next tap stops it.
                    permissionClickListener.holder.star2.setImageResource(DrawableIds.anim_playing);
                    permissionClickListener.holder.hintText.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(permissionClickListener.adapter.activity, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
