/*
 * Holds typed references to the views of the lesson_page layout, obtained either by inflating that
 * layout or by binding an existing view tree. inflate creates the root view, adds it to a parent
 * if asked, then hands it to bind. bind looks up each required child id under the root, casts the
 * result to its field type, and throws a NullPointerException naming the first id that is absent.
 * The header_toolbar child is wrapped in its own HeaderToolbarBinding rather than kept as a raw
 * view. After every lookup succeeds, the root is cast to FrameLayout and all references go to the
 * constructor, which only stores them in final fields for callers to read, with getRoot returning
 * the root.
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

import com.nordetor.dmxgnyytbkt.lesson.IVideoView;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;

/**
 * The class has no state beyond its public final fields, each assigned exactly once in the
 * constructor, so the set of bound views cannot change after construction. An instance keeps every
 * referenced view, and the tree those views belong to, reachable for as long as the instance is
 * held.
 */
public final class LessonPageBinding2 {
    /**
     * This is the same object that bind receives. bind casts it to FrameLayout only after all
     * child lookups have passed, so a root of another type fails with ClassCastException at the
     * very end, not at the start.
     */
    public final FrameLayout rootFrame;

    /**
     * Bound from first_button, the earliest lookup in bind. If several ids are missing, this one
     * is reported first, because bind stops at the first absent id.
     */
    public final Button firstButton;

    /**
     * Not a raw view: bind finds the view under header_toolbar and passes it to
     * HeaderToolbarBinding.bind. Code reaches the toolbar's children through that nested binding,
     * not through fields of this class.
     */
    public final HeaderToolbarBinding toolbarBinding;

    /**
     * Looked up only after the nested toolbar binding has been built, so anything thrown by
     * HeaderToolbarBinding.bind stops the binding before second_button is ever checked.
     */
    public final Button secondButton;

    /**
     * Typed as RelativeLayout, like bottomLayout. A view of an unrelated class under header_layout
     * fails the cast in bind with ClassCastException, not with the missing-view
     * NullPointerException.
     */
    public final RelativeLayout headerLayout;

    /**
     * FlowLayout comes from com.zhy.view.flowlayout. The view under tag_flow_layout must be that
     * class or a subclass, because the cast in bind runs before the null check.
     */
    public final FlowLayout tagFlowLayout;

    public final FlowLayout tagFlowLayout2;

    public final FlowLayout tagFlowLayout3;

    /**
     * Both grid fields require MyGridView. A view of any other class placed under grid_view or
     * grid_view2 fails the cast even when the id is present.
     */
    public final MyGridView gridView;

    public final MyGridView gridView2;

    /**
     * Bound after both grid views rather than next to the other three flow layouts. Field order,
     * constructor parameter order and lookup order in bind all follow one sequence, not a grouping
     * by type.
     */
    public final FlowLayout tagFlowLayout4;

    /**
     * A LinearLayout bound from content_layout. Like every child field, it is found by searching
     * beneath the root passed to bind.
     */
    public final LinearLayout contentLayout;

    public final RelativeLayout bottomLayout;

    /**
     * The first TextView looked up. A view that is only a TextView subclass still passes the cast,
     * because casts accept subclasses.
     */
    public final TextView titleText;

    /**
     * iconImage to iconImage3 are consecutive lookups, while iconImage4 is bound much later,
     * between the section and row layouts.
     */
    public final ImageView iconImage;

    public final ImageView iconImage2;

    public final ImageView iconImage3;

    /**
     * listLayout, listLayout2 and itemLayout are LinearLayouts looked up in sequence. Any of them
     * missing stops bind before arrowImage and the list views are checked.
     */
    public final LinearLayout listLayout;

    public final LinearLayout listLayout2;

    public final LinearLayout itemLayout;

    /**
     * An ImageView bound from arrow_image, checked between itemLayout and the list views.
     */
    public final ImageView arrowImage;

    /**
     * Typed as the platform ListView, so any view whose class extends ListView passes the cast
     * here. The three fields that follow demand the narrower ListViewForScrollView type.
     */
    public final ListView listView;

    /**
     * Three ListViewForScrollView fields bound from scroll_list_view to scroll_list_view3. A plain
     * ListView placed under one of those ids would fail the cast.
     */
    public final ListViewForScrollView scrollListView;

    public final ListViewForScrollView scrollListView2;

    public final ListViewForScrollView scrollListView3;

    /**
     * sectionLayout to sectionLayout4 are bound in order. A gap in these ids is reported at the
     * first missing one only.
     */
    public final LinearLayout sectionLayout;

    public final LinearLayout sectionLayout2;

    public final LinearLayout sectionLayout3;

    public final LinearLayout sectionLayout4;

    /**
     * Numbered after iconImage3 but declared and looked up here, so its position in the
     * constructor's parameter list is after sectionLayout4, not after iconImage3.
     */
    public final ImageView iconImage4;

    /**
     * Six row LinearLayouts bound from row_layout to row_layout6. They are adjacent parameters of
     * the same type, so swapping two of them in the constructor call would still compile.
     */
    public final LinearLayout rowLayout;

    public final LinearLayout rowLayout2;

    public final LinearLayout rowLayout3;

    public final LinearLayout rowLayout4;

    public final LinearLayout rowLayout5;

    public final LinearLayout rowLayout6;

    /**
     * nameText, scoreText and timeText open a run of TextViews bound from name_text, score_text
     * and time_text.
     */
    public final TextView nameText;

    public final TextView scoreText;

    public final TextView timeText;

    /**
     * labelText and labelText2 follow timeText, and countText follows them. All are plain TextView
     * lookups with the same missing-id check.
     */
    public final TextView labelText;

    public final TextView labelText2;

    public final TextView countText;

    /**
     * Two ImageViews from play_image and play_image2, followed by coverImage, all checked with the
     * same null-then-throw step.
     */
    public final ImageView playImage;

    public final ImageView playImage2;

    public final ImageView coverImage;

    /**
     * footerLayout and footerLayout2 are LinearLayouts, bound just before hintText.
     */
    public final LinearLayout footerLayout;

    public final LinearLayout footerLayout2;

    /**
     * A single TextView from hint_text, sitting between the footer and panel groups in lookup
     * order.
     */
    public final TextView hintText;

    /**
     * Six panel LinearLayouts from panel_layout to panel_layout6. Because they share a type, only
     * their order in the constructor call ties each field to its id.
     */
    public final LinearLayout panelLayout;

    public final LinearLayout panelLayout2;

    public final LinearLayout panelLayout3;

    public final LinearLayout panelLayout4;

    public final LinearLayout panelLayout5;

    public final LinearLayout panelLayout6;

    /**
     * progressText and progressText2 are TextViews, unrelated by type to the SeekBar field named
     * progressBar.
     */
    public final TextView progressText;

    public final TextView progressText2;

    /**
     * durationText and durationText2 are bound in sequence, then descText to descText3.
     */
    public final TextView durationText;

    public final TextView durationText2;

    public final TextView descText;

    public final TextView descText2;

    public final TextView descText3;

    /**
     * An ImageView from close_image, the last image lookup before the four buttons.
     */
    public final ImageView closeImage;

    /**
     * submitButton, cancelButton, retryButton and moreButton are consecutive Button lookups. As
     * with the other same-typed runs, the order of arguments in bind decides which id fills which
     * field.
     */
    public final Button submitButton;

    public final Button cancelButton;

    public final Button retryButton;

    public final Button moreButton;

    /**
     * Typed as the platform ScrollView, so any ScrollView subclass under content_scroll or
     * content_scroll2 passes the cast.
     */
    public final ScrollView contentScroll;

    public final ScrollView contentScroll2;

    /**
     * Declared as SeekBar despite its name. SeekBar extends ProgressBar, so a plain ProgressBar
     * under progress_bar would fail the cast, while a SeekBar subclass would pass.
     */
    public final SeekBar progressBar;

    /**
     * Five subtitle TextViews from subtitle_text to subtitle_text5, bound just before the value
     * texts.
     */
    public final TextView subtitleText;

    public final TextView subtitleText2;

    public final TextView subtitleText3;

    public final TextView subtitleText4;

    public final TextView subtitleText5;

    /**
     * Seven value TextViews from value_text to value_text7, the longest run of same-typed lookups
     * in bind.
     */
    public final TextView valueText;

    public final TextView valueText2;

    public final TextView valueText3;

    public final TextView valueText4;

    public final TextView valueText5;

    public final TextView valueText6;

    public final TextView valueText7;

    /**
     * The view under video_view must be an instance of IVideoView for the cast in bind to succeed.
     * The field exposes it only through that type.
     */
    public final IVideoView videoView;

    /**
     * A Button from back_button, second-to-last in lookup order. Most other lookups must already
     * have passed before this id is checked.
     */
    public final Button backButton;

    /**
     * The final lookup in bind. If status_text alone is missing, every earlier lookup has already
     * run and succeeded before the exception is thrown.
     */
    public final TextView statusText;

    /**
     * Parameter order matches field order and must match the argument order in bind's return
     * statement. Many neighbouring parameters share a type, so a swapped pair would compile and
     * bind the wrong views. The constructor itself checks nothing; only the bind path ensures each
     * reference is non-null.
     */
    public LessonPageBinding2(
            FrameLayout rootView,
            Button firstButton,
            HeaderToolbarBinding toolbarBinding,
            Button secondButton,
            RelativeLayout headerLayout,
            FlowLayout tagFlowLayout,
            FlowLayout tagFlowLayout2,
            FlowLayout tagFlowLayout3,
            MyGridView gridView,
            MyGridView gridView2,
            FlowLayout tagFlowLayout4,
            LinearLayout contentLayout,
            RelativeLayout bottomLayout,
            TextView titleText,
            ImageView iconImage,
            ImageView iconImage2,
            ImageView iconImage3,
            LinearLayout listLayout,
            LinearLayout listLayout2,
            LinearLayout itemLayout,
            ImageView arrowImage,
            ListView listView,
            ListViewForScrollView scrollListView,
            ListViewForScrollView scrollListView2,
            ListViewForScrollView scrollListView3,
            LinearLayout sectionLayout,
            LinearLayout sectionLayout2,
            LinearLayout sectionLayout3,
            LinearLayout sectionLayout4,
            ImageView iconImage4,
            LinearLayout rowLayout,
            LinearLayout rowLayout2,
            LinearLayout rowLayout3,
            LinearLayout rowLayout4,
            LinearLayout rowLayout5,
            LinearLayout rowLayout6,
            TextView nameText,
            TextView scoreText,
            TextView timeText,
            TextView labelText,
            TextView labelText2,
            TextView countText,
            ImageView playImage,
            ImageView playImage2,
            ImageView coverImage,
            LinearLayout footerLayout,
            LinearLayout footerLayout2,
            TextView hintText,
            LinearLayout panelLayout,
            LinearLayout panelLayout2,
            LinearLayout panelLayout3,
            LinearLayout panelLayout4,
            LinearLayout panelLayout5,
            LinearLayout panelLayout6,
            TextView progressText,
            TextView progressText2,
            TextView durationText,
            TextView durationText2,
            TextView descText,
            TextView descText2,
            TextView descText3,
            ImageView closeImage,
            Button submitButton,
            Button cancelButton,
            Button retryButton,
            Button moreButton,
            ScrollView contentScroll,
            ScrollView contentScroll2,
            SeekBar progressBar,
            TextView subtitleText,
            TextView subtitleText2,
            TextView subtitleText3,
            TextView subtitleText4,
            TextView subtitleText5,
            TextView valueText,
            TextView valueText2,
            TextView valueText3,
            TextView valueText4,
            TextView valueText5,
            TextView valueText6,
            TextView valueText7,
            IVideoView videoView,
            Button backButton,
            TextView statusText) {
        // The parameter named rootView is stored as rootFrame. It is the same object, and it is
        // what getRoot returns.
        this.rootFrame = rootView;
        this.firstButton = firstButton;
        // Stores the nested binding object, not the toolbar's root view. Its own root is reachable
        // only through that binding.
        this.toolbarBinding = toolbarBinding;
        this.secondButton = secondButton;
        this.headerLayout = headerLayout;
        this.tagFlowLayout = tagFlowLayout;
        this.tagFlowLayout2 = tagFlowLayout2;
        this.tagFlowLayout3 = tagFlowLayout3;
        this.gridView = gridView;
        this.gridView2 = gridView2;
        this.tagFlowLayout4 = tagFlowLayout4;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.iconImage2 = iconImage2;
        this.iconImage3 = iconImage3;
        this.listLayout = listLayout;
        this.listLayout2 = listLayout2;
        this.itemLayout = itemLayout;
        this.arrowImage = arrowImage;
        // Each assignment copies the reference only. Later changes to a view are seen through both
        // the field and the view tree.
        this.listView = listView;
        this.scrollListView = scrollListView;
        this.scrollListView2 = scrollListView2;
        this.scrollListView3 = scrollListView3;
        this.sectionLayout = sectionLayout;
        this.sectionLayout2 = sectionLayout2;
        this.sectionLayout3 = sectionLayout3;
        this.sectionLayout4 = sectionLayout4;
        this.iconImage4 = iconImage4;
        this.rowLayout = rowLayout;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.rowLayout4 = rowLayout4;
        this.rowLayout5 = rowLayout5;
        this.rowLayout6 = rowLayout6;
        this.nameText = nameText;
        this.scoreText = scoreText;
        this.timeText = timeText;
        this.labelText = labelText;
        this.labelText2 = labelText2;
        this.countText = countText;
        this.playImage = playImage;
        this.playImage2 = playImage2;
        this.coverImage = coverImage;
        this.footerLayout = footerLayout;
        this.footerLayout2 = footerLayout2;
        this.hintText = hintText;
        this.panelLayout = panelLayout;
        this.panelLayout2 = panelLayout2;
        this.panelLayout3 = panelLayout3;
        this.panelLayout4 = panelLayout4;
        this.panelLayout5 = panelLayout5;
        this.panelLayout6 = panelLayout6;
        this.progressText = progressText;
        this.progressText2 = progressText2;
        this.durationText = durationText;
        this.durationText2 = durationText2;
        this.descText = descText;
        this.descText2 = descText2;
        this.descText3 = descText3;
        this.closeImage = closeImage;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.retryButton = retryButton;
        this.moreButton = moreButton;
        this.contentScroll = contentScroll;
        this.contentScroll2 = contentScroll2;
        // The SeekBar reference stored under the name progressBar.
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.subtitleText2 = subtitleText2;
        this.subtitleText3 = subtitleText3;
        this.subtitleText4 = subtitleText4;
        this.subtitleText5 = subtitleText5;
        this.valueText = valueText;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
        // Stored with the IVideoView type that bind cast it to.
        this.videoView = videoView;
        this.backButton = backButton;
        // The last assignment. After it, every final field is set, as Java requires for the
        // constructor to complete.
        this.statusText = statusText;
    }

    /**
     * Returns the FrameLayout root that bind received. When inflate was called with attachToParent
     * false, this is the view a caller must still attach or hand to its host.
     */
    public FrameLayout getRoot() {
        return rootFrame;
    }

    /**
     * Passes a null parent and no attach. Without a parent, LayoutInflater cannot build layout
     * params for the root, so layout attributes on the root element take effect only once the view
     * is added to a container that supplies params.
     */
    public static LessonPageBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates lesson_page and binds it. A missing child id surfaces as the NullPointerException
     * from bind, and a wrong view class surfaces as ClassCastException.
     */
    public static LessonPageBinding2 inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Always passes false for attachToRoot, so the inflater returns the layout's own root
        // rather than the parent. The parent, when non-null, still supplies layout params. With
        // true here, the return value would be the parent, and bind would search the parent and
        // cast it to FrameLayout.
        View rootView = inflater.inflate(ResourceIds.LayoutIds.lesson_page, parent, false);
        // If attachToParent is true and parent is null, parent.addView throws
        // NullPointerException. The one-argument inflate never reaches this branch, because it
        // passes false.
        if (attachToParent) {
            // Adds without explicit params, so the root keeps the layout params the inflater
            // generated from this same parent.
            parent.addView(rootView);
        }
        // bind runs after the optional addView. If bind throws, the root has already been added to
        // the parent and stays there.
        return bind(rootView);
    }

    /**
     * Searches only beneath rootView, and only for ids listed here, in a fixed order. The first
     * absent id aborts the binding, and no partially filled binding is ever returned.
     */
    public static LessonPageBinding2 bind(View rootView) {
        // One variable is reused for every lookup so that it always holds the id being checked.
        // The throw then passes exactly that id to missingViewId, which builds the message from
        // its resource name.
        int id = ResourceIds.ViewIds.first_button;
        // The cast runs before the null check. A null result casts without error, but a present
        // view of the wrong class throws ClassCastException here.
        Button firstButton = (Button) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        // For example, if first_button and second_button are both absent, only first_button is
        // reported, because the throw leaves bind at once.
        if (firstButton == null) {
            throw missingViewId(rootView, id);
        }

        // The toolbar root is fetched as a plain View, because its children are bound by
        // HeaderToolbarBinding, not by this method.
        id = ResourceIds.ViewIds.header_toolbar;
        View toolbarBindingRoot = BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (toolbarBindingRoot == null) {
            throw missingViewId(rootView, id);
        }
        // Runs only after the null check above, so HeaderToolbarBinding.bind never receives null
        // from this call.
        HeaderToolbarBinding toolbarBinding = HeaderToolbarBinding.bind(toolbarBindingRoot);

        id = ResourceIds.ViewIds.second_button;
        Button secondButton = (Button) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (secondButton == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.header_layout;
        RelativeLayout headerLayout = (RelativeLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (headerLayout == null) {
            throw missingViewId(rootView, id);
        }

        // The three flow layouts are checked back to back. The cast to FlowLayout fails for any
        // view that is not that library class or a subclass.
        id = ResourceIds.ViewIds.tag_flow_layout;
        FlowLayout tagFlowLayout = (FlowLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (tagFlowLayout == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.tag_flow_layout2;
        FlowLayout tagFlowLayout2 = (FlowLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (tagFlowLayout2 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.tag_flow_layout3;
        FlowLayout tagFlowLayout3 = (FlowLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (tagFlowLayout3 == null) {
            throw missingViewId(rootView, id);
        }

        // Grid lookups require MyGridView specifically. A platform grid view placed under
        // grid_view would pass the null check but fail this cast.
        id = ResourceIds.ViewIds.grid_view;
        MyGridView gridView = (MyGridView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (gridView == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.grid_view2;
        MyGridView gridView2 = (MyGridView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (gridView2 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.tag_flow_layout4;
        FlowLayout tagFlowLayout4 = (FlowLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (tagFlowLayout4 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.content_layout;
        LinearLayout contentLayout = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.bottom_layout;
        RelativeLayout bottomLayout = (RelativeLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (bottomLayout == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.title_text;
        TextView titleText = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missingViewId(rootView, id);
        }

        // The image lookups here and later all cast to the platform ImageView, so any ImageView
        // subclass is accepted.
        id = ResourceIds.ViewIds.icon_image;
        ImageView iconImage = (ImageView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (iconImage == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.icon_image2;
        ImageView iconImage2 = (ImageView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (iconImage2 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.icon_image3;
        ImageView iconImage3 = (ImageView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (iconImage3 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.list_layout;
        LinearLayout listLayout = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (listLayout == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.list_layout2;
        LinearLayout listLayout2 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (listLayout2 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.item_layout;
        LinearLayout itemLayout = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (itemLayout == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.arrow_image;
        ImageView arrowImage = (ImageView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (arrowImage == null) {
            throw missingViewId(rootView, id);
        }

        // The plain ListView lookup comes before the three ListViewForScrollView ones. Each has
        // its own id, so their order in the layout does not matter, only their presence and class.
        id = ResourceIds.ViewIds.list_view;
        ListView listView = (ListView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (listView == null) {
            throw missingViewId(rootView, id);
        }

        // Requires the narrower ListViewForScrollView type. A platform ListView under
        // scroll_list_view would fail the cast.
        id = ResourceIds.ViewIds.scroll_list_view;
        ListViewForScrollView scrollListView = (ListViewForScrollView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (scrollListView == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.scroll_list_view2;
        ListViewForScrollView scrollListView2 = (ListViewForScrollView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (scrollListView2 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.scroll_list_view3;
        ListViewForScrollView scrollListView3 = (ListViewForScrollView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (scrollListView3 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.section_layout;
        LinearLayout sectionLayout = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (sectionLayout == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.section_layout2;
        LinearLayout sectionLayout2 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (sectionLayout2 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.section_layout3;
        LinearLayout sectionLayout3 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (sectionLayout3 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.section_layout4;
        LinearLayout sectionLayout4 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (sectionLayout4 == null) {
            throw missingViewId(rootView, id);
        }

        // Bound here, after the sections, which is why iconImage4 sits after sectionLayout4 in the
        // constructor call.
        id = ResourceIds.ViewIds.icon_image4;
        ImageView iconImage4 = (ImageView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (iconImage4 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.row_layout;
        LinearLayout rowLayout = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (rowLayout == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.row_layout2;
        LinearLayout rowLayout2 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (rowLayout2 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.row_layout3;
        LinearLayout rowLayout3 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (rowLayout3 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.row_layout4;
        LinearLayout rowLayout4 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (rowLayout4 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.row_layout5;
        LinearLayout rowLayout5 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (rowLayout5 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.row_layout6;
        LinearLayout rowLayout6 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (rowLayout6 == null) {
            throw missingViewId(rootView, id);
        }

        // Start of a long run of TextView lookups. Each absent id stops bind at its own check, so
        // a layout missing name_text never reaches the checks for score_text onward.
        id = ResourceIds.ViewIds.name_text;
        TextView nameText = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (nameText == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.score_text;
        TextView scoreText = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (scoreText == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.time_text;
        TextView timeText = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (timeText == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.label_text;
        TextView labelText = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (labelText == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.label_text2;
        TextView labelText2 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (labelText2 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.count_text;
        TextView countText = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (countText == null) {
            throw missingViewId(rootView, id);
        }

        // Two play images and the cover image follow the text lookups, each checked with the same
        // null-then-throw step.
        id = ResourceIds.ViewIds.play_image;
        ImageView playImage = (ImageView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (playImage == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.play_image2;
        ImageView playImage2 = (ImageView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (playImage2 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.cover_image;
        ImageView coverImage = (ImageView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (coverImage == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.footer_layout;
        LinearLayout footerLayout = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (footerLayout == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.footer_layout2;
        LinearLayout footerLayout2 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (footerLayout2 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.hint_text;
        TextView hintText = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (hintText == null) {
            throw missingViewId(rootView, id);
        }

        // The six panel lookups are identical apart from the id. A missing panel_layout3 is
        // reported before panel_layout4 to panel_layout6 are examined.
        id = ResourceIds.ViewIds.panel_layout;
        LinearLayout panelLayout = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (panelLayout == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.panel_layout2;
        LinearLayout panelLayout2 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (panelLayout2 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.panel_layout3;
        LinearLayout panelLayout3 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (panelLayout3 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.panel_layout4;
        LinearLayout panelLayout4 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (panelLayout4 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.panel_layout5;
        LinearLayout panelLayout5 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (panelLayout5 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.panel_layout6;
        LinearLayout panelLayout6 = (LinearLayout) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (panelLayout6 == null) {
            throw missingViewId(rootView, id);
        }

        // The progress and duration text lookups are TextView casts, unrelated to the SeekBar
        // bound later from progress_bar.
        id = ResourceIds.ViewIds.progress_text;
        TextView progressText = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (progressText == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.progress_text2;
        TextView progressText2 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (progressText2 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.duration_text;
        TextView durationText = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (durationText == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.duration_text2;
        TextView durationText2 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (durationText2 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.desc_text;
        TextView descText = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (descText == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.desc_text2;
        TextView descText2 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (descText2 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.desc_text3;
        TextView descText3 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (descText3 == null) {
            throw missingViewId(rootView, id);
        }

        // closeImage is looked up immediately before the four Button lookups.
        id = ResourceIds.ViewIds.close_image;
        ImageView closeImage = (ImageView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (closeImage == null) {
            throw missingViewId(rootView, id);
        }

        // Four Button lookups in a row. Because each result is a Button, only the argument order
        // in the final constructor call keeps them matched to their fields.
        id = ResourceIds.ViewIds.submit_button;
        Button submitButton = (Button) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.cancel_button;
        Button cancelButton = (Button) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (cancelButton == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.retry_button;
        Button retryButton = (Button) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (retryButton == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.more_button;
        Button moreButton = (Button) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (moreButton == null) {
            throw missingViewId(rootView, id);
        }

        // Cast to the platform ScrollView, so a ScrollView subclass under content_scroll or
        // content_scroll2 is accepted.
        id = ResourceIds.ViewIds.content_scroll;
        ScrollView contentScroll = (ScrollView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (contentScroll == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.content_scroll2;
        ScrollView contentScroll2 = (ScrollView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (contentScroll2 == null) {
            throw missingViewId(rootView, id);
        }

        // Casts to SeekBar. A view that is only a ProgressBar fails here with ClassCastException,
        // even though the id is present.
        id = ResourceIds.ViewIds.progress_bar;
        SeekBar progressBar = (SeekBar) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.subtitle_text;
        TextView subtitleText = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.subtitle_text2;
        TextView subtitleText2 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (subtitleText2 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.subtitle_text3;
        TextView subtitleText3 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (subtitleText3 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.subtitle_text4;
        TextView subtitleText4 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (subtitleText4 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.subtitle_text5;
        TextView subtitleText5 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (subtitleText5 == null) {
            throw missingViewId(rootView, id);
        }

        // Seven value lookups follow the five subtitle lookups. A missing value_text5 means
        // value_text to value_text4 were already found.
        id = ResourceIds.ViewIds.value_text;
        TextView valueText = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (valueText == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.value_text2;
        TextView valueText2 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (valueText2 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.value_text3;
        TextView valueText3 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (valueText3 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.value_text4;
        TextView valueText4 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (valueText4 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.value_text5;
        TextView valueText5 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (valueText5 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.value_text6;
        TextView valueText6 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (valueText6 == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.value_text7;
        TextView valueText7 = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (valueText7 == null) {
            throw missingViewId(rootView, id);
        }

        // Cast to IVideoView. The view found under video_view must be an instance of that type, or
        // the cast throws before the null check runs.
        id = ResourceIds.ViewIds.video_view;
        IVideoView videoView = (IVideoView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (videoView == null) {
            throw missingViewId(rootView, id);
        }

        id = ResourceIds.ViewIds.back_button;
        Button backButton = (Button) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (backButton == null) {
            throw missingViewId(rootView, id);
        }

        // The last check. Reaching the return below means every listed id was found and cast
        // successfully.
        id = ResourceIds.ViewIds.status_text;
        TextView statusText = (TextView) BindingUtils.ViewFinder.findChildViewById(rootView, id);
        if (statusText == null) {
            throw missingViewId(rootView, id);
        }

        // The root is cast only now, after every child lookup. Argument order must match the
        // constructor's parameter order exactly, because the same-typed runs would compile in any
        // order.
        return new LessonPageBinding2(
                (FrameLayout) rootView,
                firstButton,
                toolbarBinding,
                secondButton,
                headerLayout,
                tagFlowLayout,
                tagFlowLayout2,
                tagFlowLayout3,
                gridView,
                gridView2,
                tagFlowLayout4,
                contentLayout,
                bottomLayout,
                titleText,
                iconImage,
                iconImage2,
                iconImage3,
                listLayout,
                listLayout2,
                itemLayout,
                arrowImage,
                listView,
                scrollListView,
                scrollListView2,
                scrollListView3,
                sectionLayout,
                sectionLayout2,
                sectionLayout3,
                sectionLayout4,
                iconImage4,
                rowLayout,
                rowLayout2,
                rowLayout3,
                rowLayout4,
                rowLayout5,
                rowLayout6,
                nameText,
                scoreText,
                timeText,
                labelText,
                labelText2,
                countText,
                playImage,
                playImage2,
                coverImage,
                footerLayout,
                footerLayout2,
                hintText,
                panelLayout,
                panelLayout2,
                panelLayout3,
                panelLayout4,
                panelLayout5,
                panelLayout6,
                progressText,
                progressText2,
                durationText,
                durationText2,
                descText,
                descText2,
                descText3,
                closeImage,
                submitButton,
                cancelButton,
                retryButton,
                moreButton,
                contentScroll,
                contentScroll2,
                progressBar,
                subtitleText,
                subtitleText2,
                subtitleText3,
                subtitleText4,
                subtitleText5,
                valueText,
                valueText2,
                valueText3,
                valueText4,
                valueText5,
                valueText6,
                valueText7,
                videoView,
                backButton,
                statusText);
    }

    // Builds the exception reported when a required child view is absent from the inflated layout.
    private static NullPointerException missingViewId(View rootView, int id) {
        // getResourceName returns a name in Android's package:type/entry form, and it throws
        // Resources.NotFoundException instead if the id has no resource. In that case the caller
        // gets that exception rather than the NullPointerException.
        String resourceName = rootView.getResources().getResourceName(id);
        // The exception is created here and thrown by bind, so its stack trace is filled in during
        // this call, inside missingViewId as called from bind. The message is the fixed prefix
        // followed by the resource name.
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
