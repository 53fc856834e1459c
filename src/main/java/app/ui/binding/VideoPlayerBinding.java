/*
 * Binds the video player layout. inflate builds LayoutRes.videoPlayerLayout, adds it to a parent
 * when asked, and passes the root to bind. bind looks up each required view by id and throws a
 * NullPointerException naming the first one it cannot find, so a returned binding has every field
 * filled. The root itself is cast to LinearLayout partway through and stored twice, as rootView
 * and as mainLayout. The view under content_layout is wrapped in a nested ToolbarBinding instead
 * of being kept as a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import BindingUtils.ViewFinder;
import app.res2.LayoutRes;
import res.ResourceIds;

/**
 * Every field is final and set once by the constructor, so the binding keeps the same views for
 * its whole life; a new root needs a new binding.
 */
public final class VideoPlayerBinding {
    /**
     * This is the same object as mainLayout, because bind passes the cast root for both
     * constructor parameters.
     */
    public final LinearLayout rootView;
    public final LinearLayout bottomLayout;
    public final Button btnApply;
    public final Button btnCancel;
    /**
     * Nested binding built by ToolbarBinding.bind from the content_layout view; unlike in
     * VideoCommentBinding, here the field keeps the name contentLayout.
     */
    public final ToolbarBinding contentLayout;
    /**
     * This is the layout's root rather than a child found by id. bind never searches for it, so it
     * can never cause the missing-view error.
     */
    public final LinearLayout mainLayout;
    public final LinearLayout headerLayout;
    public final LinearLayout descPanel;
    public final TextView descContentText;
    public final ImageView ivComment;
    public final ImageView ivDesc;
    public final LinearLayout controlBar;
    public final TextView durationText;
    public final ImageView ivFullscreen;
    public final LinearLayout infoBar;
    public final ImageView ivPlay;
    public final TextView currentTimeText;
    public final ScrollView scrollView;
    public final SeekBar seekBar;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;
    public final TextView tvCommentCount;
    public final LinearLayout videoLayout;
    public final VideoView videoView;

    /**
     * Stores each argument in the field of the same name with no checks; only bind makes sure none
     * is null before calling this.
     */
    public VideoPlayerBinding(LinearLayout rootView, LinearLayout bottomLayout, Button btnApply, Button btnCancel, ToolbarBinding contentLayout, LinearLayout mainLayout, LinearLayout headerLayout, LinearLayout descPanel, TextView descContentText, ImageView ivComment, ImageView ivDesc, LinearLayout controlBar, TextView durationText, ImageView ivFullscreen, LinearLayout infoBar, ImageView ivPlay, TextView currentTimeText, ScrollView scrollView, SeekBar seekBar, TextView subtitleText, TextView timeText, TextView titleText, TextView tvCommentCount, LinearLayout videoLayout, VideoView videoView) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.btnApply = btnApply;
        this.btnCancel = btnCancel;
        this.contentLayout = contentLayout;
        this.mainLayout = mainLayout;
        this.headerLayout = headerLayout;
        this.descPanel = descPanel;
        this.descContentText = descContentText;
        this.ivComment = ivComment;
        this.ivDesc = ivDesc;
        this.controlBar = controlBar;
        this.durationText = durationText;
        this.ivFullscreen = ivFullscreen;
        this.infoBar = infoBar;
        this.ivPlay = ivPlay;
        this.currentTimeText = currentTimeText;
        this.scrollView = scrollView;
        this.seekBar = seekBar;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.tvCommentCount = tvCommentCount;
        this.videoLayout = videoLayout;
        this.videoView = videoView;
    }

    /**
     * Returns the same LinearLayout held in rootView and mainLayout, typed so callers can attach
     * it without a cast.
     */
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Shortcut for a detached root: the parent is null and attachToParent is false, so no addView
     * happens and the root gets no parent layout params.
     */
    public static VideoPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the video player layout and binds it. attachToParent true with a null parent fails
     * at parent.addView with a NullPointerException.
     */
    public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. A non-null parent only supplies layout params, and the
        // manual addView below attaches the root, so root is always the inflated layout itself.
        View root = inflater.inflate(LayoutRes.videoPlayerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches only under the inflated root, so whether it was attached does not change
        // which views are found.
        return bind(root);
    }

    /**
     * Walks the ids in a fixed order and stops at the first missing one; a returned binding holds
     * all twenty-three looked-up views plus the root.
     */
    public static VideoPlayerBinding bind(View rootView) {
        // id always holds the id of the most recent lookup, which lets the final exception name
        // the view whose lookup returned null.
        int id = ResourceIds.bottom_layout;
        LinearLayout bottomLayout = (LinearLayout) ViewFinder.findView(rootView, id);
        if (bottomLayout != null) {
            id = ResourceIds.btn_apply;
            // Each lookup is cast to its field's class; a view of another class under the id
            // throws ClassCastException rather than the missing-view error.
            Button btnApply = (Button) ViewFinder.findView(rootView, id);
            if (btnApply != null) {
                id = ResourceIds.btn_cancel;
                Button btnCancel = (Button) ViewFinder.findView(rootView, id);
                if (btnCancel != null) {
                    id = ResourceIds.content_layout;
                    // content_layout is taken as a plain View because only the ToolbarBinding made
                    // from it is kept; exceptions from that bind call propagate out of this
                    // method.
                    View contentLayout = ViewFinder.findView(rootView, id);
                    if (contentLayout != null) {
                        ToolbarBinding contentLayoutBinding = ToolbarBinding.bind(contentLayout);
                        // The root layout also fills the field of its own id
                        LinearLayout mainLayout = (LinearLayout) rootView;
                        id = ResourceIds.header_layout;
                        LinearLayout headerLayout = (LinearLayout) ViewFinder.findView(rootView, id);
                        if (headerLayout != null) {
                            id = ResourceIds.desc_panel;
                            LinearLayout descPanel = (LinearLayout) ViewFinder.findView(rootView, id);
                            if (descPanel != null) {
                                id = ResourceIds.desc_content_text;
                                TextView descContentText = (TextView) ViewFinder.findView(rootView, id);
                                if (descContentText != null) {
                                    id = ResourceIds.iv_comment;
                                    ImageView ivComment = (ImageView) ViewFinder.findView(rootView, id);
                                    if (ivComment != null) {
                                        id = ResourceIds.iv_desc;
                                        ImageView ivDesc = (ImageView) ViewFinder.findView(rootView, id);
                                        if (ivDesc != null) {
                                            id = ResourceIds.control_bar;
                                            LinearLayout controlBar = (LinearLayout) ViewFinder.findView(rootView, id);
                                            if (controlBar != null) {
                                                id = ResourceIds.duration_text;
                                                TextView durationText = (TextView) ViewFinder.findView(rootView, id);
                                                if (durationText != null) {
                                                    id = ResourceIds.iv_fullscreen;
                                                    ImageView ivFullscreen = (ImageView) ViewFinder.findView(rootView, id);
                                                    if (ivFullscreen != null) {
                                                        id = ResourceIds.info_bar;
                                                        LinearLayout infoBar = (LinearLayout) ViewFinder.findView(rootView, id);
                                                        if (infoBar != null) {
                                                            id = ResourceIds.iv_play;
                                                            ImageView ivPlay = (ImageView) ViewFinder.findView(rootView, id);
                                                            if (ivPlay != null) {
                                                                id = ResourceIds.current_time_text;
                                                                TextView currentTimeText = (TextView) ViewFinder.findView(rootView, id);
                                                                if (currentTimeText != null) {
                                                                    id = ResourceIds.scroll_view;
                                                                    ScrollView scrollView = (ScrollView) ViewFinder.findView(rootView, id);
                                                                    if (scrollView != null) {
                                                                        id = ResourceIds.seek_bar;
                                                                        SeekBar seekBar = (SeekBar) ViewFinder.findView(rootView, id);
                                                                        if (seekBar != null) {
                                                                            id = ResourceIds.subtitle_text;
                                                                            TextView subtitleText = (TextView) ViewFinder.findView(rootView, id);
                                                                            if (subtitleText != null) {
                                                                                id = ResourceIds.time_text;
                                                                                TextView timeText = (TextView) ViewFinder.findView(rootView, id);
                                                                                if (timeText != null) {
                                                                                    id = ResourceIds.title_text;
                                                                                    TextView titleText = (TextView) ViewFinder.findView(rootView, id);
                                                                                    if (titleText != null) {
                                                                                        id = ResourceIds.tv_comment_count;
                                                                                        TextView tvCommentCount = (TextView) ViewFinder.findView(rootView, id);
                                                                                        if (tvCommentCount != null) {
                                                                                            id = ResourceIds.video_layout;
                                                                                            LinearLayout videoLayout = (LinearLayout) ViewFinder.findView(rootView, id);
                                                                                            if (videoLayout != null) {
                                                                                                id = ResourceIds.video_view;
                                                                                                VideoView videoView = (VideoView) ViewFinder.findView(rootView, id);
                                                                                                if (videoView != null) {
                                                                                                    // This line is reached only after all twenty-three
                                                                                                    // lookups succeed. mainLayout is passed twice, once
                                                                                                    // as the root and once as its own field.
                                                                                                    return new VideoPlayerBinding(mainLayout, bottomLayout, btnApply, btnCancel, contentLayoutBinding, mainLayout, headerLayout, descPanel, descContentText, ivComment, ivDesc, controlBar, durationText, ivFullscreen, infoBar, ivPlay, currentTimeText, scrollView, seekBar, subtitleText, timeText, titleText, tvCommentCount, videoLayout, videoView);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message carries the full resource name of the
        // id held at that moment, for example one ending in id/bottom_layout when the first lookup
        // fails.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
