/*
 * Gives typed, named access to one layout's FrameLayout root and the 74 child views placed in it,
 * so callers read fields instead of repeating lookups and casts. Both inflate overloads build the
 * tree from LayoutRes.screenLayout and pass its root to bind, which also accepts a tree built
 * elsewhere. bind fetches each child through ViewFinder.find in one fixed order, casts it to its
 * field's type, and hands all of them positionally to the constructor, which only stores them. The
 * first absent child makes bind throw NullPointerException naming that child's resource, so a
 * binding returned by bind never has a null child field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import BindingUtils.ViewFinder;
import app.res2.LayoutRes;
import app.res2.ResourceIds;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;

/**
 * An instance is a fixed set of references. All 75 fields are public and final and set once in the
 * constructor, with no setters, so a binding keeps pointing at the views it was built with even if
 * those views are later removed from their tree or replaced there. Holding them also keeps those
 * view objects reachable for as long as the binding itself is reachable. The class is final, so no
 * subclass can add fields or change how the constructor stores them.
 */
public final class ScreenLayoutBinding {
    /**
     * The root the binding was built around. When bind builds it, this is the very view bind
     * received, cast to FrameLayout; when an inflate overload builds it, this is the freshly
     * inflated view, never the parent it may have been added to. Every other field came from a
     * lookup in bind that was given this view as its starting point.
     */
    public final FrameLayout frameRoot;
    /**
     * Set from the first lookup bind makes, under ResourceIds.buttonCancel. Because the chain
     * stops at the first null, a layout lacking this view reports it before any other missing
     * view, whatever else is absent.
     */
    public final Button clearBtE3;
    /**
     * Second lookup, under ResourceIds.buttonConfirm. Like the other Button fields, it is cast to
     * android.widget.Button, which accepts any subclass, so a CheckBox or other CompoundButton
     * placed under this id would also bind without error.
     */
    public final Button continueBt;
    /**
     * Third lookup, under ResourceIds.relativeHeader, and the first of the three RelativeLayout
     * fields; the other two, imgPlayRl and playLl, come from relativeFooter and relativeMain much
     * later in the chain.
     */
    public final RelativeLayout continueRl;
    /**
     * Fourth lookup, under ResourceIds.textTitle. Field names and id names share nothing in most
     * of this class, so only the pairing written out in bind ties a field to its view, and
     * renaming either side leaves that pairing unchanged.
     */
    public final TextView fhTv;
    /**
     * The FlowLayout fields are filled from flowTags, flowFilters and flowSubjects in that order,
     * lookups five to seven, with iflowlayoutE3 following later from flowExtra. Each cast needs
     * the imported FlowLayout class or a subclass, so a platform layout such as a LinearLayout
     * under those ids fails the cast.
     */
    public final FlowLayout flowlayoutE3;
    public final FlowLayout flowlayoutE5;
    public final FlowLayout flowlayoutE6;
    /**
     * Filled from gridFirst at lookup eight, with gridviewE6 from gridSecond right after. Any view
     * under either id that is not a MyGridView or a subclass of it throws ClassCastException in
     * bind, including a plain platform GridView.
     */
    public final MyGridView gridview2;
    public final MyGridView gridviewE6;
    public final FlowLayout iflowlayoutE3;
    /**
     * imgPlayLl and imgPlayRl come from layoutFirst and relativeFooter, lookups 11 and 12, so the
     * LinearLayout is checked before the RelativeLayout declared after it.
     */
    public final LinearLayout imgPlayLl;
    public final RelativeLayout imgPlayRl;
    public final ImageView iv;
    public final ImageView iv2E1;
    public final ImageView ivE1;
    /**
     * ivLlE1, ivLlE2 and ivLlE4 come from layoutContent, layoutPanel and layoutList, lookups 16 to
     * 18; the image fields just before them, iv2E1 and ivE1, come from imageCover and imageIcon at
     * lookups 14 and 15.
     */
    public final LinearLayout ivLlE1;
    public final LinearLayout ivLlE2;
    public final LinearLayout ivLlE4;
    /**
     * Taken from imageAvatar at lookup 19, far ahead of rightIv, which comes from imageArrow at
     * lookup 58.
     */
    public final ImageView leftIv;
    /**
     * The three ListViewForScrollView fields come from listFirst, listSecond and listThird,
     * lookups 20 to 22. The cast is to that imported class, so a platform ListView under these ids
     * is not an instance of it and throws ClassCastException.
     */
    public final ListViewForScrollView listviewE1;
    public final ListViewForScrollView listviewE4;
    public final ListViewForScrollView listviewE5;
    /**
     * llE1 to llE4 map to layoutHeader, layoutBody, layoutFooter and layoutTop, lookups 23 to 26,
     * followed by lxllIv from imageLogo at lookup 27.
     */
    public final LinearLayout llE1;
    public final LinearLayout llE2;
    public final LinearLayout llE3;
    public final LinearLayout llE4;
    public final ImageView lxllIv;
    /**
     * noteLl1 to noteLl6 map to layoutRow, then layoutRowTwo through layoutRowSix, lookups 28 to
     * 33.
     */
    public final LinearLayout noteLl1;
    public final LinearLayout noteLl2;
    public final LinearLayout noteLl3;
    public final LinearLayout noteLl4;
    public final LinearLayout noteLl5;
    public final LinearLayout noteLl6;
    /**
     * noteTv1 to noteTv6 map to textLabelOne through textLabelSix, lookups 34 to 39, so all six
     * rows are checked before any of the six labels.
     */
    public final TextView noteTv1;
    public final TextView noteTv2;
    public final TextView noteTv3;
    public final TextView noteTv4;
    public final TextView noteTv5;
    public final TextView noteTv6;
    /**
     * playIv, playIvE2 and playIvE4 map to imageSeven, imageEight and imageNine, lookups 40 to 42.
     */
    public final ImageView playIv;
    public final ImageView playIvE2;
    public final ImageView playIvE4;
    /**
     * Taken from ResourceIds.layoutSeven at lookup 43. It is the 44th constructor parameter
     * counting the root, between playIvE4 and playLl, and that place must match in the field list,
     * the parameter list, the assignments and the argument list in bind.
     */
    public final LinearLayout layoutSeven;
    /**
     * A RelativeLayout although its neighbours in this run are LinearLayouts, looked up under
     * relativeMain at lookup 44; a LinearLayout under that id makes bind throw ClassCastException.
     */
    public final RelativeLayout playLl;
    /**
     * A TextView from ResourceIds.textNote, lookup 45, the last view checked before the prompt
     * groups.
     */
    public final TextView playTime;
    /**
     * promptLl1 to promptLl6 map to layoutEight through layoutThirteen, lookups 46 to 51.
     */
    public final LinearLayout promptLl1;
    public final LinearLayout promptLl2;
    public final LinearLayout promptLl3;
    public final LinearLayout promptLl4;
    public final LinearLayout promptLl5;
    public final LinearLayout promptLl6;
    /**
     * promptTv1 to promptTv6 map to textHint, textCaption, textSubtitle, textDetail, textValue and
     * textExtra, lookups 52 to 57; unlike the note labels, their id names carry no numbers, so the
     * order in bind is the only record of which field takes which view.
     */
    public final TextView promptTv1;
    public final TextView promptTv2;
    public final TextView promptTv3;
    public final TextView promptTv4;
    public final TextView promptTv5;
    public final TextView promptTv6;
    public final ImageView rightIv;
    /**
     * rtBtE5, rtBtE6, sbBtE5 and sbBtE6 map to buttonSave, buttonReset, buttonDelete and
     * buttonAction, lookups 59 to 62, right after rightIv at 58.
     */
    public final Button rtBtE5;
    public final Button rtBtE6;
    public final Button sbBtE5;
    public final Button sbBtE6;
    /**
     * scrollviewE5 and scrollviewE6 map to scrollMain and scrollSide, lookups 63 and 64. The cast
     * needs android.widget.ScrollView or a subclass; a HorizontalScrollView under those ids fails
     * it, since that class extends FrameLayout rather than ScrollView.
     */
    public final ScrollView scrollviewE5;
    public final ScrollView scrollviewE6;
    /**
     * From seekVolume at lookup 65; the cast accepts android.widget.SeekBar or any subclass of it.
     */
    public final SeekBar seekbar;
    /**
     * Taken from textAside at lookup 66, followed by the six tv fields from textOne to textSix at
     * lookups 67 to 72, in the order they are declared below.
     */
    public final TextView tishTvE3;
    public final TextView tv1E1;
    public final TextView tv1E4;
    public final TextView tv2E1;
    public final TextView tv2E2;
    public final TextView tv2E4;
    public final TextView tv3E2;
    /**
     * From buttonLast at lookup 73, the only Button looked up outside the first two lookups and
     * the run from 59 to 62.
     */
    public final Button wordTsBtE3;
    /**
     * From textSeven at lookup 74, the last one; only when this view is found does bind reach the
     * constructor call.
     */
    public final TextView zhTvE3;

    /**
     * Takes the root and the 74 children positionally, in the same order as the field declarations
     * and as the lookups in bind. Many neighbours share a type, such as the six noteTv TextViews
     * or the four rtBt and sbBt Buttons, so swapping two arguments still compiles and quietly
     * binds the wrong view. Adding a view means editing the field list, this signature, the
     * assignments and the call in bind together. The constructor is public and checks nothing, so
     * a caller other than bind can store nulls or unrelated views.
     */
    public ScreenLayoutBinding(FrameLayout root, Button clearBtE3, Button continueBt, RelativeLayout continueRl, TextView fhTv, FlowLayout flowlayoutE3, FlowLayout flowlayoutE5, FlowLayout flowlayoutE6, MyGridView gridview2, MyGridView gridviewE6, FlowLayout iflowlayoutE3, LinearLayout imgPlayLl, RelativeLayout imgPlayRl, ImageView iv, ImageView iv2E1, ImageView ivE1, LinearLayout ivLlE1, LinearLayout ivLlE2, LinearLayout ivLlE4, ImageView leftIv, ListViewForScrollView listviewE1, ListViewForScrollView listviewE4, ListViewForScrollView listviewE5, LinearLayout llE1, LinearLayout llE2, LinearLayout llE3, LinearLayout llE4, ImageView lxllIv, LinearLayout noteLl1, LinearLayout noteLl2, LinearLayout noteLl3, LinearLayout noteLl4, LinearLayout noteLl5, LinearLayout noteLl6, TextView noteTv1, TextView noteTv2, TextView noteTv3, TextView noteTv4, TextView noteTv5, TextView noteTv6, ImageView playIv, ImageView playIvE2, ImageView playIvE4, LinearLayout layoutSeven, RelativeLayout playLl, TextView playTime, LinearLayout promptLl1, LinearLayout promptLl2, LinearLayout promptLl3, LinearLayout promptLl4, LinearLayout promptLl5, LinearLayout promptLl6, TextView promptTv1, TextView promptTv2, TextView promptTv3, TextView promptTv4, TextView promptTv5, TextView promptTv6, ImageView rightIv, Button rtBtE5, Button rtBtE6, Button sbBtE5, Button sbBtE6, ScrollView scrollviewE5, ScrollView scrollviewE6, SeekBar seekbar, TextView tishTvE3, TextView tv1E1, TextView tv1E4, TextView tv2E1, TextView tv2E2, TextView tv2E4, TextView tv3E2, Button wordTsBtE3, TextView zhTvE3) {
        // The one assignment whose parameter name differs from its field: the root parameter is
        // stored as frameRoot, which getFrameRoot returns.
        this.frameRoot = root;
        // Each assignment stores the reference it receives, so the field and the caller's local
        // point at the same view object; changes made through either, such as text or visibility,
        // are seen through both.
        this.clearBtE3 = clearBtE3;
        this.continueBt = continueBt;
        this.continueRl = continueRl;
        this.fhTv = fhTv;
        this.flowlayoutE3 = flowlayoutE3;
        this.flowlayoutE5 = flowlayoutE5;
        this.flowlayoutE6 = flowlayoutE6;
        this.gridview2 = gridview2;
        this.gridviewE6 = gridviewE6;
        this.iflowlayoutE3 = iflowlayoutE3;
        this.imgPlayLl = imgPlayLl;
        this.imgPlayRl = imgPlayRl;
        this.iv = iv;
        this.iv2E1 = iv2E1;
        this.ivE1 = ivE1;
        this.ivLlE1 = ivLlE1;
        this.ivLlE2 = ivLlE2;
        this.ivLlE4 = ivLlE4;
        this.leftIv = leftIv;
        this.listviewE1 = listviewE1;
        this.listviewE4 = listviewE4;
        this.listviewE5 = listviewE5;
        this.llE1 = llE1;
        this.llE2 = llE2;
        this.llE3 = llE3;
        this.llE4 = llE4;
        this.lxllIv = lxllIv;
        this.noteLl1 = noteLl1;
        this.noteLl2 = noteLl2;
        this.noteLl3 = noteLl3;
        this.noteLl4 = noteLl4;
        this.noteLl5 = noteLl5;
        this.noteLl6 = noteLl6;
        this.noteTv1 = noteTv1;
        this.noteTv2 = noteTv2;
        this.noteTv3 = noteTv3;
        this.noteTv4 = noteTv4;
        this.noteTv5 = noteTv5;
        this.noteTv6 = noteTv6;
        this.playIv = playIv;
        this.playIvE2 = playIvE2;
        this.playIvE4 = playIvE4;
        this.layoutSeven = layoutSeven;
        this.playLl = playLl;
        this.playTime = playTime;
        this.promptLl1 = promptLl1;
        this.promptLl2 = promptLl2;
        this.promptLl3 = promptLl3;
        this.promptLl4 = promptLl4;
        this.promptLl5 = promptLl5;
        this.promptLl6 = promptLl6;
        this.promptTv1 = promptTv1;
        this.promptTv2 = promptTv2;
        this.promptTv3 = promptTv3;
        this.promptTv4 = promptTv4;
        this.promptTv5 = promptTv5;
        this.promptTv6 = promptTv6;
        this.rightIv = rightIv;
        this.rtBtE5 = rtBtE5;
        this.rtBtE6 = rtBtE6;
        this.sbBtE5 = sbBtE5;
        this.sbBtE6 = sbBtE6;
        this.scrollviewE5 = scrollviewE5;
        this.scrollviewE6 = scrollviewE6;
        this.seekbar = seekbar;
        this.tishTvE3 = tishTvE3;
        this.tv1E1 = tv1E1;
        this.tv1E4 = tv1E4;
        this.tv2E1 = tv2E1;
        this.tv2E2 = tv2E2;
        this.tv2E4 = tv2E4;
        this.tv3E2 = tv3E2;
        this.wordTsBtE3 = wordTsBtE3;
        // Last assignment; after it every final field is set, which Java requires before the
        // constructor can complete normally.
        this.zhTvE3 = zhTvE3;
    }

    /**
     * Returns the stored root without further work. After inflate(inflater, parent, true) this is
     * the child that was just added to parent, not parent itself, so code that needs the container
     * has to keep its own reference to it.
     */
    public FrameLayout getFrameRoot() {
        return frameRoot;
    }

    /**
     * Inflates with no parent and no attachment by calling the three-argument form with null and
     * false. With a null container, LayoutInflater cannot turn the layout_ attributes of the
     * layout's root element into layout params, so the returned root has none until code sets them
     * or a parent supplies defaults when it is added.
     */
    public static ScreenLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates LayoutRes.screenLayout, optionally adds the result to parent, then binds it. parent
     * may be null only when attachToParent is false; with true and a null parent, the addView call
     * throws NullPointerException after inflation has already run. If bind throws for a missing
     * child, the root has already been added to parent and remains there, so a caller catching
     * that exception should not assume parent is unchanged.
     */
    public static ScreenLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachment was asked for. With a non-null
        // parent, LayoutInflater still uses it to build layout params for the root, and it returns
        // the inflated root rather than the parent, which is what bind must receive to cast it to
        // FrameLayout. Attachment is then done by hand on the next line.
        View root = inflater.inflate(LayoutRes.screenLayout, parent, false);
        // addView without an index appends the root as the last child of parent and keeps the
        // layout params created during inflation, so the root is sized as its layout file asks.
        if (attachToParent) parent.addView(root);
        // Binding happens after any attachment and always starts from the inflated root, so
        // frameRoot is that root whether or not it was attached.
        return bind(root);
    }

    /**
     * Builds a binding from an existing tree whose root must be a FrameLayout. Each of the 74
     * children is fetched, cast and checked in turn, each check nested inside the previous one, so
     * reaching the constructor proves all were non-null. On the first null, every enclosing if is
     * skipped and control falls to the throw at the end. A view of the wrong class throws
     * ClassCastException out of the nesting instead, and a root that is not a FrameLayout throws
     * it only after all 74 lookups succeed.
     */
    public static ScreenLayoutBinding bind(View view) {
        // id is set before every lookup, so when a lookup returns null and control falls out of
        // the nesting, id still holds that lookup's resource id. Only the first missing view in
        // this order is reported. If fhTv and zhTvE3 are both absent, the message names
        // the id for fhTv, and zhTvE3 is never looked up. Starting id with the first
        // constant also keeps it definitely assigned for the code after the nesting.
        int id = ResourceIds.buttonCancel;
        // Casting null never throws in Java, so a missing view passes the cast and is caught by
        // the null test below; only a present view of another class fails at the cast. The result
        // goes into a local, since bind is static and no instance exists until every lookup has
        // passed.
        android.widget.Button clearBtE3 = (android.widget.Button) ViewFinder.find(view, id);
        // A null here skips the 73 later lookups; control leaves the nesting with id still equal
        // to buttonCancel, and the error names that resource.
        if(clearBtE3!=null) {
            // Every id assignment sits after the previous check and just before its own lookup, so
            // id always names the lookup that ran last. Moving an assignment below its find call
            // would make a failure report the previous view's id instead.
            id = ResourceIds.buttonConfirm;
            android.widget.Button continueBt = (android.widget.Button) ViewFinder.find(view, id);
            if(continueBt!=null) {
                id = ResourceIds.relativeHeader;
                // This lookup, and those for imgPlayRl and playLl, need a
                // RelativeLayout or a subclass. Any other ViewGroup with the id throws
                // ClassCastException at the cast.
                android.widget.RelativeLayout continueRl = (android.widget.RelativeLayout) ViewFinder.find(view, id);
                if(continueRl!=null) {
                    id = ResourceIds.textTitle;
                    // The TextView cast accepts any subclass, so a Button or EditText under
                    // textTitle would bind here without error, as both extend TextView on Android.
                    // The same holds for every TextView lookup in this chain.
                    android.widget.TextView fhTv = (android.widget.TextView) ViewFinder.find(view, id);
                    if(fhTv!=null) {
                        id = ResourceIds.flowTags;
                        // FlowLayout is an imported class rather than a platform widget, so
                        // whatever sits under flowTags must be an instance of it or a subclass;
                        // the same applies to the three later FlowLayout lookups.
                        FlowLayout flowlayoutE3 = (FlowLayout) ViewFinder.find(view, id);
                        if(flowlayoutE3!=null) {
                            id = ResourceIds.flowFilters;
                            FlowLayout flowlayoutE5 = (FlowLayout) ViewFinder.find(view, id);
                            if(flowlayoutE5!=null) {
                                id = ResourceIds.flowSubjects;
                                FlowLayout flowlayoutE6 = (FlowLayout) ViewFinder.find(view, id);
                                if(flowlayoutE6!=null) {
                                    id = ResourceIds.gridFirst;
                                    // A ClassCastException from this cast, or from any other in
                                    // the chain, escapes bind unchanged; it is not caught and
                                    // turned into the missing-view message, so a wrongly typed
                                    // view and a missing view surface as different exception
                                    // types.
                                    MyGridView gridview2 = (MyGridView) ViewFinder.find(view, id);
                                    if(gridview2!=null) {
                                        id = ResourceIds.gridSecond;
                                        MyGridView gridviewE6 = (MyGridView) ViewFinder.find(view, id);
                                        if(gridviewE6!=null) {
                                            id = ResourceIds.flowExtra;
                                            // Though its type matches the three FlowLayout lookups
                                            // above, this one runs tenth, after both grids,
                                            // because the chain follows field order rather than
                                            // type or id name.
                                            FlowLayout iflowlayoutE3 = (FlowLayout) ViewFinder.find(view, id);
                                            if(iflowlayoutE3!=null) {
                                                id = ResourceIds.layoutFirst;
                                                // The LinearLayout cast accepts subclasses, so a
                                                // RadioGroup, which extends LinearLayout, under
                                                // layoutFirst would bind; a RelativeLayout or
                                                // FrameLayout there would throw ClassCastException.
                                                android.widget.LinearLayout imgPlayLl = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                if(imgPlayLl!=null) {
                                                    id = ResourceIds.relativeFooter;
                                                    android.widget.RelativeLayout imgPlayRl = (android.widget.RelativeLayout) ViewFinder.find(view, id);
                                                    if(imgPlayRl!=null) {
                                                        id = ResourceIds.imageBanner;
                                                        android.widget.ImageView iv = (android.widget.ImageView) ViewFinder.find(view, id);
                                                        if(iv!=null) {
                                                            id = ResourceIds.imageCover;
                                                            android.widget.ImageView iv2E1 = (android.widget.ImageView) ViewFinder.find(view, id);
                                                            if(iv2E1!=null) {
                                                                id = ResourceIds.imageIcon;
                                                                android.widget.ImageView ivE1 = (android.widget.ImageView) ViewFinder.find(view, id);
                                                                if(ivE1!=null) {
                                                                    id = ResourceIds.layoutContent;
                                                                    android.widget.LinearLayout ivLlE1 = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                    if(ivLlE1!=null) {
                                                                        id = ResourceIds.layoutPanel;
                                                                        android.widget.LinearLayout ivLlE2 = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                        if(ivLlE2!=null) {
                                                                            id = ResourceIds.layoutList;
                                                                            android.widget.LinearLayout ivLlE4 = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                            if(ivLlE4!=null) {
                                                                                id = ResourceIds.imageAvatar;
                                                                                android.widget.ImageView leftIv = (android.widget.ImageView) ViewFinder.find(view, id);
                                                                                if(leftIv!=null) {
                                                                                    id = ResourceIds.listFirst;
                                                                                    // The three list lookups run back to back; if
                                                                                    // listSecond is missing, listviewE1 has already been
                                                                                    // fetched and cast, but since the method then
                                                                                    // throws, that local is discarded and no binding
                                                                                    // ever holds it.
                                                                                    ListViewForScrollView listviewE1 = (ListViewForScrollView) ViewFinder.find(view, id);
                                                                                    if(listviewE1!=null) {
                                                                                        id = ResourceIds.listSecond;
                                                                                        ListViewForScrollView listviewE4 = (ListViewForScrollView) ViewFinder.find(view, id);
                                                                                        if(listviewE4!=null) {
                                                                                            id = ResourceIds.listThird;
                                                                                            ListViewForScrollView listviewE5 = (ListViewForScrollView) ViewFinder.find(view, id);
                                                                                            if(listviewE5!=null) {
                                                                                                id = ResourceIds.layoutHeader;
                                                                                                android.widget.LinearLayout llE1 = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                if(llE1!=null) {
                                                                                                    id = ResourceIds.layoutBody;
                                                                                                    android.widget.LinearLayout llE2 = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                    if(llE2!=null) {
                                                                                                        id = ResourceIds.layoutFooter;
                                                                                                        android.widget.LinearLayout llE3 = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                        if(llE3!=null) {
                                                                                                            id = ResourceIds.layoutTop;
                                                                                                            android.widget.LinearLayout llE4 = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                            if(llE4!=null) {
                                                                                                                id = ResourceIds.imageLogo;
                                                                                                                android.widget.ImageView lxllIv = (android.widget.ImageView) ViewFinder.find(view, id);
                                                                                                                if(lxllIv!=null) {
                                                                                                                    id = ResourceIds.layoutRow;
                                                                                                                    // The six row lookups run in numeric order, so if
                                                                                                                    // layoutRowThree is absent the message names it even
                                                                                                                    // when layoutRowFour to layoutRowSix are missing
                                                                                                                    // too, because their lookups never run.
                                                                                                                    android.widget.LinearLayout noteLl1 = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                    if(noteLl1!=null) {
                                                                                                                        id = ResourceIds.layoutRowTwo;
                                                                                                                        android.widget.LinearLayout noteLl2 = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                        if(noteLl2!=null) {
                                                                                                                            id = ResourceIds.layoutRowThree;
                                                                                                                            android.widget.LinearLayout noteLl3 = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                            if(noteLl3!=null) {
                                                                                                                                id = ResourceIds.layoutRowFour;
                                                                                                                                android.widget.LinearLayout noteLl4 = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                if(noteLl4!=null) {
                                                                                                                                    id = ResourceIds.layoutRowFive;
                                                                                                                                    android.widget.LinearLayout noteLl5 = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                    if(noteLl5!=null) {
                                                                                                                                        id = ResourceIds.layoutRowSix;
                                                                                                                                        android.widget.LinearLayout noteLl6 = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                        if(noteLl6!=null) {
                                                                                                                                            id = ResourceIds.textLabelOne;
                                                                                                                                            // Label lookups begin only after all six rows have
                                                                                                                                            // passed, so a layout missing both a row and a label
                                                                                                                                            // always reports the row first.
                                                                                                                                            android.widget.TextView noteTv1 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                            if(noteTv1!=null) {
                                                                                                                                                id = ResourceIds.textLabelTwo;
                                                                                                                                                android.widget.TextView noteTv2 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                if(noteTv2!=null) {
                                                                                                                                                    id = ResourceIds.textLabelThree;
                                                                                                                                                    android.widget.TextView noteTv3 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                    if(noteTv3!=null) {
                                                                                                                                                        id = ResourceIds.textLabelFour;
                                                                                                                                                        android.widget.TextView noteTv4 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                        if(noteTv4!=null) {
                                                                                                                                                            id = ResourceIds.textLabelFive;
                                                                                                                                                            android.widget.TextView noteTv5 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                            if(noteTv5!=null) {
                                                                                                                                                                id = ResourceIds.textLabelSix;
                                                                                                                                                                // Last of the six labels; once it passes, all twelve
                                                                                                                                                                // note views have been found and the chain moves on
                                                                                                                                                                // to the image group.
                                                                                                                                                                android.widget.TextView noteTv6 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                if(noteTv6!=null) {
                                                                                                                                                                    id = ResourceIds.imageSeven;
                                                                                                                                                                    // The ImageView cast accepts subclasses, so an
                                                                                                                                                                    // ImageButton, which extends ImageView, under
                                                                                                                                                                    // imageSeven would bind; a view of any class outside
                                                                                                                                                                    // that hierarchy throws ClassCastException.
                                                                                                                                                                    android.widget.ImageView playIv = (android.widget.ImageView) ViewFinder.find(view, id);
                                                                                                                                                                    if(playIv!=null) {
                                                                                                                                                                        id = ResourceIds.imageEight;
                                                                                                                                                                        android.widget.ImageView playIvE2 = (android.widget.ImageView) ViewFinder.find(view, id);
                                                                                                                                                                        if(playIvE2!=null) {
                                                                                                                                                                            id = ResourceIds.imageNine;
                                                                                                                                                                            android.widget.ImageView playIvE4 = (android.widget.ImageView) ViewFinder.find(view, id);
                                                                                                                                                                            if(playIvE4!=null) {
                                                                                                                                                                                id = ResourceIds.layoutSeven;
                                                                                                                                                                                // The local, the constructor parameter and the id
                                                                                                                                                                                // constant all share the name layoutSeven; the local
                                                                                                                                                                                // does not hide the constant, because the constant
                                                                                                                                                                                // is always reached through ResourceIds.
                                                                                                                                                                                android.widget.LinearLayout layoutSeven = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                                                                if(layoutSeven!=null) {
                                                                                                                                                                                    id = ResourceIds.relativeMain;
                                                                                                                                                                                    android.widget.RelativeLayout playLl = (android.widget.RelativeLayout) ViewFinder.find(view, id);
                                                                                                                                                                                    if(playLl!=null) {
                                                                                                                                                                                        id = ResourceIds.textNote;
                                                                                                                                                                                        android.widget.TextView playTime = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                        if(playTime!=null) {
                                                                                                                                                                                            id = ResourceIds.layoutEight;
                                                                                                                                                                                            // The six prompt rows follow playTime directly; a
                                                                                                                                                                                            // layout that keeps the note rows but drops the
                                                                                                                                                                                            // prompt rows fails here at layoutEight, after 45
                                                                                                                                                                                            // successful lookups.
                                                                                                                                                                                            android.widget.LinearLayout promptLl1 = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                                                                            if(promptLl1!=null) {
                                                                                                                                                                                                id = ResourceIds.layoutNine;
                                                                                                                                                                                                android.widget.LinearLayout promptLl2 = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                                                                                if(promptLl2!=null) {
                                                                                                                                                                                                    id = ResourceIds.layoutTen;
                                                                                                                                                                                                    android.widget.LinearLayout promptLl3 = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                                                                                    if(promptLl3!=null) {
                                                                                                                                                                                                        id = ResourceIds.layoutEleven;
                                                                                                                                                                                                        android.widget.LinearLayout promptLl4 = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                                                                                        if(promptLl4!=null) {
                                                                                                                                                                                                            id = ResourceIds.layoutTwelve;
                                                                                                                                                                                                            android.widget.LinearLayout promptLl5 = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                                                                                            if(promptLl5!=null) {
                                                                                                                                                                                                                id = ResourceIds.layoutThirteen;
                                                                                                                                                                                                                android.widget.LinearLayout promptLl6 = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                                                                                                if(promptLl6!=null) {
                                                                                                                                                                                                                    id = ResourceIds.textHint;
                                                                                                                                                                                                                    // Prompt labels are checked only after all six
                                                                                                                                                                                                                    // prompt rows have passed, the same row-then-label
                                                                                                                                                                                                                    // order as the note groups above.
                                                                                                                                                                                                                    android.widget.TextView promptTv1 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                    if(promptTv1!=null) {
                                                                                                                                                                                                                        id = ResourceIds.textCaption;
                                                                                                                                                                                                                        android.widget.TextView promptTv2 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                        if(promptTv2!=null) {
                                                                                                                                                                                                                            id = ResourceIds.textSubtitle;
                                                                                                                                                                                                                            android.widget.TextView promptTv3 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                            if(promptTv3!=null) {
                                                                                                                                                                                                                                id = ResourceIds.textDetail;
                                                                                                                                                                                                                                android.widget.TextView promptTv4 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                if(promptTv4!=null) {
                                                                                                                                                                                                                                    id = ResourceIds.textValue;
                                                                                                                                                                                                                                    android.widget.TextView promptTv5 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                    if(promptTv5!=null) {
                                                                                                                                                                                                                                        id = ResourceIds.textExtra;
                                                                                                                                                                                                                                        android.widget.TextView promptTv6 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                        if(promptTv6!=null) {
                                                                                                                                                                                                                                            id = ResourceIds.imageArrow;
                                                                                                                                                                                                                                            // The lookup under imageArrow comes 58th, after
                                                                                                                                                                                                                                            // every prompt view, so a missing arrow image is
                                                                                                                                                                                                                                            // reported only when all earlier views are present.
                                                                                                                                                                                                                                            android.widget.ImageView rightIv = (android.widget.ImageView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                            if(rightIv!=null) {
                                                                                                                                                                                                                                                id = ResourceIds.buttonSave;
                                                                                                                                                                                                                                                // Reordering these four Button lookups alone would
                                                                                                                                                                                                                                                // not change which view each field gets, because the
                                                                                                                                                                                                                                                // return passes locals by name; it would only change
                                                                                                                                                                                                                                                // which missing view is reported first.
                                                                                                                                                                                                                                                android.widget.Button rtBtE5 = (android.widget.Button) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                if(rtBtE5!=null) {
                                                                                                                                                                                                                                                    id = ResourceIds.buttonReset;
                                                                                                                                                                                                                                                    android.widget.Button rtBtE6 = (android.widget.Button) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                    if(rtBtE6!=null) {
                                                                                                                                                                                                                                                        id = ResourceIds.buttonDelete;
                                                                                                                                                                                                                                                        android.widget.Button sbBtE5 = (android.widget.Button) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                        if(sbBtE5!=null) {
                                                                                                                                                                                                                                                            id = ResourceIds.buttonAction;
                                                                                                                                                                                                                                                            android.widget.Button sbBtE6 = (android.widget.Button) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                            if(sbBtE6!=null) {
                                                                                                                                                                                                                                                                id = ResourceIds.scrollMain;
                                                                                                                                                                                                                                                                android.widget.ScrollView scrollviewE5 = (android.widget.ScrollView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                if(scrollviewE5!=null) {
                                                                                                                                                                                                                                                                    id = ResourceIds.scrollSide;
                                                                                                                                                                                                                                                                    android.widget.ScrollView scrollviewE6 = (android.widget.ScrollView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                    if(scrollviewE6!=null) {
                                                                                                                                                                                                                                                                        id = ResourceIds.seekVolume;
                                                                                                                                                                                                                                                                        // Worked trace: if every view through scrollSide is
                                                                                                                                                                                                                                                                        // present but none has the seekVolume id, 64 lookups
                                                                                                                                                                                                                                                                        // succeed, this one yields null, the nine lookups
                                                                                                                                                                                                                                                                        // from textAside to textSeven never run, and the
                                                                                                                                                                                                                                                                        // message names the resource behind
                                                                                                                                                                                                                                                                        // ResourceIds.seekVolume.
                                                                                                                                                                                                                                                                        android.widget.SeekBar seekbar = (android.widget.SeekBar) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                        if(seekbar!=null) {
                                                                                                                                                                                                                                                                            id = ResourceIds.textAside;
                                                                                                                                                                                                                                                                            // The seven TextViews from textAside to textSix run
                                                                                                                                                                                                                                                                            // back to back, lookups 66 to 72, and then one
                                                                                                                                                                                                                                                                            // Button and a final TextView close the chain.
                                                                                                                                                                                                                                                                            android.widget.TextView tishTvE3 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                            if(tishTvE3!=null) {
                                                                                                                                                                                                                                                                                id = ResourceIds.textOne;
                                                                                                                                                                                                                                                                                android.widget.TextView tv1E1 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                                if(tv1E1!=null) {
                                                                                                                                                                                                                                                                                    id = ResourceIds.textTwo;
                                                                                                                                                                                                                                                                                    android.widget.TextView tv1E4 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                                    if(tv1E4!=null) {
                                                                                                                                                                                                                                                                                        id = ResourceIds.textThree;
                                                                                                                                                                                                                                                                                        android.widget.TextView tv2E1 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                                        if(tv2E1!=null) {
                                                                                                                                                                                                                                                                                            id = ResourceIds.textFour;
                                                                                                                                                                                                                                                                                            android.widget.TextView tv2E2 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                                            if(tv2E2!=null) {
                                                                                                                                                                                                                                                                                                id = ResourceIds.textFive;
                                                                                                                                                                                                                                                                                                android.widget.TextView tv2E4 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                                                if(tv2E4!=null) {
                                                                                                                                                                                                                                                                                                    id = ResourceIds.textSix;
                                                                                                                                                                                                                                                                                                    android.widget.TextView tv3E2 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                                                    if(tv3E2!=null) {
                                                                                                                                                                                                                                                                                                        id = ResourceIds.buttonLast;
                                                                                                                                                                                                                                                                                                        android.widget.Button wordTsBtE3 = (android.widget.Button) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                                                        if(wordTsBtE3!=null) {
                                                                                                                                                                                                                                                                                                            id = ResourceIds.textSeven;
                                                                                                                                                                                                                                                                                                            // Last lookup; a new required view must get its own
                                                                                                                                                                                                                                                                                                            // id assignment, find and null check nested inside
                                                                                                                                                                                                                                                                                                            // this if and before the return, so that a miss is
                                                                                                                                                                                                                                                                                                            // reported through the same path.
                                                                                                                                                                                                                                                                                                            android.widget.TextView zhTvE3 = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                                                            if(zhTvE3!=null) {
                                                                                                                                                                                                                                                                                                                // The only return; it passes view cast to
                                                                                                                                                                                                                                                                                                                // FrameLayout together with the 74 locals in
                                                                                                                                                                                                                                                                                                                // constructor order. If view is not a FrameLayout,
                                                                                                                                                                                                                                                                                                                // the cast throws ClassCastException here, after
                                                                                                                                                                                                                                                                                                                // every lookup has run, and the missing-view message
                                                                                                                                                                                                                                                                                                                // is never built.
                                                                                                                                                                                                                                                                                                                return new ScreenLayoutBinding((FrameLayout)view, clearBtE3, continueBt, continueRl, fhTv, flowlayoutE3, flowlayoutE5, flowlayoutE6, gridview2, gridviewE6, iflowlayoutE3, imgPlayLl, imgPlayRl, iv, iv2E1, ivE1, ivLlE1, ivLlE2, ivLlE4, leftIv, listviewE1, listviewE4, listviewE5, llE1, llE2, llE3, llE4, lxllIv, noteLl1, noteLl2, noteLl3, noteLl4, noteLl5, noteLl6, noteTv1, noteTv2, noteTv3, noteTv4, noteTv5, noteTv6, playIv, playIvE2, playIvE4, layoutSeven, playLl, playTime, promptLl1, promptLl2, promptLl3, promptLl4, promptLl5, promptLl6, promptTv1, promptTv2, promptTv3, promptTv4, promptTv5, promptTv6, rightIv, rtBtE5, rtBtE6, sbBtE5, sbBtE6, scrollviewE5, scrollviewE6, seekbar, tishTvE3, tv1E1, tv1E4, tv2E1, tv2E2, tv2E4, tv3E2, wordTsBtE3, zhTvE3);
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
            }
        }
        // Reached only when a required child view is missing; id holds the one that failed.
        String missingId = view.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers need no throws clause or catch. The
        // message is the fixed prefix joined by String.concat to the name getResourceName returns,
        // which for an app resource has the form package:type/entry. If id named no resource,
        // getResourceName would throw Resources.NotFoundException first and that would propagate
        // instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
