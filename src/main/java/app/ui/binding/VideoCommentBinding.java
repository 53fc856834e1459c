/*
 * Holds direct references to the views of the video comment screen, so callers reach them through
 * fields instead of repeated lookups. inflate builds LayoutRes.videoCommentLayout, adds it to a
 * parent when asked, and hands the root to bind. bind looks up each required id under that root.
 * It throws a NullPointerException naming the first id it cannot find, and otherwise passes all
 * the views to the constructor. The constructor stores each view under its layout name and again
 * in a second set of alias fields, so both names point at the same view objects.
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
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import app.res2.LayoutRes;
import res.ResourceIds;

/**
 * Every field is final and set exactly once in the constructor, so a binding never changes which
 * view it points at; binding a new root means building a new instance.
 */
public final class VideoCommentBinding {
    /**
     * The inflated layout root; bind casts the passed root to LinearLayout, so any other root type
     * fails with a ClassCastException when the binding is built.
     */
    public final LinearLayout rootView;
    public final LinearLayout actionLayout;
    public final Button btnSubmit;
    /**
     * Holds the nested binding that ToolbarBinding.bind builds from the content_layout view, and
     * it is the only field that holds a binding rather than a view. The constructor receives it
     * under the parameter name contentLayout.
     */
    public final ToolbarBinding playerControls;
    public final ImageView coverImage;
    public final LinearLayout headerLayout;
    /**
     * bind casts the view found at comment_list to this custom list class, so the layout must
     * declare this class or a subclass under that id.
     */
    public final ListViewForScrollView commentList;
    public final LinearLayout commentPanel;
    public final ImageView ivComment;
    public final ImageView ivDesc;
    public final LinearLayout controlBar;
    public final TextView durationText;
    public final ImageView ivFullscreen;
    public final LinearLayout listLayout;
    public final ImageView ivPlay;
    public final TextView currentTimeText;
    public final ScrollView scrollView;
    public final SeekBar seekBar;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;
    public final TextView tvCommentCount;
    public final TextView tvViewCount;
    public final LinearLayout videoLayout;
    public final VideoView videoView;
    /**
     * The views under the names SentenceDetailActivity reads, by their role there: the audio panel,
     * the play row, the role panel, the notes, the video, the scroll, the role button, the icons
     * and the texts.
     */
    public final LinearLayout contentLayout;
    public final LinearLayout infoLayout;
    public final LinearLayout progressLayout;
    public final LinearLayout bottomLayout;
    public final LinearLayout commentLayout;
    public final ScrollView contentScroll;
    public final Button roleButton;
    public final ImageView audioStateIcon;
    public final ImageView fullscreenIcon;
    public final ImageView shareIcon;
    public final ImageView thumbnailImage;
    public final TextView speedText;
    public final TextView qualityText;
    public final TextView commentCountText;
    public final TextView viewCountText;

    /**
     * Takes the views in the order bind passes them and assigns each to its primary field, then
     * copies fifteen of them into the alias fields. The ToolbarBinding parameter named
     * contentLayout goes to playerControls, while the contentLayout field receives headerLayout.
     */
    public VideoCommentBinding(LinearLayout rootView, LinearLayout actionLayout, Button btnSubmit, ToolbarBinding contentLayout, ImageView coverImage, LinearLayout headerLayout, ListViewForScrollView commentList, LinearLayout commentPanel, ImageView ivComment, ImageView ivDesc, LinearLayout controlBar, TextView durationText, ImageView ivFullscreen, LinearLayout listLayout, ImageView ivPlay, TextView currentTimeText, ScrollView scrollView, SeekBar seekBar, TextView subtitleText, TextView timeText, TextView titleText, TextView tvCommentCount, TextView tvViewCount, LinearLayout videoLayout, VideoView videoView) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.btnSubmit = btnSubmit;
        // The parameter named contentLayout is the nested toolbar binding, so it lands in
        // playerControls; it has nothing to do with the contentLayout field that is set further
        // down.
        this.playerControls = contentLayout;
        this.coverImage = coverImage;
        this.headerLayout = headerLayout;
        this.commentList = commentList;
        this.commentPanel = commentPanel;
        this.ivComment = ivComment;
        this.ivDesc = ivDesc;
        this.controlBar = controlBar;
        this.durationText = durationText;
        this.ivFullscreen = ivFullscreen;
        this.listLayout = listLayout;
        this.ivPlay = ivPlay;
        this.currentTimeText = currentTimeText;
        this.scrollView = scrollView;
        this.seekBar = seekBar;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.tvCommentCount = tvCommentCount;
        this.tvViewCount = tvViewCount;
        this.videoLayout = videoLayout;
        this.videoView = videoView;
        // From here on each alias is set to a view already stored above and no new view is looked
        // up. Changing one alias therefore changes the view reached through its partner; for
        // example, setting text on speedText changes currentTimeText.
        this.contentLayout = headerLayout;
        this.infoLayout = actionLayout;
        this.progressLayout = listLayout;
        this.bottomLayout = commentPanel;
        this.commentLayout = videoLayout;
        this.contentScroll = scrollView;
        // roleButton is the same Button as btnSubmit, and Android keeps one OnClickListener per
        // view. A click listener set through either name therefore replaces one set through the
        // other.
        this.roleButton = btnSubmit;
        this.audioStateIcon = ivPlay;
        this.fullscreenIcon = ivFullscreen;
        this.shareIcon = ivComment;
        this.thumbnailImage = ivDesc;
        // speedText and qualityText reuse the current-time and duration text views, so text
        // written under one name shows up under the other.
        this.speedText = currentTimeText;
        this.qualityText = durationText;
        this.commentCountText = tvCommentCount;
        this.viewCountText = tvViewCount;
    }

    /**
     * Returns the same LinearLayout as the rootView field, typed as the layout root so callers can
     * hand it to a window or parent without a cast.
     */
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Shortcut for a detached root: the parent is null and attachToParent is false, so the
     * returned root has no parent and gets no layout params from one.
     */
    public static VideoCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the video comment layout and binds it. When attachToParent is true the parent must
     * be non-null, because the add is done here with parent.addView and a null parent throws a
     * NullPointerException.
     */
    public static VideoCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching. With a non-null parent the inflater still
        // uses that parent to build fitting layout params, and the addView below does the
        // attaching. The returned view is therefore the layout root, not the parent.
        View root = inflater.inflate(LayoutRes.videoCommentLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any addView, but bind searches only under the inflated root, so
        // attaching does not change which views are found.
        return bind(root);
    }

    /**
     * Looks the views up in a fixed order and returns only when every one exists. The order
     * decides only which missing id gets reported, because the first null ends the chain.
     */
    public static VideoCommentBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null, id still holds that
        // view's id and the exception at the end names exactly the missing view.
        int id = ResourceIds.action_layout;
        // Each result is cast to the class its field expects; a view of another class under the id
        // throws ClassCastException here instead of the missing-view error.
        LinearLayout actionLayout = (LinearLayout) ViewFinder.findView(rootView, id);
        if (actionLayout != null) {
            id = ResourceIds.btn_submit;
            Button btnSubmit = (Button) ViewFinder.findView(rootView, id);
            if (btnSubmit != null) {
                id = ResourceIds.content_layout;
                // content_layout is found as a plain View because it is handed to
                // ToolbarBinding.bind rather than stored; any exception from that call propagates
                // out of bind directly.
                View contentLayout = ViewFinder.findView(rootView, id);
                if (contentLayout != null) {
                    ToolbarBinding contentLayoutBinding = ToolbarBinding.bind(contentLayout);
                    id = ResourceIds.cover_image;
                    ImageView coverImage = (ImageView) ViewFinder.findView(rootView, id);
                    if (coverImage != null) {
                        id = ResourceIds.header_layout;
                        LinearLayout headerLayout = (LinearLayout) ViewFinder.findView(rootView, id);
                        if (headerLayout != null) {
                            id = ResourceIds.comment_list;
                            ListViewForScrollView commentList = (ListViewForScrollView) ViewFinder.findView(rootView, id);
                            if (commentList != null) {
                                id = ResourceIds.comment_panel;
                                LinearLayout commentPanel = (LinearLayout) ViewFinder.findView(rootView, id);
                                if (commentPanel != null) {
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
                                                        id = ResourceIds.list_layout;
                                                        LinearLayout listLayout = (LinearLayout) ViewFinder.findView(rootView, id);
                                                        if (listLayout != null) {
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
                                                                                            id = ResourceIds.tv_view_count;
                                                                                            TextView tvViewCount = (TextView) ViewFinder.findView(rootView, id);
                                                                                            if (tvViewCount != null) {
                                                                                                id = ResourceIds.video_layout;
                                                                                                LinearLayout videoLayout = (LinearLayout) ViewFinder.findView(rootView, id);
                                                                                                if (videoLayout != null) {
                                                                                                    id = ResourceIds.video_view;
                                                                                                    VideoView videoView = (VideoView) ViewFinder.findView(rootView, id);
                                                                                                    if (videoView != null) {
                                                                                                        // This line is reached only when all twenty-four
                                                                                                        // lookups succeed. The root is cast to LinearLayout
                                                                                                        // only here, after every lookup, so a wrong root
                                                                                                        // type shows up only once all ids are present.
                                                                                                        return new VideoCommentBinding((LinearLayout) rootView, actionLayout, btnSubmit, contentLayoutBinding, coverImage, headerLayout, commentList, commentPanel, ivComment, ivDesc, controlBar, durationText, ivFullscreen, listLayout, ivPlay, currentTimeText, scrollView, seekBar, subtitleText, timeText, titleText, tvCommentCount, tvViewCount, videoLayout, videoView);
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
        }
        // This line is reached whenever a lookup returns null. getResourceName turns the id held
        // at that point into its full package:type/entry name. For example, a missing video_view
        // yields a message ending in id/video_view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
