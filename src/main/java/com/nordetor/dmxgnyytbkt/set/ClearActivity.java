/*
 * Shows a clear-cache screen whose single action asks for confirmation and then deletes the app's
 * stored files. injectView inflates the layout and caches the back, title and clear views that
 * onCreate and setListener use, so it must run before both. Confirming opens a wait dialog, runs
 * deleteRecursive on the internal files directory in a new thread, and closes the wait dialog when
 * that walk returns. Cancelling only dismisses the prompt.
 */
package com.nordetor.dmxgnyytbkt.set;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.PanelBinding2;

import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.MessageDialog;

import java.io.File;

import statusbar.StatusBarUtil;

public class ClearActivity extends BaseActivity {
    public PanelBinding2 binding;

    public LinearLayout backButton;
    public TextView titleText;
    public LinearLayout clearButton;

    @Override
    public void injectView() {
        super.injectView();
        binding = PanelBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        backButton = binding.statusBar.containerLayout;
        titleText = binding.statusBar.subtitleText;

        // The clear button is the binding's content container itself, so a tap anywhere inside it
        // opens the confirmation prompt.
        clearButton = binding.content;
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.applyImmersion(this, binding.statusBar.toolbar);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When isActivityValid reports false, setup stops here and the title is never set.
        if (!isActivityValid()) {
            return;
        }
        titleText.setText("清除缓存");
    }

    @Override
    public void setListener() {
        super.setListener();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClearActivity.this.finish();
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt asks whether to clear the cache, noting that the cache saves data
                // traffic. The positive button (确定) starts deletion and the negative one (取消) only
                // closes the prompt.
                MessageDialog.show(ClearActivity.this, "缓存的存在将为您节省流量，确定要清空吗？", null,
                        null, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The wait dialog is created on the UI thread before the worker
                                // starts, so the worker can close it once deletion returns.
                                final Dialog waitDialog = showWaitDialog("", true, null);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Deletion runs off the UI thread so that walking a large
                                        // files tree does not freeze the screen.
                                        deleteRecursive(getApplicationContext().getFilesDir());//清除文件

                                        //等待框仍在显示时将其关闭
                                        if (waitDialog != null && waitDialog.isShowing()) {
                                            waitDialog.dismiss();
                                        }
                                    }
                                }).start();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, false, false).show();
            }
        });
    }

    /**
     * Walks the tree depth first: regular files are deleted, while subdirectories are descended
     * into and left in place. After a call the folders remain but hold no files. For example, with
     * a/x.txt and a/b/y.txt both text files are removed and a and b remain. The argument must be a
     * directory.
     */
    public void deleteRecursive(File file) {
        for (File child : file.listFiles()) {
            String aChildPath=file.getName();
            System.out.println(aChildPath);
            if (child.isDirectory())
                deleteRecursive(child);
            else
                child.delete();
        }
    }
}
