/*
 * Click handler for a row's record button: it captures the adapter, that row's views and its
 * position, and asks the hosting activity for the record-audio permission with request code 1.
 * PermissionResultListener reads these fields to start or stop recording.
 */
package com.nordetor.dmxgnyytbkt.phonetic;

import android.Manifest;
import android.view.View;

public class PermissionClickListener implements View.OnClickListener {
    public final DoFollowMainActivity.ExerciseAdapter adapter; // 适配器实例
    public final DoFollowMainActivity.ExerciseViewHolder holder; // 视图持有者
    public final int position; // 当前项的位置

    public PermissionClickListener(DoFollowMainActivity.ExerciseAdapter adapter, DoFollowMainActivity.ExerciseViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 通过 adapter 所属的 activity 请求录音权限
        adapter.activity.requestPermission(1, new PermissionResultListener(this) , Manifest.permission.RECORD_AUDIO);
    }
}
