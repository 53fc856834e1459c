/*
 * Wraps the inflated lesson_page layout so callers reach its views through typed final fields
 * instead of repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods or hands an already inflated root to bind, and both routes end in bind. bind looks up
 * each required child by ID in a fixed order and stops at the first absent one by throwing the
 * NullPointerException built by createMissingViewException. Otherwise it passes every view, plus
 * the nested header toolbar binding, to the constructor in one positional call. All fields are
 * final, so a binding stays tied to the one tree it was built on, and binding a new tree means
 * calling bind again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res2.AppResources;

import com.nordetor.dmxgnyytbkt.lesson.MyVideoPlayer;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;

/**
 * Holds one bound instance of the lesson page. Instances normally come from bind, directly or
 * through inflate, because the public constructor does no lookups or checks of its own and only
 * stores what it is given.
 */
public final class LessonPageBinding {
    /**
     * actionButton1 to actionButton7 are declared together here but are looked up in bind at
     * scattered points. actionButton1 is the first lookup and actionButton2 the fourth, 3 to 6
     * follow imageView8, and 7 comes right after the video player.
     */
    @NonNull
    public final Button actionButton1;

    @NonNull
    public final Button actionButton2;

    @NonNull
    public final Button actionButton3;

    @NonNull
    public final Button actionButton4;

    @NonNull
    public final Button actionButton5;

    @NonNull
    public final Button actionButton6;

    @NonNull
    public final Button actionButton7;

    /**
     * Nested binding for the included header toolbar. bind finds the include's root by
     * header_toolbar and hands it to HeaderToolbarBinding.bind, so the toolbar's own views are
     * reached through this object rather than through fields of this class.
     */
    @NonNull
    public final HeaderToolbarBinding includedBinding;

    /**
     * This is the only field typed as the framework ListView. scrollListView1 to 3 use
     * ListViewForScrollView instead, so the two kinds cannot be swapped at the constructor call
     * without a compile error.
     */
    @NonNull
    public final ListView listView;

    /**
     * gridView1 and gridView2 share a type and sit next to each other in the constructor's
     * parameter list. Swapping them at the call in bind would still compile and would silently
     * exchange the two fields.
     */
    @NonNull
    public final MyGridView gridView1;

    @NonNull
    public final MyGridView gridView2;

    @NonNull
    public final ListViewForScrollView scrollListView1;

    @NonNull
    public final ListViewForScrollView scrollListView2;

    @NonNull
    public final ListViewForScrollView scrollListView3;

    /**
     * The four FlowLayout parameters are not one block in numeric order. In both bind and the
     * constructor, tagFlowLayout1 to 3 come first, then the two grid views, then tagFlowLayout4.
     */
    @NonNull
    public final FlowLayout tagFlowLayout1;

    @NonNull
    public final FlowLayout tagFlowLayout2;

    @NonNull
    public final FlowLayout tagFlowLayout3;

    @NonNull
    public final FlowLayout tagFlowLayout4;

    /**
     * The eight ImageView fields reach the constructor in groups 1–2, 3, 4, 5–7 and 8, interleaved
     * with layouts and text views. Same-typed arguments must keep exactly those positions.
     */
    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView imageView8;

    /**
     * contentLayout is the third lookup in bind, right after the header toolbar include, and is
     * set once by the constructor like every field here.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Row layouts are declared in string order (1, 10, 11, 12, 13, 2, …), which differs from their
     * numeric order in the constructor and in bind. When adding a row, match its constructor
     * position rather than its place in this listing.
     */
    @NonNull
    public final LinearLayout rowLayout1;

    @NonNull
    public final LinearLayout rowLayout10;

    @NonNull
    public final LinearLayout rowLayout11;

    @NonNull
    public final LinearLayout rowLayout12;

    @NonNull
    public final LinearLayout rowLayout13;

    @NonNull
    public final LinearLayout rowLayout2;

    @NonNull
    public final LinearLayout rowLayout3;

    @NonNull
    public final LinearLayout rowLayout4;

    @NonNull
    public final LinearLayout rowLayout5;

    @NonNull
    public final LinearLayout rowLayout6;

    @NonNull
    public final LinearLayout rowLayout7;

    @NonNull
    public final LinearLayout rowLayout8;

    @NonNull
    public final LinearLayout rowLayout9;

    /**
     * There are nine section layouts. sectionLayout1 is bound just before the title text, 2 to 5
     * follow the scroll list views as one consecutive block, and 6 to 9 are spread among the row
     * layouts.
     */
    @NonNull
    public final LinearLayout sectionLayout1;

    @NonNull
    public final LinearLayout sectionLayout2;

    @NonNull
    public final LinearLayout sectionLayout3;

    @NonNull
    public final LinearLayout sectionLayout4;

    @NonNull
    public final LinearLayout sectionLayout5;

    @NonNull
    public final LinearLayout sectionLayout6;

    @NonNull
    public final LinearLayout sectionLayout7;

    @NonNull
    public final LinearLayout sectionLayout8;

    @NonNull
    public final LinearLayout sectionLayout9;

    /**
     * This RelativeLayout is found under header_layout, an ID separate from the header_toolbar
     * include held by includedBinding.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * The two standard ScrollViews are bound consecutively, after actionButton6 and before the
     * seek bar.
     */
    @NonNull
    public final ScrollView scrollView1;

    @NonNull
    public final ScrollView scrollView2;

    /**
     * seekBar is the only SeekBar in the binding. bind places it between scrollView2 and
     * textView15.
     */
    @NonNull
    public final SeekBar seekBar;

    /**
     * There are twenty-seven numbered TextView fields plus titleText, listed here in string order.
     * bind and the constructor take them in numeric runs instead: 1–6, 7, 8–14, 15–26, and finally
     * 27 after actionButton7.
     */
    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView textView16;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView20;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final TextView textView23;

    @NonNull
    public final TextView textView24;

    @NonNull
    public final TextView textView25;

    @NonNull
    public final TextView textView26;

    @NonNull
    public final TextView textView27;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    /**
     * titleText is separate from the numbered text views. It is bound under title_text right after
     * sectionLayout1.
     */
    @NonNull
    public final TextView titleText;

    /**
     * videoPlayer is typed as MyVideoPlayer, so the cast in bind throws ClassCastException if the
     * view under video_player is of another class. It is the third-to-last lookup.
     */
    @NonNull
    public final MyVideoPlayer videoPlayer;

    /**
     * The layout's top-level view, received as rootView and returned by getRoot. It is the same
     * View object that bind was given, cast to FrameLayout.
     */
    public final FrameLayout rootFrame;

    /**
     * Stores the given views without checking them. The parameters are positional and many share a
     * type, so the argument order in bind must match this list exactly, or views land in the wrong
     * fields with no compile error. Adding a view means adding a field, a parameter here, an
     * assignment below and an argument at the call in bind.
     */
    public LessonPageBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton1,
            @NonNull HeaderToolbarBinding includedBinding, @NonNull LinearLayout contentLayout,
            @NonNull Button actionButton2, @NonNull RelativeLayout headerLayout,
            @NonNull FlowLayout tagFlowLayout1, @NonNull FlowLayout tagFlowLayout2,
            @NonNull FlowLayout tagFlowLayout3, @NonNull MyGridView gridView1,
            @NonNull MyGridView gridView2, @NonNull FlowLayout tagFlowLayout4,
            @NonNull LinearLayout sectionLayout1, @NonNull TextView titleText,
            @NonNull ImageView imageView1, @NonNull ImageView imageView2,
            @NonNull LinearLayout rowLayout1, @NonNull LinearLayout rowLayout2,
            @NonNull LinearLayout rowLayout3, @NonNull ImageView imageView3,
            @NonNull ListView listView, @NonNull ListViewForScrollView scrollListView1,
            @NonNull ListViewForScrollView scrollListView2,
            @NonNull ListViewForScrollView scrollListView3,
            @NonNull LinearLayout sectionLayout2, @NonNull LinearLayout sectionLayout3,
            @NonNull LinearLayout sectionLayout4, @NonNull LinearLayout sectionLayout5,
            @NonNull ImageView imageView4, @NonNull LinearLayout rowLayout4,
            @NonNull LinearLayout rowLayout5, @NonNull LinearLayout rowLayout6,
            @NonNull LinearLayout rowLayout7, @NonNull LinearLayout sectionLayout6,
            @NonNull LinearLayout rowLayout8, @NonNull TextView textView1,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
            @NonNull TextView textView5, @NonNull TextView textView6, @NonNull ImageView imageView5,
            @NonNull ImageView imageView6, @NonNull ImageView imageView7,
            @NonNull LinearLayout rowLayout9, @NonNull LinearLayout rowLayout10,
            @NonNull TextView textView7, @NonNull LinearLayout rowLayout11,
            @NonNull LinearLayout sectionLayout7, @NonNull LinearLayout sectionLayout8,
            @NonNull LinearLayout rowLayout12, @NonNull LinearLayout sectionLayout9,
            @NonNull LinearLayout rowLayout13, @NonNull TextView textView8,
            @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11,
            @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
            @NonNull ImageView imageView8, @NonNull Button actionButton3,
            @NonNull Button actionButton4, @NonNull Button actionButton5,
            @NonNull Button actionButton6, @NonNull ScrollView scrollView1,
            @NonNull ScrollView scrollView2, @NonNull SeekBar seekBar, @NonNull TextView textView15,
            @NonNull TextView textView16, @NonNull TextView textView17,
            @NonNull TextView textView18, @NonNull TextView textView19,
            @NonNull TextView textView20, @NonNull TextView textView21,
            @NonNull TextView textView22, @NonNull TextView textView23,
            @NonNull TextView textView24, @NonNull TextView textView25,
            @NonNull TextView textView26, @NonNull MyVideoPlayer videoPlayer,
            @NonNull Button actionButton7, @NonNull TextView textView27) {
        // rootView is the one parameter stored under a different name, rootFrame; every other
        // parameter is assigned to the field of the same name.
        this.rootFrame = rootView;
        this.actionButton1 = actionButton1;
        this.includedBinding = includedBinding;
        this.contentLayout = contentLayout;
        this.actionButton2 = actionButton2;
        this.headerLayout = headerLayout;
        this.tagFlowLayout1 = tagFlowLayout1;
        this.tagFlowLayout2 = tagFlowLayout2;
        this.tagFlowLayout3 = tagFlowLayout3;
        this.gridView1 = gridView1;
        this.gridView2 = gridView2;
        this.tagFlowLayout4 = tagFlowLayout4;
        this.sectionLayout1 = sectionLayout1;
        this.titleText = titleText;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.imageView3 = imageView3;
        // The assignments follow the parameter order rather than the field declaration order.
        // Keeping them aligned with the parameter list makes a missing assignment easy to spot,
        // since a final field left unset fails to compile.
        this.listView = listView;
        this.scrollListView1 = scrollListView1;
        this.scrollListView2 = scrollListView2;
        this.scrollListView3 = scrollListView3;
        this.sectionLayout2 = sectionLayout2;
        this.sectionLayout3 = sectionLayout3;
        this.sectionLayout4 = sectionLayout4;
        this.sectionLayout5 = sectionLayout5;
        this.imageView4 = imageView4;
        this.rowLayout4 = rowLayout4;
        this.rowLayout5 = rowLayout5;
        this.rowLayout6 = rowLayout6;
        this.rowLayout7 = rowLayout7;
        this.sectionLayout6 = sectionLayout6;
        this.rowLayout8 = rowLayout8;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.rowLayout9 = rowLayout9;
        this.rowLayout10 = rowLayout10;
        this.textView7 = textView7;
        this.rowLayout11 = rowLayout11;
        this.sectionLayout7 = sectionLayout7;
        this.sectionLayout8 = sectionLayout8;
        this.rowLayout12 = rowLayout12;
        this.sectionLayout9 = sectionLayout9;
        this.rowLayout13 = rowLayout13;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.imageView8 = imageView8;
        this.actionButton3 = actionButton3;
        this.actionButton4 = actionButton4;
        this.actionButton5 = actionButton5;
        this.actionButton6 = actionButton6;
        this.scrollView1 = scrollView1;
        this.scrollView2 = scrollView2;
        this.seekBar = seekBar;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.textView26 = textView26;
        // videoPlayer, actionButton7 and textView27 are the last three parameters, matching the
        // last three lookups in bind.
        this.videoPlayer = videoPlayer;
        this.actionButton7 = actionButton7;
        this.textView27 = textView27;
    }

    /**
     * Returns the FrameLayout the binding was built on. When inflate ran with attachToParent
     * false, this is the view the caller must add to a parent or set as content itself.
     */
    @NonNull
    public FrameLayout getRoot() {
        // The live root is returned, not a copy, so changes to it show in the displayed tree.
        return rootFrame;
    }

    /**
     * Inflates with no parent and no attachment, so no parent supplies layout parameters to the
     * root. The caller must attach getRoot() itself.
     */
    @NonNull
    public static LessonPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument form, which means all lookups and failures happen there
        // and in bind.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates lesson_page and attaches it when asked. Precondition: if attachToParent is true,
     * parent must be non-null, because parent.addView is then called on it.
     */
    @NonNull
    public static LessonPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent. parent is still passed so layout parameters for that parent type are generated.
        // Passing true would instead return parent, and bind would receive the parent rather than
        // the layout root.
        View root = inflater.inflate(AppResources.LayoutRes.lesson_page, parent, false);
        if (attachToParent) {
            // Attaching after inflation rather than through inflate keeps root as the value handed
            // to bind. addView reuses the layout parameters already set on root during inflation.
            parent.addView(root);
        }
        // A lookup failure in bind propagates from here as an unchecked exception. With
        // attachToParent true, the root has already been added to parent by that point.
        return bind(root);
    }

    /**
     * Works on any view that already holds the lesson_page tree, for example one inflated
     * elsewhere. The first absent ID aborts with a NullPointerException naming that ID, and later
     * views are never examined. A view present under the right ID but of another class fails with
     * ClassCastException at its cast instead. The cast of rootView to FrameLayout happens only
     * after every lookup succeeds.
     */
    @NonNull
    public static LessonPageBinding bind(@NonNull View rootView) {
        // 绑定按钮
        Button actionButton1 = (Button) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.action_button_1);
        // Every check below has this shape: a null result goes to createMissingViewException,
        // which only builds the exception, and the throw written here is what ends bind.
        if (actionButton1 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.action_button_1);
        }

        // 绑定包含的头部工具栏
        View includedView = BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.header_toolbar);
        // The include is kept as a plain View because only its root is needed to build the nested
        // binding.
        if (includedView == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.header_toolbar);
        }
        // Any failure inside HeaderToolbarBinding.bind propagates from here, before content_layout
        // and every later ID is looked up.
        HeaderToolbarBinding includedBinding = HeaderToolbarBinding.bind(includedView);

        // 绑定内容布局
        LinearLayout contentLayout = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.content_layout);
        // Each lookup is cast to its declared type before the null test. Casting null succeeds and
        // leaves it null, so the test still catches a missing ID, while a wrong type fails at the
        // cast first.
        if (contentLayout == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.content_layout);
        }

        // 绑定按钮2
        Button actionButton2 = (Button) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.action_button_2);
        if (actionButton2 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.action_button_2);
        }

        // 绑定头部布局
        RelativeLayout headerLayout = (RelativeLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.header_layout);
        // Finding header_toolbar above does not satisfy this check; header_layout must resolve on
        // its own.
        if (headerLayout == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.header_layout);
        }

        // 绑定标签流布局1
        FlowLayout tagFlowLayout1 = (FlowLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.tag_flow_layout_1);
        // The ID must resolve to the library's FlowLayout class or a subclass for this cast to
        // pass.
        if (tagFlowLayout1 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.tag_flow_layout_1);
        }

        // 绑定标签流布局2
        FlowLayout tagFlowLayout2 = (FlowLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.tag_flow_layout_2);
        if (tagFlowLayout2 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.tag_flow_layout_2);
        }

        // 绑定标签流布局3
        FlowLayout tagFlowLayout3 = (FlowLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.tag_flow_layout_3);
        if (tagFlowLayout3 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.tag_flow_layout_3);
        }

        // 绑定网格视图1
        MyGridView gridView1 = (MyGridView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.grid_view_1);
        // Because of the cast to MyGridView, a plain framework GridView under this ID fails with
        // ClassCastException rather than the missing-view exception.
        if (gridView1 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.grid_view_1);
        }

        // 绑定网格视图2
        MyGridView gridView2 = (MyGridView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.grid_view_2);
        if (gridView2 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.grid_view_2);
        }

        // 绑定标签流布局4
        FlowLayout tagFlowLayout4 = (FlowLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.tag_flow_layout_4);
        if (tagFlowLayout4 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.tag_flow_layout_4);
        }

        // 绑定段落布局1
        LinearLayout sectionLayout1 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.section_layout_1);
        if (sectionLayout1 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.section_layout_1);
        }

        // 绑定标题文本
        TextView titleText = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.title_text);
        // title_text is looked up between sectionLayout1 and imageView1, and titleText keeps that
        // same position in the constructor call.
        if (titleText == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.title_text);
        }

        // 绑定图片视图1
        ImageView imageView1 = (ImageView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.image_view_1);
        if (imageView1 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.image_view_1);
        }

        // 绑定图片视图2
        ImageView imageView2 = (ImageView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.image_view_2);
        if (imageView2 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.image_view_2);
        }

        // 绑定行布局1
        LinearLayout rowLayout1 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.row_layout_1);
        if (rowLayout1 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.row_layout_1);
        }

        // 绑定行布局2
        LinearLayout rowLayout2 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.row_layout_2);
        if (rowLayout2 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.row_layout_2);
        }

        // 绑定行布局3
        LinearLayout rowLayout3 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.row_layout_3);
        if (rowLayout3 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.row_layout_3);
        }

        // 绑定图片视图3
        ImageView imageView3 = (ImageView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.image_view_3);
        if (imageView3 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.image_view_3);
        }

        // 绑定列表视图
        ListView listView = (ListView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.list_view);
        // This is the only lookup cast to the framework ListView; the three that follow expect
        // ListViewForScrollView.
        if (listView == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.list_view);
        }

        // 绑定滚动列表视图1
        ListViewForScrollView scrollListView1 = (ListViewForScrollView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.scroll_list_view_1);
        if (scrollListView1 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.scroll_list_view_1);
        }

        // 绑定滚动列表视图2
        ListViewForScrollView scrollListView2 = (ListViewForScrollView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.scroll_list_view_2);
        if (scrollListView2 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.scroll_list_view_2);
        }

        // 绑定滚动列表视图3
        ListViewForScrollView scrollListView3 = (ListViewForScrollView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.scroll_list_view_3);
        if (scrollListView3 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.scroll_list_view_3);
        }

        // 绑定段落布局2
        LinearLayout sectionLayout2 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.section_layout_2);
        // sectionLayout2 to sectionLayout5 are checked as a consecutive block and passed on one
        // line to the constructor, in numeric order.
        if (sectionLayout2 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.section_layout_2);
        }

        // 绑定段落布局3
        LinearLayout sectionLayout3 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.section_layout_3);
        if (sectionLayout3 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.section_layout_3);
        }

        // 绑定段落布局4
        LinearLayout sectionLayout4 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.section_layout_4);
        if (sectionLayout4 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.section_layout_4);
        }

        // 绑定段落布局5
        LinearLayout sectionLayout5 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.section_layout_5);
        if (sectionLayout5 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.section_layout_5);
        }

        // 绑定图片视图4
        ImageView imageView4 = (ImageView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.image_view_4);
        if (imageView4 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.image_view_4);
        }

        // 绑定行布局4
        LinearLayout rowLayout4 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.row_layout_4);
        // rowLayout4 to rowLayout7 likewise form one consecutive block both here and in the
        // constructor call.
        if (rowLayout4 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.row_layout_4);
        }

        // 绑定行布局5
        LinearLayout rowLayout5 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.row_layout_5);
        if (rowLayout5 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.row_layout_5);
        }

        // 绑定行布局6
        LinearLayout rowLayout6 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.row_layout_6);
        if (rowLayout6 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.row_layout_6);
        }

        // 绑定行布局7
        LinearLayout rowLayout7 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.row_layout_7);
        if (rowLayout7 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.row_layout_7);
        }

        // 绑定段落布局6
        LinearLayout sectionLayout6 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.section_layout_6);
        if (sectionLayout6 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.section_layout_6);
        }

        // 绑定行布局8
        LinearLayout rowLayout8 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.row_layout_8);
        if (rowLayout8 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.row_layout_8);
        }

        // 绑定文本视图1
        TextView textView1 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_1);
        // textView1 to textView6 are fetched in an unbroken run and passed to the constructor on
        // one line in the same order.
        if (textView1 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_1);
        }

        // 绑定文本视图2
        TextView textView2 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_2);
        if (textView2 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_2);
        }

        // 绑定文本视图3
        TextView textView3 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_3);
        if (textView3 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_3);
        }

        // 绑定文本视图4
        TextView textView4 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_4);
        if (textView4 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_4);
        }

        // 绑定文本视图5
        TextView textView5 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_5);
        if (textView5 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_5);
        }

        // 绑定文本视图6
        TextView textView6 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_6);
        if (textView6 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_6);
        }

        // 绑定图片视图5
        ImageView imageView5 = (ImageView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.image_view_5);
        // imageView5 to imageView7 follow the first text-view run and are passed together, right
        // before rowLayout9 and rowLayout10.
        if (imageView5 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.image_view_5);
        }

        // 绑定图片视图6
        ImageView imageView6 = (ImageView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.image_view_6);
        if (imageView6 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.image_view_6);
        }

        // 绑定图片视图7
        ImageView imageView7 = (ImageView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.image_view_7);
        if (imageView7 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.image_view_7);
        }

        // 绑定行布局9
        LinearLayout rowLayout9 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.row_layout_9);
        // rowLayout9 and rowLayout10 are the only rows bound back to back in this stretch.
        // textView7 and rowLayout11 follow before the section layouts resume.
        if (rowLayout9 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.row_layout_9);
        }

        // 绑定行布局10
        LinearLayout rowLayout10 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.row_layout_10);
        if (rowLayout10 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.row_layout_10);
        }

        // 绑定文本视图7
        TextView textView7 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_7);
        if (textView7 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_7);
        }

        // 绑定行布局11
        LinearLayout rowLayout11 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.row_layout_11);
        if (rowLayout11 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.row_layout_11);
        }

        // 绑定段落布局7
        LinearLayout sectionLayout7 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.section_layout_7);
        // sectionLayout7 and sectionLayout8 are adjacent, while sectionLayout9 is separated from
        // them by rowLayout12.
        if (sectionLayout7 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.section_layout_7);
        }

        // 绑定段落布局8
        LinearLayout sectionLayout8 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.section_layout_8);
        if (sectionLayout8 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.section_layout_8);
        }

        // 绑定行布局12
        LinearLayout rowLayout12 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.row_layout_12);
        if (rowLayout12 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.row_layout_12);
        }

        // 绑定段落布局9
        LinearLayout sectionLayout9 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.section_layout_9);
        if (sectionLayout9 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.section_layout_9);
        }

        // 绑定行布局13
        LinearLayout rowLayout13 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.row_layout_13);
        if (rowLayout13 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.row_layout_13);
        }

        // 绑定文本视图8
        TextView textView8 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_8);
        // textView8 to textView14 form the middle run of text views and are followed directly by
        // imageView8.
        if (textView8 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_8);
        }

        // 绑定文本视图9
        TextView textView9 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_9);
        if (textView9 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_9);
        }

        // 绑定文本视图10
        TextView textView10 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_10);
        if (textView10 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_10);
        }

        // 绑定文本视图11
        TextView textView11 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_11);
        if (textView11 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_11);
        }

        // 绑定文本视图12
        TextView textView12 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_12);
        if (textView12 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_12);
        }

        // 绑定文本视图13
        TextView textView13 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_13);
        if (textView13 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_13);
        }

        // 绑定文本视图14
        TextView textView14 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_14);
        if (textView14 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_14);
        }

        // 绑定图片视图8
        ImageView imageView8 = (ImageView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.image_view_8);
        if (imageView8 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.image_view_8);
        }

        // 绑定按钮3
        Button actionButton3 = (Button) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.action_button_3);
        // actionButton3 to actionButton6 are checked consecutively and passed as one group, just
        // before the two scroll views.
        if (actionButton3 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.action_button_3);
        }

        // 绑定按钮4
        Button actionButton4 = (Button) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.action_button_4);
        if (actionButton4 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.action_button_4);
        }

        // 绑定按钮5
        Button actionButton5 = (Button) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.action_button_5);
        if (actionButton5 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.action_button_5);
        }

        // 绑定按钮6
        Button actionButton6 = (Button) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.action_button_6);
        if (actionButton6 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.action_button_6);
        }

        // 绑定滚动视图1
        ScrollView scrollView1 = (ScrollView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.scroll_view_1);
        // scroll_view_1 and scroll_view_2 must each resolve to a ScrollView, which is the
        // framework type here, unlike the custom list and grid types above.
        if (scrollView1 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.scroll_view_1);
        }

        // 绑定滚动视图2
        ScrollView scrollView2 = (ScrollView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.scroll_view_2);
        if (scrollView2 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.scroll_view_2);
        }

        // 绑定进度条
        SeekBar seekBar = (SeekBar) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.seek_bar);
        // The seek bar is looked up between the scroll views and the final run of text views. Its
        // position in the constructor call mirrors that.
        if (seekBar == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.seek_bar);
        }

        // 绑定文本视图15
        TextView textView15 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_15);
        // textView15 to textView26 are the longest unbroken run of lookups; any gap in them stops
        // bind at the first missing ID.
        if (textView15 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_15);
        }

        // 绑定文本视图16
        TextView textView16 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_16);
        if (textView16 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_16);
        }

        // 绑定文本视图17
        TextView textView17 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_17);
        if (textView17 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_17);
        }

        // 绑定文本视图18
        TextView textView18 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_18);
        if (textView18 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_18);
        }

        // 绑定文本视图19
        TextView textView19 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_19);
        if (textView19 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_19);
        }

        // 绑定文本视图20
        TextView textView20 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_20);
        if (textView20 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_20);
        }

        // 绑定文本视图21
        TextView textView21 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_21);
        if (textView21 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_21);
        }

        // 绑定文本视图22
        TextView textView22 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_22);
        if (textView22 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_22);
        }

        // 绑定文本视图23
        TextView textView23 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_23);
        if (textView23 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_23);
        }

        // 绑定文本视图24
        TextView textView24 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_24);
        if (textView24 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_24);
        }

        // 绑定文本视图25
        TextView textView25 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_25);
        if (textView25 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_25);
        }

        // 绑定文本视图26
        TextView textView26 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_26);
        if (textView26 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_26);
        }

        // 绑定视频播放器
        MyVideoPlayer videoPlayer = (MyVideoPlayer) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.video_player);
        // The cast to MyVideoPlayer is the only check for the player's type; a missing ID is
        // reported here before actionButton7 and textView27 are tried.
        if (videoPlayer == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.video_player);
        }

        // 绑定最后一个按钮
        Button actionButton7 = (Button) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.action_button_7);
        // actionButton7 is bound apart from the other buttons, after the video player, and takes
        // the second-to-last constructor position.
        if (actionButton7 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.action_button_7);
        }

        // 绑定最后一个文本视图
        TextView textView27 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, AppResources.ResourceIds.text_view_27);
        // This is the last check. Reaching the constructor call below means every required ID
        // resolved with the expected type, leaving only the FrameLayout cast of rootView that can
        // still fail.
        if (textView27 == null) {
            throw createMissingViewException(rootView, AppResources.ResourceIds.text_view_27);
        }

        // 返回绑定实例
        return new LessonPageBinding(
                (FrameLayout) rootView,
                actionButton1,
                includedBinding,
                contentLayout,
                actionButton2,
                headerLayout,
                tagFlowLayout1,
                tagFlowLayout2,
                tagFlowLayout3,
                gridView1,
                gridView2,
                tagFlowLayout4,
                sectionLayout1,
                titleText,
                imageView1,
                imageView2,
                rowLayout1,
                rowLayout2,
                rowLayout3,
                imageView3,
                listView,
                scrollListView1,
                scrollListView2,
                scrollListView3,
                sectionLayout2, sectionLayout3, sectionLayout4, sectionLayout5,
                imageView4,
                rowLayout4, rowLayout5, rowLayout6, rowLayout7,
                sectionLayout6,
                rowLayout8,
                textView1, textView2, textView3, textView4, textView5, textView6,
                imageView5, imageView6, imageView7,
                rowLayout9, rowLayout10,
                textView7,
                rowLayout11,
                sectionLayout7, sectionLayout8,
                rowLayout12,
                sectionLayout9,
                rowLayout13,
                textView8, textView9, textView10, textView11, textView12, textView13, textView14,
                imageView8,
                actionButton3, actionButton4, actionButton5, actionButton6,
                scrollView1, scrollView2,
                seekBar,
                textView15, textView16, textView17, textView18, textView19, textView20,
                textView21, textView22, textView23, textView24, textView25, textView26,
                videoPlayer,
                actionButton7,
                textView27);
    }

    /**
     * Builds the exception for a missing view but does not throw it. Returning it lets each caller
     * write throw, which ends bind at that point.
     */
    @NonNull
    private static NullPointerException createMissingViewException(@NonNull View rootView, int resId) {
        // getResourceName returns the fully qualified package:type/entry name. If resId is not a
        // known resource it throws Resources.NotFoundException instead, and that exception then
        // replaces the intended one.
        String resourceName = rootView.getResources().getResourceName(resId);
        // The message carries the resource name rather than the raw integer, so a stack trace
        // shows which view was missing.
        String message = "Missing required view with ID: " + resourceName;
        // A NullPointerException is returned, so code that catches that type around bind or
        // inflate also catches a missing view.
        return new NullPointerException(message);
    }
}
